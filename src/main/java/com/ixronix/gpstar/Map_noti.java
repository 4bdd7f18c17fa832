package com.ixronix.gpstar;

import com.google.android.gms.maps.model.LatLng;

// Nearby-offer map: Map's screen, with the user's position handed over by NextActivity (it sets Map_noti.dates etc. on Map).
public class Map_noti extends Map {

	public static double curLat = 0.0;
	public static double curLon = 0.0;

	@Override
	LatLng myLocation() {
		return new LatLng(curLat, curLon);
	}

}
