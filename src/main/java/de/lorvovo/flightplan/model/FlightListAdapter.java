/*
 * Reuses the ArrayAdapter's row view, which must be a TextView, and replaces its text with one
 * line per hop built by describe. Subclasses change only describe.
 */
package de.lorvovo.flightplan.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.lorvovo.flightplan.external.rome2rio.domain.Hops;

import java.util.List;

/**
 * Rows of the flights found by the flight search: flight number, airline, times and aircraft.
 */
public class FlightListAdapter extends ArrayAdapter<Hops> {
	public FlightListAdapter(Context context, int resource, List<Hops> flights) {
		super(context, resource, flights);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		row.setText(describe(getItem(position)));
		return row;
	}

	protected String describe(Hops hop) {
		// Airline LH, flight 400, times 10:00 and 18:30 and aircraft 744 give "LH400  LH  10:00 -
		// 18:30  744".
		return hop.getAirline() + hop.getFlight() + "  " + hop.getAirline() + "  " + hop.getsTime() + " - " + hop.gettTime() + "  " + hop.getAircraft();
	}
}
