/*
 * Shows the legal notice page. A screen view is reported only when Play services report success;
 * otherwise nothing is sent.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class ImpressumActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_impressum);

		if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext())== ConnectionResult.SUCCESS) {

			// Obtain the shared Tracker instance.
			FlightPlanTracker application = (FlightPlanTracker) getApplication();
			Tracker mTracker = application.getTracker();
			mTracker.a("Impressum");

			// Send a screen view.
			mTracker.send(new HitBuilders.AppViewBuilder().build());
		}
	}
}
