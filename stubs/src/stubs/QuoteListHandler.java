/*
 * Stand-in for the quote design list (host res.cdn-host.example) of com.dalnorio.lib.wellknown's
 * WellKnownRequest: launcher/<type>?version=N answers the designs whose name starts with type as
 * {version, nodes: [{name, preview, resources: WellKnownBean}]} ("[]" when the client is
 * current), launcher/preview/<name>.zip each design's preview. Data: stubs/data/quotes.txt.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuoteListHandler extends QuoteHandler {
    public static final String HOST = "res.cdn-host.example";

    public QuoteListHandler() throws IOException {
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String[] p = path(ex).split("/");
        if (p.length == 3 && p[0].equals("launcher") && p[1].equals("preview") && p[2].endsWith(".zip")) {
            String name = p[2].substring(0, p[2].length() - 4);
            String[] d = designs.stream().filter(x -> x[0].equals(name)).findFirst().orElse(null);
            if (d == null) {
                StubServer.send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            int w = d[1].startsWith("4") ? 480 : 240;
            StubServer.send(ex, 200, "application/zip", StubServer.zip(Collections.singleton(name + ".png"), w, 240));
        } else if (p.length == 2 && p[0].equals("launcher")) {
            StubServer.sendNodes(ex, version, () -> list(StubServer.base(ex, HOST) + "launcher/", p[1]));
        } else {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private List<Object> list(String base, String type) {
        List<Object> nodes = new ArrayList<>();
        for (String[] d : designs) {
            if (!d[0].startsWith(type)) continue;
            String preview = base + "preview/" + d[0] + ".zip";
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("widget_name", d[0]);
            bean.put("widget_preview", preview);
            bean.put("span", d[1]);
            nodes.add(StubServer.node(d[0], preview, bean));
        }
        return nodes;
    }
}
