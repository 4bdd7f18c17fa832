// Stand-in for Google Play Services (com.google.android.gms.gcm.GoogleCloudMessaging): tokens are made locally.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	public static final String MESSAGE_TYPE_MESSAGE = "gcm";
	public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
	public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	/**
	 * Makes a random local token and never throws, unlike Play Services, which asks the GCM
	 * servers.
	 */
	public String register(String... senderIds) throws IOException {
		String token = "standin-" + UUID.randomUUID();
		Log.i("GCMStandIn", "registered " + String.join(",", senderIds) + " -> " + token);
		return token;
	}

	public String getMessageType(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type != null ? type : MESSAGE_TYPE_MESSAGE;
	}
}
