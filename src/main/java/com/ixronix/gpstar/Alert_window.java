/*
 * Shared message screen: showMessage puts the alert_window layout on any Activity and fills its
 * three texts. Alert_window itself shows the static fields. A caller must assign these before
 * starting the screen, and they keep their values across launches until reassigned.
 */
package com.ixronix.gpstar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Alert_window extends CustomWindow1 {
	public static String pagetitle = "";
	public static String msgtitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showMessage(this, pagetitle, msgtitle, msg);
	}

	// fills the alert_window layout; its button, returned, closes the screen unless given another action
	static TextView showMessage(final Activity a, String pagetitle, String msgtitle, String msg) {
		a.setContentView(R.layout.alert_window);
		((TextView) a.findViewById(R.id.pageTitle)).setText(pagetitle);
		((TextView) a.findViewById(R.id.msgTitle)).setText(msgtitle);
		((TextView) a.findViewById(R.id.textMsg)).setText(msg);
		// Callers may replace this listener through the returned view.
		TextView ok = (TextView) a.findViewById(R.id.okBtn);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				a.finish();
			}
		});
		return ok;
	}
}
