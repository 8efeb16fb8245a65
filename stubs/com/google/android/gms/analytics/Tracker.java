// Stand-in for Google Analytics' Tracker (analytics service, not rebuilt): a(String) sets the
// screen name, send(Map) sends a hit, which is only logged.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    public void a(String screenName) {
        this.screenName = screenName;
    }

    /**
     * This stub only logs, while Google's Tracker sends the hit to Analytics.
     */
    public void send(Map<String, String> hit) {
        Log.d("Analytics", screenName + " " + hit);
    }
}
