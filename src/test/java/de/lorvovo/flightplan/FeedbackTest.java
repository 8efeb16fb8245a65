/*
 * Robolectric tests of FeedbackActivity against the local server from Harness. A filled form is
 * posted and closes the screen, an empty email field sends nothing, and a feedback URL the server
 * cannot answer leaves the screen open.
 */
package de.lorvovo.flightplan;

import static de.lorvovo.flightplan.Harness.open;
import static de.lorvovo.flightplan.Harness.pause;
import static de.lorvovo.flightplan.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	/**
	 * Opens a fresh screen, fills in the text and email, and presses send without waiting. Callers
	 * then wait or pause for the background post.
	 */
	private static FeedbackActivity send(String text, String address) {
		FeedbackActivity screen = open(FeedbackActivity.class);
		((TextView) screen.findViewById(R.id.FeedbackText)).setText(text);
		((TextView) screen.findViewById(R.id.FeedbackEmail)).setText(address);
		screen.findViewById(R.id.feedBackSendButton).performClick();
		return screen;
	}

	@Test
	public void feedbackReachesTheServiceAndClosesTheScreen() throws Exception {
		StandInServer server = Harness.server();
		FeedbackActivity screen = send("Great app", "me@example.org");
		assertEquals(screen.getString(R.string.feedBackSendNow), ShadowToast.getTextOfLatestToast());
		waitFor(screen::isFinishing);
		// The server records each body as the text and the email joined by a comma. The last entry
		// is checked because earlier tests in the same JVM may have added others.
		assertEquals("Great app,me@example.org", server.feedback.get(server.feedback.size() - 1));
	}

	@Test
	public void emptyFieldSendsNothing() throws Exception {
		StandInServer server = Harness.server();
		// The count is taken before sending, so the check compares against this test's own
		// starting point.
		int before = server.feedback.size();
		FeedbackActivity screen = send("Great app", "");
		assertEquals(screen.getString(R.string.feedBackSendNot), ShadowToast.getTextOfLatestToast());
		pause();
		assertEquals(before, server.feedback.size());
	}

	@Test
	public void failedSendingLeavesTheScreenOpen() throws Exception {
		// Points the feedback URL at a missing path for this test. The finally block restores it,
		// so later tests in the JVM reach the working path again.
		System.setProperty("flightplan.feedback.url", Harness.base() + "/missing");
		try {
			FeedbackActivity screen = send("Great app", "me@example.org");
			pause();
			assertFalse(screen.isFinishing());
		} finally {
			System.setProperty("flightplan.feedback.url", Harness.base() + "/feedback");
		}
	}
}
