/*
 * Reads the route table once and answers questions about it by scanning all rows. It tells which
 * services fly between two airports, whether a route exists between two IATA codes, and which
 * airport ids are reached from one airport. Rows refer to airports by id, so lookups by code go
 * through AirportDatabase first. Matching rows become Hops, the same type the flight search answer
 * uses.
 */
package de.lorvovo.flightplan.data;

import android.content.Context;

import de.lorvovo.flightplan.external.rome2rio.domain.Hops;
import de.lorvovo.flightplan.model.Airport;
import de.lorvovo.flightplan.model.Route;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The scheduled services of the bundled route data (assets/routes.csv: airline, source airport id,
 * destination airport id, aircraft).
 */
public class RouteFinder {
	private static RouteFinder instance;

	private final AirportDatabase airports;
	/**
	 * Rows as split by readTable, in the columns airline, source id, destination id and aircraft.
	 */
	private final List<String[]> services;

	private RouteFinder(Context context) throws IOException {
		airports = AirportDatabase.getInstance(null, context);
		services = AirportDatabase.readTable(context.getAssets(), "routes.csv");
	}

	public static synchronized RouteFinder getInstance(Context context) throws IOException {
		if (instance == null) {
			instance = new RouteFinder(context);
		}
		return instance;
	}

	/** The route between the two airports when a service flies from one to the other, else null. */
	public Route findRoute(String iataOrig, String iataDest) throws IOException {
		Airport origin = airports.findAirport(iataOrig);
		Airport destination = airports.findAirport(iataDest);
		// Only the direction from origin to destination counts; a pair served only the other way
		// gives null.
		if (origin == null || destination == null || findServices(origin, destination).isEmpty()) {
			return null;
		}
		return new Route(origin, destination);
	}

	/** The services from origin to destination, each with its airline and aircraft. */
	public List<Hops> findServices(Airport origin, Airport destination) {
		List<Hops> found = new ArrayList<Hops>();
		for (String[] service : services) {
			if (service[1].equals(origin.getId()) && service[2].equals(destination.getId())) {
				Hops hop = new Hops();
				hop.setAirline(service[0]);
				hop.setAircraft(service[3]);
				// The hop gets the airports' IATA codes as its source and target codes.
				hop.setsCode(origin.getIata());
				hop.settCode(destination.getIata());
				found.add(hop);
			}
		}
		return found;
	}

	/** The ids of the airports served from that airport, each once. */
	public Set<String> findDestinationIds(String airportId) {
		// LinkedHashSet drops repeated destinations while keeping the order of first appearance,
		// so three airlines flying the same pair give one id.
		Set<String> ids = new LinkedHashSet<String>();
		for (String[] service : services) {
			if (service[1].equals(airportId)) {
				ids.add(service[2]);
			}
		}
		return ids;
	}
}
