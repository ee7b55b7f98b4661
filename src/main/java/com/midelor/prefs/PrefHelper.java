/*
 * Opens the named preferences file in private mode on every call and writes one key with a
 * synchronous commit, returning commit's result: true once the value is stored, false if the write
 * failed.
 */
package com.midelor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes preferences at once (commit).
 */
public class PrefHelper {
    /**
     * The application context, so a helper made from an Activity does not keep that Activity
     * alive.
     */
    private final Context mContext;

    private PrefHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * A new helper on each call; it holds nothing but the context, so instances need not be kept.
     */
    public static PrefHelper with(Context context) {
        return new PrefHelper(context);
    }

    /**
     * The file PreferenceManager.getDefaultSharedPreferences reads.
     */
    public static String getDefName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    private SharedPreferences prefs(String prefName) {
        return mContext.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public boolean putBooleanCommit(String prefName, String key, boolean value) {
        return prefs(prefName).edit().putBoolean(key, value).commit();
    }

    public boolean putStringCommit(String prefName, String key, String value) {
        return prefs(prefName).edit().putString(key, value).commit();
    }
}
