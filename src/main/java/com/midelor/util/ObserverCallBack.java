package com.midelor.util;

/**
 * Called on the main thread once the task of AsynHttpRequest.doRunnableAsyncTask has run.
 */
public interface ObserverCallBack {
    void back(String result, int code);
}
