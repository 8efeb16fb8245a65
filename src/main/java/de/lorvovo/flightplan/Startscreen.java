/*
 * Search screen whose layout depends on the "navigate" intent extra. "airport" and "routefa" show
 * one airport field, "route" shows origin and destination fields plus a swap button, and any other
 * value hides the origin field. Both fields autocomplete from an airport search index: the
 * dropdown shows DISPLAY_TEXT, and a pick inserts the IATA column. Picking a suggestion in the
 * origin field enables the start button. The start click resolves the typed codes through
 * AirportDatabase, then opens airport details, a RouteActivity for "routefa", or, for "route", a
 * RouteDetailsActivity with a route from RouteFinder. A code that cannot be found shows an error
 * dialog instead of navigating.
 */
package de.lorvovo.flightplan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FilterQueryProvider;
import android.widget.ImageButton;
import android.widget.SimpleCursorAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.lorvovo.flightplan.data.AirportDatabase;
import de.lorvovo.flightplan.data.AirportSearchIndex;
import de.lorvovo.flightplan.data.RouteFinder;
import de.lorvovo.flightplan.model.Airport;
import de.lorvovo.flightplan.model.Route;

import java.io.IOException;
import java.text.Normalizer;

public class Startscreen extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {

	/**
	 * Read once from the "navigate" extra and compared case-insensitively. It must be present,
	 * since onCreate calls equalsIgnoreCase on it directly.
	 */
	private String navigateMode;
	

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("MYTAG","Init Startcreen");
        setContentView(R.layout.activity_startscreen);
        navigateMode=getIntent().getStringExtra("navigate");
        
        AutoCompleteTextView textFrom = (AutoCompleteTextView) findViewById(R.id.autoCompleteAirport);
        // Each field gets its own adapter and filter, so the two dropdowns query the index
        // independently.
        setupAutoComplete(R.id.autoCompleteAirport);
        
        AutoCompleteTextView textTo = (AutoCompleteTextView) findViewById(R.id.autoCompleteDestAirport);
        setupAutoComplete(R.id.autoCompleteDestAirport);
        
        textFrom.setTextColor(Color.BLACK);
        textTo.setTextColor(Color.BLACK);
        
		findViewById(R.id.seetingsMenuButton).setOnClickListener(this);

        // Posted through the view, so the keyboard request runs after layout rather than during
        // onCreate.
        showKeyboard(textFrom);
        
        // All three modes need the origin field. Only these modes register the item-click listener
        // that enables the start button.
        if (navigateMode.equalsIgnoreCase("airport") || navigateMode.equalsIgnoreCase("routefa") || navigateMode.equalsIgnoreCase("route")) {
            textFrom.setVisibility(View.VISIBLE);
		    textFrom.setOnClickListener(this);
		    textFrom.setOnItemClickListener(this);
	
        }
        else
            textFrom.setVisibility(View.GONE);

        // Route mode shows the destination field, the from/to labels and the swap button, and
        // hides the single-airport label. The else branch does the reverse.
        if (navigateMode.equalsIgnoreCase("route")) {
            textTo.setVisibility(View.VISIBLE);
    		textTo.setOnClickListener(this);
    		findViewById(R.id.startTextTo).setVisibility(View.VISIBLE);
    		findViewById(R.id.startTextFrom).setVisibility(View.VISIBLE);
    		findViewById(R.id.startTextFromAirport).setVisibility(View.GONE);
    		findViewById(R.id.button_switch).setVisibility(View.VISIBLE);

        }
        else {
	        textTo.setVisibility(View.GONE);
    		findViewById(R.id.startTextTo).setVisibility(View.GONE);
    		findViewById(R.id.startTextFrom).setVisibility(View.GONE);
    		findViewById(R.id.startTextFromAirport).setVisibility(View.VISIBLE);
    		findViewById(R.id.button_switch).setVisibility(View.GONE);

        }
		Button startButton = (Button) findViewById(R.id.imageButtonStart);
        startButton.setOnClickListener(this);
        // Stays disabled until a suggestion is picked in the origin field (onItemClick). Typing a
        // code by hand does not enable it.
        startButton.setEnabled(false);
        
    	((ImageButton) findViewById(R.id.button_switch)).setOnClickListener(this);

        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())==ConnectionResult.SUCCESS) {
        	AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            Tracker t = ((FlightPlanTracker)getApplicationContext()).getTracker();
    		t.a("Startscreen");
    		t.send(new HitBuilders.AppViewBuilder().build());
        }
        Log.d("MYTAG","Init Startcreen finished");       
    }

    /**
     * Each branch checks both the clicked id and the mode, so the start button's meaning depends
     * on navigateMode. An IOException from the lookups goes to the shared catch, after which the
     * click does nothing visible.
     */
    @Override
    @SuppressLint("CutPasteId")
	public void onClick(View v) {
    	try {
            if (v.getId() == R.id.imageButtonStart && navigateMode.equalsIgnoreCase("routefa")) {
                Intent intent = new Intent(getApplicationContext(), RouteActivity.class);
                // Holds the IATA code inserted by the autocomplete converter unless the user
                // edited it. A null from findAirport means no airport matched.
                String iata=((AutoCompleteTextView) findViewById(R.id.autoCompleteAirport)).getText().toString();
				Airport airport=AirportDatabase.getInstance(getResources().getAssets(),this).findAirport(iata);
				if (airport==null) {
					showErrorMessage(R.string.messageWrongEntry);
					return;
				}
                intent.putExtra("iata",iata);
				intent.putExtra("id",airport.getId());
                startActivity(intent);
            }
            
            if (v.getId() == R.id.imageButtonStart && navigateMode.equalsIgnoreCase("airport")) {
                Intent intent = new Intent(getApplicationContext(), AirportDetailsActivity.class);
                String iata=((AutoCompleteTextView) findViewById(R.id.autoCompleteAirport)).getText().toString();
				Airport airport=AirportDatabase.getInstance(getResources().getAssets(),this).findAirport(iata);
				if (airport==null) {
					showErrorMessage(R.string.messageWrongEntry);
					return;
				}
                intent.putExtra("airport",airport);
                startActivity(intent);
            }
            
            if (v.getId() == R.id.imageButtonStart && navigateMode.equalsIgnoreCase("route")) {
                Intent intent = new Intent(getApplicationContext(), RouteDetailsActivity.class);
                AutoCompleteTextView textOrig=(AutoCompleteTextView) findViewById(R.id.autoCompleteAirport);
                AutoCompleteTextView textDest=(AutoCompleteTextView) findViewById(R.id.autoCompleteDestAirport);
                
                String iataOrig=textOrig.getText().toString();
                String iataDest=textDest.getText().toString();
                // Either field empty ends the click without any dialog.
                if (iataOrig==null || iataOrig.length()<1 || iataDest==null  || iataDest.length()<1)
                	return;

                Airport origin=AirportDatabase.getInstance(getResources().getAssets(),this).findAirport(iataOrig);
                Airport destination=AirportDatabase.getInstance(getResources().getAssets(),this).findAirport(iataDest);
	   			 // Both codes must resolve to airports before a route is searched.
	   			 if (origin==null || destination==null) {
	   				showErrorMessage(R.string.messageWrongEntry);
	   				return;
	   			 }
	   		     RouteFinder routeFinder=RouteFinder.getInstance(this);
	   		     // The search uses the typed codes, not the resolved Airport objects. A null route
	   		     // means none exists and shows messagenoRoutes instead of opening the details
	   		     // screen.
	   		     Route route=routeFinder.findRoute(iataOrig, iataDest);
	   		     if (route!=null) {
	   		    	 intent.putExtra("route",route);
	   		    	 startActivity(intent);
	   		     }
	   		     else
	   		    	showErrorMessage(R.string.messagenoRoutes);

            }
            
            // Exchanges the text of the two fields. The start button's enabled state does not
            // change.
            if (v.getId()==R.id.button_switch && navigateMode.equalsIgnoreCase("route")) {
                AutoCompleteTextView textOrig=(AutoCompleteTextView) findViewById(R.id.autoCompleteAirport);
                AutoCompleteTextView textDest=(AutoCompleteTextView) findViewById(R.id.autoCompleteDestAirport);
                
                String temp=textOrig.getText().toString();
                textOrig.setText(textDest.getText());
                textDest.setText(temp);
            }

            if (v.getId()==R.id.seetingsMenuButton) {
        		DialogFragment newFragment = new OptionsDialogFragment();
        		newFragment.show(getFragmentManager(), "options");
        	}
    	} catch (IOException e) {
    		com.a.a.a_2.a(e);
    	}

    }
    
    /**
     * Same modal alert as in RouteDetailsActivity: it cannot be cancelled, and only OK closes it.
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

    /**
     * Checked again on every resume, so a missing or outdated Play services install prompts the
     * user each time the screen returns.
     */
    @Override
    protected void onResume() {
    	super.onResume();
	  	if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())!=ConnectionResult.SUCCESS) {
	        // Null where the error can't be resolved by the user.
	        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()), this, 0);
	        if (dialog != null)
	        	dialog.show();
	  	}
	  	

    }
    
    private void showKeyboard(final View view) {
    	// Requests the soft keyboard for the view on the UI thread, once the view is attached
    	view.post(new Runnable(){
			@Override
			public void run() {
	            InputMethodManager imm = (InputMethodManager) Startscreen.this.getSystemService(Context.INPUT_METHOD_SERVICE);
	            if (imm!=null)
	                imm.showSoftInput(view, 0);
				
			}});

    }

	/**
	 * Any pick enables the start button, and nothing disables it again, even if the text is later
	 * cleared.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Button startButton=(Button) findViewById(R.id.imageButtonStart);
		startButton.setEnabled(true);
		
	}
	
	/**
	 * The adapter starts with no cursor. Each filter run passes the typed text to the query
	 * provider, which returns a new cursor from AirportSearchIndex that the adapter then shows.
	 */
	private void setupAutoComplete(int id) {
        final AutoCompleteTextView text = (AutoCompleteTextView) findViewById(id);
        

     // Dropdown adapter showing the DISPLAY_TEXT column of the airport search results
        String[] from = new String[] {"DISPLAY_TEXT"};
        int[] to = new int[] { R.id.textAutoComplete };

        SimpleCursorAdapter adapter =
            new SimpleCursorAdapter(this, R.layout.dropdown, null,
                                    from, to, 0);
        
        // When a suggestion is picked, the field is filled with the row's IATA column, not the
        // displayed text. getColumnIndexOrThrow throws IllegalArgumentException if the cursor
        // lacks that column.
        adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter() {
            public CharSequence convertToString(Cursor cursor) {
                final int columnIndex = cursor.getColumnIndexOrThrow("IATA");
                return cursor.getString(columnIndex);
            }
        });
        
        // The filter callback captures the application context instead of the activity.
        final Context context=this.getApplicationContext();
        
        adapter.setFilterQueryProvider(new FilterQueryProvider() {
			
			@Override
			public Cursor runQuery(CharSequence sequence) {
				// German umlauts become base letters, and ß, which has no Unicode decomposition,
				// becomes "ss". NFD then splits other accented letters into a base letter and a
				// combining mark, and the non-ASCII filter drops the marks. Examples: "Zürich"
				// becomes "Zurich" and "São" becomes "Sao".
				String normalized = Normalizer.normalize(sequence.toString().replace("Ä","A").replace("Ö","O").replace("Ü","U").replace("ä","a").replace("ö","o").replace("ü","u").replace("ß","ss"), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
				// If the search throws IOException, the provider returns a null cursor, so the
				// dropdown has no rows.
				Cursor cursor=null;
				try {
					cursor=AirportSearchIndex.getInstance(context).search(normalized);
				} catch (IOException e) {
					com.a.a.a_2.a(e);
				}				
				return cursor;
			}
		});

        text.setAdapter(adapter);
        
        
	}

}
