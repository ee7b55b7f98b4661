/*
 * Renders one placed Time widget into RemoteViews and pushes it to the AppWidgetManager, all from
 * the constructor. The type string picks the layout through getLayoutId. The switch then fills
 * that design's content: some of it is computed here (week strips, usage rings, toggle states) and
 * some is copied from an off-screen TimeWidgetView. Per-widget settings come from the
 * "widget_data_<id>" preferences: the background for Time3, the font colour and the size passed on
 * click. The font colour is applied after the switch because for Time3 it replaces today's
 * highlight set inside it. The click intent and the push come last, so they carry the finished
 * views.
 */
package com.dalnorio.lib.timewidget;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dalnorio.lib.base.utils.BitmapUtil;
import com.dalnorio.lib.base.utils.FontColorsUtils;
import com.weather.widget.ConnectTask;
import com.weather.widget.WidgetWeatherActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds the RemoteViews of one placed 4x1 Time widget ("Time1" to "Time12") on the layouts
 * TimeWidgetView inflates, with the same content, and pushes it. All work happens in the
 * constructor. The saved background and font colour are read as TimeViewPreview reads them.
 */
public class TimeWidget {
    /**
     * Sunday-first slots of the Time3 week row, indexed by Calendar.DAY_OF_WEEK minus 1, so a
     * Wednesday (4) is index 3.
     */
    private static final int[] DAY_DATE_IDS = {R.id.date_sun, R.id.date_mon, R.id.date_tue, R.id.date_wed,
            R.id.date_thu, R.id.date_fri, R.id.date_sat};
    private static final int[] DAY_BG_IDS = {R.id.bg_sun, R.id.bg_mon, R.id.bg_tue, R.id.bg_wed,
            R.id.bg_thu, R.id.bg_fri, R.id.bg_sat};
    private static final int[] DAY_TV_IDS = {R.id.tv_sun, R.id.tv_mon, R.id.tv_tue, R.id.tv_wed,
            R.id.tv_thu, R.id.tv_fri, R.id.tv_sat};
    /**
     * Seven date cells of the strip layouts; Time7 fills only the first five, while Time8 and
     * Time9 fill all seven.
     */
    private static final int[] STRIP_DATE_IDS = {R.id.date_1, R.id.date_2, R.id.date_3, R.id.date_4,
            R.id.date_5, R.id.date_6, R.id.date_7};
    /**
     * Highlights behind the Time8 and Time9 date cells; only today's is made visible.
     */
    private static final int[] STRIP_SELECT_IDS = {R.id.bg_select_1, R.id.bg_select_2, R.id.bg_select_3,
            R.id.bg_select_4, R.id.bg_select_5, R.id.bg_select_6, R.id.bg_select_7};
    /**
     * Weekday labels of Time7's five-day strip, paired index by index with the first five
     * STRIP_DATE_IDS.
     */
    private static final int[] STRIP_WEEK_IDS = {R.id.week_1, R.id.week_2, R.id.week_3, R.id.week_4, R.id.week_5};
    /**
     * Today's highlight in Time3, chosen by the font colour's palette index: the same index picks
     * both the colour and this drawable, so index 0 gives border_date_select1.
     */
    private static final int[] BG_SELECT_DRAWABLES = {R.drawable.border_date_select1, R.drawable.border_date_select2,
            R.drawable.border_date_select3, R.drawable.border_date_select4, R.drawable.border_date_select5,
            R.drawable.border_date_select6, R.drawable.border_date_select7, R.drawable.border_date_select8,
            R.drawable.border_date_select9, R.drawable.border_date_select10, R.drawable.border_date_select11,
            R.drawable.border_date_select12, R.drawable.border_date_select13, R.drawable.border_date_select14,
            R.drawable.border_date_select15, R.drawable.border_date_select16, R.drawable.border_date_select17,
            R.drawable.border_date_select18, R.drawable.border_date_select19, R.drawable.border_date_select20};
    /**
     * Colour string handed to drawArc for all three rings of Time10.
     */
    private static final String ARC_COLOR = "#B0D689";

    private final Context context;
    private final RemoteViews remoteViews;
    private final String type;
    /** Calendar.DAY_OF_WEEK of today: 1 is Sunday. */
    private final int week;

    public TimeWidget(Context context, AppWidgetManager appWidgetManager, int widgetId, String type) {
        this.context = context;
        this.type = type;
        // Each widget id has its own preferences file, so two placed Time widgets keep separate
        // backgrounds, colours and sizes.
        SharedPreferences sp = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
        remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(type));
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Kept as a field because setFontColor, run after the switch, indexes the Time3 highlight
        // by it.
        week = today.get(Calendar.DAY_OF_WEEK);
        // "Mar.5", as TimeWidgetView writes it.
        String dateStr = format("MMM", today) + "." + day;
        String weekStr = format("EEE", today);
        // Every layout but those of Time1, 2, 3, 7 and 9 has these two labels.
        if (!type.matches("Time[12379]")) {
            remoteViews.setTextViewText(R.id.date_tv, dateStr);
            remoteViews.setTextViewText(R.id.week_tv, weekStr);
        }
        // Time1 and any unmatched name use the small colourful layout; a type without a case here
        // keeps only what the layout and the steps around this switch give it.
        switch (type) {
            case "Time1":
                remoteViews.setTextViewText(R.id.date, dateStr);
                remoteViews.setTextViewText(R.id.week, weekStr);
                break;
            case "Time2":
                remoteViews.setTextViewText(R.id.week, weekStr);
                // WEEK_OF_YEAR follows the default locale's rules for the first day and first
                // week, so the number can differ between devices in the same week.
                remoteViews.setTextViewText(R.id.week_count, "Week " + today.get(Calendar.WEEK_OF_YEAR));
                break;
            case "Time3":
                remoteViews.setTextViewText(R.id.month, format("MMM", today) + ".");
                for (int i = 0; i < 7; i++) {
                    // The argument is the slot's distance in days from today's slot: on a
                    // Wednesday (week 4), Sunday's slot gets -3 and Wednesday's gets 0.
                    remoteViews.setTextViewText(DAY_DATE_IDS[i], String.valueOf(TimeWidgetView.dayOfMonthAt(i + 1 - week)));
                }
                // Marks today's slot; setFontColor later replaces this image with the colour's own
                // highlight.
                remoteViews.setImageViewResource(DAY_BG_IDS[week - 1], R.drawable.bg_time_widget);
                String bgItem = sp.getString("background", "");
                // getIdentifier returns 0 when no drawable has that name, which the test below
                // uses to skip empty or unknown names.
                int bgResId = context.getResources().getIdentifier(bgItem, "drawable", context.getPackageName());
                // Only the backgrounds bg_1 to bg_35 are applied; "bg_def" keeps the layout's.
                if (bgItem.matches("bg_\\d+") && bgResId > 0) {
                    remoteViews.setImageViewBitmap(R.id.background_iv, BitmapUtil.getRoundBitmap(context, bgResId, R.dimen.dp_15));
                }
                break;
            case "Time4":
                remoteViews.setImageViewResource(R.id.background_iv, R.drawable.bg_time_1);
                break;
            case "Time5":
                // Time5 shares Time4's layout; the rounded background and the fixed text colour on
                // the hour, date and week labels set it apart.
                remoteViews.setImageViewBitmap(R.id.background_iv, BitmapUtil.getRoundBitmap(context, R.drawable.bg_time_2, R.dimen.dp_20));
                remoteViews.setTextColor(R.id.hour, 0xFFA6E9FF);
                remoteViews.setTextColor(R.id.date_tv, 0xFFA6E9FF);
                remoteViews.setTextColor(R.id.week_tv, 0xFFA6E9FF);
                break;
            case "Time6":
                initSchedule();
                break;
            case "Time7": {
                remoteViews.setTextViewText(R.id.month_tv, format("MMMM", today));
                // Five days centred on today.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, -2);
                // c moves one day per slot and Calendar rolls months over: on the 1st of a month
                // that follows a 31-day month, the strip reads 30, 31, 1, 2, 3.
                for (int i = 0; i < 5; i++, c.add(Calendar.DATE, 1)) {
                    remoteViews.setTextViewText(STRIP_DATE_IDS[i], String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
                    remoteViews.setTextViewText(STRIP_WEEK_IDS[i], format("EEE", c));
                }
                break;
            }
            case "Time8":
                remoteViews.setTextViewText(R.id.month_tv, format("MMMM", today));
                // falls through: Time8 and Time9 share the Sunday-first week strip
            case "Time9":
                for (int i = 0; i < 7; i++) {
                    remoteViews.setTextViewText(STRIP_DATE_IDS[i], String.valueOf(TimeWidgetView.dayOfMonthAt(i + 1 - week)));
                }
                // week - 1 is today's slot in the Sunday-first strip; its highlight shows and its
                // date is drawn white over it.
                remoteViews.setViewVisibility(STRIP_SELECT_IDS[week - 1], View.VISIBLE);
                remoteViews.setTextColor(STRIP_DATE_IDS[week - 1], 0xFFFFFFFF);
                break;
            case "Time10":
                initUsageArcs();
                break;
            case "Time11":
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Mobile data counts as on only while a data connection is up, not merely when the
                // setting is enabled; Wi-Fi and Bluetooth report whether the radio is enabled.
                setSwitch(R.id.bg_network, R.id.network_iv, telephonyManager.getDataState() == TelephonyManager.DATA_CONNECTED);
                WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                setSwitch(R.id.bg_wifi, R.id.wifi_iv, wifiManager.isWifiEnabled());
                // getDefaultAdapter returns null on devices without Bluetooth, and that case shows
                // the switch as off.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                setSwitch(R.id.bg_bluetooth, R.id.bluetooth_iv, bluetoothAdapter != null && bluetoothAdapter.isEnabled());
                break;
            case "Time12": {
                Calendar c = Calendar.getInstance();
                // The three cells after today's show the next three days as "MM/d": on March 31
                // they read 04/1, 04/2 and 04/3.
                int[] ids = {R.id.date_2, R.id.date_3, R.id.date_4};
                for (int id : ids) {
                    c.add(Calendar.DATE, 1);
                    remoteViews.setTextViewText(id, format("MM", c) + "/" + c.get(Calendar.DAY_OF_MONTH));
                }
                initWeather();
                break;
            }
        }
        // TimeWidgetView starts on palette entry 1; TimeViewPreview applies a saved colour unless
        // it maps to white.
        int fontColor = sp.getInt("font_color", -1);
        setFontColor(FontColorsUtils.INSTANCE.getFontColor(fontColor) != -1 ? fontColor : 1);

        Intent intent = new Intent();
        // Targets the edit screen by class name within this app's package.
        intent.setComponent(new ComponentName(context.getPackageName(), "com.collection.dalnorio.edit.EditActivity"));
        // The per-widget action keeps each widget's PendingIntent apart under request code 0.
        intent.setAction("Update_action_" + widgetId);
        // Passes the widget id to refresh, the family name, the saved size (4x1 when none is
        // stored) and the exact Time type.
        intent.putExtra("need_update_widget_id", widgetId);
        intent.putExtra("widget_name", "Time");
        intent.putExtra("widget_size", sp.getString("widget_size", "4x1"));
        intent.putExtra("CATEGORY", type);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with this
        // build's, so a changed size reaches the editor; FLAG_IMMUTABLE stops the launcher from
        // altering them.
        remoteViews.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        // Replaces the widget's whole view state, so anything not set in this build reverts to the
        // layout's defaults.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }

    /**
     * Locale.ENGLISH keeps month and day names in English on any device: for March, "MMM" gives
     * "Mar" and "MMMM" gives "March"; on a Wednesday, "EEE" gives "Wed".
     */
    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.getTime());
    }

    private static int getLayoutId(String type) {
        switch (type) {
            case "Time2":
                return R.layout.time_colorful_widget_medium_layout;
            case "Time3":
                return R.layout.time_calendar_widget_1_layout;
            case "Time4":
            case "Time5":
                return R.layout.time_simple_widget_1_layout;
            case "Time6":
                return R.layout.time_simple_widget_2_layout;
            case "Time7":
                return R.layout.time_calendar_widget_2_layout;
            case "Time8":
                return R.layout.time_calendar_widget_3_layout;
            case "Time9":
                return R.layout.time_calendar_widget_4_layout;
            case "Time10":
                return R.layout.time_function_widget_1_layout;
            case "Time11":
                return R.layout.time_function_widget_2_layout;
            case "Time12":
                return R.layout.time_weather_widget_1_layout;
            default:
                return R.layout.time_colorful_widget_small_layout;
        }
    }

    /**
     * As TimeWidgetView.setFontColor: Time1 and Time2 get the colour behind their views, Time3 as
     * text colour and today's highlight.
     */
    private void setFontColor(int colorIndex) {
        int color = FontColorsUtils.INSTANCE.getFontColor(colorIndex);
        // Time types other than these three have no case, so the saved colour changes nothing on
        // them.
        switch (type) {
            case "Time1":
                // Time1's four blocks take the colour as their background and keep the layout's
                // text colour.
                for (int id : new int[]{R.id.hour, R.id.minute, R.id.date, R.id.week}) {
                    remoteViews.setInt(id, "setBackgroundColor", color);
                }
                break;
            case "Time2":
                remoteViews.setInt(R.id.hour, "setBackgroundColor", color);
                remoteViews.setInt(R.id.week_info, "setBackgroundColor", color);
                break;
            case "Time3":
                remoteViews.setTextColor(R.id.hour, color);
                remoteViews.setTextColor(R.id.month, color);
                for (int i = 0; i < 7; i++) {
                    remoteViews.setTextColor(DAY_TV_IDS[i], color);
                    remoteViews.setTextColor(DAY_DATE_IDS[i], color);
                }
                // Runs after the constructor's switch, so today's slot keeps this colour-matched
                // image.
                remoteViews.setImageViewResource(DAY_BG_IDS[week - 1], BG_SELECT_DRAWABLES[colorIndex]);
                break;
        }
    }

    /** Time6: its backgrounds and the first of today's events, which TimeWidgetView looks up. */
    private void initSchedule() {
        remoteViews.setImageViewBitmap(R.id.background_iv, BitmapUtil.getRoundBitmap(context, R.drawable.bg_time_3_1, R.dimen.dp_20));
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_time_3_2);
        // bg_schedule has only its bottom corners rounded and sits under the fully rounded
        // background.
        remoteViews.setImageViewBitmap(R.id.bg_schedule, BitmapUtil.getBottomRoundBitmap(context, bitmap, R.dimen.dp_20));
        // A throwaway TimeWidgetView for the same type at 4x1 does the event lookup. Its title,
        // title colour, time and dot visibility are copied over, so both views show the same
        // entry.
        TimeWidgetView view = new TimeWidgetView(context, type, "4x1");
        TextView title = view.findViewById(R.id.schedule_title);
        remoteViews.setTextViewText(R.id.schedule_title, title.getText());
        remoteViews.setTextColor(R.id.schedule_title, title.getCurrentTextColor());
        remoteViews.setTextViewText(R.id.schedule_time, ((TextView) view.findViewById(R.id.schedule_time)).getText());
        // The dot's visibility value (VISIBLE, INVISIBLE or GONE) is passed through unchanged.
        remoteViews.setViewVisibility(R.id.schedule_point, view.findViewById(R.id.schedule_point).getVisibility());
    }

    /** Time10: battery level, used storage and used memory as rings. */
    private void initUsageArcs() {
        // A null receiver reads the sticky battery broadcast without registering anything.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? 100 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
        int scale = battery == null ? 1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
        // A zero scale is read as 1 so the division cannot fail. With level 57 and scale 100, the
        // percent is 57 and the ring sweeps 205.2 degrees.
        int percent = level * 100 / (scale != 0 ? scale : 1);
        // All three rings share the same first five drawArc arguments and the colour, and differ
        // only in sweep.
        remoteViews.setImageViewBitmap(R.id.power_arc, TimeWidgetView.drawArc(56, 56, 48, 13, -90f, 360f * percent / 100f, ARC_COLOR));
        File data = Environment.getDataDirectory();
        // With 16 of 64 GB usable, the used fraction is 0.75 and the sweep is 270 degrees.
        double usedStorage = 1 - (double) data.getUsableSpace() / data.getTotalSpace();
        remoteViews.setImageViewBitmap(R.id.storage_arc, TimeWidgetView.drawArc(56, 56, 48, 13, -90f, (float) (usedStorage * 360), ARC_COLOR));
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
        // Computed the same way as storage: with 3 of 8 GB available, the used fraction is 0.625
        // and the sweep is 225 degrees.
        double usedMemory = 1 - (double) memInfo.availMem / memInfo.totalMem;
        remoteViews.setImageViewBitmap(R.id.RAM_arc, TimeWidgetView.drawArc(56, 56, 48, 13, -90f, (float) (usedMemory * 360), ARC_COLOR));
    }

    /** Time11: a switch shows its "on" background and a white icon. */
    private void setSwitch(int bgId, int iconId, boolean on) {
        // Nothing is set on the icon when off, so it keeps the layout's tint. Each build starts
        // from a fresh RemoteViews, so a white filter from an earlier "on" does not linger.
        remoteViews.setImageViewResource(bgId, on ? R.drawable.bg_time_function_button_2_on : R.drawable.bg_time_function_button_2_off);
        if (on) {
            remoteViews.setInt(iconId, "setColorFilter", 0xFFFFFFFF);
        }
    }

    /**
     * Time12: with a stored place the "set a place" tip is hidden, and a fresh forecast is fetched
     * into the shared weather preferences for the next draw.
     */
    private void initWeather() {
        SharedPreferences weatherSp = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        // With no stored place, the tip stays visible and no forecast is requested.
        if (WidgetWeatherActivity.LastMyPlace(weatherSp, null) == null) {
            return;
        }
        remoteViews.setViewVisibility(R.id.weather_tip, View.GONE);
        TimeWidgetView.automaticUpdateWeather(context, new ConnectTask.AsyncResponseCallBack() {
            @Override
            public void asyncRequestSuccess(String result, int flag) {
                WidgetWeatherActivity.saveLastWeatherData(result, weatherSp.edit());
            }

            // A failed request leaves the last saved forecast in the preferences unchanged.
            @Override
            public void asyncRequestError(Exception exception) {
            }
        });
    }
}
