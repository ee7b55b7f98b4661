/*
 * Builds and pushes the home-screen widget views for one widget instance whose layout is one of
 * ten numbered sets, picked by the number at the end of the set type string. The constructor does
 * all the work in a fixed order. It fills the weather views from the last stored place, swaps in
 * the per-set bitmaps named by the config bean, writes the tap targets and the battery, date,
 * countdown and memory views, binds a calendar grid adapter for sets 2, 3, 4 and 6, and pushes the
 * result through AppWidgetManager. Every step writes to the one shared remoteViews field, so a
 * later step wins over an earlier one on the same view id, and the screen shows only what has been
 * pushed. Last, when the stored weather time is more than two hours old, it starts a weather
 * request whose reply is saved, parsed in a task run through AsynHttpRequest and handed to
 * LiuDigtalClock.updateWeather.
 */
package com.dalnorio.lib.widgetset;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.midelor.util.AsynHttpRequest;
import com.midelor.util.ObserverCallBack;
import com.weather.widget.ConnectTask;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.YahooWeatherApiHandler;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Rendering happens inside the constructor. Afterwards, setRemoteViews can replace the views and
 * push them at once, and initWidgetCfgBean can be called again to reapply the bean's bitmaps to
 * the current remoteViews without pushing.
 */
public class WidgetSetWidget {
    /**
     * Used for resources, preferences, PendingIntents and system services. The constructor may
     * reset the density of its Resources through setDefaultDisplay before any drawable is loaded.
     */
    private Context context;
    private int widgetId;
    private AppWidgetManager appWidgetManager;
    /**
     * The single action list every step writes into. RemoteViews replays its actions in order, so
     * when two steps target the same view id, the later one decides what is shown.
     */
    private RemoteViews remoteViews;
    private String widgetSetType;
    /**
     * May be null. initWidgetCfgBean then skips all per-set bitmaps, and set 10's battery image
     * falls back to the "WidgetSet10" folder name.
     */
    private WidgetCfgBean widgetCfgBean;
    /**
     * The number parsed from widgetSetType. Every per-set branch in updateWeather, initView and
     * the constructor keys on it, not on the bean's type string.
     */
    private final int widgetSetId;
    /**
     * Filled by updateWeather from the stored place and left null when no place is stored. The
     * shown code only reads it inside updateWeather.
     */
    private List<WeatherData.Forecast> mForecastListByListStr;


    /**
     * Same as calling the constructor. The returned object has already pushed its views and may
     * have started a weather request by the time this returns.
     */
    public static WidgetSetWidget create(Context context, AppWidgetManager appWidgetManager,int widgetId,String widgetSetType,WidgetCfgBean widgetCfgBean){
        return new WidgetSetWidget(context,appWidgetManager,widgetId,widgetSetType,widgetCfgBean);
    }

    /**
     * Forces this context's Resources back to the device's stable density, so bitmaps and
     * dimensions loaded later are sized for that density rather than for a changed display-size
     * setting.
     */
    public static void setDefaultDisplay(Context context) {

        // DisplayMetrics.DENSITY_DEVICE_STABLE exists only from API 24, the first level above M,
        // so older devices keep whatever density they report.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            Log.i("测试", "setDefaultDisplay:def " + resources.getDisplayMetrics().densityDpi);
            // The configuration is only rewritten when the current density differs, so a second
            // call, or a device already at its stable density, leaves the Resources untouched.
            if (resources.getDisplayMetrics().densityDpi != DisplayMetrics.DENSITY_DEVICE_STABLE) {
                configuration.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
                Log.i("测试", "setDefaultDisplay: " + configuration.densityDpi);
                // Updating the Resources object obtained from the context changes what later
                // lookups through it return, including the drawables loaded in updateWeather and
                // initView during this same construction.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
    }

    /**
     * Expects widgetSetType in the form "WidgetSetN". The order of steps matters: weather first,
     * then the bean's bitmaps over it, then initView's battery, date and memory views, which also
     * push once, then the calendar adapter, then a final push that carries everything.
     */
    public WidgetSetWidget(Context context, AppWidgetManager appWidgetManager, int widgetId, String widgetSetType, WidgetCfgBean widgetCfgBean){
        this.context = context;
        setDefaultDisplay(context);
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
        this.widgetSetType = widgetSetType;
        this.widgetCfgBean = widgetCfgBean;
        // Strips the prefix and parses the rest, so "WidgetSet7" gives 7. A suffix that is not a
        // plain integer throws NumberFormatException, and a null type throws NullPointerException,
        // out of the constructor.
        widgetSetId = Integer.parseInt(widgetSetType.replace("WidgetSet", ""));
        // Ids outside 1 to 10 still get layout widget_set_1, but widgetSetId keeps the parsed
        // value. For "WidgetSet11", the layout is set 1's, yet no per-set branch below matches 11,
        // so only the shared views are filled.
        switch (widgetSetId) {
            case 1:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_1);
                break;
            case 2:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_2);
                break;
            case 3:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_3);
                break;
            case 4:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_4);
                break;
            case 5:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_5);
                break;
            case 6:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_6);
                break;
            case 7:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_7);
                break;
            case 8:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_8);
                break;
            case 9:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_9);
                break;
            case 10:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_10);
                break;
            default:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_set_1);
                break;
        }

        // Only ParseException is caught here. Runtime exceptions from updateWeather, such as a
        // missing sixth forecast code for set 4 or an empty temperature string, leave the
        // constructor before anything is pushed.
        try {
            updateWeather(remoteViews);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs after updateWeather, so for sets 2, 4, 6 and 8 a found
        // widget_wallpaper_cloud_test.png replaces the weather icon just put in today_iv_1.
        initWidgetCfgBean();
        // Runs after the bean's bitmaps. For set 10, the battery image chosen by level replaces
        // the one setupWidgetSet10 put in battery_10_iv, and set 3's battery bars are hidden here
        // after receiving their bitmaps.
        initView();
        initClick();
        // Only these four set numbers have a calendar grid bound. updateCalendar pushes on its own
        // and asks the host to reload the grid's data.
        if(widgetSetId ==2 || widgetSetId ==3 || widgetSetId ==4 || widgetSetId ==6){
            updateCalendar(context, appWidgetManager, widgetId);
        }
        // The final push. It carries every action written so far, including any added after
        // initView's own push.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);

        // The last-update time is read from the "widget_weather_preference" file, which is a
        // separate lookup from WidgetWeatherActivity.getWeatherSP used for the stored place.
        SharedPreferences sp = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        // The -1 default means a file with no saved time always counts as stale, so the first
        // construction on a fresh install starts a request.
        long lastUpdate = WidgetWeatherActivity.getLastUpdatedTime(sp, -1L);
        long now = System.currentTimeMillis();
        // 7,200,000 ms is two hours. A time saved 90 minutes ago gives 5,400,000 and skips the
        // request, while one saved 121 minutes ago gives 7,260,000 and starts it.
        if (now - lastUpdate > 7200000L) {
            // The request's result does not touch this object's remoteViews; display goes through
            // LiuDigtalClock.updateWeather with the context.
            LiuDigtalClock.automaticUpdateWeather(context, new ConnectTask.AsyncResponseCallBack() {
                @Override
                public void asyncRequestSuccess(String response, int flag) {
                    // Only responses tagged with flag 102 are handled. Other flags and all
                    // errors are dropped, and nothing retries before the next construction that
                    // passes the two-hour check.
                    if (flag == 102) {
                        // The editor is handed to saveLastWeatherData with the raw response.
                        // Whether and when it is committed is up to that method.
                        SharedPreferences.Editor editor = sp.edit();
                        WidgetWeatherActivity.saveLastWeatherData(response, editor);
                        // A one-element array lets the lambda below write its result: Java lambdas
                        // can only capture effectively final locals, and the array reference stays
                        // final while its slot can change.
                        WeatherData[] weatherDatas = new WeatherData[1];

                        // The place is read when the reply arrives, before the parse, and may be
                        // null. It is passed to the parser as context for the new data.
                        YahooWeatherApiHandler.MyPlace myPlace = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context), null);
                        // The runnable does the parse and the ObserverCallBack receives the
                        // outcome. The result and code arguments of back are not read; the shared
                        // array slot is what carries the data.
                        AsynHttpRequest.doRunnableAsyncTask(
                                () -> {
                                    try {
                                        // Any exception during parsing leaves the slot null, so a
                                        // malformed reply is dropped without reaching the display
                                        // step.
                                        weatherDatas[0] = YahooWeatherApiHandler.parseOpenWeatherData(response, myPlace);
                                    } catch (Exception e) {
                                        return;
                                    }
                                }, new ObserverCallBack() {
                                    @Override
                                    public void back(String result, int code) {
                                        // Forwards the parsed data only when the parse filled the
                                        // slot, so a failed parse causes no update call.
                                        if (weatherDatas[0] != null) {
                                            LiuDigtalClock.updateWeather(weatherDatas[0], context);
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
     * Replaces the stored views and pushes them at once. Later calls to initWidgetCfgBean write
     * into this new object.
     */
    public void setRemoteViews(RemoteViews remoteViews){
        this.remoteViews = remoteViews;
        appWidgetManager.updateAppWidget(widgetId,remoteViews);
    }

    /**
     * Reads the last stored place and writes location, icon and temperature. For set 4, it also
     * writes six forecast icons and a temperature bar; for set 8, the high/low and a capitalised
     * description. It returns without writing anything when no place is stored.
     */
    private void updateWeather(RemoteViews remoteViews) throws ParseException {
        SharedPreferences sp = WidgetWeatherActivity.getWeatherSP(context);
        YahooWeatherApiHandler.MyPlace myPlace = WidgetWeatherActivity.LastMyPlace(sp, null);
        // With no stored place, every weather view keeps its layout default and
        // mForecastListByListStr stays null.
        if (myPlace != null) {
            remoteViews.setTextViewText(R.id.location_tv, myPlace.getLocality());
            // image and forecastImage come from the same call and are indexed the same way:
            // current conditions by the place's icon code, forecast days by each day's clamped
            // code.
            int[] image = WeatherData.getImageForForecast();
            int imageId = myPlace.getIconCode();
            int[] forecastImage = WeatherData.getImageForForecast();

            // Kept in a field so the forecast entries outlive this call; here they only feed the
            // lists built below.
            mForecastListByListStr = myPlace.getForecastListByListStr();

            ArrayList<String> mHighStr = new ArrayList();
            ArrayList<String> mLowStr = new ArrayList();
            ArrayList<String> mDescriptionStr = new ArrayList();
            ArrayList<Integer> mCodeStr = new ArrayList<>();

            // Takes at most the first six forecast entries. With three entries, each list gets
            // three items; with none, or a null list, the lists stay empty.
            if (mForecastListByListStr != null) {
                for (int i = 0; i < 6; i++) {
                    if (i < mForecastListByListStr.size()) {
                        mHighStr.add(WidgetWeatherActivity.unitConvert(mForecastListByListStr.get(i).high));
                        mLowStr.add(WidgetWeatherActivity.unitConvert(mForecastListByListStr.get(i).low));
                        // Clamps the code to at most 48 and turns an empty code into 0, so "52"
                        // gives 48 and "" gives 0. A non-numeric code throws
                        // NumberFormatException, and a negative one passes through unchanged.
                        mCodeStr.add(Math.min(48, TextUtils.isEmpty(mForecastListByListStr.get(i).code) ? 0 : Integer.parseInt(mForecastListByListStr.get(i).code)));
                        mDescriptionStr.add(mForecastListByListStr.get(i).description);
                    }
                }
            }
            // The raw string, units included, is what sets 1, 3, 5, 7, 9 and 10 show. It must not
            // be null, because the filter on the next line calls a method on it.
            String temperature = myPlace.getTemperature();
            // Keeps digits, minus sign and decimal point, so "-2.5°C" becomes "-2.5". A string
            // with none of them becomes empty.
            String temp = temperature.replaceAll("[^0-9.\\-]", "");
            // A code below zero or past the end of image leaves today_iv_1 with its layout image.
            // For example, code 10 with a 48-entry array is used, and code -1 is skipped.
            if((imageId >= 0) && ((imageId < image.length))){
                remoteViews.setImageViewResource(R.id.today_iv_1, image[imageId]);
                // Set 4 repeats today's icon in the first slot of its seven-day strip, and the six
                // forecast codes fill slots 2 to 7 below.
                if (widgetSetId == 4) {
                    remoteViews.setImageViewResource(R.id.days_iv_1, image[imageId]);
                }
                // Set 3 shows today's icon a second time, from another image array, using the same
                // index.
                if (widgetSetId == 3) {
                    int[] vivoImageResArray = WeatherData.getVivoImageForForecast();
                    remoteViews.setImageViewResource(R.id.today_iv, vivoImageResArray[imageId]);
                }
            }
            // Written for every set. The branch below then overwrites it with the bare number for
            // sets 2, 4, 6 and 8, so "-2.5°C" stays for set 5 but becomes "-2.5" for set 6.
            remoteViews.setTextViewText(R.id.temperature_tv, temperature);
            // Tracing the cases: set 4 and set 8 take the inner branches, sets 2 and 6 take the
            // final else, and sets 1, 3, 5, 7, 9 and 10 enter this block but match neither inner
            // branch, so they keep the raw text.
            if (widgetSetId != 2 && widgetSetId != 6) {
                if(widgetSetId == 4){
                    remoteViews.setTextViewText(R.id.temperature_tv, temp);
                    // Reads codes 0 to 5, so set 4 needs at least six forecast entries. With five,
                    // get(5) throws IndexOutOfBoundsException, which the constructor's
                    // ParseException catch does not handle.
                    remoteViews.setImageViewResource(R.id.days_iv_2, forecastImage[mCodeStr.get(0)]);
                    remoteViews.setImageViewResource(R.id.days_iv_3, forecastImage[mCodeStr.get(1)]);
                    remoteViews.setImageViewResource(R.id.days_iv_4, forecastImage[mCodeStr.get(2)]);
                    remoteViews.setImageViewResource(R.id.days_iv_5, forecastImage[mCodeStr.get(3)]);
                    remoteViews.setImageViewResource(R.id.days_iv_6, forecastImage[mCodeStr.get(4)]);
                    remoteViews.setImageViewResource(R.id.days_iv_7, forecastImage[mCodeStr.get(5)]);
                    //绘制进度条
                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.widget_wallpaper_jindutiao4_2);
                    /**
                     * 1、需要裁剪的源文件
                     * 2、设置gravity：START,END,TOP,BOTTOM ,CENTER_VERTICAL ，CENTER_HORIZONTAL
                     * 3、设置裁剪的方式:水平方向 HORIZONTAL 垂直方法：VERTICAL
                     */
                    ClipDrawable cd = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
                    /**裁剪的时候change函数回调
                     *0级时，什么也不画，
                     * 10000级时，表示全部画出
                     */
                    int temp2 = (int) Double.parseDouble(temp);

                    // Maps the temperature onto the 0..10000 clip level. For a value t of 0 or
                    // more the level is 100 * t + 5000, so 20 gives 7000 and the bar shows 70% of
                    // its width. Below 0 the level is 100 * (t + 50), so -10 gives 4000. The
                    // parse above throws on an empty string.
                    if (temp2 < 0) {
                        // The (int) cast truncates toward zero, so "-2.5" becomes -2, then 48
                        // after the shift, and the level is 4800.
                        temp2 = temp2 + 50;
                        cd.setLevel(10000 * temp2 / 100);
                    } else {
                        // For "19.9", truncation gives 19 and the level 100 * 19 + 5000 = 6900,
                        // about 69% of the bar's width drawn from the left.
                        cd.setLevel(10000 * temp2 / 100 + 5000);
                    }
                    // A ClipDrawable is not a BitmapDrawable, so drawableToBitmap rasterises it at
                    // the wrapped drawable's intrinsic size with the clip level applied.
                    Bitmap bitmap = drawableToBitmap(cd);
                    remoteViews.setImageViewBitmap(R.id.jindutiao, bitmap);
                }else if(widgetSetId ==8) {
                    remoteViews.setTextViewText(R.id.temperature_tv, temp);
                    // Joins the place's high and low values with a slash as given, without the
                    // unit conversion used for forecast days.
                    remoteViews.setTextViewText(R.id.temperature_max_min, myPlace.getHightT() + "/" + myPlace.getLowT());
                    String desc = myPlace.getWeatherDescription();
                    // Upper-cases only the first character, so "light rain" becomes "Light rain".
                    // An empty description makes substring(0, 1) throw
                    // StringIndexOutOfBoundsException, and a null one throws NullPointerException.
                    remoteViews.setTextViewText(R.id.weather_description, desc.substring(0, 1).toUpperCase() + desc.substring(1));

                }
            }else{
                // Reached only by sets 2 and 6, which show the filtered number in place of the raw
                // string written above.
                remoteViews.setTextViewText(R.id.temperature_tv, temp);
            }
        }
    }

    /**
     * Binds the layout's calendar_grid to a RemoteViews adapter backed by DateService, pushes the
     * views, and then tells the host the grid's data changed so the adapter's items are fetched
     * again.
     */
    private void updateCalendar(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Intent intent = new Intent(context, DateService.class);
        // The extra carries the set number, not the AppWidget id, so DateService can only tell
        // layouts apart by it.
        intent.putExtra("widgetIds", widgetSetId);
        // The type is part of Intent.filterEquals, so a differing value makes this adapter intent
        // differ from earlier ones, and the host treats it as a new adapter. With 1000 possible
        // values, two calls can still draw the same one.
        intent.setType(String.valueOf(new Random().nextInt(1000)));
        remoteViews.setRemoteAdapter(R.id.calendar_grid, intent);
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        // Needed in addition to the push: without it, a host that already has the adapter can keep
        // showing its previous grid items.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.calendar_grid);
    }

    /**
     * Returns the bitmap behind the first hourly entry's icon resource, or null for a null place.
     * It needs a non-empty hour list and a resource that is a bitmap image.
     */
    private Bitmap updateBitmap(YahooWeatherApiHandler.MyPlace myPlace, Context context) {
        if (myPlace != null) {
            int resId = myPlace.getHourDataListStr().get(0).getIcon();
            Drawable dr = ResourcesCompat.getDrawable(context.getResources(), resId, null);
            // mutate() gives this drawable its own state before the cast. A resource that is not a
            // BitmapDrawable, such as a vector, throws ClassCastException here.
            BitmapDrawable bd = (BitmapDrawable) dr.mutate();//从drawable获取BitmapDrawable
            return bd.getBitmap();
        }
        return null;
    }

    /**
     * Applies the per-set bitmaps chosen by the bean's type string. That string is matched on its
     * own, independent of widgetSetType, and the images are loaded from the folder that same
     * string names.
     */
    public void initWidgetCfgBean(){
        if (widgetCfgBean == null || widgetCfgBean.getType() == null) {
            return;
        }
        // Only an exact, case-sensitive match of "WidgetSet1" to "WidgetSet10" does anything. Any
        // other type leaves the views untouched.
        switch (widgetCfgBean.getType()){
            case "WidgetSet1":setupWidgetSet1(remoteViews);break;
            case "WidgetSet2":setupWidgetSet2(remoteViews);break;
            case "WidgetSet3":setupWidgetSet3(remoteViews);break;
            case "WidgetSet4":setupWidgetSet4(remoteViews);break;
            case "WidgetSet5":setupWidgetSet5(remoteViews);break;
            case "WidgetSet6":setupWidgetSet6(remoteViews);break;
            case "WidgetSet7":setupWidgetSet7(remoteViews);break;
            case "WidgetSet8":setupWidgetSet8(remoteViews);break;
            case "WidgetSet9":setupWidgetSet9(remoteViews);break;
            case "WidgetSet10":setupWidgetSet10(remoteViews);break;
        }
    }

    /**
     * Attaches tap targets, then writes the per-set battery views, the date views, time left in
     * the day and in the year, and the RAM readout, and ends with its own push. Views a layout
     * lacks get actions for ids it does not contain.
     */
    private void initView(){

        Intent power = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // All targets use request code 0. The intents built here each differ in action, data, type
        // or category, so PendingIntent keeps them as separate entries rather than reusing one.
        // FLAG_IMMUTABLE stops the receiving host from filling in fields.
        PendingIntent pendPower = PendingIntent.getActivity(context, 0, power, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.widget_power, pendPower);

        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        PendingIntent pendIntentPhone = PendingIntent.getActivity(context, 0, phoneIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.phone, pendIntentPhone);

        Intent contactsIntent = new Intent(Intent.ACTION_VIEW);
        // A view action on the contacts content URI, leaving it to the system to choose the app
        // that opens the people list.
        contactsIntent.setData(Uri.parse("content://contacts/people/"));
        PendingIntent pendIntentContacts = PendingIntent.getActivity(context, 0, contactsIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.contacts, pendIntentContacts);

        Intent messageIntent = new Intent(Intent.ACTION_MAIN);
        // ACTION_MAIN with the mms-sms type selects a messaging app through type matching rather
        // than an explicit component.
        messageIntent.setType("vnd.android-dir/mms-sms");
        PendingIntent pendIntentMessage = PendingIntent.getActivity(context, 0, messageIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.message, pendIntentMessage);

        // Opens a fixed web address in whatever app handles https links.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.baidu.com"));
        PendingIntent pendIntentBrowser = PendingIntent.getActivity(context, 0, browserIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.browser, pendIntentBrowser);

        // The action string is the value of MediaStore.ACTION_IMAGE_CAPTURE, written out
        // literally. No output URI is supplied.
        Intent cameraIntnet = new Intent("android.media.action.IMAGE_CAPTURE");
        PendingIntent pendIntentCamera = PendingIntent.getActivity(context, 0, cameraIntnet, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.camera, pendIntentCamera);

        Intent imageIntent = new Intent(Intent.ACTION_MAIN);
        // CATEGORY_APP_GALLERY with ACTION_MAIN launches the default gallery app, as does
        // CATEGORY_APP_CALENDAR below for calendars.
        imageIntent.addCategory(Intent.CATEGORY_APP_GALLERY);
        PendingIntent pendIntentImage = PendingIntent.getActivity(context, 0, imageIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.photo, pendIntentImage);

        Intent musicIntent = new Intent(Intent.ACTION_VIEW);
        musicIntent.setDataAndType(Uri.parse("content://media/external/audio/media"), "audio/*");
        PendingIntent pendIntentMusic = PendingIntent.getActivity(context, 0, musicIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.music, pendIntentMusic);

        // The clock target is attached only when LiuDigtalClock finds a clock intent. With null,
        // the clock view keeps no tap action from this method.
        Intent alarmIntnet = LiuDigtalClock.getClockIntent(context);
        if (alarmIntnet != null) {
            PendingIntent pendIntentAlarm = PendingIntent.getActivity(context, 0, alarmIntnet, PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.clock, pendIntentAlarm);
        }

        Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        PendingIntent pendIntentSettings = PendingIntent.getActivity(context, 0, settingsIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.settings, pendIntentSettings);

        Intent calendarIntent = new Intent(Intent.ACTION_MAIN);
        calendarIntent.addCategory(Intent.CATEGORY_APP_CALENDAR);
        PendingIntent pendIntentCalendar = PendingIntent.getActivity(context, 0, calendarIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.calendar_iv, pendIntentCalendar);

        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // A geo URI with a fixed query string; the map app receives the literal text after q=.
        mapIntent.setData(Uri.parse("geo:0,0?q=latitude,longitude(label)"));
        PendingIntent pendIntentMap = PendingIntent.getActivity(context, 0, mapIntent, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.map, pendIntentMap);

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last value without keeping any registration, so nothing needs unregistering.
        Intent battery = ContextCompat.registerReceiver(context, null,ifilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        int level = 100;
        int scale = 1;
        int status = BatteryManager.BATTERY_STATUS_NOT_CHARGING;
        // When no sticky intent comes back, the defaults stand in for level, scale and a
        // not-charging status.
        if (battery != null) {
            level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
            scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
            status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        }
        // Guards the division below: a scale of 0 from the broadcast would otherwise throw
        // ArithmeticException.
        if(scale == 0){
            scale = 1;
        }
        // Counts a full battery as charging, as set 7's recomputation below does, so a plugged-in
        // battery at 100% reads "charging".
        boolean isChargin = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        // Integer percent truncated toward zero: level 3 with scale 4 gives 75, and level 67 with
        // scale 100 gives 67.
        int batteryLevel = level * 100 / scale;
        String powerText_1 = batteryLevel + "%";
        String powerText_2 = "Battery " + batteryLevel + "%";
        // The arc's sweep in degrees: 45% gives 162 and 100% gives 360, a full ring.
        int powerInt = batteryLevel * 360 / 100;
        switch (widgetSetId){
            case 1:
                remoteViews.setTextViewText(R.id.power_tv, powerText_1);
                // Centre (56, 56) with radius 48 fills the 112-pixel bitmap drawArc creates.
                // Starting at -90 puts the start at the top, since Canvas measures 0 degrees from
                // the right and sweeps clockwise.
                Bitmap bitmap= drawArc(56, 56, 48, 14, -90, powerInt,"#67DDC3");
                remoteViews.setImageViewBitmap(R.id.iv_arc6, bitmap);
                break;
            case 3:
                remoteViews.setTextViewText(R.id.power_tv, powerText_1);
                // Set 3 has four bars, hidden from battery_1 inward as the level drops: 76-79
                // hides one, 51-75 two, 26-50 three, 25 or less all four. Exactly 80 matches no
                // branch, so 80 to 100 shows all four.
                if (batteryLevel > 75 && batteryLevel < 80) {
                    remoteViews.setViewVisibility(R.id.battery_1, View.INVISIBLE);
                }else if (batteryLevel <= 75 && batteryLevel > 50) {
                    remoteViews.setViewVisibility(R.id.battery_1, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.battery_2, View.INVISIBLE);
                }else if (batteryLevel <= 50 && batteryLevel > 25) {
                    remoteViews.setViewVisibility(R.id.battery_1, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.battery_2, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.battery_3, View.INVISIBLE);
                }else if (batteryLevel <= 25) {
                    remoteViews.setViewVisibility(R.id.battery_1, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.battery_2, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.battery_3, View.INVISIBLE);
                    remoteViews.setViewVisibility(R.id.battery_4, View.INVISIBLE);
                }
                break;
            case 5:
                remoteViews.setTextViewText(R.id.power_tv, powerText_2);
                // Set 5 hides views from maoqiu10 downward in ten-point bands. 96 or more hides
                // none, 90 hides maoqiu10, and 40 hides maoqiu10 to maoqiu5, six views. Hidden
                // views use GONE, so they also give up their layout space.
                if (batteryLevel > 95) {

                } else if (batteryLevel > 85) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                } else if (batteryLevel > 75) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                } else if (batteryLevel > 65) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu8, View.GONE);
                } else if (batteryLevel > 55) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu8, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu7, View.GONE);
                } else if (batteryLevel > 45) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu8, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu7, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu6, View.GONE);
                } else if (batteryLevel > 35) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu8, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu7, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu6, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu5, View.GONE);
                } else if (batteryLevel > 25) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu8, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu7, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu6, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu5, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu4, View.GONE);
                } else if (batteryLevel > 15) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu8, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu7, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu6, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu5, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu4, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu3, View.GONE);
                } else if (batteryLevel > 5) {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu8, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu7, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu6, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu5, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu4, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu3, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu2, View.GONE);
                } else {
                    remoteViews.setViewVisibility(R.id.maoqiu10, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu9, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu8, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu7, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu6, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu5, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu4, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu3, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu2, View.GONE);
                    remoteViews.setViewVisibility(R.id.maoqiu1, View.GONE);
                    // Only the lowest band, 5% or less, hides all ten and shows low_power, so any
                    // level above 5 leaves low_power as the layout sets it.
                    remoteViews.setViewVisibility(R.id.low_power, View.VISIBLE);
                }
                break;
            case 6:
                // Set 6 sets the battery_1 image on one to five slots in twenty-point bands: 81-99
                // one slot, 61-80 two, 41-60 three, 21-40 four. Exactly 100 changes none, and 20
                // or less falls to the final else, which sets all five.
                if (batteryLevel > 80 && batteryLevel < 100) {
                    remoteViews.setImageViewResource(R.id.battery_1, R.drawable.battery_1);
                } else if (batteryLevel <= 80 && batteryLevel > 60) {
                    remoteViews.setImageViewResource(R.id.battery_1,R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_2,R.drawable.battery_1);
                } else if (batteryLevel <= 60 && batteryLevel > 40) {
                    remoteViews.setImageViewResource(R.id.battery_1,R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_2,R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_3,R.drawable.battery_1);
                } else if (batteryLevel <= 40 && batteryLevel > 20) {
                    remoteViews.setImageViewResource(R.id.battery_1, R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_2, R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_3, R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_4, R.drawable.battery_1);
                } else if (batteryLevel == 100) {
                } else {
                    remoteViews.setImageViewResource(R.id.battery_1, R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_2, R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_3, R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_4, R.drawable.battery_1);
                    remoteViews.setImageViewResource(R.id.battery_5, R.drawable.battery_1);
                }
                remoteViews.setTextViewText(R.id.power_tv, powerText_1);
                break;
            case 7:
                // Same sweep as powerInt, recomputed here: 80% gives 288 degrees of the arc on the
                // 112-pixel bitmap.
                int batteryLevel7 = batteryLevel * 360 / 100;
                bitmap = drawArc(56, 56, 48, 10, -90, batteryLevel7, "#FFC645");
                remoteViews.setImageViewBitmap(R.id.power_arc, bitmap);
                remoteViews.setTextViewText(R.id.power_tv, powerText_1);

                // Gives the same value as the flag computed before the switch, since status has
                // not changed since then.
                isChargin = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
                if (isChargin) {
                    remoteViews.setTextViewText(R.id.power_status, "charging");
                } else {
                    remoteViews.setTextViewText(R.id.power_status, "not charging");
                }
                break;
            case 8:
                remoteViews.setTextViewText(R.id.power_tv, powerText_1);
                // Set 8 swaps battery8_10 downward to the battery8_0 image, using the same
                // ten-point bands as set 5: 96 or more changes none, 50 changes five, and 5 or
                // less changes all ten.
                if (batteryLevel > 95) {

                } else if (batteryLevel > 85) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryLevel > 75) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryLevel > 65) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_8, R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryLevel > 55) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_8, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_7, R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryLevel > 45) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_8, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_7, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_6, R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryLevel > 35) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_8, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_7, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_6, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_5, R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryLevel > 25) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_8, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_7, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_6, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_5, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_4, R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryLevel > 15) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_8, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_7, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_6, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_5, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_4, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_3, R.drawable.widget_wallpaper_battery8_0);
                } else if (batteryLevel > 5) {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_8, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_7, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_6, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_5, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_4, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_3, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_2, R.drawable.widget_wallpaper_battery8_0);
                } else {
                    remoteViews.setImageViewResource(R.id.battery8_10, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_9, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_8, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_7, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_6, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_5, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_4, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_3, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_2, R.drawable.widget_wallpaper_battery8_0);
                    remoteViews.setImageViewResource(R.id.battery8_1, R.drawable.widget_wallpaper_battery8_0);
                }
                break;
            case 9:
                remoteViews.setTextViewText(R.id.power_tv, powerText_1);
                break;
            case 10:
                Bitmap starResource;
                // With a null bean, images are looked up under the "WidgetSet10" name. With a
                // bean, its type string is used, as in initWidgetCfgBean.
                String type10 = "WidgetSet10";
                if (widgetCfgBean != null) {
                    type10 = widgetCfgBean.getType();
                }
                // Four images by quartile: 75 or more picks _1, 50-74 _2, 25-49 _3, and below 25
                // _4. If the lookup returns null, battery_10_iv keeps what setupWidgetSet10 or the
                // layout gave it.
                if (batteryLevel >= 75) {
                    starResource = WidgetSetView.getBitmapFromRes(context,type10, "widget_wallpaper_battery10_1.png");
                }else if (batteryLevel >= 50) {
                    starResource = WidgetSetView.getBitmapFromRes(context,type10, "widget_wallpaper_battery10_2.png");
                }else if (batteryLevel >= 25) {
                    starResource = WidgetSetView.getBitmapFromRes(context,type10, "widget_wallpaper_battery10_3.png");
                }else {
                    starResource = WidgetSetView.getBitmapFromRes(context,type10, "widget_wallpaper_battery10_4.png");
                }
                if (starResource != null) {
                    remoteViews.setImageViewBitmap(R.id.battery_10_iv, starResource);
                }
                break;
        }

        // One Calendar in the default time zone serves the date texts, the day countdown and the
        // time left today. Set 1 moves its date, but hour and minute are read later and day moves
        // leave them unchanged.
        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DAY_OF_YEAR);
        // Days left in the year after today: the last day gives 0, and the first day gives 364, or
        // 365 in a leap year.
        int remain_days = calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - date;
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar.MONTH is zero-based, hence the +1. Month index 2 and day 5 give "3.5", "3-5",
        // "3  /  5" and "3/5" for the short forms, and the full form adds the year in front.
        String dateStr0 = year + "/" + (month + 1) + "/" + day;
        String dateStr1 = (month + 1) + "." + day;
        String dateStr2 = (month + 1) + "-" + day;
        String dateStr3 = (month + 1) + "  /  " + day;
        String dateStr4 = (month + 1) + "/" + day;
        String[] month1 = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        String[] week1 = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
        switch (widgetSetId) {
            case 1:
                remoteViews.setTextViewText(R.id.date_tv, dateStr1);
                // DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, so week - 1 indexes week1. A
                // value of 4 gives "Wed.", and month index 2 gives "Mar.".
                remoteViews.setTextViewText(R.id.week_tv, week1[week - 1].substring(0,3) + ".");
                remoteViews.setTextViewText(R.id.month_tv, month1[month].substring(0,3) + ".");
                remoteViews.setTextViewText(R.id.day_tv, String.valueOf(day));
                // Reads today's day of month, then moves forward one day at a time to read
                // tomorrow and the day after. Each add rolls over month ends, so the 31st is
                // followed by 1.
                int textViewDate = calendar.get(Calendar.DATE);
                calendar.add(Calendar.DATE, 1);
                int textViewDate2 = calendar.get(Calendar.DATE);
                calendar.add(Calendar.DATE, 1);
                int textViewDate1 = calendar.get(Calendar.DATE);
                // Two days back returns to today, and the following moves land on yesterday and
                // then two days ago, where the weekday loop below starts.
                calendar.add(Calendar.DATE, -2);
                calendar.add(Calendar.DATE, -1);
                int textViewDate_1 = calendar.get(Calendar.DATE);
                calendar.add(Calendar.DATE, -1);
                int textViewDate_2 = calendar.get(Calendar.DATE);

                // weekdays from two days ago to two days ahead
                int textViewWeekday_2 = calendar.get(Calendar.DAY_OF_WEEK);
                // Adding to DAY_OF_WEEK moves the date by whole days, like DATE, so each step is
                // the next calendar day. After the loop the calendar sits two days after today.
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                int textViewWeekday_1 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                int textViewWeekday = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                int textViewWeekday1 = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.add(Calendar.DAY_OF_WEEK, 1);
                int textViewWeekday2 = calendar.get(Calendar.DAY_OF_WEEK);
                // The five slots run oldest to newest, from two days ago in textView1 to two days
                // ahead in textView5, matching the weekday labels set below.
                remoteViews.setTextViewText(R.id.textView1_day, String.valueOf(textViewDate_2));
                remoteViews.setTextViewText(R.id.textView2_day, String.valueOf(textViewDate_1));
                remoteViews.setTextViewText(R.id.textView3_day, String.valueOf(textViewDate));
                remoteViews.setTextViewText(R.id.textView4_day, String.valueOf(textViewDate2));
                remoteViews.setTextViewText(R.id.textView5_day, String.valueOf(textViewDate1));
                remoteViews.setTextViewText(R.id.textView1_week, week1[textViewWeekday_2 - 1].substring(0, 3));
                remoteViews.setTextViewText(R.id.textView2_week, week1[textViewWeekday_1 - 1].substring(0, 3));
                remoteViews.setTextViewText(R.id.textView3_week, week1[textViewWeekday - 1].substring(0, 3));
                remoteViews.setTextViewText(R.id.textView4_week, week1[textViewWeekday1 - 1].substring(0, 3));
                remoteViews.setTextViewText(R.id.textView5_week, week1[textViewWeekday2 - 1].substring(0, 3));
                break;
            // No break here, so set 2 falls into set 4's branch and also gets the seven weekday
            // initials. Its date_tv is then written again with the same string.
            case 2:
                remoteViews.setTextViewText(R.id.date_tv, dateStr0);
            case 4:
                // The seven initials start at today's weekday and run forward a week, so a
                // Wednesday, week 4, gives W T F S S M T.
                switch (week) {
                    case 1:
                        remoteViews.setTextViewText(R.id.wk1, "S");
                        remoteViews.setTextViewText(R.id.wk2, "M");
                        remoteViews.setTextViewText(R.id.wk3, "T");
                        remoteViews.setTextViewText(R.id.wk4, "W");
                        remoteViews.setTextViewText(R.id.wk5, "T");
                        remoteViews.setTextViewText(R.id.wk6, "F");
                        remoteViews.setTextViewText(R.id.wk7, "S");
                        break;
                    case 2:
                        remoteViews.setTextViewText(R.id.wk1, "M");
                        remoteViews.setTextViewText(R.id.wk2, "T");
                        remoteViews.setTextViewText(R.id.wk3, "W");
                        remoteViews.setTextViewText(R.id.wk4, "T");
                        remoteViews.setTextViewText(R.id.wk5, "F");
                        remoteViews.setTextViewText(R.id.wk6, "S");
                        remoteViews.setTextViewText(R.id.wk7, "S");
                        break;
                    case 3:
                        remoteViews.setTextViewText(R.id.wk1, "T");
                        remoteViews.setTextViewText(R.id.wk2, "W");
                        remoteViews.setTextViewText(R.id.wk3, "T");
                        remoteViews.setTextViewText(R.id.wk4, "F");
                        remoteViews.setTextViewText(R.id.wk5, "S");
                        remoteViews.setTextViewText(R.id.wk6, "S");
                        remoteViews.setTextViewText(R.id.wk7, "M");
                        break;
                    case 4:
                        remoteViews.setTextViewText(R.id.wk1, "W");
                        remoteViews.setTextViewText(R.id.wk2, "T");
                        remoteViews.setTextViewText(R.id.wk3, "F");
                        remoteViews.setTextViewText(R.id.wk4, "S");
                        remoteViews.setTextViewText(R.id.wk5, "S");
                        remoteViews.setTextViewText(R.id.wk6, "M");
                        remoteViews.setTextViewText(R.id.wk7, "T");
                        break;
                    case 5:
                        remoteViews.setTextViewText(R.id.wk1, "T");
                        remoteViews.setTextViewText(R.id.wk2, "F");
                        remoteViews.setTextViewText(R.id.wk3, "S");
                        remoteViews.setTextViewText(R.id.wk4, "S");
                        remoteViews.setTextViewText(R.id.wk5, "M");
                        remoteViews.setTextViewText(R.id.wk6, "T");
                        remoteViews.setTextViewText(R.id.wk7, "W");
                        break;
                    case 6:
                        remoteViews.setTextViewText(R.id.wk1, "F");
                        remoteViews.setTextViewText(R.id.wk2, "S");
                        remoteViews.setTextViewText(R.id.wk3, "S");
                        remoteViews.setTextViewText(R.id.wk4, "M");
                        remoteViews.setTextViewText(R.id.wk5, "T");
                        remoteViews.setTextViewText(R.id.wk6, "W");
                        remoteViews.setTextViewText(R.id.wk7, "T");
                        break;
                    case 7:
                        remoteViews.setTextViewText(R.id.wk1, "S");
                        remoteViews.setTextViewText(R.id.wk2, "S");
                        remoteViews.setTextViewText(R.id.wk3, "M");
                        remoteViews.setTextViewText(R.id.wk4, "T");
                        remoteViews.setTextViewText(R.id.wk5, "W");
                        remoteViews.setTextViewText(R.id.wk6, "T");
                        remoteViews.setTextViewText(R.id.wk7, "F");
                        break;
                }
                // Sets 2 and 4 show the full year/month/day form and the unabbreviated weekday
                // name.
                remoteViews.setTextViewText(R.id.date_tv, dateStr0);
                remoteViews.setTextViewText(R.id.week_tv, week1[week - 1]);
                break;
            case 3:
                remoteViews.setTextViewText(R.id.date_tv, dateStr2);
                remoteViews.setTextViewText(R.id.month_tv, month1[month]);
                remoteViews.setTextViewText(R.id.week_tv, week1[week - 1].substring(0, 3));
                break;
            case 5:
                remoteViews.setTextViewText(R.id.date_tv, dateStr1);
                remoteViews.setTextViewText(R.id.week_tv, week1[week - 1]);
                break;
            case 6:
            case 7:
                remoteViews.setTextViewText(R.id.date_tv, dateStr0);
                remoteViews.setTextViewText(R.id.week_tv, week1[week - 1]);
                break;
            case 8:
                remoteViews.setTextViewText(R.id.date_tv, dateStr0);
                remoteViews.setTextViewText(R.id.month_tv, month1[month]);
                remoteViews.setTextViewText(R.id.week_tv, week1[week - 1].substring(0, 3));
                remoteViews.setTextViewText(R.id.day_tv, String.valueOf(day));
                break;
            case 9:
                remoteViews.setTextViewText(R.id.date_tv, dateStr3);
                remoteViews.setTextViewText(R.id.week_tv, week1[week - 1].substring(0, 3));
                break;
            case 10:
                remoteViews.setTextViewText(R.id.date_tv, dateStr4);
                remoteViews.setTextViewText(R.id.date_tv2, dateStr0);
                remoteViews.setTextViewText(R.id.week_tv, week1[week - 1].substring(0, 3));
                break;
            default:
                break;
        }

        // Hour of day in 24-hour form, so 14:30 reads as 14 and 30.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int onDayHour = 60 * 24;
        int curMinTime = hour * 60 + minute;
        // Minutes left until midnight: at 14:30, 870 minutes have passed and 570 remain. At 00:00
        // the full 1440 remain, so remain_hour runs from 0 to 24.
        int remain = onDayHour - curMinTime;
        int remain_hour = remain / 60;
        int remain_minute = remain % 60;

        // Splits the day count into digits, so 123 gives 1, 2 and 3, and 7 gives 0, 0 and 7.
        // Counts never exceed three digits because a year has at most 366 days.
        int hundreds = remain_days / 100;
        int tens = remain_days / 10 % 10;
        int units = remain_days % 10;
        if (widgetSetId == 3) {
            remoteViews.setTextViewText(R.id.NewYear_1, String.valueOf(hundreds));
            remoteViews.setTextViewText(R.id.NewYear_2, String.valueOf(tens));
            remoteViews.setTextViewText(R.id.NewYear_3, String.valueOf(units));
        } else if (widgetSetId == 4 || widgetSetId == 10) {
            remoteViews.setTextViewText(R.id.remain_days_tv, String.valueOf(remain_days));
        }
        // 570 minutes give "9h 30m". Every set receives this text, and set 1 replaces it below
        // with the hours alone.
        String times = remain_hour + "h " + remain_minute + "m";
        String nexthour = remain_hour + "h ";
        remoteViews.setTextViewText(R.id.remain_times_tv, times);
        if (widgetSetId == 1) {
            // The greeting follows hours left, not hours passed: up to 06:00 leaves 18 or more,
            // "Good Night". 08:00 leaves 16, "Good Morning"; 14:00 leaves 10, "Good Afternoon";
            // 20:00 leaves 4, "Good Evening".
            if (remain_hour >= 18) {
                remoteViews.setTextViewText(R.id.time_description, "Good Night");
            } else if (remain_hour >= 12 && remain_hour < 18) {
                remoteViews.setTextViewText(R.id.time_description, "Good Morning");
            } else if (remain_hour >= 6 && remain_hour < 12) {
                remoteViews.setTextViewText(R.id.time_description, "Good Afternoon");
            } else if (remain_hour >= 0 && remain_hour < 6) {
                remoteViews.setTextViewText(R.id.time_description, "Good Evening");
            }
            remoteViews.setTextViewText(R.id.remain_times_tv, nexthour);
        } else if (widgetSetId == 9) {
            remoteViews.setTextViewText(R.id.remain_hour_tv, String.valueOf(remain_hour));
            // The "##" pattern prints no leading zero, so 5 minutes show as "5" and 45 as "45".
            DecimalFormat df = new DecimalFormat("##");
            df.format(remain_minute);
            remoteViews.setTextViewText(R.id.remain_minute_tv, df.format(remain_minute));
        }
        //绘制进度条
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.widget_wallpaper1_4);
        /**
         * 1、需要裁剪的源文件
         * 2、设置gravity：START,END,TOP,BOTTOM ,CENTER_VERTICAL ，CENTER_HORIZONTAL
         * 3、设置裁剪的方式:水平方向 HORIZONTAL 垂直方法：VERTICAL
         */
        ClipDrawable cd = new ClipDrawable(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        /**裁剪的时候change函数回调
         *0级时，什么也不画，
         * 10000级时，表示全部画出
         */
        cd.setLevel(10000 * remain_hour / 24);
        // The level set just above is 10000 * remain_hour / 24, so 9 hours left gives 3750 and
        // draws 37.5% of the bar from the left, while 24 hours gives the full bar.
        Bitmap bitmap = drawableToBitmap(cd);
        remoteViews.setImageViewBitmap(R.id.jindutiao_time, bitmap);

        // When no ActivityManager is returned, memoryInfo keeps its zero fields, so both totals
        // come out as 0 and the level below falls to its zero branch.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        // Both values are in bytes. The three divisions by 1024 below give binary gigabytes.
        long totalMemory = memoryInfo.totalMem;
        long availMemory = memoryInfo.availMem;
        // memory in tenths of a gigabyte
        double total = (double) totalMemory / 1024 / 1024 / 1024 * 10;
        Math.round(total);
        // A value of 2,500,000,000 bytes is about 2.33 GB, or 23.3 tenths, which rounds to 23.
        double avail = (double) availMemory / 1024 / 1024 / 1024 * 10;

        // Rounded tenths divided by 10 give one decimal for display, such as "2.3". Every set gets
        // this text in RAM, and set 1 overwrites it below.
        String availMemoryText = String.valueOf(Math.round(avail) / 10.0);
        int availMemoryInGB = (int) (Math.round(avail) / 10.0);
        // The int casts drop the decimal: 23 tenths give 2, and 6,000,000,000 bytes, about 55.9
        // tenths, round to 56 and give 5.
        int totalMemoryInGB = (int) (Math.round(total) / 10.0);
        remoteViews.setTextViewText(R.id.RAM, availMemoryText);


        if (widgetSetId == 1) {
            // Set 1 shows whole gigabytes as available over total, for example "2G/5G".
            remoteViews.setTextViewText(R.id.RAM, availMemoryInGB + "G/" + totalMemoryInGB + "G");
        }
        Drawable drawable6 = ContextCompat.getDrawable(context, R.drawable.widget_wallpaper1_6);
        // Clipped vertically from the bottom, so the drawn part grows upward with the level.
        ClipDrawable cd6 = new ClipDrawable(drawable6, Gravity.BOTTOM, ClipDrawable.VERTICAL);
        // Uses the truncated whole-gigabyte values, so 2 of 5 gives 4000, 40% of the image's
        // height. A total of 0 gives level 0 instead of dividing by zero.
        cd6.setLevel(totalMemoryInGB == 0 ? 0 : 10000 * availMemoryInGB / totalMemoryInGB);
        Bitmap bitmap6 = drawableToBitmap(cd6);
        remoteViews.setImageViewBitmap(R.id.iv_RAM, bitmap6);

        // Pushes everything written so far. The constructor pushes again after the calendar step,
        // so this push can show the views before the adapter is bound.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);

    }

    /**
     * Returns a BitmapDrawable's own bitmap unchanged. Any other drawable is drawn into a new ARGB
     * bitmap, which is how the ClipDrawables get their clip level applied as pixels RemoteViews
     * can carry.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The drawable needs a positive intrinsic width and height. Drawables that report -1, such
        // as plain colours, make createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before draw, because a ClipDrawable computes its visible part
        // from its bounds and level at draw time.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws one stroked arc on a new transparent 112 by 112 bitmap. x, y and radius give the
     * circle in pixels, angles are in degrees with 0 at three o'clock, and colorStr must be a
     * format Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private static Bitmap drawArc(float x, float y, float radius, float strokeWidth, float startAngle, float sweepAngle, String colorStr){
        // The size is fixed whatever the arguments, so circles centred at (56, 56) with radius 48
        // leave room for the stroke: width 14 spans 1 to 111 pixels and width 10 spans 3 to 109.
        Bitmap bitmap = Bitmap.createBitmap(112,112, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //画笔
        Paint paint = new Paint();
        //去锯齿
        paint.setAntiAlias(true);
        //设置画笔颜色
        paint.setColor(Color.parseColor(colorStr));
        //设置画笔风格为空心
        paint.setStyle(Paint.Style.STROKE);
        //设置线宽
        paint.setStrokeWidth(strokeWidth);

        // The oval's bounding square, which gives a circle because both sides come from the same
        // radius.
        RectF rectF = new RectF(x - radius, y - radius, x + radius, y + radius);

        // useCenter is false, so only the stroke along the curve is drawn, with no lines back to
        // the centre. A sweep of 0 draws nothing, and 360 draws a full ring.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
        return bitmap;
    }

    /**
     * Each setup method loads images from the folder named by the bean's type and sets only those
     * found, so a missing file leaves the layout's own image. They are only reached through
     * initWidgetCfgBean, after the bean and its type were checked for null.
     */
    private void setupWidgetSet1(RemoteViews remoteViews) {
        // Set 1's images cover its app shortcuts, the weather_select background and six fengche
        // frames, one per view fengche_0 to fengche_5.
        Bitmap bp = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_camera_1.png");
        if (bp != null) {
            remoteViews.setImageViewBitmap(R.id.camera, bp);
        }

        Bitmap bp_map = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_map_1.png");
        if (bp_map != null) {
            remoteViews.setImageViewBitmap(R.id.map, bp_map);
        }
        Bitmap bp_set = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_settings_1.png");
        if (bp_set != null) {
            remoteViews.setImageViewBitmap(R.id.settings, bp_set);
        }

        Bitmap bp_photo = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_photo_1.png");
        if (bp_photo != null) {
            remoteViews.setImageViewBitmap(R.id.photo, bp_photo);
        }
        Bitmap bp_music = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_music_1.png");
        if (bp_music != null) {
            remoteViews.setImageViewBitmap(R.id.music, bp_music);
        }

        Bitmap bp_quan = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper1_8.png");
        if (bp_quan != null) {
            remoteViews.setImageViewBitmap(R.id.weather_select, bp_quan);
        }

        Bitmap bitmap0 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "fengche_0.png");
        if (bitmap0 != null) {
            remoteViews.setImageViewBitmap(R.id.fengche_0, bitmap0);
        }

        Bitmap bitmap1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "fengche_15.png");
        if (bitmap1 != null) {
            remoteViews.setImageViewBitmap(R.id.fengche_1, bitmap1);
        }
        Bitmap bitmap2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "fengche_30.png");
        if (bitmap2 != null) {
            remoteViews.setImageViewBitmap(R.id.fengche_2, bitmap2);
        }
        Bitmap bitmap3 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "fengche_45.png");
        if (bitmap3 != null) {
            remoteViews.setImageViewBitmap(R.id.fengche_3, bitmap3);
        }
        Bitmap bitmap4 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "fengche_60.png");
        if (bitmap4 != null) {
            remoteViews.setImageViewBitmap(R.id.fengche_4, bitmap4);
        }

        Bitmap bitmap5 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "fengche_75.png");
        if (bitmap5 != null) {
            remoteViews.setImageViewBitmap(R.id.fengche_5, bitmap5);
        }
    }

    /**
     * Set 2 re-skins its clock, three paopao views, the weather and location images, three
     * shortcuts and the calendar icon.
     */
    private void setupWidgetSet2(RemoteViews remoteViews) {
        Bitmap bp2_ = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_2.png");
        if (bp2_ != null) {
            remoteViews.setImageViewBitmap(R.id.clock, bp2_);
        }
        Bitmap bp2_0 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "paopao1.png");
        if (bp2_0 != null) {
            remoteViews.setImageViewBitmap(R.id.paopao_1, bp2_0);
        }
        Bitmap bp2_1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "paopao2.png");
        if (bp2_1 != null) {
            remoteViews.setImageViewBitmap(R.id.paopao_2, bp2_1);
        }
        Bitmap bp2_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "paopao3.png");
        if (bp2_2 != null) {
            remoteViews.setImageViewBitmap(R.id.paopao_3, bp2_2);
        }
        Bitmap bp2_builder1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper2_2.png");
        if (bp2_builder1 != null) {
            remoteViews.setImageViewBitmap(R.id.weather_select, bp2_builder1);
        }
        Bitmap bp2_2builder1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_location_photo_2.png");
        if (bp2_2builder1 != null) {
            remoteViews.setImageViewBitmap(R.id.location_iv, bp2_2builder1);
        }

        // Replaces the weather icon updateWeather set in today_iv_1 whenever this image is found,
        // because this step runs later on the same views. Sets 4, 6 and 8 do the same.
        Bitmap bp2_3builder1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_cloud_test.png");
        if (bp2_3builder1 != null) {
            remoteViews.setImageViewBitmap(R.id.today_iv_1, bp2_3builder1);
        }

        Bitmap bp2_4builder1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_messages_2.png");
        if (bp2_4builder1 != null) {
            remoteViews.setImageViewBitmap(R.id.message, bp2_4builder1);
        }

        Bitmap bp2_5builder1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_settings_2.png");
        if (bp2_5builder1 != null) {
            remoteViews.setImageViewBitmap(R.id.settings, bp2_5builder1);
        }

        Bitmap bp2_6builder1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_photo_2.png");
        if (bp2_6builder1 != null) {
            remoteViews.setImageViewBitmap(R.id.photo, bp2_6builder1);
        }
        Bitmap calendar_iv = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper2_1.png");
        if (calendar_iv != null) {
            remoteViews.setImageViewBitmap(R.id.calendar_iv, calendar_iv);
        }
    }

    /**
     * Set 3 re-skins its weather, clock and battery backgrounds, four shortcuts, the year
     * countdown images and the calendar icon.
     */
    private void setupWidgetSet3(RemoteViews remoteViews) {
        Bitmap bp3_0 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper3_1.png");
        if (bp3_0 != null) {
            remoteViews.setImageViewBitmap(R.id.weather_select, bp3_0);
        }
        Bitmap bp3_1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_3.png");
        if (bp3_1 != null) {
            remoteViews.setImageViewBitmap(R.id.widget_text_clock_bg, bp3_1);
        }
        Bitmap bp3_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper3_2.png");
        if (bp3_2 != null) {
            remoteViews.setImageViewBitmap(R.id.widget_set_battery_power_bg, bp3_2);
        }
        Bitmap bp3_3 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_battery_3.png");
        // One bitmap serves all four bars. initView, which runs afterwards, hides some of them by
        // battery level rather than changing their images.
        if (bp3_3 != null) {
            remoteViews.setImageViewBitmap(R.id.battery_1, bp3_3);
            remoteViews.setImageViewBitmap(R.id.battery_2, bp3_3);
            remoteViews.setImageViewBitmap(R.id.battery_3, bp3_3);
            remoteViews.setImageViewBitmap(R.id.battery_4, bp3_3);
        }
        Bitmap bp3_4 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_battery_3_1.png");
        if (bp3_4 != null) {
            remoteViews.setImageViewBitmap(R.id.power, bp3_4);
        }
        Bitmap bp3_5 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_phone_3.png");
        if (bp3_5 != null) {
            remoteViews.setImageViewBitmap(R.id.phone, bp3_5);
        }

        Bitmap bp3_6 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_browser_3.png");
        if (bp3_6 != null) {
            remoteViews.setImageViewBitmap(R.id.browser, bp3_6);
        }
        Bitmap bp3_7 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_camera_3.png");
        if (bp3_7 != null) {
            remoteViews.setImageViewBitmap(R.id.camera, bp3_7);
        }
        Bitmap bp3_8 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_photo_3.png");
        if (bp3_8 != null) {
            remoteViews.setImageViewBitmap(R.id.photo, bp3_8);
        }

        Bitmap bp3_spring = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper3_3.png");
        if (bp3_spring != null) {
            remoteViews.setImageViewBitmap(R.id.next_year_bg, bp3_spring);
        }
        Bitmap bp3_hearts = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_next_year_3.png");
        if (bp3_hearts != null) {
            remoteViews.setImageViewBitmap(R.id.next_year, bp3_hearts);
        }
        Bitmap calendar_iv = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper3_4.png");
        if (calendar_iv != null) {
            remoteViews.setImageViewBitmap(R.id.calendar_iv, calendar_iv);
        }
    }

    /**
     * Set 4 re-skins only its weather background, clock, location image, today icon and calendar
     * icon; its forecast strip and temperature bar stay as updateWeather drew them.
     */
    private void setupWidgetSet4(RemoteViews remoteViews) {
        Bitmap bp4_0 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_weather_bg_4.png");
        if (bp4_0 != null) {
            remoteViews.setImageViewBitmap(R.id.weather_select, bp4_0);
        }
        Bitmap bp4_1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_4.png");
        if (bp4_1 != null) {
            remoteViews.setImageViewBitmap(R.id.clock, bp4_1);
        }
        Bitmap bp4_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_location_photo_4.png");
        if (bp4_2 != null) {
            remoteViews.setImageViewBitmap(R.id.location, bp4_2);
        }
        Bitmap bp4_21 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_cloud_test.png");
        if (bp4_21 != null) {
            remoteViews.setImageViewBitmap(R.id.today_iv_1, bp4_21);
        }
        Bitmap bp4_camera = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_calendar_bg_4.png");
        if (bp4_camera != null) {
            remoteViews.setImageViewBitmap(R.id.calendar_iv, bp4_camera);
        }
    }

    /**
     * Set 5 also pushes its views three times from inside this method, so the host can receive a
     * partly built widget before initView and the constructor's later pushes complete it.
     */
    private void setupWidgetSet5(RemoteViews remoteViews) {
        Bitmap bp5_0 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper5_1.png");
        if (bp5_0 != null) {
            remoteViews.setImageViewBitmap(R.id.clock_bg, bp5_0);
        }

        Bitmap bp5_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_messages_5.png");
        if (bp5_2 != null) {
            remoteViews.setImageViewBitmap(R.id.message, bp5_2);
        }
        Bitmap bp5_3 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_settings_5.png");
        if (bp5_3 != null) {
            remoteViews.setImageViewBitmap(R.id.settings, bp5_3);
        }
        Bitmap bp5_41 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_photo_5.png");
        if (bp5_41 != null) {
            remoteViews.setImageViewBitmap(R.id.photo, bp5_41);
        }
        Bitmap bp5_camera_ = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_calendar_5.png");
        if (bp5_camera_ != null) {
            remoteViews.setImageViewBitmap(R.id.calendar_iv, bp5_camera_);
        }
        Bitmap widget_wallpaper5_3 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper5_3.png");
        if (widget_wallpaper5_3 != null) {
            remoteViews.setImageViewBitmap(R.id.music, widget_wallpaper5_3);
        }

        Bitmap widget_wallpaper5_3_l = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_music_5.png");
        if (widget_wallpaper5_3_l != null) {
            remoteViews.setImageViewBitmap(R.id.music_1, widget_wallpaper5_3_l);
        }

        // Set 5's teacup and rabbit frames go into the main views, so they travel in the
        // constructor's final update together with everything else.
        Bitmap bp5_teacup_1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup1.png");
        if (bp5_teacup_1 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_1, bp5_teacup_1);
        }
        Bitmap bp5_teacup_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup2.png");
        if (bp5_teacup_2 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_2, bp5_teacup_2);
        }
        Bitmap bp5_teacup_3 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup3.png");
        if (bp5_teacup_3 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_3, bp5_teacup_3);
        }
        Bitmap bp5_teacup_4 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup4.png");
        if (bp5_teacup_4 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_4, bp5_teacup_4);
        }
        Bitmap bp5_teacup_5 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup5.png");
        if (bp5_teacup_5 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_5, bp5_teacup_5);
        }
        Bitmap bp5_teacup_6 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup6.png");
        if (bp5_teacup_6 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_6, bp5_teacup_6);
        }
        Bitmap bp5_teacup_7 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup7.png");
        if (bp5_teacup_7 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_7, bp5_teacup_7);
        }
        Bitmap bp5_teacup_8 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup8.png");
        if (bp5_teacup_8 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_8, bp5_teacup_8);
        }
        Bitmap bp5_teacup_9 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup9.png");
        if (bp5_teacup_9 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_9, bp5_teacup_9);
        }
        Bitmap bp5_teacup_10 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup10.png");
        if (bp5_teacup_10 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_10, bp5_teacup_10);
        }
        Bitmap bp5_teacup_11 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup11.png");
        if (bp5_teacup_11 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_11, bp5_teacup_11);
        }
        Bitmap bp5_teacup_12 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup12.png");
        if (bp5_teacup_12 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_12, bp5_teacup_12);
        }
        Bitmap bp5_teacup_13 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup13.png");
        if (bp5_teacup_13 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_13, bp5_teacup_13);
        }
        Bitmap bp5_teacup_14 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup14.png");
        if (bp5_teacup_14 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_14, bp5_teacup_14);
        }
        Bitmap bp5_teacup_15 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup15.png");
        if (bp5_teacup_15 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_15, bp5_teacup_15);
        }
        // Pushes the main views as built so far; the frames set here are part of remoteViews.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);

        Bitmap bp5_teacup_16 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup16.png");
        if (bp5_teacup_16 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_16, bp5_teacup_16);
        }
        Bitmap bp5_teacup_17 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup17.png");
        if (bp5_teacup_17 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_17, bp5_teacup_17);
        }
        Bitmap bp5_teacup_18 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup18.png");
        if (bp5_teacup_18 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_18, bp5_teacup_18);
        }
        Bitmap bp5_teacup_19 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup19.png");
        if (bp5_teacup_19 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_19, bp5_teacup_19);
        }
        Bitmap bp5_teacup_20 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "teacup20.png");
        if (bp5_teacup_20 != null) {
            remoteViews.setImageViewBitmap(R.id.teacup_20, bp5_teacup_20);
        }
        // A second push of the main views, now also carrying frames 16 to 20.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);

        // Loaded after the second push, so it reaches the screen with the third push at the end of
        // this method.
        Bitmap widget_wallpaper5_4 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper5_4.png");
        if (widget_wallpaper5_4 != null) {
            remoteViews.setImageViewBitmap(R.id.widget_set_calendar_bg, widget_wallpaper5_4);
        }

        Bitmap widget_set_rabbit_0 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_0.png");
        if (widget_set_rabbit_0 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_0, widget_set_rabbit_0);
        }
        Bitmap widget_set_rabbit_1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_1.png");
        if (widget_set_rabbit_1 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_1, widget_set_rabbit_1);
        }
        Bitmap widget_set_rabbit_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_2.png");
        if (widget_set_rabbit_2 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_2, widget_set_rabbit_2);
        }
        Bitmap widget_set_rabbit_3 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_3.png");
        if (widget_set_rabbit_3 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_3, widget_set_rabbit_3);
        }
        Bitmap widget_set_rabbit_4 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_4.png");
        if (widget_set_rabbit_4 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_4, widget_set_rabbit_4);
        }

        Bitmap widget_set_rabbit_5 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_5.png");
        if (widget_set_rabbit_5 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_5, widget_set_rabbit_5);
        }
        Bitmap widget_set_rabbit_6 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_6.png");
        if (widget_set_rabbit_6 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_6, widget_set_rabbit_6);
        }
        Bitmap widget_set_rabbit_7 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_7.png");
        if (widget_set_rabbit_7 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_7, widget_set_rabbit_7);
        }
        Bitmap widget_set_rabbit_8 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_8.png");
        if (widget_set_rabbit_8 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_8, widget_set_rabbit_8);
        }
        Bitmap widget_set_rabbit_9 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_9.png");
        if (widget_set_rabbit_9 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_9, widget_set_rabbit_9);
        }
        Bitmap widget_set_rabbit_10 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_10.png");
        if (widget_set_rabbit_10 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_10, widget_set_rabbit_10);
        }
        Bitmap widget_set_rabbit_11 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "rabbit_11.png");
        if (widget_set_rabbit_11 != null) {
            remoteViews.setImageViewBitmap(R.id.rabbit_11, widget_set_rabbit_11);
        }
        // The third push of the main views, now with the calendar background and rabbit frames.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);
    }

    /**
     * Set 6 re-skins its clock and weather backgrounds, location, today icon, calendar icon, three
     * sunny frames, and its battery and RAM backgrounds.
     */
    private void setupWidgetSet6(RemoteViews remoteViews) {
        Bitmap bp6_0 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_6.png");
        if (bp6_0 != null) {
            remoteViews.setImageViewBitmap(R.id.weather_select, bp6_0);
        }
        // The same file is loaded a second time, for the clock view, so the two views show the
        // same image.
        Bitmap bp6_clock = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_6.png");
        if (bp6_clock != null) {
            remoteViews.setImageViewBitmap(R.id.clock, bp6_clock);
        }
        Bitmap bp6_1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_location_photo_6.png");
        if (bp6_1 != null) {
            remoteViews.setImageViewBitmap(R.id.location, bp6_1);
        }

        Bitmap bp6_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_cloud_test.png");
        if (bp6_2 != null) {
            remoteViews.setImageViewBitmap(R.id.today_iv_1, bp6_2);
        }
        Bitmap bp6_4= WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper6_4.png");
        if (bp6_4 != null) {
            remoteViews.setImageViewBitmap(R.id.calendar_iv, bp6_4);
        }
        Bitmap bp6_5 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "sunny_0.png");
        if (bp6_5 != null) {
            remoteViews.setImageViewBitmap(R.id.sunny_0, bp6_5);
        }
        Bitmap bp6_6 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "sunny_1.png");
        if (bp6_6 != null) {
            remoteViews.setImageViewBitmap(R.id.sunny_1, bp6_6);
        }
        Bitmap bp6_7 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "sunny_2.png");
        if (bp6_7 != null) {
            remoteViews.setImageViewBitmap(R.id.sunny_2, bp6_7);
        }

        Bitmap bp6_power = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper6_2.png");
        if (bp6_power != null) {
            remoteViews.setImageViewBitmap(R.id.widget_set_battery_power_bg, bp6_power);
        }

        Bitmap bp6_ = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper6_3.png");
        if (bp6_ != null) {
            remoteViews.setImageViewBitmap(R.id.widget_ram_bg, bp6_);
        }
    }

    /**
     * Set 7 re-skins its clock background, five app shortcuts, the battery background, a flower
     * image and the calendar icon.
     */
    private void setupWidgetSet7(RemoteViews remoteViews) {
        Bitmap bp7_0 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_clock_digtal_bg_7.png");
        if (bp7_0 != null) {
            remoteViews.setImageViewBitmap(R.id.clock_bg, bp7_0);
        }
        Bitmap bp7_1 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_phone_7.png");
        if (bp7_1 != null) {
            remoteViews.setImageViewBitmap(R.id.phone, bp7_1);
        }
        Bitmap bp7_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_messages_7.png");
        if (bp7_2 != null) {
            remoteViews.setImageViewBitmap(R.id.message, bp7_2);
        }

        Bitmap bp7_3 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_contacts_7.png");
        if (bp7_3 != null) {
            remoteViews.setImageViewBitmap(R.id.contacts, bp7_3);
        }

        Bitmap bp7_4 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_browser_7.png");
        if (bp7_4 != null) {
            remoteViews.setImageViewBitmap(R.id.browser, bp7_4);
        }

        Bitmap bp7_power = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_power_bg_7.png");
        if (bp7_power != null) {
            remoteViews.setImageViewBitmap(R.id.widget_set_battery_power_bg, bp7_power);
        }

        Bitmap bp7_flower = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_image_flower_7.png");
        if (bp7_flower != null) {
            remoteViews.setImageViewBitmap(R.id.flower, bp7_flower);
        }
        Bitmap bp7_camera_ = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_camera_7.png");
        if (bp7_camera_ != null) {
            remoteViews.setImageViewBitmap(R.id.camera, bp7_camera_);
        }
        Bitmap bp7_setting = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_settings_7.png");
        if (bp7_setting != null) {
            remoteViews.setImageViewBitmap(R.id.settings, bp7_setting);
        }
        Bitmap calendar_iv = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_calendar_7.png");
        if (calendar_iv != null) {
            remoteViews.setImageViewBitmap(R.id.calendar_iv, calendar_iv);
        }
    }

    /**
     * Set 8 re-skins its clock background, shortcuts, left-hand weather panel, battery background,
     * weather and location images, today icon and calendar icon. Its battery8_* level images are
     * set later by initView.
     */
    private void setupWidgetSet8(RemoteViews remoteViews) {
        Bitmap setupWidgetSet8_bg = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper8_2.png");
        if (setupWidgetSet8_bg != null) {
            remoteViews.setImageViewBitmap(R.id.clock_bg, setupWidgetSet8_bg);
        }
        Bitmap bp8_iphone = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_iphone_8.png");
        if (bp8_iphone != null) {
            remoteViews.setImageViewBitmap(R.id.phone, bp8_iphone);
        }
        Bitmap bp8_clock = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_clock_8.png");
        if (bp8_clock != null) {
            remoteViews.setImageViewBitmap(R.id.clock, bp8_clock);
        }

        Bitmap bp8_photo = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_photo_8.png");
        if (bp8_photo != null) {
            remoteViews.setImageViewBitmap(R.id.photo, bp8_photo);
        }

        // The file name carries set 7's number but is looked up in this bean's own folder, like
        // every other image here.
        Bitmap bp8_browser = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_browser_7.png");
        if (bp8_browser != null) {
            remoteViews.setImageViewBitmap(R.id.browser, bp8_browser);
        }

        Bitmap bp8_music = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_music_8.png");
        if (bp8_music != null) {
            remoteViews.setImageViewBitmap(R.id.music, bp8_music);
        }

        Bitmap bp8_weatherbg = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper8_1.png");
        if (bp8_weatherbg != null) {
            remoteViews.setImageViewBitmap(R.id.widget_left_iv, bp8_weatherbg);
        }

        Bitmap bp8_power = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper8_7.png");
        if (bp8_power != null) {
            remoteViews.setImageViewBitmap(R.id.widget_set_battery_power_bg, bp8_power);
        }

        Bitmap weather_select = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper8_4.png");
        if (weather_select != null) {
            remoteViews.setImageViewBitmap(R.id.weather_select, weather_select);
        }

        Bitmap bp8_2 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_location_photo_8.png");
        if (bp8_2 != null) {
            remoteViews.setImageViewBitmap(R.id.location, bp8_2);
        }

        Bitmap bp8_3 = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_cloud_test.png");
        if (bp8_3 != null) {
            remoteViews.setImageViewBitmap(R.id.today_iv_1, bp8_3);
        }
        Bitmap calendar_iv = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper8_3.png");
        if (calendar_iv != null) {
            remoteViews.setImageViewBitmap(R.id.calendar_iv, calendar_iv);
        }
    }

    /**
     * Set 9 re-skins five shortcuts plus its remaining-time and battery backgrounds. Its texts
     * come from initView.
     */
    private void setupWidgetSet9(RemoteViews remoteViews) {
        Bitmap bp_camera = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_camera_9.png");
        if (bp_camera != null) {
            remoteViews.setImageViewBitmap(R.id.camera, bp_camera);
        }
        Bitmap bp_settings = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_settings_9.png");
        if (bp_settings != null) {
            remoteViews.setImageViewBitmap(R.id.settings, bp_settings);
        }
        Bitmap bp_photo = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_photo_9.png");
        if (bp_photo != null) {
            remoteViews.setImageViewBitmap(R.id.photo, bp_photo);
        }

        Bitmap bp_message = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_message_9.png");
        if (bp_message != null) {
            remoteViews.setImageViewBitmap(R.id.message, bp_message);
        }
        Bitmap bp_music = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_music_9.png");
        if (bp_music != null) {
            remoteViews.setImageViewBitmap(R.id.music, bp_music);
        }

        Bitmap bp_times = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_remain_times_9.png");
        if (bp_times != null) {
            remoteViews.setImageViewBitmap(R.id.widget_remain_year, bp_times);
        }

        Bitmap bp_battery = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_battery9.png");
        if (bp_battery != null) {
            remoteViews.setImageViewBitmap(R.id.widget_set_battery_power_bg, bp_battery);
        }
    }

    /**
     * Set 10 re-skins its clock background, five shortcuts and its year, battery and time
     * backgrounds.
     */
    private void setupWidgetSet10(RemoteViews remoteViews) {
        Bitmap bp_weatherbg = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_1.png");
        if (bp_weatherbg != null) {
            remoteViews.setImageViewBitmap(R.id.clock_bg, bp_weatherbg);
        }

        Bitmap bp_phone = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_phone_10.png");
        if (bp_phone != null) {
            remoteViews.setImageViewBitmap(R.id.phone, bp_phone);
        }

        Bitmap bp_messages = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_messages_10.png");
        if (bp_messages != null) {
            remoteViews.setImageViewBitmap(R.id.message, bp_messages);
        }
        Bitmap bp_camera = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_camera_10.png");
        if (bp_camera != null) {
            remoteViews.setImageViewBitmap(R.id.camera, bp_camera);
        }
        Bitmap bp_photo = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_photo_10.png");
        if (bp_photo != null) {
            remoteViews.setImageViewBitmap(R.id.photo, bp_photo);
        }

        Bitmap bp_music = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_5.png");
        if (bp_music != null) {
            remoteViews.setImageViewBitmap(R.id.music, bp_music);
        }

        Bitmap bp_year = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_3.png");
        if (bp_year != null) {
            remoteViews.setImageViewBitmap(R.id.widget_remain_year_bg, bp_year);
        }
        Bitmap bp_power = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_2.png");
        if (bp_power != null) {
            remoteViews.setImageViewBitmap(R.id.widget_set_battery_power_bg, bp_power);
        }
        Bitmap bp_time = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_widget_wallpaper10_4.png");
        if (bp_time != null) {
            remoteViews.setImageViewBitmap(R.id.widget_left_time, bp_time);
        }
        // Usually only a starting image: initView runs next and sets battery_10_iv again from the
        // level-based image whenever that lookup finds a file.
        Bitmap bp_bettayr = WidgetSetView.getBitmapFromRes(context,widgetCfgBean.getType(), "widget_wallpaper_battery10_1.png");
        if (bp_bettayr != null) {
            remoteViews.setImageViewBitmap(R.id.battery_10_iv, bp_bettayr);
        }
    }

    /**
     * Tap targets are all attached in initView; the constructor's call here adds none.
     */
    public void initClick() {
    }

    public void initTheme() {

    }


}
