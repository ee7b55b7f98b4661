/*
 * Serves the 2x2 home-screen widget. On update it asks WidgetHelperManager to draw each id; where
 * that returns false, it shows a default layout whose tap opens SelectWidgetActivity with the
 * widget id and size. On receive it rebroadcasts options changes to its own package on two device
 * brands. When Wi-Fi finishes turning on or off, it refreshes every widget and hands the intent to
 * an X-Panel1 widget. On delete it clears the preferences kept for each removed id.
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

public class SmallWidget extends BaseWidgets {

    public static final String TAG = SmallWidget.class.getName();


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        WidgetHelperManager.getInstance(context);
        for (int i = 0; i < appWidgetIds.length; i++) {
            final int appWidgetId = appWidgetIds[i];

            // Only a false result builds the default layout below; a true result leaves the widget
            // as the helper drew it.
            boolean flag = WidgetHelperManager.updateWidget(context, appWidgetId);
            Log.i(TAG, "onUpdate: " + appWidgetId + " flag=" + flag);

            if (!flag) {

                WidgetHelperManager.getWidgetName(context, appWidgetId);
                RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_default_small);

                Intent intent = new Intent(context, SelectWidgetActivity.class);
                // PendingIntent matching ignores extras but compares the action, so a per-id
                // action gives each widget its own PendingIntent even with request code 0. For
                // example, ids 5 and 7 get "Update_action_5" and "Update_action_7". With one
                // shared action, FLAG_UPDATE_CURRENT would overwrite the extras, and every widget
                // would open with the last id.
                intent.setAction("Update_action_" + appWidgetId);
                intent.putExtra("widget_id", appWidgetId);
                intent.putExtra("widget_size", "2x2");
                // Recent platform versions require an explicit mutability flag;
                // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                appWidgetManager.updateAppWidget(appWidgetId, views);

                // Fires only for the last id in the batch, and only if that id also fell back. For
                // ids {3, 8}, only 8 is notified, and only when its flag is false.
                if (i == appWidgetIds.length - 1) {
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_container);
                }

            }
        }

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        // Defaults to -1 when the intent carries no widget id, and the appWidgetId > 0 check below
        // screens that out.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);

        Log.i(TAG, "onReceive: 手机厂商" + Build.BRAND);
        // Build.BRAND is compared case-sensitively against exactly these two strings.
        if (Build.BRAND.equals("Redmi") || Build.BRAND.equals("Xiaomi")) {
            {

                Log.i(TAG, "onReceive4: ...");
                // Both conditions must hold: a real widget id and an options-changed action.
                if (appWidgetId > 0 && AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction())) {

                    // 通过Intent隐式调用
                    Intent localIntent = new Intent("REQUEST_PIN_WIDGET_ACTION");

                    // 指定桌面小部件的ID
                    localIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

                    // 指定桌面小部件Provider的包名
                    localIntent.setPackage(context.getPackageName());

                    // 发送广播
                    context.sendBroadcast(localIntent);

                }
            }

        }

        String action = intent.getAction();
        Log.d("xtest3", "action: " + action);

        Log.d("xtest3", "action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION): " + WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action));
        // The action can be null for intents sent without one, so it is checked before equals.
        if (action != null && action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

            // The ENABLING, DISABLING and UNKNOWN states are skipped, so one toggle causes a
            // single refresh, once it completes.
            if (wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_DISABLED) {
                WidgetHelperManager.getInstance(context).updateAllWidget();
                Log.d("xtest3", "onReceive:wifi刷新 ");
                // appWidgetId here is -1 unless the Wi-Fi intent itself carries a widget id extra.
                XPanelWidget.create(context, appWidgetManager, appWidgetId, "X-Panel1").onReceive(context, intent);
            }

        }

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);

        for (int appWidgetId : appWidgetIds) {
            // When the user deletes the widget, delete the preference associated with it.
            Log.i(TAG, "onDeleted: appWidgetIds=" + appWidgetId);
            // The preference file name is per id; id 42 uses "widget_data_42". clear empties its
            // contents and apply writes asynchronously.
            SharedPreferences prefs = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            editor.apply();
        }

    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // Only logs each option key and value; the layout is not changed here.
        for (String key : newOptions.keySet()) {
            Log.i(TAG, "OSClockWidget: newOptions " + key + " " + newOptions.get(key));
        }
    }

}
