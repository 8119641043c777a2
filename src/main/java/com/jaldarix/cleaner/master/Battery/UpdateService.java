/*
 * Runs on the IntentService worker thread. For each ACTION_WIDGET_UPDATE request it reads the
 * readings last saved by BatteryInfo.save and builds one RemoteViews with the level percentage and
 * the temperature. It then pushes that view to the widget ids given, or to every BatteryWidget
 * instance.
 */
package com.jaldarix.cleaner.master.Battery;

import android.app.IntentService;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.jaldarix.cleaner.master.R;

/**
 * Draws the battery widgets with the last saved readings; a tap on a widget opens
 * BatteryActivity. The widgets to draw come in EXTRA_WIDGET_IDS, or else all of them.
 */
public class UpdateService extends IntentService {
    public static final String ACTION_WIDGET_UPDATE = "com.jaldarix.cleaner.master.Battery.action.WIDGET_UPDATE";
    public static final String EXTRA_WIDGET_IDS = "com.jaldarix.cleaner.master.Battery.extra.WIDGET_IDS";

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent or any other action does nothing.
        if (intent == null || !ACTION_WIDGET_UPDATE.equals(intent.getAction())) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        int[] ids = intent.getIntArrayExtra(EXTRA_WIDGET_IDS);
        if (ids == null) {
            ids = manager.getAppWidgetIds(new ComponentName(this, BatteryWidget.class));
        }
        BatteryInfo info = new BatteryInfo(PreferenceManager.getDefaultSharedPreferences(this));
        // Level 45 on scale 50 gives 90%; a zero scale shows the raw level, so there is no
        // division by zero.
        int percent = info.getScale() > 0 ? info.getLevel() * 100 / info.getScale() : info.getLevel();
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.battery_widget);
        views.setTextViewText(R.id.tv_level_battery_widget, percent + "%");
        // The temperature is stored in tenths of a degree, so 312 shows as 31.2° C.
        views.setTextViewText(R.id.tv_temperature_battery_widget, info.getTemperature() / 10.0f + "° C");
        views.setOnClickPendingIntent(R.id.layout_battery_widget,
                PendingIntent.getActivity(this, 0, new Intent(this, BatteryActivity.class), 0));
        manager.updateAppWidget(ids, views);
    }
}
