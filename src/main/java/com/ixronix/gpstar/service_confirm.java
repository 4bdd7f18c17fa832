/*
 * Shows the appointment choices that an earlier screen left in the static fields, and on submit
 * posts their ids with the stored MSISDN from a background thread. The reply picks the next
 * screen: "success" opens the home screen with a confirmation on top, "booked" opens an alert and
 * stays here, and anything else shows a connectivity toast. Back returns to serviceApointment.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ixronix.datastructure.PreferenceConnector;

import java.util.Locale;

import pelveto.xml.JSONParser;

public class service_confirm extends CustomWindow1 {

	/**
	 * The names are only displayed; the matching ids below are what gets posted.
	 */
	public static String gpc = "", svc = "", prob = "", time = "";
	public static String gpcId = "", svcId = "", probId = "", timeId = "";
	public static String day = "", month = "", year = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_confirm);
		// month and day must hold whole numbers or Integer.valueOf throws; they are zero-padded,
		// so month "3" and day "7" end the string with "-03-07".
		final String date = String.format(Locale.US, "%s-%02d-%02d", year, Integer.valueOf(month), Integer.valueOf(day));
		((TextView) findViewById(R.id.gpc)).setText(gpc);
		((TextView) findViewById(R.id.serviceType)).setText(svc);
		((TextView) findViewById(R.id.problemArea)).setText(prob);
		((TextView) findViewById(R.id.time)).setText(time);
		((TextView) findViewById(R.id.date)).setText(date);

		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
				// The post runs off the UI thread, and the reply is handled through runOnUiThread
				// because the dialog and activities may only be touched there.
				new Thread() {
					public void run() {
						String postData = "MSISDN=" + PreferenceConnector.readString(getApplicationContext(), "MSISDN", null)
								+ "&GPC=" + gpcId + "&SVC=" + svcId + "&PROB=" + probId + "&TIME=" + timeId + "&DATE=" + date;
						final String r = new JSONParser().requestPost(AppUrl.service_appointment, postData);
						runOnUiThread(new Runnable() {
							public void run() {
								dialog.dismiss();
								if (r.equals("success")) {
									Confirm_window.msg = "Your appointment at " + gpc + " on " + date + ", " + time + " has been booked.";
									Confirm_window.msgtitle = "APPOINTMENT CONFIRMED";
									Confirm_window.pagetitle = "Service Appointment";
									// Home is started before the confirmation, so the confirmation
									// sits on top with home below it once this screen finishes.
									startActivity(new Intent(service_confirm.this, HomeScreen.class));
									startActivity(new Intent(service_confirm.this, Confirm_window.class));
									overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
									finish();
								} else if (r.equals("booked")) {
									Alert_window.msg = "This time slot is already booked. Please select another time or date.";
									Alert_window.msgtitle = "ALERT!";
									Alert_window.pagetitle = "Service Appointment";
									startActivity(new Intent(service_confirm.this, Alert_window.class));
									overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
								} else
									showToast("Connectivity Problem. Please Check your internet connection.");
							}
						});
					}
				}.start();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(service_confirm.this, serviceApointment.class));
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			finish();
		}
		// Returning false leaves the key unhandled, so default handling still runs after the
		// switch back.
		return false;
	}
}
