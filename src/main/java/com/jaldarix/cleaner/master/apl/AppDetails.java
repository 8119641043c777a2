/*
 * Holds one installed app as shown in the lock list: its label, package, icon, a checked flag that
 * AppLockActivity uses as "locked", and four size counters. Three static comparators give its
 * orderings: by name ignoring case, checked before unchecked, and by total cache size, largest
 * first. AppLockActivity sorts by name and then by the checked flag. Because Collections.sort is
 * stable, locked apps end up first and each group stays alphabetical.
 */
package com.jaldarix.cleaner.master.apl;

import android.graphics.drawable.Drawable;

import java.util.Comparator;

public class AppDetails {
    private int id;
    private String appName, packageName;
    private Drawable appIcon;
    /**
     * Defaults to true, so the no-argument and three-argument constructors produce checked items.
     * AppLockActivity overwrites the flag on every loaded item.
     */
    private boolean isChecked = true;
    private long cacheSize, dataSize, externalCacheSize, externalDataSize;

    /**
     * Both names are upper-cased before compareTo, so "apple" and "Apple" compare equal. A null
     * name throws NullPointerException.
     */
    static public Comparator<AppDetails> Applicationname = new Comparator<AppDetails>() {
        @Override
        public int compare(AppDetails appDetails1, AppDetails appDetails2) {
            String appName = appDetails1.getAppName().toUpperCase();
            String appName2 = appDetails2.getAppName().toUpperCase();
            return appName.compareTo(appName2);
        }
    };

    /**
     * Example: if the first item is checked and the second is not, locked is 1 and lock is 0, so
     * the result is -1 and the checked item sorts first. Two items with the same flag compare as
     * 0, so their existing order is kept.
     */
    static public Comparator<AppDetails> Applicationchecked = new Comparator<AppDetails>() {
        @Override
        public int compare(AppDetails appDetails1, AppDetails appDetails2) {
            int locked = appDetails1.isChecked() ? 1 : 0;
            int lock = appDetails2.isChecked() ? 1 : 0;
            return (lock - locked);
        }
    };

    /**
     * Sorts by internal plus external cache size, largest first, because the arguments are
     * compared in reverse. Example: totals 10 and 30 give Long(30).compareTo(10) > 0, so the 30
     * item comes first.
     */
    public static Comparator<AppDetails> sortByCacheSize = new Comparator<AppDetails>() {
        @Override
        public int compare(AppDetails appDetails1, AppDetails appDetails2) {
            long firstApkSize = (appDetails1.getCacheSize() + appDetails1.getExternalCacheSize());
            long secondApkSize = (appDetails2.getCacheSize() + appDetails2.getExternalCacheSize());
            return Long.valueOf(secondApkSize).compareTo(firstApkSize);
        }
    };

    public AppDetails() {

    }

    public AppDetails(String appName, Drawable appIcon, String packageName) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.packageName = packageName;
    }

    /**
     * The only constructor that sets every field, including the four size counters.
     */
    public AppDetails(int id, String appName, String packageName, Drawable appIcon, boolean isChecked, long cacheSize, long dataSize, long externalCacheSize, long externalDataSize) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.isChecked = isChecked;
        this.cacheSize = cacheSize;
        this.dataSize = dataSize;
        this.externalCacheSize = externalCacheSize;
        this.externalDataSize = externalDataSize;
    }

    public AppDetails(int id, String appName, String packageName, Drawable appIcon, boolean isChecked) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
        this.isChecked = isChecked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public long getExternalCacheSize() {
        return externalCacheSize;
    }

    public void setExternalCacheSize(long externalCacheSize) {
        this.externalCacheSize = externalCacheSize;
    }

    public long getExternalDataSize() {
        return externalDataSize;
    }

    public void setExternalDataSize(long externalDataSize) {
        this.externalDataSize = externalDataSize;
    }
}
