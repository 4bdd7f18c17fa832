/*
 * Registers the device for cloud messages once and stores the registration id under REG_ID in
 * shared preferences; once an id is stored, register() returns at once. Without usable Play
 * services, it shows the platform's error dialog instead. The blocking register call runs on a new
 * thread. Update_CloudId is then started with the id back on the UI thread.
 */
package com.ixronix.gpstar;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixronix.datastructure.PreferenceConnector;

import java.io.IOException;

public class CloudMessaging {

	static final String SENDER_ID = "gpstar";
	static final String PROPERTY_REG_ID = "REG_ID";
	private final Activity activity;

	public CloudMessaging(Activity activity) {
		this.activity = activity;
	}

	public void register() {
		if (!PreferenceConnector.readString(activity, PROPERTY_REG_ID, "").equals(""))
			return;
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (resultCode != ConnectionResult.SUCCESS) {
			// 9000 is passed as the dialog's request code.
			GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
			return;
		}
		new Thread() {
			public void run() {
				try {
					final String regid = GoogleCloudMessaging.getInstance(activity).register(SENDER_ID);
					// The id is saved before the upload starts, so any later register() call
					// returns early.
					PreferenceConnector.writeString(activity, PROPERTY_REG_ID, regid);
					activity.runOnUiThread(new Runnable() {
						public void run() {
							Update_CloudId update = new Update_CloudId(activity, false);
							update.setData("", regid);
							update.execute();
						}
					});
				} catch (IOException e) {
					// On IOException nothing is stored, so the next register() call tries again.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
