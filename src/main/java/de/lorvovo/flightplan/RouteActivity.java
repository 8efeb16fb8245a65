/*
 * Shows the routes from one airport as a list and on a map. onCreate finds the airport by the IATA
 * extra and starts a loader that reads the routes for the id extra, while the map arrives
 * separately through onMapReady. Either one may come first, so showRoutes draws lines and markers
 * only once the map exists, and onMapReady replays routes that arrived earlier. Tapping a list row
 * opens that route's details, and tapping a marker's info window opens the details of the airport
 * looked up from the marker's string.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import de.lorvovo.flightplan.data.AirportDatabase;
import de.lorvovo.flightplan.model.Airport;
import de.lorvovo.flightplan.model.Route;
import de.lorvovo.flightplan.model.RouteAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RouteActivity extends Activity implements LoaderManager.LoaderCallbacks, AdapterView.OnItemClickListener, GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {

	// Google Map
	private GoogleMap map;

	private Airport airport;

	/**
	 * This id is passed to RouteLoader. The IATA code is used only to find airport.
	 */
	private String airportId;

	// The routes last shown, drawn by onMapReady when they come before the map.
	private List<Route> loadedRoutes;
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_route);
		String iata = getIntent().getStringExtra("iata");
		airportId = getIntent().getStringExtra("id");

		try {
			airport = AirportDatabase.getInstance(getAssets(), this).findAirport(iata);
		} catch (IOException e) {
			com.a.a.a_2.a(e);
		}
		// forceLoad starts loading at once, and the results reach showRoutes through
		// onLoadFinished.
		getLoaderManager().initLoader(0, null, this).forceLoad();


		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(Double.valueOf(airport.getLatitude()), Double.valueOf(airport.getLongitude()))).a(4.0F).build();
		MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())== ConnectionResult.SUCCESS) {
			AdView mAdView = (AdView) findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder()
					.build();

			mAdView.loadAd(adRequest);
			FlightPlanTracker application = (FlightPlanTracker) getApplication();
			Tracker mTracker = application.getTracker();

			mTracker.a("Route");

			// Send a screen view.
			mTracker.send(new HitBuilders.AppViewBuilder().build());
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent detailIntent = new Intent(getApplicationContext(), RouteDetailsActivity.class);
		// The Route is taken from the adapter by position, so it matches the row the list shows.
		Route route = ((RouteAdapter) parent.getAdapter()).getItem(position);
		detailIntent.putExtra("route", route);
		startActivity(detailIntent);
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// The first three characters of the marker's string are used as the IATA code. A string
		// shorter than three characters throws StringIndexOutOfBoundsException.
		String iata = marker.a().substring(0,3);
		Airport airport = null;
		try {
			airport = AirportDatabase.getInstance(null, this).findAirport(iata);
			Intent detailIntent = new Intent(getApplicationContext(), AirportDetailsActivity.class);
			detailIntent.putExtra("airport", airport);
			startActivity(detailIntent);
		} catch (IOException e) {
			// On a lookup error nothing opens; the stack trace is only printed.
			e.printStackTrace();
		}
	}

	@Override
	public Loader<List<Route>> onCreateLoader(int id, Bundle bundle) {
		return new RouteLoader(this,
				getResources().getAssets(), airportId);
	}

	@Override
	public void onLoadFinished(Loader loader, Object o) {
		// This is an unchecked cast: the raw callbacks hand back whatever RouteLoader produced.
		List<Route> data = (List<Route>) o;
		showRoutes(loader, data);
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	public void showRoutes(Loader<List<Route>> loader, List<Route> routes) {
		loadedRoutes = routes;
		ListView listView = (ListView) findViewById(R.id.listRoutes);

		// The adapter gets its own copy of the list, so changes to the adapter's list do not touch
		// routes, which is iterated below.
		List<Route> routesCopy = new ArrayList<Route>(routes);

		RouteAdapter adapter = new RouteAdapter(this,
				R.layout.listrow, routesCopy);

		listView.setAdapter(adapter);

		listView.setSelection(0);

		// Clicking on list item
		listView.setOnItemClickListener(this);

		// The lines and markers wait for the map.
		if (map == null) {
			return;
		}

		// Each route adds one blue line from its destination to this airport and one azure marker
		// at the destination.
		for (Route route : routes){
			map.addPolyline(new PolylineOptions()
					.add(new LatLng(Double.valueOf(route.getDestination().getLatitude()), Double.valueOf(route.getDestination().getLongitude())), new LatLng(Double.valueOf(airport.getLatitude()), Double.valueOf(airport.getLongitude())))
					.a(1.0F)
					.color(Color.BLUE));


			map.addMarker(new MarkerOptions()
					.position(new LatLng(Double.valueOf(route.getDestination().getLatitude()), Double.valueOf(route.getDestination().getLongitude())))

					.a(route.getDestination().getIata() + ", " + route.getDestination().getName())

					.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
			.a(0.5f)

			);
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		// The origin marker is added first, and then the camera is centred on the same position.
		map.addMarker(new MarkerOptions()

				.position(new LatLng(Double.valueOf(airport.getLatitude()), Double.valueOf(airport.getLongitude())))

				.a(airport.getIata() + ", " + airport.getCity()));

		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(Double.valueOf(airport.getLatitude()), Double.valueOf(airport.getLongitude()))).a(4.0F).build();

		map.a(CameraUpdateFactory.newCameraPosition(cameraPosition));

		// Clicks on a marker's info window are routed to onInfoWindowClick.
		map.setOnInfoWindowClickListener(this);

		if (loadedRoutes != null) {
			// Passes null as the loader, since showRoutes never reads that argument.
			showRoutes(null, loadedRoutes);
		}
	}
}
