/*
 * Polls a server for feedback replies, then stores or broadcasts them. Each request posts a JSON
 * body with uid, product name and the last "time" from the "cache" preferences, encoded by
 * TestSecConverter. The reply is Base64-decoded, decoded by TestSecConverter into the shared
 * result field, and a Handler message tagged 1 or 2 is sent. A start command makes one tag-1
 * request, whose handler merges the reply ahead of the chat history in CHATDATA.txt, sets
 * isHaveNewMessage and stops the service; binding starts a loop of tag-2 requests that broadcast
 * non-empty replies inside this app's package until unbinding. onCreate must run first, as it
 * builds jsonObject and the handler both paths use.
 */
package com.example.feedback_client;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.example.user.MessageInfo;
import com.example.utils.AppUtil;
import com.example.utils.FileUtil;
import com.example.utils.TestSecConverter;
import com.lib.request.ServerUrl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFeedBackService extends Service {
    private SharedPreferences sp;
    public static final String FEEDBACK_URL = "https://support.example/feedback_reply.php";
    public static final String FEEDBACK_PREF = "cache";
    /**
     * Static flag set to true after merged replies are written; nothing in this class sets it back
     * to false.
     */
    public static boolean isHaveNewMessage = false;
    public static final String TAG = "com.example.feedback_client.GetFeedBackService";
    /**
     * The action carries MainActivity.product_name, so a receiver must register for the same
     * product's action string to get the data.
     */
    public static final String FEEDBACK_BROADCAST_ACTION = "feedback.intent.action.UPDATE." + MainActivity.product_name;

    public JSONArray jsonArray;
    public JSONObject jsonObject;
    public String result, lastData;
    public List<MessageInfo> infos;
    public MessageInfo info;
    public Handler handler;
    /**
     * Milliseconds between polls: 600000 ms is ten minutes.
     */
    public int reTime = 600000;

    private Thread mThread;
    /**
     * Written by onUnbind and read by the polling thread to decide whether to keep looping.
     */
    private boolean mflag = false;

    public GetFeedBackService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only a bind with no running thread starts one; null is returned, so clients get no
        // binder, but polling still runs until onUnbind.
        if (mThread == null) {
            mflag = true;
            mThread = new Thread() {
                @Override
                public void run() {
                    while (mflag) {
                        try {
                            // Preferences are reread every round so the latest stored "time" is
                            // sent; the keys overwrite those in the shared jsonObject.
                            sp = getSharedPreferences(FEEDBACK_PREF, Context.MODE_PRIVATE);
                            try {
                                jsonObject.put("uid", AppUtil.getUID(getApplicationContext()));
                                jsonObject.put("product_name", MainActivity.product_name);
                                jsonObject.put("time", sp.getLong("time", 0));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            requsetData(jsonObject.toString(), 2);
                            // After onUnbind clears mflag, the thread leaves only once this sleep
                            // ends, up to ten minutes later. An interrupt is printed and the loop
                            // goes on.
                            sleep(reTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            mThread.start();
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        jsonArray = new JSONArray();
        jsonObject = new JSONObject();
        infos = new ArrayList<>();
        info = new MessageInfo();

        // "time" defaults to 0 when none has been stored yet.
        sp = getSharedPreferences(FEEDBACK_PREF, Context.MODE_PRIVATE);
        try {
            jsonObject.put("uid", AppUtil.getUID(this));
            jsonObject.put("product_name", MainActivity.product_name);
            jsonObject.put("time", sp.getLong("time", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (handler == null) {
            // A Handler built with no looper binds to the creating thread's looper, here the
            // service's main thread; requsetData runs on worker threads and hands its results over
            // through this handler.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            // An empty reply means nothing to merge, so the service stops at once.
                            if (!TextUtils.isEmpty(result)) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        synchronized (GetFeedBackService.this) {
                                        // Holding the service's lock keeps two merges from
                                        // interleaving their file reads and writes.
                                        FileUtil.createFile(FileUtil.getPathStringProduct(GetFeedBackService.this, MainActivity.product_name), "CHATDATA.txt");
                                        lastData = FileUtil.readFile(FileUtil.getPathStringProduct(GetFeedBackService.this, MainActivity.product_name), "CHATDATA.txt");
                                        // Stored history is appended first, then the server
                                        // replies are inserted at index 0. Example: the file holds
                                        // [A, B] and the reply gives [C], so [C, A, B] is written
                                        // back. infos is cleared afterwards so the next merge
                                        // starts empty.
                                        if (lastData != null && !lastData.equals(""))
                                            infos.addAll(AppUtil.josnToListByClient(lastData));
                                        infos.addAll(0, AppUtil.josnToListByService(result));
                                        jsonArray = AppUtil.listToJson(infos);
                                        FileUtil.writeFile(jsonArray.toString(), FileUtil.getPathStringProduct(GetFeedBackService.this, MainActivity.product_name), "CHATDATA.txt");
                                        infos.clear();
                                        isHaveNewMessage = true;
                                        GetFeedBackService.this.stopSelf();
                                        }
                                    }
                                }).start();
                            } else {
                                GetFeedBackService.this.stopSelf();
                            }
                            break;

                        case 2:
                            Intent intent = new Intent(FEEDBACK_BROADCAST_ACTION);
                            //不为空才发广播给mainactivity
                            if (result != null && !result.equals("")) {
                                intent.putExtra("data", result);
                                intent.setPackage(getPackageName());
                                sendBroadcast(intent);
                            }
                            break;
                    }
                }
            };
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The request runs on a new thread because network calls are not allowed on the main
        // thread; each start command makes exactly one request.
        new Thread() {
            @Override
            public void run() {
                requsetData(jsonObject.toString(), 1);
            }
        }.start();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns false on every path; success is signalled only by a handler message whose what is
     * idLogin, 1 or 2.
     */
    public boolean requsetData(final String content, final int idLogin) {
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(ServerUrl.of(FEEDBACK_URL));
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(5 * 1000);
            urlConnection.setReadTimeout(5 * 1000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            urlConnection.setRequestProperty("Charset", "utf-8");
            urlConnection.connect();

            OutputStream dos = urlConnection.getOutputStream();
            String contentEnc;
            try {
                // A null encoding aborts without sending anything, while an exception sends the
                // raw JSON instead.
                contentEnc = TestSecConverter.encode(content);
                if (contentEnc == null) return false;
            } catch (Exception e) {
                contentEnc = content;
            }
            // getBytes uses the platform default charset.
            dos.write(contentEnc.getBytes());

            // Any status other than 200 sends no message, so the handler never runs; a tag-1
            // request then never reaches stopSelf.
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                byte[] bytes = new byte[1024 * 8];
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int len;
                // Reads 8 KB chunks until the stream returns -1, collecting the whole body before
                // decoding.
                while ((len = inputStream.read(bytes, 0, bytes.length)) > 0) {
                    bos.write(bytes, 0, len);
                }
                byte[] data = bos.toByteArray();
                // Flag 0 is Base64.DEFAULT. If decode throws, no message is posted.
                data = Base64.decode(data, 0);
                try {
                    // result is a shared field that both handler cases read after the message
                    // arrives; a decoder exception returns without posting a message.
                    result = TestSecConverter.decode(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                inputStream.close();
                dos.close();
                urlConnection.disconnect();
                Message msg = new Message();
                msg.what = idLogin;
                handler.sendMessage(msg);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including the early returns, so the connection is released even
            // when no message is sent.
            if (urlConnection != null) urlConnection.disconnect();
        }
        return false;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops the polling loop; clearing mThread lets the next bind start a fresh thread.
        mflag = false;
        mThread = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        jsonArray = null;
        info = null;
        infos = null;
        result = null;
    }
}
