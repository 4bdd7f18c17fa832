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

	private GoogleMap mMap;
	LatLng position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapview);
		TextView dis = (TextView) findViewById(R.id.dis);
		dis.setText(getIntent().getStringExtra("ADDRESS").trim());
		position = new LatLng(Double.parseDouble(getIntent().getStringExtra("LAT")),
				Double.parseDouble(getIntent().getStringExtra("LANG")));
		setUpMapIfNeeded();
	}

	private void setUpMapIfNeeded() {
		if (mMap == null) {
			mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, (float) 15.0));
			mMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
		}
	}
}
