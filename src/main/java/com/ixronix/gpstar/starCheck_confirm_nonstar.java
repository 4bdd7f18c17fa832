/*
 * Shows a star-check result through starCheck_confirm.confirm, using this screen's static texts
 * and passing "FALSE" and an empty string last.
 */
package com.ixronix.gpstar;

import android.os.Bundle;

public class starCheck_confirm_nonstar extends CustomWindow1 {
	public static String pagetitle = "";
	public static String msgtitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		starCheck_confirm.confirm(this, pagetitle, msgtitle, msg, "FALSE", "");
	}
}
