/*
 * Robolectric tests of the places features: the destination, hotel and website buttons of
 * AirportDetailsActivity, and the category tabs and rows of TripadvisorActivity. The details
 * screen is opened with an Airport read from AirportDatabase. Its destination button becomes
 * enabled only once background work has found a location id, and that id is handed on as the
 * location extra.
 */
package de.lorvovo.flightplan;

import static de.lorvovo.flightplan.Harness.open;
import static de.lorvovo.flightplan.Harness.pause;
import static de.lorvovo.flightplan.Harness.started;
import static de.lorvovo.flightplan.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.ActionBar;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import de.lorvovo.flightplan.data.AirportDatabase;
import de.lorvovo.flightplan.model.Airport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {
	private static AirportDetailsActivity details(String iata) throws Exception {
		// getInstance receives null as its first argument here. The lookup by IATA code gives the
		// serializable Airport that is passed as the extra.
		Airport airport = AirportDatabase.getInstance(null, RuntimeEnvironment.getApplication()).findAirport(iata);
		return open(AirportDetailsActivity.class, "airport", airport);
	}

	private static String name(TableLayout table, int row) {
		// The first cell of each row holds the place name.
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(0)).getText().toString();
	}

	@Test
	public void destinationButtonOpensThePlacesOfTheLocation() throws Exception {
		AirportDetailsActivity screen = details("DUS");
		View destination = screen.findViewById(R.id.airportDestinationDetailsButton);
		// The button is enabled asynchronously once a location is found, so the test polls for it.
		waitFor(destination::isEnabled);
		destination.performClick();
		assertEquals("187373", started(screen, TripadvisorActivity.class).getStringExtra("location"));
	}

	@Test
	public void airportWithoutLocationKeepsTheButtonDisabled() throws Exception {
		AirportDetailsActivity screen = details("JFK");
		// There is no event to wait for, so pause gives the background work a second, after which
		// the button must still be disabled.
		pause();
		assertFalse(screen.findViewById(R.id.airportDestinationDetailsButton).isEnabled());
	}

	@Test
	public void tabsShowTheirCategoryAndRowsOpenTheirPages() throws Exception {
		TripadvisorActivity screen = open(TripadvisorActivity.class, "location", "187373");
		TableLayout table = screen.findViewById(R.id.Triptable);
		// The first tab shows four rows once loaded. The tab switch below redraws immediately,
		// without waiting.
		waitFor(() -> table.getChildCount() == 4);
		assertEquals("Königsallee", name(table, 0));

		ActionBar bar = screen.getActionBar();
		// Tab index 2, the third category, shows two rows.
		bar.selectTab(bar.getTabAt(2));
		assertEquals(2, table.getChildCount());
		assertEquals("Brauerei im Füchschen", name(table, 0));
		table.getChildAt(0).performClick();
		assertEquals("https://www.example.org/fuechschen", started(screen, WebViewActivity.class).getStringExtra("url"));

		screen.findViewById(R.id.Copyright).performClick();
		assertEquals("http://www.tripadvisor.com/pages/terms.html", started(screen, WebViewActivity.class).getStringExtra("url"));
	}

	@Test
	public void hotelAndWebsiteButtonsOpenTheirPages() throws Exception {
		AirportDetailsActivity screen = details("DUS");
		screen.findViewById(R.id.airportDestinationHotelsButton).performClick();
		// The hotel link is HotelLinkBuilder's URL, built from the airport's coordinates exactly
		// as stored.
		assertEquals("https://www.booking.com/searchresults.html?latitude=51.289501&longitude=6.76678",
				started(screen, WebViewActivity.class).getStringExtra("url"));
		screen.findViewById(R.id.airportWebPageButton).performClick();
		assertEquals("https://www.dus.com", started(screen, WebViewActivity.class).getStringExtra("url"));

		// For HAM the website button is INVISIBLE rather than GONE, so it still takes up its space
		// in the layout.
		assertEquals(View.INVISIBLE, details("HAM").findViewById(R.id.airportWebPageButton).getVisibility());
	}
}
