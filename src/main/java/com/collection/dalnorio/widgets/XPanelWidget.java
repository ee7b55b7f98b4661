/*
 * Builds and pushes the RemoteViews for one home-screen panel widget whose layout variant (1 to 6)
 * comes from the number in the panel type string. The constructor does all the work: it reads the
 * per-widget preferences, picks a layout, draws the background, weather and border, reads battery,
 * storage, RAM, radio, brightness and volume state, fills the views, wires click targets and calls
 * updateAppWidget. The order matters, because updateBatteryInfo fills the battery and drawable
 * fields that initView later reads. If the cached weather is more than two hours old, the
 * constructor also starts a background refresh that asks WidgetHelperManager to redraw this widget
 * once the new data is parsed.
 */
package com.collection.dalnorio.widgets;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.edit.EditActivity;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.collection.dalnorio.views.CalendarWidgetView;
import com.collection.dalnorio.views.WeatherWidgetView;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.util.AsynHttpRequest;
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

/**
 * Each instance is built for one widget id and one panel variant, and it renders immediately on
 * construction. Its fields hold the state that the setup steps pass to one another.
 */
public class XPanelWidget extends BaseWidgets {

    /**
     * 当前widget的id
     */
    private int widgetId;

    /**
     * Raw panel type string. The digits left after removing "X-Panel" become xPanelId, so
     * "X-Panel3" gives 3.
     */
    private String xPanelType ;

    /**
     * Factory that only wraps the constructor. All rendering and the push to the launcher happen
     * inside the constructor, so calling this is enough to refresh the widget.
     */
    public static XPanelWidget create(Context context, AppWidgetManager appWidgetManager, int widgetId, String xPanelType){
        return new XPanelWidget(context, appWidgetManager, widgetId, xPanelType);
    }

    /**
     * Used for resources, system services, preferences and PendingIntents in every setup step.
     */
    private Context context;
    /**
     * 传入AppWidgetManager，用来更新界面
     */
    private AppWidgetManager appWidgetManager;

    /**
     * Single RemoteViews that every setup step writes into. updateAppWidget sends its accumulated
     * actions to the launcher.
     */
    private RemoteViews remoteViews;

    /**
     * Reassigned from Calendar.getInstance() in each panel branch of initView, so it always holds
     * the time of the latest render.
     */
    private Calendar calendar ;

    /**
     * Rounded background picked by initBackGround and set on iv_photo. It stays null when xPanelId
     * falls outside 1 to 6.
     */
    private Bitmap backgroundBitmap;

    private int theme;

    /**
     * Preferences file named "widget_data_" plus the widget id, so each widget instance keeps its
     * own border, background, photo, size and type values.
     */
    private final SharedPreferences sharedPreferences;

    // xPanel类型id
    private final int xPanelId ;

    /**
     * Border resource prefix, or "border_none" to clear the border. initBorder appends "medium" or
     * "small" to it to get a drawable name.
     */
    private final String borderItemStr ;

    /**
     * Background drawable name, or "bg_def" to use the built-in background for the panel variant.
     */
    private final String bgItemStr ;

    /**
     * Zero-based Calendar month. Every display string adds 1 to it.
     */
    private int yearNow;

    private int monthNow;

    private int dayOfMonthNow;

    /**
     * Calendar DAY_OF_WEEK value from 1 to 7. Subtracting 1 from it gives the index into
     * CalendarWidgetView.daysOfWeekStr.
     */
    private int weekNow;

    /**
     * Battery fill ClipDrawable built by updateBatteryInfo. initView draws it into the power image
     * views, so it must be set before initView runs.
     */
    private Drawable drawable;

    private String dateNow;

    /**
     * Battery text built by updateBatteryInfo, for example "Power 45%", or "45%" for panel 4.
     * initView reuses it for battery_tv.
     */
    private String battery;

    /**
     * Decoded source bitmap, kept only while a background is scaled in initBackGround.
     */
    private Bitmap bgBitmapInit;

    /**
     * Forecast list from the last stored place. updateWeather reads entries 2 to 5 from it.
     */
    private List<WeatherData.Forecast> mForecastListByListStr;



    /**
     * The inputWidgetId selects both the preference file and the widget that receives the final
     * updateAppWidget call. xPanelType must end in an integer after "X-Panel" is removed.
     * Otherwise Integer.parseInt throws and no widget is drawn.
     */
    public XPanelWidget(Context context, AppWidgetManager appWidgetManager, int inputWidgetId, String xPanelType) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = inputWidgetId;
        this.xPanelType = xPanelType;
        // Opened before anything else, because both the border and background strings are read
        // from it. An empty default means that a missing key matches neither "bg_def" nor
        // "border_none".
        sharedPreferences =
                context.getSharedPreferences("widget_data_" + inputWidgetId, Context.MODE_PRIVATE);
        // For example, "X-Panel5" becomes "5" and then 5. A string such as "X-Panel" alone leaves
        // "", and parseInt throws a NumberFormatException on it.
        xPanelId = Integer.parseInt(xPanelType.replace("X-Panel",""));
        Log.d("xtest1","xPanelId: "+xPanelId);
        borderItemStr = sharedPreferences.getString("border", "");
        bgItemStr = sharedPreferences.getString("background", "");
        Log.d("xtest1","borderItemStr: "+borderItemStr);
        Log.d("xtest1","bgItemStr: "+bgItemStr);

        // Picks the layout for the variant. Any id outside 1 to 6 falls back to the panel 1
        // layout, but the later steps still branch on the raw id.
        switch (xPanelId){
            case 1:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.xpanel_widget_layout);
                break;
            case 2:
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.xpanel_larger_widget_layout);
                break;
            case 3:
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.xpanel_apple_widget_layout);
                break;
            case 4:
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.xpanel_apple_larger_widget_layout); ;
                break;
            case 5:
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.xpanel_widget_layout_5); ;
                break;
            case 6:
                remoteViews = new RemoteViews(context.getPackageName(),
                        R.layout.xpanel_widget_layout_6); ;
                break;
            default:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.xpanel_widget_layout);
        }

        boolean b = bgItemStr.equals("bg_def");
        Log.d("xtest1","bgItemStr: "+ !b);
        // The background is drawn first, and the weather icon, border and data views are added on
        // top in the same RemoteViews.
        initBackGround();
        // Only the weather layouts, 5 and 6, have city, degree and forecast views. A
        // ParseException from updateWeather is printed and skipped, so the rest of the panel still
        // renders.
        if (xPanelId == 5 || xPanelId == 6){
            try {
                updateWeather(remoteViews);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // "border_none" clears iv_border. Any other value, including an empty one, goes through
        // initBorder's resource lookup.
        if (!borderItemStr.equals("border_none")) {
            initBorder();
        } else {
            remoteViews.setImageViewBitmap(R.id.iv_border, null);
        }

        // Must run before initView, because initView reads the battery text and the clip drawable
        // that this call stores in fields.
        updateBatteryInfo(context);
        initView();
        initClick();
        // First push, done after the click targets are attached. initView has already pushed once
        // without them, so this call delivers the complete view.
        appWidgetManager.updateAppWidget(inputWidgetId, remoteViews);

        // Weather cache is a shared preference file across all widgets, separate from this
        // widget's own "widget_data_" file.
        SharedPreferences preferences = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        long lastUpdateTime = WidgetWeatherActivity.getLastUpdatedTime(preferences, -1L);
        // 超过两小时未更新则重新请求天气
        boolean isForceRequest = (System.currentTimeMillis() - lastUpdateTime) > 7200000L;
        // The refresh does not block the constructor. The widget is shown with cached weather
        // first and redrawn later through WidgetHelperManager if new data arrives.
        if (isForceRequest){
            // Only a success callback with flag 102 saves and reparses the response. Any other
            // flag and any error callback leave the cache and the widget unchanged.
            WeatherWidgetView.automaticUpdateWeather(context, new ConnectTask.AsyncResponseCallBack() {
                @Override
                public void asyncRequestSuccess(String res, int flag) {
                    // The raw response is saved before parsing, so the cache is updated even when
                    // parseOpenWeatherData later fails.
                    if (flag == 102){
                        SharedPreferences.Editor edit = context.getSharedPreferences("widget_weather_preference",
                                Context.MODE_PRIVATE).edit();
                        WidgetWeatherActivity.saveLastWeatherData(res, edit);
                        //重新计算天气信息
                        final WeatherData[] weatherData = new WeatherData[1];
                        YahooWeatherApiHandler.MyPlace lastMyPlace = WidgetWeatherActivity.LastMyPlace(
                                WidgetWeatherActivity.getWeatherSP(context), null);

                        // Parsing runs in the runnable passed to doRunnableAsyncTask, and the
                        // ObserverCallBack afterwards applies the result. Any parse exception is
                        // swallowed and leaves weatherData[0] null.
                        AsynHttpRequest.doRunnableAsyncTask(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    weatherData[0] = YahooWeatherApiHandler.parseOpenWeatherData(res,
                                            lastMyPlace);
                                } catch (Exception ignore) {
                                }
                            }
                        }, new ObserverCallBack() {
                            @Override
                            public void back(String res, int flag) {
                                // A null result, from a failed or skipped parse, skips both the
                                // weather view update and the widget redraw.
                                if (weatherData[0] != null) {
                                    WeatherWidgetView.updateWeather(weatherData[0], context);
                                    WidgetHelperManager.updateWidget(context, widgetId);
                                }
                            }
                        });
                    }
                }

                @Override
                public void asyncRequestError(Exception e) {

                }
            });
        }
    }

    /**
     * Replaces the working RemoteViews and pushes it at once, so whatever the caller built is
     * shown as is for this widget id.
     */
    public void setRemoteViews(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }

    /**
     * Lifecycle callbacks only delegate to BaseWidgets. The rendering of an instance happens
     * entirely in its constructor.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        Log.d("BaseWidgets", "onEnabled: 1");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    public void initTheme() {

    }

    public void updateGif() {

    }

    /**
     * Fills the weather views from the last stored place, using WidgetWeatherActivity's
     * preferences. With no stored place, nothing is set and the layout's own defaults stay.
     */
    private void updateWeather(RemoteViews remoteViews) throws ParseException {
        YahooWeatherApiHandler.MyPlace lastMyPlace = WidgetWeatherActivity.LastMyPlace(
                WidgetWeatherActivity.getWeatherSP(context), null);
        // The later steps need a temperature string with at least one character, a forecast list
        // of six or more entries when it is non-null, and a non-empty hourly list for panels 5 and
        // 6.
        if (lastMyPlace != null) {
            String cityName = lastMyPlace.getLocality();
            remoteViews.setTextViewText(R.id.city_tv, cityName);
            // Drops the last character of the temperature, for example "23°" becomes "23". An
            // empty temperature string would make substring throw.
            remoteViews.setTextViewText(R.id.degree_tv, lastMyPlace.getTemperature().substring(0,lastMyPlace.getTemperature().length()-1));
            // The icon code indexes the forecast image table. The range check skips codes outside
            // the table instead of throwing.
            int[] imgRes = WeatherData.getImageForForecast();
            int code = lastMyPlace.getIconCode();
            // For example, with a 48-entry table, code 47 is used and code 48 or -1 leaves
            // weather_iv unchanged.
            if (code >= 0 && code < imgRes.length) {
                remoteViews.setImageViewResource(R.id.weather_iv, imgRes[code]);
            }

            // Forecast entries are read from index 2, after the leading "Tmr" label. Four entries
            // fill indices 1 to 4 of listDays, so a non-null list must have at least 6 items.
            mForecastListByListStr = lastMyPlace.getForecastListByListStr();
            List<String> listDays = new ArrayList<>();
            List<String> listHighs = new ArrayList<>();
            List<String> listLow = new ArrayList<>();
            List<String> listDesc = new ArrayList<>();

            listDays.add("Tmr");
            if (mForecastListByListStr != null){
                // Highs and lows go through unitConvert, so their text follows the temperature
                // unit setting that method applies.
                for (int i=0; i<4; i++){
                    listDays.add(mForecastListByListStr.get(i+2).day);
                    listHighs.add(WidgetWeatherActivity.unitConvert(mForecastListByListStr.get(i + 2).high));
                    listLow.add(WidgetWeatherActivity.unitConvert(mForecastListByListStr.get(i + 2).low));
                    listDesc.add(mForecastListByListStr.get(i+2).description);
                }
            }

            // RemoteViews applies actions in order, so this bitmap is set after the icon resource
            // above and is the image that weather_iv finally shows.
            if (xPanelId == 5){
                // The hourly icon comes from updateBitmap. Panel 5 shows the full temperature
                // string, unlike degree_tv, which drops the last character.
                Bitmap bitmap = updateBitmap(lastMyPlace);
                remoteViews.setImageViewBitmap(R.id.weather_iv, bitmap);
                remoteViews.setTextViewText(R.id.temperature_tv, lastMyPlace.getTemperature());
            }

            if (xPanelId == 6){
                Bitmap bitmap = updateBitmap(lastMyPlace);
                // Keeps only the digits and the minus sign, so "-5°" shows as "-5".
                String temperature = lastMyPlace.getTemperature().replaceAll("[^0-9-]", "");
                // Labels are built by plain concatenation, for example "Max:" followed by the
                // value from getHightT.
                String hightT = "Max:"+lastMyPlace.getHightT() ;
                String lowT = "Min:"+lastMyPlace.getLowT();

                remoteViews.setImageViewBitmap(R.id.weather_iv, bitmap);
                remoteViews.setTextViewText(R.id.temperature_tv, temperature);
                remoteViews.setTextViewText(R.id.temperature_tv_Max, hightT);
                remoteViews.setTextViewText(R.id.temperature_tv_Min, lowT);
                remoteViews.setTextViewText(R.id.description_tv, lastMyPlace.getWeatherDescription());
                remoteViews.setTextViewText(R.id.location_tv, lastMyPlace.getLocality());
            }

        }
    }

    /**
     * Returns the raster bitmap behind the first hourly entry's icon, or null for a null place.
     * The first hourly entry must exist, or get(0) throws.
     */
    private Bitmap updateBitmap(YahooWeatherApiHandler.MyPlace lastMyPlace) {
        if (lastMyPlace != null) {
            // Uses the icon of the first hourly entry. The icon resource must be a raster image for
            // the BitmapDrawable cast to hold. mutate keeps the change from affecting other users of the same drawable.
            WeatherData.HourData hourData = lastMyPlace.getHourDataListStr().get(0);
            // getIcon returns a drawable resource id, not an icon code, and it is loaded directly
            // through ResourcesCompat.
            int iconId = hourData.getIcon();
                Drawable iconDrawable = ResourcesCompat.getDrawable(
                    context.getResources(), iconId, null).mutate();
                BitmapDrawable bitmapDrawable = (BitmapDrawable) iconDrawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                return bitmap;
        }
        return null;
    }

    /**
     * 初始化Border
     */
    public void initBorder() {
        // Builds the border drawable name from the prefix plus a size suffix. getIdentifier
        // returns 0 when no drawable has that name.
        int borderId ;
        // Panels 2, 4 and 6 use the "medium" art and the others use "small". For example, the
        // prefix "border_a" gives "border_amedium" for panel 4.
        if (xPanelId == 2 || xPanelId == 4 || xPanelId == 6){
            borderId = context.getResources().
                    getIdentifier(borderItemStr + "medium", "drawable", context.getPackageName());
        } else {
            borderId = context.getResources().
                    getIdentifier(borderItemStr + "small", "drawable", context.getPackageName());
        }
        // Both branches round the border with the dp_18 corner radius before it is set.
        Bitmap border = BitmapUtil.getRoundBitmap(context, borderId, R.dimen.dp_18);
        if (xPanelId == 2 || xPanelId == 4 || xPanelId == 6) {
            border = BitmapUtil.getRoundBitmap(context, borderId, R.dimen.dp_18);
        }
        Log.d("测试8","initBorder..id: "+borderId);
        // The border goes into border_photo. The constructor's "border_none" path clears iv_border
        // instead.
        remoteViews.setImageViewBitmap(R.id.border_photo, border);
    }

    /**
     * Attaches click PendingIntents per panel. Panels 5 and 6 get none here, and their taps keep
     * whatever the layout itself defines.
     */
    public void initClick() {
        if (xPanelId == 1 || xPanelId == 2){
            Intent intent = new Intent(context, EditActivity.class);
            // The action contains the widget id. PendingIntents compare the action when matching,
            // so each widget gets its own edit intent even though every request code is 0.
            intent.setAction("Update_action_" + widgetId);
            intent.putExtra("need_update_widget_id", widgetId);
            intent.putExtra("widget_name", "X_Panel");
            intent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));
            intent.putExtra("CATEGORY", sharedPreferences.getString("type", ""));
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so
            // the edit screen gets the current size and type after the preferences change.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.iv_photo, pendingIntent);

            // 当前设备运行状况界面
            Intent intent4 = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            // System screens differ by action, so each of these request-code-0 PendingIntents
            // stays distinct. FLAG_IMMUTABLE is set because nothing needs to be filled in later.
            PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 0, intent4,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.system_battery, pendingIntent4);

            // 默认的日历界面
            Intent intent5 = new Intent(Intent.ACTION_MAIN);
            intent5.addCategory(Intent.CATEGORY_APP_CALENDAR);
            PendingIntent pendingIntent5 = PendingIntent.getActivity(context, 0, intent5,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.sysytem_calendar, pendingIntent5);

            // 无线网络设置
            Intent intent6 = new Intent(Settings.ACTION_WIFI_SETTINGS);
            PendingIntent pendingIntent6 = PendingIntent.getActivity(context, 0, intent6,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg5, pendingIntent6);

            // 移动网络设置
            Intent intent3 = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 0, intent3,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg6, pendingIntent3);

            // 设备存储界面
            Intent intent2 = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 0, intent2,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg3, pendingIntent2);

            // 蓝牙界面
            Intent intent7 = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            PendingIntent pendingIntent7 = PendingIntent.getActivity(context, 0, intent7,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg10, pendingIntent7);

            // 日期界面
            Intent intent8 = new Intent(Settings.ACTION_DATE_SETTINGS);
            PendingIntent pendingIntent8 = PendingIntent.getActivity(context, 0, intent8,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg8, pendingIntent8);

        }

        // Panel 3 binds its tiles to system screens: battery, calendar, Wi-Fi, mobile data,
        // storage, Bluetooth, date, airplane mode, display and sound.
        if (xPanelId == 3) {
            Intent intent = new Intent(context, EditActivity.class);
            intent.setAction("Update_action_" + widgetId);
            intent.putExtra("need_update_widget_id", widgetId);
            intent.putExtra("widget_name", "X_Panel");
            intent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));
            intent.putExtra("CATEGORY", sharedPreferences.getString("type", ""));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.iv_photo, pendingIntent);

            // 当前设备运行状况界面
            Intent intent1 = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, intent1,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg7, pendingIntent1);

            // 默认的日历界面
            Intent intent2 = new Intent(Intent.ACTION_MAIN);
            intent2.addCategory(Intent.CATEGORY_APP_CALENDAR);
            PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 0, intent2,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg5, pendingIntent2);

            // 无线网络设置
            Intent intent3 = new Intent(Settings.ACTION_WIFI_SETTINGS);
            PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 0, intent3,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.wifi_switch, pendingIntent3);

            // 移动网络设置
            Intent intent4 = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 0, intent4,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.cellular_switch, pendingIntent4);

            // 设备存储界面
            Intent intent5 = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            PendingIntent pendingIntent5 = PendingIntent.getActivity(context, 0, intent5,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg3, pendingIntent5);

            // 蓝牙界面
            Intent intent6 = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            PendingIntent pendingIntent6 = PendingIntent.getActivity(context, 0, intent6,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.bluetooth_switch, pendingIntent6);

            // 日期界面
            Intent intent7 = new Intent(Settings.ACTION_DATE_SETTINGS);
            PendingIntent pendingIntent7 = PendingIntent.getActivity(context, 0, intent7,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg6, pendingIntent7);

            // 飞行模式设置
            Intent intent8 = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            PendingIntent pendingIntent8 = PendingIntent.getActivity(context, 0, intent8,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.airplane_switch, pendingIntent8);

            // 亮度设置
            Intent intent9 = new Intent(Settings.ACTION_DISPLAY_SETTINGS);
            PendingIntent pendingIntent9 = PendingIntent.getActivity(context, 0, intent9,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg3, pendingIntent9);

            // 声音设置
            Intent intent10 = new Intent(Settings.ACTION_SOUND_SETTINGS);
            PendingIntent pendingIntent10 = PendingIntent.getActivity(context, 0, intent10,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg4, pendingIntent10);


        }

        // Panel 4 wires only the edit photo and four tiles: battery, calendar, Wi-Fi and mobile
        // data.
        if (xPanelId == 4) {
            Intent intent = new Intent(context, EditActivity.class);
            intent.setAction("Update_action_" + widgetId);
            intent.putExtra("need_update_widget_id", widgetId);
            intent.putExtra("widget_name", "X_Panel");
            intent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));
            intent.putExtra("CATEGORY", sharedPreferences.getString("type", ""));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.iv_photo, pendingIntent);

            // 进入电池界面
            Intent intent1 = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
            PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, intent1,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg3, pendingIntent1);

            // 进入日历设置界面
            Intent intent2 = new Intent(Intent.ACTION_MAIN);
            intent2.addCategory(Intent.CATEGORY_APP_CALENDAR);
            PendingIntent pendingIntent2 = PendingIntent.getActivity(context, 0, intent2,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg4, pendingIntent2);

            // 进入无线界面
            Intent intent3 = new Intent(Settings.ACTION_WIFI_SETTINGS);
            PendingIntent pendingIntent3 = PendingIntent.getActivity(context, 0, intent3,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg5, pendingIntent3);

            // 进入移动数据界面
            Intent intent4 = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
            PendingIntent pendingIntent4 = PendingIntent.getActivity(context, 0, intent4,
                    PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.rl_bg6, pendingIntent4);
        }
    }

    /**
     * Reads live device state and writes it into the views of the current panel variant, then
     * pushes the result. It depends on the battery and drawable fields from updateBatteryInfo
     * being set first.
     */
    private void initView() {
        if (xPanelId == 1 || xPanelId == 2){
            calendar = Calendar.getInstance();
            yearNow = calendar.get(Calendar.YEAR);
            monthNow = calendar.get(Calendar.MONTH);
            dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
            weekNow = calendar.get(Calendar.DAY_OF_WEEK);
            // The month is zero-based, so 15 March 2024 gives "2024/3/15". The month and day are
            // not zero-padded.
            dateNow = yearNow + "/" + (monthNow + 1) + "/" + dayOfMonthNow;

            remoteViews.setTextViewText(R.id.date_tv, dateNow);
            remoteViews.setTextViewText(R.id.num_day_tv, String.valueOf(dayOfMonthNow));
            // Abbreviates the weekday to its first three characters, so each daysOfWeekStr entry
            // must have at least three characters.
            remoteViews.setTextViewText(R.id.week_tv, CalendarWidgetView.daysOfWeekStr[weekNow - 1].substring(0,3));

            // 计算存储空间的可用与已用比例
            File path = Environment.getDataDirectory();
            // Total and usable space of the data partition, in bytes. Usable space counts only
            // what this app may write.
            long totalBytes = path.getTotalSpace();
            long freeBytes = path.getUsableSpace();
            // Converts to GiB, then DecimalFormat "#.##" keeps up to two decimals, so 31.456 shows
            // as "31.46 GB" and 32.0 shows as "32 GB".
            double freeGB = freeBytes / (1024.0 * 1024 * 1024);
            double totalGB = totalBytes / (1024.0 * 1024 * 1024);
            DecimalFormat df = new DecimalFormat("#.##");
            String freeGBRounded = df.format(freeGB);
            String memory = freeGBRounded + " GB";

            remoteViews.setTextViewText(R.id.memory, memory);
            // The sweep is the used fraction of 360 degrees starting at -90, which is twelve
            // o'clock. For example, 32 GiB free of 128 gives 0.75 × 360 = 270 degrees.
            Bitmap memoryBitmap = drawArc(56, 56, 48, 10, -90,
                    (float) (360 * (1 - (freeGB / totalGB))));
            remoteViews.setImageViewBitmap(R.id.memory_iv, memoryBitmap);

            // 更新电池信息
            remoteViews.setTextViewText(R.id.battery_tv, battery);
            // Reuses the battery clip drawable prepared by updateBatteryInfo. drawableToBitmap
            // renders it at the wrapped drawable's intrinsic size.
            Bitmap powerBitmap = drawableToBitmap(drawable);
            remoteViews.setImageViewBitmap(R.id.power, powerBitmap);

            // 显示WIFI打开关闭
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Only the on or off state is read. The tile shows a matching icon plus "On" or "Off".
            boolean isWifiEnabled = wifiManager.isWifiEnabled();

            if (isWifiEnabled) {
                remoteViews.setImageViewResource(R.id.wifi_photo_switch, R.drawable.wifi_on);
                remoteViews.setTextViewText(R.id.wifi_switch, "On");
            } else {
                remoteViews.setImageViewResource(R.id.wifi_photo_switch, R.drawable.wifi_off);
                remoteViews.setTextViewText(R.id.wifi_switch, "Off");
            }

            // 显示移动网络打开关闭

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only DATA_CONNECTED counts as on. Disconnected, connecting and suspended states all
            // show "Off".
            int dataState = telephonyManager.getDataState();
            if (dataState == TelephonyManager.DATA_CONNECTED) {
                remoteViews.setImageViewResource(R.id.cellular_photo_switch, R.drawable.cellular_on);
                remoteViews.setTextViewText(R.id.cellular_switch, "On");
            } else {
                remoteViews.setImageViewResource(R.id.cellular_photo_switch, R.drawable.cellular_off);
                remoteViews.setTextViewText(R.id.cellular_switch, "Off");
            }



            // Panel 2, the larger layout, adds device info, Bluetooth, RAM and brightness on top
            // of the panel 1 content.
            if (xPanelId == 2) {

                String manufacturer = Build.MANUFACTURER;
                String androidVersion = "Android " + Build.VERSION.RELEASE;
                String model = Build.MODEL;

                remoteViews.setTextViewText(R.id.Manufacturers, manufacturer);
                remoteViews.setTextViewText(R.id.Android_version, androidVersion);
                remoteViews.setTextViewText(R.id.Model, model);

                // 显示蓝牙打开关闭
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // The default adapter is null on devices without Bluetooth, and that case shows as
                // off.
                boolean isBluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();

                if (isBluetoothEnabled) {
                    remoteViews.setImageViewResource(R.id.bluetooth_photo_switch, R.drawable.bluetooth_on);
                    remoteViews.setTextViewText(R.id.bluetooth_switch, "Bluetooth:On");
                } else {
                    remoteViews.setImageViewResource(R.id.bluetooth_photo_switch, R.drawable.bluetooth_off);
                    remoteViews.setTextViewText(R.id.bluetooth_switch, "Bluetooth:Off");
                }

                // 获取内存管理器
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                // 获取系统的内存信息
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                // getMemoryInfo fills the passed object in place, and the values read below come
                // from that object.
                activityManager.getMemoryInfo(memoryInfo);

                // 获取可用内存和总内存
                long availMem = memoryInfo.availMem;
                long totalMem = memoryInfo.totalMem;

                // 将可用内存和总内存转换为浮点数字
                double availMemDouble = (double) availMem / (1024 * 1024 * 1024);
                double totalMemDouble = (double) totalMem / (1024 * 1024 * 1024);

                // Rounding to one decimal and then casting to int keeps only the whole part. For
                // example, 7.64 GiB becomes 76, then 7.6, then 7, so "3G/7G" shows whole
                // gibibytes.
                int totalMem1 = (int) (Math.round(totalMemDouble * 10) / 10.0);
                int availMem1 = (int) (Math.round(availMemDouble * 10) / 10.0);
                String s = availMem1 + "G/" + totalMem1 + "G";
                remoteViews.setTextViewText(R.id.RAM_tv, s);

                // 可用内存比例
                int percentInteger = (int) ((availMemDouble / totalMemDouble) * 10000);
                // 创建drawable资源
                @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ram_green_1);

                // 创建ClipDrawable对象，从底部纵向裁剪内存图形
                ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);

                // 设置ClipDrawable的裁剪值
                clipDrawable.setLevel(percentInteger);

                // The level is the available fraction times 10000, and ClipDrawable levels run
                // from 0 to 10000. For example, 3.2 of 8 GiB gives 4000, which shows the bottom
                // 40% of the RAM graphic.
                Bitmap bitmap2 = drawableToBitmap(clipDrawable);
                remoteViews.setImageViewBitmap(R.id.RAM, bitmap2);

                int screenBrightness;
                // SCREEN_BRIGHTNESS is read as a 0 to 255 value. When the setting is missing, the
                // exception is caught and bright_switch keeps its previous text.
                try {
                    screenBrightness = Settings.System.getInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS);
                    // 将亮度值转换为百分比
                    int brightnessPercentage = screenBrightness * 100 / 255;
                    // Integer math truncates. For example, a brightness of 128 gives 128 × 100 /
                    // 255 = 50, which shows "Bright:50%".
                    String s1 = "Bright:"+brightnessPercentage+"%";
                    remoteViews.setTextViewText(R.id.bright_switch, s1);
                } catch (Settings.SettingNotFoundException e) {
                }

            }
        }

        // Panel 3 shows the toggles only as icons. The on-art or the shared bg_xpanel_3_6 off-art
        // replaces the image of each switch view.
        if (xPanelId == 3){

            // 显示WIFI打开关闭
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            boolean isWifiEnabled = wifiManager.isWifiEnabled();

            if (isWifiEnabled) {
                remoteViews.setImageViewResource(R.id.wifi_switch, R.drawable.apple_wifi_bluetooth_on);
            } else {
                remoteViews.setImageViewResource(R.id.wifi_switch, R.drawable.bg_xpanel_3_6);
            }

            // 显示蓝牙打开关闭
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean isBluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();
            if (isBluetoothEnabled) {
                remoteViews.setImageViewResource(R.id.bluetooth_switch, R.drawable.apple_wifi_bluetooth_on);
            } else {
                remoteViews.setImageViewResource(R.id.bluetooth_switch, R.drawable.bg_xpanel_3_6);
            }

            // 显示蜂窝数据打开关闭
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int dataState = telephonyManager.getDataState();
            if (dataState == TelephonyManager.DATA_CONNECTED) {
                remoteViews.setImageViewResource(R.id.cellular_switch, R.drawable.apple_cellular_on);
            } else {
                remoteViews.setImageViewResource(R.id.cellular_switch, R.drawable.bg_xpanel_3_6);
            }

            // 显示飞行模式打开关闭
            boolean isAirplaneModeEnabled = Settings.System.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;

            // A non-zero setting means airplane mode is on. The default of 0 treats a missing
            // value as off.
            if (isAirplaneModeEnabled) {
                remoteViews.setImageViewResource(R.id.airplane_switch, R.drawable.apple_airplane_on);
            } else {
                remoteViews.setImageViewResource(R.id.airplane_switch, R.drawable.bg_xpanel_3_6);
            }

            // battery and drawable come from updateBatteryInfo, which for panel 3 clips
            // apple_bg_power from the left.
            remoteViews.setTextViewText(R.id.battery_tv, battery);
            remoteViews.setImageViewBitmap(R.id.apple_power_Iv, drawableToBitmap(drawable));

            // 获取当前日期
            calendar = Calendar.getInstance();
            yearNow = calendar.get(Calendar.YEAR);
            monthNow = calendar.get(Calendar.MONTH);
            dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
            weekNow = calendar.get(Calendar.DAY_OF_WEEK);

            // 格式化日期
            dateNow = yearNow + "/" + (monthNow + 1) + "/" + dayOfMonthNow;

            // 获取星期几并格式化
            String formattedDate = (monthNow + 1) + "." + dayOfMonthNow + " " +  CalendarWidgetView.daysOfWeekStr[weekNow - 1].substring(0, 3); // "1.12 Mon"
            // Day and weekday are joined without zero-padding. For example, 12 January on a day
            // whose entry starts "Mon" gives "1.12 Mon".
            remoteViews.setTextViewText(R.id.date_tv, formattedDate);

            // 设置亮度
            int screenBrightness;
            try {
                screenBrightness = Settings.System.getInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS);
                // Same 0 to 255 scaling as in panel 2. For example, 128 gives 50 percent.
                int brightnessPercentage = screenBrightness * 100 / 255;
                // Percent times 100 maps onto the 0 to 10000 ClipDrawable level range, so 50
                // percent reveals the bottom half of the brightness bar.
                int percentInteger = brightnessPercentage * 100;

                @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ContextCompat.getDrawable(context,
                        R.drawable.apple_bg_bright_sound);
                ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);

                clipDrawable.setLevel(percentInteger);

                Bitmap bitmap1 = drawableToBitmap(clipDrawable);

                remoteViews.setImageViewBitmap(R.id.apple_bright, bitmap1);
            } catch (Settings.SettingNotFoundException e) {
            }

            // 设置声音处理
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            // Music stream volume as an integer percentage. For example, 7 of 15 gives 700 / 15 =
            // 46, then level 4600.
            int percentage = (volume * 100) / maxVolume;
            int percentInteger = percentage * 100;

            @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ContextCompat.getDrawable(context, R.drawable.apple_bg_bright_sound);
            ClipDrawable clipDrawable = new ClipDrawable(drawable, Gravity.BOTTOM, ClipDrawable.VERTICAL);

            clipDrawable.setLevel(percentInteger);

            Bitmap bitmap1 = drawableToBitmap(clipDrawable);

            remoteViews.setImageViewBitmap(R.id.apple_sound, bitmap1);
        }

        // Panel 4 shows Wi-Fi and cellular as icon plus text, the battery as a vertical fill, a
        // long date and a user photo.
        if (xPanelId == 4){
            // 显示WIFI打开关闭
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            boolean isWifiEnabled = wifiManager.isWifiEnabled();

            if (isWifiEnabled) {
                remoteViews.setImageViewResource(R.id.apple_wifi_iv, R.drawable.apple_larger_wifi_on);
                remoteViews.setTextViewText(R.id.apple_wifi_tv, "On");
            } else {
                remoteViews.setImageViewResource(R.id.apple_wifi_iv, R.drawable.apple_larger_wifi_off);
                remoteViews.setTextViewText(R.id.apple_wifi_tv, "Off");
                // The text colour is set only in the off branch. The on branch leaves it as the
                // layout defines it.
                remoteViews.setTextColor(R.id.apple_wifi_tv, Color.parseColor("#F6F6F6"));
            }

            // 显示蜂窝数据打开关闭
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int dataState = telephonyManager.getDataState();
            if (dataState == TelephonyManager.DATA_CONNECTED) {
                remoteViews.setImageViewResource(R.id.apple_cellular_iv, R.drawable.apple_larger_cel_on);
                remoteViews.setTextViewText(R.id.apple_cellular_tv, "On");
            } else {
                remoteViews.setImageViewResource(R.id.apple_cellular_iv, R.drawable.apple_larger_cel_off);
                remoteViews.setTextViewText(R.id.apple_cellular_tv, "Off");
                remoteViews.setTextColor(R.id.apple_cellular_tv, Color.parseColor("#F6F6F6"));
            }

            remoteViews.setTextViewText(R.id.apple_larger_power_tv, battery);
            // Repeats the battery image already set in updateBatteryInfo for panel 4, using the
            // same vertical clip drawable.
            remoteViews.setImageViewBitmap(R.id.apple_larger_power_iv, drawableToBitmap(drawable));

            calendar = Calendar.getInstance();
            yearNow = calendar.get(Calendar.YEAR);
            monthNow = calendar.get(Calendar.MONTH);
            dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
            weekNow = calendar.get(Calendar.DAY_OF_WEEK);
            // This layout splits the date across three views: weekday, month/day and year.
            dateNow =(monthNow+1)+"/"+dayOfMonthNow;

            remoteViews.setTextViewText(R.id.apple_week, CalendarWidgetView.daysOfWeekStr[weekNow - 1]);
            remoteViews.setTextViewText(R.id.apple_date, dateNow);
            remoteViews.setTextViewText(R.id.apple_year, String.valueOf(yearNow));

            // "photo_path_def" selects the bundled default photo. Any other value, including an
            // empty string, is passed to FileUtil.getRahmenBitmap as a path.
            String photoPath = sharedPreferences.getString("photo", "");

            if (TextUtils.equals(photoPath,"photo_path_def")){
                Drawable backgroundDrawable = ContextCompat.getDrawable(context,
                        R.drawable.xpanel_photo_def2);
                remoteViews.setImageViewBitmap(R.id.photo_select, drawableToBitmap(backgroundDrawable));
            }else {
                // The loaded photo is rounded with the dp_10 radius. Its bitmap comes from
                // FileUtil and is not scaled here.
                remoteViews.setImageViewBitmap(R.id.photo_select, BitmapUtil.getRoundBitmap(context, FileUtil.getRahmenBitmap(context,photoPath),R.dimen.dp_10));
            }
        }

        // Panel 5 shows available and total RAM as two texts and the full numeric date. Weather
        // and battery were already set earlier in the constructor.
        if (xPanelId == 5){
            // 获取内存管理器
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // 获取系统的内存信息
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            // 获取可用内存和总内存
            long availMem = memoryInfo.availMem;
            long totalMem = memoryInfo.totalMem;

            // 将可用内存和总内存转换为浮点数字
            double availMemDouble = (double) availMem / (1024 * 1024 * 1024);
            double totalMemDouble = (double) totalMem / (1024 * 1024 * 1024);

            // The same whole-number truncation as in panel 2, so 7.64 GiB shows as "7GB", split
            // into RAM_tv and "/7GB" in RAM_Max_tv.
            int totalMem1 = (int) (Math.round(totalMemDouble * 10) / 10.0);
            int availMem1 = (int) (Math.round(availMemDouble * 10) / 10.0);
            String s = availMem1 + "GB";
            String s2 = "/"+totalMem1 + "GB";
            remoteViews.setTextViewText(R.id.RAM_tv, s);
            remoteViews.setTextViewText(R.id.RAM_Max_tv, s2);

            calendar = Calendar.getInstance();
            yearNow = calendar.get(Calendar.YEAR);
            monthNow = calendar.get(Calendar.MONTH);
            dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
            weekNow = calendar.get(Calendar.DAY_OF_WEEK);
            dateNow =yearNow+"/"+(monthNow+1)+"/"+dayOfMonthNow;

            remoteViews.setTextViewText(R.id.week_tv, CalendarWidgetView.daysOfWeekStr[weekNow - 1]);
            remoteViews.setTextViewText(R.id.date_tv, dateNow);
        }

        // Panel 6 shows RAM like panel 5 but splits the date into separate month and day views.
        // The year and weekday fields are not refreshed in this branch.
        if (xPanelId == 6){
            // 获取内存管理器
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // 获取系统的内存信息
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);

            // 获取可用内存和总内存
            long availMem = memoryInfo.availMem;
            long totalMem = memoryInfo.totalMem;

            // 将可用内存和总内存转换为浮点数字
            double availMemDouble = (double) availMem / (1024 * 1024 * 1024);
            double totalMemDouble = (double) totalMem / (1024 * 1024 * 1024);

            int totalMem1 = (int) (Math.round(totalMemDouble * 10) / 10.0);
            int availMem1 = (int) (Math.round(availMemDouble * 10) / 10.0);
            String s = availMem1 + "GB";
            String s2 = "/"+totalMem1 + "GB";
            remoteViews.setTextViewText(R.id.RAM_tv, s);
            remoteViews.setTextViewText(R.id.RAM_Max_tv, s2);

            calendar = Calendar.getInstance();
            monthNow = calendar.get(Calendar.MONTH);
            dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
            String monthTv = String.valueOf(monthNow + 1);
            // Months before October get a leading zero, so March gives "03". The day is shown
            // without padding.
            if (monthNow + 1 < 10){
                monthTv = "0" + (monthNow + 1);
            }

            // Month and day texts go to separate views. The final updateAppWidget below pushes
            // them for every panel.
            remoteViews.setTextViewText(R.id.Month, monthTv);
            remoteViews.setTextViewText(R.id.Day, String.valueOf(dayOfMonthNow));
        }

        // 调用AppWidgetManager更新小部件
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }

    /**
     * Registering a null receiver returns the sticky ACTION_BATTERY_CHANGED intent, so this reads
     * the last battery broadcast without listening for new ones.
     */
    private void updateBatteryInfo(Context context) {
        // 获取电池信息
        Intent batteryIntent = ContextCompat.registerReceiver(context, null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Both extras default to -1 when they are absent. The percentage below is level × 100 /
        // scale.
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // For example, level 45 with scale 100 gives 45, so battery becomes "Power 45%".
        int percentage = (level * 100) / scale;
        battery = "Power " + percentage + "%";
        // Scaling by 100 maps the percentage onto ClipDrawable's 0 to 10000 level range, so 45
        // percent becomes level 4500.
        int percentageGreen = percentage * 100;

        Log.d("Power1", "onReceive: " + percentageGreen);
        // 创建drawable资源
        Drawable drawableInit = ContextCompat.getDrawable(context, R.drawable.power_green_1);

        // Panel 2 and panel 3 replace the default power graphic. Every panel except 4 clips
        // horizontally from the left.
        if (xPanelId == 2){
            drawableInit = ContextCompat.getDrawable(context, R.drawable.power_green_2);
        }

        if (xPanelId == 3){
            drawableInit = ContextCompat.getDrawable(context, R.drawable.apple_bg_power);
        }
        // 创建ClipDrawable对象，并将其设置为包装原始倾斜电量UI图形的Drawable
        drawable = new ClipDrawable(drawableInit, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // Panel 4 replaces the horizontal clip with a vertical one anchored at the bottom and uses
        // bare "45%" style text.
        if (xPanelId == 4){
            Drawable drawable2 = ContextCompat.getDrawable(context, R.drawable.apple_larger_power);
            drawable = new ClipDrawable(drawable2, Gravity.BOTTOM, ClipDrawable.VERTICAL);
            // For panel 4, the text is set below both to apple_larger_power_tv and, through the
            // fall-through, to battery_tv.
            battery =  percentage + "%";
        }

        // 设置ClipDrawable的裁剪值
        drawable.setLevel(percentageGreen);

        if (xPanelId == 4){
            remoteViews.setTextViewText(R.id.apple_larger_power_tv, battery);
            remoteViews.setImageViewBitmap(R.id.apple_larger_power_iv, drawableToBitmap(drawable));
        }
        // Panel 6 shows only the number, for example "45", and returns before the power image is
        // set.
        if (xPanelId == 6){
            remoteViews.setTextViewText(R.id.battery_tv, String.valueOf(percentage));
            return;
        }
        // The remaining panels get the battery text and the clipped power image.
        remoteViews.setTextViewText(R.id.battery_tv, battery);
        Bitmap bitmap1 = drawableToBitmap(drawable);
        remoteViews.setImageViewBitmap(R.id.power, bitmap1);
    }

    /**
     * Picks the background per panel variant, rounds it and sets it on iv_photo. Custom names go
     * through getIdentifier, so an unknown name yields 0.
     */
    private void initBackGround() {

        // "bg_def" uses built-in art. Panel 1 and panel 2 both look up "bg_2", but panel 2 scales
        // it first.
        if(bgItemStr.equals("bg_def")) {
            switch (xPanelId){
                case 1:
                    int bgId = context.getResources().
                            getIdentifier("bg_2", "drawable", context.getPackageName());
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, bgId, R.dimen.dp_22);
                    break;
                case 2:
                    int bg2Id = context.getResources().
                            getIdentifier("bg_2", "drawable", context.getPackageName());
                    bgBitmapInit = BitmapFactory.decodeResource(context.getResources(), bg2Id);
                    Matrix matrix = new Matrix();
                    // Target size comes from the pixel values of the dp_312 and dp_150 dimensions.
                    int width2 = context.getResources().getDimensionPixelOffset(R.dimen.dp_312);//具体尺寸
                    int height2 = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);
                    // Separate x and y factors stretch the image to the target without keeping
                    // aspect. For example, 624×300 into 936×450 gives a factor of 1.5 for both.
                    float scaleWidth1 = (float) width2 / (float) bgBitmapInit.getWidth();
                    float scaleHeight1 = (float) height2 / (float) bgBitmapInit.getHeight();
                    matrix.postScale(scaleWidth1, scaleHeight1);
                    // The filter flag set to true smooths the scaled pixels. The result is a new
                    // bitmap at the target size.
                    Bitmap newBitmap2 = Bitmap.createBitmap(bgBitmapInit, 0, 0, bgBitmapInit.getWidth(),
                            bgBitmapInit.getHeight(), matrix, true);
                    // The rounding radius differs by variant: dp_18 here, and dp_22 or dp_15 or
                    // dp_13 in the other cases.
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, newBitmap2, R.dimen.dp_18);
                    break;
                case 3:
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, R.drawable.bg_xpanel_3_square, R.dimen.dp_15);
                    break;
                case 4:
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, R.drawable.bg_xpanel_4_square, R.dimen.dp_13);
                    break;
                case 5:
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, R.drawable.bg_xpanel_5_square, R.dimen.dp_15);
                    break;
                case 6:
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, R.drawable.bg_xpanel_6_square, R.dimen.dp_13);
                    break;
            }
        }else {
            // Panels 1, 3 and 5 round the named drawable directly. Panels 2, 4 and 6 decode it and
            // scale it to the target size first.
            switch (xPanelId){
                case 1:
                case 5:
                case 3:
                    int bgId = context.getResources().
                            getIdentifier(bgItemStr, "drawable", context.getPackageName());
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, bgId, R.dimen.dp_22);
                    break;
                case 2:
                case 4:
                    int bg2Id = context.getResources().
                            getIdentifier(bgItemStr, "drawable", context.getPackageName());
                    // decodeResource returns null for a resource it cannot decode, for example an
                    // id of 0, and getWidth on that null would throw.
                    bgBitmapInit = BitmapFactory.decodeResource(context.getResources(), bg2Id);
                    Matrix matrix = new Matrix();
                    int width2 = context.getResources().getDimensionPixelOffset(R.dimen.dp_312);//具体尺寸
                    int height2 = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);
                    float scaleWidth1 = (float) width2 / (float) bgBitmapInit.getWidth();
                    float scaleHeight1 = (float) height2 / (float) bgBitmapInit.getHeight();
                    matrix.postScale(scaleWidth1, scaleHeight1);
                    Bitmap newBitmap2 = Bitmap.createBitmap(bgBitmapInit, 0, 0, bgBitmapInit.getWidth(),
                            bgBitmapInit.getHeight(), matrix, true);
                    // Panels 2 and 4 share the dp_15 radius. Panel 6 repeats the same scaling but
                    // uses dp_17.
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, newBitmap2, R.dimen.dp_15);
                    break;
                case 6:
                    int bg6Id = context.getResources().
                            getIdentifier(bgItemStr, "drawable", context.getPackageName());
                    bgBitmapInit = BitmapFactory.decodeResource(context.getResources(), bg6Id);
                    Matrix matrix1 = new Matrix();
                    int width6 = context.getResources().getDimensionPixelOffset(R.dimen.dp_312);//具体尺寸
                    int height6 = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);
                    float scaleWidth6 = (float) width6 / (float) bgBitmapInit.getWidth();
                    float scaleHeight6 = (float) height6 / (float) bgBitmapInit.getHeight();
                    matrix1.postScale(scaleWidth6, scaleHeight6);
                    Bitmap newBitmap6 = Bitmap.createBitmap(bgBitmapInit, 0, 0, bgBitmapInit.getWidth(),
                            bgBitmapInit.getHeight(), matrix1, true);
                    // Panel 6 is handled separately only to use the dp_17 corner radius.
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, newBitmap6, R.dimen.dp_17);
                    break;
            }
        }
        // For an id outside 1 to 6, no case matches, so backgroundBitmap stays unchanged and a
        // fresh instance sets null.
        remoteViews.setImageViewBitmap(R.id.iv_photo, backgroundBitmap);
    }

    /**
     * 画进度条的弧形
     *
     * @param startX     圆心X轴坐标
     * @param startY     圆心Y轴坐标
     * @param r          半径r
     * @param strokeW    圆弧宽度
     * @param startAngle 起始角度
     * @param angle      旋转角度
     */
    private Bitmap drawArc(float startX, float startY, float r, float strokeW, float startAngle, float angle) {
        // The fixed 112×112 canvas matches the centre (56,56), radius 48 and stroke 10 used by
        // initView. The stroke spans 3 to 109 px and stays inside the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint mPaint = new Paint(); // 通过画笔来画圆弧
        mPaint.setAntiAlias(true); // 抗锯齿
        // The ring is drawn in green only, with no track behind it. An angle of 0 leaves the
        // bitmap fully transparent.
        mPaint.setColor(Color.parseColor("#00D345"));
        mPaint.setStyle(Paint.Style.STROKE);// 画笔模式：画空心几何图
        mPaint.setStrokeWidth(strokeW); // 笔宽
        // The bounding square of the circle. For the initView call it runs from 8 to 104 on both
        // axes.
        RectF oval3 = new RectF(startX - r, startY - r, startX + r, startY + r);// 定义的弧的框架
        // The useCenter flag is false, so only the arc stroke is drawn, not a pie wedge. Positive
        // angles sweep clockwise.
        canvas.drawArc(oval3, startAngle, angle, false, mPaint); // 绘制
        return bitmap;
    }

    /**
     * Converts any drawable to a bitmap that RemoteViews can hold. A BitmapDrawable's own bitmap
     * is returned directly, and other drawables are rendered.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        // ClipDrawables, including the battery, RAM, brightness and volume bars, are not
        // BitmapDrawables, so they always take the rendering branch.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Requires a positive intrinsic width and height. A ClipDrawable reports the size of
            // the drawable it wraps, and createBitmap throws for 0 or -1.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Setting the bounds to the full canvas is required before drawing. A ClipDrawable
            // then draws only the part given by its current level.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
