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

public class starCheck_confirm_nonstar extends CustomWindow1 {
	public static String pagetitle = "";
	public static String msgtitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_window);
		((TextView) findViewById(R.id.pageTitle)).setText(pagetitle);
		((TextView) findViewById(R.id.msgTitle)).setText(msgtitle);
		((TextView) findViewById(R.id.textMsg)).setText(msg);
		TextView ok = (TextView) findViewById(R.id.okBtn);
		ok.setText("  Continue  ");
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
				String phone = PreferenceConnector.readString(getApplicationContext(), "MSISDN", null);
				new DatabaseHandler(getApplicationContext()).addContact(new Contact(date, phone, "FALSE", ""));
				startActivity(new Intent(starCheck_confirm_nonstar.this, HomePage.class));
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});

		alertBtn.setVisibility(View.GONE);
		helpbtn.setVisibility(View.GONE);
		profilebtn.setVisibility(View.GONE);
		nn.setVisibility(View.GONE);
	}
}
