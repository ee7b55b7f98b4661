/*
 * Builds one of six home-screen panel layouts, chosen by an integer id, and fills it with a
 * snapshot of device state: date, storage, battery, Wi-Fi, mobile data, Bluetooth, brightness,
 * airplane mode, volume and RAM, plus saved weather for layouts 5 and 6. The constructor inflates
 * the layout, then initId finds that layout's views and initView reads each value once and writes
 * it. After that, only the battery display changes, through a broadcast receiver that is
 * registered while the view is attached. For weather, updateWeatherData shows saved data and
 * starts a network request. The request's success callback stores the response, parses it in the
 * background and then redraws from the stored data. Callers apply theme, border and photo after
 * construction.
 */
package com.collection.dalnorio.views;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.drawable.RoundCornerShapeDrawable;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.NetworkChangeListener;
import com.midelor.util.NetworkUtil;
import com.midelor.util.ObserverCallBack;
import com.weather.widget.ConnectTask;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.YahooWeatherApiHandler;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XPanelWidgetView extends FrameLayout implements ConnectTask.AsyncResponseCallBack {
    private Context context;
    private ImageView mBackgroundIv, mBorderIv;
    private ImageView mPhotoIv;
    private TextView mDateTv, mNumDayTv, mWeekTv, mMemory, mBatteryTv, mWifiTv, mCellularTv;
    private ImageView mPowerIv, mWifiIv, mCellularIv, mMemoryIv;
    /**
     * Selects layout 1 to 6. Every method branches on it, and view fields that belong to other
     * layouts stay null.
     */
    private int xpanelId;
    private BroadcastReceiver batteryReceiver;
    /**
     * Records whether batteryReceiver is currently registered, so attach and detach neither
     * register it twice nor unregister it when it is not registered.
     */
    private boolean batteryReceiverRegistered;

    /**
     * These date fields are filled once in initView, and nothing in this class recomputes them
     * later. monthNow is zero-based as Calendar.MONTH gives it, and weekNow runs 1 to 7, so
     * weekNow - 1 indexes a seven-entry day-name array.
     */
    private Calendar calendar;
    private int yearNow;
    private int monthNow;
    private int dayOfMonthNow;
    private int weekNow;
    private String dateNow;

    /* xpanel widget 2 */
    private ImageView mRAMIv, mBluetoothIv, mBrightIv;
    private TextView mManufacturersTv, mAndroid_versionTv, mModelTv, mBluetoothTv, mBrightTv, mRAMTv;
    /**
     * RAM sizes in bytes from ActivityManager.MemoryInfo, overwritten each time initView runs for
     * layouts 2, 3, 5 or 6.
     */
    private long totalMemory;
    private long availableMemory;

    /* xpanel widget 3 */
    private ImageView mApple_Wifi_Iv, mApple_Airplane_Iv, mApple_Cellular_Iv, mApple_Bluetooth_Iv, mApple_Bright_Iv, mApple_Sound_Iv;
    private TextView mApple_Date_Tv;

    /* apple_larger_widget_layout */
    private TextView mYearTv;

    /* xpanel widget 5 */
    private TextView mRAM_Max_Tv;
    private TextView temperatureTv;
    private ImageView weather_Iv;
    private SharedPreferences preferences;
    private int theme;
    /**
     * Last place saved in the weather preferences. showSavedWeather and updateWeatherData set it,
     * and updateUi, updateBitmap and the response parser read it.
     */
    private YahooWeatherApiHandler.MyPlace myPlace;
    /**
     * Forecast entries taken from myPlace. updateUi reads indices 2 to 5 of this list.
     */
    private List<WeatherData.Forecast> mForecastListByListStr;

    /* xpanel widget 6 */
    private ImageView itcat_gif, walkdog_gif;
    private TextView mMonthTv, mDayTv;
    private TextView temperatureTv_Max, temperatureTv_Min;
    private TextView descriptionTv, locationTv;



    /**
     * Ids outside 1 to 6 inflate no layout, so initId then finds no views.
     */
    public XPanelWidgetView(Context context, int id) {
        super(context);
        this.context = context;
        xpanelId = id;
        switch (xpanelId) {
            case 1:
                LayoutInflater.from(context).inflate(R.layout.xpanel_widget_layout, this, true);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.xpanel_larger_widget_layout, this, true);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.xpanel_apple_widget_layout, this, true);
                break;
            case 4:
                LayoutInflater.from(context).inflate(R.layout.xpanel_apple_larger_widget_layout, this, true);
                break;
            case 5:
                LayoutInflater.from(context).inflate(R.layout.xpanel_widget_layout_5, this, true);
                break;
            case 6:
                LayoutInflater.from(context).inflate(R.layout.xpanel_widget_layout_6, this, true);
                break;
            default:
                break;
        }
        // initId must run before initView, because initView writes straight into the views that
        // initId looks up.
        initId(xpanelId);
        initView(xpanelId);
        NetworkUtil.registerCallback(context);
        // On each network change, WidgetHelperManager refreshes all widgets, not only this view.
        NetworkUtil.addNetworkListener(new NetworkChangeListener() {
            @Override
            public void onChange() {
                WidgetHelperManager.getInstance(context).updateAllWidget();
            }
        });

    }

    /**
     * The same resource id can land in different fields, or even different view types, depending
     * on the layout. For example, date_tv is mDateTv in layouts 1, 2 and 5 but mApple_Date_Tv in
     * layout 3.
     */
    private void initId(int xpanelId) {
        if (xpanelId == 1 || xpanelId == 2) {
            mBorderIv = findViewById(R.id.border_photo);
            mBackgroundIv = findViewById(R.id.iv_photo);
            mDateTv = findViewById(R.id.date_tv);
            mNumDayTv = findViewById(R.id.num_day_tv);
            mWeekTv = findViewById(R.id.week_tv);
            mMemory = findViewById(R.id.memory);
            mMemoryIv = findViewById(R.id.memory_iv);
            mBatteryTv = findViewById(R.id.battery_tv);
            mPowerIv = findViewById(R.id.power);
            mWifiIv = findViewById(R.id.wifi_photo_switch);
            mWifiTv = findViewById(R.id.wifi_switch);
            mCellularIv = findViewById(R.id.cellular_photo_switch);
            mCellularTv = findViewById(R.id.cellular_switch);
            if (xpanelId == 2) {
                mManufacturersTv = findViewById(R.id.Manufacturers);
                mAndroid_versionTv = findViewById(R.id.Android_version);
                mModelTv = findViewById(R.id.Model);
                mBluetoothTv = findViewById(R.id.bluetooth_switch);
                mBrightTv = findViewById(R.id.bright_switch);
                mRAMIv = findViewById(R.id.RAM);
                mBluetoothIv = findViewById(R.id.bluetooth_photo_switch);
                mBrightIv = findViewById(R.id.bright_photo_switch);
                mRAMTv = findViewById(R.id.RAM_tv);
            }
        }

        if (xpanelId == 3) {
            mBorderIv = findViewById(R.id.border_photo);
            mBackgroundIv = findViewById(R.id.iv_photo);
            // In layout 3 the wifi_switch and cellular_switch ids are held as ImageViews, while
            // layouts 1 and 2 hold wifi_switch and cellular_switch as TextViews.
            mApple_Wifi_Iv = findViewById(R.id.wifi_switch);
            mApple_Airplane_Iv = findViewById(R.id.airplane_switch);
            mApple_Cellular_Iv = findViewById(R.id.cellular_switch);
            mApple_Bluetooth_Iv = findViewById(R.id.bluetooth_switch);
            mApple_Bright_Iv = findViewById(R.id.apple_bright);
            mApple_Sound_Iv = findViewById(R.id.apple_sound);
            mPowerIv = findViewById(R.id.apple_power_Iv);
            mApple_Date_Tv = findViewById(R.id.date_tv);
            mBatteryTv = findViewById(R.id.battery_tv);
        }

        if (xpanelId == 4) {
            mBorderIv = findViewById(R.id.border_photo);
            mBackgroundIv = findViewById(R.id.iv_photo);
            mPhotoIv = findViewById(R.id.photo_select);
            mPowerIv = findViewById(R.id.apple_larger_power_iv);
            mBatteryTv = findViewById(R.id.apple_larger_power_tv);
            mDateTv = findViewById(R.id.apple_date);
            mWeekTv = findViewById(R.id.apple_week);
            {
                mYearTv = findViewById(R.id.apple_year);
                mWifiIv = findViewById(R.id.apple_wifi_iv);
                mWifiTv = findViewById(R.id.apple_wifi_tv);
                mCellularIv = findViewById(R.id.apple_cellular_iv);
                mCellularTv = findViewById(R.id.apple_cellular_tv);
            }
        }
        if (xpanelId == 5) {
            mBorderIv = findViewById(R.id.border_photo);
            mBackgroundIv = findViewById(R.id.iv_photo);
            mRAMTv = findViewById(R.id.RAM_tv);
            mRAM_Max_Tv = findViewById(R.id.RAM_Max_tv);
            mDateTv = findViewById(R.id.date_tv);
            mWeekTv = findViewById(R.id.week_tv);
            temperatureTv = findViewById(R.id.temperature_tv);
            weather_Iv = findViewById(R.id.weather_iv);
        }
        if (xpanelId == 6) {
            mBorderIv = findViewById(R.id.border_photo);
            mBackgroundIv = findViewById(R.id.iv_photo);
            mBatteryTv = findViewById(R.id.battery_tv);
            mRAMTv = findViewById(R.id.RAM_tv);
            mRAM_Max_Tv = findViewById(R.id.RAM_Max_tv);
            {
                mMonthTv = findViewById(R.id.Month);
                mDayTv = findViewById(R.id.Day);
                mBatteryTv = findViewById(R.id.battery_tv);
                temperatureTv = findViewById(R.id.temperature_tv);
                temperatureTv_Max = findViewById(R.id.temperature_tv_Max);
                temperatureTv_Min = findViewById(R.id.temperature_tv_Min);
                weather_Iv = findViewById(R.id.weather_iv);
                descriptionTv = findViewById(R.id.description_tv);
                locationTv =findViewById(R.id.location_tv);

            }
        }
    }

    /**
     * Reads each device value once and writes it into the views of the current layout. Only the
     * battery receiver registered here updates anything afterwards.
     */
    private void initView(int xpanelId) {
        calendar = Calendar.getInstance();
        yearNow = calendar.get(Calendar.YEAR);
        monthNow = calendar.get(Calendar.MONTH);
        dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
        weekNow = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar.MONTH is zero-based, so 1 is added for display. A month index of 2 is shown as
        // 3, and the result has the form year/month/day with no zero padding.
        dateNow = yearNow + "/" + (monthNow + 1) + "/" + dayOfMonthNow;
        if (xpanelId == 1 || xpanelId == 2) {
            mDateTv.setText(dateNow);
            mNumDayTv.setText(String.valueOf(dayOfMonthNow));
            // Keeps only the first three characters of the day name, so each name in the array
            // must have at least three characters.
            mWeekTv.setText(CalendarWidgetView.daysOfWeekStr[weekNow - 1].substring(0, 3));
        }

        if (xpanelId == 3) {
            // Layout 3 shows month.day followed by the short day name, with no year.
            String date = (monthNow + 1) + "." + dayOfMonthNow + " " + CalendarWidgetView.daysOfWeekStr[weekNow - 1].substring(0, 3);
            mApple_Date_Tv.setText(date);
        }
        if (xpanelId == 4) {
            // Layout 4 drops the year from dateNow because the year goes into its own text view.
            dateNow = (monthNow + 1) + "/" + dayOfMonthNow;
            mYearTv.setText(String.valueOf(yearNow));
            mWeekTv.setText(CalendarWidgetView.daysOfWeekStr[weekNow - 1]);
            mDateTv.setText(dateNow);
        }
        if (xpanelId == 5) {
            mDateTv.setText(dateNow);
            mWeekTv.setText(CalendarWidgetView.daysOfWeekStr[weekNow - 1]);
        }
        if (xpanelId == 6){
            // Pads the month to two digits for layout 6. Month index 8 becomes "09", while index
            // 10 becomes "11".
            String monthNowStr = String.valueOf(monthNow + 1);
            if ((monthNow + 1) < 10) {
                monthNowStr = "0" + (monthNow + 1);
            }
            mMonthTv.setText(monthNowStr);
            mDayTv.setText(String.valueOf(dayOfMonthNow));
        }
        //Memory 获取手机内存总大小
        File path = Environment.getDataDirectory();
        // Total and usable bytes of the data partition, which is where the device's internal
        // storage is measured.
        long totalSpace = path.getTotalSpace();

        //Memory 获取手机内存剩余大小
        long freeSpace = path.getUsableSpace();

        DecimalFormat df=new DecimalFormat("#.##");

        // Dividing by 2^30 converts bytes to GiB. With 64 GiB total and 16 GiB free, percent is 1
        // - 0.25 = 0.75, which gives a sweep of 270 degrees for the used share.
        double ttoalmemory = totalSpace / 1073741824.0;
        double aviablememory = freeSpace / 1073741824.0;
        double percent = 1 - (aviablememory / ttoalmemory);

        float sweepangle = (float) (360 * percent);
        // The "#.##" pattern prints at most two decimals and drops trailing zeros, so 12.3456
        // becomes "12.35" and 12.0 becomes "12".
        String Memory=df.format(aviablememory)+" GB";
        if (xpanelId == 1||xpanelId == 2){
            mMemory.setText(Memory);
            // Draws on a 112x112 bitmap centered at (56,56) with radius 48. A stroke of 10 reaches
            // 53 from the center, so the ring stays inside the bitmap. A start of -90 begins at
            // twelve o'clock and sweeps clockwise.
            mMemoryIv.setImageBitmap(drawArc(56, 56, 48, 10, -90, sweepangle));
        }

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering this receiver delivers the
        // current level right away as well as later changes.
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                // Scales the raw level to a percent. Level 45 of scale 100 gives 45, and level 90
                // of scale 200 also gives 45.
                int progress = level * 100 / scale;
                String Power = "Power " + progress + "%";

                int w_1 = progress * 260 / 100;
                // Layout 5 has no battery text view. Layout 6 gets the "Power" text and then has
                // it replaced by the bare number. Layout 4 has its text replaced further down with
                // the number and a percent sign.
                if (xpanelId != 5){
                    mBatteryTv.setText(Power);
                }
                if (xpanelId == 6){
                    mBatteryTv.setText(String.valueOf(progress));
                }
                // Picks the fill image: power_green_1 for layouts 1, 5 and 6, with other images
                // for 2 and 3. All of these clip from the left edge, while layout 4 uses its own
                // image clipped from the bottom.
                Drawable progressDrawable = ContextCompat.getDrawable(context, R.drawable.power_green_1);
                if (xpanelId == 2) {
                    progressDrawable = ContextCompat.getDrawable(context, R.drawable.power_green_2);
                }
                if (xpanelId == 3) {
                    progressDrawable = ContextCompat.getDrawable(context, R.drawable.apple_bg_power);
                }
                Drawable clipDrawable = new ClipDrawable(progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                if (xpanelId == 4) {
                    progressDrawable = ContextCompat.getDrawable(context, R.drawable.apple_larger_power);
                    clipDrawable = new ClipDrawable(progressDrawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);
                    String Power_Button = progress + "%";
                    mBatteryTv.setText(Power_Button);
                }
                // ClipDrawable levels run from 0 to 10000, so 45% becomes level 4500 and shows 45%
                // of the image.
                clipDrawable.setLevel(progress * 100);
                // mPowerIv is never looked up for layouts 5 and 6, so it can be null here.
                if (mPowerIv != null){
                    mPowerIv.setImageDrawable(clipDrawable);
                }
            }
        };
        // Registering as not exported limits delivery to system and same-app broadcasts. The flag
        // set next stops onAttachedToWindow from registering the receiver a second time.
        ContextCompat.registerReceiver(context,batteryReceiver,intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        batteryReceiverRegistered = true;

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // This checks whether the Wi-Fi radio is enabled, not whether it is connected. Layouts 5
        // and 6 have no Wi-Fi views.
        if (wifiManager.isWifiEnabled()) {
            if (xpanelId == 1 || xpanelId == 2) {
                mWifiIv.setImageResource(R.drawable.wifi_on);
                mWifiTv.setText("On");
            }
            if (xpanelId == 3) {
                mApple_Wifi_Iv.setImageResource(R.drawable.apple_wifi_bluetooth_on);
            }
            if (xpanelId == 4) {
               mWifiIv.setImageResource(R.drawable.apple_larger_wifi_on);
               mWifiTv.setText("On");
               mWifiTv.setAlpha(1F);
            }
        } else {
            if (xpanelId == 1 || xpanelId == 2) {
                mWifiIv.setImageResource(R.drawable.wifi_off);
                mWifiTv.setText("Off");
            }
            if (xpanelId == 3) {
                // In layout 3, every tile that is off shows the same bg_xpanel_3_6 image.
                mApple_Wifi_Iv.setImageResource(R.drawable.bg_xpanel_3_6);
            }
            if (xpanelId == 4) {
                mWifiIv.setImageResource(R.drawable.apple_larger_wifi_off);
                mWifiTv.setText("Off");
                mWifiTv.setAlpha(0.3F);
            }
        }


        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int data = telephonyManager.getDataState();
        // Only DATA_CONNECTED counts as on. Connecting, suspended and disconnected states all show
        // off.
        if (data == TelephonyManager.DATA_CONNECTED) {
            if (xpanelId == 1 || xpanelId == 2) {
                mCellularIv.setImageResource(R.drawable.cellular_on);
                mCellularTv.setText("On");
            }
            if (xpanelId == 3) {
                mApple_Cellular_Iv.setImageResource(R.drawable.apple_cellular_on);
            }
            if (xpanelId == 4) {
                mCellularIv.setImageResource(R.drawable.apple_larger_cel_on);
                mCellularTv.setText("On");
                mCellularTv.setAlpha(1F);
            }
        } else {
            if (xpanelId == 1 || xpanelId == 2) {
                mCellularIv.setImageResource(R.drawable.cellular_off);
                mCellularTv.setText("Off");
            }
            if (xpanelId == 3) {
                mApple_Cellular_Iv.setImageResource(R.drawable.bg_xpanel_3_6);
            }
            if (xpanelId == 4) {
                mCellularIv.setImageResource(R.drawable.apple_larger_cel_off);
                mCellularTv.setText("Off");
                mCellularTv.setAlpha(0.3F);

            }
        }

        // Layouts 2 and 3 share this block. Each reads all of the values but writes only into the
        // views it has.
        if (xpanelId == 2 || xpanelId == 3) {
            String Manufacturers = Build.MANUFACTURER;
            String Android_version = "Android " + Build.VERSION.RELEASE;
            String Model = Build.MODEL;
            if (xpanelId == 2) {
                mManufacturersTv.setText(Manufacturers);
                mAndroid_versionTv.setText(Android_version);
                mModelTv.setText(Model);
            }

            boolean status = false;
            // The adapter is null on devices without Bluetooth, and that case is shown as off.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    status = true;
                }
            }
            if (status) {

                if (xpanelId == 2) {
                    mBluetoothIv.setImageResource(R.drawable.bluetooth_on);
                    mBluetoothTv.setText("Bluetooth:On");
                }
                if (xpanelId == 3) {
                    mApple_Bluetooth_Iv.setImageResource(R.drawable.apple_wifi_bluetooth_on);
                }

            } else {
                if (xpanelId == 2) {
                    mBluetoothIv.setImageResource(R.drawable.bluetooth_off);
                    mBluetoothTv.setText("Bluetooth:Off");
                }
                if (xpanelId == 3) {
                    mApple_Bluetooth_Iv.setImageResource(R.drawable.bg_xpanel_3_6);
                }

            }


            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            totalMemory = memoryInfo.totalMem;
            availableMemory = memoryInfo.availMem;
            // Converts bytes to GiB. Rounding to one decimal and then casting to int truncates, so
            // 7.46 becomes 7.5 and then 7, and 2.96 becomes 3.0 and then 3.
            double total_1 = 1.0 * totalMemory / (1024 * 1024 * 1024);
            double available_1 = 1.0 * availableMemory / (1024 * 1024 * 1024);
            int totalGb = (int) (Math.round(total_1 * 10) / 10.0);
            int availableGb = (int) (Math.round(available_1 * 10) / 10.0);
            String RAM = availableGb+"G/"+totalGb+"G";

            if (xpanelId == 2) {
                mRAMTv.setText(RAM);
            }
            // Sets the fill level to the free share of RAM. With 3 of 8 GiB free, the level is
            // 3750, so the bar is filled 37.5% from the bottom.
            int ramLevel = (int) (10000 * (available_1 / total_1));
            Drawable progressDrawable_2 = ContextCompat.getDrawable(context, R.drawable.ram_green_1);
            Drawable clipDrawable_2 = new ClipDrawable(progressDrawable_2, Gravity.BOTTOM, ClipDrawable.VERTICAL);
            clipDrawable_2.setLevel(ramLevel);
            if (xpanelId == 2) {
                mRAMIv.setImageDrawable(clipDrawable_2);
            }

            try {
                // Brightness is read on a 0 to 255 scale, so 128 gives 50%. If the setting is
                // missing, the brightness views keep whatever their layout shows by default.
                int brightness_2 = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                int progress_2 = brightness_2 * 100 / 255;
                String Bright = "Bright:" + progress_2 + "%";
                if (xpanelId == 2) {
                    mBrightTv.setText(Bright);
                }
                if (xpanelId == 3) {
                    Drawable progressDrawable_3 = ContextCompat.getDrawable(context, R.drawable.apple_bg_bright_sound);
                    Drawable clipDrawable_3 = new ClipDrawable(progressDrawable_3, Gravity.BOTTOM, ClipDrawable.VERTICAL);
                    clipDrawable_3.setLevel(progress_2 * 100);
                    mApple_Bright_Iv.setImageDrawable(clipDrawable_3);
                }
            } catch (Settings.SettingNotFoundException e) {

            }

            // Any nonzero value means airplane mode is on. The default is 0 when the key has no
            // value.
            int AirplaneMode = Settings.System.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0);
            if (AirplaneMode != 0) {
                if (xpanelId == 3) {
                    mApple_Airplane_Iv.setImageResource(R.drawable.apple_airplane_on);
                }

            } else {
                if (xpanelId == 3) {
                    mApple_Airplane_Iv.setImageResource(R.drawable.bg_xpanel_3_6);
                }


            }

            AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Converts the media volume to a percent and then to a clip level. A volume of 5 out
            // of 15 gives 33, which becomes level 3300.
            int currentVolume = 100 * current / max;
            Drawable progressDrawable_3 = ContextCompat.getDrawable(context, R.drawable.apple_bg_bright_sound);
            Drawable clipDrawable_3 = new ClipDrawable(progressDrawable_3, Gravity.BOTTOM, ClipDrawable.VERTICAL);
            clipDrawable_3.setLevel(100 * currentVolume);
            if (xpanelId == 3) {
                mApple_Sound_Iv.setImageDrawable(clipDrawable_3);
            }


        }

        // Layouts 5 and 6 show available and total RAM in separate views. Each value is rounded to
        // one decimal and then truncated, so 5.96 GiB shows as "5GB" only if it rounds below 6.0,
        // and as "6GB" here.
        if (xpanelId == 5) {

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            totalMemory = memoryInfo.totalMem;
            availableMemory = memoryInfo.availMem;

            double total_1 = Math.round((1.0 * totalMemory / (1024 * 1024 * 1024)) * 10) / 10.0;
            double available_1 = Math.round((1.0 * availableMemory / (1024 * 1024 * 1024)) * 10) / 10.0;

            int totalGb =(int)total_1;
            int availableGb = (int) available_1;

            String RAM_RATION = availableGb +"GB";

            String RAM_MAX = "/"+totalGb +"GB";
            mRAMTv.setText(RAM_RATION);
            mRAM_Max_Tv.setText(RAM_MAX);
        }
        if (xpanelId == 6) {

            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            totalMemory = memoryInfo.totalMem;
            availableMemory = memoryInfo.availMem;

            double total_1 = Math.round((1.0 * totalMemory / (1024 * 1024 * 1024)) * 10) / 10.0;
            double available_1 = Math.round((1.0 * availableMemory / (1024 * 1024 * 1024)) * 10) / 10.0;

            int totalGb =(int)total_1;
            int availableGb = (int) available_1;

            String RAM_RATION = availableGb +"GB";

            String RAM_MAX = "/"+totalGb +"GB";
            mRAMTv.setText(RAM_RATION);
            mRAM_Max_Tv.setText(RAM_MAX);
        }

    }

    /**
     * Wraps the bitmap in a shape with 22dp rounded corners and puts it in the border view. Both
     * branches build the same shape, and ids outside 1 to 6 leave the border unchanged.
     */
    public void setBorder(Bitmap source) {
        switch (xpanelId) {
            case 1:
            case 3:
            case 5:
                RoundCornerShapeDrawable shapeDrawable = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
                shapeDrawable.setBitmap(source);
                mBorderIv.setImageDrawable(shapeDrawable);
                break;
            case 2:
            case 4:
            case 6:
                RoundCornerShapeDrawable shapeDrawableOne = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
                shapeDrawableOne.setBitmap(source);
                mBorderIv.setImageDrawable(shapeDrawableOne);
                break;
            default:
                break;
        }
    }


    /**
     * Stores theme, then builds the background for the current layout. Layouts 1 and 2 get a plain
     * 150x150 or 312x150 bitmap created with theme 0, so it is white whatever theme was passed.
     * The other layouts convert a bundled drawable.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        switch (xpanelId) {
            case 1:
                setBgItem(createSquareBitmap(150, 150, 0));
                break;
            case 2:
                setBgItem(createSquareBitmap(312, 150, 0));
                break;
            case 3:
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bg_xpanel_3);
                setBgItem(drawableToBitmap(drawable));
                break;
            case 4:
                Drawable drawable_2 = ContextCompat.getDrawable(context, R.drawable.bg_xpanel_4);
                setBgItem(drawableToBitmap(drawable_2));
                break;
            case 5:
                Drawable drawable_5 = ContextCompat.getDrawable(context, R.drawable.bg_xpanel_5);
                setBgItem(drawableToBitmap(drawable_5));
                break;
            case 6:
                Drawable drawable_6 = ContextCompat.getDrawable(context, R.drawable.bg_xpanel_6);
                setBgItem(drawableToBitmap(drawable_6));
                break;
            default:
                break;
        }
    }
    /**
     * Clips the source bitmap into a shape with 22dp rounded corners for the background view. Any
     * id outside 1 to 6 leaves the background as it is.
     */
    public void setBgItem(Bitmap source) {
        switch (xpanelId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                RoundCornerShapeDrawable shapeDrawable = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
                shapeDrawable.setBitmap(source);
                mBackgroundIv.setImageDrawable(shapeDrawable);
                break;
            default:
                break;
        }
    }

    /**
     * The bitmap is always 112x112, whatever the arguments are, so callers must keep center plus
     * radius plus half the stroke inside that square.
     */
    private Bitmap drawArc(float x0, float y0, float r, float width, float start, float angleSweep) {
        Bitmap bitmap = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00D345"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        RectF rectF = new RectF(x0 - r, y0 - r, x0 + r, y0 + r);
        canvas.drawArc(rectF, start, angleSweep, false, paint);
        return bitmap;
    }

    /**
     * Fills a fixed 260x56 bitmap. The path starts at the top of a circle of radius r, arcs
     * counterclockwise a quarter turn to its left side, and runs to (x_width, y_height) and then
     * (x_width, y). Filling closes the shape back to the start.
     */
    private Bitmap drawRoundedRect(float x, float y, float x_width, float y_height, float r) {
        Bitmap bitmap = Bitmap.createBitmap(260, 56, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#00D345"));
        paint.setStyle(Paint.Style.FILL);
        Path path = new Path();
        RectF rectF_1 = new RectF(x, y, x + r * 2, y + r * 2);
        path.arcTo(rectF_1, -90, -90);
        path.lineTo(x_width, y_height);
        path.lineTo(x_width, y);
        canvas.drawPath(path, paint);
        return bitmap;
    }
    /**
     * Fills the bitmap with one color: theme 0 is white, theme 1 is black, and any other value is
     * the fixed color parsed below.
     */
    public static Bitmap createSquareBitmap(int sidewidegth,int sideLength,int theme) {
        Bitmap bitmap = Bitmap.createBitmap(sidewidegth, sideLength, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (theme == 0){
            canvas.drawColor(0xFFFFFFFF);
        } else if (theme == 1) {
            canvas.drawColor(0xFF000000);
        }else {
            canvas.drawColor(Color.parseColor("#393A3E"));
        }
        return bitmap;
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered at its intrinsic
     * size, and drawables that report no intrinsic size (-1) make createBitmap throw, because it
     * rejects sizes that are not positive.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if(drawable instanceof BitmapDrawable) {
            return((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Only layout 4 has a photo view. The value "photo_path_def" selects the bundled default
     * image, and any other path is loaded through FileUtil and given 10dp rounded corners.
     */
    public void setPhotoPath(String photoPath) {
        if (xpanelId == 4) {
            if (TextUtils.equals(photoPath, "photo_path_def")) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.xpanel_photo_def2);
                Bitmap bitmap = drawableToBitmap(drawable);
                mPhotoIv.setImageBitmap(bitmap);
            } else {
                Bitmap bm = FileUtil.getRahmenBitmap(context, photoPath);
                mPhotoIv.setImageBitmap(BitmapUtil.getRoundBitmap(context, bm, R.dimen.dp_10));
            }
        }
    }

    /**
     * Registers the battery receiver again after a detach, and only when it was unregistered,
     * using the same filter and export flag as initView.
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
     * Unregisters before the superclass detach so the receiver stops writing into a view that is
     * leaving the window. Clearing the flag lets a later attach register it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (batteryReceiverRegistered) {
            context.unregisterReceiver(batteryReceiver);
            batteryReceiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Reloads the place from the weather preferences instead of using a parsed response. post runs
     * updateUi on the view's UI thread, whatever thread this is called from.
     */
    private void showSavedWeather() throws ParseException {
        myPlace = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context), null);
        if (myPlace != null) {
            mForecastListByListStr = myPlace.getForecastListByListStr();
            post(() -> updateUi());
        }
    }

    /**
     * Request errors are ignored, so the view keeps whatever weather it last showed.
     */
    @Override
    public void asyncRequestError(Exception ex) {

    }

    @Override
    public void asyncRequestSuccess(String jsonData, int flag) {
        // 102 is the flag that automaticUpdateWeather sets on its request, so only that response
        // is handled here.
        if (flag == 102) {
            // Stores the raw response before parsing, which lets showSavedWeather later read the
            // new data back through the preferences.
            preferences = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
            WidgetWeatherActivity.saveLastWeatherData(jsonData, preferences.edit());
            // A one-element array lets the background lambda hand its result to the callback that
            // runs after it.
            final WeatherData[] weatherData = new WeatherData[1];
            AsynHttpRequest.doRunnableAsyncTask(() -> {

                try {
                    // The parsed result only decides whether a redraw happens. If parsing fails,
                    // the exception is swallowed, the entry stays null and no redraw follows.
                    weatherData[0] = YahooWeatherApiHandler.parseOpenWeatherData(jsonData, myPlace);
                } catch (Exception ignored) {
                }
            }, new ObserverCallBack() {
                @Override
                public void back(String json, int flag) {
                    if (weatherData[0] != null) {
                        try {
                            showSavedWeather();
                        } catch (ParseException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts a network refresh, which reports back through asyncRequestSuccess, and shows the
     * saved data at once without waiting. The forecast list must hold at least two entries here,
     * or get throws.
     */
    public void updateWeatherData() throws ParseException {

        myPlace = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context), null);
        if (myPlace != null) {
            automaticUpdateWeather(context, this);
            mForecastListByListStr = myPlace.getForecastListByListStr();
            WidgetWeatherActivity.unitConvert(mForecastListByListStr.get(0).low);
            WidgetWeatherActivity.unitConvert(mForecastListByListStr.get(1).high);

            post(() -> updateUi());

        }
    }

    /**
     * Only layouts 5 and 6 have weather views. Both callers post this only after setting a
     * non-null myPlace.
     */
    private void updateUi() {
        if (xpanelId == 5) {
            temperatureTv.setText(myPlace.getTemperature());
            weather_Iv.setImageBitmap(updateBitmap());
        }
        if (xpanelId == 6) {
            // Keeps only the digits and the minus sign, so "-5°C" becomes "-5".
            String tempString = myPlace.getTemperature().replaceAll("[^0-9-]","");
            temperatureTv.setText(tempString);
            // Removes every "C" from the high and low strings, so a value ending in "°C" keeps
            // only its number and degree sign.
            temperatureTv_Max.setText("Max: "+ myPlace.getHightT().replace("C", ""));
            temperatureTv_Min.setText("Min: "+ myPlace.getLowT().replace("C", ""));
            descriptionTv.setText(myPlace.getWeatherDescription());
            locationTv.setText(myPlace.getLocality());
            weather_Iv.setImageBitmap(updateBitmap());

            // Uses the label "Tmr" followed by four day names taken from forecast entries 2 to 5,
            // so a non-null list needs at least six entries.
            this.mForecastListByListStr = this.myPlace.getForecastListByListStr();
            ArrayList myWeeklyDt = new ArrayList();
            ArrayList myFutureTempHi = new ArrayList();
            ArrayList myFutureTempLo = new ArrayList();
            ArrayList myPlaceDescription = new ArrayList();
            myWeeklyDt.add("Tmr");
            if (this.mForecastListByListStr != null) {
                for (int i = 0; i < 4; i++) {
                    myWeeklyDt.add(this.mForecastListByListStr.get(i + 2).day);
                    myFutureTempHi.add(WidgetWeatherActivity.unitConvert(
                            this.mForecastListByListStr.get(i + 2).high
                    ));
                    myFutureTempLo.add(WidgetWeatherActivity.unitConvert(
                            this.mForecastListByListStr.get(i + 2).low
                    ));
                    myPlaceDescription.add(this.mForecastListByListStr.get(i + 2).description);
                }
            }


        }

    }


    /**
     * Sends a request only when there is an active, available network and a saved place. Otherwise
     * nothing is sent and the callback never fires.
     */
    public static void automaticUpdateWeather(Context context, ConnectTask.AsyncResponseCallBack responseCallBack) {
        SharedPreferences preferences = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        preferences.getString("unit", "F");
        YahooWeatherApiHandler.MyPlace myPlace = WidgetWeatherActivity.LastMyPlace(preferences, null);
        ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = systemService.getActiveNetworkInfo();
        if (network != null && network.isAvailable() && myPlace != null) {
            // The query URL is built from the saved place, and the response text comes back to
            // responseCallBack together with the flag set below.
            String yahooWeatherUrl = YahooWeatherApiHandler.newBuildWeatherQueryUrl(myPlace);
            Log.d("weather_test1", "weatherUrl JohnDoe==" + yahooWeatherUrl);
            ConnectTask task = new ConnectTask();
            task.setResponseCallBack(responseCallBack);
            task.setFlag(102);
            task.execute(yahooWeatherUrl);
        }

    }

    /**
     * Uses the icon of the first hourly entry as a drawable resource id. The cast requires that
     * resource to be a bitmap drawable, and mutate keeps changes from affecting other users of the
     * same resource. Returns null when no place is loaded.
     */
    private Bitmap updateBitmap() {
        if (this.myPlace != null) {
            int imgWeatherIconId = this.myPlace.getHourDataListStr().get(0).getIcon();
            BitmapDrawable iconDrawable = (BitmapDrawable) ResourcesCompat.getDrawable(this.getResources(),
                    imgWeatherIconId, null
            ).mutate();
            Bitmap bitmap = iconDrawable.getBitmap();
            return bitmap;
        }
        return null;
    }


}
