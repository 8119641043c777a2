package com.jaldarix.cleaner.master;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.text.format.DateFormat;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The simulated phone of the tests and the start: its readings, time and screen hand-offs. */
public final class TestDevice {
    public static final long TOTAL_MEM = 4_192_000_000L;
    public static final long AVAIL_MEM = 1_530_000_000L;

    private TestDevice() {
    }

    /** Memory, storage (64 GB, 21 GB free) and battery (57 %, 31.2 °C, charging on USB). */
    public static void giveReadings(Context context) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = TOTAL_MEM;
        memory.availMem = AVAIL_MEM;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        long gb = 1L << 30;
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (64 * gb / 4096), (int) (21 * gb / 4096), (int) (21 * gb / 4096));
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), (int) (64 * gb / 4096), (int) (21 * gb / 4096), (int) (21 * gb / 4096));
        context.sendStickyBroadcast(battery(57, 312));
        // Screens ignore taps in the device's first second of uptime.
        pass(2000);
        clicksEnabled();
    }

    /**
     * ButterKnife blocks clicks in a static flag until the main looper runs its re-enable post. The
     * tests share one process, so a test that ends right after a click must not block the next.
     */
    private static void clicksEnabled() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static Intent battery(int level, int temperature) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion").putExtra(BatteryManager.EXTRA_PRESENT, true);
    }

    /** The date and hour that the screens record a run under, so many days ago. */
    public static String hour(int daysAgo) {
        return DateFormat.format("yyyyMMddHH", System.currentTimeMillis() - daysAgo * 86_400_000L).toString();
    }

    /** Lets the main looper's clock run on, as time passes on a phone. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper, in real time too, until done: for work on other threads. Each round
     * the clock moves on by clockStep ms. Gives up after about 15 s.
     */
    public static void until(BooleanSupplier done, long clockStep) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            pass(clockStep);
        }
    }

    /** Waits, as until does, for the activity to start a screen, and returns it. */
    public static Intent awaitNext(Activity from, long clockStep) throws InterruptedException {
        until(() -> shadowOf(from).peekNextStartedActivity() != null, clockStep);
        return next(from);
    }

    /** The screen the activity asked for last, or fails. */
    public static Intent next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    public static String nextName(Activity from) {
        return next(from).getComponent().getClassName();
    }

    /** Starts the screen the activity asked for, as the system would. */
    public static Activity follow(Activity from) {
        Intent next = next(from);
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
