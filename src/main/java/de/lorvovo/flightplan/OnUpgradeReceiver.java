/*
 * Rebuilds the airport search index on every broadcast this receiver gets, passing true to reload.
 * When an IOException occurs, the debug log line is skipped.
 */
package de.lorvovo.flightplan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import de.lorvovo.flightplan.data.AirportSearchIndex;

import java.io.IOException;

public class OnUpgradeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			AirportSearchIndex.reload(context, true);
			Log.d("DB", "Reloaded DB");
		} catch (IOException e) {
			com.a.a.a_2.a(e);
		}
	}
}
