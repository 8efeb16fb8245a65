/*
 * Wires the five buttons of the launcher layout to one click handler. The settings button opens
 * OptionsDialogFragment and the airline button opens AirlineActivity. Every other button opens
 * Startscreen with a "navigate" extra that names the search to show.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher screen: one button for each way in, and the settings menu.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.buttonAirport).setOnClickListener(this);
		findViewById(R.id.buttonRoutesFrom).setOnClickListener(this);
		findViewById(R.id.buttonRoute).setOnClickListener(this);
		findViewById(R.id.buttonAirline).setOnClickListener(this);
		findViewById(R.id.seetingsMenuButton).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.seetingsMenuButton) {
			DialogFragment dialog = new OptionsDialogFragment();
			dialog.show(getFragmentManager(), "options");
		} else if (v.getId() == R.id.buttonAirline) {
			startActivity(new Intent(this, AirlineActivity.class));
		} else {
			Intent intent = new Intent(this, Startscreen.class);
			// Anything that is neither the airport button nor the routes-from button falls through
			// to "route". A new button registered in onCreate would therefore land here unless it
			// gets its own branch.
			intent.putExtra("navigate", v.getId() == R.id.buttonAirport ? "airport" : v.getId() == R.id.buttonRoutesFrom ? "routefa" : "route");
			startActivity(intent);
		}
	}
}
