/*
 * Entry screen for deals with two tabs: a nearby tab that needs a location fix and an offers tab.
 * Each tab click sets call to 1 or 2 and runs AsyncLoadXMLFeed, whose background step parses the
 * matching feed into AppData.nearYou or AppData.offer. Its post step, on the UI thread, picks the
 * next screen from that result: a toast when it is null, No_Data when it is empty, otherwise
 * deal_Near or deal_offer. call is the only link between the click and the task's two steps, so it
 * must be set before execute. The back key returns to HomeScreen.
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

import googleanalytics.MyTracked;

import java.util.ArrayList;

import pelveto.xml.JSON;

public class deals_first extends CustomWindow1 {

	Thread tt;
	JSON jsonEngine = new JSON();

	ArrayList<String> al = new ArrayList<String>();
	ArrayList<String> al2 = new ArrayList<String>();
	ArrayList<String> al3 = new ArrayList<String>();
	private String sCategory = "";
	/**
	 * Selects the feed: 0 none, 1 nearby, 2 offers; it goes back to 0 only after a successful
	 * launch, so after a failure or an empty result it keeps the last tab's value.
	 */
	int call=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);


		setContentView(R.layout.deal_second);


		// On API 9 and above, permitAll lifts every StrictMode check in the main thread's policy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}


		final RelativeLayout nearby = (RelativeLayout)findViewById(R.id.field1);
		final RelativeLayout offers = (RelativeLayout)findViewById(R.id.field2);

		nearby.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				MyTracked.EventTracking(deals_first.this, "Deals for You", "Button Pressed", "Star Offers", R.xml.analytics);
				// create class object
				GPSTracker gps = new GPSTracker(deals_first.this);

				// check if GPS enabled
				if(gps.canGetLocation()){




					AppData.lat = gps.getLatitude();
					AppData.lon = gps.getLongitude();
					// A reading of 0 in either coordinate is treated as no fix yet, so the user is
					// asked to retry and no feed is loaded.
					if (AppData.lat == 0 || AppData.lon == 0) { // on, but no position found yet
						showToast("Your device couldn't find out your current GPS location. Please try again");
						return;
					}




					System.out.println("Test  "+AppData.lat+"   "+AppData.lon);

					call=1;



					// The coordinates are stored in AppData and call is set before execute,
					// because doInBackground reads call to choose the parser.
					new AsyncLoadXMLFeed().execute();


				}else{
					// can't get location
					// GPS or Network is not enabled
					// Ask user to enable GPS/network in settings
					gps.showSettingsAlert();
				}


			}

		});

		nearby.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Swaps the background on press and release; returning false leaves the event
				// unconsumed so the click listener above still fires.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					MyTracked.EventTracking(deals_first.this, "Deals for You", "Button Pressed", "Near You", R.xml.analytics); // once a touch


					 nearby.setBackgroundResource(R.drawable.tab_back_3);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {


					 nearby.setBackgroundResource(R.drawable.tab_back);
				}
				return false;
			}
		});

		offers.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {

				call=2;
				new AsyncLoadXMLFeed().execute();



			}

		});

		offers.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {


					 offers.setBackgroundResource(R.drawable.tab_back_3);
				}
				else if (event.getAction() == MotionEvent.ACTION_UP) {


					 offers.setBackgroundResource(R.drawable.tab_back);
				}
				return false;
			}
		});

	}

	@Override
	public void showToast(final String message) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Toast toast = new CustomToast().initiateToast(deals_first.this, message,CustomToast.ToastType.warn);
				toast.show();

			}
		});
	}




	protected class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {

			dialog.show();

		}

		@Override
		protected Void doInBackground(Void... params) {
			// download and parse the feed for the selected tab

			if(call==1){

			// A null result is stored as is; onPostExecute reads null as a connectivity failure.
			AppData.nearYou = jsonEngine.parseNear(AppUrl.promotion, getApplicationContext());

			}
			if(call==2){

			AppData.offer = jsonEngine.parseStarOffer("http://www.telecom.example/RSS/star.json?fullsite=yes");

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void rss) {







			// Example: for call 1 with a list of 3 outlets, the dialog is dismissed, deal_Near is
			// started and call returns to 0; with 0 outlets No_Data is shown and call stays 1.
			if(call==1){

				if(AppData.nearYou==null || AppData.nearYou.equals(null)){

					dialog.dismiss();

					showToast("Connectivity Problem. Please Check your internet connection.");
			    }
				else{

					if(AppData.nearYou.size()==0){


						dialog.dismiss();



					    // No_Data's static title and message are assigned before its Intent is
					    // started.
					    No_Data.pagetitle="Deals for you";

						No_Data.msg="No STAR Partner outlet is NEAR YOU!";

						Intent ii = new Intent(getApplicationContext(),No_Data.class);

				        startActivity(ii);
					    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

					}
					else{

							dialog.dismiss();
							startActivity(new Intent(deals_first.this,deal_Near.class));
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
							call=0;

						}

					}
		        }
			if(call==2){

				if(AppData.offer==null || AppData.offer.equals(null) ){

					dialog.dismiss();

                   showToast("Connectivity Problem. Please Check your internet connection.");
			    }
				else{

					if(AppData.offer.size()==0){


						dialog.dismiss();

                        No_Data.pagetitle="Deals for you";

						No_Data.msg="No STAR OFFER Found!";

						Intent ii = new Intent(getApplicationContext(),No_Data.class);

				        startActivity(ii);
					    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

					}
					else{

							dialog.dismiss();
							Intent ii = new Intent(getApplicationContext(),deal_offer.class);

					        startActivity(ii);
						    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
							call=0;




						}

					}
		        }
		}
	}




	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		   // Back opens HomeScreen and finishes this screen; every key returns false.
		   if (keyCode == KeyEvent.KEYCODE_BACK) {

			   startActivity(new Intent(deals_first.this,HomeScreen.class));
			 	overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			 	System.gc();


			 finish();

		 	}

		return false;
	}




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
