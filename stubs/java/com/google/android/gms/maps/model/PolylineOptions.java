// Stand-in for Google Play Services (com.google.android.gms.maps.model.PolylineOptions): keeps the points; width and colour are not drawn.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();

	public PolylineOptions add(LatLng point) {
		points.add(point);
		return this;
	}

	/**
	 * Width is ignored here, unlike Play Services, which keeps it.
	 */
	public PolylineOptions width(float width) {
		return this;
	}

	public PolylineOptions color(int color) {
		return this;
	}

	List<LatLng> getPoints() {
		return points;
	}
}
