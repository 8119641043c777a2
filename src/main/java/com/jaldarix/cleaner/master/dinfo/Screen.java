/*
 * The usable size is read once into metrics when the object is built, while the real size is read
 * afresh from the display on each call.
 */
package com.jaldarix.cleaner.master.dinfo;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels: the usable area, and the real size with the system bars.
 */
public class Screen {
    private final DisplayMetrics metrics = new DisplayMetrics();

    public Screen(Activity activity) {
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public int widthPx() {
        return metrics.widthPixels;
    }

    public int heightPx() {
        return metrics.heightPixels;
    }

    public String realWidthPxText(Activity activity) {
        return Integer.toString(realMetrics(activity).widthPixels);
    }

    public String realHeightPxText(Activity activity) {
        return Integer.toString(realMetrics(activity).heightPixels);
    }

    /**
     * getRealMetrics reports the full display including system bars, unlike the getMetrics call in
     * the constructor.
     */
    private static DisplayMetrics realMetrics(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        return real;
    }
}
