package com.collection.dalnorio.widgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.YahooWeatherApiHandler;
import com.weather.widget.YahooWeatherApiHandler.MyPlace;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeatherWidgetTest {
    private StubServer stub;

    @Before
    public void start() throws Exception {
        stub = new StubServer(0);
        stub.connect();
    }

    @After
    public void stop() {
        stub.stop();
    }

    @Test
    public void showsTheStoredPlaceAndFetchesAgainAfterTwoHours() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int id = shadowOf(manager).createWidget(SmallWidget.class, R.layout.weather_widget_layout_1);
        context.getSharedPreferences("widget_data_" + id, 0).edit().putString("type", "Weather1").apply();
        MyPlace paris = new MyPlace().setLocality("Paris").setCountry("FR").setLon("2.35").setLat("48.85");
        SharedPreferences weather = WidgetWeatherActivity.getWeatherSP(context);
        WidgetWeatherActivity.saveLastWeatherData(YahooWeatherApiHandler.reqOpenWeather(YahooWeatherApiHandler.newBuildWeatherQueryUrl(paris)),
                weather.edit().putString(MyPlace.LOCALITY, "Paris").putString(MyPlace.COUNTRY, "FR")
                        .putString(MyPlace.LON, "2.35").putString(MyPlace.LAT, "48.85"));
        long hourAgo = System.currentTimeMillis() - 3600000;
        WidgetWeatherActivity.saveLastUpdatedTime(hourAgo, weather.edit());
        int served = stub.served.get();

        WidgetHelperManager.updateWidget(context, id);
        View widget = shadowOf(manager).getViewFor(id);
        String temperature = WidgetWeatherActivity.LastMyPlace(weather, null).getTemperature();
        assertEquals("Paris", ((TextView) widget.findViewById(R.id.city_tv)).getText().toString());
        assertEquals(temperature.substring(0, temperature.length() - 1), ((TextView) widget.findViewById(R.id.degree_tv)).getText().toString());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(served, stub.served.get());

        long stale = System.currentTimeMillis() - 7300000;
        WidgetWeatherActivity.saveLastUpdatedTime(stale, weather.edit());
        WidgetHelperManager.updateWidget(context, id);
        for (int i = 0; i < 500 && WidgetWeatherActivity.getLastUpdatedTime(weather, 0) <= hourAgo; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(served + 1, stub.served.get());
        assertTrue(WidgetWeatherActivity.getLastUpdatedTime(weather, 0) > hourAgo);
    }
}
