/*
 * Provider for the 1x2 widget size that gives each widget a default layout whose tap opens
 * SelectWidgetActivity with widget_size 1x2.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.collection.dalnorio.R;
import com.collection.dalnorio.SelectWidgetActivity;

public class LiteVerticalWidget extends BaseWidgets {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        Intent intent = new Intent(context, SelectWidgetActivity.class);

        intent.putExtra("widget_size", "1x2");
        // One PendingIntent is built before the loop and shared by all widgets. Its intent carries
        // no widget id, only the size.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_IMMUTABLE);

        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_default_lite_vertical);
            views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetIds, views);
        }
    }

}
