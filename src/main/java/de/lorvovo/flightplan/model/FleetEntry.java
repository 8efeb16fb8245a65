/*
 * One fleet row of an airline: the model and registration as read from the fleet table, attached
 * by AirlineLookup through the row's airline code.
 */
package de.lorvovo.flightplan.model;

/**
 * One aircraft of an airline's fleet.
 */
public class FleetEntry {
	private final String model;
	private final String registration;

	public FleetEntry(String model, String registration) {
		this.model = model;
		this.registration = registration;
	}

	public String getModel() {
		return model;
	}

	public String getRegistration() {
		return registration;
	}
}
