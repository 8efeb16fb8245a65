/*
 * Robolectric tests of the route flows from Startscreen. One lists all routes from a picked
 * airport in RouteActivity, then opens a route's details or an airport from a map marker. The
 * others cover the two-field route mode with its swap button and its checks on the entries.
 * Entries are made with Harness.pick for a suggestion or with setText for a raw code, and each
 * step is checked through the intent that Harness.started returns.
 */
package de.lorvovo.flightplan;

import static de.lorvovo.flightplan.Harness.dialogMessage;
import static de.lorvovo.flightplan.Harness.open;
import static de.lorvovo.flightplan.Harness.pick;
import static de.lorvovo.flightplan.Harness.started;
import static de.lorvovo.flightplan.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import de.lorvovo.flightplan.model.Airport;
import de.lorvovo.flightplan.model.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {
	@Test
	public void routesFromAnAirportListAndOpenDetails() throws Exception {
		Startscreen screen = open(Startscreen.class, "navigate", "routefa");
		pick(screen.findViewById(R.id.autoCompleteAirport), "Dussel");
		screen.findViewById(R.id.imageButtonStart).performClick();
		Intent intent = started(screen, RouteActivity.class);
		// The picked airport is handed over as its id in string form.
		assertEquals("1", intent.getStringExtra("id"));
		RouteActivity routes = Robolectric.buildActivity(RouteActivity.class, intent).setup().get();
		ListView list = routes.findViewById(R.id.listRoutes);
		// The adapter is set only when background loading ends, so the test waits for it to exist.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(6, list.getAdapter().getCount());
		assertTrue("the list gets room on the screen", list.getHeight() > 0);
		// Each row shows the code and the airport name, then the city after a comma.
		assertEquals("MUC München Franz Josef Strauß, München",
				((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

		// Row 1 is the second route; its Route prints as the origin and destination codes joined
		// by a dash.
		shadowOf(list).performItemClick(1);
		Route route = (Route) started(routes, RouteDetailsActivity.class).getSerializableExtra("route");
		assertEquals("DUS-FRA", route.toString());

		// A marker named by code and name opens that airport's details, and LSZH is the ICAO code
		// expected for it.
		routes.onInfoWindowClick(new Marker("ZRH, Zürich Airport"));
		Airport airport = (Airport) started(routes, AirportDetailsActivity.class).getSerializableExtra("airport");
		assertEquals("LSZH", airport.getIcao());
	}

	@Test
	public void routeModeSwapsAndOpensTheServedRoute() throws Exception {
		Startscreen screen = open(Startscreen.class, "navigate", "route");
		AutoCompleteTextView from = screen.findViewById(R.id.autoCompleteAirport);
		AutoCompleteTextView to = screen.findViewById(R.id.autoCompleteDestAirport);
		pick(from, "Munch");
		// The destination is set as a raw code, without picking a suggestion.
		to.setText("DUS");
		// Swap exchanges the texts of the two fields.
		screen.findViewById(R.id.button_switch).performClick();
		assertEquals("DUS", from.getText().toString());
		assertEquals("MUC", to.getText().toString());

		screen.findViewById(R.id.imageButtonStart).performClick();
		Route route = (Route) started(screen, RouteDetailsActivity.class).getSerializableExtra("route");
		assertEquals("DUS-MUC", route.toString());
	}

	@Test
	public void routeModeRejectsUnservedUnknownAndEmptyEntries() throws Exception {
		Startscreen screen = open(Startscreen.class, "navigate", "route");
		AutoCompleteTextView to = screen.findViewById(R.id.autoCompleteDestAirport);
		// There is no route from Wien to DUS, so the no-routes message appears. The next two
		// attempts reuse the same screen with an unknown code and then an empty field.
		pick(screen.findViewById(R.id.autoCompleteAirport), "Wien");
		to.setText("DUS");
		screen.findViewById(R.id.imageButtonStart).performClick();
		assertEquals(screen.getString(R.string.messagenoRoutes), dialogMessage());

		to.setText("QQQ");
		screen.findViewById(R.id.imageButtonStart).performClick();
		assertEquals(screen.getString(R.string.messageWrongEntry), dialogMessage());

		to.setText("");
		screen.findViewById(R.id.imageButtonStart).performClick();
		assertEquals(screen.getString(R.string.messageWrongEntry), dialogMessage());
		// None of the three attempts may have started a screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
