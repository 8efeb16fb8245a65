/*
 * Shows one flight route: a map with origin and destination markers joined by a line, and a list
 * of flights filled by a background loader. The Route arrives as a serializable intent extra, and
 * onCreate starts the first load through loadRoute. onLoadFinished passes the result to
 * onRouteLoaded, which replaces the shared route field and shows one of three things: a live
 * flight list, an offline segment list or a no-flights header. The swap button reverses origin and
 * destination on that same field and reloads, and the booking button opens a dialog only for a
 * valid route. Marker positions are fixed in onCreate, so the map drawn in onMapReady reflects the
 * route as first received.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import de.lorvovo.flightplan.data.AirportDatabase;
import de.lorvovo.flightplan.model.Airport;
import de.lorvovo.flightplan.model.FlightListAdapter;
import de.lorvovo.flightplan.model.OfflineSegmentAdapter;
import de.lorvovo.flightplan.model.Route;

import java.io.IOException;

public class RouteDetailsActivity extends Activity implements LoaderManager.LoaderCallbacks<Route>,View.OnClickListener,GoogleMap.OnInfoWindowClickListener,OnMapReadyCallback{
    private ProgressDialog progressDialog;
    private GoogleMap map;
    /**
     * Parsed once in onCreate from the route's latitude and longitude strings with Double.valueOf,
     * so a non-numeric value throws NumberFormatException there. The swap button does not
     * recompute them.
     */
    private LatLng originLatLng,destinationLatLng;
	/**
	 * Shared by the loader, which receives it in onCreateLoader, and by the click handlers.
	 * onRouteLoaded replaces it with the loaded result, and the swap button changes it in place.
	 */
	Route route=null;
	private boolean loading=false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_details);
        // The caller must put a Route under the "route" key, as Startscreen does. Without it, the
        // coordinate lines below throw NullPointerException.
        route=(Route) getIntent().getSerializableExtra("route");

       	// Runs before the map is requested, so onCreateLoader builds its loader from the route
       	// taken from the intent.
       	loadRoute();
      
        originLatLng=new LatLng(Double.valueOf(route.getOrigin().getLatitude()),Double.valueOf(route.getOrigin().getLongitude()));
        destinationLatLng=new LatLng(Double.valueOf(route.getDestination().getLatitude()),Double.valueOf(route.getDestination().getLongitude()));
        
        Button bookRoutesButton=(Button) findViewById(R.id.bookRoutesButton);
        bookRoutesButton.setOnClickListener(this);
        
    	((ImageButton) findViewById(R.id.button_switch)).setOnClickListener(this);
		findViewById(R.id.seetingsMenuButton).setOnClickListener(this);
   
    	MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
    	// onMapReady is called later, after originLatLng and destinationLatLng have been set
    	// above.
    	mapFragment.getMapAsync(this);

     	// Ads and tracking run only when isGooglePlayServicesAvailable returns SUCCESS, meaning services
     	// are usable.
     	if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())==ConnectionResult.SUCCESS) {
     		AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            Tracker t = ((FlightPlanTracker)getApplication()).getTracker();
    		t.a("RouteDetails("+route.toString()+")");
    		t.send(new HitBuilders.AppViewBuilder().build());
     	}
        
    }
    
    @Override
	public void onInfoWindowClick(Marker marker) {
    	// The value read from the marker is cut to its first three characters and looked up as an
    	// airport code. A value shorter than three characters makes substring throw
    	// StringIndexOutOfBoundsException.
    	final String sourceCode=marker.a().substring(0,3);
    	try {
			// If the lookup throws IOException, the catch below handles it and no details screen
			// opens.
			Airport airport=AirportDatabase.getInstance(null,this).findAirport(sourceCode);
			
	    	Intent intent = new Intent(getApplicationContext(), AirportDetailsActivity.class);
	        intent.putExtra("airport",airport);
	        startActivity(intent); 
    	} catch (IOException e) {
    		com.a.a.a_2.a(e);
    	}
    	
	}
    /**
     * Dispatches on the clicked view's id. The three checks are independent, and only the one
     * matching the id takes effect.
     */
    @Override
	public void onClick(View v) {
    	if (v.getId()==R.id.seetingsMenuButton) {
    		DialogFragment newFragment = new OptionsDialogFragment();
    		newFragment.show(getFragmentManager(), "options");
    	}

    	// The swap edits the route in place and reloads it. Markers and the line already on the
    	// map stay as first drawn.
    	if (v.getId()==R.id.button_switch) {
    		if (route.isValid()) {
    			Airport temp=route.getOrigin();
    			route.setOrigin(route.getDestination());
    			route.setDestination(temp);
    			loadRoute();
    		}
    	}
    	
		if (v.getId()==R.id.bookRoutesButton) {
			// Only a valid route can be booked. An invalid one is reported to the tracker and an
			// error dialog is shown instead.
			if (route.isValid()) {
		        BookingDialogFragment bookingDialog = new BookingDialogFragment();
		        bookingDialog.setRoute(route);
		        bookingDialog.show(getFragmentManager(), "dialog");
			}
			else {
	    		Tracker t = ((FlightPlanTracker)getApplication()).getTracker();
	    		t.a("BOOKING INVALID SEG("+route.toString()+")");
	    		t.send(new HitBuilders.AppViewBuilder().build());
	    		showErrorMessage(R.string.messageErrorBooking);
			}
		}
		
	}
    
    /**
     * Shows an indeterminate spinner, then restarts loader 0. Destroying any existing loader first
     * makes initLoader build a new one through onCreateLoader with the current route, rather than
     * reuse the old loader holding the old route. forceLoad then asks the new loader to start
     * loading at once.
     */
    private void loadRoute() {
	   	progressDialog = new ProgressDialog(this);
	   	progressDialog.setIndeterminate(true);
	   	progressDialog.show();
	   	loading=true;
	   	final Loader<Route> loader=getLoaderManager().getLoader(0);
    	
	   	if (loader!=null) {
	   		getLoaderManager().destroyLoader(0);
	   	}
	   	getLoaderManager().initLoader(0,null,this).forceLoad();
    }

    @Override
    protected void onDestroy() {
        // A load still running, as on rotation, would leave its dialog's window behind.
        if (progressDialog!=null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public Loader<Route> onCreateLoader(int id, Bundle args) {
		// Each new loader captures the route as it is now, which is why loadRoute destroys the
		// previous loader first.
		return new RouteDetailsLoader(this,route,((FlightPlanTracker)getApplication()).getTracker());
    }

    @Override
	 public void onLoadFinished(Loader<Route> loader, Route data) {
        onRouteLoaded(loader,data);
    }
    
    /**
     * Ends the loading state, closes the spinner and adopts the loaded route before filling the
     * header, status label and list. Example: a result with an error and two offline segments
     * skips the first branch and shows the offline list with a red label.
     */
    public void onRouteLoaded(Loader<Route> loader, Route data) {
        loading=false;

    	if (progressDialog!=null)
    			progressDialog.dismiss();
        route=data;

            
            ListView list=(ListView) findViewById(R.id.listFlights);
            TextView headerView=(TextView) findViewById(R.id.routeDetailsHeader);
            TextView headerViewOnline=(TextView) findViewById(R.id.routeDetailsOnline);

            // Real-time display needs both no error and at least one flight. It shows the cities,
            // the distance in km and a green label.
            if (data.getError()==null && route.getFlights().size()>0)  {
        		Tracker t = ((FlightPlanTracker)getApplication()).getTracker();
        		t.a("R2RCall");
        		t.send(new HitBuilders.AppViewBuilder().build());
            	headerView.setText(data.getOrigin().getCity()+"-"+data.getDestination().getCity()+"("+data.getDistance()+" km)");
            	headerViewOnline.setText(getResources().getString(R.string.realTime));
            	headerViewOnline.setTextColor(Color.parseColor("#64FE2E"));
            	list.setAdapter(new FlightListAdapter(this,R.layout.flightlistrow,route.getFlights())); 
            }
           else {
	            // Reached when the load reported an error or returned no flights. Offline
	            // segments, if there are any, fill the list under a red offline label.
	            if (route!=null && route.getOfflineSegments()!=null && route.getOfflineSegments().size()>0) {
	        		Tracker t = ((FlightPlanTracker)getApplication()).getTracker();
	        		t.a("R2RError:"+route.getError().getMessage()+"|"+route.toString());
	        		t.send(new HitBuilders.AppViewBuilder().build());
	            	headerView.setText(data.getOrigin().getCity()+"-"+data.getDestination().getCity());
	            	headerViewOnline.setText(getResources().getString(R.string.offline));
	            	headerViewOnline.setTextColor(Color.parseColor("#FE2E2E"));

	            	list.setAdapter(new OfflineSegmentAdapter(this,R.layout.flightlistrow,route.getOfflineSegments()));
	            }
	            else {
	        		Tracker t = ((FlightPlanTracker)getApplication()).getTracker();
	        		t.a("NO FLIGHTS:"+route.toString());
	        		t.send(new HitBuilders.AppViewBuilder().build());
	            	// No adapter is set in this case, so the list keeps whatever it showed before.
	            	headerView.setText(data.getOrigin().getCity()+"-"+data.getDestination().getCity()+"("+getResources().getString(R.string.routedetails_noflights)+")");
	            }
            }

    }

    @Override
	public void onLoaderReset(Loader<Route> loader) {
    }
    
    /**
     * Builds a modal alert from a string resource. It cannot be cancelled, so only the OK button
     * closes it, and that button's handler does nothing more.
     */
    private void showErrorMessage(int messageID) {
   		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.messageTitle);
		builder.setMessage(messageID).setCancelable(false).setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
    }

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Adds the origin marker with the default icon and moves the camera onto the origin. It
		// then draws a blue line to the destination and adds the destination marker in azure, so
		// the two ends look different.
		map=googleMap;
	    MarkerOptions marker = new MarkerOptions().position(originLatLng).a(route.getOrigin().getIata()+", "+route.getOrigin().getCity());
        map.addMarker(marker);
        CameraPosition cameraPos = new CameraPosition.Builder().target(originLatLng).a(2.0F).build();
        map.a(CameraUpdateFactory.newCameraPosition(cameraPos));
        
        // The line's end points are parsed again from the current route rather than taken from the
        // fields set in onCreate.
        PolylineOptions polyline = new PolylineOptions()
        .add(new LatLng(Double.valueOf(route.getOrigin().getLatitude()),Double.valueOf(route.getOrigin().getLongitude())),
        		new LatLng(Double.valueOf(route.getDestination().getLatitude()),Double.valueOf(route.getDestination().getLongitude())))
        .a(1.0F)
        .color(Color.BLUE); 
        
        map.addPolyline(polyline);
        MarkerOptions markerDest = new MarkerOptions().position(destinationLatLng).a(route.getDestination().getIata()+", "+route.getDestination().getCity())
        		.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)).a(0.5f);
       // Registered last, once both markers exist, so tapping either marker's info window reaches
       // onInfoWindowClick.
       map.addMarker(markerDest);
       // Tapping a marker's info window opens that airport's details (see onInfoWindowClick).
       map.setOnInfoWindowClickListener(this);

	}


}
