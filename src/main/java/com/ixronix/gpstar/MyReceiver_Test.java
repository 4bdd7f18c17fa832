/*
 * Alarm receiver that notifies about stored offers around the user's position. Each offer row from
 * DatabaseHandler_Offer holds a box of two latitudes and two longitudes and an isCheked flag; a
 * row not yet flagged whose box holds the position, edges included, is flagged "1", saved and
 * announced with a notification that opens NextActivity.
 */
package com.ixronix.gpstar;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.ixronix.datastructure.near_database;

public class MyReceiver_Test extends BroadcastReceiver {

	public static final int NOTIFICATION_ID = 2;

	// every 5 minutes for STARs: tells once about each stored offer whose box holds the user
	@Override
	public void onReceive(Context ctx, Intent intent) {
		GPSTracker gps = new GPSTracker(ctx);
		// Nothing is checked when location can't be got.
		if (!gps.canGetLocation())
			return;
		double lat = gps.getLatitude();
		double lon = gps.getLongitude();
		DatabaseHandler_Offer db = new DatabaseHandler_Offer(ctx);
		NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		for (near_database cn : db.getAllContacts()) {
			if (!cn.getIsCheked().equals("1") && lat >= Double.valueOf(cn.getDesLat()) && lat <= Double.valueOf(cn.getDesLat1())
					&& lon >= Double.valueOf(cn.getDesLon()) && lon <= Double.valueOf(cn.getDesLon1())) {
				// Flagged and saved before notifying, so later runs skip this offer.
				cn.setIsCheked("1");
				db.updateContact(cn);
				PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0, new Intent(ctx, NextActivity.class),
						PendingIntent.FLAG_UPDATE_CURRENT);
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx)
						.setSmallIcon(R.drawable.ic_push)
						.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
						.setContentTitle(ctx.getResources().getString(R.string.app_name))
						.setContentText("STAR offer near you: " + cn.getName())
						.setAutoCancel(true)
						.setStyle(new NotificationCompat.BigTextStyle()
								.bigText(Html.fromHtml("STAR offer near you: <b>" + cn.getName() + "</b>")));
				mBuilder.setContentIntent(contentIntent);
				// The id is offset by the offer's ID, so each offer gets its own notification: an
				// offer with ID 5 posts as 7.
				mNotificationManager.notify(NOTIFICATION_ID + cn.getID(), mBuilder.build());
			}
		}
	}
}
