/*
 * Shows a destination and the user on a map and draws the driving route between them. The caller
 * sets the static desLat, desLon, detail and dates before starting the screen; onCreate parses the
 * destination, asks myLocation for the user's position and sets up the map only when one is found.
 * setUpMap adds both markers, destination first, centres on the destination and hands the route to
 * GMapV2Direction, which fills dis with the distance.
 */
package com.ixronix.gpstar;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class Map extends CustomWindow_F {

	public static String dates = "";
	public static String detail = "";
	public static String imgs = "";
	public static String desLat = "";
	public static String desLon = "";

	private GoogleMap mMap;
	LatLng position, myPosition;
	TextView dis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);
		dis = (TextView) findViewById(R.id.dis);

		// desLat and desLon must hold numbers by now; the empty defaults would make parseDouble
		// throw.
		position = new LatLng(Double.parseDouble(desLat), Double.parseDouble(desLon));
		myPosition = myLocation();
		// Without a position the map is left with no markers and no route.
		if (myPosition != null)
			setUpMapIfNeeded();
	}

	// the user's position from GPSTracker; Map_noti is handed it instead
	LatLng myLocation() {
		GPSTracker gps = new GPSTracker(this);
		if (gps.canGetLocation()) {
			// A zero latitude or a zero longitude counts as no position yet.
			if (gps.getLatitude() != 0 && gps.getLongitude() != 0)
				return new LatLng(gps.getLatitude(), gps.getLongitude());
			showToast("Your device couldn't find out your current GPS location. Please try again"); // on, but no position found yet
			return null;
		}
		// When location can't be got at all, GPSTracker offers the settings screen instead.
		gps.showSettingsAlert();
		return null;
	}

	public void setUpMapIfNeeded() {
		// Once mMap is set, later calls do nothing, so the markers and route are not added twice.
		if (mMap == null) {
			mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			if (mMap != null)
				setUpMap();
		}
	}

	private void setUpMap() {
		mMap.addMarker(new MarkerOptions().position(position).title(detail).snippet(dates)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
		mMap.addMarker(new MarkerOptions().position(myPosition).title("You are here")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.cmarker)));
		mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 12));
		new GMapV2Direction().showRoute(this, mMap, myPosition, position, dis, new Runnable() {
			public void run() {
				showToast("Connectivity Problem. Please Check your internet connection.");
			}
		});
	}

}
