/*
 * Loads the flights of a route in the background. It records an analytics view for the search,
 * queries the flight search with both IATA codes, parses the JSON answer with Gson and copies the
 * flight hops and the distance into a fresh Route. When the request or the parsing fails, the
 * fresh Route gets the exception, and RouteFinder supplies the bundled services between the same
 * airports as its offline segments. The route passed in is never changed; callers receive the new
 * one.
 */
package de.lorvovo.flightplan;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import de.lorvovo.flightplan.data.RouteFinder;
import de.lorvovo.flightplan.external.rome2rio.domain.Hops;
import de.lorvovo.flightplan.external.rome2rio.domain.Itineraries;
import de.lorvovo.flightplan.external.rome2rio.domain.Legs;
import de.lorvovo.flightplan.external.rome2rio.domain.Routes;
import de.lorvovo.flightplan.external.rome2rio.domain.SearchResponse;
import de.lorvovo.flightplan.external.rome2rio.domain.Segments;
import de.lorvovo.flightplan.model.Route;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Asks the flight search (Rome2Rio's JSON search; address and key are the system properties
 * flightplan.rome2rio.url and flightplan.rome2rio.key) for the flights of a route. When the call
 * fails, the route keeps that error and gets the services of the bundled route data instead.
 */
public class RouteDetailsLoader extends AsyncTaskLoader<Route> {
	/**
	 * Used when the system property for the search address is not set.
	 */
	static final String DEFAULT_URL = "http://free.rome2rio.com/api/1.2/json/Search";

	private final Route route;
	private final Tracker tracker;

	public RouteDetailsLoader(Context context, Route route, Tracker tracker) {
		super(context);
		this.route = route;
		this.tracker = tracker;
	}

	@Override
	public Route loadInBackground() {
		// A new Route with the same airports, so each load starts with empty lists instead of
		// appending to an earlier result.
		Route result = new Route(route.getOrigin(), route.getDestination());
		tracker.a("R2RSearch(" + route + ")");
		// Sends an app view hit on the tracker after the call above with the route's text, such as
		// FRA-JFK from Route.toString.
		tracker.send(new HitBuilders.AppViewBuilder().build());
		try {
			String url = System.getProperty("flightplan.rome2rio.url", DEFAULT_URL)
					+ "?key=" + URLEncoder.encode(System.getProperty("flightplan.rome2rio.key", ""), "UTF-8")
					+ "&oName=" + URLEncoder.encode(route.getOrigin().getIata(), "UTF-8")
					+ "&dName=" + URLEncoder.encode(route.getDestination().getIata(), "UTF-8");
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// A non-200 status becomes an IOException, so it takes the same offline fallback as a
			// network failure.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Flight search answered " + connection.getResponseCode());
			}
			Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
			SearchResponse answer;
			try {
				answer = new Gson().fromJson(reader, SearchResponse.class);
			} finally {
				reader.close();
			}
			readFlights(answer, result);
		} catch (IOException | JsonParseException e) {
			result.setError(e);
			try {
				// Reading the bundled route data can fail as well. The route then keeps only the
				// error and an empty offline list.
				result.getOfflineSegments().addAll(RouteFinder.getInstance(getContext()).findServices(route.getOrigin(), route.getDestination()));
			} catch (IOException offline) {
				com.a.a.a_2.a(offline);
			}
		}
		return result;
	}

	/** The route's flights are the hops of every flight segment; its distance is the first route's. */
	private static void readFlights(SearchResponse answer, Route result) {
		// A missing or empty answer leaves the distance at 0 and adds no flights. It does not set
		// an error either.
		if (answer == null || answer.getRoutes() == null || answer.getRoutes().length == 0) {
			return;
		}
		// The distance is rounded to whole km, so 620.6 becomes 621.
		result.setDistance(Math.round(answer.getRoutes()[0].getDistance()));
		for (Routes found : answer.getRoutes()) {
			for (Segments segment : found.getSegments()) {
				// Only segments of kind "flight" are read, and flight segments without itineraries
				// are skipped. Every hop of every leg is appended without removing repeats across
				// routes.
				if ("flight".equals(segment.getKind()) && segment.getItineraries() != null) {
					for (Itineraries itinerary : segment.getItineraries()) {
						for (Legs leg : itinerary.getLegs()) {
							result.getFlights().addAll(Arrays.asList(leg.getHops()));
						}
					}
				}
			}
		}
	}
}
