/*
 * Renders a weather card in one of six layouts, picked by a 1-based style number, and fills its
 * views from the last place saved in shared preferences. updateWeatherData reads that place,
 * switches between the weather views and a set-location prompt, and can call
 * automaticUpdateWeather to start a network request. The response comes back in
 * asyncRequestSuccess (flag 102), which saves the raw text, parses it on a background task, calls
 * updateWeather and then calls updateWeatherData(false) so the views are rebuilt from preferences.
 * setTheme, setBgItem, setFontColor and updateClockColor restyle the background and text for each
 * style. For style 6, updateBitmap draws an hourly temperature curve into a bitmap. The fields
 * myPlace, fontColor and mForecastListByListStr are shared between these methods and the forecast
 * list adapter.
 */
package com.collection.dalnorio.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.drawable.RoundCornerShapeDrawable;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.example.meg7.widget.SvgImageView;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ObserverCallBack;
import com.weather.widget.ConnectTask;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.YahooWeatherApiHandler;
import com.weather.widget.util.TimestampUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WeatherWidgetView extends FrameLayout implements ConnectTask.AsyncResponseCallBack {
    /**
     * Short day names, where index 0 is Sunday and index 6 is Saturday.
     */
    public static final String[] weekText = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String TAG = "WeatherWidgetView";
    private static final String mDefCity = "New York";
    private final TextView tvCity;
    private final TextView tvDegree;
    /**
     * Set only for style 2, which shows its background through an SvgImageView. For every other
     * style this stays null and ivBg is used.
     */
    public SvgImageView ivBg2;
    private TextView highTv;
    /**
     * Text color that is baked into the style 6 curve bitmap and applied to each style 5 forecast
     * row. It stays 0 until setTheme (styles 4 to 6) or setFontColor (styles 5 and 6) sets it.
     */
    private int fontColor;
    private TextView highLowTv, descriptionTv;
    private ListView forcastLv;
    private List<WeatherData.Forecast> mForecastList;
    /**
     * Daily forecast taken from myPlace in updateWeatherData. The adapter reads entries 1 to 4
     * from it.
     */
    private List<WeatherData.Forecast> mForecastListByListStr;
    private int widgetId = 0;
    private String itemStr = "bg_10";
    /**
     * ivBg stays null for style 2, and weatherIconIv is null when the inflated layout has no
     * weather_iv.
     */
    private ImageView weatherIconIv, ivBg;
    private WeatherData mWeatherData;
    /**
     * Indexed by weatherId - 1, so weatherId must be 1 to 6. Any other value makes the constructor
     * throw ArrayIndexOutOfBoundsException.
     */
    private int[] layoutIds = {
            R.layout.weather_widget_layout_1,
            R.layout.weather_widget_layout_preview_2,
            R.layout.weather_widget_layout_3,
            R.layout.weather_widget_layout_4,
            R.layout.weather_widget_layout_5,
            R.layout.weather_widget_layout_6
    };
    /**
     * Place loaded from preferences by updateWeatherData. While it is null, updateBitmap returns
     * null and no weather text is bound.
     */
    private YahooWeatherApiHandler.MyPlace myPlace;
    private SharedPreferences preferences;
    private Context context;
    private int weatherId;
    /**
     * Hold the last rounded background built by setBgItem or setTheme.
     */
    private Drawable roundDrawable, roundDrawble;
    private int drawableId;
    private ImageView curveIv;
    /**
     * Created only for style 5. setFontColor and setTheme call notifyDataSetChanged on it for that
     * style only.
     */
    private ForCastRecyclerAdapter mForCastRecyclerAdapter;

    /**
     * Inflates the layout for the style, then looks up its views. Views that belong to other
     * styles stay null, which is why later methods check weatherId or null before using them.
     */
    public WeatherWidgetView(@NonNull Context context, int weatherId) {
        super(context);
        this.context = context;
        this.weatherId = weatherId;
        // attachToRoot is true, so the layout's root becomes a child of this FrameLayout and
        // findViewById on this finds its views.
        LayoutInflater.from(context).inflate(layoutIds[weatherId - 1], this, true);
        tvCity = this.findViewById(R.id.city_tv);
        tvDegree = this.findViewById(R.id.degree_tv);
        weatherIconIv = this.findViewById(R.id.weather_iv);
        if (weatherId == 2) {
            ivBg2 = this.findViewById(R.id.iv_bg);
        } else {
            ivBg = this.findViewById(R.id.iv_bg);
        }
        if (weatherId == 4) {
            highLowTv = this.findViewById(R.id.high_low_tv);
        }
        // Style 5 is the only style with a forecast list. updateUi later replaces this adapter
        // with a fresh one on each update.
        if (weatherId == 5) {
            forcastLv = this.findViewById(R.id.list_view_forcast);
            mForCastRecyclerAdapter = new ForCastRecyclerAdapter();
            forcastLv.setAdapter(mForCastRecyclerAdapter);
            descriptionTv = this.findViewById(R.id.description_tv);
            highLowTv = this.findViewById(R.id.high_low_tv);

        }
        // Style 6 has no separate degree text. Its temperature is appended to descriptionTv in
        // updateUi.
        if (weatherId == 6) {
            curveIv = this.findViewById(R.id.iv_curve);
            descriptionTv = this.findViewById(R.id.description_tv);

        }
    }

    /**
     * Draws the hourly temperature curve for style 6 into a 300x150dp bitmap: white line, grey
     * drop lines, temperature labels, icons and time labels. It needs at least four hour entries,
     * because the middle point is index 3, and a high temperature different from the low.
     * Otherwise an exception is caught and the method returns null, as it also does when myPlace
     * is null or the hour list is empty.
     */
    private Bitmap updateBitmap() throws ParseException {
        if (myPlace != null) {
            try {
                List<WeatherData.HourData> list = myPlace.getHourDataListStr();
                if (CollectionUtils.isEmpty(list)) return null;
                List<String> timeList = new ArrayList<>();
                // Removes the unit suffix, parses the rest as a float and truncates it. For
                // example, "23.6°C" gives 23.
                int hTemp = (int) Float.parseFloat(myPlace.getHightT().replace("°C", "").replace("°F", ""));
                int lTemp = (int) Float.parseFloat(myPlace.getLowT().replace("°C", "").replace("°F", ""));
                ArrayList<Integer> tempList = new ArrayList<>();
                for (WeatherData.HourData hourData : list) {
                    Log.i(TAG, "initBitmap: temps=" + hourData.getTemp());

                    // The pattern matches the output of Date.toString in a US locale. A string
                    // that does not match throws ParseException, which the outer catch turns into
                    // a null result.
                    Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(hourData.getDateTimes());
                    Log.i(TAG, "initBitmap: hourData.getDateTimes=" + date);

                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
                    // Fallback used only if formatting fails. Formatting normally yields
                    // "HH:mm:ss", which the time labels later cut to "HH:mm".
                    String formattedTime = "08:00";
                    try {
                        formattedTime = sdf.format(date);
                    } catch (Exception ignored) {
                    }

                    timeList.add(formattedTime);
                    // unitConvert must return a plain integer string. Anything else makes
                    // Integer.valueOf throw, and the whole bitmap becomes null.
                    String centigrade = WidgetWeatherActivity.unitConvert(hourData.getTemp());
                    Log.i(TAG, "initBitmap: centigrade==" + centigrade);
                    tempList.add(Integer.valueOf(centigrade));
                }
                // Horizontal distance in pixels between two neighbouring hour points.
                int nColumn = getResources().getDimensionPixelOffset(R.dimen.dp_56);
                int height = getResources().getDimensionPixelOffset(R.dimen.dp_28);
                int paddingTop = getResources().getDimensionPixelOffset(R.dimen.dp_52);
                int itemPadding = getResources().getDimensionPixelOffset(R.dimen.dp_20);
                // Pixels per degree, using integer division. For example, a 28px height with a
                // high of 30 and a low of 23 gives 28/7 = 4px. A range larger than the height
                // gives 0 and a flat line. Equal high and low divide by zero, and the method
                // returns null.
                int oneDegreeY = height / (hTemp - lTemp);
                // Baseline y where a temperature equal to the low is drawn. Higher temperatures
                // rise above it by oneDegreeY pixels per degree.
                int zero_y = paddingTop + itemPadding + height;

                int[] y_array = new int[list.size()];
                int[] x_array = new int[list.size()];
                Path path = new Path();
                Bitmap transBitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(R.dimen.dp_300),
                        context.getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);
                // Point 3 sits at the horizontal centre and the others are spaced nColumn apart
                // from it. With a 600px width and nColumn 112, x3 = 300 and x0 = 300 - 3*112 =
                // -36, which is off the left edge.
                x_array[3] = transBitmap.getWidth() / 2;
                y_array[3] = zero_y - (hTemp - tempList.get(3)) * oneDegreeY;
                for (int i = 0; i < x_array.length; i++) {
                    if (i < 3) {
                        x_array[i] = x_array[3] - (3 - i) * nColumn;
                    }
                    if (i > 3) {
                        x_array[i] = x_array[3] + (i - 3) * nColumn;
                    }
                    // Recomputes y for every point, including index 3. For example, 27 degrees
                    // with a low of 23 and 4px per degree lands at zero_y - 16.
                    y_array[i] = zero_y - (tempList.get(i) - lTemp) * oneDegreeY;
                    Log.i(TAG, "initBitmap: x=" + x_array[i] + " y=" + y_array[i]);
                }
                Canvas moveLineCanvas = new Canvas(transBitmap);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);//抗锯齿
                paint.setStrokeWidth(2);
                // Each segment is a quadratic curve. Its control point lies halfway along the
                // column in x and 5 to 25 px above or below the end point, so the curve changes
                // shape on every redraw.
                path.moveTo(x_array[0], y_array[0]);
                for (int i = 1; i < x_array.length; i++) {
                    // When the end point lies on the baseline, the control point always goes above
                    // it. The segment then bows upward instead of dipping below the baseline,
                    // where the icons are drawn.
                    if (tempList.get(i) == lTemp) {
                        path.quadTo(x_array[i - 1] + nColumn / 2, y_array[i] - getRandomInt(5, 25), x_array[i], y_array[i]);
                    } else {
                        // getRandomInt(0, 1) rounds a value in [0, 1), so 0 and 1 each come up
                        // about half the time.
                        if (getRandomInt(0, 1) == 0) {
                            path.quadTo(x_array[i - 1] + nColumn / 2, y_array[i] + getRandomInt(5, 25), x_array[i], y_array[i]);
                        } else {
                            path.quadTo(x_array[i - 1] + nColumn / 2, y_array[i] - getRandomInt(5, 25), x_array[i], y_array[i]);
                        }
                    }
                }
                moveLineCanvas.drawPath(path, paint);
                paint.setColor(0xffd9d9d9);
                paint.setStrokeWidth(1);
                // Draws a thin grey line from the baseline up to each point, reusing the same Path
                // after reset.
                for (int i = 0; i < x_array.length; i++) {
                    path.reset();
                    path.moveTo(x_array[i], zero_y);
                    path.lineTo(x_array[i], y_array[i]);
                    moveLineCanvas.drawPath(path, paint);
                }
                //绘制文本
                paint.reset();
                paint.setColor(fontColor);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_10));
                // Only the inner points get a temperature label. The first and last points are
                // skipped.
                for (int i = 1; i < x_array.length - 1; i++) {
                    moveLineCanvas.drawText(tempList.get(i) + "°", x_array[i] - getResources().getDimensionPixelOffset(R.dimen.dp_5), y_array[i]
                            - getResources().getDimensionPixelOffset(R.dimen.dp_4), paint);
                }
                WeatherData.getImageForForecast();
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_24);
                int heights = getResources().getDimensionPixelOffset(R.dimen.dp_16);
                //绘制icon图标
                for (int i = 0; i < x_array.length; i++) {
                    WeatherData.HourData item = list.get(i);
                    Drawable weatherDrawable = ResourcesCompat.getDrawable(getResources(), item.getIcon(), null);
                    BitmapDrawable iconBitmapDrawable = (BitmapDrawable) weatherDrawable.mutate();
                    Bitmap iconBitmap = iconBitmapDrawable.getBitmap();// 获取内置资源的bitmap
                    iconBitmap = Bitmap.createScaledBitmap(iconBitmap, width, heights, true);
                    moveLineCanvas.drawBitmap(iconBitmap, x_array[i] - width / 2, zero_y - 10, paint);
                }
                int delta = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                // Each time label is centred under its point. It sits below the icon by the icon
                // height, the text height and an 8dp gap, and again only the inner points are
                // labelled.
                for (int i = 1; i < x_array.length - 1; i++) {
                    // The seconds are cut off, so "14:00:00" becomes "14:00".
                    float measureText = paint.measureText(timeList.get(i).substring(0, timeList.get(i).lastIndexOf(':')));
                    Rect text1Bounds = new Rect();
                    paint.getTextBounds(timeList.get(i).substring(0, timeList.get(i).lastIndexOf(':')), 0, timeList.get(i).substring(0, timeList.get(i).lastIndexOf(':')).length(), text1Bounds);
                    int height1 = text1Bounds.height();
                    moveLineCanvas.drawText(timeList.get(i).substring(0, timeList.get(i).lastIndexOf(':')), x_array[i] - measureText / 2f, zero_y
                            + heights + height1 + delta, paint);

                }
                return transBitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Sets a background bitmap supplied by the caller. Styles 1, 4, 5 and 6 round it with a 20dp
     * radius, style 3 with 16dp, and style 2 hands it unrounded to the SvgImageView. Any other
     * style throws IllegalStateException.
     */
    public void setBgItem(Bitmap bitmap) {
        switch (weatherId) {
            case 1:
            case 4:
                Drawable bgDrawable = BitmapUtil.getRoundDrawable(context, bitmap, R.dimen.dp_20);
                ivBg.setImageDrawable(bgDrawable);
                break;
            case 2:
                ivBg2.setImageBitmap(bitmap);
                ivBg2.getDrawBitmap();
                break;
            case 3:
                roundDrawable = BitmapUtil.getRoundDrawable(context, bitmap, R.dimen.dp_16);
                ivBg.setImageDrawable(roundDrawable);
                break;
            case 5:
            case 6:
                roundDrawable = BitmapUtil.getRoundDrawable(context, bitmap, R.dimen.dp_20);
                ivBg.setImageDrawable(roundDrawable);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + weatherId);
        }
    }

    /**
     * Rounds a uniform value in [min, max), so both ends can come up but only half as often as the
     * values between them. For 5 to 25, the result is 5 only for draws in [5, 5.5).
     */
    public static int getRandomInt(int min, int max) {
        return (int) Math.round(Math.random() * (max - min) + min);
    }


    public void setItemStr(String itemstr) {
        Log.i("ceshi", "setItemStr: itemstr==" + itemstr);
        itemStr = itemstr;
    }

    /**
     * Style 6 has no degree color to set, and only styles 5 and 6 store the color in fontColor.
     * Style 5 refreshes the list so each row picks up the color. Style 6 redraws the curve bitmap,
     * because its label color is painted into the bitmap.
     */
    public void setFontColor(int color) {
        tvCity.setTextColor(color);
        if (weatherId != 6) {
            tvDegree.setTextColor(color);
        }
        if (weatherId == 4) {
            highLowTv.setTextColor(color);
        }
        if (weatherId == 5) {
            fontColor = color;
            descriptionTv.setTextColor(color);
            highLowTv.setTextColor(color);
            mForCastRecyclerAdapter.notifyDataSetChanged();
        }
        if (weatherId == 6) {
            fontColor = color;
            descriptionTv.setTextColor(color);
            try {
                curveIv.setImageBitmap(updateBitmap());
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Resolves a drawable by resource name in this package. A name that is not found resolves to
     * id 0, which makes the drawable lookup throw Resources.NotFoundException. A resource that is
     * not a bitmap fails the BitmapDrawable cast.
     */
    public Drawable getDrawable(Context context, String drawableName) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(drawableName, "drawable", context.getPackageName());
        Drawable weatherDrawable = ResourcesCompat.getDrawable(getResources(), resourceId, null);
        BitmapDrawable iconBitmapDrawable = (BitmapDrawable) weatherDrawable;
        return iconBitmapDrawable;
    }

    /**
     * 更新天气信息
     * reqNewWeather :是否请求新的天气数据
     */
    public void updateWeatherData(boolean reqNewWeather) throws ParseException {
        //获取缓存到SP的天气信息
        SharedPreferences preference = WidgetWeatherActivity.getWeatherSP(context);
        // Reloads the saved place on every call. A null place chooses the branch below that hides
        // the weather views and shows the set-location prompt.
        myPlace = WidgetWeatherActivity.LastMyPlace(preference, null);
        // These ids are looked up each time because not every layout has all of them. Views that
        // come back null are skipped.
        View forcast_lv = this.findViewById(R.id.list_view_forcast);
        View left_rl = this.findViewById(R.id.left_rl);
        View set_location_tv = this.findViewById(R.id.set_location_tv);
        View left_top_ll = this.findViewById(R.id.left_top_ll);
        View curve_iv = this.findViewById(R.id.iv_curve);
        // 是否显示天气视图
        if (myPlace != null) {
            if (forcast_lv != null) {
                forcast_lv.setVisibility(VISIBLE);
            }
            if (left_top_ll != null) {
                left_top_ll.setVisibility(VISIBLE);
            }
            if (curve_iv != null) {
                curve_iv.setVisibility(VISIBLE);
            }
            if (left_rl != null) {
                left_rl.setVisibility(VISIBLE);
            }
            if (set_location_tv != null) {
                set_location_tv.setVisibility(View.GONE);
            }
            //是否需要更新天气信息
            if (reqNewWeather) {
                // The refresh is asynchronous. Its result arrives later in asyncRequestSuccess,
                // which calls this method again with false, so the refresh does not repeat itself.
                automaticUpdateWeather(context, this);
            }
            // Must be set before the adapter built in updateUi asks for rows.
            mForecastListByListStr = myPlace.getForecastListByListStr();
            // updateUi is deferred with post, so it runs on the main thread after this call
            // returns. A ParseException from it is dropped.
            post(() -> {
                try {
                    updateUi();
                } catch (ParseException e) {
                }
            });
        } else {
            //显示未设置天气地址界面
            if (forcast_lv != null) {
                forcast_lv.setVisibility(View.GONE);
            }
            if (left_rl != null) {
                left_rl.setVisibility(View.GONE);
            }
            if (left_top_ll != null) {
                left_top_ll.setVisibility(View.GONE);
            }
            if (curve_iv != null) {
                curve_iv.setVisibility(View.GONE);
            }
            // Layouts without the prompt view stop here, with everything hidden.
            if (set_location_tv == null) return;
            set_location_tv.setVisibility(VISIBLE);
            // 点击设置界面
            set_location_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WidgetWeatherActivity.startActivitySetting(context);
                }
            });
        }
    }

    /**
     * Binds myPlace to whichever views exist for the current style. It is called only from
     * updateWeatherData's non-null branch, so myPlace is set when it runs.
     */
    private void updateUi() throws ParseException {
        //更新城市
        if (tvCity != null) {
            tvCity.setText(myPlace.getLocality());
        }
        if (tvDegree != null) {
            //更新温度信息
            tvDegree.setText(myPlace.getTemperature().substring(0, myPlace.getTemperature().length() - 1));
        }
        //更新图标图片
        if (weatherIconIv != null) {
            //设置天气模式
            int[] imageForForecast = WeatherData.getImageForForecast();
            int code = myPlace.getIconCode();
            Log.i(TAG, "updateWeather: code==" + code);
            // A code outside the icon table leaves the previous icon in place instead of throwing.
            if (code >= 0 && code < imageForForecast.length) {
                int resId = imageForForecast[code];
                weatherIconIv.setImageResource(resId);
            }
        }
        if (weatherId == 4) {
            //跟新最高温和最低温度
            String hightT = myPlace.getHightT();
            String lowT = myPlace.getLowT();
            // Trims the unit letter the same way, so "30°F" and "22°F" give "H: 30° L: 22°".
            highLowTv.setText("H: " + hightT.substring(0, hightT.length() - 1) + " L: " + lowT.substring(0, lowT.length() - 1));
        }
        if (descriptionTv != null) {
            if (weatherId == 5) {
                descriptionTv.setText(myPlace.getWeatherDescription());
            } else if (weatherId == 6) {
                // Only "C" is removed here, so "23°C" becomes "23°" while a Fahrenheit value keeps
                // its "F".
                descriptionTv.setText(myPlace.getWeatherDescription() + "," + myPlace.getTemperature().replace("C", ""));
            }
        }
        if (highTv != null) {
            highTv.setText("H:" + myPlace.getHightT() + " L:" + myPlace.getLowT());
        }
        if (forcastLv != null) {
            new LinearLayoutManager(context);
            // A new adapter is set on each update, so the four rows are rebuilt from
            // mForecastListByListStr.
            mForCastRecyclerAdapter = new ForCastRecyclerAdapter();
            forcastLv.setAdapter(mForCastRecyclerAdapter);
        }
        if (weatherId == 6) {
            // The curve is rebuilt from the current hour data each time the UI updates.
            curveIv.setImageBitmap(updateBitmap());
        }
    }


    /**
     * Searches for places matching the city text (flag 104) on the thread pool, then asks for
     * weather for the first match (flag 102). That second response goes to this view's
     * asyncRequestSuccess. If parsing fails, a placeholder place whose locality holds the
     * exception message is used. It leads to a weather request only if its country is non-null. An
     * empty result list makes get(0) throw.
     */
    public void executeRequestPlacesTask(String city) {
        ConnectTask connectTask = new ConnectTask();
        connectTask.setResponseCallBack(new ConnectTask.AsyncResponseCallBack() {
            @Override
            public void asyncRequestSuccess(String response, int flag) {
                // Only the place-search flag is handled here. Weather responses go to the outer
                // asyncRequestSuccess.
                if (flag == 104) {
                    Log.d("TAG", "flag == FLAG_REQUEST_LOCATIONS");
                    List<YahooWeatherApiHandler.MyPlace> listOfPlaces;
                    try {
                        listOfPlaces = YahooWeatherApiHandler.getSearchPlaces(response);
                        Log.d(TAG, "listOfPlaces" + listOfPlaces);
                    } catch (Exception e) {
                        Log.d(TAG, "Exception=" + e.toString());
                        listOfPlaces = new ArrayList<>(1);
                        YahooWeatherApiHandler.MyPlace myPlace = new YahooWeatherApiHandler.MyPlace();
                        myPlace.setLocality(e.getMessage());
                        Log.d(TAG, "asyncRequestSuccess:myPlace" + myPlace);
                        Log.d(TAG, "e.getMessage==" + e.getMessage());
                        listOfPlaces.add(myPlace);
                    }

                    YahooWeatherApiHandler.MyPlace placeFirst = listOfPlaces.get(0);
                    Log.i(TAG, "asyncRequestSuccess: listOfPlace[0]" + placeFirst);
                    //构建天气连接地址 发送新的请求只更新最后一次的数据在保存偏好中
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    // Without an active, available network, the weather request is not sent and
                    // nothing else happens.
                    if (info != null && info.isAvailable()) {
                        if (listOfPlaces.get(0).getCountry() != null) {
                            String weatherUrlNew = YahooWeatherApiHandler.newBuildWeatherQueryUrl(listOfPlaces.get(0));
                            Log.d(TAG, "weatherUrl Mira==" + weatherUrlNew);
                            ConnectTask weatherConnectTaskNew = new ConnectTask();
                            weatherConnectTaskNew.setResponseCallBack(WeatherWidgetView.this);
                            weatherConnectTaskNew.setFlag(102);
                            weatherConnectTaskNew.execute(weatherUrlNew);
                        }
                    }
                }

            }

            @Override
            public void asyncRequestError(Exception e) {

            }
        });
        connectTask.setFlag(104);
        // executeOnExecutor with the thread pool lets this search run alongside other tasks. Plain
        // execute, used for the weather request, runs tasks one after another on AsyncTask's
        // serial executor.
        connectTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, city);
    }

    /**
     * 更新天气的方法
     */
    public static void automaticUpdateWeather(Context context, ConnectTask.AsyncResponseCallBack asyncResponseCallBack) {
        // Static, so it can refresh without a view. It returns without a request when there is no
        // available network or no saved place. Otherwise the flag 102 response goes to the
        // callback passed in.
        SharedPreferences preferences = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        String temperatureUnit = preferences.getString("unit", "F"); // 默认为华氏度
        YahooWeatherApiHandler.MyPlace myPlace = WidgetWeatherActivity.LastMyPlace(preferences, null);
        //构建天气连接地址 发送新的请求只更新最后一次的数据在保存偏好中
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isAvailable() || myPlace == null) {
            return;
        }
        String weatherUrlNew = YahooWeatherApiHandler.newBuildWeatherQueryUrl(myPlace);
        Log.d(TAG, "weatherUrl Mira==" + weatherUrlNew);
        ConnectTask weatherConnectTaskNew = new ConnectTask();
        weatherConnectTaskNew.setResponseCallBack(asyncResponseCallBack);
        weatherConnectTaskNew.setFlag(102);
        weatherConnectTaskNew.execute(weatherUrlNew);
    }

    /**
     * Chooses the background, and for some styles the text color, from widgetTheme. Styles 1 to 3
     * treat 0 as one theme and any other value as the other. Styles 4 and 5 index a three-entry
     * array, so widgetTheme must be 0 to 2. Style 6 ignores it. Unknown styles do nothing here,
     * while setBgItem throws for them.
     */
    public void setTheme(int widgetTheme) {
        switch (weatherId) {
            case 1:
                if (widgetTheme == 0) {
                    drawableId = R.drawable.bg_def;
                } else {
                    drawableId = R.drawable.bg_1;
                }
                // Style 1 rounds the bitmap with a 20dp radius and always uses white text.
                Drawable bgDrawable = ResourcesCompat.getDrawable(getResources(), drawableId, null);
                BitmapDrawable bgDrawbateWidth = (BitmapDrawable) bgDrawable;
                Bitmap bitmap = bgDrawbateWidth.getBitmap();
                roundDrawble = BitmapUtil.getRoundDrawable(context, bitmap, R.dimen.dp_20);
                ivBg.setImageDrawable(roundDrawble);
                tvDegree.setTextColor(Color.WHITE);
                tvCity.setTextColor(Color.WHITE);
                break;
            case 2:
                if (widgetTheme == 0) {
                    drawableId = R.drawable.bg_2;
                    tvDegree.setTextColor(Color.BLACK);
                } else {
                    drawableId = R.drawable.bg_1;
                    tvDegree.setTextColor(Color.WHITE);

                }
                // Style 2 shows the bitmap unrounded through the SvgImageView, and only the degree
                // text color depends on the theme.
                Drawable bgDrawable2 = ResourcesCompat.getDrawable(getResources(), drawableId, null);
                BitmapDrawable bgDrawbateWidth2 = (BitmapDrawable) bgDrawable2;
                ivBg2.setImageBitmap(bgDrawbateWidth2.getBitmap());
                break;
            case 3:
                if (widgetTheme == 0) {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_2, null);
                    BitmapDrawable bgDrawbateWidth3 = (BitmapDrawable) drawable;
                    Bitmap bitmap2 = bgDrawbateWidth3.getBitmap();
                    roundDrawable = BitmapUtil.getRoundDrawable(context, bitmap2, R.dimen.dp_16);
                    tvDegree.setTextColor(Color.BLACK);
                    tvCity.setTextColor(Color.BLACK);

                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_1, null);
                    BitmapDrawable bgDrawbateWidth3 = (BitmapDrawable) drawable;
                    Bitmap bitmap2 = bgDrawbateWidth3.getBitmap();
                    roundDrawable = BitmapUtil.getRoundDrawable(context, bitmap2, R.dimen.dp_16);
                    tvDegree.setTextColor(Color.WHITE);
                    tvCity.setTextColor(Color.WHITE);
                }
                // Style 3 uses a 16dp corner radius in both themes.
                ivBg.setImageDrawable(roundDrawable);
                break;
            case 4:
                // Style 4 stores white in fontColor but does not recolor any text view here.
                fontColor = Color.WHITE;
                int[] bgs = new int[]{R.drawable.bg_weather_4_1, R.drawable.bg_weather_4_2, R.drawable.bg_weather_4_3};
                ivBg.setImageResource(bgs[widgetTheme]);
                break;
            case 5:
                fontColor = Color.WHITE;

                int[] bgs5 = new int[]{R.drawable.bg_weather_5_1, R.drawable.bg_weather_5_2, R.drawable.bg_weather_5_3};
                Drawable bgDrawable5 = ResourcesCompat.getDrawable(getResources(), bgs5[widgetTheme], null);
                BitmapDrawable bgDrawbateWidth5 = (BitmapDrawable) bgDrawable5;
                Bitmap bitmapImg = bgDrawbateWidth5.getBitmap();
                roundDrawble = BitmapUtil.getRoundDrawable(context, bitmapImg, R.dimen.dp_20);
                ivBg.setImageDrawable(roundDrawble);
                tvCity.setTextColor(fontColor);
                tvDegree.setTextColor(fontColor);
                descriptionTv.setTextColor(fontColor);
                highLowTv.setTextColor(fontColor);
                // Refreshes the list so each forecast row reapplies fontColor.
                mForCastRecyclerAdapter.notifyDataSetChanged();
                break;
            case 6:
                fontColor = Color.WHITE;
                descriptionTv.setTextColor(Color.WHITE);
                tvCity.setTextColor(fontColor);
                // Style 6 draws a solid, rounded background and then redraws the curve with the
                // white fontColor just set.
                Bitmap bgBitmap = getBitmapFor6ThemeBg(context);
                ivBg.setImageBitmap(bgBitmap);
                try {
                    curveIv.setImageBitmap(updateBitmap());
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                break;
            default:

        }
    }

    @NonNull
    public static Bitmap getBitmapFor6ThemeBg(Context context) {
        Bitmap bgBitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(R.dimen.dp_300),
                context.getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bgBitmap);
        canvas.drawColor(0xff1b92f2);
        return BitmapUtil.getRoundBitmap(context, bgBitmap, R.dimen.dp_20);
    }




    @Override
    public void asyncRequestSuccess(String response, int flag) {
        if (flag == 102) {
            preferences = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
            WidgetWeatherActivity.saveLastWeatherData(response, preferences.edit());
            //将天气数据解析成WeatherData对象 然后配置到UI界面
            WeatherData[] weatherData = new WeatherData[1];
            AsynHttpRequest.doRunnableAsyncTask(() -> {
                try {
                    // Parses with the myPlace field as it stands when the task runs, which may
                    // still be null.
                    weatherData[0] = YahooWeatherApiHandler.parseOpenWeatherData(response, myPlace);
                } catch (Exception e) {

                }
            }, new ObserverCallBack() {
                @Override
                public void back(String result, int msgWhat) {
                    if (weatherData[0] != null) {
                        // After updateWeather runs, updateWeatherData(false) reloads the place
                        // from preferences and redraws without starting another request.
                        updateWeather(weatherData[0], context);
                        try {
                            updateWeatherData(false);
                        } catch (ParseException e) {
                        }
                    }
                }
            });
        }
    }

    /**
     * 解析天气数据
     */
    public static void updateWeather(WeatherData weatherData, Context context) {
        // 当前摄氏度 华氏度
        SharedPreferences preferences = context.getSharedPreferences("widget_weather_preference", Context.MODE_PRIVATE);
        // The unit defaults to "F" when none is saved.
        String temperatureUnit = preferences.getString("unit", "F");
        //设置myPlace
        YahooWeatherApiHandler.MyPlace myPlace = new YahooWeatherApiHandler.MyPlace();
        //更新天气信息
        if (weatherData != null) {
            StringBuilder stringBuilder = new StringBuilder();
            //先判断是否是 华氏度还是摄氏度  是华氏度的话需要进行换算
            if (temperatureUnit.equals("C")) {
                // In Celsius mode, a missing current temperature ends the method before anything,
                // including the update time, is saved.
                if (weatherData.getCondition().temp == null) {
                    return;
                }
                //转换为摄氏度
                stringBuilder.append(WidgetWeatherActivity.unitConvert(weatherData.getCondition().temp)).append("\u00B0C");
            } else {
                // In Fahrenheit mode the raw value is appended unchecked. A null temperature gives
                // "null°F".
                stringBuilder.append(weatherData.getCondition().temp).append("\u00B0F");
            }
            //事先准备好的图片资源
            int[] imageForForecast = WeatherData.getImageForForecast();
            int[] s8Image = WeatherData.getS8ImageForForecast();
            // The condition code is parsed and capped at 48 so large codes stay inside both
            // tables. For example, "3200" maps to index 48. A negative code overflows the table,
            // and a non-numeric code throws NumberFormatException.
            int icon = imageForForecast[Math.min(48, Integer.parseInt(weatherData.getCondition().code))];
            int s8icon = s8Image[Math.min(48, Integer.parseInt(weatherData.getCondition().code))];
            //保存上一次更新的时间
            WidgetWeatherActivity.saveLastUpdatedTime(TimestampUtil.getTimeStamp(), preferences.edit());
            myPlace.setTemperature(stringBuilder.toString());

            myPlace.setIcon(icon);
            myPlace.setIconCode(Math.min(48, Integer.parseInt(weatherData.getCondition().code)));
            myPlace.setS8Icon(s8icon);
            myPlace.setCountry(weatherData.country);
            myPlace.setLocality(weatherData.city);
            myPlace.setForecastList(weatherData.getForecastList());
            myPlace.setHourDataList(weatherData.getHourData());
            List<WeatherData.Forecast> forecastList = weatherData.getForecastList();
            // With an empty forecast list, the high and low temperatures are left unset.
            if (forecastList.size() > 0) {
                String lowT = forecastList.get(0).low;
                String hightT = forecastList.get(0).high;

                if (temperatureUnit.equals("C")) {
                    //转换为摄氏度
                    myPlace.setLowT(WidgetWeatherActivity.unitConvert(lowT) + "\u00B0C");
                    myPlace.setHightT(WidgetWeatherActivity.unitConvert(hightT) + "\u00B0C");
                } else {
                    myPlace.setLowT(lowT + "\u00B0F");
                    myPlace.setHightT(hightT + "\u00B0F");
                }
            }
            myPlace.setWeatherDescription(weatherData.getCondition().des);
            return;
        }
    }

    /**
     * With exactly three colors, the current style's background is tinted with the first color.
     * SRC_IN keeps the drawable's alpha, including its rounded corners, and replaces its color.
     * With any other count, including an empty list, the filters on both backgrounds are cleared.
     */
    public void updateClockColor(ArrayList<Integer> mColors) {

        if (mColors.size() == 3) {
            switch (weatherId) {
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    if (ivBg != null) {
                        Drawable drawable = ivBg.getDrawable();
                        if (drawable != null) {
                            // For a rounded drawable the paint of its bitmap is tinted, and the
                            // drawable is invalidated below so it redraws.
                            if (drawable instanceof RoundCornerShapeDrawable) {
                                RoundCornerShapeDrawable cornerShapeDrawable = (RoundCornerShapeDrawable) drawable;
                                Paint origin = cornerShapeDrawable.getRoundCorner();
                                origin.setColorFilter(new PorterDuffColorFilter(mColors.get(0), PorterDuff.Mode.SRC_IN));
                            } else {
                                drawable.setColorFilter(new PorterDuffColorFilter(mColors.get(0), PorterDuff.Mode.SRC_IN));
                            }
                            drawable.invalidateSelf();
                        }
                    }

                    break;
                // Style 2 tints ivBg2 in the same way, since ivBg is null for that style.
                case 2:
                    if (ivBg2 != null) {
                        Drawable drawable = ivBg2.getDrawable();
                        if (drawable != null) {
                            if (drawable instanceof RoundCornerShapeDrawable) {
                                RoundCornerShapeDrawable cornerShapeDrawable = (RoundCornerShapeDrawable) drawable;
                                Paint origin = cornerShapeDrawable.getRoundCorner();
                                origin.setColorFilter(new PorterDuffColorFilter(mColors.get(0), PorterDuff.Mode.SRC_IN));
                            } else {
                                drawable.setColorFilter(new PorterDuffColorFilter(mColors.get(0), PorterDuff.Mode.SRC_IN));
                            }
                            drawable.invalidateSelf();
                        }
                    }
                    break;
            }
        } else {
            // Both image views are checked because either one may be the background. Whichever is
            // null is skipped.
            if (ivBg != null) {
                Drawable drawable = ivBg.getDrawable();
                if (drawable != null) {
                    if (drawable instanceof RoundCornerShapeDrawable) {
                        RoundCornerShapeDrawable cornerShapeDrawable = (RoundCornerShapeDrawable) drawable;
                        Paint origin = cornerShapeDrawable.getRoundCorner();
                        origin.setColorFilter(null);
                    } else {
                        drawable.setColorFilter(null);
                    }
                    drawable.invalidateSelf();
                }
            }

            if (ivBg2 != null) {
                Drawable drawable = ivBg2.getDrawable();
                if (drawable != null) {
                    if (drawable instanceof RoundCornerShapeDrawable) {
                        RoundCornerShapeDrawable cornerShapeDrawable = (RoundCornerShapeDrawable) drawable;
                        Paint origin = cornerShapeDrawable.getRoundCorner();
                        origin.setColorFilter(null);
                    } else {
                        drawable.setColorFilter(null);
                    }
                    drawable.invalidateSelf();

                }
            }
        }

    }

    /**
     * Request errors are ignored, so the view keeps showing its last data.
     */
    @Override
    public void asyncRequestError(Exception e) {

    }

    /**
     * Backs the style 5 list with exactly four rows, filled from mForecastListByListStr entries 1
     * to 4. Entry 0 is not shown.
     */
    class ForCastRecyclerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is inflated on every call, but it is used only when there is no
            // recycled row. A recycled row keeps the holder stored in its tag.
            ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather_forcast, parent, false));
            if (convertView == null) {
                convertView = holder.itemView;
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            // The day text is cleared first. If the lookup below throws, the row shows a blank day
            // instead of a day left over from recycling.
            holder.tvDay.setText("");
            holder.tvDay.setTextColor(fontColor);
            holder.highLowTv.setTextColor(fontColor);
            // Any failure is swallowed, such as a forecast list shorter than five entries or a
            // non-numeric temperature. For example, with three entries, position 2 reads index 3,
            // throws, and leaves the day blank.
            try {
                if (mForecastListByListStr != null) {
                    holder.tvDay.setText(mForecastListByListStr.get(position + 1).day);
                    int[] imageForForecast = WeatherData.getImageForForecast();
                    // An empty code maps to icon 0, and codes above 48 are capped at 48.
                    int codeIndex = Math.min(48, TextUtils.isEmpty(mForecastListByListStr.get(position + 1).code) ? 0 : Integer.parseInt(mForecastListByListStr.get(position + 1).code));
                    holder.weatherIv.setImageResource(imageForForecast[codeIndex]);
                    String lowT = WidgetWeatherActivity.unitConvert((mForecastListByListStr.get(position + 1)).low);
                    String hightT = WidgetWeatherActivity.unitConvert((mForecastListByListStr.get(position + 1)).high);
                    // The low temperature is shown first, then the high, each with a degree sign
                    // and without a unit letter.
                    holder.highLowTv.setText(lowT + "°  " + hightT + "°");
                }
            } catch (Exception e) {
            }
            // Each row takes a quarter of the list's height, so the four rows fill it exactly.
            convertView.getLayoutParams().height = parent.getHeight() / getCount();
            return convertView;
        }

        /**
         * Used here only as a tag object that caches one ListView row's child views.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final View itemView;
            private final TextView tvDay, highLowTv;
            private final ImageView weatherIv;


            public ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                tvDay = itemView.findViewById(R.id.day_tv);
                highLowTv = itemView.findViewById(R.id.text_view);
                weatherIv = itemView.findViewById(R.id.weather_iv);
            }
        }
    }

}
