/*
 * Draws a map with two markers, the device's GPS position and the first station in AppData.police,
 * and asks GMapV2Direction to show the route between them, writing into the dis text view.
 * onCreate checks the station list, sets the custom title and reads the GPS fix. Only with a
 * non-zero fix does it build both positions and call setUpMapIfNeeded, which centres the camera,
 * places the markers through setUpMap and requests the route. The inner adapter fills one shared
 * info-window view from the station name in PoliceDetails and the station's address.
 */
package com.ixronix.police;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixronix.datastructure.Police_Details;
import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.GMapV2Direction;
import com.ixronix.gpstar.GPSTracker;
import com.ixronix.gpstar.R;

public class PoliceMap extends FragmentActivity{
	private GoogleMap mMap;
	Toast etoastInternet; // shown when the route can't be had
	GPSTracker gps; 
	double latitude,longitude;
	EditText searchinput;
	ImageView searchicon;
	Police_Details dtm;
	TextView dis;
	Context c=this;
    /**
     * myPosition is the device and position is the station; both stay null unless onCreate got a
     * non-zero GPS fix.
     */
    LatLng myPosition,position,markerposition;
    ImageView mainicon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppData.police == null || AppData.police.isEmpty()) { // no station found, or the app's process was gone meanwhile
			Toast.makeText(this, "Police Station Not Found", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		dtm = AppData.police.get(0);
	    // The custom title feature must be requested before setContentView, and its layout is set
	    // with setFeatureInt after it.
	    getWindow().requestFeature(Window.FEATURE_CUSTOM_TITLE);

		setContentView(R.layout.mapview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		dis=(TextView)findViewById(R.id.dis);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			// Lifts all StrictMode thread rules for the UI thread on Gingerbread and later.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

			
	   gps = new GPSTracker(PoliceMap.this);

		if (gps.canGetLocation()) {

			latitude = gps.getLatitude();

			longitude = gps.getLongitude();

			// A coordinate of exactly 0.0 is taken as no fix: the alert's OK leaves the screen,
			// and the map is never set up.
			if (latitude == 0.00 || longitude == 0.00) {

				AlertDialog alert = new AlertDialog.Builder(PoliceMap.this).create();
				alert.setTitle("An Error Occured");
				alert.setMessage("Your device couldn't find out your current GPS location. Please try again");
				alert.setButton("OK", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {

						PoliceMap.this.onBackPressed();
						PoliceMap.this.finish();

					}
				});
				alert.show();

			} else {
				myPosition= new LatLng(latitude,longitude);
				// The station's coordinates are stored as strings, so "23.81", for example, parses
				// to 23.81.
				position=new LatLng(Double.parseDouble(dtm.getLat()),Double.parseDouble(dtm.getLang()));
				setUpMapIfNeeded();
			}

		} else {gps.showSettingsAlert();}
		
		etoastInternet = Toast.makeText(c,"Connectivity problem! Please check your internet connection.",Toast.LENGTH_LONG);
		final Toast datanotfound =Toast.makeText(c,"Police StationNot Found",Toast.LENGTH_LONG);
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		etoastInternet.setGravity(Gravity.CENTER, 0, 0);
		datanotfound.setGravity(Gravity.CENTER, 0, 0);
		
		System.out.println(position);
	}
	
	private void setUpMapIfNeeded() {
		// Does its work only while mMap is null, so once a map has been obtained, later calls do
		// nothing.
		if (mMap == null) {
			mMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			if (mMap == null) { // Google Play services has no map to give now
				return;
			}
			  // The camera jumps to the station at zoom 15, then animates out to zoom 14 over 2000
			  // ms.
			  mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
			 mMap.animateCamera(CameraUpdateFactory.zoomTo(14), 2000, null);
			 mMap.setInfoWindowAdapter(new MyInfoWindowAdapter());
			
			 mMap.setOnInfoWindowClickListener(new OnInfoWindowClickListener() {
				 @Override
				public void onInfoWindowClick(Marker arg0) {
			 }
			});

			if (mMap != null) {
			setUpMap();
			}
			// The route runs from the device to the station; the Runnable is the failure callback
			// and shows the connectivity toast.
			new GMapV2Direction().showRoute(this, mMap, myPosition, position, dis, new Runnable() {
				public void run() {
					etoastInternet.show();
				}
			});
			
		}
	}
	private void setUpMap() {
		// The station marker is added before the device marker; the info-window adapter expects
		// the station as m0 and the device as m1, matching this order.
		MarkerOptions marker = new MarkerOptions().position(position).icon(
	             BitmapDescriptorFactory
	                 .fromResource(R.drawable.marker));
		
		MarkerOptions cmarker = new MarkerOptions().position(myPosition).icon(
	             BitmapDescriptorFactory
	                 .fromResource(R.drawable.cmarker));	 		          
		mMap.addMarker(marker);
		mMap.addMarker(cmarker);
	}
	/**
	 * These lifecycle overrides only call through to the superclass.
	 */
	@Override
    public void onStart() {
        super.onStart();
 
    }
 
    @Override
    protected void onPause() {
        super.onPause();
    }
 
    @Override
    protected void onRestart() {
        super.onRestart();
    }
 
    @Override
    protected void onResume() {
        super.onResume();
    }
 
    @Override
    protected void onStop() {
        super.onStop();
    }
 
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * One inflated view is reused for every marker, so each getInfoWindow call overwrites the text
     * left by the previous one; a marker with neither id would show the old text.
     */
    class MyInfoWindowAdapter implements InfoWindowAdapter {

	    private final View myContentsView;
	 
	    MyInfoWindowAdapter(){
	        myContentsView = getLayoutInflater().inflate(R.layout.infowindow, null);
	    }
	 
	    @Override
	    public View getInfoWindow(Marker marker) {
	    Log.e("MARKE ID",marker.getId());
	        TextView title = ((TextView) myContentsView.findViewById(R.id.title));
	        TextView address = ((TextView) myContentsView.findViewById(R.id.des));
            if(marker.getId().equals("m0")){
            title.setText(PoliceDetails.name);
            address.setText(dtm.getAddress());}
            if(marker.getId().equals("m1")){
            title.setText("You are here");
            address.setText("");}
           return myContentsView;
	    }

	    @Override
	    public View getInfoContents(Marker marker) {
	        return null;
	    }
	}
}
