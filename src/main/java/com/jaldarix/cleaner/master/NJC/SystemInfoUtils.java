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
}
