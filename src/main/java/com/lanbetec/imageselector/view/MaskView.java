package com.lanbetec.imageselector.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the crop panel under it except where the frame's mask is transparent, so only the part of
 * the photo that will be kept shows clearly. The mask is centred across, and down at top (centred
 * when top is 0, as the crop takes the panel's centre).
 */
public class MaskView extends View {

    private static final int DIM = 0xB0000000;

    private final Paint mDimPaint = new Paint();
    private final Paint mMaskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap mFrame;
    private int mTop;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDimPaint.setColor(DIM);
        mMaskPaint.setColorFilter(new PorterDuffColorFilter(DIM, PorterDuff.Mode.SRC_IN));
    }

    public void setFrameImage(Bitmap cutEdge, int top) {
        mFrame = cutEdge;
        mTop = top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (mFrame == null) {
            canvas.drawRect(0, 0, w, h, mDimPaint);
            return;
        }
        int left = (w - mFrame.getWidth()) / 2;
        int top = mTop > 0 ? mTop : (h - mFrame.getHeight()) / 2;
        int right = left + mFrame.getWidth();
        int bottom = top + mFrame.getHeight();
        canvas.drawRect(0, 0, w, top, mDimPaint);
        canvas.drawRect(0, bottom, w, h, mDimPaint);
        canvas.drawRect(0, top, left, bottom, mDimPaint);
        canvas.drawRect(right, top, w, bottom, mDimPaint);
        // the mask's opaque part in the dim colour, its transparent cut-out left clear
        canvas.drawBitmap(mFrame, left, top, mMaskPaint);
    }
}
