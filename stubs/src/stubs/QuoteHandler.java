/*
 * Stand-in for the daily-quote API (host open.iciba.com) that com.dalnorio.lib.wellknown's
 * WellKnownView reads: dsapi/[?date=yyyy-MM-dd] answers {content, note, picture2} for that date
 * (today by default), picture/<date>.jpg the picture. Its subclass QuoteListHandler serves the
 * quote design list of WellKnownRequest. Both read stubs/data/quotes.txt.
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuoteHandler implements HttpHandler {
    public static final String HOST = "open.iciba.com";

    /** The design list's version, its designs {name, span} and the quotes {content, note}. */
    protected int version;
    protected final List<String[]> designs = new ArrayList<>();
    private final List<String[]> quotes = new ArrayList<>();

    public QuoteHandler() throws IOException {
        for (String line : Files.readAllLines(StubServer.data("quotes.txt"))) {
            String[] w = line.split(" ", 2);
            if (w[0].equals("version")) {
                version = Integer.parseInt(w[1]);
            } else if (w[0].equals("design")) {
                designs.add(w[1].split(" "));
            } else if (w[0].equals("quote")) {
                quotes.add(w[1].split(" \\| "));
            }
        }
    }

    /** The path after /<host>/. */
    protected static String path(HttpExchange ex) {
        return ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = path(ex);
        String query = ex.getRequestURI().getQuery();
        if (path.equals("dsapi/") || path.equals("dsapi")) {
            LocalDate date;
            try {
                date = query != null && query.startsWith("date=") ? LocalDate.parse(query.substring(5)) : LocalDate.now();
            } catch (RuntimeException e) {
                StubServer.send(ex, 400, "text/plain", new byte[0]);
                return;
            }
            String[] q = quotes.get((int) Math.floorMod(date.toEpochDay(), (long) quotes.size()));
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("content", q[0]);
            json.put("note", q[1]);
            json.put("picture2", StubServer.base(ex, HOST) + "picture/" + date + ".jpg");
            json.put("dateline", date.toString());
            StubServer.sendJson(ex, new Gson().toJson(json));
        } else if (path.matches("picture/\\d{4}-\\d\\d-\\d\\d\\.jpg")) {
            StubServer.send(ex, 200, "image/jpeg", StubServer.image(path, 600, 400));
        } else {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }
}
