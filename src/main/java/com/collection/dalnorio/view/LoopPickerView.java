/*
 * Draws a vertical wheel of strings centred on the selected entry and steps the selection by whole
 * rows while the finger drags. Row height comes from the paint's font metrics plus spacing, so the
 * text size and spacing setters change both drawing and the drag step. A touch listener keeps a
 * reference Y. On each move, scrollBy rounds the drag to whole rows, moves the index the opposite
 * way and wraps it around the list. onDraw places every entry at its distance from the index and
 * repeats far entries one list height away to give a looping look.
 */
package com.collection.dalnorio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopPickerView extends View {
    // 默认文本颜色
    private static final int DEFAULT_TEXT_COLOR = 0xFF000000;
    // 默认选中文本颜色
    private static final int DEFAULT_SELECTED_TEXT_COLOR = 0xFFFF0000;
    // 默认文本大小
    private static final int DEFAULT_TEXT_SIZE = 16;
    // 默认文本间隔
    private static final int DEFAULT_ITEM_SPACING = 16;

    // 数据源
    private List<String> mDataList = new ArrayList<>();
    // 选中的索引
    private int mSelectedIndex;
    // 文本颜色
    private int mTextColor = DEFAULT_TEXT_COLOR;
    // 选中文本颜色
    private int mSelectedTextColor = DEFAULT_SELECTED_TEXT_COLOR;
    // 文本大小
    private int mTextSize = dp2px(DEFAULT_TEXT_SIZE);
    // 文本间隔
    private int mItemSpacing = dp2px(DEFAULT_ITEM_SPACING);
    // 画笔
    private Paint mPaint;
    // 上一次触摸事件的Y坐标
    private float mLastTouchY;

    public LoopPickerView(Context context) {
        this(context, null);
    }

    public LoopPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 初始化数据源
        mDataList.add("No");
        // These are the default entries, shown until setDataList replaces them.
        mDataList.add("A");
        mDataList.add("B");
        mDataList.add("C");
        mDataList.add("D");

        // 初始化画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // This is set before any height is measured, because getItemHeight reads the paint's font
        // metrics.
        mPaint.setTextSize(mTextSize);
        // Centre alignment lets onDraw pass the view's middle x for every string.
        mPaint.setTextAlign(Paint.Align.CENTER);

        // 设置触摸事件监听器
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 记录触摸点Y坐标
                        mLastTouchY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 计算滚动距离
                        float dy = event.getY() - mLastTouchY;
                        // Only the whole rows consumed by scrollBy move the reference point, so
                        // the leftover drag carries into the next move. With 60 px rows, a 70 px
                        // move shifts the reference by 60 and the index by one. A further 15 px
                        // then gives dy 25, which rounds to zero rows.
                        mLastTouchY += Math.round(dy / getItemHeight()) * getItemHeight();
                        // 滚动
                        scrollBy(dy);
                        break;
                }
                // Consuming ACTION_DOWN is what keeps later move events coming to this listener.
                return true;
            }
        });
    }

    /**
     * 设置数据源
     */
    public void setDataList(List<String> dataList) {
        // The list itself is kept, not a copy. A null or empty list makes drawing and scrolling do
        // nothing.
        mDataList = dataList;
        invalidate();
    }

    /**
     * 设置选中的索引
     */
    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;
        invalidate();
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    /**
     * 设置选中文本颜色
     */
    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
        invalidate();
    }

    /**
     * 设置文本大小
     */
    public void setTextSize(int textSize) {
        // The argument is in dp. Updating the paint also changes the row height used by drawing
        // and dragging.
        mTextSize = dp2px(textSize);
        mPaint.setTextSize(mTextSize);
        invalidate();
    }

    /**
     * 设置文本间隔
     */
    public void setItemSpacing(int itemSpacing) {
        // The argument is in dp and is added to each row's height.
        mItemSpacing = dp2px(itemSpacing);
        invalidate();
    }

    /**
     * 滚动
     */
    private void scrollBy(float dy) {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        int halfHeight = getHeight() / 2;
        // The drag is rounded to whole rows. With 60 px rows, dy of -100 rounds to -2 rows, so
        // deltaY is -120 and the index rises by two.
        int deltaY = Math.round(dy / itemHeight) * itemHeight;

        // 计算选中的索引
        int selectedIndex = mSelectedIndex - (deltaY / itemHeight);
        // This wraps around the list. With five entries, index 4 plus two rows gives 6, which
        // becomes 1.
        if (selectedIndex < 0) {
            selectedIndex += mDataList.size();
        } else if (selectedIndex >= mDataList.size()) {
            selectedIndex -= mDataList.size();
        }

        // 更新选中的索引
        mSelectedIndex = selectedIndex;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }

        // 绘制文本
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int itemHeight = getItemHeight();
        for (int i = 0; i < mDataList.size(); i++) {
            // The selected entry's baseline sits at the vertical centre, and each index step away
            // moves the baseline one row.
            int offset = (i - mSelectedIndex) * itemHeight;
            int y = centerY + offset;
            if (i == mSelectedIndex) {
                mPaint.setColor(mSelectedTextColor);
            } else {
                mPaint.setColor(mTextColor);
            }
            canvas.drawText(mDataList.get(i), centerX, y, mPaint);
            // Rows more than half the view height from the centre get a second copy one full list
            // height closer. With five entries, 60 px rows, a 200 px tall view and index 0, entry
            // 4 at offset 240 is also drawn 60 px above the centre.
            if (offset < -centerY) {
                // 绘制循环列表的效果
                canvas.drawText(mDataList.get(i), centerX, y + mDataList.size() * itemHeight, mPaint);
            } else if (offset > centerY) {
                // 绘制循环列表的效果
                canvas.drawText(mDataList.get(i), centerX, y - mDataList.size() * itemHeight, mPaint);
            }
        }
    }

    /**
     * 获取每项高度（文本高度加间隔）
     */
    private int getItemHeight() {
        Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
        // This is the full font extent from top to bottom plus the spacing gap, in pixels.
        return fontMetrics.bottom - fontMetrics.top + mItemSpacing;
    }

    /**
     * 将dp值转换为像素值
     */
    private int dp2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel. For example, 16
        // dp at density 2.75 gives 44.5, which becomes 44.
        return (int) (dpValue * scale + 0.5f);
    }
}
