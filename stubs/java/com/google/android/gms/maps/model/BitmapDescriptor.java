// Stand-in for Google Play Services (com.google.android.gms.maps.model.BitmapDescriptor): the stand-in map draws no icons.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
