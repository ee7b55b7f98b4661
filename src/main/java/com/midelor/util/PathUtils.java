package com.midelor.util;

import android.graphics.Path;
import android.graphics.RectF;

public class PathUtils {

    /**
     * Replaces the path with a rectangle whose corners are rounded by radius.
     */
    public static void setRoundPath(Path path, RectF rect, int radius) {
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }
}
