/*
 * Reuses the ArrayAdapter's TextView row and writes the destination's IATA code, name and city.
 */
package de.lorvovo.flightplan.model;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of routes from one airport; each row shows the destination's code, name and city.
 */
public class RouteAdapter extends ArrayAdapter<Route> {
	public RouteAdapter(Context context, int resource, List<Route> routes) {
		super(context, resource, routes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) super.getView(position, convertView, parent);
		Airport destination = getItem(position).getDestination();
		// This gives a row such as "JFK John F Kennedy Intl, New York".
		row.setText(destination.getIata() + " " + destination.getName() + ", " + destination.getCity());
		return row;
	}
}
