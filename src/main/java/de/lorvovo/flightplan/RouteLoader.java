/*
 * Builds, in the background, one Route for each destination served from the given airport id. The
 * destinations come from RouteFinder and both airports from AirportDatabase. If reading the
 * bundled data fails, the routes collected so far are returned, possibly none.
 */
package de.lorvovo.flightplan;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.res.AssetManager;

import de.lorvovo.flightplan.data.AirportDatabase;
import de.lorvovo.flightplan.data.RouteFinder;
import de.lorvovo.flightplan.model.Airport;
import de.lorvovo.flightplan.model.Route;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the routes from one airport of the bundled route data, each with its destination airport.
 */
public class RouteLoader extends AsyncTaskLoader<List<Route>> {
	private final AssetManager assets;
	private final String airportId;

	public RouteLoader(Context context, AssetManager assets, String airportId) {
		super(context);
		this.assets = assets;
		this.airportId = airportId;
	}

	@Override
	public List<Route> loadInBackground() {
		List<Route> routes = new ArrayList<Route>();
		try {
			AirportDatabase airports = AirportDatabase.getInstance(assets, getContext());
			Airport origin = airports.findById(airportId);
			// Each destination id comes once, in the order of the route data, so each destination
			// yields exactly one row.
			for (String destinationId : RouteFinder.getInstance(getContext()).findDestinationIds(airportId)) {
				routes.add(new Route(origin, airports.findById(destinationId)));
			}
		} catch (IOException e) {
			com.a.a.a_2.a(e);
		}
		return routes;
	}
}
