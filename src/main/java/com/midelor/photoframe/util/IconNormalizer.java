package com.midelor.photoframe.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Finds where a shape lies in a bitmap from its alpha channel. The bitmap is first scaled so that
 * its longer side is getmMaxSize(), and every bound is given in that scaled space: callers map
 * them back by dividing by getmMaxSize() / longer side.
 */
public class IconNormalizer {

    // pixels at or below this alpha count as empty
    private static final int MIN_VISIBLE_ALPHA = 40;

    private static IconNormalizer sInstance;

    private final int mMaxSize;

    private IconNormalizer(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // a widget is never wider than the screen's short side
        mMaxSize = Math.min(dm.widthPixels, dm.heightPixels);
    }

    public static synchronized IconNormalizer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IconNormalizer(context.getApplicationContext());
        }
        return sInstance;
    }

    public int getmMaxSize() {
        return mMaxSize;
    }

    /**
     * Returns new rects, which callers may change: [0] the bounds of the visible pixels (the whole
     * bitmap if none is visible), [1] the largest rectangle of visible pixels inside them, [2] the
     * whole scaled bitmap.
     */
    public Rect[] getMinBound(Bitmap bitmap) {
        float scale = (float) mMaxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);

        int minX = w, minY = h, maxX = -1, maxY = -1;
        Rect inner = new Rect();
        int[] heights = new int[w];
        int[] stack = new int[w + 1];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean visible = (pixels[y * w + x] >>> 24) > MIN_VISIBLE_ALPHA;
                heights[x] = visible ? heights[x] + 1 : 0;
                if (visible) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = y;
                }
            }
            // largest rectangle under the column heights ending at this row
            int top = -1;
            for (int x = 0; x <= w; x++) {
                int cur = x == w ? 0 : heights[x];
                while (top >= 0 && heights[stack[top]] >= cur) {
                    int height = heights[stack[top--]];
                    int left = top >= 0 ? stack[top] + 1 : 0;
                    if (height * (x - left) > inner.width() * inner.height()) {
                        inner.set(left, y - height + 1, x, y + 1);
                    }
                }
                stack[++top] = x;
            }
        }
        Rect outer = maxX < 0 ? new Rect(0, 0, w, h) : new Rect(minX, minY, maxX + 1, maxY + 1);
        return new Rect[]{outer, inner, new Rect(0, 0, w, h)};
    }
}
