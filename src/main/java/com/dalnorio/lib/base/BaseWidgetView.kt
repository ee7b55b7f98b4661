/*
 * Hosts a widget body above a label that is laid out like a shortcut label. init inflates the
 * container and the title, gives the title an invisible icon-sized spacer drawable, and applies
 * the shared label style from ShortcutStyleWidgetView. onMeasure works out the span count and the
 * label height, sizes the title to one cell row and gives the container the remaining height.
 * onLayout pins the title to the bottom and, when the size changes, setupBackground paints a
 * rounded-corner bitmap for the container. Cell size, canvas and paint live in the companion
 * object and are shared by every instance.
 */
package com.dalnorio.lib.base

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt

import com.midelor.util.PathUtils
import com.midelor.util.Utilities

abstract class BaseWidgetView(context: Context) : LauncherCustomWidgetHostView(context) {

    var cellX: Int = 1
    var cellY: Int = 1
    var containerBackground: Drawable? = null
    var lastContainerWidth: Int = 0
    /**
     * Container size at which the background bitmap was last built; setupBackground returns early
     * when the container measures the same.
     */
    var lastContainerHeith: Int = 0
    /**
     * Corner radius in pixels, reloaded from R.dimen.widget_background_corner on every measure
     * pass.
     */
    var radius: Int = 0
    /**
     * When true, the setPadding override turns every padding request into zeros, including the
     * ones from init and onMeasure.
     */
    open var noPadding: Boolean = false
    var titleVisible: Boolean = true
    /**
     * These colours are used only when containerBackground is null, running from top to bottom.
     */
    @ColorInt var gradientStartColor: Int = Color.WHITE
    @ColorInt var gradientEndColor: Int = Color.WHITE

    val drawRoundRect = RectF()
    val path = Path()

    val widgetContainer: FrameLayout
    val widgetTitleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.lib_base_widget_container, this, true)
        val dimension = context.resources.getDimension(R.dimen.lib_widget_container_padding)
        val paddingValue: Int = dimension.toInt()
        setPadding(paddingValue, paddingValue, paddingValue, paddingValue)
        widgetContainer = findViewById<FrameLayout>(R.id.lib_base_widget_container)!!
        widgetTitleView = findViewById<TextView>(R.id.lib_widget_title)!!
        // The spacer bitmap is created once and shared; if the shared style has no iconSize yet,
        // it is first pre-measured with default dp/sp sizes so that iconSize is positive.
        if (ShortcutStyleWidgetView.emptyBitmap == null) {
            if (ShortcutStyleWidgetView.iconSize <= 0) {
                ShortcutStyleWidgetView.preMeasure(
                    Utilities.pxFromDp(60f, resources.displayMetrics),
                    Utilities.pxFromDp(80f, resources.displayMetrics),
                    Utilities.pxFromDp(48f, resources.displayMetrics),
                    Utilities.pxFromDp(7f, resources.displayMetrics),
                    Utilities.pxFromSp(12f, resources.displayMetrics),
                    true, false, -1, 8f
                )
            }
            // ALPHA_8 keeps the blank spacer at one byte per pixel; nothing here draws into it, so
            // the title only reserves icon-sized room.
            ShortcutStyleWidgetView.emptyBitmap = Bitmap.createBitmap(
                ShortcutStyleWidgetView.iconSize,
                ShortcutStyleWidgetView.iconSize, Bitmap.Config.ALPHA_8
            )
        }
        val emptyDrawable = BitmapDrawable(context.resources, ShortcutStyleWidgetView.emptyBitmap)
        // setCompoundDrawables uses the drawable bounds as they are, so they must be set to
        // iconSize square before the drawable is attached.
        emptyDrawable.bounds.set(
            0, 0, ShortcutStyleWidgetView.iconSize,
            ShortcutStyleWidgetView.iconSize
        )
        // Portrait puts the spacer above the text, like a shortcut icon with its drawable padding;
        // landscape puts it to the left with no gap.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            widgetTitleView.setCompoundDrawables(null, emptyDrawable, null, null)
            widgetTitleView.compoundDrawablePadding = ShortcutStyleWidgetView.drawablePadding
                .toInt()
        } else {
            widgetTitleView.setCompoundDrawables(emptyDrawable, null, null, null)
            widgetTitleView.compoundDrawablePadding = 0
        }
        widgetTitleView.text = getTitle()
        // updateLabelColor runs last, so the colour init leaves on the title is the shared
        // textColor when titleVisible is true and transparent otherwise.
        updateLabelEnable(ShortcutStyleWidgetView.textVisible)
        updateLabelColor(ShortcutStyleWidgetView.textColor)
        updateLabelShadowEnable(ShortcutStyleWidgetView.textShadowEnable)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Spec sizes are used regardless of mode, so an UNSPECIFIED spec of size 0 gives a
        // zero-size view.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val labelHeight: Int
        setMeasuredDimension(width, height)
        radius = resources.getDimension(R.dimen.widget_background_corner).toInt()
        if (cellWidth == 0  || cellHeight == 0) {
            // Estimate the spans from the launcher cell size and cache the cell size for small widgets
            cellX = (width / (ShortcutStyleWidgetView.cellWidthPx / .9)).toInt()
            cellY = (height / (ShortcutStyleWidgetView.cellHeightPx / .8)).toInt()
            cellX = cellX.coerceAtLeast(1)
            cellY = cellY.coerceAtLeast(1)
            // Only widgets with at most two cells in either direction cache the cell size in the
            // companion, after which every instance takes the exact branch below.
            if (cellX <= 2 || cellY <= 2) {
                cellWidth = width / cellX
                cellHeight = height / cellY
            }
            labelHeight = height / cellY
        } else {
            cellX = width / cellWidth
            cellY = height / cellHeight
            cellX = cellX.coerceAtLeast(1)
            cellY = cellY.coerceAtLeast(1)
            labelHeight = cellHeight
        }
        widgetTitleView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(labelHeight, MeasureSpec.EXACTLY)
        )
        // Centres a shortcut-sized label cell inside the row; e.g. labelHeight 200 and
        // cellHeightPx 160 give padding 20, and a row shorter than cellHeightPx gives 0.
        val padding: Int = ((labelHeight - ShortcutStyleWidgetView.cellHeightPx) / 2).coerceAtLeast(0)
        widgetTitleView.setPadding(0, padding, 0, 0)
        // This is the part of the label row the container leaves free: the row minus the top
        // padding and the spacer, so the container reaches down over the spacer; labelHeight 200,
        // padding 20 and iconSize 100 give 80.
        val containerHeight = if (titleVisible) {
            labelHeight - padding - ShortcutStyleWidgetView.iconSize
        } else {
            0
        }
        // Top padding mirrors the label padding and bottom padding is dropped; the noPadding
        // override can still zero all four.
        setPadding(paddingLeft, padding, paddingRight, 0)
        // Continuing the example with height 400 and paddingTop 20, the container gets 400 - 20 -
        // 80 = 300 px.
        widgetContainer.measure(
            MeasureSpec.makeMeasureSpec(width - paddingHorizontal, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height - paddingVertical - containerHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The title is placed after super.onLayout so it sits flush with the bottom edge across
        // the full width.
        widgetTitleView.layout(0, measuredHeight - widgetTitleView.measuredHeight, right - left,
                measuredHeight)
        // The background is rebuilt only when this view's bounds changed, using the container size
        // from the last measure.
        if (changed) {
            setupBackground()
        }
    }

    open fun setupBackground() {
        val containerWidth = widgetContainer.measuredWidth
        val containerHeight = widgetContainer.measuredHeight
        if (lastContainerWidth == containerWidth && lastContainerHeith == containerHeight) {
            return
        }

        // Each rebuild gets a fresh bitmap and points the shared canvas at it, so the drawing
        // below lands only in this view's background.
        val bgBitmap: Bitmap = Bitmap.createBitmap(containerWidth, containerHeight, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bgBitmap)
        if (containerBackground != null) {
            drawRoundRect.top = 0f
            drawRoundRect.left = 0f
            drawRoundRect.right = containerWidth.toFloat()
            drawRoundRect.bottom = containerHeight.toFloat()
            paint.reset()
            canvas.drawFilter = paintFlagsDrawFilter
            PathUtils.setRoundPath(path, drawRoundRect, radius)
            // For bitmaps the rounded path is filled first, then SRC_IN keeps the scaled bitmap
            // only where that fill is opaque, which cuts the corners with the draw filter's
            // anti-aliasing.
            if (containerBackground is BitmapDrawable) {
                canvas.drawPath(path, paint)
                paint.xfermode = porterDuffXfermode
                canvas.drawBitmap((containerBackground as BitmapDrawable).bitmap, null, drawRoundRect, paint)
            } else {
                // Other drawables are clipped to the rounded path and stretched over the whole
                // container.
                canvas.clipPath(path)
                containerBackground!!.setBounds(0, 0, containerWidth, containerHeight)
                containerBackground!!.draw(canvas)
            }
        } else {
            // The gradient runs down the centre line, with the start colour at the top edge and
            // the end colour at the bottom.
            val mGradient = LinearGradient(
                containerWidth / 2.toFloat(), 0f, containerWidth / 2.toFloat(), containerHeight.toFloat(), gradientStartColor,
                gradientEndColor, Shader.TileMode.CLAMP
            )
            paint.reset()
            paint.shader = mGradient

            drawRoundRect.top = 0f
            drawRoundRect.left = 0f
            drawRoundRect.right = containerWidth.toFloat()
            drawRoundRect.bottom = containerHeight.toFloat()
            PathUtils.setRoundPath(path, drawRoundRect, radius)
            canvas.drawPath(path, paint)
        }
        widgetContainer.background = BitmapDrawable(context.resources, bgBitmap)
    }

    /**
     * These are open so subclasses can change how much width and height onMeasure withholds from
     * the container.
     */
    open val paddingVertical: Int get() = paddingTop + paddingBottom

    open val paddingHorizontal: Int get() = paddingLeft + paddingRight

    /**
     * invalidate() only redraws; the container height, which depends on titleVisible, is
     * recomputed at the next measure pass.
     */
    fun setWidgetTitleVisible(visible: Boolean) {
        titleVisible = visible
        if (visible) {
            widgetTitleView?.setTextColor(ShortcutStyleWidgetView.textColor)
        } else {
            widgetTitleView?.setTextColor(Color.TRANSPARENT)
        }
        invalidate()
    }

    /**
     * The passed colour is used only while the title is visible; otherwise the title stays
     * transparent.
     */
    override fun updateLabelColor(color: Int) {
        if (titleVisible) {
            widgetTitleView.setTextColor(ColorStateList.valueOf(color))
        } else {
            widgetTitleView.setTextColor(Color.TRANSPARENT)
        }
    }

    /**
     * This ignores any colour set by updateLabelColor and uses the shared textColor; hidden or
     * disabled labels turn transparent but keep their layout space.
     */
    override fun updateLabelEnable(enable: Boolean) {
        widgetTitleView.setTextColor(
            if (titleVisible && enable) ShortcutStyleWidgetView.textColor
            else Color.TRANSPARENT
        )
    }

    /**
     * Zero offsets make the shadow a halo around the glyphs; a radius of 0 removes the shadow
     * layer.
     */
    override fun updateLabelShadowEnable(enable: Boolean) {
        if (enable) {
            widgetTitleView.setShadowLayer(4.0f, 0.0f, 0.0f, ( -0x50000000 and -0x1000000))
        } else {
            widgetTitleView.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        }
    }

    override fun updateWidgetSize(size: Int) {}

    /**
     * These setters target ImageViews in the inflated layout and do nothing when the id is absent;
     * they are separate from the container background built by setupBackground.
     */
    open fun updateBackground(background: Bitmap?) {
        findViewById<ImageView>(R.id.lib_widget_background)?.setImageBitmap(background)
    }

    open fun updateBackground(uri: Drawable?) {
        findViewById<ImageView>(R.id.lib_widget_background)?.setImageDrawable(uri)
    }

    open fun updateWidgetBorder(border: Bitmap?) {
        findViewById<ImageView>(R.id.lib_widget_border)?.setImageBitmap(border)
    }

    open fun updateTextColor(color: Int) {}
    /**
     * Zero padding wins over every caller here; init runs during base construction, where a
     * subclass override of noPadding backed by its own field still reads false.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (noPadding) {
            super.setPadding(0, 0, 0, 0)
        } else {
            super.setPadding(left, top, right, bottom)
        }
    }

    companion object {
        /**
         * Cell size is shared by all instances; 0 means not yet known, which sends onMeasure into
         * its estimate branch.
         */
        var cellWidth = 0

        var cellHeight = 0
        val paintFlagsDrawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        /**
         * One canvas and paint are reused by every instance's setupBackground; each call rebinds
         * the bitmap and resets the paint before drawing.
         */
        val canvas = Canvas()
        val paint = Paint()
    }
}
