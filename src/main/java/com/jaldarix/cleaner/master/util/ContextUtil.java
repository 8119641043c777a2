/*
 * Resolves string resources through a static context, which must be assigned before getString
 * runs.
 */
package com.jaldarix.cleaner.master.util;

import android.content.Context;

public class ContextUtil {
    public static Context sApplicationContext;

    public static String getString(int resId) {
        return sApplicationContext.getResources().getString(resId);
    }
}
