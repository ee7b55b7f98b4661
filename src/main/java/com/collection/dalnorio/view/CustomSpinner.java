/*
 * A vertical RecyclerView that turns a tap into a selected row. Its nested adapter stores the
 * selected position and, on each change, rebinds the old and new rows so they can redraw. When an
 * ACTION_UP arrives while scrolling is idle, the view finds the child under the finger and writes
 * its adapter position into the adapter given to setAdapter. It then calls the listener with the
 * same position. Scroll-state changes only log the first visible row.
 */
package com.collection.dalnorio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomSpinner extends RecyclerView {
    private static final String TAG = "CustomSpinner";

    public abstract static class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
        /**
         * -1 means nothing has been selected yet.
         */
        private int mSelectedPosition = -1;

        public void setSelectedPosition(int position) {
            int oldPosition = mSelectedPosition;
            mSelectedPosition = position;
            // With no earlier selection there is no old row to rebind.
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition);
            }
            notifyItemChanged(position);
        }

        public int getSelectedPosition() {
            return mSelectedPosition;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private OnItemSelectedListener mListener;
    private Adapter mAdapter;

    public CustomSpinner(Context context) {
        super(context);
        init();
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Every constructor sets this, and the cast in onScrollStateChanged relies on it.
        setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setAdapter(Adapter adapter) {
        // Kept so that onTouchEvent updates the selection on this same adapter.
        mAdapter = adapter;
        super.setAdapter(adapter);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        Log.i(TAG, "onScrollStateChanged: position==" + position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A finger lifted at the end of a drag or fling arrives while the scroll state is not
        // idle, so only plain taps select a row.
        if (e.getAction() == MotionEvent.ACTION_UP && getScrollState() == SCROLL_STATE_IDLE) {
            View itemView = findChildViewUnder(e.getX(), e.getY());
            if (itemView != null) {
                int position = getChildAdapterPosition(itemView);
                mAdapter.setSelectedPosition(position);
                if (mListener != null) {
                    mListener.onItemSelected(position);
                }
            }
        }
        // The event is still passed on so that normal scrolling keeps working.
        return super.onTouchEvent(e);
    }
}
