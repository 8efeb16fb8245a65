/*
 * Static helpers shared by the test classes. They cover a lazily started local server whose URLs
 * go into system properties, opening activities with extras, and polling the main looper while
 * background threads finish. open and base call server() first, so the properties are set before
 * any screen reads them. The server and the properties live for the whole JVM, and any test that
 * changes a property must put it back itself.
 */
package de.lorvovo.flightplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Shared steps of the tests: the stand-in server, screens with extras, waiting for background work. */
final class Harness {
	/**
	 * Shared by every test in the JVM; it is started on first use and never stopped.
	 */
	private static StandInServer server;

	/** Starts the stand-in server once and points the app's service settings at it. */
	static StandInServer server() {
		if (server == null) {
			try {
				// base() reads the port back from the server, so the URLs follow whatever port it
				// was given.
				server = StandInServer.start(0, Paths.get("stubs/data"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
			// These are set only once, on the first start. A test that repoints one of these URLs
			// must restore it afterwards.
			System.setProperty("flightplan.rome2rio.url", base() + "/api/1.2/json/Search");
			System.setProperty("flightplan.tripadvisor.url", base() + "/api/partner/2.0");
			System.setProperty("flightplan.feedback.url", base() + "/feedback");
		}
		return server;
	}

	static String base() {
		return "http://localhost:" + server().port();
	}

	/** Creates, starts and shows the screen with the given extras (name, value, ...). */
	static <T extends Activity> T open(Class<T> screen, Object... extras) {
		server();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		// Extras come as name-value pairs. An odd count throws ArrayIndexOutOfBoundsException, and
		// a value that is not Serializable throws ClassCastException.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
		}
		// setup runs create, start, resume and makes the screen visible, so its views can be
		// clicked at once.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 400 rounds of 25 ms, about ten seconds. The condition is checked before each
		// sleep, so one that already holds costs no waiting.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
		// The condition is checked once more, so one met in the last round still passes; otherwise
		// the test fails with "timed out".
		assertTrue("timed out", condition.getAsBoolean());
	}

	/** Gives background work a second, for checks that nothing happened. */
	static void pause() throws InterruptedException {
		// Always 40 rounds of 25 ms, about one second, after which it returns without checking
		// anything.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(25);
			idle();
		}
	}

	static void idle() {
		// Runs the tasks queued on the main looper, where background work posts its results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The screen that the activity started last, checked to be of that class. */
	static Intent started(Activity from, Class<?> screen) {
		// Idles first so that clicks which start a screen through posted work have done so.
		// getNextStartedActivity consumes the intent, so successive calls see successive screens;
		// if nothing was started, the null intent throws NullPointerException.
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Types the text and picks the first row of the dropdown, as a user does. */
	static void pick(AutoCompleteTextView field, String typed) throws InterruptedException {
		field.setText(typed);
		// The adapter filters off the main thread, so the test waits for rows before the dropdown
		// can be shown.
		waitFor(() -> field.getAdapter().getCount() > 0);
		field.showDropDown();
		idle();
		field.setListSelection(0);
		// performCompletion takes the selected row and writes it into the field, as a real pick
		// would.
		field.performCompletion();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String dialogMessage() {
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown yet. Note that the latest dialog may be one
		// from an earlier step of the same test.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}
}
