/*
 * Robolectric tests of RouteDetailsActivity. The screen is opened with a Route from RouteFinder,
 * and the test waits until background work has filled the header. A working route search gives
 * flights and a distance marked as real time. When its URL is repointed, the screen falls back to
 * offline services and a header without a distance. Further tests swap the route, book it through
 * a confirm dialog, reject booking for an altered destination, and open an airport from a map
 * marker.
 */
package de.lorvovo.flightplan;

import static de.lorvovo.flightplan.Harness.dialogMessage;
import static de.lorvovo.flightplan.Harness.idle;
import static de.lorvovo.flightplan.Harness.open;
import static de.lorvovo.flightplan.Harness.started;
import static de.lorvovo.flightplan.Harness.text;
import static de.lorvovo.flightplan.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import de.lorvovo.flightplan.data.RouteFinder;
import de.lorvovo.flightplan.model.Airport;
import de.lorvovo.flightplan.model.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RouteDetailsTest {
	private static RouteDetailsActivity details(String from, String to) throws Exception {
		Route route = RouteFinder.getInstance(RuntimeEnvironment.getApplication()).findRoute(from, to);
		RouteDetailsActivity screen = open(RouteDetailsActivity.class, "route", route);
		// The header is written when loading ends, whether the search succeeds or fails, so an
		// empty header means the search has not finished yet.
		waitFor(() -> text(screen, R.id.routeDetailsHeader).length() > 0);
		return screen;
	}

	private static String row(RouteDetailsActivity screen, int position) {
		ListView list = screen.findViewById(R.id.listFlights);
		// Each row view is built straight from the adapter, so its text can be checked without the
		// list laying it out.
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}

	@Test
	public void flightsOfTheSearchAreShownInRealTime() throws Exception {
		RouteDetailsActivity screen = details("DUS", "MUC");
		// When the search succeeds, the distance in km follows the city pair in brackets.
		assertEquals("Düsseldorf-München(487 km)", text(screen, R.id.routeDetailsHeader));
		assertEquals(screen.getString(R.string.realTime), text(screen, R.id.routeDetailsOnline));
		ListView list = screen.findViewById(R.id.listFlights);
		assertEquals(3, list.getAdapter().getCount());
		// A height above zero means the list was laid out with room rather than collapsed.
		assertTrue("the list gets room on the screen", list.getHeight() > 0);
		// A real-time row joins flight number, airline, times and aircraft, separated by two
		// spaces.
		assertEquals("LH2013  LH  07:00 - 08:10  A320", row(screen, 0));
	}

	@Test
	public void failingSearchShowsTheOfflineServices() throws Exception {
		// Repointed so the search fails; the finally block restores it for the other tests.
		System.setProperty("flightplan.rome2rio.url", Harness.base() + "/missing");
		try {
			RouteDetailsActivity screen = details("DUS", "MUC");
			// When offline, no distance is shown in brackets.
			assertEquals("Düsseldorf-München", text(screen, R.id.routeDetailsHeader));
			assertEquals(screen.getString(R.string.offline), text(screen, R.id.routeDetailsOnline));
			assertEquals(2, ((ListView) screen.findViewById(R.id.listFlights)).getAdapter().getCount());
			// Offline rows carry only the airline and the aircraft type.
			assertEquals("EW  A319", row(screen, 1));
		} finally {
			System.setProperty("flightplan.rome2rio.url", Harness.base() + "/api/1.2/json/Search");
		}
	}

	@Test
	public void servedPairWithoutFlightsSaysSo() throws Exception {
		RouteDetailsActivity screen = details("DUS", "PMI");
		// For a pair that is served but has no flights, the brackets say so instead of showing a
		// distance.
		assertEquals("Düsseldorf-Palma de Mallorca(no flights)", text(screen, R.id.routeDetailsHeader));
	}

	@Test
	public void swapReloadsTheReversedRoute() throws Exception {
		RouteDetailsActivity screen = details("DUS", "MUC");
		screen.findViewById(R.id.button_switch).performClick();
		// The reload after the swap is asynchronous, so the test waits for the header to name the
		// reversed pair.
		waitFor(() -> text(screen, R.id.routeDetailsHeader).startsWith("München-Düsseldorf"));
		assertEquals(2, ((ListView) screen.findViewById(R.id.listFlights)).getAdapter().getCount());
	}

	@Test
	public void bookingOpensTheSearchOnlyForAValidRoute() throws Exception {
		RouteDetailsActivity screen = details("DUS", "ZRH");
		screen.findViewById(R.id.bookRoutesButton).performClick();
		idle();
		// Booking first asks in a dialog, and only its positive button starts the web view.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Both airport codes appear in lower case in the booking URL.
		assertEquals("https://www.skyscanner.net/transport/flights/dus/zrh/",
				started(screen, WebViewActivity.class).getStringExtra("url"));

		Route route = RouteFinder.getInstance(RuntimeEnvironment.getApplication()).findRoute("DUS", "ZRH");
		// A made-up destination whose fifth field is empty. The screen built from it is not waited
		// on, and booking must show the error dialog instead of a page.
		route.setDestination(new Airport("99", "Field", "Nowhere", "Germany", "", "EDXX", "51.0", "7.0", "100", ""));
		RouteDetailsActivity invalid = open(RouteDetailsActivity.class, "route", route);
		invalid.findViewById(R.id.bookRoutesButton).performClick();
		assertEquals(invalid.getString(R.string.messageErrorBooking), dialogMessage());
	}

	@Test
	public void markerInfoWindowOpensTheAirport() throws Exception {
		RouteDetailsActivity screen = details("DUS", "ZRH");
		// The marker's text begins with the code ZRH, and the details screen started from it
		// carries the matching Airport.
		screen.onInfoWindowClick(new Marker("ZRH, Zürich"));
		assertEquals("Zürich Airport", ((Airport) started(screen, AirportDetailsActivity.class).getSerializableExtra("airport")).getName());
	}
}
