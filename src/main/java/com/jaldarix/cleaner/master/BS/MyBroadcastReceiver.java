/*
 * Posts a "Battery Low" notification each time a broadcast reaches this receiver, whatever its
 * action. The notification uses a custom layout showing the low-battery icon. Tapping it opens
 * BsOptActi and dismisses it. Lights, vibration and sound use the system defaults.
 */
package com.jaldarix.cleaner.master.BS;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.jaldarix.cleaner.master.R;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        int icon = R.mipmap.ic_btry_low;
        CharSequence tickerText = "Battery Low";
        long when = System.currentTimeMillis();

        Notification notificationGo = new Notification(icon, tickerText, when);

        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(ns);

        //Configure the notification to display a custom view
        Context context1 = context.getApplicationContext();

        //Create an intent to start another activity
        Intent notificationIntent = new Intent(context, BsOptActi.class);
        // Request code 0 and flags 0 mean later calls reuse the same PendingIntent slot for
        // BsOptActi instead of creating separate ones.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        RemoteViews contentView = new RemoteViews(context1.getPackageName(), R.layout.custom_notification);
        contentView.setImageViewResource(R.id.image, R.mipmap.ic_btry_low);

        notificationGo.contentView = contentView;
        notificationGo.contentIntent = contentIntent;

        // FLAG_AUTO_CANCEL removes the notification once the user taps it and contentIntent fires.
        notificationGo.flags |= Notification.FLAG_AUTO_CANCEL;

        //set up three options all at the same time
        notificationGo.defaults |= Notification.DEFAULT_LIGHTS;
        notificationGo.defaults |= Notification.DEFAULT_VIBRATE;
        notificationGo.defaults |= Notification.DEFAULT_SOUND;

        // The fixed id 1 makes each new broadcast replace the earlier notification instead of
        // stacking copies.
        mNotificationManager.notify(1, notificationGo);
    }

}
