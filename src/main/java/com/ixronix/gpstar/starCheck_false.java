/*
 * Failure screen for a number check: shows the static page title, message title and message
 * through Alert_window, relabels its button Try Again to reopen starcheck and close this screen,
 * and hides the header's buttons and count.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class starCheck_false extends CustomWindow1 {
	public static String pagetitle = "";
	public static String msgtitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView ok = Alert_window.showMessage(this, pagetitle, msgtitle, msg);
		ok.setText("  Try Again  ");
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(starCheck_false.this, starcheck.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});

		alertBtn.setVisibility(View.GONE);
		helpbtn.setVisibility(View.GONE);
		profilebtn.setVisibility(View.GONE);
		notificationCount.setVisibility(View.GONE);
	}
}
