/*
 * Loading-screen activity that schedules a repeating broadcast alarm, then uses the first contact
 * stored in the local database to decide which screen opens next. With no stored contact it
 * fetches terms text from the server and opens StarCheck_TnC. With a contact dated 30 or more days
 * ago it asks the server to recheck the number, rewrites the contact and restarts itself.
 * Otherwise it stores the ISSTAR and ISCOMPLETE preferences and opens HomeScreen. Network calls
 * run on plain worker threads, which report failures through showToast.
 */
package com.ixronix.gpstar;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixronix.datastructure.Contact;
import com.ixronix.datastructure.DatabaseHandler;
import com.ixronix.datastructure.PreferenceConnector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pelveto.xml.JSON;
import pelveto.xml.JSONParser;

public class HomePage extends CustomWindow1 {

	/**
	 * The first holds the broadcast to MyReceiver that the alarm in onCreate fires.
	 */
	private PendingIntent pendingIntent, pendingIntent_test;
	ProgressBar pr;
	AlertDialog.Builder altDialog;
	String myString = "", xml1 = "", xml2 = "";
	static String cat[];
	String isGp = "Error";
	/**
	 * Starts as "Error", so if the terms request throws, the startsWith check in its finally block
	 * still treats the attempt as failed.
	 */
	public static String result = "Error";
	JSON jsonEngine = new JSON();
	JSONParser jsonPerser = new JSONParser();
	/**
	 * dateToday is built in onCreate as yyyy-MM-dd; rw receives the recheck reply from the worker
	 * thread.
	 */
	String dateToday = "", rw = "";
	boolean done = false;
	public ProgressBar progress;
	boolean profileLoaded;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_screen);
		// Permits every operation on the calling thread under API levels above Froyo, including
		// network access.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		Calendar calendarAlarm = Calendar.getInstance();
		Intent myIntent = new Intent(HomePage.this, MyReceiver.class);
		pendingIntent = PendingIntent.getBroadcast(HomePage.this, 0, myIntent, 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// RTC alarms do not wake the device; the first fires 60,000 ms (one minute) from now, then
		// every 7,200,000 ms (two hours).
		alarmManager.setRepeating(AlarmManager.RTC, calendarAlarm.getTimeInMillis() + 60000, 1000 * 60 * 60 * 2, pendingIntent);
		final Calendar cal = Calendar.getInstance();
		int mYear = cal.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so the third month reads 2 and becomes 3 here.
		int mMonth = cal.get(Calendar.MONTH) + 1;
		int mDay = cal.get(Calendar.DAY_OF_MONTH);
		String mmm, ddd;
		// Month and day are zero-padded, e.g. 3 and 7 become "03" and "07", so the string matches
		// the yyyy-MM-dd pattern parsed below.
		if (mMonth < 10) {
			mmm = "0" + String.valueOf(mMonth);
		} else {
			mmm = String.valueOf(mMonth);
		}
		if (mDay < 10) {
			ddd = "0" + String.valueOf(mDay);
		} else {
			ddd = String.valueOf(mDay);
		}
		dateToday = String.valueOf(mYear) + "-" + mmm + "-" + ddd;
		progress = (ProgressBar) findViewById(R.id.progressBar1);
		altDialog = new AlertDialog.Builder(HomePage.this);
		altDialog.setMessage("AlertData Dialog Message");
		altDialog.setNeutralButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Toast.makeText(getApplicationContext(), "Ok button Clicked ", Toast.LENGTH_LONG).show();
			}
		});
		final DatabaseHandler db = new DatabaseHandler(getApplicationContext());
		List<Contact> contacts = db.getAllContacts();
		int count = contacts.size();
		// No stored contact means the number has not been registered yet, so the terms screen is
		// shown.
		if (count <= 0) {
			Thread t = new Thread() {
				public void run() {
					try {
						// Appends "1" to the terms link and posts an empty body; the reply text is
						// what StarCheck_TnC later displays through its static msg field.
						result = new JSONParser().requestPost(AppUrl.tncLink + "1", "");
					} catch (Exception e) {
						showToast("Connectivity Problem. Please Check your internet connection.");
					} finally {
						// A reply that starts with "Error" or is empty counts as a connectivity
						// failure, and the activity stays on the loading screen.
						if (result.startsWith("Error")) {
							showToast("Connectivity Problem. Please Check your internet connection.");
						} else if (result.equals("")) {
							showToast("Connectivity Problem. Please Check your internet connection.");
						} else if (result.equals(null)) {
							showToast("Connectivity Problem. Please Check your internet connection.");
						} else {
							StarCheck_TnC.msg = result;
							startActivity(new Intent(HomePage.this, StarCheck_TnC.class));
							overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
							finish();
						}
					}
				}
			};
			t.start();
		} else {
			// Only the first stored contact is read; its number and badge are copied into
			// preferences for the worker threads and later screens.
			Contact contact = contacts.get(0);
			final int id = contact.getID();
			final String date = contact.getDate();
			final String phoneNumber = contact.getPhoneNumber();
			PreferenceConnector.writeString(getApplicationContext(), "MSISDN", phoneNumber);
			final String isStar = contact.getIsStar();
			final String badge = contact.getBadge();
			PreferenceConnector.writeString(getApplicationContext(), "BADGE", badge);
			System.out.println(String.valueOf(count) + " :>>>>>MMMMMMM  " + id + " " + date + " " + phoneNumber + " " + isStar + " " + badge);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date d1 = null, d2 = null;
			try {
				d1 = sdf.parse(date);
				d2 = sdf.parse(dateToday);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long diff = d2.getTime() - d1.getTime();
			// The millisecond gap is divided by 86,400,000 and truncated to whole days, e.g.
			// stored day 1 and today day 31 of the same month gives 30.
			long diffDays = diff / (24 * 60 * 60 * 1000);
			if (diffDays >= 30) {
				Thread t = new Thread() {
					public void run() {
						try {
							String MSDIN = PreferenceConnector.readString(getApplicationContext(), "MSISDN", null);
							String datasget = "MSISDN=" + MSDIN;
							System.out.println("HJHJH   " + datasget);
							// Posts "MSISDN=<number>" to the recheck address; the branches below
							// act on a reply of exactly "TRUE" or "FALSE".
							rw = new JSON().parseReOneCategory(AppUrl.starrecheck, datasget,
									getApplicationContext());
							System.out.println("HJHJH   " + rw);
						} catch (Exception e) {
							showToast("Connectivity Problem. Please Check your internet connection.");
						} finally {
							if ("TRUE".equals(rw)) { // rw is null when the request failed
								// The contact keeps its id and gets today's date, so when HomePage
								// restarts, the day gap is under 30 and the cached-flag branch
								// runs.
								PreferenceConnector.writeString(getApplicationContext(), "MSISDN", phoneNumber);
								String BAD = PreferenceConnector.readString(getApplicationContext(), "BADGE", null);
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								String currentDateandTime = sdf.format(new Date());
								db.updateContact(new Contact(id, currentDateandTime, phoneNumber, "TRUE", BAD));
								startActivity(new Intent(HomePage.this, HomePage.class));
								overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
								finish();
							} else if ("FALSE".equals(rw)) {
								String MSDIN = PreferenceConnector.readString(getApplicationContext(), "MSISDN", null);
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
								String currentDateandTime = sdf.format(new Date());
								// This contact is built without an id and with an empty badge,
								// using the number read back from preferences.
								db.updateContact(new Contact(currentDateandTime, MSDIN, "FALSE", ""));
								startActivity(new Intent(HomePage.this, HomePage.class));
								overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
								finish();
							} else {
								// Any other reply leaves the stored contact unchanged and only
								// shows the message.
								showToast("Connectivity Problem. Please Check your internet connection.");
							}
						}
					}
				};
				t.start();
			} else {
				// Only the exact string "TRUE" counts as a star; any other value takes the offline
				// branch.
				if (isStar.equals("TRUE")) {
					Thread t = new Thread() {
						public void run() {
							try {
								PreferenceConnector.writeString(getApplicationContext(), "ISSTAR", "True");
								String MSDIN = PreferenceConnector.readString(getApplicationContext(), "MSISDN", null);
								String result = jsonPerser.requestPost(AppUrl.profile_exist, "MSISDN=" + MSDIN);
								// The profile_exist reply is stored as ISCOMPLETE without a check;
								// the finally block opens HomeScreen even when the request throws.
								PreferenceConnector.writeString(getApplicationContext(), "ISCOMPLETE", result);
							} catch (Exception e) {
								showToast("Connectivity Problem. Please Check your internet connection.");
							} finally {
								startActivity(new Intent(HomePage.this, HomeScreen.class));
								overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
								finish();
							}
						}
					};
					t.start();
				} else {
					Thread t = new Thread() {
						public void run() {
							try {
								PreferenceConnector.writeString(getApplicationContext(), "ISSTAR", "False");
								String MSDIN = PreferenceConnector.readString(getApplicationContext(), "MSISDN", null);
								// Non-star numbers get ISCOMPLETE "no" without any network
								// request.
								PreferenceConnector.writeString(getApplicationContext(), "ISCOMPLETE", "no");
							} catch (Exception e) {
								showToast("Connectivity Problem. Please Check your internet connection.");
							} finally {
								System.out.print("Fianlly 300");
								startActivity(new Intent(HomePage.this, HomeScreen.class));
								overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
								finish();
							}
						}
					};
					t.start();
				}
			}
		}
		// set visibility of button here.........
		alertBtn.setVisibility(View.GONE);
		// The header buttons come from CustomWindow1 and are hidden on the loading screen; this
		// runs right after a thread starts, without waiting for it.
		helpbtn.setVisibility(View.GONE);
		profilebtn.setVisibility(View.GONE);
		notificationCount.setVisibility(View.GONE);
	}

	// //////////////////////////////////////////ANALYTICS TRACKER STARTS......
	@Override
	public void onStart() {
		// Fetches the application's tracker using the analytics XML configuration.
		super.onStart();
		// Get tracker.
		((CoreApplication) this.getApplication()).getTracker(R.xml.analytics);

	}

	@Override
	public void showToast(final String toast) {
		// Worker threads call this, so the toast is built and shown on the UI thread through
		// runOnUiThread, in the warn style.
		runOnUiThread(new Runnable() {
			public void run() {
				CustomToast cc = new CustomToast();
				Toast to = cc.initiateToast(HomePage.this, toast, CustomToast.ToastType.warn);
				to.show();
			}
		});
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back opens the launcher's home screen, then ends the whole process instead of returning
		// to an earlier activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back Button handling
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_HOME);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
			System.gc();
			android.os.Process.killProcess(android.os.Process.myPid());
			handled = true;
		}
		// Keys other than Back return false and skip the superclass handler.
		return handled;
	}
}
