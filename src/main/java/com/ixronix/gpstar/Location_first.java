/*
 * Shows the Location Finder menu with three tiles: Foody, ATM and Police Stations. Each tap logs
 * an analytics event. ATM and Police open their screens directly. Foody first runs
 * AsyncLoadXMLFeed, which fetches offers into AppData.foody_offer off the UI thread and then shows
 * a connectivity toast, a no-data screen or the offer list. Touch listeners swap each tile's
 * background while pressed, and Back returns to HomeScreen.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixronix.atm.ATM_Home;
import com.ixronix.foody.FoodyResturent;
import com.ixronix.foody.OfferActivity;
import com.ixronix.police.Police_Home;

import googleanalytics.MyTracked;

import java.util.ArrayList;

import pelveto.xml.JSON;

public class Location_first extends CustomWindow1
{    
	public static String result="";
	ArrayList<String>al=new ArrayList<String>();		
	ArrayList<String>al2=new ArrayList<String>();	
	ArrayList<String>al3=new ArrayList<String>();
	private String sCategory="";
	JSON jsonEngine=new JSON();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_first);
		
		// As on the home screen, StrictMode thread checks are lifted for this thread on API 9 and
		// later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy); 	
		} 

		RelativeLayout foody=(RelativeLayout)findViewById(R.id.field1);
		RelativeLayout atm=(RelativeLayout)findViewById(R.id.field2);
		RelativeLayout police=(RelativeLayout)findViewById(R.id.field3);

		foody.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				MyTracked.EventTracking(Location_first.this, "Location Finder", "Button Pressed", "Foody", R.xml.analytics);
				// A new task is built on every tap because an AsyncTask instance can be executed
				// only once.
				new AsyncLoadXMLFeed().execute();
			}
		});
		atm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyTracked.EventTracking(Location_first.this, "Location Finder", "Button Pressed", "ATM", R.xml.analytics);
				startActivity(new Intent(Location_first.this, ATM_Home.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			} 
		}); 
		police.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { 
				MyTracked.EventTracking(Location_first.this, "Location Finder", "Button Pressed", "Police Stations", R.xml.analytics);
				startActivity(new Intent(Location_first.this, Police_Home.class)); 
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			} 
		}); 
		// Pressed tiles show tab_back_3 and return to tab_back on release. Returning false lets
		// the click listeners above still receive the tap.
		foody.setOnTouchListener(new View.OnTouchListener() { 
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)  // pressed
				{ 
						foody.setBackgroundResource(R.drawable.tab_back_3);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)  // release
				{ 
					foody.setBackgroundResource(R.drawable.tab_back);
				}
				return false;
			} 
		});
		atm.setOnTouchListener(new View.OnTouchListener() { 
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if(event.getAction() == MotionEvent.ACTION_DOWN)  // pressed
						{ 
							atm.setBackgroundResource(R.drawable.tab_back_3);
						}
						else if(event.getAction() == MotionEvent.ACTION_UP)  // release
						{ 
							atm.setBackgroundResource(R.drawable.tab_back);
						}
						return false;
					} 
		});
		police.setOnTouchListener(new View.OnTouchListener() { 
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN)  // pressed
				{ 
					police.setBackgroundResource(R.drawable.tab_back_3);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)  // release
				{ 
					police.setBackgroundResource(R.drawable.tab_back);
				}
				return false;
			} 
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back explicitly opens a HomeScreen and finishes this activity instead of relying on the
		// back stack. The method returns false for every key, Back included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			startActivity(new Intent(Location_first.this, HomeScreen.class));
			overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			System.gc();
			finish();

		}

		return false;
	}


	/**
	 * onPreExecute and onPostExecute run on the UI thread around doInBackground. The dialog is
	 * therefore shown before the fetch and dismissed in each of the three outcomes.
	 */
	protected class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void>
	{
		@Override 
		protected void onPreExecute() 
		{
			dialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) 
		{
			// getOffer is called with an empty string. The result is stored in the shared AppData
			// field rather than passed along in an intent.
			AppData.foody_offer = new FoodyResturent().getOffer("");
			return null;
		}

		@Override
		protected void onPostExecute(Void params) 
		{
			// A null result is treated as a network failure, while an empty list counts as a
			// successful fetch that found no offers.
			if (AppData.foody_offer == null) {
				dialog.dismiss();
				showToast("Connectivity Problem. Please Check your internet connection.");
			} 
			else if (AppData.foody_offer.size() == 0) {
				// No_Data takes its title and message from static fields, so they are set before
				// its intent is started.
				No_Data.pagetitle = "Location";
				No_Data.msg = "No STAR OFFER Found!";
				Intent ii = new Intent(getApplicationContext(), No_Data.class);
				dialog.dismiss();
				startActivity(ii);
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			} else {
				Intent ii = new Intent(getApplicationContext(), OfferActivity.class);
				dialog.dismiss();
				startActivity(ii);
				overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
			}
		}
	}
	@Override
	public void showToast(final String message) {
		// runOnUiThread makes this callable from any thread; each call creates a new warn-type
		// toast.
		runOnUiThread(new Runnable() {
			public void run() {
				CustomToast customToast = new CustomToast();
				Toast toastMessage = customToast.initiateToast(Location_first.this,
						message, CustomToast.ToastType.warn);
				toastMessage.show();
			}
		});
	}
	
	/**
	 * These lifecycle overrides only delegate to the superclass; no state is saved or restored
	 * here.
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
