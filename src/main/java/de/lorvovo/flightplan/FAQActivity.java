/*
 * Shows the FAQ page and reports a screen view to analytics when created. Its only listener, the
 * back button, starts MainActivity.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class FAQActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		Button backButton = (Button) findViewById(R.id.faqBack);
		backButton.setOnClickListener(this);

		// Obtain the shared Tracker instance.
		FlightPlanTracker application = (FlightPlanTracker) getApplication();
		Tracker mTracker = application.getTracker();
		mTracker.a("FAQ");

		// Send a screen view.
		mTracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onClick(View v) {
		// Starts a new MainActivity rather than finishing this one, so the FAQ page stays on the
		// back stack.
		startActivity(new Intent(this, MainActivity.class));
	}
}
