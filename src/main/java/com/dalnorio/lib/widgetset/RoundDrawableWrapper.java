package com.dalnorio.lib.widgetset;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * Draws the wrapped drawable clipped to its bounds with corners of the given radius in px.
 */
public class RoundDrawableWrapper extends DrawableWrapper {
    private final Path path = new Path();
    private final float radius;

    public RoundDrawableWrapper(Drawable drawable, int radius) {
        super(drawable);
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(getBounds()), radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
