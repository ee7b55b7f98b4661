package com.midelor.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class AsynHttpRequest {
    private static final String TAG = "AsynHttpRequest";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void doRunnableAsyncTask(Runnable runnable) {
        doRunnableAsyncTask(runnable, null);
    }

    /**
     * The callback runs on the main thread after the runnable, also when it threw: callers check
     * their own results.
     */
    public static void doRunnableAsyncTask(Runnable runnable, ObserverCallBack callBack) {
        EXECUTOR.execute(() -> {
            try {
                runnable.run();
            } catch (RuntimeException e) {
                Log.w(TAG, "task failed", e);
            }
            if (callBack != null) {
                MAIN.post(() -> callBack.back(null, 0));
            }
        });
    }
}
