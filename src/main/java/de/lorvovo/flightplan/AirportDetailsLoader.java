/*
 * Looks up, off the main thread, the places service's location id for an airport and returns the
 * id of the first location in the answer. It queries the map path with the airport's latitude and
 * longitude. fetchData builds the request address from system properties, reads the whole body as
 * UTF-8 and returns its "data" array; TripadvisorLoader reuses it for its own paths. Any network
 * or JSON failure ends in a null result rather than an exception.
 */
package de.lorvovo.flightplan;

import android.content.AsyncTaskLoader;
import android.content.Context;

import de.lorvovo.flightplan.model.Airport;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the places service (TripAdvisor's API; address and key are the system properties
 * flightplan.tripadvisor.url and flightplan.tripadvisor.key) for the location at the airport's
 * coordinates, and answers its location id, or null when there is none.
 */
public class AirportDetailsLoader extends AsyncTaskLoader<String> {
	/**
	 * Used when the system property for the service address is not set.
	 */
	static final String DEFAULT_URL = "http://api.tripadvisor.com/api/partner/2.0";

	private final Airport airport;

	public AirportDetailsLoader(Context context, Airport airport) {
		super(context);
		this.airport = airport;
	}

	@Override
	public String loadInBackground() {
		try {
			// The coordinates are the airport's text fields exactly as read from the data file,
			// joined by a comma: latitude "50.03" and longitude "8.57" give the path
			// /map/50.03,8.57.
			JSONArray locations = fetchData("/map/" + airport.getLatitude() + "," + airport.getLongitude());
			// optString with a null fallback makes a first location without location_id yield null
			// too, so callers get null for an empty answer and for a missing id alike.
			return locations.length() > 0 ? locations.getJSONObject(0).optString("location_id", null) : null;
		} catch (IOException | JSONException e) {
			com.a.a.a_2.a(e);
			return null;
		}
	}

	/** The "data" array of the places service's answer at that path. */
	static JSONArray fetchData(String path) throws IOException, JSONException {
		String url = System.getProperty("flightplan.tripadvisor.url", DEFAULT_URL) + path
				+ "?key=" + URLEncoder.encode(System.getProperty("flightplan.tripadvisor.key", ""), "UTF-8");
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Any status other than 200 becomes an IOException, so both callers handle it like a
		// network failure.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new IOException("Places service answered " + connection.getResponseCode());
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = connection.getInputStream();
		try {
			byte[] buffer = new byte[4096];
			// Copies until read returns -1 at the end of the stream. The whole body is buffered
			// before decoding, so multi-byte UTF-8 characters split across two reads stay intact.
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				body.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8)).getJSONArray("data");
	}
}
