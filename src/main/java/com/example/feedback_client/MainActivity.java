/*
 * Runs the feedback chat screen. Sending posts the encoded message on a worker thread and, once
 * the server answers 200, adds it locally. Replies arrive as a broadcast from GetFeedBackService,
 * which stays bound for as long as this activity lives. Both paths end in addMessages: it puts new
 * entries at the front of mMessages, rewrites the chat file and refills the adapter, so the file,
 * the list and the screen stay in step. The "time" preference in the service's FEEDBACK_PREF file
 * marks the newest reply taken in.
 */
package com.example.feedback_client;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.user.MessageInfo;
import com.example.utils.AppUtil;
import com.example.utils.FileUtil;
import com.example.utils.TestSecConverter;
import com.lib.request.ServerUrl;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The feedback chat: the user's messages go to the feedback server; its replies come in through
 * GetFeedBackService, polling while this screen is bound to it. The chat is kept in
 * CHATDATA.txt, newest first, as GetFeedBackService writes it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Sent with each message and used to pick the chat file's folder.
     */
    public static String product_name = "dalnorio";
    public static final String FEEDBACK_SEND_URL = "https://support.example/feedback_send.php";
    /**
     * This screen while it is resumed, null otherwise.
     */
    static MainActivity sShown;

    /**
     * Newest first, the order of the chat file; the adapter shows it reversed.
     */
    private final List<MessageInfo> mMessages = new ArrayList<>();
    private ArrayAdapter<MessageInfo> mAdapter;
    private EditText mMessageEt;

    private final BroadcastReceiver mReplyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The replies come as a JSON string under "data" and are parsed with a different
            // converter from the one used for the chat file.
            onReplies(AppUtil.josnToListByService(intent.getStringExtra("data")));
        }
    };

    /**
     * Both callbacks are empty: the binding only ties the service's life to this activity.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_main);
        findViewById(R.id.faq_tv).setOnClickListener(v -> startActivity(new Intent(this, FeedbackFAQActivity.class)));
        mMessageEt = findViewById(R.id.message_et);
        findViewById(R.id.send_btn).setOnClickListener(v -> send(mMessageEt.getText().toString().trim()));
        mAdapter = new ArrayAdapter<MessageInfo>(this, android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // Reads from the end so the oldest message sits at the top: with three stored
                // messages, row 0 shows index 2.
                MessageInfo info = getItem(getCount() - 1 - position);
                TextView text = view.findViewById(android.R.id.text1);
                TextView time = view.findViewById(android.R.id.text2);
                text.setText(info.getMessage());
                time.setText(info.getTime());
                // Messages with source 1 sit at the start edge; all others sit at the end.
                int gravity = info.getSource() == 1 ? Gravity.START : Gravity.END;
                text.setGravity(gravity);
                time.setGravity(gravity);
                return view;
            }
        };
        ((ListView) findViewById(R.id.chat_lv)).setAdapter(mAdapter);
        loadChat();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app.
        ContextCompat.registerReceiver(this, mReplyReceiver, new IntentFilter(GetFeedBackService.FEEDBACK_BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        bindService(new Intent(this, GetFeedBackService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sShown = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        sShown = null;
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's bind and register; a service started only by binding stops once no
        // client remains.
        unbindService(mConnection);
        unregisterReceiver(mReplyReceiver);
        super.onDestroy();
    }

    void loadChat() {
        // Makes sure the chat file exists before it is read.
        FileUtil.createFile(chatDir(), FileUtil.CHATDATA);
        String chat = FileUtil.readFile(chatDir(), FileUtil.CHATDATA);
        mMessages.clear();
        if (chat != null && !chat.isEmpty()) {
            mMessages.addAll(AppUtil.josnToListByClient(chat));
        }
        // Everything in the stored chat is marked read once it is shown.
        for (MessageInfo info : mMessages) {
            info.setRead(true);
        }
        mAdapter.clear();
        mAdapter.addAll(mMessages);
    }

    /**
     * Replies come newest first; those not newer than the last one seen (a repeated broadcast) are
     * dropped. The newest one's time is what the next poll asks after.
     */
    private void onReplies(List<MessageInfo> replies) {
        // since is 0 before any reply has been recorded, so the first batch is taken whole.
        long since = getSharedPreferences(GetFeedBackService.FEEDBACK_PREF, MODE_PRIVATE).getLong("time", 0);
        List<MessageInfo> newer = new ArrayList<>();
        for (MessageInfo reply : replies) {
            // Example: with since at 1000 and replies at 1300, 1200 and 900, the first two are
            // kept and 1300 is stored.
            if (reply.getTimeLong() > since) {
                reply.setRead(true);
                newer.add(reply);
            }
        }
        if (!newer.isEmpty()) {
            getSharedPreferences(GetFeedBackService.FEEDBACK_PREF, MODE_PRIVATE).edit().putLong("time", newer.get(0).getTimeLong()).apply();
            addMessages(newer);
        }
    }

    private void addMessages(List<MessageInfo> newestFirst) {
        // Prepending keeps newest first; the whole list is rewritten to the file each time rather
        // than appended.
        mMessages.addAll(0, newestFirst);
        FileUtil.writeFile(AppUtil.listToJson(mMessages).toString(), chatDir(), FileUtil.CHATDATA);
        mAdapter.clear();
        mAdapter.addAll(mMessages);
    }

    private String chatDir() {
        return FileUtil.getPathStringProduct(this, product_name);
    }

    private void send(String text) {
        if (text.isEmpty()) {
            return;
        }
        // The version extras come from the intent that opened this screen; org.json drops a key
        // whose value is null, so absent extras are left out of the message.
        Intent intent = getIntent();
        // Network I/O runs off the main thread; the list and the input box are touched only back
        // on it, through runOnUiThread.
        new Thread(() -> {
            boolean sent = false;
            try {
                JSONObject json = new JSONObject()
                        .put("uid", AppUtil.getUID(this))
                        .put("product_name", product_name)
                        .put("product_version", intent.getStringExtra("product_version"))
                        .put("product_version_code", intent.getStringExtra("product_version_code"))
                        .put("content", text);
                HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrl.of(FEEDBACK_SEND_URL)).openConnection();
                // Connecting and reading each give up after 5 seconds, which lands in the catch
                // and reports a failure.
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                try {
                    OutputStream out = connection.getOutputStream();
                    try {
                        out.write(TestSecConverter.encode(json.toString()).getBytes(StandardCharsets.UTF_8));
                    } finally {
                        out.close();
                    }
                    // Any status other than 200 counts as failed, including other 2xx codes.
                    sent = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copied into a final local for the UI lambda, since sent is reassigned above.
            boolean ok = sent;
            runOnUiThread(() -> {
                // On failure, the text stays in the input box for another try.
                if (!ok) {
                    Toast.makeText(this, R.string.feedback_send_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                MessageInfo info = new MessageInfo();
                info.setMessage(text);
                // Stamped with the device clock. The "time" preference is not touched, so sent
                // messages do not move the reply filter.
                info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                info.setRead(true);
                addMessages(Collections.singletonList(info));
                mMessageEt.setText("");
            });
        }).start();
    }
}
