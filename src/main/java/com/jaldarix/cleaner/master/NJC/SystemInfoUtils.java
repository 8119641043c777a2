package com.jaldarix.cleaner.master.NJC;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Stops apps' background processes.
 */
public class SystemInfoUtils {

    /** Kills the package's background processes; a refusal by the system is ignored. */
    public static void stopApp(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(packageName);
        } catch (Exception ignored) {
        }
    }

    /** Stops the background processes of every running app but this one; returns how many. */
    public static int stopRunningApps(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        int stopped = 0;
        if (processes == null) {
            return 0;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String pkg = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
            if (!pkg.equals(context.getPackageName())) {
                stopApp(context, pkg);
                stopped++;
            }
        }
        return stopped;
    }
}
