package com.collection.dalnorio.widgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.customview.PositionView;
import com.collection.dalnorio.edit.DesignEditor;
import com.collection.dalnorio.edit.EditActivity;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeatherWidgetTest {
    @Rule
    public final StubRule stub = new StubRule();

    @Test
    public void pickedCityShowsOnAPinnedWeather1AndStaleWeatherIsFetchedAgain() throws Exception {
        EditActivity editor = DesignEditor.open("Weather1");
        PositionView position = DesignEditor.find(editor.findViewById(android.R.id.content), PositionView.class);
        position.llPosition.performClick();
        WidgetWeatherActivity picker = Robolectric.buildActivity(WidgetWeatherActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        picker.<EditText>findViewById(R.id.city_et).setText("Par");
        ListView cities = picker.findViewById(R.id.city_lv);
        DesignEditor.await(() -> cities.getCount() == 2);
        cities.performItemClick(null, 0, 0);
        DesignEditor.await(picker::isFinishing);
        assertEquals("Paris", position.positionTextview.getText().toString());

        View widget = DesignEditor.saveAndPin(editor, SmallWidget.class, 42);
        SharedPreferences weather = WidgetWeatherActivity.getWeatherSP(editor);
        String temperature = WidgetWeatherActivity.LastMyPlace(weather, null).getTemperature();
        assertEquals("Paris", ((TextView) widget.findViewById(R.id.city_tv)).getText().toString());
        assertEquals(temperature.substring(0, temperature.length() - 1), ((TextView) widget.findViewById(R.id.degree_tv)).getText().toString());

        // an hour old: drawn from the store; older than two hours: fetched again
        int served = stub.server.served.get();
        long hourAgo = System.currentTimeMillis() - 3600000;
        WidgetWeatherActivity.saveLastUpdatedTime(hourAgo, weather.edit());
        WidgetHelperManager.updateWidget(editor, 42);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(served, stub.server.served.get());
        WidgetWeatherActivity.saveLastUpdatedTime(System.currentTimeMillis() - 7300000, weather.edit());
        WidgetHelperManager.updateWidget(editor, 42);
        DesignEditor.await(() -> WidgetWeatherActivity.getLastUpdatedTime(weather, 0) > hourAgo);
        assertEquals(served + 1, stub.server.served.get());
    }
}
