/*
 * Shows the first police station in AppData.police: its name from the static name field, its
 * phone, its address and, when present, its e-mail. The map icon opens PoliceMap after a Google
 * Play services check, and the call icon dials the shown number. If the station list is null or
 * empty the screen closes at once, so every later line can read entry 0.
 */
package com.ixronix.police;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.ixronix.datastructure.Police_Details;
import com.ixronix.gpstar.AppData;
import com.ixronix.gpstar.CustomWindow1;
import com.ixronix.gpstar.GPSTracker;
import com.ixronix.gpstar.R;

public class PoliceDetails extends CustomWindow1{
	/**
	 * Static so other screens can set them before this activity starts; name is the station title
	 * shown here and in PoliceMap's info window.
	 */
	public static double latitude=0,longitude=0;
	public static String name="";
	RelativeLayout mainrelative,subrelative;
	GPSTracker gps;
	TextView callnumber;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.police_details_des);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Built here but shown only from the map icon's click, as a hint while the map screen
		// loads.
		Toast t = Toast.makeText(this, "Data is Loading, Please wait few seconds", Toast.LENGTH_LONG);
		t.setGravity(Gravity.CENTER, 0, 0);
		
		if (AppData.police == null || AppData.police.isEmpty()) { // no station found, or the app's process was gone meanwhile
			Toast.makeText(this, "Police Station Not Found", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		Police_Details dt=AppData.police.get(0);
		
		mainrelative=(RelativeLayout)findViewById(R.id.drelmain);
		subrelative=(RelativeLayout)findViewById(R.id.dsubrel);
		
		 TextView thananame=(TextView)findViewById(R.id.thananame);
		 TextView phonenumber=(TextView)findViewById(R.id.phonenumber);
		 TextView email=(TextView)findViewById(R.id.email);
		 TextView emailaddress=(TextView)findViewById(R.id.emailaddress);
		 TextView address =(TextView)findViewById(R.id.addressdetails);
		 callnumber=(TextView)findViewById(R.id.callnumber);
		 ImageView showmap=(ImageView)findViewById(R.id.detailsmap);
		 ImageView callnow =(ImageView)findViewById(R.id.call);
		 
		// A missing or empty e-mail hides both the label and the value, leaving no blank row.
		if(dt.getEmail()!=null&&!dt.getEmail().equals("")){
			emailaddress.setText(dt.getEmail());
		}else{email.setVisibility(View.GONE);emailaddress.setVisibility(View.GONE);}
		thananame.setText(name);
		phonenumber.setText(dt.getPhone());
		address.setText(dt.getAddress());
		callnumber.setText(dt.getPhone());
		// Without both coordinates the map icon is made invisible, and an invisible view gets no
		// clicks, so this screen opens PoliceMap only when both coordinate strings are non-empty.
		// INVISIBLE, unlike GONE, keeps the icon's space in the layout.
		if(dt.getLat()==null||dt.getLat().equals("")||dt.getLang()==null||dt.getLang().equals("")){
			showmap.setVisibility(View.INVISIBLE);
		}
		showmap.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			t.show();
			// Any result other than SUCCESS shows Play services' own error dialog with request
			// code 1 instead of opening the map.
			int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
				if (resultCode==ConnectionResult.SUCCESS){
					Intent m = new Intent(PoliceDetails.this,PoliceMap.class);
					startActivity(m);
				}else {
					GooglePlayServicesUtil.getErrorDialog(resultCode,PoliceDetails.this,1).show();
				}
				
			}
		});
		
		callnow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call at once rather than opening the dialer; the number
				// comes from callnumber, which holds the station's phone.
				Intent call = new Intent(Intent.ACTION_CALL);
				call.setData(Uri.parse("tel:"+callnumber.getText().toString()));
				PoliceDetails.this.startActivity(call);
			}
		});
	} 
	/**
	 * Adds a white vertical bar pinned to the bottom of mainrelative and lays subrelative out
	 * above it. The ABOVE rule finds the bar by the id 9870525, so that id must be set before the
	 * rule is built.
	 */
	private void getGoogleAdds() {

		LinearLayout ads = new LinearLayout(PoliceDetails.this);
		ads.setId(9870525);
		ads.setBackgroundColor(Color.WHITE);
		ads.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams adsParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		adsParam.setMargins(0, 0, 0, 0);
		adsParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		RelativeLayout.LayoutParams relParam = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

		relParam.addRule(RelativeLayout.ABOVE, ads.getId());

		mainrelative.addView(ads, adsParam);
		subrelative.setLayoutParams(relParam);
	}
	/**
	 * The lifecycle overrides below only call through to the superclass.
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
}
