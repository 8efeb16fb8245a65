/*
 * Keeps an on-device SQLite table of all airports for substring search. Each row stores a display
 * text, the codes and a normalized search string made of name, city, IATA and ICAO. The table is
 * built inside one transaction and the database version is set to 1 at its end, so a database
 * still at version 0 is rebuilt when it is next opened. search normalizes the typed text the same
 * way and matches it anywhere in the search string. It returns a cursor whose columns include the
 * _id that a CursorAdapter needs.
 */
package de.lorvovo.flightplan.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import de.lorvovo.flightplan.model.Airport;

import java.io.File;
import java.io.IOException;
import java.text.Normalizer;
import java.util.Locale;

/**
 * An SQLite index of the airport data for the autocomplete fields. It is built from the airport
 * data when the database does not exist yet, and matches typed text against name, city, IATA and
 * ICAO, with umlauts and accents removed as the screens remove them from the typed text.
 */
public class AirportSearchIndex {
	private static final String DATABASE = "airportindex.db";
	private static AirportSearchIndex instance;

	private final Context context;
	private final SQLiteDatabase database;

	private AirportSearchIndex(Context context) throws IOException {
		this.context = context;
		File file = context.getDatabasePath(DATABASE);
		// Creates the databases folder first so that opening the file works on a fresh install.
		file.getParentFile().mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(file, null);
		// Version 0 means the table was never built completely, so the build runs on first use.
		if (database.getVersion() == 0) {
			build();
		}
	}

	public static synchronized AirportSearchIndex getInstance(Context context) throws IOException {
		Context application = context.getApplicationContext();
		// Only the application context is kept. The instance is replaced when a call brings a
		// different application context.
		if (instance == null || instance.context != application) {
			instance = new AirportSearchIndex(application);
		}
		return instance;
	}

	/** Opens the index, building it if it does not exist; with rebuild, builds it anew from the data. */
	public static synchronized void reload(Context context, boolean rebuild) throws IOException {
		AirportSearchIndex index = getInstance(context);
		if (rebuild) {
			index.build();
		}
	}

	private void build() throws IOException {
		database.beginTransaction();
		try {
			// Dropping the table first lets a rebuild replace all rows. Because this runs inside
			// the transaction, the old table stays in place if any insert fails.
			database.execSQL("DROP TABLE IF EXISTS airports");
			database.execSQL("CREATE TABLE airports (_id INTEGER PRIMARY KEY, display TEXT, iata TEXT, icao TEXT, search TEXT)");
			for (Airport airport : AirportDatabase.getInstance(null, context).getAirports()) {
				// München gives munchen in the search text.
				String search = normalize(airport.getName() + " " + airport.getCity() + " " + airport.getIata() + " " + airport.getIcao());
				database.execSQL("INSERT INTO airports VALUES (?, ?, ?, ?, ?)", new Object[] {airport.getId(),
						airport.getIata() + " - " + airport.getName() + ", " + airport.getCity(), airport.getIata(), airport.getIcao(), search});
			}
			// Set last and inside the transaction, so version 1 is stored only together with a
			// full table.
			database.setVersion(1);
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/** The airports matching the text, with the columns _id, DISPLAY_TEXT, IATA and ICAO. */
	public Cursor search(String text) {
		// The text is wrapped in % so it matches anywhere: "mun" matches munchen. A % or _ typed
		// by the user also acts as a wildcard.
		return database.rawQuery("SELECT _id, display AS DISPLAY_TEXT, iata AS IATA, icao AS ICAO FROM airports WHERE search LIKE ? ORDER BY iata",
				new String[] {"%" + normalize(text) + "%"});
	}

	private static String normalize(String text) {
		// ß has no decomposition and would be dropped by the ASCII filter below, so it is spelled
		// out as ss first; Straße gives strasse.
		String replaced = text.replace("Ä", "A").replace("Ö", "O").replace("Ü", "U").replace("ä", "a").replace("ö", "o").replace("ü", "u").replace("ß", "ss");
		// NFD splits an accented letter into its base letter and combining marks, and removing all
		// non-ASCII characters drops the marks, so Zürich gives zurich and São gives sao. Letters
		// from non-Latin scripts are removed completely.
		return Normalizer.normalize(replaced, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase(Locale.ROOT);
	}
}
