// Stand-in for Google Play Services (com.google.android.gms.maps.model.Marker).
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {

	private final GoogleMap map;
	private final String id;
	private final MarkerOptions options;

	public Marker(GoogleMap map, String id, MarkerOptions options) {
		this.map = map;
		this.id = id;
		this.options = options;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}

	public BitmapDescriptor getIcon() {
		return options.getIcon();
	}

	// asks the map's InfoWindowAdapter for the window, as the real map does when a marker is tapped
	public void showInfoWindow() {
		if (map.getInfoWindowAdapter() != null && map.getInfoWindowAdapter().getInfoWindow(this) == null)
			map.getInfoWindowAdapter().getInfoContents(this);
	}
}
