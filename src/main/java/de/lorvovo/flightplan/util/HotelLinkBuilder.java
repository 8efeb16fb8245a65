/*
 * Builds a hotel search link for an airport from its coordinates; getInstance hands out the one
 * shared builder, which keeps no state.
 */
package de.lorvovo.flightplan.util;

import de.lorvovo.flightplan.model.Airport;

/**
 * Builds the address of a hotel search around an airport.
 */
public class HotelLinkBuilder {
	private static final HotelLinkBuilder INSTANCE = new HotelLinkBuilder();

	public static HotelLinkBuilder getInstance() {
		return INSTANCE;
	}

	public String buildUrl(Airport airport) {
		// Latitude and longitude go in exactly as the getters return them, with no rounding or
		// escaping.
		return "https://www.booking.com/searchresults.html?latitude=" + airport.getLatitude() + "&longitude=" + airport.getLongitude();
	}
}
