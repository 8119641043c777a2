/*
 * An immutable row value: the three fields are set once in the constructor and only read
 * afterwards, and isIconNull lets a caller check for a missing icon without fetching it.
 */
package com.jaldarix.cleaner.master.newapm;

import android.graphics.drawable.Drawable;

/**
 * One installed app in the app manager's list: icon, name and package.
 */
public class ListData {
    private final Drawable icon;
    private final String appName;
    private final String packageName;

    public ListData(Drawable icon, String appName, String packageName) {
        this.icon = icon;
        this.appName = appName;
        this.packageName = packageName;
    }

    public boolean isIconNull() {
        return icon == null;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }
}
