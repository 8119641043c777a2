package com.jaldarix.cleaner.master.apl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

/**
 * From Android O on, starts the app lock's monitor as a foreground service, which the system
 * lets run on in the background.
 */
public class StartJobService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ContextCompat.startForegroundService(this, new Intent(this, TimerService.class));
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
