/*
 * Stand-in for the servers the app talks to, which cannot be reached here. One local HTTP server
 * (plain JDK); each *Handler class of this package replaces one host. A code-named address
 * https://<host>/<path> reaches it as http://127.0.0.1:<port>/<host>/<path> when the app runs with
 * -Ddalnorio.server=http://127.0.0.1:<port>/ (com.lib.request.ServerUrl).
 * Start: StubServer <port>; data files are read from stubs/data (or -Dstubs.data=<dir>).
 */
package stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class StubServer {
    private final HttpServer server;
    /** Requests answered so far. */
    public final AtomicInteger served = new AtomicInteger();

    /** Serves on 127.0.0.1:port (0 picks a free port) with every handler of this package. */
    public StubServer(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File dir = new File(StubServer.class.getResource("StubServer.class").toURI()).getParentFile();
        for (String f : dir.list()) {
            if (f.endsWith("Handler.class")) {
                Class<?> c = Class.forName("stubs." + f.substring(0, f.length() - 6));
                HttpHandler h = (HttpHandler) c.getDeclaredConstructor().newInstance();
                server.createContext("/" + c.getField("HOST").get(null) + "/", ex -> {
                    h.handle(ex);
                    served.incrementAndGet();
                });
            }
        }
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The value for the app's dalnorio.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /**
     * Points the app at this server (the dalnorio.server setting) and makes Retrofit hand its
     * callbacks to the main looper as on a device (it looks for "Dalvik" once). Call it inside
     * the Robolectric sandbox.
     */
    public String connect() throws ClassNotFoundException {
        System.setProperty("dalnorio.server", url());
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StubServer.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        return url();
    }

    public void stop() {
        server.stop(0);
    }

    public static Path data(String name) {
        return Paths.get(System.getProperty("stubs.data", "stubs/data"), name);
    }

    /** http://<this server>/<host>/, as the client reached it. */
    public static String base(HttpExchange ex, String host) {
        return "http://" + ex.getRequestHeaders().getFirst("Host") + "/" + host + "/";
    }

    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Answers a node-list request of com.lib.request.Request.reqData: "[]" (no update) when the
     * client's ?version= is already current, else {"version":N,"nodes":[...]}.
     */
    public static void sendNodes(HttpExchange ex, int version, Supplier<List<Object>> nodes) throws IOException {
        String query = ex.getRequestURI().getQuery();
        int client = query != null && query.startsWith("version=") ? Integer.parseInt(query.substring(8)) : 0;
        if (client >= version) {
            sendJson(ex, "[]");
            return;
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("version", version);
        json.put("nodes", nodes.get());
        sendJson(ex, new Gson().toJson(json));
    }

    /** One node of a node list: its name, preview zip and resources (the bean). */
    public static Map<String, Object> node(String name, Object preview, Object resources) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("name", name);
        node.put("preview", preview);
        node.put("resources", resources);
        return node;
    }

    public static void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A placeholder picture: one rounded shape in a colour derived from name, on transparent. */
    public static byte[] image(String name, int w, int h) throws IOException {
        boolean jpg = name.endsWith(".jpg") || name.endsWith(".jpeg");
        BufferedImage img = new BufferedImage(w, h, jpg ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRoundRect(0, 0, w, h, Math.min(w, h) / 5, Math.min(w, h) / 5);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, jpg ? "jpg" : "png", out);
        return out.toByteArray();
    }

    /** A zip of placeholder pictures with the given entry names. */
    public static byte[] zip(Iterable<String> names, int w, int h) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (String n : names) {
                zip.putNextEntry(new ZipEntry(n));
                zip.write(image(n, w, h));
            }
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stub server at " + s.url() + " (run the app with -Ddalnorio.server=" + s.url() + ")");
    }
}
