// Stand-in for Google Play Services (com.google.android.gms.analytics.Tracker): logs each hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

	Tracker() {
	}

	public void send(Map<String, String> params) {
		Log.i("GAStandIn", params.toString());
	}
}
