/*
 * Provider for the 3x3 widget size. onUpdate skips ids that WidgetHelperManager.updateWidget
 * handles and gives the rest a default layout that opens SelectWidgetActivity. It then builds a
 * CalendarWidget for those ids whose saved type contains Calendar. onReceive forwards several
 * broadcasts. Options changes on two device brands become an in-package REQUEST_PIN_WIDGET_ACTION.
 * Three specific actions go to a new HuarongWidgetProvider. Wi-Fi turning on or off refreshes all
 * widgets and an X-Panel1 XPanelWidget.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.collection.dalnorio.R;
import com.collection.dalnorio.SelectWidgetActivity;
import com.collection.dalnorio.WidgetHelperManager;

public class MediumWidget extends BaseWidgets{
    /**
     * The system may create a new provider instance for each broadcast, so this log can show up
     * many times.
     */
    public MediumWidget(){
        Log.i("BaseWidgets", "MediumWidget: init");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetHelperManager.getInstance(context);
        for (int i = 0; i < appWidgetIds.length; i++) {
            Log.i("BaseWidgets", "MediumWidget onUpdate: " + appWidgetIds[i]);
            if(WidgetHelperManager.updateWidget(context, appWidgetIds[i])) {
                continue;
            }

            WidgetHelperManager.getWidgetName(context, appWidgetIds[i]);

            Intent intent = new Intent(context, SelectWidgetActivity.class);

            // Each id gets its own action so the PendingIntents, all with request code 1000, do
            // not overwrite one another.
            intent.setAction("Update_action_" + appWidgetIds[i]);
            intent.putExtra("widget_size", "3x3");
            intent.putExtra("widget_id", appWidgetIds[i]);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    1000,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_default_medium);
            views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);

            // Only the last id in the array gets the data-changed notification.
            if(i==appWidgetIds.length - 1) {
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds[i],R.id.widget_container);
            }
            // This step runs only for ids that updateWidget did not handle, since handled ids
            // continue earlier in the loop.
            SharedPreferences preferences = context.getSharedPreferences("widget_data_" + appWidgetIds[i], Context.MODE_PRIVATE);
            String type = preferences.getString("type", "");

            // contains matches any type string that includes Calendar, not only an exact value.
            if (type.contains("Calendar")) {
                CalendarWidget w = new CalendarWidget(context, appWidgetManager, appWidgetIds[i], type);
                w.updateAppWidget(context, appWidgetManager, appWidgetIds[i], type);
            }
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.i("BaseWidgets", "onEnabled: ");
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Log.i("BaseWidgets", "onAppWidgetOptionsChanged: " + appWidgetId);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
        Log.i("BaseWidgets", "onRestored: " + newWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Kept for the XPanelWidget created in the Wi-Fi branch.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Defaults to -1 when absent. The same value is later passed to XPanelWidget.create.
        int widgetID = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        Log.i("BaseWidgets", "onReceive: 手机厂商" + Build.BRAND);

        //小米和红米
        if (Build.BRAND.equals("Redmi") || Build.BRAND.equals("Xiaomi")) {
            Log.i("BaseWidgets", "onReceive3: ...");
            //存在该appwidgetid
            if (widgetID > 0 && intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)) {
                //更新appwidget
                Intent intentData = new Intent("REQUEST_PIN_WIDGET_ACTION");
                // The changed widget id travels with the broadcast, which is limited to this app's
                // package.
                intentData.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID);
                intentData.setPackage(context.getPackageName());
                context.sendBroadcast(intentData);
            }
        }

        String action = intent.getAction();
        // The first action is matched with contains, so any longer action including it also
        // passes; the other two must match exactly. The null check guards all three comparisons.
        if (action!=null && (action.contains("com.skywang.test.COLLECTION_VIEW_ACTION") || action.equals("IS_SUCCESS_EQUAL_TRUE") || action.equals("restart_game_action"))) {
            // A fresh HuarongWidgetProvider handles the intent. The log shows customWidgetId, or 0
            // when that extra is missing.
            HuarongWidgetProvider w = new HuarongWidgetProvider(context);
            Log.i("BaseWidgets", "onReceive: intent= "+ "widgetId" + intent.getIntExtra("customWidgetId", 0));
            w.onReceive(context, intent);
        }

        if(action != null && action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing state extra reads as WIFI_STATE_UNKNOWN, which matches no case. The
            // enabling and disabling transition states are ignored too.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_ENABLED, WifiManager.WIFI_STATE_DISABLED: {
                    // The shared manager refreshes every widget first, then the X-Panel1 panel
                    // receives the same Wi-Fi intent.
                    WidgetHelperManager.getInstance(context).updateAllWidget();
                    XPanelWidget w = XPanelWidget.create(context, appWidgetManager, widgetID, "X-Panel1");
                    w.onReceive(context, intent);
                    break;
                }
            }
        }
    }

}
