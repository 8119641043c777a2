/*
 * A self-reposting Runnable on a Handler runs checkForeground about once a second, from the first
 * start until the service is destroyed. Each check reads the shared AppPref and skips when app
 * lock is off or when the front app is the one last let through. Otherwise it opens the lock
 * screen for a locked app, or records an unlocked one as the last package.
 */
package com.jaldarix.cleaner.master.apl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.jaldarix.cleaner.master.R;

/**
 * The app lock's monitor: while app lock is on, it checks the foreground app each second and
 * opens LockScreenActivity when a locked app comes to the front.
 */
public class TimerService extends Service {
    private static final long INTERVAL_MS = 1000;
    private static final String CHANNEL = "applock";
    private final Handler handler = new Handler();
    /**
     * Reposts itself after each check, so checks are spaced one interval after the previous one
     * finishes rather than on a fixed clock.
     */
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            checkForeground();
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From API 26 the service is started with startForegroundService, so it posts its
        // notification through a channel and calls startForeground.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.app_lock),
                    NotificationManager.IMPORTANCE_LOW));
            Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                    .setSmallIcon(R.mipmap.ic_lock).setContentTitle(getString(R.string.app_lock_on)).build();
            startForeground(1, notification);
        }
        // Removing first keeps repeated start commands from running two loops side by side.
        handler.removeCallbacks(check);
        handler.post(check);
        return START_STICKY;
    }

    void checkForeground() {
        AppPref appPref = AppPref.getInstance(this);
        if (!appPref.getValue("isAppLockStart", true)) {
            return;
        }
        String foreground = foregroundPackage();
        // lastPackageName is set after a correct pattern or when an unlocked app is seen. A
        // let-through app is therefore not locked again until another app has come to the front.
        if (foreground == null || foreground.equals(appPref.getValue("lastPackageName", ""))) {
            return;
        }
        // Commas are added around the name so one package cannot match inside a longer one. With
        // "a.b,c.d," stored, ",a.b,c.d," contains ",c.d,", so each stored name needs a trailing
        // comma to match.
        if (("," + appPref.getValue("lockedApps", "")).contains("," + foreground + ",")) {
            startActivity(new Intent(this, LockScreenActivity.class)
                    .putExtra("isLockSet", false)
                    .putExtra(LockScreenActivity.EXTRA_PACKAGE, foreground)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            appPref.setValue("lastPackageName", foreground);
        }
    }

    /** The package of the last activity brought to the front in the last minute, or null. */
    private String foregroundPackage() {
        UsageStatsManager usm = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = usm.queryEvents(now - 60 * 1000, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        // The last foreground move in the minute wins; an app kept in front for over a minute
        // gives null, and the check does nothing.
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
