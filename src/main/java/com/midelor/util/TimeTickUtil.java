package com.midelor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One receiver of the system time broadcasts, shared by every listener. It is registered with
 * the first listener and unregistered when the last one is removed. While the screen is off no
 * clock needs its seconds: listeners drop them, and get a time change when it turns on again.
 */
public class TimeTickUtil {

    public interface TimeChangeListener {
        void onTimeTick();

        void onTimeChange();

        default void removeSecondUpdate() {
        }
    }

    private static final CopyOnWriteArrayList<TimeChangeListener> sListeners = new CopyOnWriteArrayList<>();
    private static Context sContext;

    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            for (TimeChangeListener listener : sListeners) {
                if (Intent.ACTION_TIME_TICK.equals(action)) {
                    listener.onTimeTick();
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.removeSecondUpdate();
                } else {
                    listener.onTimeChange();
                }
            }
        }
    };

    public static synchronized void addTimeListener(Context context, TimeChangeListener listener) {
        if (!sListeners.addIfAbsent(listener) || sContext != null) {
            return;
        }
        sContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        sContext.registerReceiver(sReceiver, filter);
    }

    public static synchronized void removeTimeListener(TimeChangeListener listener) {
        if (sListeners.remove(listener) && sListeners.isEmpty() && sContext != null) {
            sContext.unregisterReceiver(sReceiver);
            sContext = null;
        }
    }
}
