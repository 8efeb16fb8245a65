/*
 * Overrides only the row text, because hops built by RouteFinder carry airline and aircraft but no
 * flight number or times.
 */
package de.lorvovo.flightplan.model;

import android.content.Context;

import de.lorvovo.flightplan.external.rome2rio.domain.Hops;

import java.util.List;

/**
 * Rows of the services of the bundled route data, shown when the flight search failed: airline and aircraft.
 */
public class OfflineSegmentAdapter extends FlightListAdapter {
	public OfflineSegmentAdapter(Context context, int resource, List<Hops> segments) {
		super(context, resource, segments);
	}

	@Override
	protected String describe(Hops segment) {
		// Airline LH and aircraft 744 give "LH  744".
		return segment.getAirline() + "  " + segment.getAircraft();
	}
}
