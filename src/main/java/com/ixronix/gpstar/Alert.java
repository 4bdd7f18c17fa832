/*
 * Shows a fixed message saying the profile could not be loaded, using Alert_window.showMessage;
 * its OK button closes the screen.
 */
package com.ixronix.gpstar;

import android.os.Bundle;

public class Alert extends CustomWindow1 {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Alert_window.showMessage(this, "Profile", "SORRY!", "Your profile could not be loaded. Please try again later.");
	}
}
