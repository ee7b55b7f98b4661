/*
 * Checks the feedback chat against the stub server. The Mine page's Feedback row opens the chat, a
 * sent message must reach the server, and replies posted to the server must come back through
 * GetFeedBackService polls. The FAQ page must also load from the server. call talks to the stub
 * server directly, to read what the app sent and to post replies as the support side.
 */
package com.example.feedback_client;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.collection.dalnorio.MineFragment;
import com.collection.dalnorio.edit.DesignEditor;
import com.example.utils.AppUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedbackChatTest {
    @Rule
    public final StubRule stub = new StubRule();

    /**
     * With a body, setDoOutput makes HttpURLConnection send a POST; with null it sends a GET, and
     * a non-2xx status makes getInputStream throw IOException.
     */
    private String call(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(stub.server.url() + "support.example/" + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes());
            }
        }
        return new String(c.getInputStream().readAllBytes());
    }

    private static String text(ListView list, int row) {
        // A row view is built through the adapter, so rows can be read without laying out the
        // list.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(android.R.id.text1)).getText().toString();
    }

    /** The chat as the Mine page's Feedback row opens it. */
    private static MainActivity openChat() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so ll_feedback exists before the click.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        host.findViewById(R.id.ll_feedback).performClick();
        // The chat is built from the intent the Mine page started, so it gets the same extras the
        // real app would pass.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sendAndReplies() throws Exception {
        MainActivity chat = openChat();
        ListView list = chat.findViewById(R.id.chat_lv);
        chat.<EditText>findViewById(R.id.message_et).setText("Widgets vanish");
        chat.findViewById(R.id.send_btn).performClick();
        DesignEditor.await(() -> list.getCount() == 1);
        // The uid is the key the server uses both for listing messages and for posting replies.
        String uid = AppUtil.getUID(chat);
        assertTrue(call("support/messages?uid=" + uid, null).contains("Widgets vanish"));

        // The form-encoded %20 and %3F decode to a space and "?", giving "Which launcher?".
        call("support/reply", "uid=" + uid + "&content=Which%20launcher%3F");
        GetFeedBackService service = Robolectric.buildService(GetFeedBackService.class).create().get();
        service.onBind(new Intent(chat, GetFeedBackService.class));
        // The list reaching two rows shows that binding the service fetched the posted reply.
        DesignEditor.await(() -> list.getCount() == 2);
        assertEquals("Which launcher?", text(list, 1));
        service.onUnbind(null);

        // the next poll asks after the newest reply seen: only the newer reply comes, once
        long seen = chat.getSharedPreferences(GetFeedBackService.FEEDBACK_PREF, 0).getLong("time", 0);
        assertTrue(seen > 0);
        // The short sleep places the next reply at least a few milliseconds after the time already
        // seen.
        Thread.sleep(5);
        call("support/reply", "uid=" + uid + "&content=Thanks");
        // The poll passes seen as the time, so a third row, with the first row unchanged, means
        // only the newer reply was added.
        service.requsetData(new JSONObject().put("uid", uid).put("product_name", MainActivity.product_name).put("time", seen).toString(), 2);
        DesignEditor.await(() -> list.getCount() == 3);
        assertEquals("Thanks", text(list, 2));
        assertEquals("Widgets vanish", text(list, 0));
    }

    @Test
    public void faqPageComesFromTheServer() throws Exception {
        MainActivity chat = openChat();
        chat.findViewById(R.id.faq_tv).performClick();
        FeedbackFAQActivity faq = Robolectric.buildActivity(FeedbackFAQActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) faq.findViewById(R.id.feedback_faq_view)).getLastLoadedUrl();
        // The FAQ URL must be built on the stub server's base URL.
        assertEquals(stub.server.url() + "support.example/faqen.html", url);
        assertTrue(new String(new URL(url).openStream().readAllBytes()).contains("Frequently asked questions"));
    }
}
