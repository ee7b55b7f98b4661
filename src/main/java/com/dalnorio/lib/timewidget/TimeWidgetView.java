/*
 * Builds one of twelve clock-widget previews inside a FrameLayout, chosen by the name strings
 * "Time1" to "Time12", and fills it with today's date, week strips, device gauges, a calendar
 * entry or weather. The constructor works in stages: it inflates the layout for the name, finds
 * and fills that layout's views, fills the seven-day strip that Time8 and Time9 share, and then
 * calls setFontColor(1). Later calls to setFontColor and setBgItem restyle views the constructor
 * found, so they switch on the same name. Weather goes from stored preferences to a network task
 * whose success callback saves, parses and redraws. The battery receiver follows attach and
 * detach.
 */
package com.dalnorio.lib.timewidget;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.ObserverCallBack;
import com.midelor.util.Utilities;
import com.weather.widget.ConnectTask;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.YahooWeatherApiHandler;
import com.dalnorio.lib.base.drawable.RoundCornerShapeDrawable;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.dalnorio.lib.base.utils.FontColorsUtils;
import com.dalnorio.lib.calendar.CalendarWidgetView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

/**
 * Implements the weather task's callback so that automaticUpdateWeather can take this view as the
 * receiver of flag 102 results. Most view fields are assigned only for some widget names and stay
 * null for the others, so setFontColor switches on widgetName before it touches them.
 */
public class TimeWidgetView extends FrameLayout implements ConnectTask.AsyncResponseCallBack{
    private TextClock hour;
    private TextClock minute;
    private TextView date;
    private TextView week;
    private TextView weekCount;
    private ImageView border;
    private String widgetName;
    private Context context;
    private String widgetSize;
    private ImageView background;
    private LinearLayout weekInfo;
    private SharedPreferences preferences;
    private String TAG = "TimeWidgetView";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. That field runs from 1 for Sunday to 7 for
     * Saturday, so this array must stay in Sunday-first order.
     */
    private String[] daysOfWeekSimpleStr = {"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
    /**
     * Indexed by Calendar.MONTH, which is zero-based, so January is index 0. Each entry carries
     * its own trailing dot and no space.
     */
    private String[] monthSimpleStr = {"Jan.","Feb.","Mar.","Apr.","May.","Jun.","Jul.","Aug.","Sep.","Oct.","Nov.","Dec."};
    /**
     * Full month names with the same zero-based indexing as monthSimpleStr, used by Time7 and
     * Time8.
     */
    private String[] monthStr = {"January", "February", "March", "April", "May", "June","July", "August", "September", "October", "November", "December"};
    /**
     * Place last read from the weather preferences. updateWeatherData and showStoredWeather
     * reassign it, and the background parse in asyncRequestSuccess reads it.
     */
    private YahooWeatherApiHandler.MyPlace myPlace;
    private List<WeatherData.Forecast> mForecastListByListStr;
    /**
     * Created only in the Time6 branch, and only when calendar permission is granted.
     * updateSchedule replaces its contents while locking on the list itself, so the list must
     * exist before that call.
     */
    private ArrayList<CalendarWidgetView.ScheduleItem> scheduleItems;
    /**
     * Twenty highlight drawables, one per font colour index. setFontColor uses them for Time3 to
     * mark today's cell, so an index outside 0 to 19 throws there.
     */
    private int[] bgId = {R.drawable.border_date_select1,R.drawable.border_date_select2,R.drawable.border_date_select3,
            R.drawable.border_date_select4,R.drawable.border_date_select5,R.drawable.border_date_select6,
            R.drawable.border_date_select7,R.drawable.border_date_select8,R.drawable.border_date_select9,
            R.drawable.border_date_select10,R.drawable.border_date_select11,R.drawable.border_date_select12,
            R.drawable.border_date_select13,R.drawable.border_date_select14,R.drawable.border_date_select15,
            R.drawable.border_date_select16,R.drawable.border_date_select17,R.drawable.border_date_select18,
            R.drawable.border_date_select19,R.drawable.border_date_select20};
    /**
     * Today-highlight views for Time3 in Sunday-to-Saturday order. Only the constructor's Time3
     * branch fills this list, and setFontColor indexes it by day of week.
     */
    private ArrayList<ImageView> bg = new ArrayList<>();
    private BroadcastReceiver batteryReceiver;
    /**
     * Mirrors whether batteryReceiver is currently registered with the context. onAttachedToWindow
     * checks it so it does not register twice, and onDetachedFromWindow checks it so it
     * unregisters only what is registered.
     */
    private boolean batteryReceiverRegistered;
    /**
     * widgetName selects both the layout and the views looked up. A name outside Time1 to Time12
     * inflates nothing, so every later findViewById returns null. widgetSize is only stored.
     */
    public TimeWidgetView(Context context,String widgetName,String widgetSize) {
        super(context);
        this.context = context;
        this.widgetName = widgetName;
        this.widgetSize = widgetSize;
        switch (widgetName){
            case "Time1":
                LayoutInflater.from(context).inflate(R.layout.time_colorful_widget_small_layout,this,true);
                break;
            case "Time2":
                LayoutInflater.from(context).inflate(R.layout.time_colorful_widget_medium_layout,this,true);
                break;
            case "Time3":
                LayoutInflater.from(context).inflate(R.layout.time_calendar_widget_1_layout,this,true);
                break;
            case "Time4":
                LayoutInflater.from(context).inflate(R.layout.time_simple_widget_1_layout,this,true);
                break;
            case "Time5":
                LayoutInflater.from(context).inflate(R.layout.time_simple_widget_1_layout,this,true);
                break;
            case "Time6":
                LayoutInflater.from(context).inflate(R.layout.time_simple_widget_2_layout,this,true);
                break;
            case "Time7":
                LayoutInflater.from(context).inflate(R.layout.time_calendar_widget_2_layout,this,true);
                break;
            case "Time8":
                LayoutInflater.from(context).inflate(R.layout.time_calendar_widget_3_layout,this,true);
                break;
            case "Time9":
                LayoutInflater.from(context).inflate(R.layout.time_calendar_widget_4_layout,this,true);
                break;
            case "Time10":
                LayoutInflater.from(context).inflate(R.layout.time_function_widget_1_layout,this,true);
                break;
            case "Time11":
                LayoutInflater.from(context).inflate(R.layout.time_function_widget_2_layout,this,true);
                break;
            case "Time12":
                LayoutInflater.from(context).inflate(R.layout.time_weather_widget_1_layout,this,true);
                break;
        }

        // Read once so that the branches share one instant. The Time7 branch moves this same
        // Calendar while it builds its strip, so code after that branch must not read it expecting
        // today.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(calendar.MONTH);
        int day = calendar.get(calendar.DAY_OF_MONTH);
        int week = calendar.get(calendar.DAY_OF_WEEK);
        // WEEK_OF_YEAR follows the default locale's first-day-of-week and minimal-days rules, so
        // the same date can give a different week number in another locale.
        int weekForYear = calendar.get(calendar.WEEK_OF_YEAR);
        // For 5 March, month is 2 and day is 5, which gives "Mar.5". The day is not padded.
        String dateStr = monthSimpleStr[month] +day;
        // Looked up for every name. Only the Time4, Time5 and Time6 branches write to it here, and
        // setBgItem writes to it for Time3.
        background = (ImageView) findViewById(R.id.background_iv);
        switch (widgetName) {
            case "Time1":
                hour = (TextClock) findViewById(R.id.hour);
                minute = (TextClock) findViewById(R.id.minute);
                date = (TextView) findViewById(R.id.date);
                this.week = (TextView) findViewById(R.id.week);
                date.setText(dateStr);
                // week is 1 for Sunday, so subtracting one maps it onto daysOfWeekSimpleStr. The
                // same mapping appears in each branch below.
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                break;
            case "Time2":
                hour = (TextClock) findViewById(R.id.hour);
                // Time2 shows the weekday and the week-of-year number but no date text.
                // setFontColor restyles weekInfo together with the hour clock.
                weekInfo = (LinearLayout) findViewById(R.id.week_info);
                this.week = (TextView) findViewById(R.id.week);
                weekCount = (TextView) findViewById(R.id.week_count);
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                weekCount.setText("Week "+weekForYear);
                break;
            case "Time5":
                // The Time5 text colour is fixed in this branch. setFontColor has no Time5 case,
                // so these colours stay after the constructor's final setFontColor(1).
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context, R.drawable.bg_time_2, R.dimen.dp_20));
                hour = (TextClock) findViewById(R.id.hour);
                date = (TextView) findViewById(R.id.date_tv);
                this.week = (TextView) findViewById(R.id.week_tv);
                hour.setTextColor(0xFFA6E9FF);
                date.setText(dateStr);
                date.setTextColor(0xFFA6E9FF);
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                this.week.setTextColor(0xFFA6E9FF);
                break;
            case "Time4":
                background.setImageResource(R.drawable.bg_time_1);
                date = (TextView) findViewById(R.id.date_tv);
                this.week = (TextView) findViewById(R.id.week_tv);
                date.setText(dateStr);
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                break;
            case "Time7": {
                ((TextView)findViewById(R.id.month_tv)).setText(monthStr[month]);
                TextView week1 = (TextView) findViewById(R.id.week_1);
                TextView week2 = (TextView) findViewById(R.id.week_2);
                TextView week3 = (TextView) findViewById(R.id.week_3);
                TextView week4 = (TextView) findViewById(R.id.week_4);
                TextView week5 = (TextView) findViewById(R.id.week_5);
                TextView date1 = (TextView) findViewById(R.id.date_1);
                TextView date2 = (TextView) findViewById(R.id.date_2);
                TextView date3 = (TextView) findViewById(R.id.date_3);
                TextView date4 = (TextView) findViewById(R.id.date_4);
                TextView date5 = (TextView) findViewById(R.id.date_5);
                // Five days centred on today: two before, today, two after
                int date3Value = calendar.get(Calendar.DAY_OF_MONTH);
                // The Calendar steps +1 and +1, then -2 back to today, then -1 and -1. That makes
                // date2Value and date1Value yesterday and the day before. For today as the 31st of
                // a 31-day month, the five values are 29, 30, 31, 1, 2.
                calendar.add(Calendar.DATE,1);
                int date4Value = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DATE,1);
                int date5Value = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DATE,-2);
                calendar.add(Calendar.DATE,-1);
                int date2Value = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.add(Calendar.DATE,-1);
                int date1Value = calendar.get(Calendar.DAY_OF_MONTH);
                // The calendar now sits two days back, so week3Value is the weekday of date1Value,
                // not of today. Each DAY_OF_WEEK add of one below moves one day forward, which
                // keeps the five labels aligned with date1 to date5.
                int week3Value = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                int week4Value = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                int week5Value = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                int week6Value = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                int week7Value = calendar.get(Calendar.DAY_OF_WEEK);
                week1.setText(daysOfWeekSimpleStr[week3Value - 1]);
                week2.setText(daysOfWeekSimpleStr[week4Value - 1]);
                week3.setText(daysOfWeekSimpleStr[week5Value - 1]);
                week4.setText(daysOfWeekSimpleStr[week6Value - 1]);
                week5.setText(daysOfWeekSimpleStr[week7Value - 1]);
                date1.setText(String.valueOf(date1Value));
                date2.setText(String.valueOf(date2Value));
                date3.setText(String.valueOf(date3Value));
                date4.setText(String.valueOf(date4Value));
                date5.setText(String.valueOf(date5Value));
                break;
            }
            case "Time6":
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context, R.drawable.bg_time_3_1, R.dimen.dp_20));
                date = (TextView) findViewById(R.id.date_tv);
                this.week = (TextView) findViewById(R.id.week_tv);
                date.setText(dateStr);
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                ImageView bgSchedule = (ImageView) findViewById(R.id.bg_schedule);
                // Only the bottom corners of this second image are rounded, using the same dp_20
                // radius as the card background above.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.bg_time_3_2);
                bitmap = BitmapUtil.getBottomRoundBitmap(context,bitmap,R.dimen.dp_20);
                bgSchedule.setImageBitmap(bitmap);
                TextView scheduleTitle = (TextView) findViewById(R.id.schedule_title);
                TextView scheduleTime  = (TextView) findViewById(R.id.schedule_time);
                ImageView schedulePoint = (ImageView) findViewById(R.id.schedule_point);
                // Without READ_CALENDAR the query is skipped entirely, and the schedule views keep
                // whatever the layout defines.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    scheduleItems = new ArrayList<>();
                    // Runs the calendar query on the constructing thread. If nothing throws, it
                    // leaves at least one entry, which may be the no-events placeholder. If the
                    // query throws, the new list stays empty and none of the schedule views are
                    // set.
                    updateSchedule(System.currentTimeMillis());
                    if (scheduleItems.size()>0){
                        // After the sort by start time, the first item is the earliest entry
                        // found.
                        CalendarWidgetView.ScheduleItem item = scheduleItems.get(0);
                        scheduleTitle.setText(item.title);
                        scheduleTitle.requestFocus();
                        // updateSchedule passes a null time string in four cases: one-off events
                        // that are all-day, have zero length or have already started, and
                        // recurring events without a DURATION. In those cases the time view keeps
                        // its layout text.
                        if (item.duration != null) {
                            scheduleTime.setText(item.duration);
                        }
                        // The placeholder is recognised by comparing its title with the same
                        // string resource that updateSchedule uses. It is drawn with alpha 0x7F,
                        // about half opacity, and gets no point marker. A real event shows the
                        // point.
                        if (TextUtils.equals(item.title,context.getString(R.string.calendar_no_events_today))){
                            scheduleTitle.setTextColor(0x7F663829);
                        }else{
                            schedulePoint.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;
            case "Time3":
                ((TextView) findViewById(R.id.month)).setText(monthSimpleStr[month]);
                TextView dateSun = (TextView) findViewById(R.id.date_sun);
                TextView dateMon = (TextView) findViewById(R.id.date_mon);
                TextView dateTue = (TextView) findViewById(R.id.date_tue);
                TextView dateWed = (TextView) findViewById(R.id.date_wed);
                TextView dateThu = (TextView) findViewById(R.id.date_thu);
                TextView dateFri = (TextView) findViewById(R.id.date_fri);
                TextView dateSat = (TextView) findViewById(R.id.date_sat);
                // Day-of-month for each day of the current week, Sunday first
                dateSun.setText(String.valueOf(dayOfMonthAt(1 - week)));
                dateMon.setText(String.valueOf(dayOfMonthAt(2 - week)));
                dateTue.setText(String.valueOf(dayOfMonthAt(3 - week)));
                dateWed.setText(String.valueOf(dayOfMonthAt(4 - week)));
                dateThu.setText(String.valueOf(dayOfMonthAt(5 - week)));
                dateFri.setText(String.valueOf(dayOfMonthAt(6 - week)));
                dateSat.setText(String.valueOf(dayOfMonthAt(7 - week)));
                // Added in Sunday-to-Saturday order so that index week - 1 is today's cell.
                // setFontColor relies on the same order.
                bg.add((ImageView)findViewById(R.id.bg_sun));
                bg.add((ImageView)findViewById(R.id.bg_mon));
                bg.add((ImageView)findViewById(R.id.bg_tue));
                bg.add((ImageView)findViewById(R.id.bg_wed));
                bg.add((ImageView)findViewById(R.id.bg_thu));
                bg.add((ImageView)findViewById(R.id.bg_fri));
                bg.add((ImageView)findViewById(R.id.bg_sat));
                // The constructor's final setFontColor(1) replaces this initial highlight with the
                // matching bgId drawable.
                bg.get(week-1).setImageResource(R.drawable.bg_time_widget);
                break;
            case "Time8":
                date = (TextView) findViewById(R.id.date_tv);
                this.week = (TextView) findViewById(R.id.week_tv);
                date.setText(dateStr);
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                ((TextView)findViewById(R.id.month_tv)).setText(monthStr[month]);
                break;
            case "Time10":
                // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the
                // current level at once. The arc is drawn without waiting for the level to change.
                IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                batteryReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                        // percent is rounded down as an integer before the angle is computed. With
                        // level 45 and scale 100 it is 45, so the sweep is 360 * 45 / 100 = 162
                        // degrees clockwise from twelve o'clock. A zero scale is replaced by one
                        // so the division cannot fail.
                        int percent = level * 100 / (scale != 0 ? scale : 1);
                        float endAngle = (360f * percent) / 100f;
                        // Looked up through the outer view on each broadcast, because the receiver
                        // keeps running after the constructor has returned.
                        ImageView imageView = TimeWidgetView.this.findViewById(R.id.power_arc);

                        Bitmap bitmap = drawArc(56, 56, 48, 13, -90f, endAngle, "#B0D689");
                        imageView.setImageBitmap(bitmap);
                    }
                };
                ContextCompat.registerReceiver(context, batteryReceiver, ifilter, ContextCompat.RECEIVER_NOT_EXPORTED);
                // Marked as registered here so that the first onAttachedToWindow does not register
                // the receiver again.
                batteryReceiverRegistered = true;
                date = (TextView) findViewById(R.id.date_tv);
                this.week = (TextView) findViewById(R.id.week_tv);
                date.setText(dateStr);
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                // Measures the data partition. Both sizes are divided by the same constant, so it
                // cancels out in the ratio, and the arc shows the used share. With 64 units in
                // total and 16 usable, progress is 0.25, use is 0.75 and the sweep is 270 degrees.
                File external_file = Environment.getDataDirectory();
                long storage = external_file.getTotalSpace();
                long usable = external_file.getUsableSpace();
                double usableS = usable / 1073741824d;
                double storageS = storage / 1073741824d;
                double progress = usableS/storageS;
                double use = 1-progress;
                double end = use*360;
                Bitmap storageBitmap = drawArc(56, 56, 48, 13, -90f, (float) end, "#B0D689");
                ImageView storageIV = findViewById(R.id.storage_arc);
                storageIV.setImageBitmap(storageBitmap);

                // Same used-share arc for RAM: availMem over totalMem is the free fraction, and
                // one minus that, times 360, is the sweep. With 3 of 8 units free, the fraction is
                // 0.375 and the sweep is 225 degrees.
                ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                actManager.getMemoryInfo(memInfo);
                long totalMemory = memInfo.totalMem;
                long availableMemory = memInfo.availMem;
                double totalMemorySize = totalMemory / 1073741824d;
                double availableMemorySize = availableMemory / 1073741824d;
                double progressM = availableMemorySize/totalMemorySize;
                float end2 = (float) (1-progressM) * 360f;
                Bitmap RamBitmap = drawArc(56, 56, 48, 13, -90f, end2, "#B0D689");
                ImageView ramIV = findViewById(R.id.RAM_arc);
                ramIV.setImageBitmap(RamBitmap);
                break;
            case "Time11":
                date = (TextView) findViewById(R.id.date_tv);
                this.week = (TextView) findViewById(R.id.week_tv);
                date.setText(dateStr);
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                ImageView bgNetwork = findViewById(R.id.bg_network);
                ImageView bgWifi = findViewById(R.id.bg_wifi);
                ImageView bgBluetooth = findViewById(R.id.bg_bluetooth);
                ImageView networkIV = findViewById(R.id.network_iv);
                ImageView wifiIV = findViewById(R.id.wifi_iv);
                ImageView bluetoothIV = findViewById(R.id.bluetooth_iv);
                // 获取网络状态
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int dataState = telephonyManager.getDataState();
                if (dataState == TelephonyManager.DATA_CONNECTED) {
                    // 蜂窝网络连接正常
                    bgNetwork.setImageResource(R.drawable.bg_time_function_button_2_on);
                    networkIV.setColorFilter(0xFFFFFFFF);
                } else {
                    // 无网络或其他网络错误
                    bgNetwork.setImageResource(R.drawable.bg_time_function_button_2_off);
                    networkIV.clearColorFilter();
                }
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // isWifiEnabled reports whether the Wi-Fi radio is switched on, not whether a
                // network is joined. A radio that is on but not connected still shows as on.
                if (wifiManager.isWifiEnabled()) {
                    // Wi-Fi已开启
                    bgWifi.setImageResource(R.drawable.bg_time_function_button_2_on);
                    wifiIV.setColorFilter(0xFFFFFFFF);
                } else {
                    bgWifi.setImageResource(R.drawable.bg_time_function_button_2_off);
                    wifiIV.clearColorFilter();
                }
                // getDefaultAdapter returns null on hardware without Bluetooth. That case is
                // treated as off and is never dereferenced.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                boolean BluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
                if (BluetoothEnabled) {
                    // 蓝牙已开启
                    bgBluetooth.setImageResource(R.drawable.bg_time_function_button_2_on);
                    bluetoothIV.setColorFilter(0xFFFFFFFF);
                }else{
                    bgBluetooth.setImageResource(R.drawable.bg_time_function_button_2_off);
                    bluetoothIV.clearColorFilter();
                }
                break;
            case "Time12": {
                date = (TextView) findViewById(R.id.date_tv);
                this.week = (TextView) findViewById(R.id.week_tv);
                date.setText(dateStr);
                this.week.setText(daysOfWeekSimpleStr[week - 1]);
                TextView date2 = (TextView) findViewById(R.id.date_2);
                TextView date3 = (TextView) findViewById(R.id.date_3);
                TextView date4 = (TextView) findViewById(R.id.date_4);
                // A fresh Calendar is advanced one day at a time to label the next three days.
                // Month and day both come from it, so month and year boundaries roll over.
                Calendar tomorrow = Calendar.getInstance();
                tomorrow.add(Calendar.DATE, 1);

                int tomorrowMonth = tomorrow.get(Calendar.MONTH);
                int tomorrowDate = tomorrow.get(Calendar.DAY_OF_MONTH);

                String monthStr = tomorrowMonth + 1 + "";
                String dateStr2 = "";
                // MONTH is zero-based, so indices 0 to 8 become months 1 to 9 and get a leading
                // zero. The day is not padded: 5 March reads 03/5, and 12 October reads 10/12.
                if (tomorrowMonth < 9) {
                    monthStr = "0" + monthStr;
                }
                dateStr2 = monthStr + "/" +tomorrowDate;

                date2.setText(dateStr2);
                tomorrow.add(Calendar.DATE, 1);

                int tomorrowMonth3 = tomorrow.get(Calendar.MONTH);
                int tomorrowDate3 = tomorrow.get(Calendar.DAY_OF_MONTH);

                String monthStr3 = tomorrowMonth3 + 1 + "";
                String dateStr3 = "";
                if (tomorrowMonth3 < 9) {
                    monthStr3 = "0" + monthStr3;
                }
                dateStr3 = monthStr3 + "/" +tomorrowDate3;
                date3.setText(dateStr3);
                tomorrow.add(Calendar.DATE, 1);

                int tomorrowMonth4 = tomorrow.get(Calendar.MONTH);
                int tomorrowDate4 = tomorrow.get(Calendar.DAY_OF_MONTH);

                String monthStr4 = tomorrowMonth4 + 1 + "";
                String dateStr4 = "";
                if (tomorrowMonth4 < 9) {
                    monthStr4 = "0" + monthStr4;
                }
                dateStr4 = monthStr4 + "/" +tomorrowDate4;
                date4.setText(dateStr4);

                // A ParseException from loading the stored weather is swallowed so the widget
                // still finishes building.
                try {
                    updateWeatherData();
                } catch (ParseException e) {}
                // The click listener is attached only if the inflated layout has a view with this
                // id.
                RelativeLayout widget = (RelativeLayout) findViewById(R.id.widget);
                if (widget != null) {
                    // Opens the weather activity and registers an update listener. When the
                    // activity reports an update, the place is reread from the weather preferences
                    // rather than taken from the callback argument, and then initWeather redraws.
                    widget.setOnClickListener(v -> {
                        WidgetWeatherActivity.startActivity(context);
                        WidgetWeatherActivity.setUpdatedWeatherListener(new WidgetWeatherActivity.UpdatedWeatherListener() {
                            @Override
                            public void onUpdated(YahooWeatherApiHandler.MyPlace place) {
                                YahooWeatherApiHandler.MyPlace place1 = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context), null);
                                if (place1 != null) {
                                    TimeWidgetView.this.initWeather(place1);
                                }
                            }
                        });
                    });
                }
                break;
            }
        }
        switch (widgetName){
            case "Time8":
            case "Time9":
                TextView date1 = (TextView) findViewById(R.id.date_1);
                TextView date2 = (TextView) findViewById(R.id.date_2);
                TextView date3 = (TextView) findViewById(R.id.date_3);
                TextView date4 = (TextView) findViewById(R.id.date_4);
                TextView date5 = (TextView) findViewById(R.id.date_5);
                TextView date6 = (TextView) findViewById(R.id.date_6);
                TextView date7 = (TextView) findViewById(R.id.date_7);
                ArrayList<TextView> dateList = new ArrayList<>();
                dateList.add(date1);
                dateList.add(date2);
                dateList.add(date3);
                dateList.add(date4);
                dateList.add(date5);
                dateList.add(date6);
                dateList.add(date7);
                // Cell i is the day of the current week that falls i days after Sunday, at offset
                // i + 1 - week. If today is Wednesday the 1st (week 4) after a 31-day month, the
                // cells read 29, 30, 31, 1, 2, 3, 4.
                for (int i=0;i<7;i++){
                    dateList.get(i).setText(String.valueOf(dayOfMonthAt(i+1-week)));
                }
                ArrayList<ImageView> selectList = new ArrayList<>();
                selectList.add(findViewById(R.id.bg_select_1));
                selectList.add(findViewById(R.id.bg_select_2));
                selectList.add(findViewById(R.id.bg_select_3));
                selectList.add(findViewById(R.id.bg_select_4));
                selectList.add(findViewById(R.id.bg_select_5));
                selectList.add(findViewById(R.id.bg_select_6));
                selectList.add(findViewById(R.id.bg_select_7));
                // Only today's selection background is made visible, and today's number is set to
                // white.
                selectList.get(week - 1).setVisibility(VISIBLE);
                dateList.get(week - 1).setTextColor(0xFFFFFFFF);
                break;
        }
        // Applies font colour index 1 as the default styling. For Time3 this also swaps the
        // highlight set above for bgId[1].
        setFontColor(1);
    }

    /**
     * Only Time3 accepts a custom background: the bitmap is wrapped in a drawable with all four
     * corners rounded to dp_15. For every other name the call does nothing.
     */
    public void setBgItem(Bitmap bitmap) {
        if (TextUtils.equals(widgetName,"Time3")){
            RoundCornerShapeDrawable drawable = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder()
                    .setTopLeftCornerSize(context.getResources().getDimensionPixelSize(R.dimen.dp_15))
                    .setTopRightCornerSize(context.getResources().getDimensionPixelSize(R.dimen.dp_15))
                    .setBottomRightCornerSize(context.getResources().getDimensionPixelSize(R.dimen.dp_15))
                    .setBottomLeftCornerSize(context.getResources().getDimensionPixelSize(R.dimen.dp_15))
                    .build());
            drawable.setBitmap(bitmap);
            background.setImageDrawable(drawable);
        }
    }

    /**
     * color is an index, not an ARGB value. FontColorsUtils maps it to a colour, and for Time3 the
     * same index picks the highlight from bgId, so it must lie within that array's 20 entries.
     * Names without a case here are left unchanged.
     */
    public void setFontColor(int color){
        int fontColor = FontColorsUtils.INSTANCE.getFontColor(color);
        // A single GradientDrawable with a 15 dp corner radius becomes the background of every
        // view set below. Changing that drawable afterwards changes all of them together.
        GradientDrawable fontColorDrawable = new GradientDrawable();
        fontColorDrawable.setShape(GradientDrawable.RECTANGLE);
        fontColorDrawable.setCornerRadius(dp2px(15));
        fontColorDrawable.setColor(fontColor);
        switch (widgetName){
            case "Time1":
                hour.setBackground(fontColorDrawable);
                minute.setBackground(fontColorDrawable);
                date.setBackground(fontColorDrawable);
                this.week.setBackground(fontColorDrawable);
                break;
            case "Time2":
                hour.setBackground(fontColorDrawable);
                weekInfo.setBackground(fontColorDrawable);
                break;
            case "Time3":
                // hour is looked up again here because the Time3 branch of the constructor never
                // assigns it.
                hour = (TextClock) findViewById(R.id.hour);
                TextView month = (TextView) findViewById(R.id.month);
                TextView weekSun = (TextView) findViewById(R.id.tv_sun);
                TextView weekMon = (TextView) findViewById(R.id.tv_mon);
                TextView weekTue = (TextView) findViewById(R.id.tv_tue);
                TextView weekWed = (TextView) findViewById(R.id.tv_wed);
                TextView weekThu = (TextView) findViewById(R.id.tv_thu);
                TextView weekFri = (TextView) findViewById(R.id.tv_fri);
                TextView weekSat = (TextView) findViewById(R.id.tv_sat);
                TextView dateSun = (TextView) findViewById(R.id.date_sun);
                TextView dateMon = (TextView) findViewById(R.id.date_mon);
                TextView dateTue = (TextView) findViewById(R.id.date_tue);
                TextView dateWed = (TextView) findViewById(R.id.date_wed);
                TextView dateThu = (TextView) findViewById(R.id.date_thu);
                TextView dateFri = (TextView) findViewById(R.id.date_fri);
                TextView dateSat = (TextView) findViewById(R.id.date_sat);
                hour.setTextColor(fontColor);
                month.setTextColor(fontColor);
                weekSun.setTextColor(fontColor);
                dateSun.setTextColor(fontColor);
                weekMon.setTextColor(fontColor);
                dateMon.setTextColor(fontColor);
                weekTue.setTextColor(fontColor);
                dateTue.setTextColor(fontColor);
                weekWed.setTextColor(fontColor);
                dateWed.setTextColor(fontColor);
                weekThu.setTextColor(fontColor);
                dateThu.setTextColor(fontColor);
                weekFri.setTextColor(fontColor);
                dateFri.setTextColor(fontColor);
                weekSat.setTextColor(fontColor);
                dateSat.setTextColor(fontColor);

                // Today's weekday is read at call time. week - 1 then selects the cell in the
                // Sunday-first bg list that the constructor filled.
                Calendar calendar = Calendar.getInstance();
                int week = calendar.get(calendar.DAY_OF_WEEK);
                bg.get(week-1).setImageResource(bgId[color]);
                break;
       }
    }

    /**
     * Draws a stroked arc on a new transparent 112 by 112 pixel bitmap. The size is fixed and does
     * not follow centerX or radius. With centre 56, radius 48 and stroke 13, the bounds run from 8
     * to 104 and the stroke reaches 1.5 to 110.5, inside the bitmap. Angle 0 is three o'clock and
     * positive sweeps go clockwise, so a start of -90 begins at twelve. color must be a string
     * that Color.parseColor accepts, or it throws.
     */
    static Bitmap drawArc(float centerX, float centerY, float radius, float strokeWidth, float startAngle, float sweepAngle, String color) {

        int size = 112;
        Bitmap arcBitmap = Bitmap.createBitmap(size,size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(arcBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        RectF arcRectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(arcRectF, startAngle, sweepAngle, false, paint);

        return arcBitmap;
    }

    /**
     * Collects calendar entries for the coming day into a local list, then swaps them into
     * scheduleItems while holding its lock. Readers that also lock on the list see either the old
     * or the new contents. time is the reference instant. Any failure is logged and leaves
     * scheduleItems as it was.
     */
    private void updateSchedule(long time) {
        try {
            ArrayList<CalendarWidgetView.ScheduleItem> items = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            // Non-recurring events have a null RRULE, and in SQL a comparison with null is never
            // true. They therefore match only through the second clause, which keeps events
            // starting and ending within 24 hours after time. Recurring events match the first
            // clause whatever their dates and are filtered by the code below.
            String selection = CalendarContract.Events.RRULE + " != ? or (" + CalendarContract.Events.DTSTART + " >= ? and " + CalendarContract.Events.DTEND + " <= ? " + ")";
            String[] selectionArgs = {
                    "0", time + "", time + 86400000L + "",
            };
            // The provider sorts by title, but the final order comes from the sort by start time
            // at the end.
            String sortOrder = CalendarContract.Events.TITLE;
            String[] projection = {
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.CALENDAR_COLOR,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.RRULE,
                    CalendarContract.Events.DURATION,
            };
            android.database.Cursor cursor = null;
            android.database.Cursor cursorColor = null;
            // When Utilities.ATLEAST_P is set, the query goes through the Bundle-based overload
            // with the same selection, arguments and order. Otherwise it goes through the older
            // overload with separate parameters.
            if (Utilities.ATLEAST_P) {
                ContentResolver contentResolver = getContext().getContentResolver();

                Bundle queryBundle = new Bundle();
                queryBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                queryBundle.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                queryBundle.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);

                cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI.buildUpon().build(), projection, queryBundle, null);
                // On one device brand, a second events provider is also queried with the same
                // projection and filter. Its rows go through the same filtering into the same
                // list.
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    Log.i(TAG, "updateSchedule: realme");
                    cursorColor = contentResolver.query(Uri.parse("content://com.coloros.calendar/events").buildUpon().build(), projection, queryBundle, null);
                }
            } else {
                ContentResolver resolver = getContext().getContentResolver();
                Uri uri = CalendarContract.Events.CONTENT_URI;
                cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
            }
            if (cursor != null) {

                // HH:mm with a fixed English locale gives 24-hour times such as 09:05, in the
                // device's default time zone.
                SimpleDateFormat sd = new SimpleDateFormat("HH:mm",Locale.ENGLISH);


                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String calendarColor = cursor.getString(1);
                    long startTime = cursor.getLong(2);
                    long endTime = cursor.getLong(3);
                    String rrule = cursor.getString(4);
                    String duration = cursor.getString(5);

                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    Log.i(TAG, "updateSchedule: " + title + " " + sf.format(new Date(startTime)) + " " + endTime + " " + rrule + " " + calendarColor + " " + duration);

                    // Rows without a title are skipped entirely and never reach the list.
                    if (!TextUtils.isEmpty(title)) {
                        String durationString = null;

                        if (TextUtils.isEmpty(rrule)) {

                            // A one-off event gets a time range only if it starts after time, has
                            // nonzero length and is not exactly 24 hours long. Otherwise it is
                            // still listed, with a null time string. For example, an event from
                            // 14:00 to 15:30 with time at 13:00 gets "14:00 - 15:30".
                            if (startTime > time && startTime != endTime && endTime - startTime != 24 * 60 * 60 * 1000L) {
                                durationString = sd.format(new Date(startTime)) + " - " + sd.format(new Date(endTime));

                            }
                        } else {

                            try {
                                RecurrenceRule recurrenceRule = new RecurrenceRule(rrule);

                                // The iterator begins at the series' original start. fastForward
                                // skips occurrences before time, so nextDateTime gives the first
                                // occurrence at or after it.
                                RecurrenceRuleIterator recurrenceRuleIterator = recurrenceRule.iterator(new DateTime(startTime));

                                recurrenceRuleIterator.fastForward(time);

                                // When the rule yields no occurrence after time, the event is
                                // dropped, as in the second loop.
                                if (recurrenceRuleIterator.hasNext()) {
                                    DateTime nextDt = recurrenceRuleIterator.nextDateTime();

                                    // startTime is replaced by that occurrence, so the item is
                                    // filtered and sorted by the occurrence rather than by the
                                    // series start.
                                    startTime = nextDt.getTimestamp();

                                    // The hour, minutes and seconds are cleared, so the window
                                    // ends at midnight: for time 14:37:12 the limit is 00:00:00
                                    // the next day.
                                    Date date = new Date(time);

                                    date.setHours(0);
                                    date.setMinutes(0);
                                    date.setSeconds(0);

                                    long nextTime = date.getTime();

                                    nextTime += 24 * 60 * 60 * 1000L;

                                    // An occurrence is kept only when it lies between time and the
                                    // coming midnight. At 14:37, a daily 09:00 event's next
                                    // occurrence is tomorrow at 09:00, which is past midnight, so
                                    // it is skipped.
                                    if (startTime < time || startTime > nextTime) {
                                        continue;
                                    }

                                    // Without a DURATION the item keeps a null time string.
                                    // Otherwise the value from parseDuration is multiplied by 1000
                                    // and added to the occurrence start, so it is treated as
                                    // seconds to get the end.
                                    if (!TextUtils.isEmpty(duration)) {
                                        long durationSec = CalendarWidgetView.parseDuration(duration);

                                        endTime = startTime + durationSec * 1000L;

                                        durationString = sd.format(new Date(startTime)) + " - " + sd.format(new Date(endTime));
                                    }
                                } else {
                                    continue;
                                }
                            } catch (InvalidRecurrenceRuleException exception) {
                                Log.i(TAG, "updateSchedule", exception);

                                continue;
                            }
                        }

                        // Each kept row carries its CALENDAR_COLOR as text and the effective start
                        // time that the final sort uses.
                        items.add(new CalendarWidgetView.ScheduleItem(title, durationString, calendarColor, startTime));

                        // Reading this cursor stops as soon as the list holds five or more items.
                        // The remaining rows are left unread.
                        if (items.size() >= 5) {
                            break;
                        }
                    }

                }

                cursor.close();
            }

            // Rows from the second provider go through the same title, window and duration rules
            // as the first loop and are appended to the same list.
            if (cursorColor != null) {

                SimpleDateFormat sd = new SimpleDateFormat("HH:mm", Locale.ENGLISH);

                while (cursorColor.moveToNext()) {
                    String title = cursorColor.getString(0);
                    String calendarColor = cursorColor.getString(1);
                    long startTime = cursorColor.getLong(2);
                    long endTime = cursorColor.getLong(3);
                    String rrule = cursorColor.getString(4);
                    String duration = cursorColor.getString(5);

                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);

                    if (!TextUtils.isEmpty(title)) {
                        String durationString = null;

                        if (TextUtils.isEmpty(rrule)) {

                            if (startTime > time && startTime != endTime && endTime - startTime != 24 * 60 * 60 * 1000L) {
                                durationString = sd.format(new Date(startTime)) + " - " + sd.format(new Date(endTime));

                            }
                        } else {

                            try {
                                RecurrenceRule recurrenceRule = new RecurrenceRule(rrule);

                                RecurrenceRuleIterator recurrenceRuleIterator = recurrenceRule.iterator(new DateTime(startTime));

                                recurrenceRuleIterator.fastForward(time);

                                if (recurrenceRuleIterator.hasNext()) {
                                    DateTime nextDt = recurrenceRuleIterator.nextDateTime();

                                    startTime = nextDt.getTimestamp();

                                    Date date = new Date(time);

                                    date.setHours(0);
                                    date.setMinutes(0);
                                    date.setSeconds(0);

                                    long nextTime = date.getTime();

                                    nextTime += 24 * 60 * 60 * 1000L;

                                    if (startTime < time || startTime > nextTime) {
                                        continue;
                                    }

                                    if (!TextUtils.isEmpty(duration)) {
                                        long durationSec = CalendarWidgetView.parseDuration(duration);

                                        endTime = startTime + durationSec * 1000L;

                                        durationString = sd.format(new Date(startTime)) + " - " + sd.format(new Date(endTime));
                                    }
                                } else {
                                    continue;
                                }
                            } catch (InvalidRecurrenceRuleException exception) {
                                Log.i(TAG, "updateSchedule", exception);

                                continue;
                            }
                        }

                        items.add(new CalendarWidgetView.ScheduleItem(title, durationString, calendarColor, startTime));

                        if (items.size() >= 5) {
                            break;
                        }
                    }
                }

                cursorColor.close();
            }

            // An empty result becomes a single placeholder item built from the no-events string.
            // The Time6 branch recognises it by that title.
            if (items.size() == 0) {
                items.add(new CalendarWidgetView.ScheduleItem(getResources().getString(R.string.calendar_no_events_today)));
            }

            // Long.compare gives ascending start times, so the first element is the earliest
            // entry.
            Collections.sort(items, (o1, o2) -> Long.compare(o1.startTime, o2.startTime));

            // Locks on the list object itself, so scheduleItems must be non-null here. A null list
            // throws inside the try and is logged like any other failure.
            synchronized (scheduleItems) {
                scheduleItems.clear();

                scheduleItems.addAll(items);
            }
        } catch (Exception exception) {
            Log.i(TAG, "updateSchedule", exception);
        }
    }

    /**
     * Reads the last saved place from the weather preferences. If there is none, nothing happens
     * and no request is sent. Otherwise a refresh starts with this view as the callback, and
     * initWeather is posted so that the icons are set after the current work on the UI thread,
     * such as the constructor, finishes.
     */
    public void updateWeatherData() throws ParseException {
        myPlace = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context), null);
        if (myPlace != null) {
            // The request is started before the stored forecast is shown. The stored data appears
            // first and is redrawn if the request succeeds.
            automaticUpdateWeather(context, this);

            mForecastListByListStr = myPlace.getForecastListByListStr();

            post(() -> {
                initWeather(myPlace);
            });
        }
    }

    /**
     * Looks up the weather views by id on every call, so it needs a layout that contains them. It
     * is reached from updateWeatherData, from showStoredWeather and from the activity listener set
     * up in the Time12 branch.
     */
    public void initWeather(YahooWeatherApiHandler.MyPlace myPlace) {
        TextView weatherTip = (TextView) findViewById(R.id.weather_tip);
        weatherTip.setVisibility(GONE);
        ImageView weather1 = (ImageView) findViewById(R.id.weather_1);
        ImageView weather2 = (ImageView) findViewById(R.id.weather_2);
        ImageView weather3 = (ImageView) findViewById(R.id.weather_3);
        ImageView weather4 = (ImageView) findViewById(R.id.weather_4);
        Bitmap bitmap1 = updateBitmapByDay(myPlace, 0);
        Bitmap bitmap2 = updateBitmapByDay(myPlace, 1);
        Bitmap bitmap3 = updateBitmapByDay(myPlace, 2);
        Bitmap bitmap4 = updateBitmapByDay(myPlace, 3);
        weather1.setImageBitmap(bitmap1);
        weather2.setImageBitmap(bitmap2);
        weather3.setImageBitmap(bitmap3);
        weather4.setImageBitmap(bitmap4);
    }

    /**
     * Static so that it can run with any callback. It reads the saved place from the
     * widget_weather_preference file. Only when there is an active, available network and a saved
     * place does it build the query URL and run a ConnectTask tagged with flag 102. Otherwise
     * nothing is sent and the callback is never called.
     */
    public static void automaticUpdateWeather(Context context, ConnectTask.AsyncResponseCallBack asyncResponseCallBack){

        SharedPreferences sp = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        String units = sp.getString("unit", "F");
        YahooWeatherApiHandler.MyPlace myPlace = WidgetWeatherActivity.LastMyPlace(sp,null);

        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isAvailable() && myPlace != null) {
            String weatherUrl = YahooWeatherApiHandler.newBuildWeatherQueryUrl(myPlace);
            Log.d("weather_test1", "weatherUrl Sam==" + weatherUrl);
            ConnectTask connectTask = new ConnectTask();
            connectTask.setResponseCallBack(asyncResponseCallBack);
            // asyncRequestSuccess checks for flag 102 before it handles the result.
            connectTask.setFlag(102);
            connectTask.execute(weatherUrl);
        }
    }

    /**
     * Returns null for a null place. index selects the forecast day, so the list must hold at
     * least index + 1 entries. A forecast code that is not an integer makes the Integer.parseInt
     * in the log line throw NumberFormatException.
     */
    private Bitmap updateBitmapByDay(YahooWeatherApiHandler.MyPlace myPlace, int index) {
        if (null == myPlace) {
            return null;
        }
        WeatherData.Forecast forecast = myPlace.getForecastListByListStr().get(index);
        String resId = forecast.getCode();
        Log.d(TAG, "updateBitmapByDay: "+Integer.parseInt(resId));

        return null;
    }

    /**
     * Handles only flag 102. The raw response is saved to the weather preferences first, then
     * parsed off the UI thread against the current myPlace. The parse result only signals success:
     * what is shown is reread from the preferences by showStoredWeather. A parse failure is
     * swallowed and leaves the display unchanged.
     */
    @Override
    public void asyncRequestSuccess(String result, int flag) {
        if (flag == 102) {
            preferences = context.getSharedPreferences("widget_weather_preference",Context.MODE_PRIVATE);
            WidgetWeatherActivity.saveLastWeatherData(result, preferences.edit());
            // A one-element array lets the background lambda pass its result to the callback,
            // since lambdas can capture only effectively final locals.
            final WeatherData[] parsedWeather = new WeatherData[1];
            AsynHttpRequest.doRunnableAsyncTask(() -> {
                try {
                    parsedWeather[0] = YahooWeatherApiHandler.parseOpenWeatherData(result, myPlace);
                } catch (Exception e) {

                }
            },new ObserverCallBack() {
                @Override
                public void back(String result, int errorNo) {
                    if (parsedWeather[0] != null) {
                        try {
                            // The stored data is shown again without starting another fetch.
                            showStoredWeather();
                        } catch (ParseException e) {

                        }
                    }
                }
            });
        }
    }

    @Override
    public void asyncRequestError(Exception exception) {

    }

    /**
     * Rereads the saved place. If it is present, this refreshes the cached forecast list and posts
     * initWeather. An absent place leaves the views untouched.
     */
    private void showStoredWeather() throws ParseException {
        myPlace = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context), null);
        if (myPlace != null) {
            mForecastListByListStr = myPlace.getForecastListByListStr();
            post(() -> {
                initWeather(myPlace);
            });
        }
    }

    /** Day of month offset days from today. */
    static int dayOfMonthAt(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries, so an offset of -1 on 1 January gives
        // 31.
        c.add(Calendar.DATE, offset);
        return c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Registers the battery receiver again after a detach. For names other than Time10,
     * batteryReceiver is null and nothing happens.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (batteryReceiver != null && !batteryReceiverRegistered) {
            ContextCompat.registerReceiver(context, batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
            batteryReceiverRegistered = true;
        }
    }

    /**
     * Unregisters the receiver from the context and clears the flag, so a later attach registers
     * it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (batteryReceiverRegistered) {
            context.unregisterReceiver(batteryReceiver);
            batteryReceiverRegistered = false;
        }
    }

    private int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For 15 dp at density 2.75,
        // 41.25 + 0.5 = 41.75, which truncates to 41.
        return (int) (dp * scale + 0.5f);
    }
}
