/*
 * Reads the last known position once, in the constructor, and requests no updates, so the
 * coordinates never change afterwards. canGetLocation reports whether the GPS or network provider
 * was enabled. showSettingsAlert asks the user whether to open the system location settings, where
 * Cancel just closes the dialog.
 */
package com.ixronix.gpstar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

public class GPSTracker {

	private final Context mContext;
	/**
	 * True when either provider is enabled, even if neither one holds a stored fix.
	 */
	private boolean canGetLocation = false;
	/**
	 * Left at 0.0 when no provider has a fix, in which case canGetLocation may still return true.
	 */
	private double latitude;
	private double longitude;

	// the last known position, from GPS first, else from the network
	public GPSTracker(Context context) {
		this.mContext = context;
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		// With both providers off, canGetLocation stays false and the coordinates stay 0.0.
		if (isGPSEnabled || isNetworkEnabled) {
			this.canGetLocation = true;
			Location location = null;
			if (isGPSEnabled)
				location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location == null && isNetworkEnabled)
				location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		}
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean canGetLocation() {
		return this.canGetLocation;
	}

	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		alertDialog.setTitle("GPS settings");
		alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
		alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
}
