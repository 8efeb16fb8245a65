/*
 * One airport, Serializable like Route, which holds two of them. The coordinates stay as text, so
 * AirportDetailsLoader puts them into its request path exactly as read. AirportDatabase and
 * RouteFinder compare ids as text.
 */
package de.lorvovo.flightplan.model;

import java.io.Serializable;

/**
 * One airport of the bundled airport data. Every field is kept as the text of the data file.
 */
public class Airport implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String id;
	private final String name;
	private final String city;
	private final String country;
	private final String iata;
	private final String icao;
	private final String latitude;
	private final String longitude;
	private final String altitude;
	private final String website;

	/**
	 * The parameter order matches the columns of airports.csv, as AirportDatabase passes them.
	 */
	public Airport(String id, String name, String city, String country, String iata, String icao,
			String latitude, String longitude, String altitude, String website) {
		this.id = id;
		this.name = name;
		this.city = city;
		this.country = country;
		this.iata = iata;
		this.icao = icao;
		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.website = website;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	/**
	 * Route.isValid treats a null or empty code as missing.
	 */
	public String getIata() {
		return iata;
	}

	public String getIcao() {
		return icao;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAltitude() {
		return altitude;
	}

	public String getWebsite() {
		return website;
	}
}
