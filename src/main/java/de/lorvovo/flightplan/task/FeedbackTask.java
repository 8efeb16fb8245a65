/*
 * Posts the first argument as UTF-8 plain text in the background and counts only a 200 answer as
 * success. onPostExecute runs on the main thread and closes the activity given to setActivity.
 * That activity must be set before execute, or a success throws NullPointerException.
 */
package de.lorvovo.flightplan.task;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends the feedback ("text,address") to the feedback service, whose address is the system
 * property flightplan.feedback.url. Once the service has taken it, the screen is closed; a failure
 * is reported and leaves the screen open.
 */
public class FeedbackTask extends AsyncTask<String, Void, Boolean> {
	/**
	 * Used when the system property for the feedback address is not set.
	 */
	static final String DEFAULT_URL = "http://localhost:8089/feedback";

	private Activity activity;

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(String... feedback) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("flightplan.feedback.url", DEFAULT_URL)).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
			// The body is written and the stream closed before getResponseCode, which sends the
			// request and waits for the answer.
			OutputStream out = connection.getOutputStream();
			try {
				out.write(feedback[0].getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("Feedback service answered " + connection.getResponseCode());
			}
			return true;
		} catch (IOException e) {
			com.a.a.a_2.a(e);
			// Any failure, including a non-200 status, gives false, which leaves the activity
			// open.
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean sent) {
		if (sent) {
			activity.finish();
		}
	}
}
