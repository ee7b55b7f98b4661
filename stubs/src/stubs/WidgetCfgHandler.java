/*
 * Stand-in for the widget-config server (host widget-cfg.example) of com.lib.request /
 * WidgetCfgReqUtil: the design catalogue NodeService.getNewNode answers, each design's preview
 * zip and resource zip. The catalogue is read from stubs/data/widget_cfg.txt.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WidgetCfgHandler implements HttpHandler {
    public static final String HOST = "widget-cfg.example";
    /** No zip name starts with another's: the client clears folders by the zip name's prefix. */
    private static final String PREVIEW_ZIP = "_preview.zip";

    /** The catalogue's version, its designs and the files each category's resource zip holds. */
    private int version;
    private final List<String[]> designs = new ArrayList<>();
    private final Map<String, List<String>> res = new HashMap<>();

    public WidgetCfgHandler() throws IOException {
        for (String line : Files.readAllLines(StubServer.data("widget_cfg.txt"))) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            if (w[0].equals("version")) {
                version = Integer.parseInt(w[1]);
            } else if (w[0].equals("res")) {
                res.computeIfAbsent(w[1], k -> new ArrayList<>()).addAll(List.of(w).subList(2, w.length));
            } else {
                for (int i = 2; i < w.length; i++) {
                    String[] t = w[i].split("/");
                    designs.add(new String[]{w[0], w[1], t[0], t.length > 1 ? t[1] : ""});
                }
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(HOST.length() + 2);
        String[] p = path.split("/");
        if (path.equals("widget/widget_cfg")) {
            StubServer.sendNodes(ex, version, () -> catalogue(StubServer.base(ex, HOST)));
        } else if (p.length == 2 && p[0].equals("preview") && p[1].endsWith(PREVIEW_ZIP)) {
            String type = p[1].substring(0, p[1].length() - PREVIEW_ZIP.length());
            String[] d = designs.stream().filter(x -> x[2].equals(type)).findFirst().orElse(null);
            if (d == null) {
                StubServer.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            String[] span = d[1].split("x");
            StubServer.send(ex, 200, "application/zip", StubServer.zip(Collections.singleton(type + ".png"),
                    Integer.parseInt(span[0]) * 120, Integer.parseInt(span[1]) * 120));
        } else if (p.length == 3 && p[0].equals("res") && res.containsKey(p[1])) {
            StubServer.send(ex, 200, "application/zip", StubServer.zip(res.get(p[1]), 96, 96));
        } else {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** The nodes {"name","preview","resources":{WidgetCfgBean's fields}} of every design. */
    private List<Object> catalogue(String base) {
        List<Object> nodes = new ArrayList<>();
        for (String[] d : designs) {
            String category = d[0], span = d[1], type = d[2], flags = d[3];
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("preview_name", type);
            r.put("res_url", res.containsKey(category) ? base + "res/" + category + "/" + type + ".zip" : "");
            r.put("version", 1);
            r.put("prime", !flags.contains("f"));
            r.put("is_new", flags.contains("n"));
            r.put("is_recommend", flags.contains("r"));
            r.put("span", span);
            r.put("type", type);
            r.put("category", category);
            nodes.add(StubServer.node(type, base + "preview/" + type + PREVIEW_ZIP, r));
        }
        return nodes;
    }
}
