/*
 * Confirmation screen after a number check. confirm shows the static texts through Alert_window
 * and relabels its button Continue; a tap stores a Contact with today's date, the saved MSISDN,
 * the STAR flag and the badge, then opens HomePage and closes the screen. confirm is static so any
 * CustomWindow1 can use it with its own flag; onCreate passes "TRUE" and the stored BADGE.
 */
package com.ixronix.gpstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixronix.datastructure.Contact;
import com.ixronix.datastructure.DatabaseHandler;
import com.ixronix.datastructure.PreferenceConnector;

import java.text.SimpleDateFormat;
import java.util.Date;

public class starCheck_confirm extends CustomWindow1 {
	public static String pagetitle = "";
	public static String msgtitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		confirm(this, pagetitle, msgtitle, msg, "TRUE", PreferenceConnector.readString(getApplicationContext(), "BADGE", ""));
	}

	// shows the message; Continue saves the registered user (today, number, isStar, badge) and starts again from HomePage
	static void confirm(final CustomWindow1 a, String pagetitle, String msgtitle, String msg, final String isStar, final String badge) {
		TextView ok = Alert_window.showMessage(a, pagetitle, msgtitle, msg);
		ok.setText("  Continue  ");
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				// starcheck saves MSISDN before its check; with none saved the Contact gets null.
				String phone = PreferenceConnector.readString(a.getApplicationContext(), "MSISDN", null);
				new DatabaseHandler(a.getApplicationContext()).addContact(new Contact(date, phone, isStar, badge));
				a.startActivity(new Intent(a, HomePage.class));
				a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				// Finishing drops this screen, so Back from HomePage does not return to it.
				a.finish();
			}
		});

		a.alertBtn.setVisibility(View.GONE);
		a.helpbtn.setVisibility(View.GONE);
		a.profilebtn.setVisibility(View.GONE);
		a.notificationCount.setVisibility(View.GONE);
	}
}
