/*
 * Builds one battery-style home screen widget for a given widget id and pushes it, all inside the
 * constructor. It reads that widget's saved settings from a per-id preferences file and picks one
 * of six battery widget classes by widgetName. Five of those branches also pass in battery data.
 * It then applies the saved theme, an optional rounded background drawable and an optional font
 * color entry. Last, it attaches a tap action that opens EditActivity and sends the resulting
 * RemoteViews to the AppWidgetManager.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.collection.dalnorio.R;
import com.collection.dalnorio.edit.EditActivity;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.dalnorio.lib.base.widgets.BaseWidget;
import com.dalnorio.lib.battery.Capsule1BatteryWidget;
import com.dalnorio.lib.battery.CapsuleBatteryWidget;
import com.dalnorio.lib.battery.CellBatteryWidget;
import com.dalnorio.lib.battery.HeartBatteryWidget;
import com.dalnorio.lib.battery.RingBatteryWidget;
import com.dalnorio.lib.battery.SimpleCircleBatteryWidget;

/**
 * All work happens in the constructor, so building an instance is what updates the widget.
 */
public class LibBatteryWidgets extends BaseWidgets {



    private Context context;

    public LibBatteryWidgets(Context context, AppWidgetManager appWidgetManager, String widgetName, int widgetId) {
        BaseWidget widget = null;
        this.context = context;
        // Each widget id has its own preferences file, so id 7 reads widget_data_7. Theme defaults
        // to 0, background to an empty string, and font_color to -1, which means no color override
        // further down.
        SharedPreferences preferences = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
        int theme =  preferences.getInt("theme", 0);
        String background = preferences.getString("background", "");
        preferences.getString("border", "");
        int fontColor = preferences.getInt("font_color", -1);
        // Only the six names Battery_1 through Battery_6 are handled. Each branch builds its
        // widget and fills it with battery data before the shared styling steps after the switch.
        switch (widgetName){
            case "Battery_1":
                widget = new CapsuleBatteryWidget(context);
                // a null receiver only returns the sticky battery status intent
                Intent batteryStatusIntent = ContextCompat.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
                ((CapsuleBatteryWidget)widget).updateBatteryStatus(widgetId, batteryStatusIntent, context);
                break;
            case "Battery_2":
                widget = new SimpleCircleBatteryWidget(context);
                // The ring is drawn in the stored theme, as updateTheme below draws the rest.
                widget.setWidgetTheme(theme);
                batteryStatusIntent = ContextCompat.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
                ((SimpleCircleBatteryWidget)widget).updateBatteryStatus(widgetId, batteryStatusIntent, context);
                break;
            case "Battery_3":
                // Unlike the other branches, no battery status intent is fetched here; only the
                // widget id and context are passed.
                widget = new HeartBatteryWidget(context);
                ((HeartBatteryWidget)widget).updateBatteryWidgetViews(widgetId, context);
                break;
            case "Battery_4":
                widget = new RingBatteryWidget(context);
                batteryStatusIntent = ContextCompat.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
                ((RingBatteryWidget)widget).updateBatteryStatus(widgetId, batteryStatusIntent, context);
                break;
            case "Battery_5":
                widget = new Capsule1BatteryWidget(context);
                batteryStatusIntent = ContextCompat.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
                ((Capsule1BatteryWidget)widget).updateBatteryStatus(widgetId, batteryStatusIntent, context);
                break;
            case "Battery_6":
                widget = new CellBatteryWidget(context);
                batteryStatusIntent = ContextCompat.registerReceiver(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
                // registerReceiver gives null when no battery broadcast is sticky, and this branch
                // checks for that before passing the intent on.
                if (batteryStatusIntent != null) {
                    ((CellBatteryWidget)widget).updateBatteryStatus(widgetId, batteryStatusIntent, context);
                }
                break;
        }
        // The theme is applied after the battery data for every widget type, so it also covers
        // views the branches just filled.
        widget.updateTheme(theme);
        // The marker values bg_gif and bg_def skip the custom background. Any other string is
        // looked up as a drawable resource name in this app's package.
        if (!TextUtils.equals(background, "bg_gif") && !TextUtils.equals(background, "bg_def")) {
            int bgResId = context.getResources().getIdentifier(background, "drawable", context.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, so an empty or unknown name
            // leaves the background unchanged.
            if (bgResId > 0) {
                // The drawable goes through BitmapUtil.getRoundBitmap with the dp_20 dimension
                // resource before it becomes the background.
                widget.updateWidgetBackground(BitmapUtil.getRoundBitmap(context, bgResId, R.dimen.dp_20));
            }
        }
        // A stored index of 0 or more picks an entry of the inherited fontColorList, so font_color
        // 2 passes fontColorList[2]. The default -1 keeps the widget's own text styling.
        if (fontColor >= 0) {
            widget.updateTextSize(fontColorList[fontColor]);
        }
        // The click action and the push to the launcher happen only when the widget produced
        // RemoteViews.
        if (widget.getWidgetRemoteviews() != null) {
            Intent intent = new Intent(context, EditActivity.class);

            // Putting the id in the action makes each widget's intent distinct. PendingIntents
            // that all use request code 0 then stay separate per widget instead of replacing each
            // other.
            intent.setAction("Update_action_" + widgetId);
            intent.putExtra("need_update_widget_id", widgetId);
            intent.putExtra("widget_name", "Weather");
            intent.putExtra("widget_size", preferences.getString("widget_size", ""));
            intent.putExtra("CATEGORY", preferences.getString("type", ""));
            //PendingIntent.FLAG_IMMUTABLE:禁止修改requestcode、intent、flags等属性
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Tapping the background view opens EditActivity with the widget id, size and type
            // read from this widget's preferences.
            widget.getWidgetRemoteviews().setOnClickPendingIntent(R.id.lib_widget_background, pendingIntent);
            appWidgetManager.updateAppWidget(widgetId, widget.getWidgetRemoteviews());
        }
    }
}
