// Stand-in for Google Play Services (com.google.android.gms.analytics.Tracker): logs each hit and keeps it in GoogleAnalytics.hits.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	private final GoogleAnalytics analytics;
	public final int configResId;

	Tracker(GoogleAnalytics analytics, int configResId) {
		this.analytics = analytics;
		this.configResId = configResId;
	}

	public void send(Map<String, String> params) {
		Log.i("GAStandIn", params.toString());
		synchronized (analytics) {
			analytics.hits.add(params);
		}
	}
}
