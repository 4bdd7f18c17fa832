/*
 * Shows one upcoming event from static fields that other code fills before this screen starts, and
 * loads the event image with Picasso. Tapping submit posts a request to the terms link with "2"
 * appended, on a background task, while the inherited dialog is shown. A response starting with
 * "Error" shows a warning toast. Any other response is stored in event_TnC.msg before event_TnC is
 * opened, so that screen can read it.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import pelveto.xml.JSONParser;

public class event_upcoming_details extends CustomWindow1 implements AdapterView.OnItemSelectedListener {	

	/**
	 * Shared across instances; doInBackground writes the server response here and onPostExecute
	 * reads it back on the UI thread.
	 */
	public static String result ="";
	public static String id = "" ;
    public static String name = "";
    public static String desc  = "";
    public static String date  = "";
	public static String time   = "";
	public static String venue   = "";
	public static String image   = "";


    ArrayList<String> al = new ArrayList<String>();
    ArrayList<String> al2 = new ArrayList<String>();
    ArrayList<String> al3 = new ArrayList<String>();
    private String sCategory = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set Content View
		setContentView(R.layout.event_detail);

		//Retrive Views
		final TextView Ename  	 	  =(TextView)findViewById(R.id.eventName);
		TextView Edate  	 	  =(TextView)findViewById(R.id.eventdateTime);
		TextView Evenue  	 	  =(TextView)findViewById(R.id.eventVenue);
		TextView Edeatail    	  =(TextView)findViewById(R.id.eventDetail);
		ImageView Eimage    	  =(ImageView)findViewById(R.id.eventImage);
		ProgressBar bar = (ProgressBar) findViewById(R.id.progressBar1);
		TextView submit					=(TextView) findViewById(R.id.submitBtn);


		//Set the data
		Ename.setText(name);

		// Date and time are joined with a single space, so "12 May" and "7 PM" give "12 May 7 PM".
		Edate.setText(date + " " + time);
		Evenue.setText(venue);
		Edeatail.setText(desc);
		
		// The same loading drawable serves as placeholder while fetching and as the fallback if
		// the load fails.
		Picasso.with(this).load(image).placeholder(R.drawable.loading_1).error(R.drawable.loading_1).into(Eimage);
		
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					// An AsyncTask instance can run only once, so each tap builds a new one.
					new AsyncLoadXMLFeed().execute();
			}
		});

		

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Another interface callback
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back opens the event list as a new activity and finishes this one, instead of
			// returning through the back stack.
			startActivity(new Intent(this,event_upcoming.class)); 
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			System.gc();
			finish();
			break;

		default:
			break;
		}
		// Every key, including back, is reported as unhandled.
		return false;
	}

	@Override
	public void showToast(final String message) {
		// Wrapped in runOnUiThread so it can be called from any thread.
		runOnUiThread(new  Runnable() {
			@Override
			public void run() {
				Toast toast = new CustomToast().initiateToast(event_upcoming_details.this,  message , CustomToast.ToastType.warn);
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
			result = jsonParser.requestPost(AppUrl.tncLink + "2", "");

			
			return null;
		}
		@Override
		protected void onPostExecute(Void param) 	{

			// The dialog is dismissed on both branches before anything else happens.
			if(result.startsWith("Error")){
				dialog.dismiss();
				showToast("Connectivity Problem. Please Check your internet connection.");
			}
			else{
				
				dialog.dismiss();
	            
	            //Pass the data to the next activity
				 event_TnC.msg = result;

				 //Open the terms screen
				startActivity(new Intent(event_upcoming_details.this, event_TnC.class)); 
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				
			}
				
		}
	}

}
