/*
 * Draws the same battery ring as RingBatteryWidget, but directly into an in-app ImageView, and
 * shows the level as text in a square area centred in the widget. The init block paints once from
 * the sticky ACTION_BATTERY_CHANGED intent, and a receiver registered while the view is attached
 * keeps it current; both paths go through updateBatteryStatus. The background image stays hidden
 * until a non-null bitmap or drawable reaches updateBackground. That call also switches the
 * gradient colours between a dark value and a fully transparent one.
 */
package com.dalnorio.lib.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalnorio.lib.base.BaseWidgetView
import com.dalnorio.lib.battery.widget.R

class RingBatteryWidgetView(context: Context) : BaseWidgetView(context) {
    var batteryBg: ImageView
    var ringBatteryPercentTv: TextView
    var ringBatteryPercentIv: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.lib_ring_battery_layout, widgetContainer, true)
        gradientStartColor = 0xFF212121.toInt()
        gradientEndColor = 0xFF212121.toInt()
        batteryBg = findViewById(R.id.lib_widget_background)
        ringBatteryPercentTv = findViewById(R.id.ring_battery_percent_tv)
        ringBatteryPercentIv = findViewById(R.id.ring_battery_percent)

        findViewById<View>(R.id.lib_cell_circle_battery_root)?.apply {
            setPadding(0, 0, 0, 0)
        }
        // Starts with no background and hidden, which matches the state updateBackground sets for
        // a null background.
        findViewById<View>(R.id.lib_widget_background).apply {
            background = null
            visibility = View.INVISIBLE
        }
        setWidgetTitleVisible(false)
        // init widget
        ContextCompat.registerReceiver(
            context.applicationContext,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        ).apply {
            // A null receiver only returns the last sticky battery intent, possibly null, which
            // updateBatteryStatus skips; no listener is registered here.
            updateBatteryStatus(this)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Forces the container square with a side equal to its smaller measured dimension, e.g.
        // 320 by 180 becomes 180 by 180.
        val minWidth = widgetContainer.measuredWidth.coerceAtMost(widgetContainer.measuredHeight)
        val minWidthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY)
        widgetContainer.measure(minWidthMeasureSpec, minWidthMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Centres that square inside the padding, and negative leftovers clamp to 0 so oversized
        // content starts at the top-left padding. E.g. height 300, vertical padding 40 and
        // container 180 give (300 - 40 - 180) / 2 = 40 below paddingTop.
        val restWidth = (measuredWidth - paddingHorizontal - widgetContainer.measuredWidth).let { if (it < 0) 0 else it } / 2
        val restHeight = (measuredHeight - paddingVertical - widgetContainer.measuredHeight).let { if (it < 0) 0 else it } / 2
        widgetContainer.layout(
            restWidth + paddingLeft,
            restHeight + paddingTop,
            restWidth + paddingLeft + widgetContainer.measuredWidth,
            restHeight + paddingTop + widgetContainer.measuredHeight
        )
    }

    override fun getTitle(): String = context.resources.getString(R.string.lib_ring_battery)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While registered, the system also delivers the current sticky battery intent, so each
        // attach refreshes the ring; runCatching swallows registration failures.
        runCatching {
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering a receiver that is not registered throws, and runCatching ignores that,
        // e.g. after a failed registration.
        runCatching {
            context.unregisterReceiver(receiver)
        }
    }

    /**
     * Declared below the init block, so it is not yet initialised while init runs.
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateBatteryStatus(intent)
        }
    }

    private fun updateBatteryStatus(intent: Intent?) {
        if (intent == null) return
        val batteryLevel: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        // Unlike RingBatteryWidget, the ring bitmap here is dp_150 square. The dp_10 inset keeps
        // the dp_10 stroke, centred on the arc rectangle, within the bitmap.
        val finalWidth = context.resources.getDimension(R.dimen.dp_150)
        val restSize = context.resources.getDimensionPixelSize(R.dimen.dp_150)
        val batteryStatusBitmap = Bitmap.createBitmap(finalWidth.toInt(), finalWidth.toInt(), Bitmap.Config.ARGB_8888)
        val batteryStatusCanvas = Canvas(batteryStatusBitmap)
        val rectF = RectF(
            resources.getDimension(R.dimen.dp_10),
            resources.getDimension(R.dimen.dp_10),
            finalWidth - resources.getDimension(R.dimen.dp_10),
            finalWidth - resources.getDimension(R.dimen.dp_10),
        )
        val sweepGradientColors = intArrayOf(-0xb0fe1, -0xdf2809)
        // The end stop tracks the filled sweep. Level 25 gives (19 + 80.5) / 360 ≈ 0.276, so the
        // gradient finishes where the progress arc ends.
        val sweepGradientPositions = floatArrayOf(19f / 360f, (19 + batteryLevel.toFloat() / 100 * 322) / 360f)
        val pivot = finalWidth / 2
        // Turning 90 degrees puts angle zero at the bottom, so the 38-degree gap between 341 and
        // 379 degrees is centred there.
        batteryStatusCanvas.rotate(90f, pivot, pivot)

        val circleBgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        circleBgPaint.strokeWidth = resources.getDimension(R.dimen.dp_10)
        circleBgPaint.style = Paint.Style.STROKE
        circleBgPaint.strokeCap = Paint.Cap.ROUND
        circleBgPaint.color = 0xFFFFFF
        // The alpha is applied after the RGB value, which carries none, giving a white track at 51
        // of 255 opacity.
        circleBgPaint.alpha = (0.2f * 255).toInt()
        batteryStatusCanvas.drawArc(rectF, 19f, 322f, false, circleBgPaint)
        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        circlePaint.strokeWidth = resources.getDimension(R.dimen.dp_10)
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeCap = Paint.Cap.ROUND
        circlePaint.shader = SweepGradient(pivot, pivot, sweepGradientColors, sweepGradientPositions)
        // The level is treated as a percent out of 100. A missing extra reads as 0, so only the
        // track is drawn.
        batteryStatusCanvas.drawArc(rectF, 19f, batteryLevel.toFloat() / 100 * 322, false, circlePaint)

        // A fresh bitmap is allocated on every battery broadcast and replaces the previous image.
        ringBatteryPercentIv.setImageBitmap(batteryStatusBitmap)
        ringBatteryPercentTv.text = "${batteryLevel}%"
    }

    /**
     * A non-null bitmap sets both gradient colours to 0xFFFFFF, whose alpha byte is zero, and
     * shows the background image view. Null restores the dark values and hides it. setupBackground
     * runs in both branches after the colours change.
     */
    override fun updateBackground(bitmap: Bitmap?) {
        super.updateBackground(bitmap)
        if(bitmap != null){
            gradientStartColor = 0xFFFFFF
            gradientEndColor = 0xFFFFFF
            setupBackground()
            findViewById<View>(R.id.lib_widget_background).apply {
                visibility = View.VISIBLE
            }
        }else{
            gradientStartColor = 0xFF212121.toInt()
            gradientEndColor = 0xFF212121.toInt()
            findViewById<View>(R.id.lib_widget_background).apply {
                visibility = View.INVISIBLE
            }
            setupBackground()
        }
    }

    /**
     * Switches the same way as the bitmap overload, depending on whether the drawable is null.
     */
    override fun updateBackground(drawable: Drawable?) {
        super.updateBackground(drawable)
        if(drawable != null){
            gradientStartColor = 0xFFFFFF
            gradientEndColor = 0xFFFFFF
            setupBackground()
            findViewById<View>(R.id.lib_widget_background).apply {
                visibility = View.VISIBLE
            }
        }else{
            gradientStartColor = 0xFF212121.toInt()
            gradientEndColor = 0xFF212121.toInt()
            findViewById<View>(R.id.lib_widget_background).apply {
                visibility = View.INVISIBLE
            }
            setupBackground()
        }
    }

    companion object {
        var testTheme: Int = 0
    }
}
