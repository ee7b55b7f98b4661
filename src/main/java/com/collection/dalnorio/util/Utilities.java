/*
 * Opens the Google Play listing for an app and persists a few app preferences. The Play helpers
 * try the Play app with a market link, then any handler for that link, then a web link, and show a
 * toast if none opens. The picture-list getters and setters share one format: each entry followed
 * by a semicolon, stored as one string in the default shared preferences. The first-guide flag is
 * read from the default preferences but written through PrefHelper.
 */
package com.collection.dalnorio.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.collection.dalnorio.R;
import com.midelor.prefs.PrefHelper;

import java.util.ArrayList;

public class Utilities {

    private static final String FIRST_GUIDE_PREF = "first_guide_pref";

    /**
     * Opens the listing of the calling app itself.
     */
    public static void rateToGooglePlay(Context context){
        gotoGooglePlay(context, context.getPackageName());
    }

    /**
     * go to google play for a packageName
     * */
    public static void gotoGooglePlay(Context context, String packageName){
        // Each step reuses the same intent. tryStartActivity may have added FLAG_ACTIVITY_NEW_TASK
        // and cleared the package, and the web attempt keeps that flag.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id="+packageName));
        intent.setPackage("com.android.vending");
        if(!tryStartActivity(context, intent)){
            // The web link is tried with no package, so any browser or store that handles https
            // can open it.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+packageName));
            intent.setPackage(null);
            if(!tryStartActivity(context, intent)){
                Toast.makeText(context, context.getString(R.string.no_google_play_toast),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The first failure of any kind triggers one retry with a new-task flag, needed when the
     * context is not an activity, and with no package. The method returns false only if the retry
     * throws ActivityNotFoundException. Other exceptions from the retry reach the caller.
     */
    private static boolean tryStartActivity(Context context, Intent aIntent) {
        try {
            try {
                context.startActivity(aIntent);
            } catch (Exception e) {
                aIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                aIntent.setPackage(null);
                context.startActivity(aIntent);
            }
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }

    /**
     * The flag defaults to false when it was never stored.
     */
    public static boolean isHadShowFirstGuide(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(FIRST_GUIDE_PREF, false);
    }

    public static void setHadShowFirstGuide(Context context) {
        // This writes with commit, synchronously, into the file named by PrefHelper.getDefName.
        PrefHelper.with(context).putBooleanCommit(PrefHelper.getDefName(context), FIRST_GUIDE_PREF, true);
    }

    /**
     * For example, "a;b;" or ";a;;b" both give [a, b], because empty pieces are skipped. An entry
     * that itself contains ";" comes back split into parts.
     */
    public static ArrayList<String> getPrefSelectedPictures(Context context, String prefsName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String str = prefs.getString(prefsName, "");

        ArrayList<String> listUri = new ArrayList<String>();
        if (!TextUtils.isEmpty(str)) {
            String[] uriStr = str.split(";");
            for (String uri : uriStr) {
                if (!TextUtils.isEmpty(uri)) {
                    listUri.add(uri);
                }
            }
        }
        return listUri;
    }

    public static void setPrefSelectedPictures(Context context, ArrayList<String> listUri,
            String prefsName) {
        // A null list is stored as an empty string and reads back as an empty list.
        StringBuilder sb = new StringBuilder();
        if (listUri != null) {
            for (String uri : listUri) {
                sb.append(uri);
                sb.append(";");
            }
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        prefs.edit().putString(prefsName, sb.toString()).apply();
    }

    /**
     * This uses the same semicolon format as getPrefSelectedPictures, under the caller's key.
     */
    public static ArrayList<String> getPastYearTodayPictures(Context context, String prefsName) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String str = prefs.getString(prefsName, "");

        ArrayList<String> listUri = new ArrayList<String>();
        if (!TextUtils.isEmpty(str)) {
            String[] uriStr = str.split(";");
            for (String uri : uriStr) {
                if (!TextUtils.isEmpty(uri)) {
                    listUri.add(uri);
                }
            }
        }
        return listUri;
    }

    public static void setPastYearTodayPictures(Context context, ArrayList<String> listUri,
                                             String prefsName) {
        // A null list is stored as an empty string and reads back as an empty list.
        StringBuilder sb = new StringBuilder();
        if (listUri != null) {
            for (String uri : listUri) {
                sb.append(uri);
                sb.append(";");
            }
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(prefsName, sb.toString()).apply();
    }
}
