package com.jaldarix.cleaner.master.NJC;

import android.graphics.drawable.Drawable;

/**
 * An app as the junk list shows it: name, icon (null for none) and junk size in bytes.
 */
public class Apps {
    private final String appName;
    private final Drawable appImage;
    private final long appJunkSize;

    public Apps(String appName, Drawable appImage, long appJunkSize) {
        this.appName = appName;
        this.appImage = appImage;
        this.appJunkSize = appJunkSize;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppImage() {
        return appImage;
    }

    public long getAppJunkSize() {
        return appJunkSize;
    }
}
