/*
 * Robolectric tests of the device-info screen, the wallpaper adviser, the touch test and two smart
 * screens. Before each test, the simulated phone gets fixed memory, storage and battery readings
 * and a 1080x1920 display. Each test builds a screen, reads its text or pixels, taps buttons and
 * checks which screen or settings page it asks for.
 */
package com.jaldarix.cleaner.master.dinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldarix.cleaner.master.Battery.BatteryActivity;
import com.jaldarix.cleaner.master.DT.DTMain;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.smart.BatteryUsageSmartActiviry;
import com.jaldarix.cleaner.master.smart.NetworkLimitSmartActivity;
import com.jaldarix.cleaner.master.wallpaperadviser.WallpaperAdviserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Native graphics make drawing into a Bitmap produce real pixels, which the touch test compares.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceInfoTest {
    private Context context;

    @Before
    public void device() {
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
        // Both the device-info and the wallpaper tests expect this real size, shown as
        // "1080x1920".
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRealWidth(1080);
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRealHeight(1920);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void deviceInfoShowsTheFiguresAndOpensTheWallpaperAdviser() {
        DInfoActivity info = Robolectric.buildActivity(DInfoActivity.class).setup().get();
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, text(info, R.id.tv_model_dinfo));
        // The expected "API 35" ties the test to Robolectric running at SDK level 35.
        assertEquals("Android " + Build.VERSION.RELEASE + " (API 35)", text(info, R.id.tv_version_dinfo));
        assertEquals("1080x1920", text(info, R.id.tv_screen_dinfo));
        // Bytes divided by 10^9 to two places: 4,192,000,000 gives 4.19 and 1,530,000,000 gives
        // 1.53.
        assertEquals("Total: 4.19 GB, Free: 1.53 GB", text(info, R.id.tv_ram_dinfo));
        // The 64 GiB and 21 GiB storage are 68,719,476,736 and 22,548,578,304 bytes, so decimal GB
        // gives 68.72 and 22.55.
        assertEquals("Total: 68.72 GB, Free: 22.55 GB", text(info, R.id.tv_storage_dinfo));
        info.findViewById(R.id.btn_wallpaper_dinfo).performClick();
        assertEquals(WallpaperAdviserActivity.class.getName(), TestDevice.nextName(info));
    }

    @Test
    public void theWallpaperSearchCarriesTheScreenSize() {
        WallpaperAdviserActivity adviser = Robolectric.buildActivity(WallpaperAdviserActivity.class).setup().get();
        assertEquals("1080x1920", text(adviser, R.id.txt_screen_width_wa));
        adviser.findViewById(R.id.btn_get_search_wa).performClick();
        Intent search = TestDevice.next(adviser);
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("1080x1920 Wallpapers", search.getData().getQueryParameter("q"));
    }

    /**
     * The view must already be laid out, since a zero width or height makes createBitmap throw.
     */
    private static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void theTouchTestMarksEachTouchingPointer() {
        Activity test = Robolectric.buildActivity(DTMain.class).setup().get();
        View touch = test.findViewById(R.id.touch_display_view);
        // The view is measured and laid out as a 400x400 square by hand, so it has a size to draw
        // into the bitmap.
        touch.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        touch.layout(0, 0, 400, 400);
        int background = pixel(touch, 100, 100);

        long now = SystemClock.uptimeMillis();
        // A pointer down at (100,100) must change that pixel while (350,350), far from the touch,
        // keeps the background colour.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        int marked = pixel(touch, 100, 100);
        assertEquals(background, pixel(touch, 350, 350));
        assertEquals(false, marked == background);

        // Lifting the pointer must wipe the mark, so the pixel returns to the background colour.
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(background, pixel(touch, 100, 100));
    }

    @Test
    public void theSmartScreensOpenTheirSettings() {
        NetworkLimitSmartActivity network = Robolectric.buildActivity(NetworkLimitSmartActivity.class).setup().get();
        network.findViewById(R.id.btn_wifi_set_smart).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, TestDevice.next(network).getAction());
        // Over a second passes on the looper clock before each further tap on the same screen.
        TestDevice.pass(1100);
        network.findViewById(R.id.btn_net_limit_smart).performClick();
        // With no activity checks, the explicit data-usage component counts as started even though
        // nothing on the simulated phone provides it.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", TestDevice.nextName(network));
        // A phone without that screen opens its network settings.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo wireless = new ResolveInfo();
        wireless.activityInfo = new ActivityInfo();
        wireless.activityInfo.packageName = "com.android.settings";
        wireless.activityInfo.name = "com.android.settings.Wireless";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIRELESS_SETTINGS), wireless);
        TestDevice.pass(1100);
        network.findViewById(R.id.btn_net_limit_smart).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, TestDevice.next(network).getAction());
        // Checks are turned off again so later starts in this test need no registered activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        BatteryUsageSmartActiviry battery = Robolectric.buildActivity(BatteryUsageSmartActiviry.class).setup().get();
        battery.findViewById(R.id.btn_battery_usage_smart).performClick();
        // The battery-usage button asks for the system's power usage summary by action, not by
        // component.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, TestDevice.next(battery).getAction());
        TestDevice.pass(1100);
        battery.findViewById(R.id.btn_battery_from_smart).performClick();
        assertEquals(BatteryActivity.class.getName(), TestDevice.nextName(battery));
    }
}
