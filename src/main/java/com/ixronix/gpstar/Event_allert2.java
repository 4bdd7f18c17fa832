package com.ixronix.gpstar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Event_allert2 extends CustomWindow1 {
	public static String msgtitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_window);
		((TextView) findViewById(R.id.pageTitle)).setText("Events");
		((TextView) findViewById(R.id.msgTitle)).setText(msgtitle);
		((TextView) findViewById(R.id.textMsg)).setText(msg);
		findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
