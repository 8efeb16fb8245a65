/*
 * Immutable airline record from the airline table, plus a fleet list that AirlineLookup fills
 * after construction. AirlineLookup builds it from split rows, whose blank fields are empty text
 * rather than null.
 */
package de.lorvovo.flightplan.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One airline of the bundled airline data, with its fleet.
 */
public class Airline {
	private final String name;
	private final String alias;
	private final String callSign;
	private final String iata;
	private final String icao;
	private final String country;
	private final String webpage;
	/**
	 * The only mutable part. getFleet hands out this list itself, so AirlineLookup can add to it.
	 */
	private final List<FleetEntry> fleet = new ArrayList<FleetEntry>();

	public Airline(String name, String alias, String callSign, String iata, String icao, String country, String webpage) {
		this.name = name;
		this.alias = alias;
		this.callSign = callSign;
		this.iata = iata;
		this.icao = icao;
		this.country = country;
		this.webpage = webpage;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public String getCallSign() {
		return callSign;
	}

	public String getIata() {
		return iata;
	}

	public String getIcao() {
		return icao;
	}

	public String getCountry() {
		return country;
	}

	public String getWebpage() {
		return webpage;
	}

	public List<FleetEntry> getFleet() {
		return fleet;
	}
}
