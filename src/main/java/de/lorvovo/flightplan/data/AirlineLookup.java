/*
 * Reads the airline table once, then attaches each fleet row to the airline that find returns for
 * the row's first column. For that reason fleet.csv must be read after airlines.csv. The single
 * instance lives for the whole process, and getInstance is synchronized so concurrent first calls
 * build it only once. find scans linearly and matches name, IATA or ICAO without regard to case.
 */
package de.lorvovo.flightplan.data;

import android.content.Context;
import android.content.res.AssetManager;

import de.lorvovo.flightplan.model.Airline;
import de.lorvovo.flightplan.model.FleetEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The airlines of the bundled airline data (assets/airlines.csv) with their fleet (assets/fleet.csv,
 * by the airline's ICAO code), read once.
 */
public class AirlineLookup {
	private static AirlineLookup instance;

	private final List<Airline> airlines = new ArrayList<Airline>();

	private AirlineLookup(AssetManager assets) throws IOException {
		for (String[] row : AirportDatabase.readTable(assets, "airlines.csv")) {
			// The columns in order are name, alias, call sign, IATA, ICAO, country and webpage. A
			// row with fewer than seven fields throws ArrayIndexOutOfBoundsException.
			airlines.add(new Airline(row[0], row[1], row[2], row[3], row[4], row[5], row[6]));
		}
		for (String[] row : AirportDatabase.readTable(assets, "fleet.csv")) {
			// The fleet columns are airline code, model and registration. The code may match an
			// airline's name, IATA or ICAO, and the first match in file order wins.
			find(row[0]).getFleet().add(new FleetEntry(row[1], row[2]));
		}
	}

	/** Callers may pass null for the assets; the context's are taken then. */
	public static synchronized AirlineLookup getInstance(AssetManager assets, Context context) throws IOException {
		if (instance == null) {
			instance = new AirlineLookup(assets != null ? assets : context.getAssets());
		}
		return instance;
	}

	/** The airline whose name (ignoring case), IATA or ICAO code is the text, or null. */
	public Airline find(String text) {
		for (Airline airline : airlines) {
			if (airline.getName().equalsIgnoreCase(text) || airline.getIata().equalsIgnoreCase(text) || airline.getIcao().equalsIgnoreCase(text)) {
				return airline;
			}
		}
		return null;
	}
}
