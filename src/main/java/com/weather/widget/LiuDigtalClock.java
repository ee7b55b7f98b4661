package com.weather.widget;

import android.content.Context;
import android.content.Intent;

import com.collection.dalnorio.views.WeatherWidgetView;
import com.collection.dalnorio.widgets.OSClockWidget;

/**
 * The clock and weather helpers the widget sets call; the weather widget's own helpers do the work.
 */
public class LiuDigtalClock {

    /** The device's clock app, or null when none is found. */
    public static Intent getClockIntent(Context context) {
        return OSClockWidget.getClockIntent(context);
    }

    public static void automaticUpdateWeather(Context context, ConnectTask.AsyncResponseCallBack callBack) {
        WeatherWidgetView.automaticUpdateWeather(context, callBack);
    }

    public static void updateWeather(WeatherData weatherData, Context context) {
        WeatherWidgetView.updateWeather(weatherData, context);
    }
}
