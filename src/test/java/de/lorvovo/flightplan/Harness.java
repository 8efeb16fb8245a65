package de.lorvovo.flightplan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared steps of the tests: the stand-in server, waiting for loaders and tasks, started screens. */
final class Harness {
	static StandInServer server;

	/** Starts the stand-in server once and points the app's service settings at it. */
	static StandInServer server() throws IOException {
		if (server == null) {
			server = StandInServer.start(0, Paths.get("stubs/data"));
			String base = "http://localhost:" + server.port();
			System.setProperty("flightplan.rome2rio.url", base + "/api/1.2/json/Search");
			System.setProperty("flightplan.tripadvisor.url", base + "/api/partner/2.0");
			System.setProperty("flightplan.feedback.url", base + "/feedback");
		}
		return server;
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	static Intent next(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}
}
