// Stand-in for Google Play Services (com.google.android.gms.maps.model.MarkerOptions): keeps the position and title; icon and snippet are not drawn.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

	private LatLng position;
	private String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		return this;
	}

	LatLng getPosition() {
		return position;
	}

	String getTitle() {
		return title;
	}
}
