/*
 * Reads the airport table once into memory and answers lookups by IATA code or by id with linear
 * scans. readTable is the shared CSV reader for all bundled tables and is also used by
 * AirlineLookup and RouteFinder. It splits each line on every comma, with no quote handling.
 */
package de.lorvovo.flightplan.data;

import android.content.Context;
import android.content.res.AssetManager;

import de.lorvovo.flightplan.model.Airport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The airports of the bundled airport data (assets/airports.csv), read once.
 */
public class AirportDatabase {
	private static AirportDatabase instance;

	private final List<Airport> airports = new ArrayList<Airport>();

	private AirportDatabase(AssetManager assets) throws IOException {
		for (String[] row : readTable(assets, "airports.csv")) {
			// The columns in order are id, name, city, country, IATA, ICAO, latitude, longitude,
			// altitude and website, all kept as text.
			airports.add(new Airport(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7], row[8], row[9]));
		}
	}

	/** Callers may pass null for the assets; the context's are taken then. */
	public static synchronized AirportDatabase getInstance(AssetManager assets, Context context) throws IOException {
		if (instance == null) {
			instance = new AirportDatabase(assets != null ? assets : context.getAssets());
		}
		return instance;
	}

	/** The airport with that IATA code, or null when there is none. */
	public Airport findAirport(String iata) throws IOException {
		for (Airport airport : airports) {
			// The code is trimmed and compared ignoring case, so " fra" finds FRA. A null code
			// throws NullPointerException.
			if (airport.getIata().equalsIgnoreCase(iata.trim())) {
				return airport;
			}
		}
		return null;
	}

	public Airport findById(String id) {
		for (Airport airport : airports) {
			// Ids are compared exactly as text, as RouteFinder takes them from the route data.
			if (airport.getId().equals(id)) {
				return airport;
			}
		}
		return null;
	}

	public List<Airport> getAirports() {
		// Returns the internal list itself, so a change made by the caller changes the database.
		return airports;
	}

	/** The rows of a comma-separated asset file, without its header line. */
	static List<String[]> readTable(AssetManager assets, String file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open(file), StandardCharsets.UTF_8));
		try {
			// Skips the header line.
			reader.readLine();
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (line.length() > 0) {
					// The limit -1 keeps trailing empty fields, so a row ending in commas still
					// has all its columns. Blank lines are left out.
					rows.add(line.split(",", -1));
				}
			}
		} finally {
			reader.close();
		}
		return rows;
	}
}
