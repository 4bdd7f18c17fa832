package com.ixronix.gpstar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Alert extends CustomWindow1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_window);
		((TextView) findViewById(R.id.pageTitle)).setText("Profile");
		((TextView) findViewById(R.id.msgTitle)).setText("SORRY!");
		((TextView) findViewById(R.id.textMsg)).setText("Your profile could not be loaded. Please try again later.");
		findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
