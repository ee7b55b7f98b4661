/*
 * Resolves a place from a device location or a typed query, builds request URLs for a city-search
 * service and a weather service, fetches and decodes the weather reply, and parses its JSON into a
 * WeatherData holding current conditions, daily forecasts and hourly entries. A typical flow is
 * buildPlaceSearchStartsWithUrl, then getSearchPlaces on the reply to get MyPlace candidates, then
 * newBuildWeatherQueryUrl for the chosen place, reqOpenWeather, and finally parseOpenWeatherData
 * with that place. MyPlace also keeps a place's cached weather and can rebuild its forecast and
 * hourly lists from their stored string forms.
 */
package com.weather.widget;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.utils.TestSecConverter;
import com.weather.widget.util.Transport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YahooWeatherApiHandler {
    public static final String TAG = "WeatherHelper";

    public static final String URL_SEARCH_CITY = "https://weather-api.example/weather/CityNameApi.php?q=";

    private static String selWoeid;
    private static String selCountry;
    private static String selLocality;

    /**
     * Reverse-geocodes the location and asks for one address. Any exception, including a null
     * location or context failing inside the try, is printed and treated as no address, so the
     * method returns null rather than throwing.
     */
    public static String transformCity(Location location, Context context) {
        List<Address> addresses = null;
        try {
            final Geocoder geocoder = new Geocoder(context);
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1 /* Only retrieve one address. */);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty or null address list gives null; otherwise the first address's locality, which
        // itself may be null.
        if (addresses != null && addresses.size() > 0) {
            return addresses.get(0).getLocality();
        }
        return null;
    }


    /**
     * Reads the place's fields directly, so a null place throws here. The %2$S and %3$S
     * conversions upper-case country and lon, so a country of "cn" is sent as "CN".
     */
    public static String newBuildWeatherQueryUrl(final MyPlace place) {
        final String url = String.format("https://weather-api.example/weather/OpenWeatherApi.php?name=%1$s&country=%2$S&lon=%3$S&lat=%4$s",
                place.locality, place.country, place.lon, place.lat);
        Log.i(TAG, "newBuildWeatherQueryUrl: " + url);
        return url;
    }

    /**
     * Each run of characters other than word characters and spaces is removed, then each space
     * becomes %20: "New York, NY!" becomes "New%20York%20NY". A null query throws
     * NullPointerException.
     */
    public static String buildPlaceSearchStartsWithUrl(Context appCtx, String validParam) {
        //validParam  做下过滤
        validParam = validParam.replaceAll("[^\\w ]+", "").replaceAll(" ", "%20");
        String bulidUrl = URL_SEARCH_CITY + validParam;
        return bulidUrl;
    }

    /**
     * Always returns a list, never null. Entries are added only when the top-level status is 200
     * and a data array is present; a JSONException ends parsing and returns the places collected
     * so far.
     */
    public static List<MyPlace> getSearchPlaces(String data) {
        Log.d(TAG, "data==" + data);
        List<MyPlace> places = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(data);
            int code = root.optInt("status");
            if (code == 200) {
                Log.d(TAG, "解析搜索到的城市地址信息 status=" + code);
                JSONArray array = root.optJSONArray("data");
                if (array != null) {
                    JSONObject cityAddressInfo;
                    MyPlace place;
                    for (int i = 0; i < array.length(); i++) {
                        cityAddressInfo = array.optJSONObject(i);
                        place = new MyPlace();
                        place.locality = cityAddressInfo.optString("name");
                        // A missing country becomes an empty string; missing name, coord_lon or
                        // coord_lat also come back as empty strings from optString.
                        place.country = cityAddressInfo.optString("country","");
                        place.lon = cityAddressInfo.optString("coord_lon");
                        place.lat = cityAddressInfo.optString("coord_lat");
                        places.add(place);
                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return places;
    }

    /**
     * Fetches raw bytes with an empty Bundle of options and decodes them with TestSecConverter.
     * Returns null when no bytes arrive; exceptions from the fetch or decode propagate to the
     * caller.
     */
    public static String reqOpenWeather(String urlquery) throws Exception {
        String result = null;
        byte[] br = null;
        Log.i(TAG, "reqOpenWeather: " + urlquery);
        br = Transport.getBytes(urlquery, new Bundle());
        // Concatenating a byte array logs its identity, not its contents.
        Log.d(TAG, "bytes==" + br);
        if (br != null) {
            result = TestSecConverter.decode(br);
        }
        return result;
    }

    /**
     * Wraps the parser and catches every exception, so a malformed reply yields null instead of
     * throwing.
     */
    public static WeatherData parseOpenWeatherData(String data, MyPlace selectedPlace) {
        WeatherData weatherData = null;
        try {
            weatherData = parseOpenWeatherData(data);
            // The place's country and locality replace the parsed ones only when a place is given
            // and its locality is non-empty.
            if ((weatherData != null) && (selectedPlace != null) && !TextUtils.isEmpty(selectedPlace.getLocality())){
                weatherData.country = selectedPlace.getCountry();
                weatherData.city = selectedPlace.getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weatherData;
    }

    /**
     * Returns null for a null or empty string. If the reply has no "current" object, an empty
     * WeatherData comes back and the daily and hourly arrays are not read either, since both are
     * parsed inside that branch.
     */
    protected static WeatherData parseOpenWeatherData(String result) throws Exception {
        if(TextUtils.isEmpty(result)){
            return null;
        }
        JSONObject root = new JSONObject(result);
        WeatherData weatherData = new WeatherData();
        JSONObject current = root.optJSONObject("current");
        if (current != null) {

            // Sunrise and sunset are Unix seconds, multiplied by 1000 for Date and shown as HH:mm
            // in the device's default zone; a missing value makes Long.parseLong throw, which the
            // two-argument overload turns into null.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            //日出时间
            weatherData.getAstronomy().sunrise = sdf.format(new Date(Long.parseLong(current.optString("sunrise")) * 1000));

            //日落时间
            weatherData.getAstronomy().sunset = sdf.format(new Date(Long.parseLong(current.optString("sunset")) * 1000));

            weatherData.getCondition().temp = current.optString("temp");

            weatherData.getAtmosphere().humidity = current.optString("humidity");
            weatherData.getAtmosphere().pressure = current.optString("pressure");

            weatherData.getAtmosphere().visibility = current.optString("visibility");
            weatherData.getWind().direction = current.optString("wind_deg");
            weatherData.getWind().speed = current.optString("wind_speed");

            //体感温度
            weatherData.feelLikes = current.optString("feels_like");
            weatherData.uvi = current.optString("uvi");


            JSONArray weatherArray = current.optJSONArray("weather");
            if (weatherArray != null && weatherArray.length() > 0) {
                JSONObject weather = weatherArray.optJSONObject(0);
                if (weather != null) {
                    // getInt, unlike the opt calls, throws when the first weather entry has no id.
                    // The id is looked up as a string key, so id 800 reads key "800"; an unmapped
                    // id leaves code null.
                    weatherData.getCondition().id = weather.getInt("id");
                    weatherData.getCondition().main = weather.optString("main");
                    weatherData.getCondition().des = weather.optString("description");
                    weatherData.getCondition().icon = weather.optString("icon");
                    weatherData.getCondition().code = weatherData.getIconsHashMap().get(weatherData.getCondition().id + "");
                }

            }
            //解析每天的预测数据
            JSONArray dailyArray = root.optJSONArray("daily");

            Log.d(TAG, "daily==" + dailyArray);
            if (dailyArray != null) {
                // Each daily entry uses the first element of its weather array for main, icon,
                // description and code, and its temp object for low and high.
                for (int i = 0; i < dailyArray.length(); i++) {
                    JSONObject obj = dailyArray.optJSONObject(i);
                    JSONArray arr = obj.optJSONArray("weather");

                    WeatherData.Forecast f = weatherData.createForecast();
                    f.main = obj.optJSONArray("weather").getJSONObject(0).optString("main");
                    Log.d(TAG, "main==" + f.main);


                    f.icon = obj.optJSONArray("weather").getJSONObject(0).optString("icon");
                    f.description = obj.optJSONArray("weather").getJSONObject(0).optString("description");

                    int code = obj.optJSONArray("weather").getJSONObject(0).optInt("id");

                    f.code = weatherData.getIconsHashMap().get(code + "");
                    JSONObject temp = obj.optJSONObject("temp");
                    f.low = temp.optString("min");
                    f.high = temp.optString("max");

                    Calendar instance = Calendar.getInstance();
                    // DAY_OF_WEEK is 1 for Sunday up to 7 for Saturday, so WEEK is indexed from 1
                    // to 7. f.date keeps the raw seconds, while hourly dateTimes below are stored
                    // in milliseconds.
                    instance.setTimeInMillis(Long.parseLong(obj.optString("dt")) * 1000);
                    f.day = weatherData.WEEK[instance.get(Calendar.DAY_OF_WEEK)];
                    f.date = obj.optLong("dt");

                    Log.d(TAG, "f.date==" + f.date);
                    weatherData.addForecast(f);
                    Log.i(TAG, "parseOpenWeatherData: forecast "+f);
                }
            }
            //时时天气
            JSONArray hourlys = root.optJSONArray("hourly");
            // Hourly entries are read only when there are at least six; below that none are added.
            // When read, every entry is kept, not just the first six.
            if (hourlys != null && hourlys.length() >= 6){
                for(int i=0;i<hourlys.length();i++){
                    JSONObject hour = hourlys.optJSONObject(i);
                    WeatherData.HourData hourData = weatherData.createHourData();
                    hourData.icon = hour.optJSONArray("weather").getJSONObject(0).optString("icon");
                    int code = hour.optJSONArray("weather").getJSONObject(0).optInt("id");
                    hourData.code = weatherData.getIconsHashMap().get(code+"");
                    hourData.temp = hour.optString("temp");
                    // The dt field is Unix seconds; multiplying by 1000 stores milliseconds, e.g.
                    // 1700000000 becomes 1700000000000.
                    hourData.dateTimes = hour.optLong("dt") * 1000;
                    weatherData.addHourData(hourData);
                    Log.i(TAG, "parseOpenWeatherData: hourdata "+hourData);
                    Log.i(TAG, "parseOpenWeatherData: hourdata.dateTimes"+hourData.dateTimes);
                }
            }
        }
        Log.d(TAG, "weatherData.getForecastList()" + weatherData.getForecastList());

        return weatherData;
    }

    /**
     * Reads the entity as UTF-8 line by line, echoes each line to standard output, and appends a
     * newline after every line, so the result ends with "\n" even if the body did not. A response
     * without an entity gives an empty string.
     */
    private static String getHttpEntityContent(HttpResponse response) throws IOException, UnsupportedEncodingException {
        HttpEntity entity = response.getEntity();
        if (null != entity) {
            InputStream inputstream = entity.getContent();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputstream, "UTF-8"));
            String line = br.readLine();
            StringBuilder builder = new StringBuilder();
            while (line != null) {
                System.out.println(line);
                builder.append(line + "\n");
                line = br.readLine();
            }
            br.close();
            inputstream.close();
            return builder.toString();
        }
        return "";
    }

    /**
     * A mutable place record whose setters return this so calls can be chained. It carries the
     * location, the cached current weather and the forecast and hourly data, the latter also as
     * strings that the list getters parse back.
     */
    public static class MyPlace {

        /**
         * Key strings whose values mirror the field or getter names below, such as "lowT" for
         * getLowT.
         */
        public static final String WEOID = "woeid";
        public static final String COUNTRY = "country";
        public static final String LOCALITY = "locality";
        public static final String ICON = "icon";
        public static final String ICON_CODE = "icon_code";
        public static final String TEMPERATURE = "temperature";
        public static final String S8ICON = "s8Icon";
        public static final String LAT = "lat";
        public static final String LON = "lon";
        public static final String LOW_TEMP = "lowT";
        public static final String HIGHT_TEMP = "hightT";
        public static final String WEATHER_DESCRIPTION = "weather_des";
        public static final String FORECAST_LIST = "forecast_list";
        public static final String HOURDATA_LIST = "hourdata_list";

        /**
         * icon and s8Icon are stored by their setters, but getIcon and getS8Icon compute their
         * results from iconCode instead of reading these fields.
         */
        private String woeid = null;
        private String country = null;
        private String locality = null;
        private int icon = 0;
        private int iconCode = 0;
        private String temperature = null;
        private int s8Icon = 0;
        private String lat = "";
        private String lon = "";
        private String lowTemp = "";
        private String hightTemp = "";
        private String weatherDescription = "";
        private List<WeatherData.Forecast> forecastList;

        private List<String> forecastStrList;
        private String forecastLisStr;
        private List<WeatherData.HourData> hourDataList;
        private String hourDataListStr;

        private String unit = "";

        /**
         * Parses hourDataListStr into a fresh list, stores it in hourDataList and returns it, so
         * calling it replaces what setHourDataList stored. A null string gives an empty list.
         */
        public List<WeatherData.HourData> getHourDataListStr() {
            hourDataList = new ArrayList<>();
            if (hourDataListStr != null) {
                int length = hourDataListStr.length();
                //去掉外部括号
                String intervalStr = hourDataListStr.substring(1, length - 1);
                String[] hourDatas = intervalStr.split("HourData");
                // 最多取前8条
                for (int i = 0; i < 8 && i < hourDatas.length; i++) {
                    if (hourDatas[i].length() > 1) {
                        String forecastStr = hourDatas[i];
                        //去掉内部括号
                        String dayStr = forecastStr.substring(1, forecastStr.length() - 1);
                        String[] itemStrs = dayStr.split(",");
                        WeatherData.HourData h = new WeatherData.HourData();
                        for (String itemStr : itemStrs) {
                            String[] itemArr = itemStr.split("=");
                            String key = itemArr[0].trim();
                            String value = itemArr[1].replace("'", "");
                            Log.i(TAG, "getHourDataListStr: key==" + key + " value=" + value);

                            switch (key) {
                                case "icon":
                                    h.setIcon(value);
                                    break;
                                case "code":
                                    h.setCode(value);
                                    break;
                                case "temp":
                                    h.setTemp(value);
                                    break;
                                case "dateTimes":
                                    // The dateTimes value loses its final character before being
                                    // stored, to remove a trailing brace that the inner trim
                                    // leaves on it.
                                    String value1 = value.substring(0, value.length() - 1);
                                    Log.i(TAG, "getHourDataListStr: value-=" + value1);
                                    h.setDateTimes(value1);
                                    break;
                            }
                        }
                        hourDataList.add(h);
                    }
                }
            }
            return hourDataList;
        }

        public List<WeatherData.HourData> getHourDataList() {
            return hourDataList;
        }

        public void setHourDataList(List<WeatherData.HourData> hourDataList) {
            this.hourDataList = hourDataList;
        }

        public void setHourDataListStr(String hourList) {
            this.hourDataListStr = hourList;
        }

        public MyPlace setS8Icon(int s8Icon) {
            this.s8Icon = s8Icon;
            return this;
        }

        /**
         * Indexes the S8 image table by iconCode, capping codes above 48 at 48; code 60 gives
         * index 48 and code 12 gives 12. Negative codes are not capped.
         */
        public int getS8Icon() {

            int imgIndex = 0;
            if (iconCode > 48) { // over api 48
                imgIndex = 48;
            } else {
                imgIndex = iconCode;
            }
            final int imageId = WeatherData.getS8ImageForForecast()[imgIndex];
            return imageId;
        }

        public List<WeatherData.Forecast> getForecastList() {
            return forecastList;
        }

        /**
         * Rebuilds the string list on each call from each forecast's toString; a null forecast
         * list yields an empty list.
         */
        public List<String> getForecastStrList() {
            forecastStrList = new ArrayList<>();
            if (forecastList != null) {
                for (WeatherData.Forecast f : forecastList) {
                    forecastStrList.add(f.toString());
                }
            }
            return forecastStrList;
        }

        public void setForecastList(List<WeatherData.Forecast> forecastList) {
            this.forecastList = forecastList;
        }

        public void setForecastListStr(String list) {
            this.forecastLisStr = list;
        }

        /**
         * Parses forecastLisStr, e.g. "[day:Mon|date:1700000000|low:3, day:Tue|high:9]": brackets
         * are stripped, entries split on commas and trimmed, fields split on "|" and each field on
         * ":". That sample gives two forecasts. The result goes into a local list, and the
         * forecastList field is left unchanged.
         */
        public List<WeatherData.Forecast> getForecastListByListStr() {
            List<WeatherData.Forecast> forecastList = new ArrayList<WeatherData.Forecast>();
            if (forecastLisStr != null) {
                int length = forecastLisStr.length();
                //去掉外部括号
                String intervalStr = forecastLisStr.substring(1, length - 1);
                // "[]" leaves an empty inner string, which yields an empty list instead of one
                // blank forecast.
                String[] forecastStrs = intervalStr.isEmpty() ? new String[0] : intervalStr.split(",");
                for (String forecastStr : forecastStrs) {
                    String[] itemStrs = forecastStr.trim().split("\\|");
                    WeatherData.Forecast f = new WeatherData.Forecast();

                    for (String itemStr : itemStrs) {
                        // Fields shorter than two characters are skipped. Only the part between
                        // the first and second colon becomes the value, so "text:12:30" stores
                        // "12". Keys that match no case are ignored.
                        if (itemStr.length() > 1) {
                            String[] itemArr = itemStr.split(":");

                            String key = itemArr[0];
                            String value = itemArr[1];
                            switch (key) {

                                case "day":
                                    f.setDay(value);
                                    break;
                                case "date":
                                    // A non-numeric date throws NumberFormatException out of the
                                    // method.
                                    f.setDate(Long.parseLong(value));
                                    break;
                                case "main":
                                    f.setMain(value);
                                    break;
                                case "icon":
                                    f.setIcon(value);
                                    break;
                                case "description":
                                    f.setDescription(value);
                                    break;
                                case "code":
                                    f.setCode(value);
                                    break;

                                case "low":
                                    f.setLow(value);
                                    break;
                                case "high":
                                    f.setHigh(value);
                                    break;
                                case "text":
                                    f.setText(value);
                                    break;
                            }
                        }

                    }
                    forecastList.add(f);
                }
            }
            return forecastList;
        }

        public MyPlace setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Same capping as getS8Icon, against the light image table: iconCode 49 or more maps to
         * index 48.
         */
        public int getIcon() {
            int imgIndex = 0;
            if (iconCode > 48) { // over api 48
                imgIndex = 48;
            } else {
                imgIndex = iconCode;
            }
            final int imageId = WeatherData.getImageForForecast()[imgIndex];
            return imageId;
        }

        /**
         * Same capping again, against the dark image table, so light and dark icons for a code
         * share an index.
         */
        public int getIconDark() {
            int imgIndex = 0;
            if (iconCode > 48) { // over api 48
                imgIndex = 48;
            } else {
                imgIndex = iconCode;
            }
            final int imageId = WeatherData.getImageForForecastDark()[imgIndex];
            return imageId;
        }

        public MyPlace setIconCode(int iconCode) {
            this.iconCode = iconCode;
            return this;
        }

        public int getIconCode() {
            return iconCode;
        }

        public MyPlace setTemperature(String temperature) {
            this.temperature = temperature;
            return this;
        }

        public String getTemperature() {
            return temperature;
        }

        public MyPlace setWoeid(String woeid) {
            this.woeid = woeid;
            return this;
        }

        public String getWoeid() {
            return woeid;
        }

        public MyPlace setCountry(String country) {
            this.country = country;
            return this;
        }

        public String getCountry() {
            return country;
        }

        public MyPlace setLocality(String locality) {
            this.locality = locality;
            return this;
        }

        public String getLocality() {
            return locality;
        }

        public String getLowT() {
            return lowTemp;
        }

        public MyPlace setLowT(String lowTemp) {
            this.lowTemp = lowTemp;
            return this;
        }

        public String getHightT() {
            return hightTemp;
        }

        public MyPlace setHightT(String hightTemp) {
            this.hightTemp = hightTemp;
            return this;
        }

        public MyPlace setWeatherDescription(String weather_description) {
            this.weatherDescription = weather_description;
            return this;
        }

        public String getWeatherDescription() {
            return weatherDescription;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getUnit() {
            return unit;
        }

        public MyPlace setLat(String lat) {
            this.lat = lat;
            return this;
        }

        public MyPlace setLon(String lon) {
            this.lon = lon;
            return this;
        }

        @Override
        public String toString() {
            // Lists the scalar fields only; unit and the forecast and hourly lists are left out.
            return "MyPlace{" +
                    "woeid='" + woeid + '\'' +
                    ", country='" + country + '\'' +
                    ", locality='" + locality + '\'' +
                    ", icon=" + icon +
                    ", iconCode=" + iconCode +
                    ", temperature='" + temperature + '\'' +
                    ", s8Icon=" + s8Icon +
                    ", lat='" + lat + '\'' +
                    ", lon='" + lon + '\'' +
                    ", lowTemp='" + lowTemp + '\'' +
                    ", hightTemp='" + hightTemp + '\'' +
                    ", weatherDescription='" + weatherDescription + '\'' +
                    '}';
        }

        public MyPlace setUnit(String unit) {
            this.unit = unit;
            return this;
        }
    }
}
