/*
 * Handles updates and broadcasts for one size of home-screen widget on top of BaseWidgets.
 * onUpdate lets WidgetHelperManager draw each widget. When that returns false, it shows a default
 * layout whose container opens SelectWidgetActivity, tagged with the widget id and the 4x3 size.
 * On devices whose Build.BRAND matches one of two brand names, onReceive turns an options-changed
 * broadcast for a valid widget into a REQUEST_PIN_WIDGET_ACTION broadcast to this app's own
 * package.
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

public class ExtremelyLargeWidget extends BaseWidgets {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetHelperManager.getInstance(context);
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            Log.i("BaseWidgets", "MoreLargeWidget onUpdate: " + appWidgetId);
            // A false result means the manager did not draw this widget, so the default layout
            // below is shown instead.
            if (!WidgetHelperManager.updateWidget(context, appWidgetId)) {
                WidgetHelperManager.getWidgetName(context, appWidgetId);
                Intent intent = new Intent(context, SelectWidgetActivity.class);
                // The per-widget action keeps each widget's PendingIntent distinct despite the
                // fixed request code 1000, because PendingIntent matching compares the action but
                // not the extras.
                intent.setAction("Update_action_"+appWidgetId);
                intent.putExtra("widget_size","4x3");
                intent.putExtra("widget_id", appWidgetId);


                int index = 1000;

                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent
                // with this intent's extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, index, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_default_more_large);

                views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                appWidgetManager.updateAppWidget(appWidgetId, views);
                // Only the last id in the array gets notifyAppWidgetViewDataChanged.
                if(appWidgetId==appWidgetIds[appWidgetIds.length - 1]){
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_container);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager.getInstance(context);
        Log.i("BaseWidgets", "onReceive: intent.action=" + intent.getAction());

        // The key equals the value of AppWidgetManager.EXTRA_APPWIDGET_ID. It gives -1 when
        // absent, which the check below rejects along with 0.
        int appWidgetId = intent.getIntExtra("appWidgetId", -1);
        Log.i("BaseWidgets", "onReceive: 手机厂商"+Build.BRAND);
        if (Build.BRAND.equals("Redmi") ||Build.BRAND.equals("Xiaomi")){
                Log.i("BaseWidgets", "onReceive1: ...");
                if ((appWidgetId > 0) && (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED))){
                    Intent pinIntent = new Intent("REQUEST_PIN_WIDGET_ACTION");
                    pinIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    // setPackage limits delivery to receivers in this app.
                    pinIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(pinIntent);

                }


        }

    }
}
