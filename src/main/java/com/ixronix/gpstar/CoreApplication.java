/*
 * Application subclass that hands out Google Analytics trackers.
 */
package com.ixronix.gpstar;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class CoreApplication extends Application {

    int numRunningActivities;

    /**
     * Builds a new Tracker from the given configuration resource on every call.
     */
    public synchronized Tracker getTracker(int trackerId) {
    	GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        return analytics.newTracker(trackerId);
    }
}
