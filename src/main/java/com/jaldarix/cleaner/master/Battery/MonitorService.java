package com.jaldarix.cleaner.master.Battery;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.preference.PreferenceManager;

/**
 * Keeps the battery readings saved and the battery widgets drawn: on every battery change it
 * saves the readings and asks UpdateService to redraw.
 */
public class MonitorService extends Service {
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            new BatteryInfo(intent).save(PreferenceManager.getDefaultSharedPreferences(context));
            context.startService(new Intent(context, UpdateService.class).setAction(UpdateService.ACTION_WIDGET_UPDATE));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The battery broadcast is sticky, so the first readings arrive at once.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
