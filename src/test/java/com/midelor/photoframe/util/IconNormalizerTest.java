/*
 * Tests IconNormalizer.getMinBound. In the first test, a 100×50 mask holds a black 40×30 block.
 * The result must have three parts: bounds[2], the whole mask scaled so its longer side equals
 * getmMaxSize(); bounds[0], the block's box scaled the same way; and bounds[1], a box inside it.
 * In the second test, a fully transparent mask gives the whole scaled bitmap as bounds[0] and an
 * empty bounds[1].
 */
package com.midelor.photoframe.util;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bounds a photo is fitted to: found on the mask scaled to the normalizer's size.
 */
@RunWith(RobolectricTestRunner.class)
public class IconNormalizerTest {

    private final IconNormalizer normalizer = IconNormalizer.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void wideMaskIsScaledByItsLongerSide() {
        Bitmap mask = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        for (int y = 10; y < 40; y++) {
            for (int x = 20; x < 60; x++) {
                mask.setPixel(x, y, Color.BLACK);
            }
        }
        int max = normalizer.getmMaxSize();
        Rect[] bounds = normalizer.getMinBound(mask);
        assertEquals(new Rect(0, 0, max, max / 2), bounds[2]);
        // The scale factor is s. For example, if max were 200, then s = 2: bounds[2] would be
        // 200×100, and the block's x range 20..60 would map to 40..120. The 1.5 tolerance absorbs
        // rounding in the scaling.
        float s = max / 100f;
        assertEquals(20 * s, bounds[0].left, 1.5);
        assertEquals(60 * s, bounds[0].right, 1.5);
        assertEquals(10 * s, bounds[0].top, 1.5);
        assertEquals(40 * s, bounds[0].bottom, 1.5);
        // The inner box must lie within the outer one and keep more than 35 of the block's 40
        // source columns.
        assertTrue(bounds[0].contains(bounds[1]) && bounds[1].width() > 35 * s);
    }

    @Test
    public void emptyMaskGivesTheWholeBitmap() {
        Rect[] bounds = normalizer.getMinBound(Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888));
        // With no opaque pixel the outer box is the full scaled bitmap. The mask is tall here
        // (50×100), so only equality with bounds[2] is asserted.
        assertEquals(bounds[2], bounds[0]);
        assertTrue(bounds[1].isEmpty());
    }
}
