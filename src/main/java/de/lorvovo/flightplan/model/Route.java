/*
 * Carries one route between screens and loaders. RouteDetailsLoader fills a fresh instance with
 * flights and distance, or on failure with the error and the offline segments; RouteLoader creates
 * one per destination. The lists are final and handed out by their getters, so the loaders add to
 * them directly. toString joins the two codes with a hyphen, and the loader uses it as its
 * analytics text.
 */
package de.lorvovo.flightplan.model;

import de.lorvovo.flightplan.external.rome2rio.domain.Hops;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A route between two airports. The flights come from the flight search; when that fails, the
 * error is kept and the offline segments hold the services of the bundled route data.
 */
public class Route implements Serializable {
	private static final long serialVersionUID = 1L;

	private Airport origin;
	private Airport destination;
	private long distance;
	private final List<Hops> flights = new ArrayList<Hops>();
	private final List<Hops> offlineSegments = new ArrayList<Hops>();
	/**
	 * Null unless the flight search failed; RouteDetailsLoader fills offlineSegments only in that
	 * case.
	 */
	private Exception error;

	public Route(Airport origin, Airport destination) {
		this.origin = origin;
		this.destination = destination;
	}

	public Airport getOrigin() {
		return origin;
	}

	public void setOrigin(Airport origin) {
		this.origin = origin;
	}

	public Airport getDestination() {
		return destination;
	}

	public void setDestination(Airport destination) {
		this.destination = destination;
	}

	/** The distance in km, 0 until the flight search has answered. */
	public long getDistance() {
		return distance;
	}

	public void setDistance(long distance) {
		this.distance = distance;
	}

	public List<Hops> getFlights() {
		return flights;
	}

	public List<Hops> getOfflineSegments() {
		return offlineSegments;
	}

	public Exception getError() {
		return error;
	}

	public void setError(Exception error) {
		this.error = error;
	}

	/** Both airports have an IATA code, so the route can be searched, swapped and booked. */
	public boolean isValid() {
		return hasIata(origin) && hasIata(destination);
	}

	private static boolean hasIata(Airport airport) {
		// A null or empty code both count as missing, so an airport with code "" makes the route
		// invalid.
		return airport.getIata() != null && airport.getIata().length() > 0;
	}

	@Override
	public String toString() {
		// FRA and JFK give FRA-JFK.
		return origin.getIata() + "-" + destination.getIata();
	}
}
