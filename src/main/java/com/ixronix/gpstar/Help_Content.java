/*
 * Shows a help menu whose rows each fetch a text page from the server in a background task and
 * open a screen to display it. A tap stores a page code in call and starts AsyncLoadXMLFeed. The
 * task posts to tncLink with a page suffix and keeps the reply in the static result. On success it
 * hands the reply to the target screen through that screen's static msg, then starts the screen.
 * Replies beginning with "Error" show a warning toast instead. logo and dialog are inherited
 * through CustomWindow1.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import pelveto.xml.JSONParser;

public class Help_Content extends CustomWindow1{
	String dat ="";

	/**
	 * Selects the page to fetch and show: 1 learn, 2 terms, 3 privacy, and 0 once a page has
	 * opened. doInBackground and onPostExecute each read it when they run, not when the task was
	 * started.
	 */
	int call=0;
	/**
	 * Static, so it keeps the last fetched reply across instances of this screen.
	 */
	public static String result ="";

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{

		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_first);
		// Relaxes StrictMode's thread policy so disk and network calls on the main thread raise no
		// penalty. This applies to the whole thread, not only this screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) 
		{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);			
		}

		final  RelativeLayout learn=(RelativeLayout)findViewById(R.id.field1);
		final  RelativeLayout terms=(RelativeLayout)findViewById(R.id.field2);
		final  RelativeLayout privacy=(RelativeLayout)findViewById(R.id.field3);
		// Because the row is hidden, its listeners below get no taps while it stays GONE, so only
		// codes 1 and 2 can be chosen.
		privacy.setVisibility(View.GONE);
		
		learn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {					


				call=1;
				new AsyncLoadXMLFeed().execute();

			}

		
		});
		
		terms.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {					


				call=2;
				new AsyncLoadXMLFeed().execute();

			}

		
		});

		privacy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {					


				call=3;
				new AsyncLoadXMLFeed().execute();

			}

		
		});
		
		// Swaps the background on press and release to show a pressed state. Returning false lets
		// the click listener still receive the tap.
		learn.setOnTouchListener(new View.OnTouchListener() {

			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					learn.setBackgroundResource(R.drawable.tab_back_3);					
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					learn.setBackgroundResource(R.drawable.tab_back);
				}
				return false;
			}
		});
		
		terms.setOnTouchListener(new View.OnTouchListener() {

			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					terms.setBackgroundResource(R.drawable.tab_back_3);					
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					terms.setBackgroundResource(R.drawable.tab_back);
				}
				return false;
			}
			});

		privacy.setOnTouchListener(new View.OnTouchListener() {

			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if(event.getAction() == MotionEvent.ACTION_DOWN)
				{
					privacy.setBackgroundResource(R.drawable.tab_back_3);					
				}
				else if(event.getAction() == MotionEvent.ACTION_UP)
				{
					privacy.setBackgroundResource(R.drawable.tab_back);
				}
				return false;
			}
			});



		

		//**********Logo Section *************/
		logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent ii = new Intent(Help_Content.this,HomeScreen.class);
				Help_Content.this.overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
				startActivity(ii);
			}

		});


		
	}


	/**
	 * Paints every tab as unselected first, then repaints the current one, so only that tab ends
	 * with the darker color.
	 */
	public static void setTabColor(TabHost tabhost) {
		for(int i=0;i<tabhost.getTabWidget().getChildCount();i++)
		{
			tabhost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#CCCCCC")); //unselected
		}
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundColor(Color.parseColor("#AAAAAA")); // selected
	}


	@Override
	public void showToast(final String message) {

		// Posts to the UI thread so the toast can be requested from any thread.
		Help_Content.this.runOnUiThread(new Runnable() {
			@Override
			public void run()
			{
				Toast toast = new CustomToast().initiateToast(Help_Content.this, message, CustomToast.ToastType.warn);				toast.show();


			}
		});
	}


	@Override
	public void onStart() 
	{
		super.onStart();

	}

	@Override
	protected void onPause() 
	{
		super.onPause();

	}

	@Override
	protected void onRestart() 
	{
		super.onRestart();

	}

	@Override
	protected void onResume() 
	{
		super.onResume();

	}

	@Override
	protected void onStop() 
	{
		super.onStop();

	}
	@Override
	protected void onDestroy() 
	{

		super.onDestroy();

	}
	
	
	protected class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void>
	{	

		@Override
		protected void onPreExecute() 
		{
			

			// Runs on the UI thread before the request starts; onPostExecute dismisses it whatever
			// the outcome.
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {

			

			// With call at 0 no request is sent and result keeps its old value, which
			// onPostExecute then ignores because no branch matches.
			if(call==1)
				result = new JSONParser().requestPost(AppUrl.tncLink + "6", "");
			
			if(call==2)
				result = new JSONParser().requestPost(AppUrl.tncLink + "7", "");
			
			if(call==3)
				result = new JSONParser().requestPost(AppUrl.tncLink + "8", "");
			

			return null;
		}

		@Override
		protected void onPostExecute(Void params) 
		{

			dialog.dismiss();	
			
			if(call==1)
			{
				// An error reply leaves call unchanged; the next tap overwrites it anyway.
				if(result.startsWith("Error"))
				{

					showToast("Connectivity Problem. Please Check your internet connection.");
				}
				else
				{

					// The text reaches the target screen through its class's static msg, not
					// through the Intent, so it is set before startActivity.
					helpe_learn.msg=result;
					Intent ii = new Intent(Help_Content.this,helpe_learn.class);

					startActivity(ii);	
					overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
					call=0;

				}
			
			}
			
			if(call==2)
			{
				if(result.startsWith("Error"))
				{

					showToast("Connectivity Problem. Please Check your internet connection.");
				}
				else
				{

					help_tnc.msg=result;
					Intent ii = new Intent(Help_Content.this,help_tnc.class);

					startActivity(ii);	
					overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
					call=0;

				}
			
			}
			
			if(call==3)
			{
				if(result.startsWith("Error"))
				{

					showToast("Connectivity Problem. Please Check your internet connection.");
				}
				else
				{

					help_pp.msg=result;
					Intent ii = new Intent(Help_Content.this,help_pp.class);

					startActivity(ii);	
					overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
					call=0;

				}
			
			}
			
			
			
			
		}
	}


}
