/*
 * Fills each large widget through WidgetHelperManager. When a widget has no data to show, it draws
 * a default layout whose tap opens SelectWidgetActivity for that widget at size 4x2. On devices of
 * the two brands it checks, it also forwards options-changed broadcasts that carry a positive
 * widget id as a package-local REQUEST_PIN_WIDGET_ACTION broadcast.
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

public class LargeWidget extends BaseWidgets {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetHelperManager helperManager = WidgetHelperManager.getInstance(context);
        for (int i = 0; i < appWidgetIds.length; i++) {
            int appWidgetId = appWidgetIds[i];
            Log.i("BaseWidgets", "MediumWidget onUpdate: " + appWidgetId);
            // A false result means nothing was drawn, and the default view below takes its place.
            boolean isDateAvailable = WidgetHelperManager.updateWidget(context, appWidgetId);
            if (!isDateAvailable) {  //没有数据
                String widgetName = WidgetHelperManager.getWidgetName(context, appWidgetId);
                // Construct the RemoteViews object
                // 通过触发Activity更新Widget数据
                Intent intent = new Intent(context, SelectWidgetActivity.class);
                // The id in the action keeps each widget's PendingIntent distinct despite the
                // shared request code 1000 and FLAG_UPDATE_CURRENT; without it, every widget would
                // open the activity with the last widget's extras.
                intent.setAction("Update_action_" + appWidgetId);
                intent.putExtra("widget_size", "4x2");
                intent.putExtra("widget_id", appWidgetId);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                // 设置点击视图时触发的PendingIntent
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_default_large);
                views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                // 更新appWidgetId对应的View
                appWidgetManager.updateAppWidget(appWidgetId, views);

                // Only the last id of the batch gets the data-changed notice.
                if (i == appWidgetIds.length - 1) {

                    // 通知集合视图的数据发生改变
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_container);
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        Log.i("BaseWidgets", "onReceive: intent.action=" + intent.getAction());
        // AppWidgetManager.EXTRA_APPWIDGET_ID is the key appWidgetId, so options-changed
        // broadcasts supply their id here; the value is -1 when absent.
        int appWidgetId = intent.getIntExtra("appWidgetId", -1);
        appWidgetId = intent.getIntExtra("appWidgetId", -1);
        Log.i("BaseWidgets", "onReceive: 手机厂商" + Build.BRAND);
        if (Build.BRAND.equals("Redmi") || Build.BRAND.equals("Xiaomi")) {    //如果是小米的手机有特殊处理
            Log.i("BaseWidgets", "onReceive1: ...");
            // Ids of 0 or below, including the -1 default, send nothing.
            if (appWidgetId > 0) {
                if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)) {
                    Intent enableIntent = new Intent("REQUEST_PIN_WIDGET_ACTION");
                    enableIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                    // setPackage limits delivery of the broadcast to this app.
                    enableIntent.setPackage(context.getPackageName());
                    context.sendBroadcast(enableIntent);
                }
            }
        }
    }
}
