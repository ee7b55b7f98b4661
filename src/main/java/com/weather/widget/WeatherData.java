/*
 * Holds one forecast as plain fields and lists. The current-condition parts are created with the
 * object, while forecasts and hourly entries are made by createForecast and createHourData and
 * appended, in the order given, by the add methods. The static tables turn a server condition id
 * into an icon code (ICONS), and an icon code into a drawable id of one of four icon sets
 * (icons()). Forecast and HourData render themselves to text that is stored with the place and
 * parsed back, so their formats must stay as they are.
 */
package com.weather.widget;

import com.collection.dalnorio.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * One parsed forecast: current conditions, daily forecasts and hourly data. Condition codes are
 * the 0..48 icon codes (48: not available) that the icon tables below are indexed by.
 */
public class WeatherData {
    // indexed by Calendar.DAY_OF_WEEK (1 = Sunday)
    public static final String[] WEEK = {"", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    // icon group of each code 0..48: sTorm, Rain, Snow, Fog, Wind, Cloudy, Partly cloudy, Day, Night, X n/a
    private static final String CODE_GROUPS = "WTTTTSRSRRRRRSSSSRSFFFFWWSCCCNPNDNDRDTTTRSSSPTSTX";
    /**
     * Group letters in the order of the ten drawables each icon-set getter passes; every letter of
     * CODE_GROUPS must appear here, or indexOf gives -1 and icons() throws.
     */
    private static final String GROUPS = "TRSFWCPDNX";
    // weather condition id of the server -> icon code
    private static final String ID_CODES = "200:37 201:4 202:3 210:37 211:4 212:3 221:38 230:45 231:45 232:45 "
            + "300:9 301:9 302:9 310:9 311:9 312:9 313:9 314:9 321:9 500:11 501:12 502:12 503:12 504:12 511:10 "
            + "520:40 521:11 522:11 531:40 600:14 601:16 602:41 611:18 612:18 613:18 615:5 616:5 620:42 621:46 "
            + "622:43 701:20 711:22 721:21 731:19 741:20 751:19 761:19 762:22 771:24 781:0 800:32 801:34 "
            + "802:30 803:28 804:26";
    /**
     * Server condition id to icon code, both as strings, filled once when the class loads; for
     * example "800" maps to "32". An id missing from the table gives null from get.
     */
    private static final HashMap<String, String> ICONS = new HashMap<>();

    static {
        // Each space-separated "id:code" pair is split at its colon; a pair without a colon would
        // throw while the class loads.
        for (String pair : ID_CODES.split(" ")) {
            String[] kv = pair.split(":");
            ICONS.put(kv[0], kv[1]);
        }
    }

    public String country, city;
    public String feelLikes, uvi;
    /**
     * The parts are final and created here, so their getters never return null and callers fill
     * the returned objects in place.
     */
    private final Astronomy astronomy = new Astronomy();
    private final Condition condition = new Condition();
    private final Atmosphere atmosphere = new Atmosphere();
    private final Wind wind = new Wind();
    private final List<Forecast> forecastList = new ArrayList<>();
    private final List<HourData> hourData = new ArrayList<>();

    public Astronomy getAstronomy() {
        return astronomy;
    }

    public Condition getCondition() {
        return condition;
    }

    public Atmosphere getAtmosphere() {
        return atmosphere;
    }

    public Wind getWind() {
        return wind;
    }

    /**
     * Returns the shared static map itself, so a change made through it affects every WeatherData.
     */
    public HashMap<String, String> getIconsHashMap() {
        return ICONS;
    }

    /**
     * Creating does not add: the new Forecast is only in the list once addForecast is called with
     * it.
     */
    public Forecast createForecast() {
        return new Forecast();
    }

    public void addForecast(Forecast forecast) {
        forecastList.add(forecast);
    }

    public List<Forecast> getForecastList() {
        return forecastList;
    }

    public HourData createHourData() {
        return new HourData();
    }

    public void addHourData(HourData data) {
        hourData.add(data);
    }

    public List<HourData> getHourData() {
        return hourData;
    }

    /**
     * Builds a 49-entry table, one entry per icon code, by looking up each code's group letter in
     * GROUPS and taking that position of groupIcons, which must hold ten ids in GROUPS order. For
     * code 48 the letter is X, at position 9, so the tenth id (the n/a drawable) is used.
     */
    private static int[] icons(int... groupIcons) {
        int[] icons = new int[CODE_GROUPS.length()];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = groupIcons[GROUPS.indexOf(CODE_GROUPS.charAt(i))];
        }
        return icons;
    }

    public static int[] getImageForForecast() {
        return icons(R.drawable.weather_storm, R.drawable.weather_rain, R.drawable.weather_snow, R.drawable.weather_fog, R.drawable.weather_wind,
                R.drawable.weather_cloudy, R.drawable.weather_partly, R.drawable.weather_sunny, R.drawable.weather_night, R.drawable.weather_na);
    }

    public static int[] getS8ImageForForecast() {
        return icons(R.drawable.weather_s8_storm, R.drawable.weather_s8_rain, R.drawable.weather_s8_snow, R.drawable.weather_s8_fog, R.drawable.weather_s8_wind,
                R.drawable.weather_s8_cloudy, R.drawable.weather_s8_partly, R.drawable.weather_s8_sunny, R.drawable.weather_s8_night, R.drawable.weather_s8_na);
    }

    public static int[] getImageForForecastDark() {
        return icons(R.drawable.weather_dark_storm, R.drawable.weather_dark_rain, R.drawable.weather_dark_snow, R.drawable.weather_dark_fog, R.drawable.weather_dark_wind,
                R.drawable.weather_dark_cloudy, R.drawable.weather_dark_partly, R.drawable.weather_dark_sunny, R.drawable.weather_dark_night, R.drawable.weather_dark_na);
    }

    public static int[] getVivoImageForForecast() {
        return icons(R.drawable.weather_vivo_storm, R.drawable.weather_vivo_rain, R.drawable.weather_vivo_snow, R.drawable.weather_vivo_fog, R.drawable.weather_vivo_wind,
                R.drawable.weather_vivo_cloudy, R.drawable.weather_vivo_partly, R.drawable.weather_vivo_sunny, R.drawable.weather_vivo_night, R.drawable.weather_vivo_na);
    }

    // a code outside 0..48 or none at all shows "not available"
    static int iconIndex(String code) {
        try {
            // Code "60" gives 48 and "7" gives 7; null and non-numbers reach the catch, since
            // parseInt throws NumberFormatException for them.
            return Math.min(48, Integer.parseInt(code));
        } catch (NumberFormatException e) {
            return 48;
        }
    }

    public static class Astronomy {
        public String sunrise, sunset;
    }

    public static class Condition {
        public String temp;
        public int id;
        public String main, des, icon, code;
    }

    public static class Atmosphere {
        public String humidity, pressure, visibility;
    }

    public static class Wind {
        public String direction, speed;
    }

    public static class Forecast {
        public String main, icon, description, code, low, high, day, text;
        public long date;

        public void setDay(String day) {
            this.day = day;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setMain(String main) {
            this.main = main;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setLow(String low) {
            this.low = low;
        }

        public void setHigh(String high) {
            this.high = high;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCode() {
            return code;
        }

        /**
         * key:value items joined by "|", the form MyPlace.getForecastListByListStr reads back;
         * empty values are left out.
         */
        @Override
        public String toString() {
            // keys and values are parallel arrays, so a new field needs an entry at the same
            // position in both.
            String[] keys = {"day", "date", "main", "icon", "description", "code", "low", "high", "text"};
            String[] values = {day, String.valueOf(date), main, icon, description, code, low, high, text};
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.length; i++) {
                if (values[i] != null && !values[i].isEmpty()) {
                    // The separator goes only before the second and later items. date is never
                    // empty, so with only day "Mon" and date 0 set the result is "day:Mon|date:0".
                    sb.append(sb.length() > 0 ? "|" : "").append(keys[i]).append(':').append(values[i]);
                }
            }
            return sb.toString();
        }
    }

    public static class HourData {
        // icon is the server's icon name, code the 0..48 icon code, dateTimes epoch ms
        public String icon, code, temp;
        public long dateTimes;

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setDateTimes(String dateTimes) {
            // Surrounding whitespace is trimmed before parsing; a non-numeric string throws
            // NumberFormatException, and null throws NullPointerException.
            this.dateTimes = Long.parseLong(dateTimes.trim());
        }

        public String getTemp() {
            return temp;
        }

        /**
         * Formatted by Date.toString in the device's default time zone, not returned as the raw
         * number.
         */
        public String getDateTimes() {
            return new Date(dateTimes).toString();
        }

        /**
         * Rebuilds the 49-entry table on each call; a missing or unparsable code shows the n/a
         * icon.
         */
        public int getIcon() {
            return getImageForForecast()[iconIndex(code)];
        }

        public int getVivoIcon() {
            return getVivoImageForForecast()[iconIndex(code)];
        }

        // read back by MyPlace.getHourDataListStr
        @Override
        public String toString() {
            // This exact text, with its quotes and the word null for unset fields, is what gets
            // stored, so any change here changes what is read back.
            return "HourData{icon='" + icon + "', code='" + code + "', temp='" + temp + "', dateTimes=" + dateTimes + "}";
        }
    }
}
