/*
 * Shows the static pagetitle and msg in the no_data layout; assign both before starting the
 * screen, since they keep their last values.
 */
package com.ixronix.gpstar;

import android.os.Bundle;
import android.widget.TextView;

public class No_Data extends CustomWindow1 {
	public static String pagetitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.no_data);
		((TextView) findViewById(R.id.pageTitle)).setText(pagetitle);
		((TextView) findViewById(R.id.textMsg)).setText(msg);
	}
}
