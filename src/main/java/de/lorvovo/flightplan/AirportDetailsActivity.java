/*
 * Shows one airport passed in the intent extra "airport": its text fields, a map centred on it
 * with a marker, and buttons for routes, hotels, its website and a destination page. A loader
 * started in onCreate looks up a destination location in the background. onLoadFinished hands that
 * location to setDestination, which stores it and enables the destination button. The map arrives
 * separately through onMapReady, so both the loader result and the map are filled in after
 * onCreate returns. Ads load and a screen hit is sent only when Play services report success.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import de.lorvovo.flightplan.model.Airport;
import de.lorvovo.flightplan.util.HotelLinkBuilder;

public class AirportDetailsActivity extends Activity implements LoaderManager.LoaderCallbacks, View.OnClickListener, OnMapReadyCallback {
	/**
	 * Set in onMapReady and null before that.
	 */
	private GoogleMap map;
	private Airport airport;
	/**
	 * Location from the loader. It stays null until a non-empty result arrives, and the
	 * destination button stays disabled until then, so the TripadvisorActivity intent only carries
	 * a value that was set.
	 */
	private String destinationLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airport_details);


		Intent detailsIntent = getIntent();
		// Every later step, including onMapReady and the loader, dereferences airport without a
		// null check.
		airport = (Airport) detailsIntent.getSerializableExtra("airport");

		// Loader id 0. forceLoad starts the background load right away, and its result comes back
		// through onLoadFinished.
		getLoaderManager().initLoader(0, null, this).forceLoad();

		// For a null, blank or whitespace-only website, the button becomes invisible and gets no
		// listener, so it can neither be seen nor reach onClick. INVISIBLE still keeps its space
		// in the layout.
		if (airport.getWebsite() == null || airport.getWebsite().trim().equals("")){
			findViewById(R.id.airportWebPageButton).setVisibility(View.INVISIBLE);
		}  else {
			findViewById(R.id.airportWebPageButton).setVisibility(View.VISIBLE);
			findViewById(R.id.airportWebPageButton).setOnClickListener(this);
		}


		MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);


		TextView textView = (TextView) findViewById(R.id.airportname);
		textView.setText(airport.getName());
		textView = (TextView) findViewById(R.id.airportcity);
		textView.setText(airport.getCity());
		textView = (TextView) findViewById(R.id.airportiata);
		textView.setText(airport.getIata());
		textView = (TextView) findViewById(R.id.airporticao);
		textView.setText(airport.getIcao());
		textView = (TextView) findViewById(R.id.airportcountry);
		textView.setText(airport.getCountry());
		textView = (TextView) findViewById(R.id.airportaltitude);
		textView.setText(airport.getAltitude());
		textView = (TextView) findViewById(R.id.airportlongitude);
		textView.setText(airport.getLongitude());
		textView = (TextView) findViewById(R.id.airportlat);
		textView.setText(airport.getLatitude());

		Button routeButton = (Button) findViewById(R.id.airportDetailsRouteButton);
		routeButton.setOnClickListener(this);

		Button destinationButton = (Button) findViewById(R.id.airportDestinationDetailsButton);
		destinationButton.setOnClickListener(this);
		// The button stays disabled until setDestination receives a non-empty location.
		destinationButton.setEnabled(false);

		Button hotelButton = (Button) findViewById(R.id.airportDestinationHotelsButton);
		hotelButton.setOnClickListener(this);

		findViewById(R.id.seetingsMenuButton).setOnClickListener(this);

		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())== ConnectionResult.SUCCESS) {
			AdView mAdView = (AdView) findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);

			// Obtain the shared Tracker instance.
			FlightPlanTracker application = (FlightPlanTracker) getApplication();
			Tracker mTracker = application.getTracker();
			mTracker.a("AirportDetails");

			// Send a screen view.
			mTracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

	@Override
	public void onClick(View v) {

		// Passes both the IATA code and the airport id; RouteActivity uses the code to find the
		// airport and the id to load routes.
		if (v.getId() == R.id.airportDetailsRouteButton){
			Intent routeIntent = new Intent(getApplicationContext(), RouteActivity.class);
			routeIntent.putExtra("iata", airport.getIata());
			routeIntent.putExtra("id", airport.getId());
			startActivity(routeIntent);
		}

		if (v.getId() == R.id.airportDestinationDetailsButton){
			Intent tripAdvisorIntent = new Intent(getApplicationContext(), TripadvisorActivity.class);
			tripAdvisorIntent.putExtra("location", destinationLocation);
			startActivity(tripAdvisorIntent);
		}

		// The hotel page address is built from the whole airport object by HotelLinkBuilder. Like
		// the website page, it opens in WebViewActivity with the "ad" extra.
		if (v.getId() == R.id.airportDestinationHotelsButton){
				FlightPlanTracker application = (FlightPlanTracker) getApplication();
				Tracker mTracker = application.getTracker();
				mTracker.a("Hotels");

				// Send a screen view.
				mTracker.send(new HitBuilders.AppViewBuilder().build());

				Intent hotelActivityIntent = new Intent(this.getApplicationContext(), WebViewActivity.class);
				hotelActivityIntent.putExtra("ad", "true");
				hotelActivityIntent.putExtra("tracker", "HotelBooking");
				hotelActivityIntent.putExtra("url", HotelLinkBuilder.getInstance().buildUrl(airport));
				startActivity(hotelActivityIntent);
		}

		if (v.getId() == R.id.airportWebPageButton){
				FlightPlanTracker application = (FlightPlanTracker) getApplication();
				Tracker mTracker = application.getTracker();
				mTracker.a("AirportWebpage");

				// Send a screen view.
				mTracker.send(new HitBuilders.AppViewBuilder().build());

				Intent webPageIntent = new Intent(this.getApplicationContext(), WebViewActivity.class);
				webPageIntent.putExtra("ad", "true");
				webPageIntent.putExtra("url", airport.getWebsite());
				startActivity(webPageIntent);
		}

		if (v.getId() == R.id.seetingsMenuButton){
			DialogFragment dialog = new OptionsDialogFragment();
			dialog.show(getFragmentManager(), "options");
		}
	}

	@Override
	public Loader<String> onCreateLoader(int id, Bundle bundle) {
		// The loader is built with the airport already read from the intent, so onCreate must set
		// airport before initLoader runs.
		return new AirportDetailsLoader(this, airport);
	}

	@Override
	public void onLoadFinished(Loader loader, Object o) {
		setDestination(loader, (String) o);
	}

	@Override
	public void onLoaderReset(Loader loader) {

	}

	/**
	 * A null or empty result changes nothing: the button stays disabled and destinationLocation
	 * keeps its value.
	 */
	public void setDestination(Loader<String> loader, String location){
		if (location != null && location.length() > 0){
			destinationLocation = location;
			Button button = (Button) findViewById(R.id.airportDestinationDetailsButton);
			button.setEnabled(true);
		}
	}

	@Override
	public void onMapReady(GoogleMap map) {
		this.map = map;

		// Latitude and longitude are stored as strings and parsed with Double.valueOf. A
		// non-numeric value throws NumberFormatException here.
		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(new LatLng(Double.valueOf(airport.getLatitude()), Double.valueOf(airport.getLongitude()))).a(4.0F).build();


		// Adds a single marker at the airport's position.
		map.addMarker((new MarkerOptions()).position(new LatLng(Double.valueOf(airport.getLatitude()), Double.valueOf(airport.getLongitude()))).a(airport.getIata() + ", " + airport.getCity()));

		map.a(CameraUpdateFactory.newCameraPosition(cameraPosition));
	}
}
