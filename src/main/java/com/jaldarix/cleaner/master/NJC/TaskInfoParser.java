/*
 * Gathers package names into an insertion-ordered map, keyed by package with memory summed per
 * package, then turns each entry into a TaskInfo whose label, icon and system flag come from the
 * PackageManager. The map is local to each call, so the class holds no state between calls. The
 * only caller shown, SystemInfoUtils.stopRunningApps, walks the returned list in the map's order.
 */
package com.jaldarix.cleaner.master.NJC;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the running apps: from 26 on, the packages brought to the foreground in the last hour
 * (usage access), below 26 the running app processes. Never returns null.
 */
public class TaskInfoParser {
    /**
     * One hour: 60 × 60 × 1000 = 3,600,000 ms before now.
     */
    private static final long RECENT_MS = 60 * 60 * 1000L;

    public static List<TaskInfo> getRunningTaskInfos(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Package name to memory in bytes, in the order found.
        Map<String, Long> packages = new LinkedHashMap<>();
        if (Build.VERSION.SDK_INT >= 26) {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            // The loop below also stops when this returns null, which leaves the map empty.
            UsageEvents events = usm.queryEvents(now - RECENT_MS, now);
            // One Event object is reused; getNextEvent fills it in place on each pass.
            UsageEvents.Event event = new UsageEvents.Event();
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                // ACTIVITY_RESUMED on newer Android has the same value.
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    // On this path memory is always 0. A package seen again keeps its first
                    // position, because re-putting a key does not move it in a LinkedHashMap.
                    packages.put(event.getPackageName(), 0L);
                }
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    // getTotalPss is in kilobytes, and 1024L keeps the product a long: 2,048 kB
                    // gives 2,097,152 bytes.
                    Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
                    long bytes = memory.length > 0 ? memory[0].getTotalPss() * 1024L : 0L;
                    // The process's first package names it; a process with no package list falls
                    // back to its process name.
                    String name = process.pkgList != null && process.pkgList.length > 0 ? process.pkgList[0] : process.processName;
                    Long before = packages.get(name);
                    // Processes sharing a name add up: two of 10 MB each give 20 MB.
                    packages.put(name, (before == null ? 0L : before) + bytes);
                }
            }
        }

        PackageManager pm = context.getPackageManager();
        List<TaskInfo> infos = new ArrayList<>();
        for (Map.Entry<String, Long> entry : packages.entrySet()) {
            TaskInfo info = new TaskInfo();
            info.packageName = entry.getKey();
            info.appMemory = entry.getValue();
            try {
                ApplicationInfo app = pm.getApplicationInfo(info.packageName, 0);
                info.appName = app.loadLabel(pm).toString();
                info.icon = app.loadIcon(pm);
                // A clear FLAG_SYSTEM bit marks a user app.
                info.isUserApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
            } catch (PackageManager.NameNotFoundException e) {
                // A process without a package of its own is a system process.
                info.appName = info.packageName;
                info.isUserApp = false;
            }
            infos.add(info);
        }
        // Empty when no package was found, for example when the usage query returns no foreground
        // events.
        return infos;
    }
}
