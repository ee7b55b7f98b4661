/*
 * Each text change runs a place search whose results fill the list; tapping a place starts a
 * forecast request. On its answer, the place's name, country and coordinates are written through
 * the same editor as the weather values derived from the JSON. The update time is then stored, the
 * listener is told, and the screen closes. The unit radio group rewrites the stored temperatures
 * from the raw JSON. The static helpers and the shared sUnit let widgets read the same preferences
 * without opening this screen.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.collection.dalnorio.R;
import com.weather.widget.YahooWeatherApiHandler.MyPlace;
import com.weather.widget.util.TimestampUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker: the typed text is searched on the weather server, and the picked city is
 * stored in the widget_weather_preference preferences together with its first forecast. Also
 * holds the helpers that read and write those preferences.
 */
public class WidgetWeatherActivity extends AppCompatActivity implements ConnectTask.AsyncResponseCallBack {
    public static final String PREFS_NAME = "widget_weather_preference";
    public static final String UNIT = "unit";
    /**
     * Raw forecast JSON, kept so a unit change can recompute the stored temperatures without a new
     * request.
     */
    private static final String WEATHER_JSON = "weather_json";
    private static final String LAST_UPDATED_TIME = "last_updated_time";

    // the unit of the preferences last read; unitConvert has no Context to read it
    private static String sUnit = "F";
    /**
     * One listener for the whole process; each set replaces the previous one, and it stays
     * referenced until replaced.
     */
    private static UpdatedWeatherListener sUpdatedWeatherListener;

    /**
     * Kept in the same order as mAdapter's rows, so a clicked position indexes the matching place;
     * search clears both together.
     */
    private final List<MyPlace> mPlaces = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    private ConnectTask mSearchTask;
    /**
     * The pending forecast request; a new pick cancels it, and mPicked names the place its answer
     * belongs to.
     */
    private ConnectTask mPickTask;
    private MyPlace mPicked;
    private TextView mEmptyTv;

    public interface UpdatedWeatherListener {
        void onUpdated(MyPlace place);
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        // A context that is not an Activity, such as a widget's, needs NEW_TASK to start an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivitySetting(Context context) {
        startActivity(context);
    }

    /** Called once a picked city's weather is stored, and when the unit changes. */
    public static void setUpdatedWeatherListener(UpdatedWeatherListener listener) {
        sUpdatedWeatherListener = listener;
    }

    public static SharedPreferences getWeatherSP(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Side effect: refreshes sUnit from the stored unit ("F" when none is stored), which
        // unitConvert and saveLastWeatherData then use.
        sUnit = sp.getString(UNIT, "F");
        return sp;
    }

    /** The stored place with its last weather, or def when no place is stored. */
    public static MyPlace LastMyPlace(SharedPreferences sp, MyPlace def) {
        sUnit = sp.getString(UNIT, "F");
        String locality = sp.getString(MyPlace.LOCALITY, null);
        if (locality == null) {
            return def;
        }
        // Missing values default to empty strings, and a missing icon code defaults to 48, the n/a
        // code.
        MyPlace place = new MyPlace().setLocality(locality)
                .setCountry(sp.getString(MyPlace.COUNTRY, ""))
                .setLat(sp.getString(MyPlace.LAT, ""))
                .setLon(sp.getString(MyPlace.LON, ""))
                .setTemperature(sp.getString(MyPlace.TEMPERATURE, ""))
                .setIconCode(sp.getInt(MyPlace.ICON_CODE, 48))
                .setLowT(sp.getString(MyPlace.LOW_TEMP, ""))
                .setHightT(sp.getString(MyPlace.HIGHT_TEMP, ""))
                .setWeatherDescription(sp.getString(MyPlace.WEATHER_DESCRIPTION, ""))
                .setUnit(sUnit);
        place.setForecastListStr(sp.getString(MyPlace.FORECAST_LIST, null));
        place.setHourDataListStr(sp.getString(MyPlace.HOURDATA_LIST, null));
        return place;
    }

    /**
     * Stores the forecast JSON and the place values drawn from it (temperatures in the unit set),
     * then applies editor. Returns false, storing nothing, when the JSON does not parse.
     */
    public static boolean saveLastWeatherData(String json, SharedPreferences.Editor editor) {
        WeatherData data;
        try {
            data = YahooWeatherApiHandler.parseOpenWeatherData(json);
        } catch (Exception e) {
            return false;
        }
        if (data == null) {
            return false;
        }
        List<WeatherData.Forecast> forecasts = data.getForecastList();
        // Low and high come from the first daily forecast; with no forecasts they keep whatever
        // was stored before.
        if (!forecasts.isEmpty()) {
            editor.putString(MyPlace.LOW_TEMP, unitConvert(forecasts.get(0).low) + "\u00B0" + sUnit)
                    .putString(MyPlace.HIGHT_TEMP, unitConvert(forecasts.get(0).high) + "\u00B0" + sUnit);
        }
        // forecasts.toString() is the list's "[a, b]" form built from each Forecast.toString, and
        // the same holds for the hourly list. apply updates memory at once and writes to disk
        // later, together with anything the caller already put in editor.
        editor.putString(WEATHER_JSON, json)
                .putString(MyPlace.TEMPERATURE, unitConvert(data.getCondition().temp) + "\u00B0" + sUnit)
                .putInt(MyPlace.ICON_CODE, WeatherData.iconIndex(data.getCondition().code))
                .putString(MyPlace.WEATHER_DESCRIPTION, data.getCondition().des)
                .putString(MyPlace.FORECAST_LIST, forecasts.toString())
                .putString(MyPlace.HOURDATA_LIST, data.getHourData().toString())
                .apply();
        return true;
    }

    public static void saveLastUpdatedTime(long time, SharedPreferences.Editor editor) {
        editor.putLong(LAST_UPDATED_TIME, time).apply();
    }

    public static long getLastUpdatedTime(SharedPreferences sp, long def) {
        return sp.getLong(LAST_UPDATED_TIME, def);
    }

    /** A temperature of the server (°F) in the unit set, as a whole number. */
    public static String unitConvert(String fahrenheit) {
        // Example: "50" gives "10" in C ((50 - 32) * 5 / 9) and "50" in F; "77.6" rounds to "78"
        // in F. The string must be a number, since parseFloat throws for anything else and for
        // null.
        float value = Float.parseFloat(fahrenheit);
        return String.valueOf(Math.round("C".equals(sUnit) ? (value - 32) * 5 / 9 : value));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_weather);
        SharedPreferences sp = getWeatherSP(this);
        RadioGroup unitRg = findViewById(R.id.unit_rg);
        unitRg.check("C".equals(sUnit) ? R.id.unit_c_rb : R.id.unit_f_rb);
        unitRg.setOnCheckedChangeListener((group, checkedId) -> {
            // sUnit is set before saveLastWeatherData runs, because unitConvert reads sUnit rather
            // than the preference.
            sUnit = checkedId == R.id.unit_c_rb ? "C" : "F";
            sp.edit().putString(UNIT, sUnit).apply();
            // Recomputes the stored temperatures from the saved JSON in the new unit; if that JSON
            // does not parse, the old strings remain.
            saveLastWeatherData(sp.getString(WEATHER_JSON, null), sp.edit());
            notifyUpdated();
        });
        mEmptyTv = findViewById(R.id.empty_tv);
        ListView cityLv = findViewById(R.id.city_lv);
        cityLv.setEmptyView(mEmptyTv);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        cityLv.setAdapter(mAdapter);
        cityLv.setOnItemClickListener((parent, view, position, id) -> pick(mPlaces.get(position)));
        EditText cityEt = findViewById(R.id.city_et);
        cityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke starts a new search; search cancels the previous one, so only
                // the latest text's results reach the list.
                search(s.toString().trim());
            }
        });
    }

    private void search(String city) {
        if (mSearchTask != null) {
            // A cancelled AsyncTask does not call onPostExecute, so a slow earlier answer cannot
            // add places after the list is cleared.
            mSearchTask.cancel(true);
        }
        mPlaces.clear();
        mAdapter.clear();
        mEmptyTv.setText(R.string.weather_city_hint);
        if (city.isEmpty()) {
            return;
        }
        mSearchTask = new ConnectTask();
        mSearchTask.setFlag(ConnectTask.FLAG_SEARCH_PLACES);
        mSearchTask.setResponseCallBack(this);
        // Searches run on the thread pool, while pick uses execute, which runs its tasks one after
        // another on AsyncTask's serial executor.
        mSearchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, city);
    }

    private void pick(MyPlace place) {
        if (mPickTask != null) {
            mPickTask.cancel(true);
        }
        mPicked = place;
        ConnectTask task = new ConnectTask();
        mPickTask = task;
        // Any flag other than FLAG_SEARCH_PLACES makes ConnectTask fetch the forecast URL.
        task.setFlag(102);
        task.setResponseCallBack(this);
        task.execute(YahooWeatherApiHandler.newBuildWeatherQueryUrl(place));
    }

    private void notifyUpdated() {
        if (sUpdatedWeatherListener != null) {
            // Reads the place back from the preferences just written; apply has already updated
            // memory, so the new values are seen. The listener gets null when no place is stored.
            sUpdatedWeatherListener.onUpdated(LastMyPlace(getWeatherSP(this), null));
        }
    }

    @Override
    public void asyncRequestSuccess(String response, int flag) {
        if (flag == ConnectTask.FLAG_SEARCH_PLACES) {
            mPlaces.addAll(YahooWeatherApiHandler.getSearchPlaces(response));
            for (MyPlace place : mPlaces) {
                mAdapter.add(place.getLocality() + ", " + place.getCountry());
            }
            // The empty view shows only while the list has no rows, so this text appears only when
            // the search found nothing.
            mEmptyTv.setText(R.string.weather_no_city);
            return;
        }
        // The place's keys share the editor with the weather, so all of them are applied together;
        // when the JSON does not parse, none are applied and the previously stored place remains.
        SharedPreferences.Editor editor = getWeatherSP(this).edit()
                .putString(MyPlace.LOCALITY, mPicked.getLocality())
                .putString(MyPlace.COUNTRY, mPicked.getCountry())
                .putString(MyPlace.LAT, mPicked.getLat())
                .putString(MyPlace.LON, mPicked.getLon());
        if (!saveLastWeatherData(response, editor)) {
            asyncRequestError(null);
            return;
        }
        // Reuses the same editor, after its apply, to store the fetch time.
        saveLastUpdatedTime(TimestampUtil.getTimeStamp(), editor);
        notifyUpdated();
        finish();
    }

    @Override
    public void asyncRequestError(Exception e) {
        // The exception is not used: a failed parse, passed in as null, and a network error give
        // the same toast.
        Toast.makeText(this, R.string.weather_network_error, Toast.LENGTH_SHORT).show();
    }
}
