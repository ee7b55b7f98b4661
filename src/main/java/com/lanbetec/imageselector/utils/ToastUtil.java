/*
 * Creates toasts and, on API 24 and 25 only, uses reflection to swap the toast's internal handler
 * for a proxy that swallows WindowManager.BadTokenException. That exception can be thrown there
 * when the window token is no longer valid as the toast is shown. Callers use makeText here
 * instead of Toast.makeText and then call show on the returned toast.
 */
package com.lanbetec.imageselector.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public class ToastUtil {

    public static Toast makeText(Context context, int resId, int duration) {
        Toast toast = Toast.makeText(context, resId, duration);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 24 && sdkInt <= 25) {
            hookToast(toast);
        }
        return toast;
    }
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 24 && sdkInt <= 25) {
            hookToast(toast);
        }
        return toast;
    }

    //API24 >= 7.0
    @SuppressLint("SoonBlockedPrivateApi")
    public static void hookToast(final Toast toast) {
        Field sField_TN = null;//来自Toast
        try {
            // mTN and its mHandler are private platform fields; if either is missing or
            // inaccessible, the stack trace is printed and the toast stays unhooked.
            sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            Object sField_TN_Value = sField_TN.get(toast);
            Field sField_TN_Handler = sField_TN_Value.getClass().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);
            Object sField_TN_Handler_Value = sField_TN_Handler.get(sField_TN_Value);
            sField_TN_Handler.set(sField_TN_Value, new HandlerProxy((Handler)sField_TN_Handler_Value));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with the no-arg Handler constructor, the proxy binds to the Looper of the thread that
     * calls makeText, so that thread needs a Looper.
     */
    private static class HandlerProxy extends Handler{
        private Handler mHandler;

        public HandlerProxy(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Forwards straight to the original handler; only BadTokenException is silenced, and
            // any other exception still propagates.
            try {
                mHandler.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }
}
