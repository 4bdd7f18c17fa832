/*
 * Message screen titled "Profile"; its heading and text come from the static fields, which are
 * assigned before launch.
 */
package com.ixronix.gpstar;

import android.os.Bundle;

public class allert2 extends CustomWindow1 {
	public static String msgtitle = "";
	public static String msg = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Alert_window.showMessage(this, "Profile", msgtitle, msg);
	}
}
