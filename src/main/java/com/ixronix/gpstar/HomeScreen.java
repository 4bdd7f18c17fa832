/*
 * Builds the app's home menu. After loading the layout, it checks the stored profile-completion
 * flag: it either shows a warning screen or asks the server on a background thread and saves the
 * reply. It then registers for cloud messaging and, for STAR users, starts a repeating five-minute
 * broadcast alarm. Each of the six tiles gets a click listener that logs an analytics event and
 * opens a screen, and a touch listener that swaps the tile's background while it is pressed.
 * Services, Events and Deals are gated on the ISSTAR and BADGE preferences read once in onCreate.
 * Back and onDestroy both end the whole process.
 */
package com.ixronix.gpstar;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixronix.datastructure.PreferenceConnector;

import googleanalytics.MyTracked;

import java.util.Calendar;

import pelveto.xml.JSON;
import pelveto.xml.JSONParser;

public class HomeScreen extends CustomWindow1 {
	RelativeLayout main;
	Context c;
	JSON jsonEngine = new JSON();
	ListView list;
	RelativeLayout list1;
	String isComplete = "";
	/**
	 * Static, so other screens can see it. The service tile copies it into service_TnC.msg, and
	 * nothing in this class sets it beyond the empty default.
	 */
	public static String result = "";
	/**
	 * pendingIntent_test keeps the broadcast intent that the STAR alarm fires.
	 */
	private PendingIntent pendingIntent, pendingIntent_test;
	/**
	 * Holds the most recent service-loading worker; each tap on the service tile replaces it with
	 * a new thread.
	 */
	Thread tt;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// c is assigned before anything else so the profile thread below can still write
		// preferences through it after onCreate has returned.
		c = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage);
		Calendar cal = Calendar.getInstance();
		// On API 9 and later every StrictMode thread check is lifted for this thread, so disk or
		// network work on the UI thread is not flagged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// A failed read is treated like a missing value, the empty string, which sends the flow
		// into the server check below.
		try {
			isComplete = PreferenceConnector.readString(getApplicationContext(), "ISCOMPLETE", "");
		} catch (Exception e) {
			isComplete = "";
		}
		// Only the exact value "false" triggers the warning screen. The message and title travel
		// through allert2's static fields, so they must be set before the activity starts. Any
		// other non-empty value skips both branches.
		if (isComplete.equals("false")) {
			allert2.msg = "Your profile is not complete. Please complete your profile.";
			allert2.msgtitle = "INFORMATION";
			startActivity(new Intent(HomeScreen.this, allert2.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else if (isComplete.equals("")) {
			new Thread() { // over the network: the screen is not held up for it
				public void run() {
					// MSISDN defaults to null, so with no stored number the request body becomes
					// "MSISDN=null" through string concatenation.
					String MSDIN = PreferenceConnector.readString(getApplicationContext(), "MSISDN", null);
					String cc = new JSONParser().requestPost(AppUrl.profile_exist, "MSISDN=" + MSDIN);
					// The raw server reply becomes the new ISCOMPLETE value, so it decides which
					// branch above runs on later launches. For example, a reply of "false" shows
					// the warning screen next time.
					PreferenceConnector.writeString(c, "ISCOMPLETE", cc);
					jsonEngine.parseProfile(AppUrl.profile, c);
				}
			}.start();
		}
		CloudMessaging cloudMessaging = new CloudMessaging(HomeScreen.this);
		cloudMessaging.register();
		// One progress dialog is created per onCreate and shared with the service tile's worker
		// thread.
		final MyProgressDialog dialog = new MyProgressDialog(HomeScreen.this);
		RelativeLayout service = (RelativeLayout) findViewById(R.id.service);
		final ImageView serviceBack = (ImageView) service.findViewById(R.id.serviceBack);
		RelativeLayout event = (RelativeLayout) findViewById(R.id.event);
		final ImageView eventBack = (ImageView) event.findViewById(R.id.eventBack);
		RelativeLayout deals = (RelativeLayout) findViewById(R.id.deals);
		final ImageView dealsBack = (ImageView) deals.findViewById(R.id.dealsBack);
		RelativeLayout flexi = (RelativeLayout) findViewById(R.id.shoppingbtn);
		final ImageView flexiBack = (ImageView) flexi.findViewById(R.id.shoppingBack);
		RelativeLayout qrcode = (RelativeLayout) findViewById(R.id.trrrrrrrrr);
		final ImageView qrcodeBack = (ImageView) qrcode.findViewById(R.id.trrrrrrrrrBack);
		RelativeLayout location = (RelativeLayout) findViewById(R.id.locations);
		final ImageView locationBack = (ImageView) location.findViewById(R.id.locationsBack);
		// ISSTAR and BADGE are read once here and captured by the listeners. A change to either
		// takes effect only when this activity is created again.
		final String isStar = PreferenceConnector.readString(getApplicationContext(), "ISSTAR", "");
		final String badge = PreferenceConnector.readString(getApplicationContext(), "BADGE", "");
		// For STAR users a repeating RTC alarm fires now and then every 60 * 1000 * 5 = 300000 ms,
		// broadcasting to MyReceiver_Test. The PendingIntent uses request code 0 and no flags, so
		// a later onCreate matches the same intent and AlarmManager replaces the alarm instead of
		// adding another. RTC alarms do not wake a sleeping device.
		if (isStar.equals("True")) {
			Intent myIntent_test = new Intent(HomeScreen.this, MyReceiver_Test.class);
			pendingIntent_test = PendingIntent.getBroadcast(HomeScreen.this, 0, myIntent_test, 0);
			AlarmManager alarmManager_test = (AlarmManager) getSystemService(ALARM_SERVICE);
			alarmManager_test.setRepeating(AlarmManager.RTC, cal.getTimeInMillis(), 60 * 1000 * 5, pendingIntent_test);
		}
		service.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Service appointments need two case-sensitive matches: ISSTAR must be exactly
				// "True", and BADGE must be "Platinum" or "Platinum Plus".
				if (isStar.equals("True")) {
					if (badge.equals("Platinum") || badge.equals("Platinum Plus")) {
						MyTracked.EventTracking(HomeScreen.this, "Service Appointment", "Button Pressed", "Service Appointment", R.xml.analytics);
						dialog.show();
						// The four lookups run in this order on a new thread. If one throws, the
						// ones after it are not attempted.
						tt = new Thread() {
							public void run() {
								try {
									AppData.gpcList = jsonEngine.parseGPC(AppUrl.gpcUrl);
									AppData.svcList = jsonEngine.parseSVC(AppUrl.svcUrl);
									AppData.probAreaList = jsonEngine.parseProbArea(AppUrl.probUrl);
									AppData.timeList = jsonEngine.parseTime(AppUrl.timeUrl);
								} catch (Exception e) {
									// outcome is decided by the loaded lists below
								} finally {
									// Success is judged only by all four AppData lists being
									// non-null. If any list is null, the dialog is dismissed, this
									// home screen is finished and the connectivity message is
									// shown.
									if (AppData.gpcList != null && AppData.svcList != null && AppData.probAreaList != null && AppData.timeList != null) {
										dialog.dismiss();
										// The appointment screen's text is taken from
										// HomeScreen.result at the moment the lists finish
										// loading.
										service_TnC.msg = HomeScreen.result;
										startActivity(new Intent(HomeScreen.this, serviceApointment.class));
										overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
									} else {
										dialog.dismiss();
										finish();
										showToast("Connectivity Problem. Please Check your internet connection.");
									}
								}
							}
						};
						tt.start();
					} 
					else 
					{
						showToast("Service appoinment only available for Platinum STAR user!");
						// Resets the tile to its normal background in case the touch listener left
						// it showing the pressed image.
						serviceBack.setImageResource(R.drawable.homebtn_back);
					}
				} else {
					showToast("You are no longer a STAR! Please upgrade your self to STAR to avail full facilities of this application.");
				}
			}
		});
		// ACTION_DOWN shows homebtn_back_1 and ACTION_UP restores homebtn_back; other actions
		// leave the image unchanged. Returning false leaves the event unconsumed, so the click
		// listener above still fires.
		service.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) // pressed
				{
					serviceBack.setImageResource(R.drawable.homebtn_back_1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) // release
				{
					serviceBack.setImageResource(R.drawable.homebtn_back);
				}
				return false;
			}
		});
		// Events and Deals require only that ISSTAR is "True"; there is no badge check for them.
		event.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (isStar.equals("True")) {
					MyTracked.EventTracking(HomeScreen.this, "Events", "Button Pressed", "Events", R.xml.analytics);
					startActivity(new Intent(HomeScreen.this, event_first.class));
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				} else {
					showToast("You are no longer a STAR! Please upgrade your self to STAR to avail full facilities of this application.");
				}
			}
		});
		// Same pressed-state swap as the service tile; it returns false so the click still goes
		// through.
		event.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) // pressed
				{
					eventBack.setImageResource(R.drawable.homebtn_back_1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) // release
				{
					eventBack.setImageResource(R.drawable.homebtn_back);
				}
				return false;
			}
		});
		deals.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isStar.equals("True")) {
					MyTracked.EventTracking(HomeScreen.this, "Deals for You", "Button Pressed", "Deals for You", R.xml.analytics);
					startActivity(new Intent(HomeScreen.this, deals_first.class));
					overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				} 
				else 
				{
					showToast("You are no longer a STAR! Please upgrade your self to STAR to avail full facilities of this application.");
				}
			}
		});
		deals.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) // pressed
				{
					dealsBack.setImageResource(R.drawable.homebtn_back_1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) // release
				{
					dealsBack.setImageResource(R.drawable.homebtn_back);
				}
				return false;
			}
		});
		// The Shopping, Location Finder and QR Code tiles open their screens for every user, with
		// no STAR check.
		flexi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyTracked.EventTracking(HomeScreen.this, "Shopping", "Button Pressed", "Shopping", R.xml.analytics);
				startActivity(new Intent(HomeScreen.this, flexi_first.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		flexi.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) // pressed
				{
					flexiBack.setImageResource(R.drawable.homebtn_back_1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) // release
				{
					flexiBack.setImageResource(R.drawable.homebtn_back);
				}
				return false;
			}
		});
		location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyTracked.EventTracking(HomeScreen.this, "Location Finder", "Button Pressed", "Location Finder", R.xml.analytics);
				startActivity(new Intent(HomeScreen.this, Location_first.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		location.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) // pressed
				{
					locationBack.setImageResource(R.drawable.homebtn_back_1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) // release
				{
					locationBack.setImageResource(R.drawable.homebtn_back);
				}
				return false;
			}
		});
		qrcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyTracked.EventTracking(HomeScreen.this, "QR Code", "Button Pressed", "QR Code", R.xml.analytics);
				startActivity(new Intent(HomeScreen.this, qr_window.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		});
		qrcode.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) // pressed
				{
					qrcodeBack.setImageResource(R.drawable.homebtn_back_1);
				} else if (event.getAction() == MotionEvent.ACTION_UP) // release
				{
					qrcodeBack.setImageResource(R.drawable.homebtn_back);
				}
				return false;
			}
		});
	}

	/**
	 * Returns the text after the last '(' up to, but not including, the final character. For
	 * "Dhaka (North)", the last '(' is at 6, giving the range 7..12 and the result "North". With
	 * no '(' it drops only the last character. dat must be non-empty, because length 0 makes the
	 * end index -1 and substring throws.
	 */
	public static String StringCutter1(String dat) 
	{
		int i, point1 = 0, point2 = dat.length() - 1;
		for (i = dat.length() - 1; i >= 0; i--) {
			if (dat.charAt(i) == '(') {
				point1 = i + 1;
				break;
			}
		}
		return dat.substring(point1, point2);
	}
	/**
	 * Returns everything before the last '(', keeping any space in front of it: "Dhaka (North)"
	 * gives substring(0, 6), which is "Dhaka ". With no '(' the index stays 0 and the result is
	 * empty.
	 */
	public static String StringCutter3(String dat) {
		int i, point1 = 0;
		for (i = dat.length() - 1; i >= 0; i--) {
			if (dat.charAt(i) == '(') {
				point1 = i;
				break;
			}
		}
		return dat.substring(0, point1);
	}

	/**
	 * Returns the last space-separated word after trimming. "Gulshan Road 2" has its last space at
	 * index 12, so the range 13..14 gives "2". With no inner space the whole trimmed string is
	 * returned, and an all-blank input returns "". It also prints the trimmed text to standard
	 * output.
	 */
	public static String StringCutter2(String dat) {
		dat = dat.trim();
		System.out.println("Text" + dat + "are");
		int i, point1 = 0, point2 = dat.length();
		for (i = dat.length() - 1; i >= 0; i--) {
			if (dat.charAt(i) == ' ') {
				point1 = i + 1;
				break;
			}
		}
		return dat.substring(point1, point2);
	}

	/**
	 * AlertDialog whose body is swapped for the customprog layout each time it is shown.
	 */
	public class MyProgressDialog extends AlertDialog {
		protected MyProgressDialog(Context context) {
			super(context);
		}

		@Override
		public void show() {
			// super.show() must come first because AlertDialog installs its own layout when first
			// shown; setting customprog before that would be overwritten.
			super.show();
			setContentView(R.layout.customprog);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back does not return to an earlier screen. It launches the device home screen and then
		// kills this app's process. Any other key returns false, reporting it as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			System.gc();
			android.os.Process.killProcess(android.os.Process.myPid());
			result = true;
		} else {
			result = false;
		}

		return result;
	}
	
	
	@Override
	public void showToast(final String message) {
		// Posts to the UI thread so worker threads, such as the service loader, can call it. Each
		// call builds a new warn-type toast.
		runOnUiThread(new Runnable() {
			public void run() {
				CustomToast customToast = new CustomToast();
				Toast toastMessage = customToast.initiateToast(HomeScreen.this, message, CustomToast.ToastType.warn);
				toastMessage.show();
			}
		});
	}

	/**
	 * These lifecycle overrides only call the superclass.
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
		// Destroying the home screen ends the whole process with exit status 0.
		System.exit(0);
	}
}
