/*
 * Turns each incoming GCM broadcast into a system notification and then marks the broadcast
 * handled. onReceive stores its context in ctx, which sendNotification relies on for the
 * notification service, resources and preferences, so ctx must be set before sendNotification
 * runs. A notification is posted only when the message carries a "Type" extra; tapping it opens
 * the Notification activity with that type and the "Params" extra. Each posted notification also
 * increments a counter kept in preferences under "NOT".
 */
package com.ixronix.gpstar;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixronix.datastructure.PreferenceConnector;

public class GcmBroadcastReceiver  extends BroadcastReceiver
{
  static final String TAG = "GCMDemo";
  public static final int NOTIFICATION_ID = 1;
  private NotificationManager mNotificationManager;
  NotificationCompat.Builder builder;
  Context ctx;
  @Override
  public void onReceive(Context context, Intent intent) {
	  
	 GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
    String messageType = gcm.getMessageType(intent);
        ctx = context;
     
     System.out.println(">>>>>>>>>>  "+messageType+"  MAIN_THREAD  SERVICE_NOT_AVAILABLE  gcm");
    // Every branch, including the fallback, passes the same extras to sendNotification, so all
    // message types are handled alike.
    if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType))
    {
      sendNotification(intent.getExtras());
    }
    else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
    {
      sendNotification(intent.getExtras());
    } else {
      sendNotification(intent.getExtras());
    }
    setResultCode(Activity.RESULT_OK);
  }
  @SuppressWarnings("deprecation")
  private void sendNotification(Bundle extras) {
    String msg = extras.getString("Message");
    String from_name = extras.getString("From_Name");
    String type = extras.getString("Type");
    String params = extras.getString("Params");	
    mNotificationManager =
        (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    
    // Without a Type extra nothing is posted and the counter stays unchanged.
    if(type!=null)
    {
    	int count = PreferenceConnector.readInteger(ctx,"NOT",0);   
    System.out.println("Count   "+count);
    // Static fields on Notification carry the title and message to the activity opened from the
    // tap.
    Notification.pagetitle=type;
    Notification.msg=msg;
    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code 0, so a tap always
    // delivers the latest action and params.
    PendingIntent contentIntent =
        PendingIntent.getActivity(ctx, 0, new Intent(ctx, Notification.class).putExtra("action", type).putExtra("params", params),
                                  PendingIntent.FLAG_CANCEL_CURRENT);
    NotificationCompat.Builder mBuilder =
        new NotificationCompat.Builder(ctx)
            .setSmallIcon(R.drawable.ic_launcher)
            .setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),
                          R.drawable.ic_push))
        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        .setContentTitle(ctx.getResources().getString(R.string.app_name))
            .setAutoCancel(true)
            .setStyle(new NotificationCompat.BigTextStyle()
                      .bigText(Html.fromHtml("New "+type+" from <b>"+from_name+" </b>")));
    mBuilder.setContentIntent(contentIntent);
    // The fixed id 1 makes each new notification replace the previous one instead of stacking.
    mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    
    	// Uses the value read before posting, so a stored 3 becomes 4.
    	count = count+1;
    	PreferenceConnector.writeInteger(ctx.getApplicationContext(), "NOT", count);
    }
  }
}
