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

import com.ixronix.datastructure.PreferenceConnector;

import googleanalytics.MyTracked;

import java.util.ArrayList;

import pelveto.xml.JSON;
import pelveto.xml.JSONParser;

public class flexi_first extends CustomWindow1 {	

	/**
	 * Filled in doInBackground and read in onPostExecute; static, so it is shared by every
	 * instance.
	 */
	public static String result ="";
	ArrayList<String> al = new ArrayList<String>();
	ArrayList<String> al2 = new ArrayList<String>();
	ArrayList<String> al3 = new ArrayList<String>();
	private String sCategory = "";
	JSON jsonEngine = new JSON();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set Content View
		setContentView(R.layout.flexi_first);


		// Allow network calls on the main thread
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
		{
			// The thread policy belongs to the calling thread, so on the main thread it stays in
			// effect for later screens too.
			StrictMode.ThreadPolicy policy = new  StrictMode.ThreadPolicy.Builder().permitAll().build();  
			StrictMode.setThreadPolicy(policy);
		}

		//  Read ISSTAR and BADGE
		PreferenceConnector.readString(getApplicationContext(), "ISSTAR", null); 
		PreferenceConnector.readString(getApplicationContext(), "BADGE", null);

		//Bind Views
		final RelativeLayout recharge  = (RelativeLayout) findViewById(R.id.field1);
		final RelativeLayout travel    = (RelativeLayout) findViewById(R.id.field2);

		recharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MyTracked.EventTracking(flexi_first.this, "Shopping", "Button Pressed", "Online Recharge", R.xml.analytics);

				// Only the exact string "false" stops the flow; any other stored value goes on to
				// the terms request.
				String isComplete = PreferenceConnector.readString(getApplicationContext(), "ISCOMPLETE", null);


				// Check for User Profile Set the variables
				if(isComplete.equals("false")) {

					// The message, title and page title reach the alert screen only through static
					// fields, so they are set before startActivity.
					Alert_window.msg 	   =  "Your profile is not complete. Please complete your profile to register any event.";
					Alert_window.msgtitle  =  "INFORMATION";
					Alert_window.pagetitle =  "Shoping";

					startActivity(new Intent(flexi_first.this, Alert_window.class));
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

				}
				else {
				
				
					new AsyncLoadXMLFeed().execute(); 
				
			  }
			
		    }
		});

		travel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyTracked.EventTracking(flexi_first.this, "Shopping", "Button Pressed", "Travel Booking", R.xml.analytics);

				// Travel skips the profile check and passes its target page through a static field
				// rather than the Intent.
				Shopping.url = "http://www.booking.com/index.html?aid=YOUR_AFFILIATE_ID";
				startActivity(new Intent(flexi_first.this, Shopping.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
					
			}
		});

		// On Touch Event Changes
		recharge.setOnTouchListener(new View.OnTouchListener() {  
			@Override  
			public boolean onTouch(View v, MotionEvent event) { 

				// Only press and release change the background. Returning false leaves the event
				// unconsumed, so the click listener still fires.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					recharge.setBackgroundResource(R.drawable.tab_back_3);   
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) {
					recharge.setBackgroundResource(R.drawable.tab_back);   
				}
				return false;         
			}
		});

		travel.setOnTouchListener(new View.OnTouchListener() {  
			@Override  
			public boolean onTouch(View v, MotionEvent event) {                    
				// Same press feedback as the recharge tile.
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					travel.setBackgroundResource(R.drawable.tab_back_3);   
				}
				else if(event.getAction() == MotionEvent.ACTION_UP) {
					travel.setBackgroundResource(R.drawable.tab_back);   
				}
				return false;         
			}
		});
	}

	//Event Listener
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back to Home Screen
			startActivity(new Intent(this,HomeScreen.class)); 
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			System.gc();
			finish();
			break;
		default:
			break;
		}
		// Returns false for every key, reporting it as unhandled.
		return false;
	}

	@Override
	public void showToast(final String message) {
		runOnUiThread(new  Runnable() {
			@Override
			public void run() {
				Toast toast = new CustomToast().initiateToast(flexi_first.this,  message , CustomToast.ToastType.warn);
				toast.show();
			}
		});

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




	protected class AsyncLoadXMLFeed  extends AsyncTask<Void, Void, Void > 	{

		@Override
		protected void onPreExecute() 	{
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... param) 		{
			JSONParser jsonParser =new JSONParser();
			// Same terms endpoint as the event screen, with "5" appended instead of "2".
			result = jsonParser.requestPost(AppUrl.tncLink + "5", "");

			return null;
		}
		@Override
		protected void onPostExecute(Void param) 	{

			// A response starting with "Error" counts as a connection failure, and the user stays
			// on this screen.
			if(result.startsWith("Error")){
				dialog.dismiss();
				showToast("Connectivity Problem. Please Check your internet connection.");
			}
			else{

				dialog.dismiss();


				//Pass the data to the next activity
				flexi_TnC.msg = result;

				//Open the terms screen
				startActivity(new Intent(flexi_first.this, flexi_TnC.class)); 
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

				// Unlike the event details screen, this one finishes after opening the terms
				// screen, so it leaves the back stack.
				finish();

			}

		}
	}
}
