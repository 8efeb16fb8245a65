/*
 * Robolectric tests that the launcher buttons, the options dialog and the FAQ back button start
 * the expected screens, and that WebViewActivity loads the URL from its extra. Each click is
 * checked through Harness.started, which consumes the intent, so the loops can check one screen
 * after another.
 */
package de.lorvovo.flightplan;

import static de.lorvovo.flightplan.Harness.open;
import static de.lorvovo.flightplan.Harness.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	@Test
	public void launcherButtonsStartTheirScreens() {
		MainActivity main = open(MainActivity.class);
		int[] buttons = {R.id.buttonAirport, R.id.buttonRoutesFrom, R.id.buttonRoute};
		// Parallel to buttons: the navigate extra that each button must send to Startscreen.
		String[] modes = {"airport", "routefa", "route"};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(modes[i], started(main, Startscreen.class).getStringExtra("navigate"));
		}
		main.findViewById(R.id.buttonAirline).performClick();
		started(main, AirlineActivity.class);
	}

	@Test
	public void optionsDialogStartsEachOfItsScreens() {
		MainActivity main = open(MainActivity.class);
		Class<?>[] screens = {FAQActivity.class, FeedbackActivity.class, ImpressumActivity.class};
		for (int i = 0; i < screens.length; i++) {
			// The dialog is reopened each round because picking an item closes it; item i must
			// start screens[i].
			main.findViewById(R.id.seetingsMenuButton).performClick();
			Harness.idle();
			shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
			started(main, screens[i]);
		}
	}

	@Test
	public void faqBackButtonStartsTheLauncher() {
		FAQActivity faq = open(FAQActivity.class);
		faq.findViewById(R.id.faqBack).performClick();
		started(faq, MainActivity.class);
	}

	@Test
	public void webViewLoadsItsUrl() {
		// Extras pass through open as strings, so "ad" arrives as the text true, not as a boolean.
		WebViewActivity web = open(WebViewActivity.class, "url", "https://example.org/page", "ad", "true");
		assertEquals("https://example.org/page", shadowOf((WebView) web.findViewById(R.id.webViewFP)).getLastLoadedUrl());
	}
}
