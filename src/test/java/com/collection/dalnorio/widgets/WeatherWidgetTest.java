/*
 * Exercises weather designs through the editor: a city is chosen in the position picker, the
 * design is saved onto a widget, and the drawn texts are compared with what WidgetWeatherActivity
 * stored in its weather preferences. Refreshes go through WidgetHelperManager.updateWidget after
 * the stored last-update time is moved back. The stub server's served counter shows whether each
 * refresh made a new fetch. The paid flag is reset after each test, so later tests start unpaid.
 */
package com.collection.dalnorio.widgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.billing.PrimeController;
import com.collection.dalnorio.customview.PositionView;
import com.collection.dalnorio.edit.DesignEditor;
import com.collection.dalnorio.edit.EditActivity;
import com.weather.widget.WeatherData;
import com.weather.widget.WidgetWeatherActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WeatherWidgetTest {
    @Rule
    public final StubRule stub = new StubRule();

    @After
    public void unpaid() {
        // MainActivity.isPrime is static and outlives a test, so it is cleared here.
        MainActivity.isPrime = false;
    }

    /** Picks Paris (France) in the editor's position section. */
    private static PositionView pickParis(EditActivity editor) throws Exception {
        PositionView position = DesignEditor.find(editor.findViewById(android.R.id.content), PositionView.class);
        // Clicking the position row starts the city picker; its intent is taken from the editor's
        // shadow and built into a live activity.
        position.llPosition.performClick();
        WidgetWeatherActivity picker = Robolectric.buildActivity(WidgetWeatherActivity.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // Typing "Par" queries the stub server; the list must hold exactly two matches, and the
        // first one is taken.
        picker.<EditText>findViewById(R.id.city_et).setText("Par");
        ListView cities = picker.findViewById(R.id.city_lv);
        DesignEditor.await(() -> cities.getCount() == 2);
        cities.performItemClick(null, 0, 0);
        // The picker finishing marks the choice as handed back to the editor.
        DesignEditor.await(picker::isFinishing);
        return position;
    }

    @Test
    public void pickedCityShowsOnAPinnedWeather1AndStaleWeatherIsFetchedAgain() throws Exception {
        EditActivity editor = DesignEditor.open("Weather1");
        assertEquals("Paris", pickParis(editor).positionTextview.getText().toString());

        View widget = DesignEditor.saveAndPin(editor, SmallWidget.class, 42);
        SharedPreferences weather = WidgetWeatherActivity.getWeatherSP(editor);
        // The stored temperature ends with a unit sign, so the widget's degree text must equal it
        // with the last character cut.
        String temperature = WidgetWeatherActivity.LastMyPlace(weather, null).getTemperature();
        assertEquals("Paris", ((TextView) widget.findViewById(R.id.city_tv)).getText().toString());
        assertEquals(temperature.substring(0, temperature.length() - 1), ((TextView) widget.findViewById(R.id.degree_tv)).getText().toString());

        // an hour old: drawn from the store; older than two hours: fetched again
        int served = stub.server.served.get();
        // 3600000 ms is one hour and 7300000 ms is just over two hours, so the first refresh falls
        // inside the freshness window and the second falls past it.
        long hourAgo = System.currentTimeMillis() - 3600000;
        WidgetWeatherActivity.saveLastUpdatedTime(hourAgo, weather.edit());
        WidgetHelperManager.updateWidget(editor, 42);
        // The sleep and idle give any background fetch time to run, so an unchanged served count
        // means no fetch was made.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(served, stub.server.served.get());
        WidgetWeatherActivity.saveLastUpdatedTime(System.currentTimeMillis() - 7300000, weather.edit());
        WidgetHelperManager.updateWidget(editor, 42);
        // The stored time moving past hourAgo shows that the new fetch finished and was saved.
        DesignEditor.await(() -> WidgetWeatherActivity.getLastUpdatedTime(weather, 0) > hourAgo);
        assertEquals(served + 1, stub.server.served.get());
    }

    @Test
    public void weather5ListsEachForecastDayWithItsOwnTemperatures() throws Exception {
        EditActivity editor = DesignEditor.open("Weather5");
        // Weather5 is saved only in the paid state, so purchase is set first.
        PrimeController.setPruchased(editor, true);
        pickParis(editor);
        View widget = DesignEditor.saveAndPin(editor, LargeWidget.class, 43);
        List<WeatherData.Forecast> days = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(editor), null)
                .getForecastListByListStr();
        ListView rows = widget.findViewById(R.id.list_view_forcast);
        // List row 1 is compared with forecast entry 2, so the widget's list is offset by one from
        // the stored forecast.
        View saturday = rows.getAdapter().getView(1, null, rows);
        assertEquals(days.get(2).day, ((TextView) saturday.findViewById(R.id.day_tv)).getText().toString());
        assertEquals(WidgetWeatherActivity.unitConvert(days.get(2).high) + "° - " + WidgetWeatherActivity.unitConvert(days.get(2).low) + "°",
                ((TextView) saturday.findViewById(R.id.text_view)).getText().toString());
    }
}
