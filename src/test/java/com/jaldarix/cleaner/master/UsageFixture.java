/*
 * Builds the package manager, usage stats and app-ops state that the app's usage and lock screens
 * read under Robolectric. recentApps installs packages and records events one minute old:
 * foreground moves for a user app, a system app and the app itself, beside a standby-bucket change
 * and a screen-on event that are no use of an app. install, launchable and usageAccess each set up
 * one shadow, so a test may combine them; launchable alone adds a launcher entry without
 * installing the package. scanned uses TestDevice.until to wait for a list's adapter to be set.
 */
package com.jaldarix.cleaner.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

/**
 * Apps that ran lately: a user app, a system app and this one, recorded in usage stats, beside
 * events that are no use of an app (a standby change, the screen turning on).
 */
public final class UsageFixture {
    /**
     * Installed with no flags by recentApps, so it reads as a user app.
     */
    public static final String USER_APP = "com.example.game";
    /**
     * Installed with FLAG_SYSTEM by recentApps.
     */
    public static final String SYSTEM_APP = "com.android.phone";

    private UsageFixture() {
    }

    /**
     * Every event is stamped now minus 60 000 ms, so all of them fall in the last minute.
     */
    public static void recentApps(Context context) {
        install(context, USER_APP, 0);
        install(context, SYSTEM_APP, ApplicationInfo.FLAG_SYSTEM);
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // The app's own package gets a foreground event too, beside the two installed apps.
        for (String pkg : new String[]{USER_APP, SYSTEM_APP, context.getPackageName()}) {
            shadowOf(usm).addEvent(pkg, now - 60_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
        // Installed like the others, so only its event type sets it apart.
        install(context, "com.example.idle", 0);
        shadowOf(usm).addEvent("com.example.idle", now - 60_000, UsageEvents.Event.STANDBY_BUCKET_CHANGED);
        // The "android" package is not installed here; its event is the screen turning on, not an
        // app coming to the foreground.
        shadowOf(usm).addEvent("android", now - 60_000, UsageEvents.Event.SCREEN_INTERACTIVE);
    }

    /**
     * flags go straight into ApplicationInfo.flags: 0 gives a plain user app, FLAG_SYSTEM a system
     * app.
     */
    public static void install(Context context, String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** An app with a launcher entry, as the app lists find it. */
    public static void launchable(Context context, String pkg, String label) {
        // The activity name is the package plus ".Main", for example "com.example.zoo.Main"; the
        // label is set as nonLocalizedLabel, so it is read without resources.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.nonLocalizedLabel = label;
        // Registered only for the MAIN/LAUNCHER intent; the package itself is not installed here,
        // which is why AppLockTest also calls install.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    /**
     * mode is an AppOpsManager mode such as MODE_ALLOWED or MODE_IGNORED, set on the usage-stats
     * op for this app's uid and package.
     */
    public static void usageAccess(Context context, int mode) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName(), mode);
    }

    /** Waits for a process screen's scan thread, whose result reaches the main thread. */
    public static ListView scanned(Activity activity, int listId) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(listId);
        // A clock step of 0 keeps the looper clock still while real time passes; until gives up
        // quietly after 1500 rounds, so a scan that never finishes shows up as a null adapter in
        // the caller's checks.
        TestDevice.until(() -> list.getAdapter() != null, 0);
        return list;
    }
}
