/*
 * Shows one place on a map from the starting intent's string extras: ADDRESS goes into the dis
 * text, trimmed, and LAT and LANG give the point, which the camera centres on at zoom 15 with one
 * marker.
 */
package com.ixronix.atm;

import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixronix.gpstar.CustomWindow_F;
import com.ixronix.gpstar.R;

public class Maap extends CustomWindow_F {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);
		TextView dis = (TextView) findViewById(R.id.dis);
		dis.setText(getIntent().getStringExtra("ADDRESS").trim());
		// Both extras must hold decimal numbers such as "23.79"; parseDouble throws on an absent
		// or non-numeric value.
		LatLng position = new LatLng(Double.parseDouble(getIntent().getStringExtra("LAT")),
				Double.parseDouble(getIntent().getStringExtra("LANG")));
		GoogleMap map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.0f));
		map.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
	}
}
