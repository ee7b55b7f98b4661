/*
 * Registers one default-network callback with ConnectivityManager and forwards both its
 * availability and its loss events to every added listener. Listeners are not told which event
 * happened or which network it was. Adding a listener registers nothing: registerCallback must
 * have run before any listener is called.
 */
package com.midelor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners when a network comes or goes. The system callback is registered once.
 */
public class NetworkUtil {
    private static final CopyOnWriteArrayList<NetworkChangeListener> sListeners = new CopyOnWriteArrayList<>();
    /**
     * Set only after a successful registration, under the class lock; if getSystemService gave
     * null, a later registerCallback tries again.
     */
    private static boolean sRegistered;

    private static final ConnectivityManager.NetworkCallback sCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            notifyChange();
        }

        @Override
        public void onLost(Network network) {
            notifyChange();
        }
    };

    public static synchronized void registerCallback(Context context) {
        if (sRegistered) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            cm.registerDefaultNetworkCallback(sCallback);
            sRegistered = true;
        }
    }

    public static void addNetworkListener(NetworkChangeListener listener) {
        // addIfAbsent keeps one entry per listener object, so adding it twice still calls it once
        // per change.
        sListeners.addIfAbsent(listener);
    }

    private static void notifyChange() {
        // The copy-on-write list lets listeners be added while this loop runs on the callback's
        // thread; a newly added listener is seen from the next change on.
        for (NetworkChangeListener listener : sListeners) {
            listener.onChange();
        }
    }
}
