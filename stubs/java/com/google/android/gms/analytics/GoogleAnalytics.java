// Stand-in for Google Play Services (com.google.android.gms.analytics.GoogleAnalytics): keeps the hits sent in this application.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;
	private final Context context;
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext())
			instance = new GoogleAnalytics(context.getApplicationContext());
		return instance;
	}

	public Tracker newTracker(int configResId) {
		return new Tracker(this, configResId);
	}
}
