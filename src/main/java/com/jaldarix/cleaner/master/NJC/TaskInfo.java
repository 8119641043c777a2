package com.jaldarix.cleaner.master.NJC;

import android.graphics.drawable.Drawable;

/**
 * One running app as the process lists show it.
 */
public class TaskInfo {
    public String packageName;
    public String appName;
    public Drawable icon;
    public boolean isChecked;
    public boolean isUserApp;
    /** Memory the app's processes use, in bytes (0 where the system does not tell). */
    public long appMemory;
}
