/*
 * Creates toasts and, on API 24 and 25 only, uses reflection to replace the handler inside the
 * toast's TN object with a proxy. The proxy forwards each message but discards
 * WindowManager.BadTokenException, so a toast whose window token has become invalid does not crash
 * the app. On other levels the plain toast is returned.
 */
package com.example.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * hook Toast管理
 */
public class ToastUtil {

    /**
     * 获取Toast
     * @Param context context
     * @Param resId 资源id
     * @param duration 显示时间
     */
    public static Toast makeText(Context context, int resId, int duration) {
        Toast toast = Toast.makeText(context, resId, duration);
        int version = Build.VERSION.SDK_INT;
        if (version == 24 || version == 25) {
            hookToast(toast);
        }
        return toast;
    }

    /**
     * 获取Toast
     * @Param context context
     * @Param text 显示内容
     * @param duration 显示时间
     */
    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        int version = Build.VERSION.SDK_INT;
        if (version == 24 || version == 25) {
            hookToast(toast);
        }
        return toast;
    }

    /**
     * 通过反射hook Toast Handler
     * @param toast toast
     */
    public static void hookToast(Toast toast) {
        // Relies on the private framework fields mTN and mHandler. If either is missing, the
        // exception is printed and the toast keeps its original handler.
        try {
            Field field = Toast.class.getDeclaredField("mTN");
            field.setAccessible(true);
            Object tn = field.get(toast);
            Field preField = tn.getClass().getDeclaredField("mHandler");
            preField.setAccessible(true);
            // The original handler is wrapped rather than discarded, so normal show and hide
            // messages still run through it.
            preField.set(tn, new HandlerProxy((Handler) preField.get(tn)));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义Handler
     * 处理Toast BadTokenException
     */
    private static class HandlerProxy extends Handler {
        private Handler mHandler;

        public HandlerProxy(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Only BadTokenException is swallowed, and any other exception from the wrapped
                // handler still propagates.
                mHandler.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {

            }
        }
    }
}
