/*
 * A typed wrapper over one private SharedPreferences file, whose name is given to the constructor.
 * Each setter writes a single key and commits it at once. Each getter returns the given default
 * when the key is absent. Java picks the overload from the static type of the value or default
 * argument. Reading a key with a different type than it was stored under makes SharedPreferences
 * throw ClassCastException.
 */
package com.jaldarix.cleaner.master.Battery;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    private SharedPreferences sharedPreferences;

    public Preferences(String file, Context context) {
        sharedPreferences = context.getSharedPreferences(file,
                Context.MODE_PRIVATE);
    }

    public void setValue(String key, int value) {
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences
                .edit();
        sharedPreferencesEditor.putInt(key, value);
        // commit() writes to storage synchronously on the calling thread. Its boolean result is
        // ignored, so a failed write is not reported.
        sharedPreferencesEditor.commit();
    }

    public void setValue(String key, boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.
                edit();
        sharedPreferencesEditor.putBoolean(key, value);
        sharedPreferencesEditor.commit();
    }

    public void setValue(String key, String value) {
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.
                edit();
        sharedPreferencesEditor.putString(key, value);
        sharedPreferencesEditor.commit();
    }

    public int getValue(String key, int defaultValue) {
        // An int getter on a key stored as a boolean or a String throws ClassCastException instead
        // of returning the default.
        return sharedPreferences.getInt(key, defaultValue);
    }

    public boolean getValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }
}
