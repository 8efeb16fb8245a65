/*
 * Collects a feedback text and a sender address, and hands both to FeedbackTask when the send
 * button is tapped. Both fields must be non-empty; otherwise only a toast tells the user that
 * nothing was sent.
 */
package de.lorvovo.flightplan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.lorvovo.flightplan.task.FeedbackTask;

public class FeedbackActivity extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		Button sendButton = (Button) findViewById(R.id.feedBackSendButton);
		sendButton.setOnClickListener(this);

		// Obtain the shared Tracker instance.
		FlightPlanTracker application = (FlightPlanTracker) getApplication();
		Tracker mTracker = application.getTracker();
		mTracker.a("Feedback");

		// Send a screen view.
		mTracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public void onClick(View v) {
		if (v != null){
			EditText editText = (EditText) findViewById(R.id.FeedbackText);

			EditText mailSender = (EditText) findViewById(R.id.FeedbackEmail);

			// A new task is created for each click and is given this activity before it is
			// executed.
			FeedbackTask task = new FeedbackTask();
			task.setActivity(this);
			if (editText.getText() != null && editText.getText().toString().length() > 0 && mailSender != null && mailSender.getText().toString().length() > 0){
				task.execute(new String[] {editText.getText().toString() + "," + mailSender.getText().toString()});
				Toast toast = Toast.makeText(this, getResources().getString(R.string.feedBackSendNow) , Toast.LENGTH_SHORT);
				toast.show();
			} else {
				Toast toast = Toast.makeText(this, getResources().getString(R.string.feedBackSendNot), Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}
}
