/*
 * Keeps the app's premium state in default SharedPreferences: purchase, subscription and
 * ad-removal flags, plus stored price strings. The purchase and subscription setters also set
 * MainActivity.isPrime and, only when the flag turns on, send a USER_GOT_PRIME_ACTION broadcast
 * limited to this app's package. Each setter reads the stored flag before its commit, so that
 * check-then-write order decides whether the broadcast fires. isPurchased also reports true when a
 * test package signed with the same key is installed, a result cached in TEST_PRIME for the life
 * of the process.
 */
package com.collection.dalnorio.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.midelor.prefs.PrefHelper;
import com.midelor.util.ToastUtil;

public class PrimeController {
    /**
     * Product ids and the broadcast action that the purchase and subscription setters send.
     */
    public static final String PRIME_SKU_ID = "nice_widget_prime_all";
    public static final String USER_GOT_PRIME_ACTION = "user_got_prime_ACTION";
    public static final String PRIME_REMOVE_AD = "nice_widget_ad_free";

    /**
     * Preference keys for the stored prices and flags.
     */
    public static final String ONE_TIME_PRICE = "one_time_price";
    public static final String REMOVE_AD_PRICE = "remove_ad_price";
    public static final String IS_PURCHASED = "is_purchased";
    public static final String IS_SUBSCRIBED = "is_subscribed";
    public static final String IS_REMOVE_AD = "is_remove_ad";


    /**
     * Tri-state cache for isTestPrime: -1 means not checked yet, 0 means no, 1 means yes.
     */
    private static int TEST_PRIME = -1;

    @SuppressWarnings("ConstantConditions")
    public static boolean isPurchased(Context context) {
        // The test override is checked first, so with the test package present the stored flag is
        // never read.
        if (isTestPrime(context)) {
            return true;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_PURCHASED, false);
    }

    public static void setRemoveAd(Context context, boolean isPurchased) {
        // commit writes synchronously, so a following isRemoveAd sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(IS_REMOVE_AD, isPurchased).commit();
    }

    public static boolean isRemoveAd(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_REMOVE_AD, false);
    }

    // Prime is granted for testing when the test package, signed with this app's key, is installed; the result is cached.
    private static boolean isTestPrime(Context context) {
        if (TEST_PRIME >= 0) {
            return TEST_PRIME > 0;
        }
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("launcher.prime" + ".test", PackageManager.GET_ACTIVITIES);
            if (pm.checkSignatures(context.getPackageName(), "launcher.prime" + ".test")
                    == PackageManager.SIGNATURE_MATCH) {
                // The assignment inside the expression caches and returns in one step: (TEST_PRIME
                // = 1) > 0 stores 1 and yields true.
                return (TEST_PRIME = 1) > 0;
            }
            return (TEST_PRIME = 0) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return (TEST_PRIME = 0) > 0;
        }
    }

    /**
     * Passing false clears only the stored flag; MainActivity.isPrime is set here only on true and
     * is left as it is otherwise.
     */
    public static void setPruchased(Context context, boolean isPurchased) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (isPurchased) {
            MainActivity.isPrime = true;

            // Runs before the commit below, so it sees the old value and the broadcast fires only
            // on a false-to-true change; with the test package present isPurchased is already true
            // and no broadcast is sent.
            if (!isPurchased(context)) {
                Intent prime = new Intent(USER_GOT_PRIME_ACTION);
                prime.setPackage(context.getPackageName());
                context.sendBroadcast(prime);
            }
        }
        prefs.edit().putBoolean(IS_PURCHASED, isPurchased).commit();
    }

    public static String getOneTimePrice(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(ONE_TIME_PRICE, "");
    }


    /**
     * Written through PrefHelper under the default name it gives; getOneTimePrice returns an empty
     * string until something is stored.
     */
    public static void setOneTimePayPrice(Context context, String s) {
        PrefHelper.with(context)
                .putStringCommit(PrefHelper.getDefName(context),
                        ONE_TIME_PRICE, s);
    }

    public static void setRemoveAdPrice(Context context, String s) {
        PrefHelper.with(context)
                .putStringCommit(PrefHelper.getDefName(context),
                        REMOVE_AD_PRICE, s);
    }

    public static String getRemoveAdPrice(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(REMOVE_AD_PRICE, "");
    }


    public static boolean isSubscribed(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_SUBSCRIBED, false);
    }

    @SuppressWarnings("ConstantConditions")
    public static void setSubscribed(Context context, boolean isSub) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (isSub) {
            MainActivity.isPrime = true;
            // Read before the commit at the end, so the broadcast fires only when the stored
            // subscription flag goes from false to true; unlike setPruchased, no test override
            // takes part.
            boolean notifyBefore = isSubscribed(context);

            if (notifyBefore != isSub) {
                Intent prime = new Intent(USER_GOT_PRIME_ACTION);
                prime.setPackage(context.getPackageName());
                context.sendBroadcast(prime);
            }
        }
        prefs.edit().putBoolean(IS_SUBSCRIBED, isSub).commit();
    }


    /**
     * Shows a long toast with the failure message rather than a dialog.
     */
    public static void showFailDialog(Activity activity) {
        ToastUtil.makeText(activity, R.string.prime_fail_msg, Toast.LENGTH_LONG).show();
    }
}
