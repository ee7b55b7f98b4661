/*
 * Watches the system screen brightness setting and passes each new value to one listener.
 * getInstance keeps a single instance bound to the application context. register attaches the
 * content observer to the setting's URI, and unregister detaches it. On each change notification
 * the current value is read and handed to the listener, or -1 if the setting cannot be read.
 */
package com.collection.dalnorio.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

public class BrightnessObserver {

    private static BrightnessObserver instance;
    private Context context;
    private BrightnessChangeListener listener;

    private BrightnessObserver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BrightnessObserver getInstance(Context context) {
        if (instance == null) {
            instance = new BrightnessObserver(context);
        }
        return instance;
    }

    public interface BrightnessChangeListener {
        void onChange(int brightness);
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null stops
     * notifications.
     */
    public void setOnBrightnessChangeListener(BrightnessChangeListener listener) {
        this.listener = listener;
    }

    /**
     * new Handler() binds to the looper of the thread that first creates the instance, so that
     * thread needs a Looper, and the callbacks run on it.
     */
    private final ContentObserver brightnessContentObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (listener != null) {
                listener.onChange(getSystemBrightness(context.getContentResolver()));
            }
        }
    };

    public void register() {
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // Passing true also reports changes to URIs beneath this one.
        context.getContentResolver().registerContentObserver(uri, true, brightnessContentObserver);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(brightnessContentObserver);
    }

    private int getSystemBrightness(ContentResolver contentResolver) {
        int systemBrightness = -1;
        try {
            systemBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }
}
