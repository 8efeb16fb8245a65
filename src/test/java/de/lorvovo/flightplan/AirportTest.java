/*
 * Robolectric tests of airport search. They cover the Startscreen autocomplete in airport and
 * routes-from modes, the airline screen's autocomplete, and the AirportSearchIndex database behind
 * them. Picking a suggestion writes a code into the field and enables start; in airport mode,
 * start launches AirportDetailsActivity, which the test then builds from that intent. The last
 * test empties the index table and checks that a package-replaced broadcast fills it again.
 */
package de.lorvovo.flightplan;

import static de.lorvovo.flightplan.Harness.dialogMessage;
import static de.lorvovo.flightplan.Harness.idle;
import static de.lorvovo.flightplan.Harness.open;
import static de.lorvovo.flightplan.Harness.pick;
import static de.lorvovo.flightplan.Harness.started;
import static de.lorvovo.flightplan.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AutoCompleteTextView;

import de.lorvovo.flightplan.data.AirportSearchIndex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AirportTest {
	@Test
	public void airportModeOffersPicksAndOpensTheAirport() throws Exception {
		Startscreen screen = open(Startscreen.class, "navigate", "airport");
		AutoCompleteTextView field = screen.findViewById(R.id.autoCompleteAirport);
		// Start stays disabled until a suggestion has been picked.
		assertFalse(screen.findViewById(R.id.imageButtonStart).isEnabled());
		pick(field, "Düss");
		// Suggestion rows are cursors; DISPLAY_TEXT holds the label the user sees, while the field
		// receives the airport code.
		Cursor row = (Cursor) field.getAdapter().getItem(0);
		assertEquals(1, field.getAdapter().getCount());
		assertTrue(row.getString(row.getColumnIndexOrThrow("DISPLAY_TEXT")).contains("Düsseldorf"));
		assertEquals("DUS", field.getText().toString());
		assertTrue(screen.findViewById(R.id.imageButtonStart).isEnabled());

		screen.findViewById(R.id.imageButtonStart).performClick();
		Intent intent = started(screen, AirportDetailsActivity.class);
		// started only returns the intent, so the details screen is built here from that intent to
		// check what it shows.
		AirportDetailsActivity details = Robolectric.buildActivity(AirportDetailsActivity.class, intent).setup().get();
		assertEquals("Düsseldorf International", text(details, R.id.airportname));
		assertEquals("EDDL", text(details, R.id.airporticao));
		assertEquals("51.289501", text(details, R.id.airportlat));
	}

	@Test
	public void unknownCodeShowsWrongEntryAndOpensNothing() throws Exception {
		Startscreen screen = open(Startscreen.class, "navigate", "routefa");
		AutoCompleteTextView field = screen.findViewById(R.id.autoCompleteAirport);
		pick(field, "Zür");
		// The picked text is overwritten with a code that matches no airport, which must bring the
		// wrong-entry dialog instead of a new screen.
		field.setText("XYZ");
		screen.findViewById(R.id.imageButtonStart).performClick();
		assertEquals(screen.getString(R.string.messageWrongEntry), dialogMessage());
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void airlineAutocompleteWritesTheIcaoCode() throws Exception {
		AirlineActivity screen = open(AirlineActivity.class);
		AutoCompleteTextView field = screen.findViewById(R.id.autoCompleteAirline);
		pick(field, "Genè");
		// On the airline screen the same pick writes the four-letter ICAO code rather than a
		// three-letter one.
		assertEquals("LSGG", field.getText().toString());
	}

	@Test
	public void upgradeRebuildsTheIndex() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// "munchen", typed without the umlaut, finds exactly one airport, so the index matches
		// spellings without accents.
		assertEquals(1, AirportSearchIndex.getInstance(app).search("munchen").getCount());
		// The file is opened directly under the name the index uses, so its table can be emptied
		// without going through the index.
		SQLiteDatabase database = app.openOrCreateDatabase("airportindex.db", 0, null);
		database.execSQL("DELETE FROM airports");
		database.close();
		assertEquals(0, AirportSearchIndex.getInstance(app).search("munchen").getCount());

		// setPackage limits the broadcast to this app. idle then runs the receiver on the main
		// looper before the count is checked again.
		app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
		idle();
		assertEquals(1, AirportSearchIndex.getInstance(app).search("munchen").getCount());
	}
}
