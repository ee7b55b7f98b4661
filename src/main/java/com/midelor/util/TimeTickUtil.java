package com.midelor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One receiver of the system time broadcasts, shared by every listener. It is registered with
 * the first listener and unregistered when the last one is removed.
 */
public class TimeTickUtil {

    public interface TimeChangeListener {
        void onTimeTick();

        void onTimeChange();
    }

    private static final CopyOnWriteArrayList<TimeChangeListener> sListeners = new CopyOnWriteArrayList<>();
    private static Context sContext;

    private static final BroadcastReceiver sReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean tick = Intent.ACTION_TIME_TICK.equals(intent.getAction());
            for (TimeChangeListener listener : sListeners) {
                if (tick) {
                    listener.onTimeTick();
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
        sContext.registerReceiver(sReceiver, filter);
    }

    public static synchronized void removeTimeListener(TimeChangeListener listener) {
        if (sListeners.remove(listener) && sListeners.isEmpty() && sContext != null) {
            sContext.unregisterReceiver(sReceiver);
            sContext = null;
        }
    }
}
