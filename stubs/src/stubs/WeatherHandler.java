/*
 * Stand-in for the weather API (host weather-api.example) of com.weather.widget's
 * YahooWeatherApiHandler: the city search (plain JSON) and the forecast (current, daily, hourly,
 * in TestSecConverter's wire format), computed from the cities and daily readings of
 * stubs/data/weather.txt: temperatures follow a daily curve between the day's low (3:00) and
 * high (15:00) local solar time; sunrise and sunset come from the place's latitude and the date.
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherHandler implements HttpHandler {
    public static final String HOST = "weather-api.example";
    private static final int DAY = 86400;

    /** condition id -> {icon, main, description} */
    private final Map<Integer, String[]> conditions = new HashMap<>();
    /** {name, country, lon, lat, readings...}; a reading is low/high/id/humidity/pressure/wind/deg */
    private final List<String[]> cities = new ArrayList<>();

    public WeatherHandler() throws IOException {
        for (String line : Files.readAllLines(StubServer.data("weather.txt"))) {
            if (line.startsWith("condition ")) {
                String[] w = line.split(" ", 5);
                conditions.put(Integer.parseInt(w[1]), new String[]{w[2], w[3], w[4]});
            } else if (line.startsWith("city ")) {
                String[] f = line.substring(5).split(";");
                String[] city = new String[4 + f[4].split(" ").length];
                System.arraycopy(f, 0, city, 0, 4);
                System.arraycopy(f[4].split(" "), 0, city, 4, city.length - 4);
                cities.add(city);
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(HOST.length() + 2);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        if (path.equals("weather/CityNameApi.php")) {
            List<Object> found = new ArrayList<>();
            String prefix = q.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            for (String[] c : cities) {
                if (!prefix.isEmpty() && c[0].toLowerCase(Locale.ROOT).startsWith(prefix)) {
                    found.add(Map.of("name", c[0], "country", c[1], "coord_lon", c[2], "coord_lat", c[3]));
                }
            }
            StubServer.sendJson(ex, new Gson().toJson(Map.of("status", 200, "data", found)));
            return;
        }
        String[] city = path.equals("weather/OpenWeatherApi.php") ? cities.stream()
                .filter(c -> c[0].equalsIgnoreCase(q.get("name")) && c[1].equalsIgnoreCase(q.get("country")))
                .findFirst().orElse(null) : null;
        if (city == null) {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        try {
            StubServer.send(ex, 200, "application/octet-stream", SecCodec.encode(forecast(city, System.currentTimeMillis() / 1000)));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String p : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** The forecast JSON of YahooWeatherApiHandler.parseOpenWeatherData (°F, mph), at now (epoch s). */
    String forecast(String[] city, long now) {
        double lon = Double.parseDouble(city[2]);
        long today = localDay(lon, now);
        double[] r = reading(city, today);
        long[] sun = sun(city, today);
        double temp = temp(city, now);
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("sunrise", sun[0]);
        current.put("sunset", sun[1]);
        current.put("temp", Math.round(temp));
        current.put("humidity", (int) r[3]);
        current.put("pressure", (int) r[4]);
        current.put("visibility", r[2] >= 700 && r[2] < 800 ? 1000 : r[2] < 700 ? 6000 : 10000);
        current.put("wind_speed", r[5]);
        current.put("wind_deg", (int) r[6]);
        current.put("feels_like", Math.round(temp < 50 && r[5] > 3
                ? 35.74 + 0.6215 * temp - 35.75 * Math.pow(r[5], 0.16) + 0.4275 * temp * Math.pow(r[5], 0.16)
                : temp > 80 ? 0.5 * (temp + 61 + (temp - 68) * 1.2 + r[3] * 0.094) : temp));
        boolean day = now > sun[0] && now < sun[1];
        current.put("uvi", day ? Math.round(10 * Math.sin(Math.PI * (now - sun[0]) / (sun[1] - sun[0])) * (r[2] == 800 ? 1 : r[2] > 800 ? 0.6 : 0.3)) : 0);
        current.put("weather", weather((int) r[2], day));
        List<Object> daily = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            double[] d = reading(city, today + i);
            daily.add(Map.of("dt", (today + i) * DAY + Math.round((12 - lon / 15) * 3600),
                    "temp", Map.of("min", Math.round(d[0]), "max", Math.round(d[1])),
                    "weather", weather((int) d[2], true)));
        }
        List<Object> hourly = new ArrayList<>();
        for (long t = now / 3600 * 3600, i = 0; i < 48; i++, t += 3600) {
            long[] s = sun(city, localDay(lon, t));
            hourly.add(Map.of("dt", t, "temp", Math.round(temp(city, t)),
                    "weather", weather((int) reading(city, localDay(lon, t))[2], t > s[0] && t < s[1])));
        }
        return new Gson().toJson(Map.of("current", current, "daily", daily, "hourly", hourly));
    }

    private List<Object> weather(int id, boolean day) {
        String[] c = conditions.get(id);
        return List.of(Map.of("id", id, "main", c[1], "description", c[2], "icon", c[0] + (day ? "d" : "n")));
    }

    /** The epoch day of local solar time at lon. */
    private static long localDay(double lon, long t) {
        return Math.floorDiv(t + Math.round(lon / 15 * 3600), DAY);
    }

    private static double[] reading(String[] city, long day) {
        String[] f = city[4 + (int) Math.floorMod(day, city.length - 4)].split("/");
        double[] r = new double[f.length];
        for (int i = 0; i < f.length; i++) {
            r[i] = Double.parseDouble(f[i]);
        }
        return r;
    }

    /** Between the day's low at 3:00 and its high at 15:00, local solar time. */
    private static double temp(String[] city, long t) {
        double lon = Double.parseDouble(city[2]);
        double[] r = reading(city, localDay(lon, t));
        double hour = Math.floorMod(t + Math.round(lon / 15 * 3600), DAY) / 3600.0;
        return (r[0] + r[1]) / 2 - (r[1] - r[0]) / 2 * Math.cos(2 * Math.PI * (hour - 3) / 24);
    }

    /** Sunrise and sunset (epoch s) of the local day, from the sun's declination on that date. */
    private static long[] sun(String[] city, long day) {
        double lat = Math.toRadians(Double.parseDouble(city[3]));
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + LocalDate.ofEpochDay(day).getDayOfYear()) / 365);
        double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -Math.tan(lat) * Math.tan(decl))))) / 15;
        double noon = day * DAY + (12 - Double.parseDouble(city[2]) / 15) * 3600;
        return new long[]{Math.round(noon - halfDay * 3600), Math.round(noon + halfDay * 3600)};
    }
}
