/*
 * Bitmap helpers for widgets that tint, render a drawable, scale to cover a target size and round
 * corners. Each draws into ARGB_8888 bitmaps and returns the result.
 */
package com.dalnorio.lib.base.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.max

class WidgetUtils {
    companion object {
        /**
         * With a nonzero color, SRC_IN keeps each source pixel's alpha but replaces its RGB with
         * the given color, so the shape turns a solid color. A color of 0 leaves the filter unset
         * and yields a plain copy of the bitmap.
         */
        fun changeColorBitmap(targetBitmap: Bitmap, color: Int): Bitmap {
            val w = targetBitmap.width
            val h = targetBitmap.height
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val paint = Paint()
            if (color != 0) {
                paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
            val bw = targetBitmap.width
            val bh = targetBitmap.height
            val rect1 = Rect(0, 0, w, h)
            canvas.drawBitmap(targetBitmap, null, rect1, paint)
            return bitmap
        }


        fun createBitmap(width: Int, height: Int, drawable: Drawable): Bitmap {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            // This sets the bounds on the caller's drawable itself, so the drawable keeps these
            // bounds after the call.
            drawable.bounds = Rect(0, 0, width, height)
            drawable.draw(canvas)
            return bitmap
        }

        /**
         * Picks the larger of the two ratios so the result covers both target sizes and may
         * overflow one of them. For a 200x100 bitmap and a 100x100 target, ws is 0.5 and hs is
         * 1.0, so the scale is 1.0 and the output stays 200x100.
         */
        fun scaleImgMax(bitmap: Bitmap, ww: Int, wh: Int): Bitmap {
            val oldWidth = bitmap.width
            val oldHeight = bitmap.height
            val ws = ww.toFloat() / oldWidth.toFloat()
            val hs = wh.toFloat() / oldHeight.toFloat()
            val scale = max(ws, hs)
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                oldWidth,
                oldHeight,
                matrix,
                true
            )
        }

        /**
         * cornerValue is a dimension resource id, resolved to pixels. The bitmap is first cleared
         * to transparent, then an opaque rounded rectangle is drawn as a mask. Drawing the source
         * with SRC_IN keeps its pixels only where that mask is opaque. If any step throws, the
         * exception is swallowed and the original bitmap is returned unchanged.
         */
        fun getRoundBitmap(context: Context, bitmap: Bitmap, cornerValue: Int): Bitmap {
            var bmpRes = bitmap;
            try {
                val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888);
                val canvas = Canvas(output);
                val color = -0x1000000;
                val paint = Paint();
                val rect = Rect(0, 0, bitmap.width, bitmap.height);
                val rectF = RectF(Rect(0, 0, bitmap.width, bitmap.height));
                val roundPx =
                    context.resources.getDimensionPixelSize(cornerValue).toFloat()
                paint.isAntiAlias = true;
                canvas.drawARGB(0, 0, 0, 0);
                paint.color = color;
                canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
                canvas.drawBitmap(bitmap, rect, rect, paint);
                bmpRes = output;
            } catch (e: Exception) {
            }
            return bmpRes;
        }
    }
}
