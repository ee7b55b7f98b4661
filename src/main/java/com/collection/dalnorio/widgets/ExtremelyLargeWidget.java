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

/**
 * 4x3 widget provider.
 */
public class ExtremelyLargeWidget extends BaseWidgets {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetHelperManager.getInstance(context);
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            Log.i("BaseWidgets", "MoreLargeWidget onUpdate: " + appWidgetId);
            // Only widgets that updateWidget does not draw get the placeholder that opens
            // SelectWidgetActivity.
            if (!WidgetHelperManager.updateWidget(context, appWidgetId)) {
                WidgetHelperManager.getWidgetName(context, appWidgetId);
                Intent localIntent2 = new Intent(context, SelectWidgetActivity.class);
                // PendingIntent identity ignores extras and every widget shares request code 1000,
                // so the per-widget action keeps each widget's intent separate under
                // FLAG_UPDATE_CURRENT.
                localIntent2.setAction("Update_action_"+appWidgetId);
                localIntent2.putExtra("widget_size","4x3");
                localIntent2.putExtra("widget_id", appWidgetId);


                int index = 1000;

                PendingIntent localPendingIntent2 = PendingIntent.getActivity(context, index, localIntent2, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                RemoteViews localRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_default_more_large);

                localRemoteViews.setOnClickPendingIntent(R.id.widget_container, localPendingIntent2);
                appWidgetManager.updateAppWidget(appWidgetId, localRemoteViews);
                // Ids are compared by value; only the last id in the batch triggers the
                // data-changed notification.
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

        // "appWidgetId" is the value of EXTRA_APPWIDGET_ID; -1 when absent.
        int appWidgetId = intent.getIntExtra("appWidgetId", -1);
        Log.i("BaseWidgets", "onReceive: 手机厂商"+Build.BRAND);
        // Brand match is exact and case-sensitive. Only option changes with a positive widget id
        // are forwarded, and setPackage limits the broadcast to this app.
        if (Build.BRAND.equals("Redmi") ||Build.BRAND.equals("Xiaomi")){
                Log.i("BaseWidgets", "onReceive1: ...");
                if ((appWidgetId > 0) && (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED))){
                    Intent intent1 = new Intent("REQUEST_PIN_WIDGET_ACTION");
                    intent1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    intent1.setPackage(context.getPackageName());
                    context.sendBroadcast(intent1);

                }


        }

    }
}
