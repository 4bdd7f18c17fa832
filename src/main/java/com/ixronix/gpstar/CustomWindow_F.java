/*
 * Provides the same custom title bar as the plain-activity version but on a FragmentActivity, so
 * screens that host fragments share it. onCreate inflates the home layout, shows the unread count
 * stored under "NOT" on a badge, and wires help, profile, alert and logo buttons. The first three
 * act only when "ISSTAR" equals "True", here read with a null default and null-checked in each
 * listener. Profile data is loaded on a worker thread when none is stored, alerts are fetched by
 * AsyncLoadXMLFeed, and DownloadWebPageTask refreshes the badge from onStart.
 */
package com.ixronix.gpstar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.datastructure.PreferenceConnector;

import googleanalytics.MyTracked;

import pelveto.xml.JSON;
import pelveto.xml.JSONParser;

public class CustomWindow_F extends FragmentActivity
{
	private int actCode = 1;
	JSONParser jsonPerser = new JSONParser();
	JSON jsonEngine = new JSON();

	Boolean search = false;
	Boolean help = false;
	/**
	 * Written by the profile worker thread and read in its finally block; if an exception comes
	 * before parseProfile returns, the value left by an earlier click, or false, chooses the
	 * screen.
	 */
	boolean profileLoaded;
	public Context mContext;
	/**
	 * Title-bar badge with the unread count, visible only for counts above zero.
	 */
	TextView notificationCount;
	public ProgressBar progress;
	public MyProgressDialog dialog;
	public boolean iFlag = false;
	Toast toast, toast1, toast2;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, and setFeatureInt only works
		// once content exists, so the order of these three calls matters.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.home);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
		helpbtn = (ImageView) findViewById(R.id.helpContent);
		profilebtn = (ImageView) findViewById(R.id.viewProfile);
		alertBtn = (ImageView) findViewById(R.id.viewAlert);
		logo = (ImageView) findViewById(R.id.imageView1);
		notificationCount = (TextView) findViewById(R.id.not_No);
		// Shares AppData.not with DownloadWebPageTask; the default of 0 keeps the badge hidden
		// when nothing is stored.
		AppData.not = PreferenceConnector.readInteger(this, "NOT", 0);
		if (AppData.not > 0)
		{
			notificationCount.setText(String.valueOf(AppData.not));
			notificationCount.setVisibility(View.VISIBLE);
		}
		else
			notificationCount.setVisibility(View.GONE);

		mContext = this;
		// Captured by the listeners at creation time; with null as the default, every gated
		// listener checks for null before comparing, and no stored value leaves those buttons
		// doing nothing.
		final String isStar = PreferenceConnector.readString(getApplicationContext(),
				"ISSTAR", null);
		dialog = new MyProgressDialog(this);

		helpbtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (isStar != null && isStar.equals("True"))
				{
					MyTracked.EventTracking(CustomWindow_F.this, "Help", "Button Pressed",
							"Help", R.xml.analytics);
					Intent myIntent = new Intent(CustomWindow_F.this, Help_Content.class);
					startActivity(myIntent);

				}

			}
		});

		logo.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The running subclass's package-relative name is compared, so the logo navigates
				// home from every screen but HomeScreen.
				if (!getLocalClassName().toString().trim().equals("HomeScreen"))
				{
					Intent ii = new Intent(CustomWindow_F.this, HomeScreen.class);
					startActivity(ii);
				}
			}
		});

		toast = new CustomToast().initiateToast(this, "Login succesfull...",
				CustomToast.ToastType.done);
		toast1 = new CustomToast()
				.initiateToast(this,
						"Login Fail. The email or password you entered is incorrect.",
						CustomToast.ToastType.warn);
		toast2 = new CustomToast()
				.initiateToast(this,
						"Connectivity Problem. Please Check your internet connection.",
						CustomToast.ToastType.warn);

		profilebtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (isStar != null && isStar.equals("True"))
				{
					String pn = PreferenceConnector.readString(getApplicationContext(),
							"NAME", null);
					String sx = PreferenceConnector.readString(getApplicationContext(),
							"SEX", null);
					String em = PreferenceConnector.readString(getApplicationContext(),
							"EMAIL", null);
					String pr = PreferenceConnector.readString(getApplicationContext(),
							"PROF", null);
					String in = PreferenceConnector.readString(getApplicationContext(),
							"INTEREST", null);
					String db = PreferenceConnector.readString(getApplicationContext(),
							"DOB", null);
					String pc = PreferenceConnector.readString(getApplicationContext(),
							"IMAGE", null);

					// Only when all seven profile fields are missing is the profile fetched; any
					// stored field sends the user straight to ProfileView.
					if (pn == null && sx == null && em == null && pr == null && in == null
							&& db == null && pc == null)
					{
						dialog.show();
						// Network parsing runs on this thread, and the dialog shown above is
						// dismissed in the finally block on every path.
						Thread t = new Thread()
						{
							public void run()
							{
								try
								{
									AppData.professionList = jsonEngine
											.parseProfession(AppUrl.professionUrl);

									AppData.interestList = jsonEngine.parseInterest(AppUrl.interestUrl);

									String msisdn = PreferenceConnector.readString(
											getApplicationContext(), "MSISDN", null);
									profileLoaded = jsonEngine.parseProfile(AppUrl.profile,
											getApplicationContext());

								}
								catch (Exception e)
								{
									// Called from the worker thread, so the toast is posted to the
									// UI thread by showToast.
									showToast("Connectivity Problem. Please Check your internet connection.");
								}

								finally
								{
									// Runs after success or failure: a parsed profile plus a
									// non-null profession list opens ProfileView; any other case,
									// including an exception, opens the Alert screen, and the
									// interest list is never checked.
									if (profileLoaded == true && AppData.professionList != null)
									{
										dialog.dismiss();
										startActivity(new Intent(CustomWindow_F.this,
												ProfileView.class));
										overridePendingTransition(android.R.anim.fade_in,
												android.R.anim.fade_out);

									}
									else
									{
										dialog.dismiss();
										startActivity(new Intent(CustomWindow_F.this, Alert.class));
										overridePendingTransition(android.R.anim.fade_in,
												android.R.anim.fade_out);
									}

								}
							}
						};
						t.start();
					}
					else
					{
						MyTracked.EventTracking(CustomWindow_F.this, "Profile", "Button Pressed",
								"Profile", R.xml.analytics);
						Intent myIntent = new Intent(CustomWindow_F.this, ProfileView.class);
						startActivity(myIntent);

					}

				}
			}
		});
		alertBtn.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (isStar != null && isStar.equals("True"))
				{
					MyTracked.EventTracking(CustomWindow_F.this, "Notifications",
							"Button Pressed", "Notifications", R.xml.analytics);
					new AsyncLoadXMLFeed().execute();

				}
			}
		});
	}

	ImageView helpbtn, profilebtn, alertBtn, logo;
	TextView actionTitle;
	String content;

	/**
	 * Posts through runOnUiThread so background code can raise the warning toast.
	 */
	public void showToast(final String message)
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				@SuppressWarnings("static-access")
				Toast toast = new CustomToast().initiateToast(CustomWindow_F.this,
						message, CustomToast.ToastType.warn);
				toast.show();
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Screens named in this list keep their badge as set in onCreate; every other subclass
		// refreshes it on each start.
		if (!this.getLocalClassName().toString().trim().equals("HomePage")
				&& !this.getLocalClassName().toString().trim().equals("starcheck_code")
				&& !this.getLocalClassName().toString().trim().equals("starCheck_confirm")
				&& !this.getLocalClassName().toString().trim().equals("starCheck_false")
				&& !this.getLocalClassName().toString().trim().equals("starcheck")
				&& !this.getLocalClassName().toString().trim().equals("starCheck_TnC"))
		{
			new DownloadWebPageTask().execute();
		}
	}

	/**
	 * Loads notifications behind the dialog and routes by result: null gives a connectivity toast,
	 * an empty list the no-data screen, otherwise the alert list.
	 */
	protected class AsyncLoadXMLFeed extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute()
		{
			dialog.show();
		}

		@Override
		protected Void doInBackground(Void... voids)
		{
			JSON jsonEngine = new JSON();
			// The parsed alerts go into shared AppData, where the rest of the app can reach them
			// after this task ends.
			AppData.alert = jsonEngine.parseStarAlert(AppUrl.alert,
					getApplicationContext());

			return null;
		}

		@Override
		protected void onPostExecute(Void params)
		{
			if (AppData.alert != null) // the count is cleared only when the notifications came
			{
				// Zeroing "NOT" means later screens read a count of 0 and keep the badge hidden.
				PreferenceConnector.writeInteger(getApplicationContext(), "NOT", 0);
				notificationCount.setVisibility(View.GONE);
			}
			if (AppData.alert == null)
			{
				dialog.dismiss();
				showToast("Connectivity Problem. Please Check your internet connection.");
			}
			else if (AppData.alert.size() == 0)
			{
				dialog.dismiss();
				// These static fields carry the title and message to the empty-state screen before
				// it starts, instead of intent extras.
				No_Data.pagetitle = "Push Inbox";
				No_Data.msg = "No new notifications!";
				Intent ii = new Intent(getApplicationContext(), No_Data.class);
				startActivity(ii);
			}

			else
			{
				dialog.dismiss();
				Intent ii = new Intent(getApplicationContext(), alert_list.class);
				startActivity(ii);
			}
		}
	}

	/**
	 * Reads the stored count in the background and updates the badge on the UI thread: for example
	 * 5 shows "5", and 0 or less hides it.
	 */
	public class DownloadWebPageTask extends AsyncTask<Void, Void, String>
	{

		@Override
		protected String doInBackground(Void... params)
		{
			AppData.not = PreferenceConnector.readInteger(getApplicationContext(), "NOT", 0);
			System.out.println("Working ------" + AppData.not);

			return null;
		}

		@Override
		protected void onPostExecute(String result)
		{
			if (AppData.not > 0)
			{
				notificationCount.setText(String.valueOf(AppData.not));
				notificationCount.setVisibility(View.VISIBLE);

			}
			else
				notificationCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Busy-indicator dialog that replaces AlertDialog's standard content with a custom layout.
	 */
	public class MyProgressDialog extends AlertDialog
	{

		public MyProgressDialog(Context context)
		{
			super(context);
		}

		@Override
		public void show()
		{
			super.show();
			// Set after super.show() because the first show installs the AlertDialog's own
			// content, which would overwrite a layout set earlier.
			setContentView(R.layout.customprog);
		}
	}

}
