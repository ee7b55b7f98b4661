/*
 * Drives the weather city picker and the forecast request against the local stub server that
 * StubRule starts for each test. The first test types into the search box and waits for either the
 * empty-state text or a filled list. It then taps the second Paris and checks two sources: what
 * the listener registered with setUpdatedWeatherListener received, and what was stored in the
 * weather preferences. A second picker then switches the unit to Celsius. The second test calls
 * YahooWeatherApiHandler's query-building, fetching and parsing methods directly, in that order.
 */
package com.weather.widget;

import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.edit.DesignEditor;
import com.weather.widget.YahooWeatherApiHandler.MyPlace;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WidgetWeatherActivityTest {
    /**
     * The rule starts the stub server before each test and stops it afterwards, so every request
     * in these tests is answered locally.
     */
    @Rule
    public final StubRule stub = new StubRule();

    @Test
    public void searchPickStoreAndUnit() throws Exception {
        MyPlace[] updated = new MyPlace[1];
        // A one-element array lets the lambda hand the place back to the test.
        WidgetWeatherActivity.setUpdatedWeatherListener(place -> updated[0] = place);
        WidgetWeatherActivity picker = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        EditText city = picker.findViewById(R.id.city_et);
        ListView list = picker.findViewById(R.id.city_lv);
        TextView empty = picker.findViewById(R.id.empty_tv);
        city.setText("Xyz");
        // The search answers later, so the test waits on the condition rather than checking
        // straight away.
        DesignEditor.await(() -> empty.getText().toString().equals(picker.getString(R.string.weather_no_city)));
        assertEquals(0, list.getCount());
        city.setText("par");
        DesignEditor.await(() -> list.getCount() == 2);
        assertEquals("Paris, FR", list.getItemAtPosition(0));
        assertEquals("Paris, US", list.getItemAtPosition(1));

        // Position 1 is "Paris, US", which is why the stored country is US and the temperature
        // ends in °F.
        list.performItemClick(null, 1, 1);
        DesignEditor.await(picker::isFinishing);
        MyPlace place = WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(picker), null);
        assertEquals("Paris", updated[0].getLocality());
        assertEquals("US", place.getCountry());
        assertTrue(place.getTemperature().endsWith("\u00B0F"));
        assertEquals(8, place.getForecastListByListStr().size());
        assertEquals(7, place.getHourDataListStr().size());
        assertTrue(WidgetWeatherActivity.getLastUpdatedTime(WidgetWeatherActivity.getWeatherSP(picker), -1) > 0);

        // °C: the stored values are drawn again from the stored forecast
        int fahrenheit = Integer.parseInt(place.getTemperature().replace("\u00B0F", ""));
        // A fresh picker reads the stored place. Checking the Celsius button makes the listener
        // receive the place again with converted values.
        WidgetWeatherActivity again = Robolectric.buildActivity(WidgetWeatherActivity.class).setup().get();
        again.<android.widget.RadioButton>findViewById(R.id.unit_c_rb).setChecked(true);
        // Worked example: a stored 50°F gives (50 − 32) × 5 / 9 = 10, so "10°C". unitConvert("50")
        // on the next line gives the same "10".
        assertEquals(Math.round((fahrenheit - 32) * 5 / 9f) + "\u00B0C", updated[0].getTemperature());
        assertEquals("10", WidgetWeatherActivity.unitConvert("50"));
    }

    @Test
    public void forecastIsFetchedDecodedAndParsed() throws Exception {
        // The MyPlace setters return the place, so they chain. The coordinates and locality feed
        // the query URL.
        MyPlace place = new MyPlace().setLocality("New York").setCountry("US").setLon("-74.01").setLat("40.71");
        WeatherData data = YahooWeatherApiHandler.parseOpenWeatherData(
                YahooWeatherApiHandler.reqOpenWeather(YahooWeatherApiHandler.newBuildWeatherQueryUrl(place)), place);
        assertEquals("New York", data.city);
        WeatherData.Forecast today = data.getForecastList().get(0);
        int temp = Integer.parseInt(data.getCondition().temp);
        // Today's forecast low and high must bracket the current temperature.
        assertTrue(Integer.parseInt(today.low) <= temp && temp <= Integer.parseInt(today.high));
        assertEquals(8, data.getForecastList().size());
        assertEquals(48, data.getHourData().size());
        assertNotNull(data.getCondition().code);
        // an unknown place: the server answers 404, so nothing comes back
        assertNull(YahooWeatherApiHandler.reqOpenWeather(YahooWeatherApiHandler.newBuildWeatherQueryUrl(place.setLocality("Nowhere"))));
    }
}
