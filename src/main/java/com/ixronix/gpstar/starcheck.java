/*
 * Number entry screen that checks whether a number is a STAR. A valid entry is saved as MSISDN and
 * sent as "MSISDN=" plus the number to AppUrl.starc on a background thread while the dialog shows.
 * Reply "TRUE" goes to starcheck_code and "FALSE" to starcheck_code_nonstar; anything else keeps
 * the user here with a connectivity toast.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixronix.datastructure.PreferenceConnector;

import pelveto.xml.JSON;

public class starcheck extends CustomWindow1 {
	EditText no;
	String rw = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.starcheck);
		no = (EditText) findViewById(R.id.name);
		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final String number = no.getText().toString();
				// Only the length is checked: an entry of 11 characters passes, one of 10 does
				// not.
				if (number.equals("") || number.length() != 11) {
					showToast("Please enter a valid Number.");
				} else {
					dialog.show();
					Thread regThread = new Thread() {

						@Override
						public void run() {
							try {
								// Saved before the request, so the number stays stored even when
								// the check fails.
								PreferenceConnector.writeString(getApplicationContext(), "MSISDN", number);
								rw = new JSON().parseOneCategory(AppUrl.starc, "MSISDN=" + number, getApplicationContext());
							} catch (Exception e) {
								// the result is handled in finally
							} finally {
								// finally picks the next screen from rw whether the request threw
								// or not.
								dialog.dismiss();
								if ("TRUE".equals(rw)) {
									startActivity(new Intent(starcheck.this, starcheck_code.class));
									overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
									finish();
								} else if ("FALSE".equals(rw)) {
									startActivity(new Intent(starcheck.this, starcheck_code_nonstar.class));
									overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
									finish();
								} else {
									showToast("Connectivity Problem. Please Check your internet connection.");
								}
							}
						}
					};
					regThread.start();
				}
			}
		});

		alertBtn.setVisibility(View.GONE);
		helpbtn.setVisibility(View.GONE);
		profilebtn.setVisibility(View.GONE);
		notificationCount.setVisibility(View.GONE);
	}
}
