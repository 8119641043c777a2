/*
 * Ties MonitorService to placed battery widgets. The service starts when the first widget is
 * enabled and again on every update. It stops when a deletion leaves no widgets. Each update also
 * hands the affected widget ids to UpdateService through a custom action and extra.
 * getNumberOfWidgets is the shared check that BatteryActivity and WidgetReceiver use to decide
 * whether the service should run.
 */
package com.jaldarix.cleaner.master.Battery;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class BatteryWidget extends AppWidgetProvider {
    /**
     * Counts the placed instances of this provider. A null id array from AppWidgetManager is
     * treated as zero widgets.
     */
    public static int getNumberOfWidgets(Context context) {
        ComponentName provider = new ComponentName(context, BatteryWidget.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(provider);
        if (appWidgetIds != null) {
            return appWidgetIds.length;
        } else {
            return 0;
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        context.startService(new Intent(context, MonitorService.class));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // startService is called on every update, so the monitor keeps running even if it was
        // stopped since onEnabled.
        context.startService(new Intent(context, MonitorService.class));
        Intent updateIntent = new Intent(context, UpdateService.class);
        // The action and extra key strings must match what UpdateService reads, or the widget ids
        // never reach it.
        updateIntent.setAction("com.jaldarix.cleaner.master.Battery.action.WIDGET_UPDATE");
        updateIntent.putExtra("com.jaldarix.cleaner.master.Battery.extra.WIDGET_IDS", appWidgetIds);
        context.startService(updateIntent);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The service is stopped only when the count is zero at this point. Deleting one of
        // several widgets leaves it running.
        if (getNumberOfWidgets(context) == 0) {
            context.stopService(new Intent(context, MonitorService.class));
        }
    }

}
