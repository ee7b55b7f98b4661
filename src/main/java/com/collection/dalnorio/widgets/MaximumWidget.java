/*
 * Provider for the 4x6 widget size. For each id it first asks WidgetHelperManager.updateWidget and
 * skips the id when that returns true. Every other id gets the widget_default_maximum layout,
 * whose tap opens SelectWidgetActivity with the size and the widget id. onReceive forwards an
 * options-changed broadcast, on two specific device brands, as an in-package
 * REQUEST_PIN_WIDGET_ACTION carrying the widget id.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.collection.dalnorio.R;
import com.collection.dalnorio.SelectWidgetActivity;
import com.collection.dalnorio.WidgetHelperManager;

public class MaximumWidget extends BaseWidgets{
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // The returned instance is discarded; the loop uses the static helpers.
        WidgetHelperManager.getInstance(context);
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            Log.i("BaseWidgets", "MediumWidget onUpdate: " + appWidgetId);
            // A true result means this id was already handled, so the default layout below is not
            // applied.
            if(WidgetHelperManager.updateWidget(context, appWidgetId)) {
                continue;
            }

            WidgetHelperManager.getWidgetName(context, appWidgetId);

            Intent intent = new Intent(context, SelectWidgetActivity.class);

            // The per-id action keeps each widget's PendingIntent distinct despite the shared
            // request code 1000. FLAG_UPDATE_CURRENT replaces the extras of a matching one.
            intent.setAction("Update_action_" + appWidgetId);
            intent.putExtra("widget_size", "4x6");
            intent.putExtra("widget_id", appWidgetId);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    1000,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_default_maximum);
            views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetId, views);

            // Only the last id in the array gets the data-changed notification for
            // widget_container.
            if(i==appWidgetIds.length - 1) {
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId,R.id.widget_container);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager.getInstance(context);

        Log.i("BaseWidgets", "onReceive: intent.action=" + intent.getAction());
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Defaults to -1 when the intent has no widget id, which fails the positive-id check
        // below.
        int widgetID = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        Log.i("BaseWidgets", "onReceive: 手机厂商" + Build.BRAND);

        //小米和红米
        if (Build.BRAND.equals("Redmi") || Build.BRAND.equals("Xiaomi")) {
            Log.i("BaseWidgets", "onReceive2: ...");
            //存在该appwidgetid
            if (widgetID > 0 && intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)) {
                //更新appwidget
                Intent intentData = new Intent("REQUEST_PIN_WIDGET_ACTION");
                // The widget id is copied over, and setPackage keeps the broadcast inside this
                // app.
                intentData.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
                intentData.setPackage(context.getPackageName());
                context.sendBroadcast(intentData);
            }
        }
    }

}
