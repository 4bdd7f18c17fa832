// Stand-in for Google Play Services (com.google.android.gms.maps.model.BitmapDescriptor).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
