/*
 * Shows a help screen whose text is whatever another screen stored in the static msg before
 * opening it.
 */
package com.ixronix.gpstar;

import android.os.Bundle;
import android.widget.TextView;

public class help_pp extends CustomWindow1 {
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpe_learn);
		((TextView) findViewById(R.id.textMsg)).setText(msg);
	}
}
