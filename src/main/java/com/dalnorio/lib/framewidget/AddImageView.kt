/*
 * An image view that paints a 32dp add icon centred over its normal image while drawAdd is true.
 * The icon bitmap and its bounds are built once when the view is created, and onDraw shifts the
 * canvas so those bounds sit in the middle.
 */
package com.dalnorio.lib.framewidget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.midelor.util.ScreenUtils

class AddImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    private val addBitmap = ResourcesCompat.getDrawable(resources, R.drawable.add_photo_frame, null)!!
        .toBitmap(ScreenUtils.getDp(32), ScreenUtils.getDp(32))
    private val bounds = Rect(0, 0, addBitmap.width, addBitmap.height)
    private val paint = Paint().apply {
        color = -0x77010000
    }

    /**
     * Setting this does not call invalidate, so the change shows on the next redraw.
     */
    var drawAdd = true

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (drawAdd) {
            canvas.save()
            // Integer centring: a 300px wide view with a 96px icon gives dx = 102; a view smaller
            // than the icon gives a negative offset and the icon is cut off at the edges.
            val dx = (width - bounds.width()) / 2
            val dy = (height - bounds.height()) / 2
            canvas.translate(dx.toFloat(), dy.toFloat())
            canvas.drawBitmap(addBitmap, null, bounds, null)
            canvas.restore()
        }
    }
}
