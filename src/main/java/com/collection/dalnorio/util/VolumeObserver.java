/*
 * A process-wide singleton that reports the music stream volume to a single listener whenever the
 * system music-volume setting changes. Call register to start watching and unregister to stop. The
 * listener receives the volume read from AudioManager at notification time, not a value taken from
 * the change itself.
 */
package com.collection.dalnorio.util;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;

public class VolumeObserver {
    private static VolumeObserver instance;
    private VolumeChangeListener listener;

    private Context context;

    /**
     * new Handler() binds to the looper of the thread that builds the first instance, so
     * getInstance must first run on a thread with a Looper. Callbacks arrive on that thread.
     */
    private final ContentObserver volumeContentObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            if (listener != null) {
                listener.onChange(getSystemVolume());
            }
        }
    };

    private VolumeObserver(Context ctx) {
        // Keeping only the application context avoids holding on to the activity passed in.
        context = ctx.getApplicationContext();
    }

    public synchronized static VolumeObserver getInstance(Context ctx) {
        if (instance == null) {
            instance = new VolumeObserver(ctx);
        }
        return  instance;
    }

    public void setOnVolumeChangeListener(VolumeChangeListener listener) {
        // Setting a listener replaces the previous one, and null stops the callbacks.
        this.listener = listener;
    }

    public void register() {
        final Uri uri = Uri.parse("content://settings/system/volume_music");
        // true also delivers changes to URIs nested below this setting.
        context.getContentResolver().registerContentObserver(uri, true, volumeContentObserver);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(volumeContentObserver);
    }

    private int getSystemVolume() {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public interface VolumeChangeListener {
        void onChange(int newVolume);
    }
}
