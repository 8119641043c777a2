/*
 * Registers a wake-up alarm that broadcasts to NotificationReceiver about every twelve hours, with
 * the first one twelve hours after the service starts.
 */
package com.jaldarix.cleaner.master.NCC;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Schedules the periodic junk check: NotificationReceiver runs every half day.
 */
public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        PendingIntent check = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationReceiver.class), 0);
        // Registering the same PendingIntent again replaces the earlier alarm, so repeated starts
        // keep a single schedule. Because the alarm is inexact, the system may shift each delivery
        // to batch it with other alarms.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HALF_DAY, AlarmManager.INTERVAL_HALF_DAY, check);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }
}
