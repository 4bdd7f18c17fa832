// Stand-in for Google Play Services (com.google.android.gms.maps.CameraUpdate): the stand-in map has no camera to move.
package com.google.android.gms.maps;

public final class CameraUpdate {

	CameraUpdate() {
	}
}
