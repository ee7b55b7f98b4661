/*
 * Builds a preview of one of ten widget sets. The constructor inflates the layout chosen by the
 * numeric id and binds shortcut views to system intents. setWidgetCfgBean fills date, countdown,
 * memory and battery views, then dispatches on the bean's type string to a setupWidgetSetN method
 * that loads skin images from files through getBitmapFromRes. Battery views are driven by one
 * receiver at a time, held in batteryReceiver, swapped by registerBatteryReceiver, dropped on
 * detach and registered again on attach. Weather comes from the stored place: updateWeatherData
 * may start a request, asyncRequestSuccess parses the reply and calls back in, and initWeather
 * writes the views for the current id.
 */
package com.dalnorio.lib.widgetset;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lib.request.PrefUtils;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.ObserverCallBack;
import com.midelor.util.ScreenUtils;
import com.midelor.util.Utilities;
import com.weather.widget.ConnectTask;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.YahooWeatherApiHandler;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

/**
 * The view is its own callback for the weather request (asyncRequestSuccess and asyncRequestError)
 * and its own listener on the "MyPreferences" file. Both links are made by this class:
 * automaticUpdateWeather receives this as the callback, and onAttachedToWindow registers this as
 * the listener.
 */
public class WidgetSetView extends FrameLayout implements ConnectTask.AsyncResponseCallBack, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The five-day strip of setupWidgetSet1. The week views get three-letter weekday names and the
     * day views get day-of-month numbers, running from the day before yesterday to the day after
     * tomorrow.
     */
    private TextView textView1_week, textView2_week, textView3_week, textView4_week, textView5_week,
            textView1_day, textView2_day, textView3_day, textView4_day, textView5_day;
    private TextView[] wks = new TextView[7];
    /**
     * Weather icons for the id-4 layout, filled by initWeather. Slot 0 holds the current-hour icon
     * from the hourly list, and slots 1 to 6 hold forecast icons for forecast entries 1 to 6.
     */
    private ImageView[] days_iv = new ImageView[7];
    /**
     * Ten segment images of the set-8 battery bar. The receiver in setupWidgetSet8 sets a drawable
     * on them starting from battery8_1, with the number of segments set rising as the level falls.
     */
    private ImageView battery8_1, battery8_2, battery8_3, battery8_4, battery8_5,
            battery8_6, battery8_7, battery8_8, battery8_9, battery8_10;
    /**
     * Battery bars shared by two layouts. The id-3 receiver toggles the visibility of bars 1 to 4,
     * and the set-6 receiver sets or clears the icon on bars 1 to 5.
     */
    private ImageView battery_1, battery_2, battery_3, battery_4, battery_5;
    /**
     * Ten ball images used as the set-5 battery gauge, plus low_power, which that receiver shows
     * only at 5 percent or less.
     */
    private ImageView maoqiu1, maoqiu2, maoqiu3, maoqiu4, maoqiu5,
            maoqiu6, maoqiu7, maoqiu8, maoqiu9, maoqiu10;
    /**
     * jindutiao is the id-4 temperature bar, jindutiao_time the set-1 bar for hours left in the
     * day, and jindutiao_RAM the set-1 memory bar. widget_set_iv_photo is the background photo
     * whose visibility follows the preference flag.
     */
    private ImageView low_power, power_iv, today_iv_1, today_iv, iv_RAM, jindutiao_time, jindutiao, jindutiao_RAM,
            widget_set_iv_photo, weather_select;
    /**
     * These are looked up in the method that fills them, not in the constructor. A view that the
     * current layout lacks therefore stays null and fails at its first setText.
     */
    private TextView power_tv, remain_days_tv,
            date_tv, month_tv, week_tv, day_tv,
            wk1, wk2, wk3, wk4, wk5, wk6, wk7,
            weather_description,
            location_tv,
            temperature_tv,
            temperature_max_min,
            time_description,
            remain_times_tv,
            days7_tv,
            remain_hour_tv,
            remain_minute_tv,
            RAM, RAM_total,
            NewYear_1, NewYear_2, NewYear_3;
    private int theme;

    private List<WeatherData.Forecast> mForecastListByListStr;
    /**
     * The last stored place, reloaded by updateWeatherData. asyncRequestSuccess hands the value
     * held at parse time to the parser, so it is null if no updateWeatherData call has found a
     * place yet.
     */
    private YahooWeatherApiHandler.MyPlace myPlace;
    /**
     * Stored only after the null checks in setWidgetCfgBean pass. Every setupWidgetSetN uses its
     * type string as the folder name in getBitmapFromRes.
     */
    private WidgetCfgBean widgetCfgBean;

    /**
     * Indexed by Calendar.MONTH, which is zero-based, so index 0 is January and index 11 is
     * December.
     */
    public String[] monthsStr = {
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    };
    /**
     * Indexed by DAY_OF_WEEK minus one, because Calendar counts Sunday as 1. Wednesday is 4, which
     * gives index 3, "Wednesday", or "Wed" after substring(0, 3).
     */
    public String[] daysOfWeekStr = {"Sunday", "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday"};

    /**
     * The weather preference file, opened when a request succeeds. It is handed to
     * WidgetWeatherActivity.saveLastWeatherData through its editor.
     */
    private SharedPreferences preferences;
    /**
     * The last value read for "picture_save_checked" in onSharedPreferenceChanged.
     */
    private Boolean isChecked = false;
    private Context context;
    /**
     * The "MyPreferences" file. Its picture_save_checked flag is reset on attach and watched while
     * the view is attached.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Selects the inflated layout and the id branches in setWidgetCfgBean, initWeather and
     * updateBitmapByTime. The meaningful values are 1 to 10.
     */
    private int widgetsetId;
    /**
     * The single battery receiver this view holds. Each registerBatteryReceiver call replaces it,
     * and the last one set is kept after detach so that attach can register it again.
     */
    private BroadcastReceiver batteryReceiver;
    /**
     * Tracks whether batteryReceiver is registered with the context. Unregistering a receiver that
     * is not registered throws IllegalArgumentException, and this flag prevents that.
     */
    private boolean batteryReceiverRegistered;
    /**
     * True only while asyncRequestSuccess runs updateWeatherData. It stops that call from starting
     * another request, which would otherwise repeat the request-response cycle without end.
     */
    private boolean weatherFromResponse;

    /**
     * Inflating with attachToRoot true makes the layout a child of this FrameLayout, so
     * findViewById on this view reaches its widgets. An id outside 1 to 10 inflates nothing, and
     * every later lookup returns null.
     */
    public WidgetSetView(Context context,int widgetsetId) {
        super(context);
        this.context = context;
        this.widgetsetId = widgetsetId;
        switch (widgetsetId) {
            case 1:
                LayoutInflater.from(context).inflate(R.layout.widget_set_1_preview, this, true);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.widget_set_2_preview, this, true);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.widget_set_3_preview, this, true);
                break;
            case 4:
                LayoutInflater.from(context).inflate(R.layout.widget_set_4_preview, this, true);
                break;
            case 5:
                LayoutInflater.from(context).inflate(R.layout.widget_set_5_preview, this, true);
                break;
            case 6:
                LayoutInflater.from(context).inflate(R.layout.widget_set_6_preview, this, true);
                break;
            case 7:
                LayoutInflater.from(context).inflate(R.layout.widget_set_7_preview, this, true);
                break;
            case 8:
                LayoutInflater.from(context).inflate(R.layout.widget_set_8_preview, this, true);
                break;
            case 9:
                LayoutInflater.from(context).inflate(R.layout.widget_set_9_preview, this, true);
                break;
            case 10:
                LayoutInflater.from(context).inflate(R.layout.widget_set_10_preview, this, true);
                break;
        }

        // Kept in a field so that onSharedPreferenceChanged can toggle the photo's visibility
        // later.
        widget_set_iv_photo = findViewById(R.id.widget_set_iv_photo);
        initId(widgetsetId);

        weather_select = findViewById(R.id.weather_select);
        if (weather_select != null) {
            // Tapping the weather view opens the place picker and installs an update listener.
            // When a place is chosen, the listener reads the stored place again from the weather
            // preferences instead of using the place it receives, and redraws the weather views.
            weather_select.setOnClickListener((v) -> {
                WidgetWeatherActivity.startActivity(context);
                WidgetWeatherActivity.setUpdatedWeatherListener(new WidgetWeatherActivity.UpdatedWeatherListener() {
                    @Override
                    public void onUpdated(YahooWeatherApiHandler.MyPlace myPlace) {
                        // The myPlace argument of onUpdated is not read. The value shown is
                        // whatever WidgetWeatherActivity has stored, and nothing changes when that
                        // is null.
                        YahooWeatherApiHandler.MyPlace weatherUpdateMyPlace =WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context),null);
                        if (weatherUpdateMyPlace != null) {
                            Log.d("test5", "onUpdated: "+weatherUpdateMyPlace);
                            // Uses the widgetsetId captured from the constructor, so the redraw
                            // targets the layout this view inflated.
                            initWeather(widgetsetId,weatherUpdateMyPlace);
                        }
                    }
                });
            });
        }
        // Opened in the constructor because onAttachedToWindow and onDetachedFromWindow use it,
        // and both run only after construction.
        sharedPreferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        initClickListener();
    }

    /**
     * Binds each shortcut view in the current layout to an intent. A layout without a given id
     * simply gets no listener for it. Every launch goes through Utilities.startActivitySafe. The
     * local names do not match the ids: R.id.phone opens the dialer, and R.id.contacts opens the
     * contacts list.
     */
    private void initClickListener() {
        final View power = findViewById(R.id.widget_power);
        if (power != null) {
            power.setOnClickListener(v -> {
                // Opens the system battery usage screen. The tap target is R.id.widget_power,
                // which is not the R.id.power image set in setupWidgetSet3.
                final Intent settings = new Intent(
                        Intent.ACTION_POWER_USAGE_SUMMARY);
                Utilities.startActivitySafe(context, settings);
            });
        }

        final View renewal = findViewById(R.id.phone);
        if (renewal != null) {
            renewal.setOnClickListener(v -> {
                // ACTION_DIAL with no data opens the dialer with an empty number, and it needs no
                // call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View phone = findViewById(R.id.contacts);
        if (phone != null) {
            phone.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Views the contacts content URI, which opens the contacts list.
                intent.setData(Uri.parse("content://contacts/people/"));
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View message = findViewById(R.id.message);
        if (message != null) {
            message.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // Targets the messaging app through its MIME type on an ACTION_MAIN intent.
                intent.setType("vnd.android-dir/mms-sms");
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View browser = findViewById(R.id.browser);
        if (browser != null) {
            browser.setOnClickListener(v -> {
                // Opens a fixed web page in the default browser.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.baidu.com"));
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View camera = findViewById(R.id.camera);
        if (camera != null) {
            camera.setOnClickListener(v -> {
                // Starts image capture without an output URI, so the camera app chooses where the
                // photo is kept and this view gets no result.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View photo = findViewById(R.id.photo);
        if (photo != null) {
            photo.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // ACTION_MAIN with the APP_GALLERY category opens whichever app claims the gallery
                // role.
                intent.addCategory("android.intent.category.APP_GALLERY");
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View music = findViewById(R.id.music);
        if (music != null) {
            music.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Sets data and type together, because calling setData and setType one after the
                // other would clear the first value.
                intent.setDataAndType(Uri.parse("content://media/external/audio/media"), "audio/*");
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View clock = findViewById(R.id.clock);
        if (clock != null) {
            clock.setOnClickListener(v -> {
                // LiuDigtalClock supplies the clock app intent. When it returns null the tap does
                // nothing.
                Intent intent = LiuDigtalClock.getClockIntent(context);
                if (intent != null) {
                    Utilities.startActivitySafe(context, intent);
                }
            });
        }

        final View setting = findViewById(R.id.settings);
        if (setting != null) {
            setting.setOnClickListener(v -> {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View calendar = findViewById(R.id.calendar_iv);
        if (calendar != null) {
            calendar.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                // ACTION_MAIN with the APP_CALENDAR category opens whichever app claims the
                // calendar role.
                intent.addCategory("android.intent.category.APP_CALENDAR");
                Utilities.startActivitySafe(context, intent);
            });
        }

        final View map = findViewById(R.id.map);
        if (map != null) {
            map.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A geo: URI with a q parameter asks a map app to search for the query text.
                intent.setData(Uri.parse("geo:0,0?q=latitude,longitude(label)"));
                Utilities.startActivitySafe(context, intent);
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Each attach resets the photo flag to false, and the listener is registered after that.
        // apply writes asynchronously, but later reads through this SharedPreferences object
        // already see false.
        super.onAttachedToWindow();
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("picture_save_checked", false);
        editor.apply();

        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Registers again the receiver that the last detach dropped. ACTION_BATTERY_CHANGED is a
        // sticky broadcast, so registering delivers the current battery state at once and the
        // battery views refresh right after attach. batteryReceiver is null until some setup has
        // installed one.
        if (batteryReceiver != null && !batteryReceiverRegistered) {
            registerBatteryReceiver(batteryReceiver);
        }

    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Runs for a change to any key in the file, not only the photo flag, and re-reads the flag
        // each time. INVISIBLE keeps the photo's layout space, so the other widgets do not shift.
        isChecked = sharedPreferences.getBoolean("picture_save_checked", false);
        if (isChecked)
            widget_set_iv_photo.setVisibility(View.VISIBLE);
        else
            widget_set_iv_photo.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both registrations hold references to this view, so they are removed on detach. The
        // battery receiver stays in the field for the next attach.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        unregisterBatteryReceiver();
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * For ids 3 and 10 the date, countdown and battery parts are filled before the bean is
     * checked, so they run even when the bean is null. The bean's type string then chooses the
     * setup method, independently of widgetsetId. A setup that registers a battery receiver
     * replaces the one installed here, because registerBatteryReceiver unregisters the previous
     * receiver.
     */
    public void setWidgetCfgBean(WidgetCfgBean widgetCfgBean) {
        if (widgetsetId == 3){
            Calendar calendar = Calendar.getInstance();
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            // Java evaluates this from left to right, so month + 1 is an int sum before any text
            // is joined. Month index 2 and day 14 give "3-14".
            String monthFormat = month + 1 + "-" + day;
            int todayInYear = calendar.get(Calendar.DAY_OF_YEAR);
            int totalDaysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            // The days left after today. On the last day of the year this is 0, and on January 1
            // it is 364, or 365 in a leap year, because getActualMaximum returns 366 then.
            int remainingDays = totalDaysInYear - todayInYear;
            ((GridView) findViewById(R.id.calendar_grid)).setAdapter(new CalendarAdapter(context,widgetsetId));

            // The id-3 layout must contain these three views and the calendar grid, because they
            // are used without null checks.
            date_tv = findViewById(R.id.date_tv);
            week_tv = findViewById(R.id.week_tv);
            month_tv = findViewById(R.id.month_tv);
            week_tv.setText(daysOfWeekStr[week-1].substring(0,3));
            date_tv.setText(monthFormat);
            month_tv.setText(monthsStr[month]);

            final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A scale of 0 is replaced by 1 so that the division cannot throw. Integer
                    // division truncates: level 67 of scale 150 gives 6700 / 150 = 44.
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                    int batteryPct = level * 100 / (scale == 0 ? 1 : scale);
                    String batteryPctStr = batteryPct + "%";
                    // The views are looked up on every broadcast. That is cheap, and it keeps the
                    // receiver independent of field state set elsewhere.
                    power_tv = findViewById(R.id.power_tv);
                    battery_1 = findViewById(R.id.battery_1);
                    battery_2 = findViewById(R.id.battery_2);
                    battery_3 = findViewById(R.id.battery_3);
                    battery_4 = findViewById(R.id.battery_4);
                    power_tv.setText(batteryPctStr);
                    // 设置电池图标的状态
                    Drawable batteryIcon = ContextCompat.getDrawable(context, R.drawable.widget_wallpaper_battery_3);
                    battery_1.setVisibility(View.VISIBLE);
                    battery_2.setVisibility(View.VISIBLE);
                    battery_3.setVisibility(View.VISIBLE);
                    battery_4.setVisibility(View.VISIBLE);
                    // Every bar is shown first. Then 76 to 79 hides one bar, 51 to 75 hides two,
                    // 26 to 50 hides three, and 25 or below hides four. At 80 and above none are
                    // hidden.
                    if (batteryPct > 75 && batteryPct < 80) {
                        battery_1.setVisibility(View.INVISIBLE);
                    } else if (batteryPct <= 75 && batteryPct > 50) {
                        battery_1.setVisibility(View.INVISIBLE);
                        battery_2.setVisibility(View.INVISIBLE);
                    } else if (batteryPct <= 50 && batteryPct > 25) {
                        battery_1.setVisibility(View.INVISIBLE);
                        battery_2.setVisibility(View.INVISIBLE);
                        battery_3.setVisibility(View.INVISIBLE);
                    } else if (batteryPct <= 25) {
                        battery_1.setVisibility(View.INVISIBLE);
                        battery_2.setVisibility(View.INVISIBLE);
                        battery_3.setVisibility(View.INVISIBLE);
                        battery_4.setVisibility(View.INVISIBLE);
                    }
                }
            };
            // 注册广播接收器
            registerBatteryReceiver(batteryReceiver);

            // Splits the remaining-day count into three single digits for the three text views.
            // For example, 245 gives 2, 4 and 5, and 7 gives 0, 0 and 7. The count is at most 365,
            // so three digits always suffice.
            int firstDigit = remainingDays / 100;
            int secondDigit = (remainingDays / 10) % 10;
            int thirdDigit = remainingDays % 10;

            NewYear_1 = findViewById(R.id.NewYear_1);
            NewYear_2 = findViewById(R.id.NewYear_2);
            NewYear_3 = findViewById(R.id.NewYear_3);

            NewYear_1.setText(String.valueOf(firstDigit));
            NewYear_2.setText(String.valueOf(secondDigit));
            NewYear_3.setText(String.valueOf(thirdDigit));
        } else if (widgetsetId == 10) {
            Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            int week = calendar.get(Calendar.DAY_OF_WEEK);
            // The year/month/day text goes to date_tv2 and the month/day text goes to date_tv.
            // Month index 2 and day 14 give "3/14" for the short form.
            String yearFormat = year + "/" + (month + 1) + "/" + day;
            String monthFormat = (month + 1) + "/" + day;
            int todayInYear = calendar.get(Calendar.DAY_OF_YEAR);
            int totalDaysInYear = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
            int remainingDays = totalDaysInYear - todayInYear;

            date_tv = findViewById(R.id.date_tv);
            week_tv = findViewById(R.id.week_tv);

            week_tv.setText(daysOfWeekStr[week-1].substring(0,3));
            date_tv.setText(monthFormat);

            // The field is reassigned here, so after this branch date_tv refers to date_tv2 and
            // not to the month/day view.
            date_tv = findViewById(R.id.date_tv2);
            date_tv.setText(yearFormat);

            remain_days_tv = findViewById(R.id.remain_days_tv);
            // The id-10 layout shows the remaining-day count as plain text, unlike the three-digit
            // split used for id 3.
            remain_days_tv.setText(String.valueOf(remainingDays));

            final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Without the scale guard of the other receivers, the result depends on scale.
                    // Level 60 of scale 100 gives 60, which selects the second image.
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    int batteryPct = 100 * level / scale;
                    power_iv = findViewById(R.id.battery_10_iv);
                    // Bands by percentage: 75 and above use the first image, 50 to 74 the second,
                    // 25 to 49 the third, and 0 to 24 the fourth. A negative result matches no
                    // band and leaves the image as it was.
                    if (batteryPct >= 75) {
                        power_iv.setImageResource(R.drawable.widget_wallpaper_battery10_1);
                    } else if (batteryPct >= 50) {
                        power_iv.setImageResource(R.drawable.widget_wallpaper_battery10_2);
                    } else if (batteryPct >= 25) {
                        power_iv.setImageResource(R.drawable.widget_wallpaper_battery10_3);
                    } else if (batteryPct >= 0) {
                        power_iv.setImageResource(R.drawable.widget_wallpaper_battery10_4);
                    }
                }
            };
            // 注册广播接收器
            registerBatteryReceiver(batteryReceiver);
        }


        // Returning here keeps widgetCfgBean unchanged, so the setup methods, which read
        // widgetCfgBean.getType(), are never reached with a null type.
        if (widgetCfgBean == null || widgetCfgBean.getType() == null) return;
        this.widgetCfgBean = widgetCfgBean;
        // An unknown type string matches no case. The bean is still stored, but no skin images or
        // receivers are set up.
        switch (widgetCfgBean.getType()) {
            case "WidgetSet1":
                setupWidgetSet1();
                break;
            case "WidgetSet2":
                setupWidgetSet2();
                break;
            case "WidgetSet3":
                setupWidgetSet3();
                break;
            case "WidgetSet4":
                setupWidgetSet4();
                break;
            case "WidgetSet5":
                setupWidgetSet5();
                break;
            case "WidgetSet6":
                setupWidgetSet6();
                break;
            case "WidgetSet7":
                setupWidgetSet7();
                break;
            case "WidgetSet8":
                setupWidgetSet8();
                break;
            case "WidgetSet9":
                setupWidgetSet9();
                break;
            case "WidgetSet10":
                setupWidgetSet10();
                break;
        }
    }

    /**
     * A BitmapDrawable returns its own backing bitmap, not a copy. Any other drawable is rendered
     * once at its intrinsic size. Bitmap.createBitmap throws IllegalArgumentException for widths
     * or heights below 1, so a drawable without an intrinsic size cannot be converted.
     */
    private Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // 创建一个和 Drawable 相同大小的 Bitmap
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // 使用 Canvas 绘制 Bitmap
        final Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the full canvas so that the drawable fills the new bitmap. For a
        // ClipDrawable, drawing applies its current level, so the bitmap captures the clipped
        // state.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void asyncRequestSuccess(String result, int flag) {
        // Only replies tagged 102 are handled. automaticUpdateWeather sets that same flag on its
        // ConnectTask, so any other flag is ignored.
        if (flag == 102) {
            preferences = context.getSharedPreferences(
                    "widget_weather_preference", Context.MODE_PRIVATE);
            // The raw reply is saved before parsing, so the stored weather text updates even when
            // parsing later fails.
            SharedPreferences.Editor weatherEditor = preferences.edit();

            // 保存--最新的/上次的天气数据
            WidgetWeatherActivity.saveLastWeatherData(result, weatherEditor);
            // A one-element array lets the background Runnable hand its result to the callback,
            // because an anonymous class can only capture effectively final locals.
            final WeatherData[] weatherData = new WeatherData[1];

            AsynHttpRequest.doRunnableAsyncTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Parsing runs through AsynHttpRequest.doRunnableAsyncTask with the
                        // myPlace field as it stands at that moment. Any exception is swallowed,
                        // and weatherData[0] then stays null.
                        weatherData[0] = YahooWeatherApiHandler
                                .parseOpenWeatherData(result, myPlace);
                    } catch (Exception e) {
                    }
                }

            }, new ObserverCallBack() {

                @Override
                public void back(String result, int flag) {
                    // The parsed object is used only as a success signal. updateWeatherData
                    // reloads the stored place itself instead of reading weatherData[0].
                    if (weatherData[0] != null) {
                        try {
                            // The flag makes updateWeatherData skip the new network request, so
                            // one reply does not trigger another. The finally block clears it even
                            // when a ParseException escapes.
                            weatherFromResponse = true;
                            updateWeatherData();
                        } catch (ParseException e) {
                        } finally {
                            weatherFromResponse = false;
                        }
                    }
                }

            });
        }
    }

    /**
     * Reloads the stored place and does nothing when none is stored. Called from outside a
     * response, it also starts a background refresh whose reply comes back through
     * asyncRequestSuccess.
     */
    public void updateWeatherData() throws ParseException {
        myPlace = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context), null);
        if (myPlace != null) {
            if (!weatherFromResponse) {
                automaticUpdateWeather(context, this);
            }
            mForecastListByListStr = myPlace
                    .getForecastListByListStr();
            // post queues initWeather on this view's message queue, so the view writes happen on
            // the UI thread whatever thread called here. The lambda reads the myPlace field when
            // it runs, not when it is posted. On a view that is not attached, the runnable waits
            // until attach.
            post(() -> {
                initWeather(widgetsetId,myPlace);
            });
        }
    }

    /**
     * myPlace must not be null, because the temperature is read at once.
     */
    public void initWeather(int widgetsetId,YahooWeatherApiHandler.MyPlace myPlace) {
        Calendar calendar = Calendar.getInstance();
        String temperatureLowerCase = myPlace.getTemperature();
        // Keeps digits and minus signs, so "72°F" becomes "72" and "-3°C" becomes "-3". If nothing
        // numeric remains, for example an empty string or just "-", Integer.parseInt throws
        // NumberFormatException and no views update.
        String temperatureStr = temperatureLowerCase.replaceAll("[^0-9-]", ""); // 仅保留数字和负号
        int temperature = Integer.parseInt(temperatureStr);


        // Id 1 shows the raw temperature text, unit included. Ids 2, 4 and 6 show the locality,
        // the stripped number and the current-hour icon. The if blocks below add ids 3, 8 and 4,
        // so id 4 gets both treatments. Ids 5, 7, 9 and 10 get no weather.
        switch (widgetsetId) {
            case 1:
            temperature_tv = findViewById(R.id.temperature_tv);
            temperature_tv.setText(myPlace.getTemperature());
            break;
            case 2:
            case 4:
            case 6:
                location_tv = findViewById(R.id.location_tv);
                temperature_tv = findViewById(R.id.temperature_tv);
                today_iv_1 = findViewById(R.id.today_iv_1);
                location_tv.setText(myPlace.getLocality());
                temperature_tv.setText(String.valueOf(temperature));
                today_iv_1.setImageBitmap(updateBitmapByTime(myPlace, 0));
                break;
        }
        // Id 3 puts the raw temperature text and the icon into today_iv. For this id,
        // updateBitmapByTime takes the icon from the alternative getter on the hourly entry.
        if (widgetsetId == 3) {
            temperature_tv = findViewById(R.id.temperature_tv);
            temperature_tv.setText(myPlace.getTemperature());
            today_iv = findViewById(R.id.today_iv);
            today_iv.setImageBitmap(updateBitmapByTime(myPlace, 0));
        }
        if (widgetsetId == 8) {
            location_tv = findViewById(R.id.location_tv);
            temperature_tv = findViewById(R.id.temperature_tv);
            today_iv_1 = findViewById(R.id.today_iv_1);
            temperature_max_min = findViewById(R.id.temperature_max_min);
            weather_description = findViewById(R.id.weather_description);
            location_tv.setText(myPlace.getLocality());
            temperature_tv.setText(String.valueOf(temperature));
            today_iv_1.setImageBitmap(updateBitmapByTime(myPlace, 0));
            temperature_max_min.setText(myPlace.getHightT() + "/" + myPlace.getLowT());
            String weatherDescription = myPlace.getWeatherDescription();
            // Capitalizes the first character and keeps the rest. The description must have at
            // least one character, or substring(0, 1) throws StringIndexOutOfBoundsException.
            weatherDescription = weatherDescription.substring(0, 1).toUpperCase() + weatherDescription.substring(1);
            weather_description.setText(weatherDescription);
        }
        if (widgetsetId == 4) {
            // Slot 0 comes from the hourly list. The loop below fills slots 1 to 6 from forecast
            // entries 1 to 6, so forecast entry 0 is not shown. When the list is shorter,
            // updateBitmapByDay returns null and that image is cleared.
            days_iv[0] = findViewById(R.id.days_iv_1);
            days_iv[0].setImageBitmap(updateBitmapByTime(myPlace, 0));

            days_iv[1] = findViewById(R.id.days_iv_2);
            days_iv[2] = findViewById(R.id.days_iv_3);
            days_iv[3] = findViewById(R.id.days_iv_4);
            days_iv[4] = findViewById(R.id.days_iv_5);
            days_iv[5] = findViewById(R.id.days_iv_6);
            days_iv[6] = findViewById(R.id.days_iv_7);
            for (int i = 1; i < days_iv.length; i++) {
                days_iv[i].setImageBitmap(updateBitmapByDay(myPlace, i));
            }

            // 获取温度进度条图片并创建一个新的 ClipDrawable 对象
            Drawable jindutiaoDrawable = ContextCompat.getDrawable(context, R.drawable.widget_wallpaper_jindutiao4_2);
            // With Gravity.LEFT and HORIZONTAL clipping, the bar is revealed from the left edge by
            // the level out of 10000.
            ClipDrawable clipDrawable = new ClipDrawable(jindutiaoDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);

            // 设置裁剪级别
            int clipLevel;
            // Both branches reduce to 100 × temperature + 5000, so -50 maps to 0, 0 to 5000 (half)
            // and 50 to 10000 (full). For example, -20 gives 3000 and 25 gives 7500.
            if (temperature < 0) {
                clipLevel = (temperature + 50) * 10000 / 100;
            } else {
                clipLevel = temperature * 10000 / 100 + 5000;
            }
            clipDrawable.setLevel(clipLevel);

            jindutiao = findViewById(R.id.jindutiao);
            // The clipped drawable is turned into a bitmap at its intrinsic size, so the image
            // view shows a fixed snapshot of this level.
            jindutiao.setImageBitmap(drawableToBitmap(clipDrawable));
        }
    }

    //后台自动刷新天气
    public static void automaticUpdateWeather(Context context, ConnectTask.AsyncResponseCallBack responseCallBack) {
        // A static method, so it can run without a view. It starts a request only when a network
        // is active and available and a place is stored; otherwise the callback is never called.
        // The reply reaches responseCallBack.asyncRequestSuccess with flag 102.
        SharedPreferences weatherSharedPreferences = context
                .getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        weatherSharedPreferences.getString("unit", "F");
        YahooWeatherApiHandler.MyPlace myPlace = WidgetWeatherActivity.LastMyPlace(weatherSharedPreferences, null); // 获取上一个天气数据
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is connected, and the null check
        // covers that case.
        NetworkInfo naInfo = connMgr.getActiveNetworkInfo();
        if (naInfo != null && naInfo.isAvailable() && myPlace != null) {
            // The query URL is built from the stored place, so a refresh always asks for the last
            // saved location.
            String weatherUrl = YahooWeatherApiHandler.newBuildWeatherQueryUrl(myPlace);
            Log.d("weather_test1", "weatherUrl Nova==" + weatherUrl + "");
            ConnectTask connectTask = new ConnectTask();
            connectTask.setResponseCallBack(responseCallBack);
            connectTask.setFlag(102);
            connectTask.execute(weatherUrl);
        }
    }

    @Override
    public void asyncRequestError(Exception e) {

    }

    /**
     * Returns the icon of the hourly entry at currentIndex, and every shown caller passes 0. The
     * hourly list must have that entry, and the resource must be a bitmap image, because the cast
     * to BitmapDrawable throws ClassCastException for other drawable types.
     */
    private Bitmap updateBitmapByTime(YahooWeatherApiHandler.MyPlace myPlace, int currentIndex) {
        if (myPlace != null) {
            int iconId;
            Resources res;
            Drawable drawable;
            List<WeatherData.HourData> hourDatalistStr = myPlace.getHourDataListStr();
            res = getResources();
            iconId = hourDatalistStr.get(currentIndex).getIcon();
            if (widgetsetId == 3){
                iconId = hourDatalistStr.get(currentIndex).getVivoIcon();
            }
            // ResourcesCompat.getDrawable with a null theme loads the drawable for this view's
            // resources.
            drawable = ResourcesCompat.getDrawable(res, iconId, null);
            // mutate() gives this drawable its own state before the bitmap is taken from it.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable.mutate();
            return bitmapDrawable.getBitmap();
        }
        return null;
    }

    /**
     * Maps the forecast entry's code string to an icon through WeatherData.getImageForForecast(),
     * using the parsed code as the array index. It returns null when no place is given or the list
     * has no entry at currentIndex. A non-numeric code throws NumberFormatException.
     */
    private Bitmap updateBitmapByDay(YahooWeatherApiHandler.MyPlace myPlace, int currentIndex) {
        if (myPlace != null) {
            int iconId;
            Resources res;
            Drawable drawable;
            List<WeatherData.Forecast> forecastListStr = myPlace
                    .getForecastListByListStr();
            if (forecastListStr.size() > currentIndex) {
                res = getResources();
                String code = forecastListStr.get(currentIndex).getCode();
                iconId = WeatherData.getImageForForecast()[Integer
                        .parseInt(code)];
                drawable = ResourcesCompat.getDrawable(res, iconId, null);
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable.mutate();
                return bitmapDrawable.getBitmap();
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Draws an unfilled arc on a fixed 112 by 112 bitmap. Angles follow Android's convention: 0 is
     * three o'clock and positive sweeps run clockwise, so -90 starts at the top. With center 56,
     * radius 48 and stroke 14, the outer edge reaches 48 + 7 = 55 pixels from the center, which
     * still fits. Color.parseColor throws on a malformed color string.
     */
    private Bitmap drawArc(float centerX, float centerY, float radius, float strokeWidth, float startAngle, float sweepAngle, String colorHex) {
        int imageViewWidth = 112;
        int imageViewHeight = 112;
        Bitmap output = Bitmap.createBitmap(imageViewWidth, imageViewHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(colorHex));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);

        return output;
    }

    /**
     * Minutes since midnight are subtracted from 1440, and the hours are truncated. At 09:30 that
     * is 1440 - 570 = 870 minutes, which gives "14h ". The same hour count drives the greeting and
     * the time bar.
     */
    private void setupWidgetSet1() {
        // 获取当前日期和时间
        Calendar calendar = Calendar.getInstance();
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        String monthFormat = month + 1 + "." + day;
        // 计算剩余时间
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 +
                calendar.get(Calendar.MINUTE);

        int remainingMinutes = 24 * 60 - now;
        int remainingHours = remainingMinutes / 60;
        String remainingHoursFormat = remainingHours + "h ";

        // 更新小组件图片为当前状态
        ImageView img = findViewById(R.id.widget_set_iv_photo);
        // Only this set wraps the wallpaper in RoundDrawableWrapper, with a 20 dp corner. A
        // missing file leaves the photo view unchanged here, while the other images below receive
        // null and show nothing.
        Bitmap bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        if (bitmap != null) {
            RoundDrawableWrapper roundWrapper = new RoundDrawableWrapper(new BitmapDrawable(bitmap),ScreenUtils.INSTANCE.getDp(20));
            img.setImageDrawable(roundWrapper);
        }

        ImageView iv = findViewById(R.id.camera);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_camera_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.map);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_map_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.settings);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_settings_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.photo);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_photo_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.music);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_music_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.weather_select);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper1_8.png");
        iv.setImageBitmap(bitmap);

        // Six separate image files are loaded into six separate views, one file for each view.
        iv = findViewById(R.id.fengche_0);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "fengche_0.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.fengche_1);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "fengche_15.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.fengche_2);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "fengche_30.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.fengche_3);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "fengche_45.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.fengche_4);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "fengche_60.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.fengche_5);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "fengche_75.png");
        iv.setImageBitmap(bitmap);

        // jindutiao
        jindutiao_time = findViewById(R.id.jindutiao_time);
        Drawable jindutiaoDrawable = ContextCompat.getDrawable(context,
                R.drawable.widget_wallpaper1_4);
        ClipDrawable clipDrawable = new ClipDrawable(jindutiaoDrawable,
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        // Scales the remaining hours to the 0 to 10000 clip range: 14 hours give 14 × 10000 / 24 =
        // 5833, and 24 hours, at midnight, give the full bar.
        int clipLevel = remainingHours * 100 * 100 / 24;
        clipDrawable.setLevel(clipLevel);
        jindutiao_time.setImageDrawable(clipDrawable);

        // 文本
        remain_times_tv = findViewById(R.id.remain_times_tv);
        time_description = findViewById(R.id.time_description);
        date_tv = findViewById(R.id.date_tv);
        week_tv = findViewById(R.id.week_tv);
        month_tv = findViewById(R.id.month_tv);
        day_tv = findViewById(R.id.day_tv);


        // Abbreviates to three letters plus a dot, for example "Wed." and "Mar.".
        week_tv.setText(daysOfWeekStr[week - 1].substring(0, 3)+".");
        date_tv.setText(monthFormat);
        month_tv.setText(monthsStr[month].substring(0,3)+".");
        day_tv.setText(String.valueOf(day));
        remain_times_tv.setText(remainingHoursFormat);

        // The greeting bands come from the remaining hours, not the clock hour. At 06:00 the
        // remainder is 1080 minutes, or 18 hours, which gives "Good Night". At 06:01 it is 17
        // hours, which gives "Good Morning". "Good Evening" starts when fewer than 6 hours remain.
        if (remainingHours >= 18) {
            time_description.setText("Good Night");
        } else if (remainingHours >= 12) {
            time_description.setText("Good Morning");
        } else if (remainingHours >= 6) {
            time_description.setText("Good Afternoon");
        } else {
            time_description.setText("Good Evening");
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);

        RAM = findViewById(R.id.RAM);
        iv_RAM = findViewById(R.id.iv_RAM);

        long totalMemory = info.totalMem;
        long availMemory = info.availMem;

        // The byte counts are divided by 1024³, rounded to one decimal and then cast to int, which
        // truncates. 7.6 GiB is therefore shown as 7.
        int totalMemoryInGB = (int) (Math.round(totalMemory / (1024.0 * 1024.0 * 1024.0) * 10) / 10.0);
        int availMemoryInGB = (int) (Math.round((availMemory / (1024.0 * 1024.0 * 1024.0)) * 10) / 10.0);

        String formattedText = availMemoryInGB + "G/" + totalMemoryInGB + "G";
        RAM.setText(formattedText);

        // Progress in Memory Status
        jindutiao_RAM = findViewById(R.id.iv_RAM);
        Drawable RamDrawable = ContextCompat.getDrawable(context,
                R.drawable.widget_wallpaper1_6);
        ClipDrawable clipDrawable_RAM = new ClipDrawable(RamDrawable,
                Gravity.BOTTOM, ClipDrawable.VERTICAL);
        // Uses the truncated whole-GiB figures, so 3 of 7 gives 3 × 10000 / 7 = 4285. With
        // Gravity.BOTTOM and VERTICAL clipping, the bar fills upward from the bottom.
        int clipLevel_RAM = availMemoryInGB * 10000 / totalMemoryInGB;
        clipDrawable_RAM.setLevel(clipLevel_RAM);
        jindutiao_RAM.setImageDrawable(clipDrawable_RAM);

        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                int batteryPct = level * 100 / (scale == 0 ? 1 : scale);
                String batteryPctStr = batteryPct + "%";

                // The product is computed in integer arithmetic before it becomes a float. 45
                // percent gives 162 degrees, 33 percent gives 11880 / 100 = 118, and 100 percent
                // gives a full circle.
                float sweepAngle = 360 * batteryPct / 100;

                power_tv = findViewById(R.id.power_tv);
                power_tv.setText(batteryPctStr);

                power_iv = findViewById(R.id.iv_arc6);
                // Center 56 and radius 48 place the ring in the middle of the 112-pixel bitmap,
                // starting at the top.
                power_iv.setImageBitmap(drawArc(56, 56, 48, 14, -90, sweepAngle, "#67DDC3"));
            }
        };
        // 注册广播接收器
        registerBatteryReceiver(batteryReceiver);

        // 初始化五个星期数的 TextView
        textView1_week = findViewById(R.id.textView1_week);
        textView2_week = findViewById(R.id.textView2_week);
        textView3_week = findViewById(R.id.textView3_week);
        textView4_week = findViewById(R.id.textView4_week);
        textView5_week = findViewById(R.id.textView5_week);
        textView1_day = findViewById(R.id.textView1_day);
        textView2_day = findViewById(R.id.textView2_day);
        textView3_day = findViewById(R.id.textView3_day);
        textView4_day = findViewById(R.id.textView4_day);
        textView5_day = findViewById(R.id.textView5_day);

        // 初始化今天的日期
        int today = calendar.get(Calendar.DAY_OF_MONTH);
        // 获取明天的日期
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // The calendar moves forward twice, then back three days to yesterday and one more to the
        // day before yesterday. Day numbers wrap at month ends: if today is the 1st after a 31-day
        // month, the strip reads 30, 31, 1, 2, 3.
        int tomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        // 获取后天的日期
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        int dayAfterTomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        // 减3天 获取昨天的日期
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int yesterday = calendar.get(Calendar.DAY_OF_MONTH);
        // 减1天 获取前天的日期
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        int dayBeforeYesterday = calendar.get(Calendar.DAY_OF_MONTH);
        int dayBeforeYesterday_weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // 从前天起逐天加1 获取各天的星期
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        int yesterday_weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        int today_weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        int tomorrow_weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        int dayAfterTomorrow_weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // 跟新日期
        textView1_day.setText(String.valueOf(dayBeforeYesterday));
        textView2_day.setText(String.valueOf(yesterday));
        textView3_day.setText(String.valueOf(today));
        textView4_day.setText(String.valueOf(tomorrow));
        textView5_day.setText(String.valueOf(dayAfterTomorrow));
        // 跟新星期
        textView1_week.setText(daysOfWeekStr[dayBeforeYesterday_weekDay - 1].substring(0, 3));
        textView2_week.setText(daysOfWeekStr[yesterday_weekDay - 1].substring(0, 3));
        textView3_week.setText(daysOfWeekStr[today_weekDay - 1].substring(0, 3));
        textView4_week.setText(daysOfWeekStr[tomorrow_weekDay - 1].substring(0, 3));
        textView5_week.setText(daysOfWeekStr[dayAfterTomorrow_weekDay - 1].substring(0, 3));

        Log.d("test5", "initWidget: " + dayBeforeYesterday + "" + yesterday + "" + today + "" + tomorrow + "" + dayAfterTomorrow + ".." + dayBeforeYesterday_weekDay + "" + today_weekDay);
    }

    /**
     * The date reads year/month/day, with month index 2 and day 14 giving "year/3/14". The
     * calendar grid adapter receives widgetsetId, not the bean's type.
     */
    private void setupWidgetSet2() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dateFormat = year + "/" + (month + 1) + "/" + day;

        ((GridView) findViewById(R.id.calendar_grid)).setAdapter(new CalendarAdapter(context, widgetsetId));
        date_tv = findViewById(R.id.date_tv);
        date_tv.setText(dateFormat);


        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        Bitmap bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmapFromRes);

        iv = findViewById(R.id.clock);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_2.png");
        iv.setImageBitmap(bitmapFromRes);

        // paopao
        iv = findViewById(R.id.paopao_1);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "paopao1.png");
        iv.setImageBitmap(bitmapFromRes);
        iv = findViewById(R.id.paopao_2);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "paopao2.png");
        iv.setImageBitmap(bitmapFromRes);
        iv = findViewById(R.id.paopao_3);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "paopao3.png");
        iv.setImageBitmap(bitmapFromRes);


        iv = findViewById(R.id.weather_select);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper2_2.png");
        iv.setImageBitmap(bitmapFromRes);

        iv = findViewById(R.id.location_iv);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_location_photo_2.png");
        iv.setImageBitmap(bitmapFromRes);

        iv = findViewById(R.id.today_iv_1);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_cloud_test.png");
        // initWeather later writes the current-hour weather icon into this same view and replaces
        // this image. That only happens if weather arrives after this setup has run.
        iv.setImageBitmap(bitmapFromRes);

        iv = findViewById(R.id.message);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_messages_2.png");
        iv.setImageBitmap(bitmapFromRes);

        iv = findViewById(R.id.settings);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_settings_2.png");
        iv.setImageBitmap(bitmapFromRes);

        iv = findViewById(R.id.photo);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_photo_2.png");
        iv.setImageBitmap(bitmapFromRes);

        iv = findViewById(R.id.calendar_iv);
        bitmapFromRes = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper2_1.png");
        iv.setImageBitmap(bitmapFromRes);

    }

    /**
     * Loads only skin images. The id-3 date, countdown and battery logic lives in the id branch of
     * setWidgetCfgBean, which runs before this method is dispatched.
     */
    private void setupWidgetSet3() {
        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        Bitmap bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.weather_select);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper3_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_text_clock_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_set_battery_power_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper3_2.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.battery_1);
        // All four battery bars get the same image. The id-3 receiver sets their visibility, and a
        // bar it leaves visible shows this image.
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_battery_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.battery_2);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_battery_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.battery_3);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_battery_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.battery_4);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_battery_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.power);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_battery_3_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.phone);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_phone_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.browser);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_browser_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.camera);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_camera_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.photo);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_photo_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.next_year_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper3_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.next_year);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_next_year_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.calendar_iv);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper3_4.png");
        iv.setImageBitmap(bitmap);
    }

    /**
     * The year's remaining-day count uses the same DAY_OF_YEAR arithmetic as ids 3 and 10, so the
     * last day of the year shows 0.
     */
    private void setupWidgetSet4() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        String dateFormat = year + "/" + (month + 1) + "/" + day;

        int today = calendar.get(Calendar.DAY_OF_YEAR);
        int last_day = calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        int remain_day = last_day - today;

        ((GridView) findViewById(R.id.calendar_grid)).setAdapter(new CalendarAdapter(context, widgetsetId));
        date_tv = findViewById(R.id.date_tv);
        date_tv.setText(dateFormat);

        remain_days_tv = findViewById(R.id.remain_days_tv);
        remain_days_tv.setText(String.valueOf(remain_day));

        wk1 = findViewById(R.id.wk1);
        wk2 = findViewById(R.id.wk2);
        wk3 = findViewById(R.id.wk3);
        wk4 = findViewById(R.id.wk4);
        wk5 = findViewById(R.id.wk5);
        wk6 = findViewById(R.id.wk6);
        wk7 = findViewById(R.id.wk7);
        // Rotates the seven weekday letters so that wk1 is today's letter. On a Wednesday (4) the
        // row reads W T F S S M T. The case numbers are Calendar's DAY_OF_WEEK values, with Sunday
        // as 1.
        switch (day_of_week) {
            case 1:
                wk1.setText("S");// Sunday
                wk2.setText("M");// Monday
                wk3.setText("T");// Tuesday
                wk4.setText("W");// Wednesday
                wk5.setText("T");// Thursday
                wk6.setText("F");// Friday
                wk7.setText("S");// Saturday

                break;
            case 2:
                wk1.setText("M");
                wk2.setText("T");
                wk3.setText("W");
                wk4.setText("T");
                wk5.setText("F");
                wk6.setText("S");
                wk7.setText("S");
                break;
            case 3:
                wk1.setText("T");
                wk2.setText("W");
                wk3.setText("T");
                wk4.setText("F");
                wk5.setText("S");
                wk6.setText("S");
                wk7.setText("M");
                break;
            case 4:
                wk1.setText("W");
                wk2.setText("T");
                wk3.setText("F");
                wk4.setText("S");
                wk5.setText("S");
                wk6.setText("M");
                wk7.setText("T");
                break;
            case 5:
                wk1.setText("T");
                wk2.setText("F");
                wk3.setText("S");
                wk4.setText("S");
                wk5.setText("M");
                wk6.setText("T");
                wk7.setText("W");
                break;
            case 6:
                wk1.setText("F");
                wk2.setText("S");
                wk3.setText("S");
                wk4.setText("M");
                wk5.setText("T");
                wk6.setText("W");
                wk7.setText("T");
                break;
            case 7:
                wk1.setText("S");
                wk2.setText("S");
                wk3.setText("M");
                wk4.setText("T");
                wk5.setText("W");
                wk6.setText("T");
                wk7.setText("F");
                break;
        }


        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        Bitmap bitmap_photo = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmap_photo);

        iv = findViewById(R.id.clock);
        Bitmap bitmap_clock_bg = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_4.png");
        iv.setImageBitmap(bitmap_clock_bg);

        iv = findViewById(R.id.weather_select);
        Bitmap bitmap_weather_bg = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_weather_bg_4.png");
        iv.setImageBitmap(bitmap_weather_bg);

        // This layout uses R.id.location for the place icon, whereas setupWidgetSet2 uses
        // R.id.location_iv.
        iv = findViewById(R.id.location);
        Bitmap bitmap_location = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_location_photo_4.png");
        iv.setImageBitmap(bitmap_location);

        iv = findViewById(R.id.today_iv_1);
        Bitmap bitmap_weather_iv = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_cloud_test.png");
        iv.setImageBitmap(bitmap_weather_iv);

        iv = findViewById(R.id.calendar_iv);
        Bitmap bitmap_calendar = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_calendar_bg_4.png");
        iv.setImageBitmap(bitmap_calendar);
    }

    /**
     * The remainder until midnight is split into hours and minutes. At 09:30 it is 870 minutes,
     * which gives "14h 30m", and at midnight it gives "24h 0m".
     */
    private void setupWidgetSet5() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String monthFormat = month + 1 + "." + day;

        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 +
                calendar.get(Calendar.MINUTE);

        int remainingMinutes = 24 * 60 - now;
        int remainingHours = remainingMinutes / 60;
        remainingMinutes = remainingMinutes % 60;
        String remainingHoursFormat = remainingHours + "h " + remainingMinutes + "m";

        date_tv = findViewById(R.id.date_tv);
        week_tv = findViewById(R.id.week_tv);
        remain_times_tv = findViewById(R.id.remain_times_tv);

        // Set 5 shows the full weekday name, without abbreviation.
        week_tv.setText(daysOfWeekStr[week - 1]);
        date_tv.setText(monthFormat);
        remain_times_tv.setText(remainingHoursFormat);

        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                int batteryPct = level * 100 / (scale == 0 ? 1 : scale);
                // The level text carries a "Battery " prefix, so 45 percent reads "Battery 45%".
                String batteryPctStr = "Battery " + batteryPct + "%";

                power_tv = findViewById(R.id.power_tv);
                power_tv.setText(batteryPctStr);
                // The balls are looked up on every broadcast. The hiding order always starts from
                // maoqiu1, so the gauge empties from the same end.
                maoqiu1 = findViewById(R.id.maoqiu1);
                maoqiu2 = findViewById(R.id.maoqiu2);
                maoqiu3 = findViewById(R.id.maoqiu3);
                maoqiu4 = findViewById(R.id.maoqiu4);
                maoqiu5 = findViewById(R.id.maoqiu5);
                maoqiu6 = findViewById(R.id.maoqiu6);
                maoqiu7 = findViewById(R.id.maoqiu7);
                maoqiu8 = findViewById(R.id.maoqiu8);
                maoqiu9 = findViewById(R.id.maoqiu9);
                maoqiu10 = findViewById(R.id.maoqiu10);
                low_power = findViewById(R.id.low_power);

                for (ImageView ball : new ImageView[]{maoqiu1, maoqiu2, maoqiu3, maoqiu4, maoqiu5,
                        maoqiu6, maoqiu7, maoqiu8, maoqiu9, maoqiu10}) {
                    ball.setVisibility(View.VISIBLE);
                }
                low_power.setVisibility(View.GONE);
                // Above 95 every ball stays. Each 10-point band below hides one more ball,
                // starting from maoqiu1: 86 to 95 hides one, and 6 to 15 hides nine. At 5 or less
                // all ten are hidden and low_power is shown. All balls are shown and low_power
                // hidden before the bands apply.
                if (batteryPct <= 95 && batteryPct > 85) {
                    maoqiu1.setVisibility(View.GONE);
                } else if (batteryPct <= 85 && batteryPct > 75) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                } else if (batteryPct <= 75 && batteryPct > 65) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                    maoqiu3.setVisibility(View.GONE);
                } else if (batteryPct <= 65 && batteryPct > 55) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                    maoqiu3.setVisibility(View.GONE);
                    maoqiu4.setVisibility(View.GONE);
                } else if (batteryPct <= 55 && batteryPct > 45) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                    maoqiu3.setVisibility(View.GONE);
                    maoqiu4.setVisibility(View.GONE);
                    maoqiu5.setVisibility(View.GONE);
                } else if (batteryPct <= 45 && batteryPct > 35) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                    maoqiu3.setVisibility(View.GONE);
                    maoqiu4.setVisibility(View.GONE);
                    maoqiu5.setVisibility(View.GONE);
                    maoqiu6.setVisibility(View.GONE);
                } else if (batteryPct <= 35 && batteryPct > 25) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                    maoqiu3.setVisibility(View.GONE);
                    maoqiu4.setVisibility(View.GONE);
                    maoqiu5.setVisibility(View.GONE);
                    maoqiu6.setVisibility(View.GONE);
                    maoqiu7.setVisibility(View.GONE);
                } else if (batteryPct <= 25 && batteryPct > 15) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                    maoqiu3.setVisibility(View.GONE);
                    maoqiu4.setVisibility(View.GONE);
                    maoqiu5.setVisibility(View.GONE);
                    maoqiu6.setVisibility(View.GONE);
                    maoqiu7.setVisibility(View.GONE);
                    maoqiu8.setVisibility(View.GONE);
                } else if (batteryPct <= 15 && batteryPct > 5) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                    maoqiu3.setVisibility(View.GONE);
                    maoqiu4.setVisibility(View.GONE);
                    maoqiu5.setVisibility(View.GONE);
                    maoqiu6.setVisibility(View.GONE);
                    maoqiu7.setVisibility(View.GONE);
                    maoqiu8.setVisibility(View.GONE);
                    maoqiu9.setVisibility(View.GONE);
                } else if (batteryPct <= 5) {
                    maoqiu1.setVisibility(View.GONE);
                    maoqiu2.setVisibility(View.GONE);
                    maoqiu3.setVisibility(View.GONE);
                    maoqiu4.setVisibility(View.GONE);
                    maoqiu5.setVisibility(View.GONE);
                    maoqiu6.setVisibility(View.GONE);
                    maoqiu7.setVisibility(View.GONE);
                    maoqiu8.setVisibility(View.GONE);
                    maoqiu9.setVisibility(View.GONE);
                    maoqiu10.setVisibility(View.GONE);
                    low_power.setVisibility(View.VISIBLE);
                }
            }
        };
        // 注册广播接收器
        registerBatteryReceiver(batteryReceiver);

        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        // The files are read from the folder named by the bean's type. Any file missing there
        // leaves its view empty.
        Bitmap bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.clock_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper5_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.message);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_messages_5.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.settings);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_settings_5.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.photo);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_photo_5.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.calendar_iv);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_calendar_5.png");
        iv.setImageBitmap(bitmap);


        // 更新小组件图片为当前状态
        iv = findViewById(R.id.teacup_1);
        // The twenty teacup files go one by one into twenty views with matching numbers.
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup1.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_2);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup2.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_3);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup3.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_4);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup4.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_5);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup5.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_6);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup6.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_7);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup7.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_8);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup8.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_9);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup9.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_10);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup10.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_11);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup11.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_12);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup12.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_13);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup13.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_14);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup14.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_15);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup15.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_16);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup16.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_17);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup17.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_18);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup18.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_19);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup19.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.teacup_20);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "teacup20.png");
        iv.setImageBitmap(bitmap);
        // 音乐播放器的灯笼云
        iv = findViewById(R.id.music);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper5_3.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.music_1);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_music_5.png");
        iv.setImageBitmap(bitmap);

        // 日历上的画纸图片
        iv = findViewById(R.id.widget_set_calendar_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper5_4.png");
        iv.setImageBitmap(bitmap);
        // 日历时钟框的兔子图片
        iv = findViewById(R.id.rabbit_0);
        // The twelve rabbit files go into twelve views with matching numbers, from 0 to 11.
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_0.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_1);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_1.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_2);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_2.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_3);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_3.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_4);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_4.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_5);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_5.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_6);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_6.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_7);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_7.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_8);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_8.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_9);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_9.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_10);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_10.png");
        iv.setImageBitmap(bitmap);
        iv = findViewById(R.id.rabbit_11);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "rabbit_11.png");
        iv.setImageBitmap(bitmap);

    }

    /**
     * Writes the date text, then the memory and battery parts. The memory figures are kept as
     * one-decimal doubles, so 7.63 GiB shows as "7.6", unlike the truncated whole numbers of set
     * 1.
     */
    private void setupWidgetSet6() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        String yearFormat = year + "/" + (month + 1) + "/" + day;

        ((GridView) findViewById(R.id.calendar_grid)).setAdapter(new CalendarAdapter(context, widgetsetId));
        date_tv = findViewById(R.id.date_tv);
        date_tv.setText(yearFormat);

        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // 全局运行内存
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // 使用总内存大小
        long totalMemorySize = memoryInfo.totalMem;
        // 剩余内存大小
        long availMemorySize = memoryInfo.availMem;

        // Rounding ten times the GiB value and dividing by 10.0 keeps one decimal place:
        // round(76.3) is 76, which gives 7.6.
        double totalMemorySizeInGB = Math.round(totalMemorySize / (1024.0 * 1024.0 * 1024.0) * 10) / 10.0;
        double availMemorySizeInGB = Math.round(availMemorySize / (1024.0 * 1024.0 * 1024.0) * 10) / 10.0;

        RAM = findViewById(R.id.RAM);
        RAM_total = findViewById(R.id.RAM_total);
        // 设置文本
        RAM.setText(String.valueOf(availMemorySizeInGB));
        RAM_total.setText(String.valueOf(totalMemorySizeInGB));


        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                int batteryPct = level * 100 / (scale == 0 ? 1 : scale);
                String batteryPctStr = batteryPct + "%";
                power_tv = findViewById(R.id.power_tv);
                battery_1 = findViewById(R.id.battery_1);
                battery_2 = findViewById(R.id.battery_2);
                battery_3 = findViewById(R.id.battery_3);
                battery_4 = findViewById(R.id.battery_4);
                battery_5 = findViewById(R.id.battery_5);

                power_tv.setText(batteryPctStr);
                // 设置电池图标的状态
                Drawable batteryIcon = ContextCompat.getDrawable(context, R.drawable.battery_1);
                // Icons of an earlier, lower level are cleared first.
                battery_1.setImageDrawable(null);
                battery_2.setImageDrawable(null);
                battery_3.setImageDrawable(null);
                battery_4.setImageDrawable(null);
                battery_5.setImageDrawable(null);
                // Bands after the bars are cleared: 81 to 99 fill one bar, 61 to 80 two, 41 to 60
                // three, and 21 to 40 four. Exactly 100 fills none, and 20 or below fills all
                // five. For example, 50 percent fills bars 1 to 3.
                if (batteryPct > 80 && batteryPct < 100) {
                    battery_1.setImageDrawable(batteryIcon);
                } else if (batteryPct <= 80 && batteryPct > 60) {
                    battery_1.setImageDrawable(batteryIcon);
                    battery_2.setImageDrawable(batteryIcon);
                } else if (batteryPct <= 60 && batteryPct > 40) {
                    battery_1.setImageDrawable(batteryIcon);
                    battery_2.setImageDrawable(batteryIcon);
                    battery_3.setImageDrawable(batteryIcon);
                } else if (batteryPct <= 40 && batteryPct > 20) {
                    battery_1.setImageDrawable(batteryIcon);
                    battery_2.setImageDrawable(batteryIcon);
                    battery_3.setImageDrawable(batteryIcon);
                    battery_4.setImageDrawable(batteryIcon);
                } else if (batteryPct == 100) {

                } else {
                    battery_1.setImageDrawable(batteryIcon);
                    battery_2.setImageDrawable(batteryIcon);
                    battery_3.setImageDrawable(batteryIcon);
                    battery_4.setImageDrawable(batteryIcon);
                    battery_5.setImageDrawable(batteryIcon);
                }
            }
        };
        // 注册广播接收器
        registerBatteryReceiver(batteryReceiver);

        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        Bitmap bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.clock);
        Bitmap clockBitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_6.png");
        iv.setImageBitmap(clockBitmap);

        iv = findViewById(R.id.weather_select);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper6_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.location);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_location_photo_6.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.today_iv_1);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_cloud_test.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.calendar_iv);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper6_4.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.sunny_0);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "sunny_0.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.sunny_1);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "sunny_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.sunny_2);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "sunny_2.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_set_battery_power_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper6_2.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_ram_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper6_3.png");
        iv.setImageBitmap(bitmap);
    }

    private void setupWidgetSet7() {

        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String yearFormat = year + "/" + (month + 1) + "/" + day;


        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            // A field of the receiver itself, looked up again on each broadcast.
            private TextView power_status;

            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                int batteryPct = level * 100 / (scale == 0 ? 1 : scale);
                String batteryPctStr = batteryPct + "%";


                float sweepAngle = 360 * batteryPct / 100;

                power_tv = findViewById(R.id.power_tv);
                power_tv.setText(batteryPctStr);

                power_iv = findViewById(R.id.power_arc);
                // A 10-pixel stroke around radius 48 reaches 53 pixels from the center, which
                // stays inside the 112-pixel bitmap.
                power_iv.setImageBitmap(drawArc(56, 56, 48, 10, -90, sweepAngle, "#FFC645"));

                // A status of charging or full counts as charging. A missing extra gives -1, which
                // shows "not charging".
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL;

                power_status = findViewById(R.id.power_status);
                if (isCharging) {
                    power_status.setText("charging");
                } else {
                    power_status.setText("not charging");
                }
            }
        };
        // 注册广播接收器
        registerBatteryReceiver(batteryReceiver);

        week_tv = findViewById(R.id.week_tv);
        date_tv = findViewById(R.id.date_tv);

        date_tv.setText(yearFormat);
        week_tv.setText(daysOfWeekStr[week - 1]);

        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        Bitmap bitmap_photo = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmap_photo);

        iv = findViewById(R.id.clock_bg);
        Bitmap bitmap_clock_bg = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_7.png");
        iv.setImageBitmap(bitmap_clock_bg);

        iv = findViewById(R.id.phone);
        Bitmap bitmap_phone = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_phone_7.png");
        iv.setImageBitmap(bitmap_phone);

        iv = findViewById(R.id.message);
        Bitmap bitmap_messages = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_messages_7.png");
        iv.setImageBitmap(bitmap_messages);

        iv = findViewById(R.id.contacts);
        Bitmap bitmap_contacts = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_contacts_7.png");
        iv.setImageBitmap(bitmap_contacts);

        iv = findViewById(R.id.browser);
        Bitmap bitmap_browser = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_browser_7.png");
        iv.setImageBitmap(bitmap_browser);

        iv = findViewById(R.id.flower);
        Bitmap bitmap_flower = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_image_flower_7.png");
        iv.setImageBitmap(bitmap_flower);

        iv = findViewById(R.id.camera);
        Bitmap bitmap_camera = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_camera_7.png");
        iv.setImageBitmap(bitmap_camera);

        iv = findViewById(R.id.widget_set_battery_power_bg);
        Bitmap bitmap_power_bg = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_power_bg_7.png");
        iv.setImageBitmap(bitmap_power_bg);

        iv = findViewById(R.id.settings);
        Bitmap bitmap_settings = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_settings_7.png");
        iv.setImageBitmap(bitmap_settings);

        iv = findViewById(R.id.calendar_iv);
        Bitmap bitmap_calendar = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_calendar_7.png");
        iv.setImageBitmap(bitmap_calendar);


    }

    /**
     * The day views get the full month name, the day number and the three-letter weekday. The
     * year/month/day text goes to date_tv.
     */
    private void setupWidgetSet8() {
        Calendar calendar = Calendar.getInstance();
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);

        String yearFormat = year + "/" + (month + 1) + "/" + day;

        date_tv = findViewById(R.id.date_tv);
        day_tv = findViewById(R.id.day_tv);
        week_tv = findViewById(R.id.week_tv);
        month_tv = findViewById(R.id.month_tv);

        date_tv.setText(yearFormat);
        month_tv.setText(monthsStr[month]);
        day_tv.setText(String.valueOf(day));
        week_tv.setText(daysOfWeekStr[week - 1].substring(0, 3));

        battery8_1 = findViewById(R.id.battery8_1);
        battery8_2 = findViewById(R.id.battery8_2);
        battery8_3 = findViewById(R.id.battery8_3);
        battery8_4 = findViewById(R.id.battery8_4);
        battery8_5 = findViewById(R.id.battery8_5);
        battery8_6 = findViewById(R.id.battery8_6);
        battery8_7 = findViewById(R.id.battery8_7);
        battery8_8 = findViewById(R.id.battery8_8);
        battery8_9 = findViewById(R.id.battery8_9);
        battery8_10 = findViewById(R.id.battery8_10);


        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                int batteryPct = level * 100 / (scale == 0 ? 1 : scale);
                String batteryPctStr = batteryPct + "%";


                int sweepAngle = 360 * batteryPct / 100;

                power_tv = findViewById(R.id.power_tv);
                power_tv.setText(batteryPctStr);

                // Bands: 91 to 100 change no segment, 81 to 90 set battery8_1, and each lower
                // 10-point band sets one more, so 1 to 10 set battery8_1 to battery8_9. A level of
                // 0 matches no band.
                if (batteryPct <= 90 && batteryPct > 80) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryPct <= 80 && batteryPct > 70) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_2.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryPct <= 70 && batteryPct > 60) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_2.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_3.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryPct <= 60 && batteryPct > 50) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_2.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_3.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_4.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryPct <= 50 && batteryPct > 40) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_2.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_3.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_4.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_5.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryPct <= 40 && batteryPct > 30) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_2.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_3.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_4.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_5.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_6.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryPct <= 30 && batteryPct > 20) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_2.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_3.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_4.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_5.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_6.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_7.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryPct <= 20 && batteryPct > 10) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_2.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_3.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_4.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_5.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_6.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_7.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_8.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryPct <= 10 && batteryPct > 0) {
                    battery8_1.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_2.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_3.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_4.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_5.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_6.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_7.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_8.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                    battery8_9.setImageResource(R.drawable.widget_wallpaper_battery8_0);
                }
            }
        };
        // 注册广播接收器
        registerBatteryReceiver(batteryReceiver);

        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        Bitmap bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.clock_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper8_2.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.phone);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_iphone_8.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.photo);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_photo_8.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.clock);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_clock_8.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.music);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_music_8.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_left_iv);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper8_1.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_set_battery_power_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper8_7.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.weather_select);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper8_4.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.location);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_location_photo_8.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.today_iv_1);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_cloud_test.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.calendar_iv);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper8_3.png");
        iv.setImageBitmap(bitmap);
    }


    /**
     * Hours and minutes until midnight go to separate views. At 09:30 they show 14 and 30, and the
     * date reads "3 / 14" with spaces around the slash.
     */
    private void setupWidgetSet9() {
        Calendar calendar = Calendar.getInstance();
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        String monthFormat = month + 1 + " / " + day;

        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 +
                calendar.get(Calendar.MINUTE);

        int remainingMinutes = 24 * 60 - now;
        int remainingHours = remainingMinutes / 60;
        remainingMinutes = remainingMinutes % 60;

        remain_hour_tv = findViewById(R.id.remain_hour_tv);
        remain_minute_tv = findViewById(R.id.remain_minute_tv);
        date_tv = findViewById(R.id.date_tv);
        week_tv = findViewById(R.id.week_tv);
        week_tv.setText(daysOfWeekStr[week - 1].substring(0, 3));
        date_tv.setText(monthFormat);
        remain_hour_tv.setText(String.valueOf(remainingHours));
        remain_minute_tv.setText(String.valueOf(remainingMinutes));


        final IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
                // Only the percentage text is updated, for example "45%".
                int batteryPct = level * 100 / (scale == 0 ? 1 : scale);
                String batteryPctStr = batteryPct + "%";


                int sweepAngle = 360 * batteryPct / 100;

                power_tv = findViewById(R.id.power_tv);
                power_tv.setText(batteryPctStr);
            }
        };
        // 注册广播接收器
        registerBatteryReceiver(batteryReceiver);

        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        Bitmap bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.camera);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_camera_9.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.settings);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_settings_9.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.photo);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_photo_9.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.message);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_message_9.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.music);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_music_9.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_remain_year);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_remain_times_9.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_set_battery_power_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_battery9.png");
        iv.setImageBitmap(bitmap);
    }

    /**
     * Registers no battery receiver. For id 10, the receiver installed by setWidgetCfgBean's id
     * branch stays in place and drives battery_10_iv.
     */
    private void setupWidgetSet10() {
        // 更新小组件图片为当前状态
        ImageView iv = findViewById(R.id.widget_set_iv_photo);
        Bitmap bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper.jpg");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.clock_bg);
        // clock_bg is the only view here that is null-checked, so the other views must exist in
        // the layout inflated for the current id.
        if (iv != null){
            bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_1.png");
            iv.setImageBitmap(bitmap);
        }

        iv = findViewById(R.id.phone);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_phone_10.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.message);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_messages_10.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.camera);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_camera_10.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.music);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_5.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.photo);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_photo_10.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_remain_year_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_3.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_left_time);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_4.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.widget_set_battery_power_bg);
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_2.png");
        iv.setImageBitmap(bitmap);

        iv = findViewById(R.id.battery_10_iv);
        // The file image shows only until the id-10 receiver handles the next broadcast, then a
        // drawable resource replaces it. Because the broadcast is sticky, that normally happens
        // right after registration.
        bitmap = getBitmapFromRes(context, widgetCfgBean.getType(), "widget_wallpaper_battery10_1.png");
        iv.setImageBitmap(bitmap);
    }

    /**
     * Reads the file <widget_res dir>/WidgetSet/<type>/<name>. Only the folder is checked first. A
     * missing or unreadable file throws, the exception is caught and null is returned.
     * BitmapFactory.decodeStream also returns null for data it cannot decode.
     */
    public static Bitmap getBitmapFromRes(Context context, String type, String name) {
        FileInputStream fileInputStream = null;
        File filePic;
        File dirGet;
        File widgetSet;
        File fileTemp = PrefUtils.Companion.getFileInRes(context, "widget_res");
        widgetSet = new File(fileTemp, "WidgetSet");
        dirGet = new File(widgetSet, type);
        filePic = new File(dirGet, name);
        if (dirGet.exists()) {    //判断文件夹是否存在
            try {
                fileInputStream = new FileInputStream(filePic);
                final Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
                fileInputStream.close();
                return bitmap;
            } catch (final Exception e) {
            }
        }
        return null;
    }

    /**
     * Unregistering the previous receiver first keeps at most one battery receiver registered per
     * view. RECEIVER_NOT_EXPORTED limits delivery to system and same-app broadcasts. Without a
     * Handler, onReceive runs on the main thread, so the receivers may touch views directly.
     */
    private void registerBatteryReceiver(BroadcastReceiver receiver) {
        unregisterBatteryReceiver();
        batteryReceiver = receiver;
        ContextCompat.registerReceiver(context, batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        batteryReceiverRegistered = true;
    }

    private void unregisterBatteryReceiver() {
        if (batteryReceiverRegistered) {
            // The receiver stays in the field after this call, so onAttachedToWindow can register
            // it again.
            context.unregisterReceiver(batteryReceiver);
            batteryReceiverRegistered = false;
        }
    }

    private void initId(int widgetsetId) {
    }
}
