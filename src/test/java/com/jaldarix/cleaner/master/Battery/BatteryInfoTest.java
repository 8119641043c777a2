/*
 * Covers the battery info screen, the MonitorService that keeps readings, the widget that
 * UpdateService draws, and the rule that the monitor runs only while a widget is placed. Readings
 * come from TestDevice: giveReadings in setup, and TestDevice.battery(level, temperature) for a
 * single broadcast. The application shadow records every service and activity that is started or
 * stopped. Tests drain these queues with getNextStartedService, getNextStoppedService and
 * getNextStartedActivity to see what each call triggered.
 */
package com.jaldarix.cleaner.master.Battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaldarix.cleaner.master.BS.BSUsage;
import com.jaldarix.cleaner.master.R;
import com.jaldarix.cleaner.master.TestDevice;
import com.jaldarix.cleaner.master.after.AlreadyBS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;


@RunWith(RobolectricTestRunner.class)
public class BatteryInfoTest {
    private Context context;

    @Before
    public void device() {
        context = RuntimeEnvironment.getApplication();
        TestDevice.giveReadings(context);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theScreenShowsEachReadingOfTheBatteryBroadcast() {
        BatteryActivity screen = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        // The screen is already registered, so this broadcast with level 64 and temperature 298
        // reaches it once pass(10) runs the main looper.
        context.sendBroadcast(TestDevice.battery(64, 298));
        TestDevice.pass(10);
        assertEquals("Charging", text(screen, R.id.state));
        assertEquals("USB", text(screen, R.id.plug));
        assertEquals("64%", text(screen, R.id.level));
        assertEquals("100", text(screen, R.id.scale));
        assertEquals("4100mV", text(screen, R.id.voltage));
        // The temperature arrives in tenths of a degree: 298 is shown as 29.8.
        assertEquals("29.8° C", text(screen, R.id.temperature));
        assertEquals("Li-ion", text(screen, R.id.technology));
        assertEquals("Good", text(screen, R.id.health));
        assertEquals("true", text(screen, R.id.present));
    }

    @Test
    public void theSavedReadingsAreShownFirstOnTheNextOpen() {
        // The monitor is only created, not started, and pass(10) lets it receive the current
        // battery reading.
        ServiceController<MonitorService> monitor = Robolectric.buildService(MonitorService.class).create();
        TestDevice.pass(10);
        // With the sticky broadcast gone, the 57% and 31.2° C the new screen shows can only come
        // from the readings saved earlier.
        context.removeStickyBroadcast(TestDevice.battery(57, 312));
        // create() alone runs no resume, so the texts checked are the ones set during creation.
        BatteryActivity screen = Robolectric.buildActivity(BatteryActivity.class).create().get();
        assertEquals("57%", text(screen, R.id.level));
        assertEquals("31.2° C", text(screen, R.id.temperature));
        monitor.destroy();
    }

    @Test
    public void theWidgetIsDrawnWithTheLevelAndOpensTheBatteryScreen() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        // The shadow calls the provider's onUpdate for the new widget. Services started along the
        // way are skipped until the UpdateService intent turns up.
        int id = shadowOf(widgets).createWidget(BatteryWidget.class, R.layout.battery_widget);
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (update != null && !UpdateService.class.getName().equals(update.getComponent().getClassName())) {
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(UpdateService.ACTION_WIDGET_UPDATE, update.getAction());
        Robolectric.buildService(MonitorService.class).create();
        // handleIntent runs the update on the test thread, so the widget's views are set when the
        // next line reads them.
        Robolectric.buildIntentService(UpdateService.class, update).create().handleIntent();
        // getViewFor inflates the RemoteViews last applied to this widget id, so clicking its
        // layout fires the widget's PendingIntent.
        View widget = shadowOf(widgets).getViewFor(id);
        assertEquals("57%", ((TextView) widget.findViewById(R.id.tv_level_battery_widget)).getText().toString());
        widget.findViewById(R.id.layout_battery_widget).performClick();
        assertEquals(BatteryActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSaverButtonFollowsTheHourRule() {
        BatteryActivity screen = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        screen.findViewById(R.id.battery_saver_btn_from_battery_info).performClick();
        // No hour is stored yet, so the button opens the usage gate; once the current hour is
        // stored it opens AlreadyBS.
        assertEquals(BSUsage.class.getName(), TestDevice.nextName(screen));
        context.getSharedPreferences("com.superpower.cleaner.master", Context.MODE_PRIVATE).edit()
                .putString("BSAlreadEntry", TestDevice.hour(0)).commit();
        TestDevice.pass(1100);
        screen.findViewById(R.id.battery_saver_btn_from_battery_info).performClick();
        assertEquals(AlreadyBS.class.getName(), TestDevice.nextName(screen));
    }

    @Test
    public void theMonitorRunsOnlyWhileAWidgetIsPlaced() {
        // No widget: the boot start is skipped and removing the last widget stops the monitor.
        new WidgetReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // No widget is placed, so the boot broadcast starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Deleting id 1 while no widget exists leaves none placed, so MonitorService is expected
        // to be stopped.
        new BatteryWidget().onDeleted(context, new int[]{1});
        assertEquals(MonitorService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

        // With a widget on the home screen the boot starts it and it keeps running.
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        int id = shadowOf(widgets).createWidget(BatteryWidget.class, R.layout.battery_widget);
        // Empties the started-service queue, so the boot check below sees only what the receiver
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // The widget's own update starts the monitor too.
        }
        new WidgetReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(MonitorService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // id + 1 is not a placed widget, so the real widget remains and nothing is stopped.
        new BatteryWidget().onDeleted(context, new int[]{id + 1});
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
    }
}
