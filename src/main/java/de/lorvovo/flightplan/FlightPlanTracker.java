/*
 * Application class that keeps a static copy of the application context for code that has none,
 * and creates analytics trackers for the activities.
 */
package de.lorvovo.flightplan;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class FlightPlanTracker extends Application{

    private String trackingId = "UA-00000000-0";
    private static Context appContext;

    /**
     * Each call asks GoogleAnalytics for a new Tracker with the same ID. The synchronized keyword
     * serialises concurrent callers.
     */
    synchronized Tracker getTracker() {
        return GoogleAnalytics.getInstance(this).newTracker(trackingId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    /**
     * Returns null until the application's onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }
}
