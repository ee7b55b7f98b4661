/*
 * Builds and pushes the RemoteViews for one home-screen weather widget in one of six layouts,
 * picked by the number left after removing "Weather" from the type string. The constructor does
 * all the work in a fixed order: it wires the tap to the edit screen, paints the theme background,
 * lets a custom background replace it, settles the text color, fills in stored weather, then
 * pushes the view. initTheme and initBackground both write iv_bg, and initTheme also sets
 * fontColor, so their order decides which one wins. When stored weather is stale, a network
 * refresh runs afterwards and, once data parses, stores it and asks for this widget to be redrawn.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.edit.EditActivity;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.collection.dalnorio.views.WeatherWidgetView;
import com.example.svgandroid.SVG;
import com.example.svgandroid.SVGParser;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.ObserverCallBack;
import com.weather.widget.ConnectTask;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.YahooWeatherApiHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherWidget extends BaseWidgets {
    private int widgetId = -1;
    private Context context;
    private AppWidgetManager appWidgetManager;
    /**
     * Layout number from 1 to 6 parsed from weatherType; it indexes layoutIds as weatherId - 1 and
     * picks the branch in initTheme, initBackground and updateWeather.
     */
    private int weatherId;
    private Bitmap bgBitmap, bitmap;
    private List<WeatherData.Forecast> mForecastListByListStr;
    /**
     * Name of the user's background drawable from this widget's preferences; "bg_def" and "bg_gif"
     * leave the theme background in place.
     */
    private final String bgItem;
    /**
     * One layout per weatherId, in order, so element 0 serves weatherId 1.
     */
    private int[] layoutIds = new int[]{R.layout.weather_widget_layout_1, R.layout.weather_widget_layout_2, R.layout.weather_widget_layout_3,
            R.layout.weather_widget_layout_4, R.layout.weather_widget_layout_5, R.layout.weather_widget_layout_6};
    private final RemoteViews remoteViews;
    private final String weatherType;
    private Bitmap themeBgBitmap;
    /**
     * Theme index from preferences, never below 0; layouts 4 and 5 use it to index three-element
     * drawable arrays.
     */
    private final int theme;
    /**
     * Starts white; initTheme overwrites it per layout, and a stored font color may then replace
     * that in the constructor.
     */
    private int fontColor = Color.WHITE;

    public WeatherWidget(Context context, AppWidgetManager appWidgetManager, int widgetId, String weatherType) {
        // For example "Weather5" becomes "5"; any other leftover text makes parseInt throw
        // NumberFormatException, and a number outside 1 to 6 makes the layoutIds lookup throw.
        String weatherIdStr = weatherType.replace("Weather", "");
        int weatherIdInt = Integer.parseInt(weatherIdStr);
        this.context = context;
        this.weatherType = weatherType;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
        this.weatherId = weatherIdInt;
        remoteViews = new RemoteViews(context.getPackageName(), layoutIds[weatherId - 1]);
        // Each widget id has its own preferences file, so the settings of two widgets never mix.
        SharedPreferences sharedPreferences = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
        String itemStr = sharedPreferences.getString("background", "bg_def");
        // A negative stored theme is clamped to 0; an absent one defaults to 0.
        theme = Math.max(0, sharedPreferences.getInt("theme", 0));
        bgItem = sharedPreferences.getString("background", "bg_def");
        // Passed to getFontColor below; when nothing was stored, the default is the int value of
        // Color.WHITE.
        int fontColorIndex = sharedPreferences.getInt("font_color",Color.WHITE);
        Log.i(TAG, "WeatherWidget: itemStr=" + itemStr + "bgItem===" + bgItem);

        final Intent updateIntent = new Intent(context, EditActivity.class);
        // The action embeds the widget id because every widget's PendingIntent uses request code 0
        // and intent matching ignores extras; without a distinct action, FLAG_UPDATE_CURRENT would
        // make every widget open the editor with the last widget's extras.
        updateIntent.setAction("" + "Update_action_" + widgetId);
        updateIntent.putExtra("need_update_widget_id", widgetId);
        updateIntent.putExtra("widget_name", "Weather");
        updateIntent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));
        updateIntent.putExtra("CATEGORY", sharedPreferences.getString("type", ""));
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.rl_bg, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.grid_date, pendingIntent);

        // Must run before initBackground: the theme paints iv_bg first and a custom background
        // then overwrites it, while the fontColor that initTheme sets survives.
        initTheme();
        initBackground();
        // A stored color only wins when getFontColor maps it to something other than white;
        // otherwise the theme color stays, so picking white on layout 2 or 3 with theme 0 still
        // gives black text.
        fontColor = getFontColor(fontColorIndex) == Color.WHITE ? fontColor : getFontColor(fontColorIndex);
        Log.i(TAG, "WeatherWidget: fontColor="+fontColor);
        // Has to follow the fontColor choice above, because RemoteViews records the color value at
        // call time.
        initFontColor();
        try {
            updateWeather(remoteViews);

        } catch (ParseException e) {
            // The checked ParseException is rethrown unchecked, so construction fails before
            // updateAppWidget instead of pushing a half-filled view.
            throw new RuntimeException(e);
        }
        // Stored data is shown right away; any refresh below only arrives later through the
        // callback.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);

        SharedPreferences weatherSP = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        // With -1 as the default, a widget that never stored a time counts as stale, so its first
        // build always starts a fetch.
        long weatherUpdateTime = WidgetWeatherActivity.getLastUpdatedTime(weatherSP, -1L);
        long currentTime = System.currentTimeMillis();
        // refresh the weather when the stored data is older than two hours
        if (currentTime - weatherUpdateTime > 7200000L) {
            WeatherWidgetView.automaticUpdateWeather(context, new ConnectTask.AsyncResponseCallBack() {
                @Override
                public void asyncRequestSuccess(String result, int flag) {
                    // Only results tagged with flag 102 are saved and parsed; results with any
                    // other flag are dropped.
                    if (flag == 102) {
                        WidgetWeatherActivity.saveLastWeatherData(result, context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE).edit());
                        // A one-element array lets the background lambda hand its parsed result to
                        // the callback, since captured locals must be effectively final.
                        final WeatherData[] weatherData = new WeatherData[1];
                        final YahooWeatherApiHandler.MyPlace place = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(context), null);
                        // The parse is handed to doRunnableAsyncTask and the ObserverCallBack
                        // reads the array afterwards; a null there means parsing threw.
                        AsynHttpRequest.doRunnableAsyncTask(() -> {
                            try {
                                weatherData[0] = YahooWeatherApiHandler.parseOpenWeatherData(result, place);
                            } catch (Exception e) {
                                // unparsable data leaves the widget unchanged
                            }
                        }, new ObserverCallBack() {
                            @Override
                            public void back(String backData, int backFlag) {
                                WeatherData parsedData = weatherData[0];
                                // Null means parsing failed, so the view already pushed is left as
                                // it is.
                                if (parsedData != null) {
                                    WeatherWidgetView.updateWeather(parsedData, context);
                                    // Asks for this widget id to be rebuilt so that the newly
                                    // stored weather is shown.
                                    WidgetHelperManager.updateWidget(context, widgetId);
                                }
                            }
                        });
                    }
                }

                @Override
                public void asyncRequestError(Exception error) {
                }
            });
        }
    }

    /**
     * Applies fontColor to the four shared text views; layout 5's forecast rows get the color
     * through the bundle in updateWeather, and layout 6's chart labels get it in updateBitmap.
     */
    private void initFontColor() {
        remoteViews.setTextColor(R.id.degree_tv,fontColor);
        remoteViews.setTextColor(R.id.city_tv,fontColor);
        remoteViews.setTextColor(R.id.high_low_tv,fontColor);
        remoteViews.setTextColor(R.id.description_tv,fontColor);
    }

    /**
     * Replaces the theme background with the user's chosen drawable, shaped per layout; "bg_gif"
     * and "bg_def" skip this step so the initTheme background stays.
     */
    private void initBackground() {
        if (!"bg_gif".equals(bgItem) && !"bg_def".equals(bgItem)) {
            bgBitmap = getBitmap(context, bgItem);
            switch (weatherId) {
                case 1:
                case 3:
                case 4:
                    remoteViews.setImageViewBitmap(R.id.iv_bg, bgBitmap);
                    break;
                case 2:
                    // Layout 2 masks the chosen drawable with the shape_1 SVG on a dp_144 square,
                    // the same shaping initTheme gives its theme background.
                    Drawable backgroundDrawable = getDrawable(context,bgItem);
                    Bitmap backgroundBitmap = getDrawBitmap(backgroundDrawable, context.getResources().getDimensionPixelSize(R.dimen.dp_144), context.getResources().getDimensionPixelSize(R.dimen.dp_144), R.raw.shape_1);
                    remoteViews.setImageViewBitmap(R.id.iv_bg, backgroundBitmap);
                    break;
                case 5:
                case 6:
                    // getIdentifier returns 0 for an unknown name, so a wrong or stale background
                    // name falls back to bg_def instead of failing to decode.
                    int bgIdentifier = context.getResources().getIdentifier(bgItem,"drawable",context.getPackageName());
                    if(bgIdentifier<=0){
                        bgIdentifier = R.drawable.bg_def;
                    }
                    Bitmap sourceBitmap = BitmapFactory.decodeResource(context.getResources(), bgIdentifier);
                    Matrix matrix = new Matrix();
                    // Separate x and y factors stretch the source to exactly dp_300 by dp_150
                    // without keeping its aspect ratio; for example, a 600x600 source drawn to
                    // 900x450 px scales by 1.5 and 0.75.
                    float widthScale = (float) context.getResources().getDimensionPixelOffset(R.dimen.dp_300) / sourceBitmap.getWidth();
                    float heightScale = (float) context.getResources().getDimensionPixelOffset(R.dimen.dp_150) / sourceBitmap.getHeight();
                    matrix.postScale(widthScale, heightScale);
                    Bitmap scaledBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
                    bgBitmap = BitmapUtil.getRoundBitmap(context, scaledBitmap, R.dimen.dp_20);
                    remoteViews.setImageViewBitmap(R.id.iv_bg, bgBitmap);
                    break;
            }
        }
    }

    /**
     * Sets each layout's default background and text color from theme; in layouts 1 to 3, theme 0
     * and any other value choose between two looks.
     */
    private void initTheme() {
        switch (weatherId) {
            case 1:
                String themeBgItem = theme == 0 ? "bg_def" : "bg_1";
                fontColor = Color.WHITE;
                themeBgBitmap = getBitmap(context, themeBgItem);
                remoteViews.setImageViewBitmap(R.id.iv_bg, themeBgBitmap);
                break;
            case 2:
                String src;
                Drawable themeDrawable;
                // Theme 0 pairs bg_2 with black text, and any other theme pairs bg_1 with white
                // text; both are cut to the shape_1 outline.
                if (theme == 0) {
                    src = "bg_2";
                    fontColor = Color.BLACK;
                    themeDrawable = getDrawable(context,src);
                } else {
                    src = "bg_1";
                    fontColor = Color.WHITE;
                    themeDrawable = getDrawable(context,src);
                }
                themeBgBitmap = getDrawBitmap(themeDrawable, context.getResources().getDimensionPixelSize(R.dimen.dp_144), context.getResources().getDimensionPixelSize(R.dimen.dp_144), R.raw.shape_1);
                remoteViews.setImageViewBitmap(R.id.iv_bg, themeBgBitmap);
                break;
            case 3:
                String style;
                if (theme == 0) {
                    style = "bg_2";
                    fontColor = Color.BLACK;
                } else {
                    style = "bg_1";
                    fontColor = Color.WHITE;
                }
                themeBgBitmap = getBitmap(context, style, R.dimen.dp_16);
                remoteViews.setImageViewBitmap(R.id.iv_bg, themeBgBitmap);
                break;
            case 4:
                fontColor = Color.WHITE;
                // theme picks one of three backgrounds, so only 0, 1 and 2 are in range here and
                // in layout 5.
                int[] themeBgArr = {R.drawable.bg_weather_4_1, R.drawable.bg_weather_4_2, R.drawable.bg_weather_4_3};
                remoteViews.setImageViewResource(R.id.iv_bg, themeBgArr[theme]);
                break;
            case 5:
                fontColor = Color.WHITE;
                int[] themeBgArr2 = {R.drawable.bg_weather_5_1, R.drawable.bg_weather_5_2, R.drawable.bg_weather_5_3};
                remoteViews.setImageViewResource(R.id.iv_bg, themeBgArr2[theme]);
                break;
            case 6:
                // Layout 6 ignores theme and takes its background from WeatherWidgetView.
                Bitmap bitmap = WeatherWidgetView.getBitmapFor6ThemeBg(context);
                remoteViews.setImageViewBitmap(R.id.iv_bg, bitmap);
                fontColor = Color.WHITE;
                break;
        }
    }

    /**
     * Fills in text, icon and forecast from the last stored place; when no place is stored,
     * nothing is set and the layout keeps its defaults.
     */
    private void updateWeather(RemoteViews mRemoteViews) throws ParseException {
        SharedPreferences weatherSP = WidgetWeatherActivity.getWeatherSP(context);
        YahooWeatherApiHandler.MyPlace myPlace = WidgetWeatherActivity.LastMyPlace(weatherSP, null);
        if (myPlace != null) {
            mRemoteViews.setTextViewText(R.id.city_tv, myPlace.getLocality());
            // Drops the last character of the stored temperature string; an empty string would
            // make substring throw.
            mRemoteViews.setTextViewText(R.id.degree_tv, myPlace.getTemperature().substring(0, myPlace.getTemperature().length() - 1));
            int[] imgRes = WeatherData.getImageForForecast();
            int imgIndex = myPlace.getIconCode();
            // Codes outside the image table are skipped, which leaves the layout's own icon.
            if (imgIndex >= 0 && imgIndex < imgRes.length) {
                mRemoteViews.setImageViewResource(R.id.weather_iv, imgRes[imgIndex]);
            }
            mForecastListByListStr = myPlace.getForecastListByListStr();
            List<String> days = new ArrayList<>();
            List<String> highTemps = new ArrayList<>();
            List<String> lowTemps = new ArrayList<>();
            List<Integer> images = new ArrayList<>();
            // "Tmr" is always the first label, even when the forecast list is null and the other
            // lists stay empty.
            days.add("Tmr");
            if (mForecastListByListStr != null) {
                // Row i shows forecast entry i + 1 ("Tmr", then the day labels of entries 2 to 5),
                // so the list must hold at least six entries or get() throws. An empty code counts
                // as 0, and codes are capped at 48, so 52 becomes 48.
                for (int i = 0; i < 4; i++) {
                    days.add(mForecastListByListStr.get(i + 2).day);

                    highTemps.add(WidgetWeatherActivity.unitConvert(mForecastListByListStr.get(i + 1).high));
                    lowTemps.add(WidgetWeatherActivity.unitConvert(mForecastListByListStr.get(i + 1).low));
                    String imgCode = mForecastListByListStr.get(i + 1).code;
                    // A code that is not numeric throws NumberFormatException, which escapes the
                    // constructor.
                    int num = TextUtils.isEmpty(imgCode) ? 0 : Integer.parseInt(mForecastListByListStr.get(i + 1).code);
                    images.add(Math.min(48, num));
                }
            }
            if (weatherId == 5) {
                Intent intent = new Intent(context, WeatherRemoteViewsService.class);
                // Intent matching for remote adapters ignores extras, so the widget-specific
                // action keeps each widget's list data separate.
                intent.setAction("weather_list_view_" + widgetId);
                Bundle bundle = new Bundle();
                // Bundle accepts only ArrayList here, so each list is copied into one.
                ArrayList<String> dayList = new ArrayList<>(days);
                ArrayList<String> highList = new ArrayList<>(highTemps);
                ArrayList<String> lowList = new ArrayList<>(lowTemps);
                ArrayList<Integer> codeList = new ArrayList<>(images);
                bundle.putStringArrayList("days", dayList);
                bundle.putStringArrayList("highs", highList);
                bundle.putStringArrayList("lows", lowList);
                bundle.putIntegerArrayList("codes", codeList);
                bundle.putInt("widgetId", widgetId);
                // Lets the list rows use the same text color as the rest of the widget.
                bundle.putInt("fontColor",fontColor);
                intent.putExtras(bundle);
                mRemoteViews.setRemoteAdapter(R.id.list_view_forcast, intent);
            }

            if (weatherId == 6) {
                mRemoteViews.setImageViewBitmap(R.id.iv_curve, updateBitmap(myPlace));
            }
        }
    }


    /**
     * Draws layout 6's hourly chart onto a transparent dp_300 by dp_150 bitmap: a white curve with
     * one point per hour, grey drop lines, temperature labels, condition icons and HH:mm labels.
     * The hourly list needs at least four entries, because point 3 is centred and the others are
     * placed from it.
     */
    private Bitmap updateBitmap(YahooWeatherApiHandler.MyPlace info) throws ParseException {
        List<WeatherData.HourData> list = info.getHourDataListStr();
        List<String> time = new ArrayList<>();
        // Strips the unit suffix and truncates, so "27.6°C" gives 27; the hourly loop below may
        // then widen the range.
        int hightTmp = (int) Float.parseFloat(info.getHightT().replace("°C", "").replace("°F", ""));
        int lowTmp = (int) Float.parseFloat(info.getLowT().replace("°C", "").replace("°F", ""));
        ArrayList<Integer> temps = new ArrayList<>();
        for (WeatherData.HourData hourData : list) {
            Log.i(TAG, "initBitmap: temps=" + hourData.getTemp());
            Date date = new Date(hourData.dateTimes);
            Log.i(TAG, "initBitmap: hourData.getDateTimes=" + date);
            // Formats in the device's default time zone.
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
            String time1 = timeFormat.format(date);
            time.add(time1);
            String tmpStr = WidgetWeatherActivity.unitConvert(hourData.getTemp());
            Log.i(TAG, "initBitmap: centigrade==" + tmpStr);
            // unitConvert must return a plain integer string here, or valueOf throws.
            temps.add(Integer.valueOf(tmpStr));
            hightTmp = Math.max(Integer.valueOf(tmpStr), hightTmp);
            lowTmp = Math.min(Integer.valueOf(tmpStr), lowTmp);
        }

        int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_56);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_28);
        int originY = context.getResources().getDimensionPixelOffset(R.dimen.dp_52);
        int bottomTextHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_20);
        int realWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_300);
        // Pixels per degree by integer division, so the high must be above the low; for example, a
        // height of 84 px over a 10-degree range gives 8, and a range wider than height gives 0,
        // which flattens the curve.
        int tmpGap = height / (hightTmp - lowTmp);
        // The lowest temperature sits at baseY, and each degree above it lifts the point by
        // tmpGap.
        int baseY = originY + bottomTextHeight + height;
        int[] yArr = new int[list.size()];
        int[] xArr = new int[list.size()];
        Path path = new Path();
        Bitmap mAverageBitmap = Bitmap.createBitmap(realWidth, context.getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);

        // Point 3 is centred and the others step out by width per hour; with a 900 px bitmap and
        // width 150, points 0 to 5 sit at x 0, 150, 300, 450, 600 and 750.
        xArr[3] = mAverageBitmap.getWidth() / 2;
        yArr[3] = baseY - (int) ((hightTmp - temps.get(3)) * tmpGap);
        for (int i = 0; i < xArr.length; i++) {
            if (i < 3) {
                xArr[i] = xArr[3] - (3 - i) * width;
            }
            if (i > 3) {
                xArr[i] = xArr[3] + (i - 3) * width;
            }
            // For example, with baseY 300, a low of 20 and tmpGap 8, a 25° hour lands at y 260.
            yArr[i] = baseY - (temps.get(i) - lowTmp) * tmpGap;
            Log.i(TAG, "initBitmap: x=" + xArr[i] + " y=" + yArr[i]);
        }

        Canvas canvas = new Canvas(mAverageBitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        path.moveTo(xArr[0], yArr[0]);
        for (int i = 1; i < xArr.length; i++) {
            // Each segment is a quadratic curve whose control point sits halfway along from the
            // previous x and is offset by getRandomInt(5, 25); a point at the low bends from
            // above, and the others go above or below at random, so the shape changes between
            // redraws.
            if (temps.get(i) == lowTmp) {
                path.quadTo(xArr[i - 1] + width / 2, yArr[i] - WeatherWidgetView.getRandomInt(5, 25), xArr[i], yArr[i]);
            } else {
                int random = WeatherWidgetView.getRandomInt(0, 1);
                if (random == 0) {
                    path.quadTo(xArr[i - 1] + width / 2, yArr[i] + WeatherWidgetView.getRandomInt(5, 25), xArr[i], yArr[i]);
                } else {
                    path.quadTo(xArr[i - 1] + width / 2, yArr[i] - WeatherWidgetView.getRandomInt(5, 25), xArr[i], yArr[i]);
                }
            }

        }
        canvas.drawPath(path, paint);

        // Grey drop lines run from baseY up to each point after the curve is drawn; the path is
        // reset each time so each call strokes only one line.
        paint.setColor(0xffd9d9d9);
        paint.setStrokeWidth(1);
        for (int i = 0; i < xArr.length; i++) {
            path.reset();
            path.moveTo(xArr[i], baseY);
            path.lineTo(xArr[i], yArr[i]);
            canvas.drawPath(path, paint);
        }

        // reset clears the stroke style and width used above, so the text is drawn filled.
        paint.reset();
        paint.setColor(fontColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        // Only interior points get temperature labels, shifted left by dp_5 and up by dp_4; the
        // first and last points are skipped.
        for (int i = 1; i < xArr.length - 1; i++) {

            canvas.drawText(temps.get(i) + "°", xArr[i] - context.getResources().getDimensionPixelOffset(R.dimen.dp_5), yArr[i] - context.getResources().getDimensionPixelOffset(R.dimen.dp_4), paint);
        }

        int[] imageRes = WeatherData.getImageForForecast();

        int icWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_24);
        int icHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
        Bitmap mBitmap = null;
        Bitmap scaledBitmap = null;
        for (int i = 0; i < xArr.length; i++) {
            // Each hour's icon resource comes from its HourData, at the same index as its point.
            int resId = list.get(i).getIcon();
            mBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            BitmapUtil.ScaleImgMax(mBitmap, icWidth, icHeight);
            scaledBitmap = Bitmap.createScaledBitmap(mBitmap, icWidth, icHeight, true);
            Matrix matrix = new Matrix();
            float widthScale = (float) icWidth / mBitmap.getWidth();
            float heightScale = (float) icHeight / mBitmap.getHeight();
            matrix.postScale(widthScale, heightScale);
            // Icons hang below baseY, centred on their point with a 2 px shift to the right.
            canvas.drawBitmap(scaledBitmap, xArr[i] - icWidth / 2 + 2, baseY, paint);

        }
        // The canvas has already copied these pixels into mAverageBitmap, so recycling them leaves
        // the chart intact.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }


        int bottomPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
        for (int i = 1; i < xArr.length - 1; i++) {
            // Cuts the seconds, so "14:00:00" becomes "14:00", and centres the label on its point
            // using its measured width.
            float width1 = paint.measureText(time.get(i).substring(0, time.get(i).lastIndexOf(':')));
            Rect rect = new Rect();
            paint.getTextBounds(time.get(i).substring(0, time.get(i).lastIndexOf(':')), 0, time.get(i).substring(0, time.get(i).lastIndexOf(':')).length(), rect);
            int textHeight = rect.height();
            // The baseline sits below the icon row: baseY plus the icon height, the text's own
            // height and dp_8 of padding.
            canvas.drawText(time.get(i).substring(0, time.get(i).lastIndexOf(':')), xArr[i] - width1 / 2, baseY + icHeight + textHeight + bottomPadding, paint);
        }
        return mAverageBitmap;
    }

    /**
     * Copies the photo into a mutable ALPHA_8 bitmap, which keeps only alpha, and draws the
     * drawable over it at full size, so the result holds coverage but no color.
     */
    private Bitmap getRoundBitmap(Drawable drawable, Bitmap bitmapPhoto) {
        Bitmap copyBitmap = bitmapPhoto.copy(Bitmap.Config.ALPHA_8, true);
        Canvas canvas = new Canvas(copyBitmap);
        drawable.setBounds(0, 0, copyBitmap.getWidth(), copyBitmap.getHeight());
        drawable.draw(canvas);
        return copyBitmap;
    }

    /**
     * Renders the drawable at width by height, then draws the SVG mask from rawResId with DST_IN,
     * which keeps the drawable's pixels only where the mask is opaque and scales their alpha by
     * the mask's alpha.
     */
    private Bitmap getDrawBitmap(Drawable drawable,int width,int height,int rawResId) {
        Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas retunBitmapCanvas = new Canvas(mBitmap);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(retunBitmapCanvas);

        Bitmap mBitmap3 = getBitmap(context, width, height, rawResId);
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // reset also clears the anti-alias flag given to the constructor.
        paint.reset();
        paint.setFilterBitmap(false);
        paint.setXfermode(xfermode);
        retunBitmapCanvas.drawBitmap(mBitmap3, 0, 0, paint);
        return mBitmap;
    }


    /**
     * Rasterises an SVG raw resource at the given size into a transparent ARGB bitmap;
     * getDrawBitmap uses it as its DST_IN mask.
     */
    public static Bitmap getBitmap(Context context, int width,int height,int rawResId) {
        Bitmap mBitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(mBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        SVG svg = SVGParser.getSVGFromInputStream(context.getResources().openRawResource(rawResId),width, height);
        canvas.drawPicture(svg.getPicture());
        return mBitmap;
    }

}
