/*
 * Shows the details and fleet of one airline. The user types into an auto-complete field and taps
 * start; onClick looks the text up through AirlineLookup and then fills the table, the website
 * button and a fleet list built in code. The field airline keeps the last match between clicks, so
 * the website button always opens the page of that airline. Suggestions for the field come from
 * AirportSearchIndex through setupAutoComplete, which folds the typed text to ASCII before each
 * query. Ads load and a screen hit is sent only when Google Play services report success.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import de.lorvovo.flightplan.data.AirlineLookup;
import de.lorvovo.flightplan.data.AirportSearchIndex;
import de.lorvovo.flightplan.model.Airline;
import de.lorvovo.flightplan.model.FleetEntry;

import java.io.IOException;
import java.text.Normalizer;

public class AirlineActivity extends Activity implements View.OnClickListener, AutoCompleteTextView.OnFocusChangeListener, AdapterView.OnItemClickListener{
    /**
     * Result of the last lookup in onClick, and null until a lookup finds something. It is not
     * reset when the typed text is too short or the lookup throws, so in those cases the previous
     * airline is shown again.
     */
    private Airline airline = null;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_airline);

        // The details table, the fleet panel and the website button all start hidden. They appear
        // only after a lookup in onClick returns an airline.
        findViewById(R.id.airlineTableLayout).setVisibility(View.GONE);
        findViewById(R.id.fleet).setVisibility(View.GONE);


		Button start = (Button) findViewById(R.id.imageButtonStart);
		start.setFocusable(true);
		start.setOnClickListener(this);

        Button website = (Button) findViewById(R.id.buttonWebpage);
        website.setOnClickListener(this);
        website.setVisibility(View.GONE);


        AutoCompleteTextView airlineText = (AutoCompleteTextView) findViewById(R.id.autoCompleteAirline);

        setupAutoComplete(R.id.autoCompleteAirline);

        airlineText.setOnFocusChangeListener(this);

		findViewById(R.id.seetingsMenuButton).setOnClickListener(this);

		// When Play services are missing, both the ad and the screen-view hit are skipped, and the
		// rest of the page works without them.
		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())== ConnectionResult.SUCCESS) {
			AdView mAdView = (AdView) findViewById(R.id.adView);

			AdRequest adRequest = new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);

			// Obtain the shared Tracker instance.
			FlightPlanTracker application = (FlightPlanTracker) getApplication();
			Tracker mTracker = application.getTracker();
			mTracker.a("Airline");

			// Send a screen view.
			mTracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}

    /**
     * Picking a suggestion needs no step here: the adapter's converter already writes the ICAO
     * column into the field, and the lookup waits for the start button.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only on gaining focus: the text is cleared, set back to black and the keyboard shown.
        if (v.getId() == R.id.autoCompleteAirline && hasFocus){
            AutoCompleteTextView edit = (AutoCompleteTextView) findViewById(R.id.autoCompleteAirline);
            edit.setText("");
            edit.setTextColor(Color.BLACK);
            edit.requestFocus();
            showKeyboard(edit);
        }
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imageButtonStart){
            AutoCompleteTextView edit = (AutoCompleteTextView) findViewById(R.id.autoCompleteAirline);
            // A lookup runs only for text longer than two characters. For example, "ab" skips the
            // lookup and keeps the old result, while "abc" is looked up.
            String name = edit.getText().toString();

            if (name != null && name.length() > 2){
                try {
                    // An IOException leaves airline as it was, so the branch below shows whatever
                    // was found before.
                    airline = AirlineLookup.getInstance(null, this).find(name);
                } catch (IOException e) {
                    com.a.a.a_2.a(e);
                }
            }

            // Each text view is overwritten from the new airline, so no value from an earlier
            // airline stays behind.
            if (airline != null){
                findViewById(R.id.airlineTableLayout).setVisibility(View.VISIBLE);
                TextView textView = (TextView) findViewById(R.id.airlinename);
                textView.setText(airline.getName());
                textView = (TextView) findViewById(R.id.airlinealias);
                textView.setText(airline.getAlias());
                textView = (TextView) findViewById(R.id.airlinecallsign);
                textView.setText(airline.getCallSign());
                textView = (TextView) findViewById(R.id.airlineiata);
                textView.setText(airline.getIata());
                textView = (TextView) findViewById(R.id.airlineicao);
                textView.setText(airline.getIcao());
                textView = (TextView) findViewById(R.id.airlinecountry);
                textView.setText(airline.getCountry());

                // The website button is shown only for a non-empty page address and is hidden
                // otherwise, so it never lingers from an earlier airline.
                if (airline.getWebpage() != null && airline.getWebpage().length() > 0){
                    findViewById(R.id.buttonWebpage).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.buttonWebpage).setVisibility(View.GONE);
                }

                // The fleet panel is rebuilt from scratch on each lookup. removeAllViews drops the
                // rows of any earlier airline before the header and one row per entry are added.
                if (airline.getFleet() != null && airline.getFleet().size() > 0){
                    findViewById(R.id.fleet).setVisibility(View.VISIBLE);


                    // A header row with a darker grey background sits above the entry rows.
                    TextView listTextView = new TextView(this);
                    listTextView.setText(getResources().getString(R.string.AirLineFleetHeader));
                    listTextView.setGravity(Gravity.LEFT);
                    listTextView.setBackgroundColor(Color.parseColor("#6E6E6E"));
                    listTextView.setTextColor(Color.BLACK);


                    ((LinearLayout)findViewById(R.id.fleet)).removeAllViews();
                    ((LinearLayout)findViewById(R.id.fleet)).addView(listTextView);



                    for (FleetEntry entry : airline.getFleet() ){


                        LinearLayout container = new LinearLayout(this);
                        container.setOrientation(LinearLayout.HORIZONTAL);
                        // Each entry becomes a horizontal row with a 5-pixel top margin. The
                        // margin is set through getLayoutParams after setLayoutParams, which
                        // returns the same params object just stored.
                        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        ((LinearLayout.LayoutParams)container.getLayoutParams()).setMargins(0, 5, 0, 0);


                        // The model column has a fixed width of 300 pixels. The registration
                        // column fills the rest of the row and is right-aligned, so the
                        // registrations line up at the right edge.
                        LinearLayout.LayoutParams modelParams = new LinearLayout.LayoutParams(300, LinearLayout.LayoutParams.MATCH_PARENT);

                        LinearLayout.LayoutParams registrationParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                        // The header's variable is reused for the model cell. The header was
                        // already added to the panel, so reassigning the variable does not change
                        // it.
                        listTextView = new TextView(this);
                        listTextView.setText(entry.getModel());
                        listTextView.setGravity(Gravity.LEFT);
                        listTextView.setBackgroundColor(Color.parseColor("#BBBBBB"));
                        listTextView.setTextColor(Color.BLACK);

                        listTextView.setLayoutParams(modelParams);

                        TextView registrationTextView = new TextView(this);
                        registrationTextView.setText(entry.getRegistration());
                        registrationTextView.setGravity(Gravity.RIGHT);
                        registrationTextView.setBackgroundColor(Color.parseColor("#BBBBBB"));
                        registrationTextView.setTextColor(Color.BLACK);

                        registrationTextView.setLayoutParams(registrationParams);



                        container.addView(listTextView);
                        container.addView(registrationTextView);






                        ((LinearLayout)findViewById(R.id.fleet)).addView(container);
                    }
                } else {
                    // With no fleet, the panel is both hidden and emptied, so the rows of the
                    // previous airline do not stay in the layout.
                    findViewById(R.id.fleet).setVisibility(View.GONE);
                    ((LinearLayout)findViewById(R.id.fleet)).removeAllViews();
                }
            } else {
                // A lookup that found nothing hides the panels of an earlier airline.
                findViewById(R.id.airlineTableLayout).setVisibility(View.GONE);
                findViewById(R.id.buttonWebpage).setVisibility(View.GONE);
                findViewById(R.id.fleet).setVisibility(View.GONE);
            }
		}
        // The website button does nothing until some lookup has succeeded. After that it sends a
        // hit and opens the current airline's page in WebViewActivity, with the extra "ad" set to
        // the string "true".
        if (v.getId() == R.id.buttonWebpage){
            if (airline == null){
                return;
            }
            FlightPlanTracker application = (FlightPlanTracker) getApplication();
            Tracker mTracker = application.getTracker();
            mTracker.a("AirlineWebpage");

            // Send a screen view.
            mTracker.send(new HitBuilders.AppViewBuilder().build());

            Intent webPageIntent = new Intent(this.getApplicationContext(), WebViewActivity.class);
            webPageIntent.putExtra("ad", "true");
            webPageIntent.putExtra("url", airline.getWebpage());
            startActivity(webPageIntent);
        }

		// The three id checks are independent ifs, but a view matches at most one id, so each
		// click runs one branch.
		if (v.getId() == R.id.seetingsMenuButton){
			DialogFragment dialog = new OptionsDialogFragment();
			dialog.show(getFragmentManager(), "options");
		}
	}

    /**
     * Requests the soft keyboard on the UI thread, once the view is attached. A null input manager
     * is skipped.
     */
    private void showKeyboard(final View view) {
        view.post(new Runnable()
        {
            public void run()
            {
                InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imgr != null) {
                    imgr.showSoftInput(view, 0);
                }
            }
        });
    }

    /**
     * Wires a cursor adapter to the field. Each query is answered by AirportSearchIndex, the
     * DISPLAY_TEXT column fills the dropdown row, and the ICAO column becomes the text placed in
     * the field when a row is picked. The adapter starts with no cursor, and the filter supplies a
     * new one for each typed text.
     */
    private void setupAutoComplete(int id) {
        final AutoCompleteTextView edit = (AutoCompleteTextView) findViewById(id);
        final String[] from = new String[] {"DISPLAY_TEXT"};
        int[] to = new int[] {R.id.textAutoComplete};
        SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.dropdown, null, from, to, 0);
        adapter.setCursorToStringConverter(new SimpleCursorAdapter.CursorToStringConverter()  {
            @Override
            public CharSequence convertToString(Cursor cursor)  {
                // getColumnIndexOrThrow throws IllegalArgumentException if the search cursor has
                // no ICAO column.
                return cursor.getString(cursor.getColumnIndexOrThrow("ICAO"));
            }
        });
        // The filter passes the application context to the search index. The filter's queries run
        // on a worker thread.
        final Context appContext = this.getApplicationContext();
        adapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence charSequence)  {

                Cursor cursor = null;
                // A null query yields a null cursor, which the adapter shows as no suggestions.
                if (charSequence != null){
                    String substring = charSequence.toString();
                    // German umlauts and ß are mapped first, because NFD plus ASCII stripping
                    // alone would delete ß entirely. For example, "Straße" becomes "Strasse" and
                    // "Düsseldorf" becomes "Dusseldorf".
                    substring = substring.replace("Ä", "A");
                    substring = substring.replace("Ö", "O");
                    substring = substring.replace("Ü", "U");
                    substring = substring.replace("ä", "a");
                    substring = substring.replace("ö", "o");
                    substring = substring.replace("ü", "u");
                    substring = substring.replace("ß", "ss");

                    // Other accented letters are split into a base letter plus a combining mark,
                    // and every non-ASCII character is then removed. For example, "São" becomes
                    // "Sao", while letters with no ASCII base, such as Greek, vanish.
                    substring = Normalizer.normalize(substring, Normalizer.Form.NFD);
                    substring = substring.replaceAll("[^\\p{ASCII}]", "");

                    try {
                        // An IOException leaves cursor null, so the dropdown shows nothing for
                        // that text.
                        cursor = AirportSearchIndex.getInstance(appContext).search(substring);
                    } catch (IOException e) {
                        com.a.a.a_2.a(e);
                    }
                }
                return cursor;
            }
        });
        edit.setAdapter(adapter);
    }
}
