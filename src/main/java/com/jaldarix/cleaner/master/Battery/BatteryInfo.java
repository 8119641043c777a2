/*
 * Holds one fixed set of battery readings, taken either from an ACTION_BATTERY_CHANGED intent or
 * from the default SharedPreferences where save last wrote them. Both constructors use the same
 * defaults: unknown status and health, level 0, scale 100 and empty technology. So a missing extra
 * and a missing key produce the same values. Every key is PREFIX plus the field name, and save and
 * the preferences constructor must keep exactly the same keys.
 */
package com.jaldarix.cleaner.master.Battery;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

/**
 * One set of battery readings, from an ACTION_BATTERY_CHANGED intent or from the last readings
 * saved in the default SharedPreferences.
 */
public class BatteryInfo {
    /**
     * Keys come out as battery_status, battery_level and so on; changing this prefix leaves
     * earlier saved readings unread.
     */
    private static final String PREFIX = "battery_";
    private final int status;
    private final int plugged;
    private final int health;
    private final int level;
    private final int scale;
    private final int voltage;
    private final int temperature;
    private final String technology;

    public BatteryInfo(Intent intent) {
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // When the scale is absent it defaults to 100, so the level reads directly as a
        // percentage; callers divide level by scale.
        scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        String tech = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // A null technology becomes empty, so save never stores null and the preferences
        // constructor reads back the same text.
        technology = tech == null ? "" : tech;
    }

    public BatteryInfo(SharedPreferences preferences) {
        status = preferences.getInt(PREFIX + "status", BatteryManager.BATTERY_STATUS_UNKNOWN);
        plugged = preferences.getInt(PREFIX + "plugged", 0);
        health = preferences.getInt(PREFIX + "health", BatteryManager.BATTERY_HEALTH_UNKNOWN);
        level = preferences.getInt(PREFIX + "level", 0);
        scale = preferences.getInt(PREFIX + "scale", 100);
        voltage = preferences.getInt(PREFIX + "voltage", 0);
        temperature = preferences.getInt(PREFIX + "temperature", 0);
        technology = preferences.getString(PREFIX + "technology", "");
    }

    public void save(SharedPreferences preferences) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a BatteryInfo built right afterwards sees the new values.
        preferences.edit()
                .putInt(PREFIX + "status", status).putInt(PREFIX + "plugged", plugged)
                .putInt(PREFIX + "health", health).putInt(PREFIX + "level", level)
                .putInt(PREFIX + "scale", scale).putInt(PREFIX + "voltage", voltage)
                .putInt(PREFIX + "temperature", temperature).putString(PREFIX + "technology", technology)
                .apply();
    }

    public int getStatus() {
        return status;
    }

    public int getPlugged() {
        return plugged;
    }

    public int getHealth() {
        return health;
    }

    public int getLevel() {
        return level;
    }

    public int getScale() {
        return scale;
    }

    /** In millivolts. */
    public int getVoltage() {
        return voltage;
    }

    /** In tenths of a degree Celsius. */
    public int getTemperature() {
        return temperature;
    }

    public String getTechnology() {
        return technology;
    }
}
