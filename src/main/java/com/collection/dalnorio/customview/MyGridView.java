/*
 * Delivers a tip position to a listener from a background thread that each constructor starts. The
 * thread polls every 100 ms. When tipPosition is at least 0 and a listener is set, it calls onTip
 * with that position and resets it to -1, so each position set is delivered once. The fields are
 * volatile because the UI thread writes them and the polling thread reads them.
 */
package com.collection.dalnorio.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridView;

public class MyGridView extends GridView {

    private volatile OnTipListener onTipListener;

    private volatile boolean stopListen = false;

    private volatile int tipPosition = -1;

    public MyGridView(Context context) {
        super(context);
        startIsTipThread();
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startIsTipThread();
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startIsTipThread();
    }



    /**
     * 设置提示的位置
     */
    public void setTipPosition(int position)
    {
        // Locks the same monitor the polling thread holds while it calls onTip and resets the
        // position, so a new position cannot be set between those two steps and then lost.
        synchronized(this)
        {
            this.tipPosition = position;
        }
        Log.d("Tip", "setTipPosition设置位置");
    }

    public void setOnTipListener(OnTipListener onTipListener)
    {
        this.onTipListener = onTipListener;
        Log.d("Tip", "提示setOnTipListener");
    }

    /**
     * Sets the flag the loop checks; the loop exits only on a pass with no pending tip.
     */
    public void destroyIsTipThread() {
        this.stopListen = true;
    }

    /**
     *是否需要提示
     */

    private void startIsTipThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (true) {
                    if (tipPosition > -1 && onTipListener != null) {
                        synchronized (MyGridView.this) {
                            // onTip runs on the polling thread, not the UI thread, so the listener
                            // has to post any view work to the main thread itself.
                            onTipListener.onTip(tipPosition);
                            tipPosition = -1;
                        }//进行提示
                    } else {

                        if (stopListen)
                            break;
                    }
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public interface OnTipListener
    {
        public void onTip(int position);
    }

}
