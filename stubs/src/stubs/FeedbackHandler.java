/*
 * Stand-in for the feedback server (host support.example) of com.example.feedback_client: it keeps
 * the messages the chat sends (feedback_send.php), per uid; the support side answers through
 * support/reply (POST uid=&content=, form-encoded) and reads a uid's messages at
 * support/messages?uid=; each poll of GetFeedBackService (feedback_reply.php) gets that uid's
 * replies newer than the poll's time, newest first. Requests and answers are in
 * TestSecConverter's encoding (answers as Base64 text). Also serves the FAQ pages faqen.html and
 * faqcn.html from stubs/data.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackHandler implements HttpHandler {
    public static final String HOST = "support.example";

    private final Map<String, List<Map<String, String>>> messages = new HashMap<>();
    private final Map<String, List<Map<String, String>>> replies = new HashMap<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(HOST.length() + 2);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        try {
            switch (path) {
                case "feedback_send.php": {
                    JsonObject m = request(body);
                    add(messages, m.get("uid").getAsString(), m.get("content").getAsString(), "0");
                    StubServer.sendJson(ex, "{\"status\":200}");
                    break;
                }
                case "feedback_reply.php": {
                    JsonObject poll = request(body);
                    long since = poll.get("time").getAsLong();
                    List<Map<String, String>> newer = new ArrayList<>();
                    synchronized (this) {
                        for (Map<String, String> r : replies.getOrDefault(poll.get("uid").getAsString(), List.of())) {
                            if (Long.parseLong(r.get("time")) > since) {
                                newer.add(0, r);
                            }
                        }
                    }
                    StubServer.send(ex, 200, "text/plain", Base64.getEncoder()
                            .encode(SecCodec.encode(new Gson().toJson(newer))));
                    break;
                }
                case "support/reply": {
                    Map<String, String> form = WeatherHandler.query(body);
                    add(replies, form.get("uid"), form.get("content"), "1");
                    StubServer.sendJson(ex, "{\"status\":200}");
                    break;
                }
                case "support/messages":
                    synchronized (this) {
                        StubServer.sendJson(ex, new Gson().toJson(messages.getOrDefault(
                                WeatherHandler.query(ex.getRequestURI().getRawQuery()).get("uid"), List.of())));
                    }
                    break;
                case "faqen.html":
                case "faqcn.html":
                    StubServer.send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(StubServer.data(path)));
                    break;
                default:
                    StubServer.send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            StubServer.send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A request's JSON: TestSecConverter's Base64 text, or plain JSON when the client's encode failed. */
    private static JsonObject request(String body) throws Exception {
        return JsonParser.parseString(body.startsWith("{") ? body : SecCodec.decode(body)).getAsJsonObject();
    }

    private synchronized void add(Map<String, List<Map<String, String>>> store, String uid, String content, String source) {
        if (uid == null || content == null) {
            throw new IllegalArgumentException("uid and content wanted");
        }
        store.computeIfAbsent(uid, k -> new ArrayList<>()).add(Map.of("content", content, "source", source,
                "time", String.valueOf(System.currentTimeMillis())));
    }
}
