/*
 * Robolectric tests of AirlineActivity. Each test types a name into the airline field and taps
 * start through lookUp, then checks which views show the airline details, the fleet rows and the
 * webpage button. One test reuses a single screen for three lookups to show that each result
 * replaces the last. The other tests check the webpage intent, that the field clears on focus, and
 * that very short input looks nothing up.
 */
package de.lorvovo.flightplan;

import static de.lorvovo.flightplan.Harness.open;
import static de.lorvovo.flightplan.Harness.started;
import static de.lorvovo.flightplan.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AirlineTest {
	/**
	 * Types the text and presses start on the given screen, then returns that same screen, so
	 * calls can be nested to look up several airlines one after another.
	 */
	private static AirlineActivity lookUp(AirlineActivity screen, String typed) {
		((TextView) screen.findViewById(R.id.autoCompleteAirline)).setText(typed);
		screen.findViewById(R.id.imageButtonStart).performClick();
		return screen;
	}

	@Test
	public void lookupShowsDetailsAndReplacesTheFleet() {
		AirlineActivity screen = lookUp(open(AirlineActivity.class), "lufthansa");
		assertEquals("Lufthansa", text(screen, R.id.airlinename));
		assertEquals("LUFTHANSA", text(screen, R.id.airlinecallsign));
		LinearLayout fleet = screen.findViewById(R.id.fleet);
		assertEquals(View.VISIBLE, fleet.getVisibility());
		// The header is child 0, so three fleet rows follow it. The Eurowings lookup below drops
		// the count to three, which shows that old rows are removed rather than added to.
		assertEquals(4, fleet.getChildCount());
		assertEquals(screen.getString(R.string.AirLineFleetHeader), ((TextView) fleet.getChildAt(0)).getText().toString());

		lookUp(screen, "EWG");
		assertEquals("Eurowings", text(screen, R.id.airlinename));
		assertEquals(3, fleet.getChildCount());

		// The two lookups before this one showed the fleet and the webpage button, so this one
		// must actively hide them again.
		lookUp(screen, "Condor");
		assertEquals(View.GONE, fleet.getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.buttonWebpage).getVisibility());
	}

	@Test
	public void webpageButtonOpensTheAirlinesPage() {
		AirlineActivity screen = lookUp(open(AirlineActivity.class), "SWR");
		screen.findViewById(R.id.buttonWebpage).performClick();
		assertEquals("https://www.swiss.com", started(screen, WebViewActivity.class).getStringExtra("url"));
	}

	@Test
	public void unknownNameHidesTheEarlierAirline() {
		// The SWR lookup fills every view first, so the unknown name has to hide them rather than
		// leave the earlier airline on screen.
		AirlineActivity screen = lookUp(lookUp(open(AirlineActivity.class), "SWR"), "Nowhere Air");
		assertEquals(View.GONE, screen.findViewById(R.id.airlineTableLayout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.buttonWebpage).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.fleet).getVisibility());
	}

	@Test
	public void fieldClearsOnFocusAndKeepsItsTextWhenLeft() {
		AirlineActivity screen = open(AirlineActivity.class);
		TextView field = screen.findViewById(R.id.autoCompleteAirline);
		field.setText("SWR");
		// Gaining focus empties the field. Moving focus to the start button afterwards must leave
		// the newly typed text untouched.
		field.requestFocus();
		assertEquals("", field.getText().toString());
		field.setText("Swiss");
		screen.findViewById(R.id.imageButtonStart).requestFocus();
		assertFalse(field.hasFocus());
		assertEquals("Swiss", field.getText().toString());
	}

	@Test
	public void shortTextLooksNothingUp() {
		// A two-letter entry triggers no lookup, so the details table stays hidden.
		AirlineActivity screen = lookUp(open(AirlineActivity.class), "LH");
		assertEquals(View.GONE, screen.findViewById(R.id.airlineTableLayout).getVisibility());
	}
}
