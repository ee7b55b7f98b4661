/*
 * Draws an image view whose content is clipped to a rounded rectangle with corner radius 25
 * pixels, inset on every side by drawMargin.
 */
package com.collection.dalnorio.billing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.midelor.util.ScreenUtils

class MyImageView : AppCompatImageView {
    val clipPath = Path()
    val drawMargin = ScreenUtils.getDpf(1)
    val radius = 25f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = ScreenUtils.getDpf(2)
        color = 0xffe1e1e1.toInt()
    }

    /**
     * The clip path is rebuilt on every draw so it follows the current width and height. Save and
     * restore bracket the clip so it limits only the image drawn by super.onDraw, not later
     * drawing on the same canvas.
     */
    override fun onDraw(canvas: Canvas) {
        clipPath.reset()
        // For a 200 by 300 view with margin m, the rectangle spans m to 200 - m across and m to
        // 300 - m down.
        clipPath.addRoundRect(drawMargin, drawMargin, (width - drawMargin), (height - drawMargin), radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restore()
    }
}
