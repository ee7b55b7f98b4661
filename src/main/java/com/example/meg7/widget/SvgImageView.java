/*
 * Masks every bitmap set on the view with an SVG shape before showing it. The constructor reads
 * the raw resource id once from the layout attributes. setImageBitmap then draws the bitmap into a
 * fresh ARGB_8888 copy and composites the SVG over it, rendered at the bitmap's size, so only
 * pixels under the shape's opaque parts survive. getDrawBitmap returns that masked copy, or the
 * bitmap exactly as set when no resource is given.
 */
package com.example.meg7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.collection.dalnorio.R;
import com.example.svgandroid.SVGParser;

/** An ImageView that shows its bitmaps cut to the shape of a raw SVG (app:svg_raw_resource). */
public class SvgImageView extends AppCompatImageView {
    private final int mSvgRawResource;
    private Bitmap mDrawBitmap;

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SvgImageView);
        // This is 0 when the attribute is absent, and setImageBitmap then shows bitmaps unmasked.
        mSvgRawResource = a.getResourceId(R.styleable.SvgImageView_svg_raw_resource, 0);
        a.recycle();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        mDrawBitmap = bitmap;
        if (bitmap != null && mSvgRawResource != 0) {
            mDrawBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mDrawBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            Paint mask = new Paint();
            mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // When restore merges the layer with DST_IN, the bitmap's pixels are scaled by the
            // SVG's alpha, so the shape's transparent parts clear the bitmap there.
            canvas.saveLayer(null, mask);
            canvas.drawPicture(SVGParser.getSVGFromInputStream(getResources().openRawResource(mSvgRawResource),
                    bitmap.getWidth(), bitmap.getHeight()).getPicture());
            canvas.restore();
        }
        super.setImageBitmap(mDrawBitmap);
    }

    /** The bitmap shown: the last one set, cut to the shape. */
    public Bitmap getDrawBitmap() {
        return mDrawBitmap;
    }
}
