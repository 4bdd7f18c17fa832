/*
 * Shows the static pagetitle, msgtitle and msg through Alert_window.showMessage; assign them
 * before starting this screen.
 */
package com.ixronix.gpstar;

import android.os.Bundle;

public class Confirm_window extends CustomWindow1 {
	public static String pagetitle = "";
	public static String msgtitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Alert_window.showMessage(this, pagetitle, msgtitle, msg);
	}
}
