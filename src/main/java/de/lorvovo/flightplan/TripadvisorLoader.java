/*
 * Queries the places service three times for one location id, once per path in PATHS. Each entry
 * of the returned data arrays becomes a TripadvisorItem tagged with the matching category. The
 * requests go through AirportDetailsLoader.fetchData, so address and key come from the same system
 * properties.
 */
package de.lorvovo.flightplan;

import android.content.AsyncTaskLoader;
import android.content.Context;

import de.lorvovo.flightplan.model.TripadvisorItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the attractions, hotels and restaurants of a location from the places service.
 */
public class TripadvisorLoader extends AsyncTaskLoader<List<TripadvisorItem>> {
	private static final String[] PATHS = {"attractions", "hotels", "restaurants"};
	/**
	 * Parallel to PATHS: the category at index i labels the items fetched from path i, so both
	 * arrays must keep the same length and order.
	 */
	private static final String[] CATEGORIES = {"attractions", "hotel", "restaurant"};

	private final String location;

	public TripadvisorLoader(Context context, String location) {
		super(context);
		this.location = location;
	}

	@Override
	public List<TripadvisorItem> loadInBackground() {
		List<TripadvisorItem> items = new ArrayList<TripadvisorItem>();
		try {
			for (int i = 0; i < PATHS.length; i++) {
				JSONArray data = AirportDetailsLoader.fetchData("/location/" + location + "/" + PATHS[i]);
				for (int j = 0; j < data.length(); j++) {
					JSONObject item = data.getJSONObject(j);
					// optString without a fallback gives an empty string for a missing field, so
					// an item never holds null texts.
					items.add(new TripadvisorItem(CATEGORIES[i], item.optString("name"), item.optString("description"), item.optString("web_url")));
				}
			}
		} catch (IOException | JSONException e) {
			// A failure skips the remaining paths, but the items of the paths already read are
			// still returned.
			com.a.a.a_2.a(e);
		}
		return items;
	}
}
