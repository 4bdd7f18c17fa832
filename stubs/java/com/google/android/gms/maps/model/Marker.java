// Stand-in for Google Play Services (com.google.android.gms.maps.model.Marker).
package com.google.android.gms.maps.model;

public final class Marker {

	private final String id;
	private final MarkerOptions options;

	public Marker(String id, MarkerOptions options) {
		this.id = id;
		this.options = options;
	}

	public String getId() {
		return id;
	}

	/**
	 * Reads the options object each time, so later changes to it show here, unlike a Play Services
	 * marker.
	 */
	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}
}
