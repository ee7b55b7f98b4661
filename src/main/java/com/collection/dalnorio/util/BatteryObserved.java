/*
 * Keeps one shared instance that tracks battery level and status and forwards each change to its
 * observers. The constructor registers a non-exported receiver for ACTION_BATTERY_CHANGED on the
 * application context. The sticky intent returned there seeds the cached values, and later
 * broadcasts update them and notify the observers. destroy unregisters the receiver but keeps the
 * instance, so registerReceiver must be called again before further updates arrive.
 */
package com.collection.dalnorio.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class BatteryObserved {

    private static BatteryObserved sInstance;

    private Context context;
    private ArrayList<BatteryObserver> batteryObservers = new ArrayList<>();
    private int batteryLevel;
    private int batteryStatus;

    private BatteryObserved(Context context) {
        this.context = context.getApplicationContext();
        registerReceiver();
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                // Missing extras leave 0 for both values.
                batteryLevel = intent.getIntExtra("level", 0);
                batteryStatus = intent.getIntExtra("status", 0);

                // Iterating from the end lets an observer remove itself inside the callback
                // without another observer being skipped.
                for (int i = batteryObservers.size() - 1; i >= 0 ; i--) {
                    batteryObservers.get(i).onBatteryChange(batteryLevel, batteryStatus);
                }
            }
        }
    };

    public void registerReceiver() {
        try {
            Intent intent = ContextCompat.registerReceiver(context, batteryReceiver,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
            // The register call returns the current sticky battery intent, so values exist before
            // the first change broadcast; null leaves them at 0.
            if (intent != null) {
                batteryLevel = intent.getIntExtra("level", 0);
                batteryStatus = intent.getIntExtra("status", 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            context.unregisterReceiver(batteryReceiver);
        }catch (Exception ignored) {}
    }

    public static BatteryObserved getBatteryObserved(Context context) {
        if (sInstance == null) {
            sInstance = new BatteryObserved(context);
        }
        return sInstance;
    }

    public void addListener(BatteryObserver observer) {
        // Duplicates by equals are ignored, so an observer is notified once per change.
        if (!batteryObservers.contains(observer)) {
            batteryObservers.add(observer);
        }
    }

    public void removeListener(BatteryObserver observer) {
        batteryObservers.remove(observer);
    }

    public interface BatteryObserver {
        void onBatteryChange(int level, int batteryStatus);
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }
}
