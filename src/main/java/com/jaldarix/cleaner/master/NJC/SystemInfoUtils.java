package com.jaldarix.cleaner.master.NJC;

import android.app.ActivityManager;
import android.content.Context;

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
        int stopped = 0;
        for (TaskInfo info : TaskInfoParser.getRunningTaskInfos(context)) {
            if (!info.packageName.equals(context.getPackageName())) {
                stopApp(context, info.packageName);
                stopped++;
            }
        }
        return stopped;
    }
}
