/*
 * onCreate must run first: it registers the notification channel, enters the foreground and builds
 * the self-reposting runnable on its Handler. Each onStartCommand refreshes all widgets and
 * restarts that runnable as a single loop. onDestroy stops the loop. On each tick, updateWidget
 * re-reads the comma-separated savedWidgetId preference and sorts the ids by their
 * EditWidgetConfig type. It then pushes only the next image into each widget. Frame indexes
 * persist across ticks, while the id lists are rebuilt every time.
 */
package com.collection.dalnorio.widgets;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.edit.EditWidgetConfig;

import java.util.ArrayList;

/**
 * Foreground service that ticks every UPDATE_INTERVAL. Each tick rebuilds the X-Panel5 and
 * X-Panel6 id lists, advances the dog and cat animation frames and shows them on those widgets.
 */
public class UpdateService extends Service {

    /**
     * At 20 ms a tick runs up to about 50 times a second (1000 / 20). The 20 dog frames then loop
     * roughly every 400 ms, and the 16 cat frames roughly every 320 ms.
     */
    private static final long UPDATE_INTERVAL = 20; // milliseconds
    /**
     * Both indexes step once per tick and wrap at their own array length, so the two animations
     * drift apart over time.
     */
    private int currentImageIndex = 0;
    private int catcurrentImageIndex = 0;

    /**
     * Array order is the play order. The wrap check uses length, so frames can be added without
     * other changes.
     */
    private int[] dogimageResources = new int[]{
            R.drawable.walkdog_0,
            R.drawable.walkdog_1,
            R.drawable.walkdog_2,
            R.drawable.walkdog_3,
            R.drawable.walkdog_4,
            R.drawable.walkdog_5,
            R.drawable.walkdog_6,
            R.drawable.walkdog_7,
            R.drawable.walkdog_8,
            R.drawable.walkdog_9,
            R.drawable.walkdog_10,
            R.drawable.walkdog_11,
            R.drawable.walkdog_12,
            R.drawable.walkdog_13,
            R.drawable.walkdog_14,
            R.drawable.walkdog_15,
            R.drawable.walkdog_16,
            R.drawable.walkdog_17,
            R.drawable.walkdog_18,
            R.drawable.walkdog_19};

    private int[] catimageResources = new int[]{
            R.drawable.itcat_0,
            R.drawable.itcat_1,
            R.drawable.itcat_2,
            R.drawable.itcat_3,
            R.drawable.itcat_4,
            R.drawable.itcat_5,
            R.drawable.itcat_6,
            R.drawable.itcat_7,
            R.drawable.itcat_8,
            R.drawable.itcat_9,
            R.drawable.itcat_10,
            R.drawable.itcat_11,
            R.drawable.itcat_12,
            R.drawable.itcat_13,
            R.drawable.itcat_14,
            R.drawable.itcat_15
    };

    /**
     * These are cleared at the start of every tick, so an id whose type changes or whose config
     * disappears drops out on the next tick.
     */
    private ArrayList<Integer> xPanel5SevedIds = new ArrayList<>();
    private ArrayList<Integer> xPanel6SevedIds = new ArrayList<>();


    /**
     * Created in onCreate with the no-argument constructor, so it is bound to that thread's
     * looper, and ticks run there.
     */
    private Handler handler;
    private Runnable updateRunnable;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("WidgetUpdateService", "Service created");
        // Create a notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only API 26+ has channels. Re-creating an existing channel id does not add a
            // duplicate, so repeated onCreate calls are harmless.
            NotificationChannel notificationChannel = new NotificationChannel(
                    "widget_update_channel",
                    "Widget Update Service",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Create and display a notification to make it a foreground service
        Notification notification = new NotificationCompat.Builder(this, "widget_update_channel")
                .setContentTitle("Widget Update Service")
                .setContentText("3")
                .setSmallIcon(R.drawable.walkdog_0)
                .build();
        // Foreground notification ids must be non-zero. This one matches the channel built above.
        startForeground(1, notification);
        handler = new Handler();

        // Each run reposts itself after UPDATE_INTERVAL, so the loop continues until
        // removeCallbacks drops the pending post.
        updateRunnable = new Runnable() {
            @Override
            public void run() {
                updateWidget();
                handler.postDelayed(this, UPDATE_INTERVAL);
            }
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Gathers the placed ids, so the ticks' saveWidgetIds also holds a widget placed just now.
        WidgetHelperManager.getInstance(this).updateAllWidget();
        // Removing first keeps a single chain. Without it, each repeated start would add another
        // loop and multiply the tick rate.
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
        // START_STICKY lets the system restart the service after it is killed, possibly with a
        // null intent, which this method never reads.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the pending runnable would keep posting after the service is gone.
        handler.removeCallbacks(updateRunnable);
    }

    private void updateWidget() {

        xPanel5SevedIds.clear();
        xPanel6SevedIds.clear();
        // Runs before the savedWidgetId read below on every tick.
        WidgetHelperManager.getInstance(this).saveWidgetIds();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Expected as comma-separated ints, e.g. "12,15" becomes [12, 15]. The empty default
        // leaves both lists empty, but the frames still advance.
        String savedIds = getBaseContext().getSharedPreferences("WidgetConfigPreferences", Context.MODE_PRIVATE).getString("savedWidgetId", "");

        ArrayList<Integer> savedWidgetId = new ArrayList<>();

        if (!savedIds.isEmpty()) {
            String[] split = savedIds.split(",");
            for (String s : split) {
                savedWidgetId.add(Integer.parseInt(s));
            }

            for (int i = 0; i < savedWidgetId.size(); i++) {


                // A null config means no stored settings for that id, and it is skipped by both
                // checks below.
                EditWidgetConfig editWidgetConfig = EditActivity.getSharedWidgetConfig(getBaseContext(), savedWidgetId.get(i));


                // Both checks compare the same type string exactly, so an id lands in at most one
                // list.
                if (editWidgetConfig != null && "X-Panel5".equals(editWidgetConfig.getType())) {
                    xPanel5SevedIds.add(savedWidgetId.get(i));
                }

                if (editWidgetConfig != null && "X-Panel6".equals(editWidgetConfig.getType())) {
                    xPanel6SevedIds.add(savedWidgetId.get(i));
                }


            }

        }


        // Advance the animation frames, wrapping around at the end
        if (currentImageIndex + 1 >= dogimageResources.length) {
            currentImageIndex = 0;
        } else {
            currentImageIndex++;
        }

        // Wrap example: dog index 19 gives 19 + 1 >= 20, so it becomes 0; cat index 15 gives 16 >=
        // 16, so it becomes 0.
        if (catcurrentImageIndex + 1 >= catimageResources.length) {
            catcurrentImageIndex = 0;
        } else {
            catcurrentImageIndex++;
        }

        // Partial updates set only the animal's frame; the rest of each widget stays as drawn.
        for (int id : xPanel5SevedIds) {
            // A partial update applies only the image change, leaving the rest of each widget as
            // last drawn. A fresh RemoteViews per id keeps each update's action list to a single
            // call.
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.xpanel_widget_layout_5);
            views.setImageViewResource(R.id.walkdog_gif, dogimageResources[currentImageIndex]);
            appWidgetManager.partiallyUpdateAppWidget(id, views);
        }
        for (int id : xPanel6SevedIds) {
            RemoteViews views = new RemoteViews(getPackageName(), R.layout.xpanel_widget_layout_6);
            views.setImageViewResource(R.id.itcat_gif, catimageResources[catcurrentImageIndex]);
            appWidgetManager.partiallyUpdateAppWidget(id, views);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
