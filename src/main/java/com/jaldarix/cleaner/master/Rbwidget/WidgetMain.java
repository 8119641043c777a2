/*
 * Gives every booster widget passed to onUpdate the same layout, plus a tap action that opens
 * RBWidgetActivity, and pushes the result to each widget id.
 */
package com.jaldarix.cleaner.master.Rbwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.jaldarix.cleaner.master.R;

/**
 * WIDGET MAIN
 */
public class WidgetMain extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {


        for (int i = 0; i < appWidgetIds.length; i++) {

            int widgetId = appWidgetIds[i];

            Intent booster = new Intent(context, RBWidgetActivity.class);
            // Request code 0 and flags 0 are the same on every pass, so all widgets fire an equal
            // launch intent.
            PendingIntent pendboost = PendingIntent.getActivity(context, 0, booster, 0);

            RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.widget_view_booster);

            view.setOnClickPendingIntent(R.id.btn_widget_booster, pendboost);

            appWidgetManager.updateAppWidget(widgetId, view);

        }
    }
}
