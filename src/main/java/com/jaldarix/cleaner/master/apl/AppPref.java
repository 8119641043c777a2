package com.jaldarix.cleaner.master.apl;

import android.content.Context;

import com.jaldarix.cleaner.master.Battery.Preferences;

/**
 * The app lock's settings (pattern, locked apps, on/off, wrong tries), in one private file
 * shared by every screen and the monitor service.
 */
public class AppPref extends Preferences {
    private static AppPref instance;

    private AppPref(Context context) {
        super("applock", context.getApplicationContext());
    }

    public static synchronized AppPref getInstance(Context context) {
        if (instance == null) {
            instance = new AppPref(context);
        }
        return instance;
    }
}
