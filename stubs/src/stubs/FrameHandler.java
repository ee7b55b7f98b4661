/*
 * Stand-in for the frame list (host res.appdata.example) of lib/framewidget FrameRequest:
 * newlove/<type>?version=N answers the frames of that type as {version, nodes: [{name, preview,
 * resources: FrameWidgetBean}]} ("[]" when the client is current), newlove/preview/<name>_preview.zip
 * a frame's preview, newlove/frame/<name>.zip its back and masks. Data: stubs/data/frames.txt.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;

public class FrameHandler implements HttpHandler {
    public static final String HOST = "res.appdata.example";
    private static final String PREVIEW_ZIP = "_preview.zip";

    private int version;
    /** type, name, span, slots... */
    private final List<String[]> frames = new ArrayList<>();

    public FrameHandler() throws IOException {
        for (String line : Files.readAllLines(StubServer.data("frames.txt"))) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            if (w[0].equals("version")) {
                version = Integer.parseInt(w[1]);
            } else {
                frames.add(w);
            }
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String[] p = ex.getRequestURI().getPath().substring(HOST.length() + 2).split("/");
        String[] f = p.length == 3 ? frames.stream().filter(x -> p[2].equals(x[1] + (p[1].equals("frame") ? ".zip" : PREVIEW_ZIP)))
                .findFirst().orElse(null) : null;
        if (p.length == 2 && p[0].equals("newlove")) {
            StubServer.sendNodes(ex, version, () -> list(StubServer.base(ex, HOST) + "newlove/", p[1]));
        } else if (f != null && p[1].equals("preview")) {
            StubServer.send(ex, 200, "application/zip", StubServer.zip(Collections.singleton(f[1] + ".png"), width(f), 240));
        } else if (f != null && p[1].equals("frame")) {
            StubServer.send(ex, 200, "application/zip", frameZip(f));
        } else {
            StubServer.send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static int width(String[] f) {
        return f[2].startsWith("4") ? 480 : 240;
    }

    private List<Object> list(String base, String type) {
        List<Object> nodes = new ArrayList<>();
        for (String[] f : frames) {
            if (!f[0].equals(type)) continue;
            Map<String, Object> bean = new LinkedHashMap<>();
            List<String> masks = new ArrayList<>();
            List<Map<String, Float>> size = new ArrayList<>();
            for (int i = 3; i < Math.max(f.length, 4); i++) {
                masks.add(f[1] + "_mask" + (i - 3));
                if (i >= f.length) break;
                String[] s = f[i].split(",");
                Map<String, Float> slot = new LinkedHashMap<>();
                slot.put("x", Float.parseFloat(s[0]));
                slot.put("y", Float.parseFloat(s[1]));
                slot.put("width", Float.parseFloat(s[2]));
                slot.put("height", Float.parseFloat(s[3]));
                size.add(slot);
            }
            bean.put("frame_name", f[1]);
            bean.put("frame_preview", base + "preview/" + f[1] + PREVIEW_ZIP);
            bean.put("download_url", base + "frame/" + f[1] + ".zip");
            bean.put("frame_type", f[0]);
            bean.put("frame_span", f[2]);
            bean.put("frame_back", f[1] + "_back");
            bean.put("frame_mask", masks);
            bean.put("size", size);
            nodes.add(StubServer.node(f[1], bean.get("frame_preview"), bean));
        }
        return nodes;
    }

    /** The back (a ring, clear inside) and one mask per window (opaque around a clear window). */
    private static byte[] frameZip(String[] f) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int w = width(f);
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry(f[1] + "_back.png"));
            zip.write(picture(false, w, 240));
            for (int i = 3; i < Math.max(f.length, 4); i++) {
                String[] s = i < f.length ? f[i].split(",") : new String[]{"0", "0", "1", "1"};
                zip.putNextEntry(new ZipEntry(f[1] + "_mask" + (i - 3) + ".png"));
                zip.write(picture(true, Math.round(w * Float.parseFloat(s[2])), Math.round(240 * Float.parseFloat(s[3]))));
            }
        }
        return out.toByteArray();
    }

    private static byte[] picture(boolean mask, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        int b = Math.min(w, h) / 10;
        g.setColor(mask ? Color.WHITE : new Color(0xB07A2C));
        if (mask) {
            g.fillRect(0, 0, w, h);
            g.setComposite(AlphaComposite.Clear);
            g.fillRoundRect(b, b, w - 2 * b, h - 2 * b, 2 * b, 2 * b);
        } else {
            g.setStroke(new BasicStroke(b));
            g.drawRoundRect(b / 2, b / 2, w - b, h - b, 2 * b, 2 * b);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
