/*
 * Renders the battery level for a home-screen app widget as a ring bitmap with a percentage label,
 * through RemoteViews. Each onUpdate reads the sticky ACTION_BATTERY_CHANGED intent once and
 * redraws every widget id from it. updateBatteryStatus builds a fresh RemoteViews per id, hands it
 * and the context to the base class, draws a rounded background and the ring, and pushes the
 * result to AppWidgetManager. The text colour override later reads the stored RemoteViews back.
 */
package com.dalnorio.lib.battery

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.os.BatteryManager
import android.util.Log
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dalnorio.lib.base.utils.WidgetUtils
import com.dalnorio.lib.base.widgets.BaseWidget
import com.dalnorio.lib.battery.widget.R

class RingBatteryWidget : BaseWidget {

    constructor() : super()

    constructor(context: Context) : super(context)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null receiver makes this return the last sticky battery intent without registering a
        // listener; the result may be null.
        val stickyIntent = ContextCompat.registerReceiver(
            context.applicationContext,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
        // If the sticky intent is null, the !! throws inside the try, so each widget id fails and
        // is only logged; an error for one id does not stop the others.
        appWidgetIds.forEach {
            try {
                updateBatteryStatus(it, stickyIntent!!, context)
            }catch (e: Exception){
                Log.i("测试", "CapsuleBatteryWidget ", e)
            }
        }
    }


    fun updateBatteryStatus(widgetId: Int, intent: Intent, context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        // init remote view
        val remoteviews = RemoteViews(context.packageName, R.layout.lib_ring_battery_layout)
        // Hands the context and RemoteViews to the base class; updateTextSize later reads them
        // back through getWidgetRemoteviews.
        setContext(context)
        setWidgetRemoteviews(remoteviews)

        val batteryLevel: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        // Draw battery
        SimpleCircleBatteryWidgetView.getBatteryCircleBitmap(context, batteryLevel, widgetTheme)
        // Rounded black rectangle with the widget corner radius, rasterised at dp_150 square into
        // the background image.
        var shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(context.resources.getDimension(R.dimen.widget_background_corner))
        )
        shapeDrawable.fillColor = ColorStateList.valueOf(Color.BLACK)
        val finalWidth = context.resources.getDimension(R.dimen.dp_125).toInt()
        val restSize = context.resources.getDimensionPixelSize(R.dimen.dp_150)
        WidgetUtils.createBitmap(restSize, restSize, shapeDrawable).let {
            remoteviews.setImageViewBitmap(R.id.lib_widget_background, it)
        }
        // The ring bitmap is dp_125 square. The arc rectangle is inset by dp_10 on each side, so
        // the dp_10 stroke, centred on that edge, stays inside the bitmap.
        val batteryStatusBitmap = Bitmap.createBitmap(finalWidth, finalWidth, Bitmap.Config.ARGB_8888)
        val batteryStatusCanvas = Canvas(batteryStatusBitmap)
        val rectF = RectF(
            context.resources.getDimension(R.dimen.dp_10),
            context.resources.getDimension(R.dimen.dp_10),
            finalWidth.toFloat() - context.resources.getDimension(R.dimen.dp_10),
            finalWidth.toFloat() - context.resources.getDimension(R.dimen.dp_10)
        )
        val sweepGradientColors = intArrayOf(-0xb0fe1, -0xdf2809)
        // The gradient stops match the arc, which starts at 19 degrees and fills level/100 of 322
        // degrees. At 50% the end stop is (19 + 161) / 360 = 0.5, and angles past it take the last
        // colour.
        val sweepGradientPositions = floatArrayOf(19f / 360f, (19 + batteryLevel.toFloat() / 100 * 322) / 360f)
        val pivot = finalWidth / 2
        // Rotating 90 degrees moves angle zero from the right to the bottom. The 38-degree gap
        // left by a 322-degree arc, from 341 to 379 degrees, is therefore centred at the bottom.
        batteryStatusCanvas.rotate(90f, pivot.toFloat(), pivot.toFloat())

        val circleBgPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        circleBgPaint.strokeWidth = context.resources.getDimension(R.dimen.dp_10)
        circleBgPaint.style = Paint.Style.STROKE
        circleBgPaint.strokeCap = Paint.Cap.ROUND
        // This RGB value has no alpha byte; the alpha set next makes the track white at 51 of 255
        // opacity.
        circleBgPaint.color = 0xFFFFFF
        circleBgPaint.alpha = (0.2f * 255).toInt()
        batteryStatusCanvas.drawArc(rectF, 19f, 322f, false, circleBgPaint)

        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        circlePaint.strokeWidth = context.resources.getDimension(R.dimen.dp_10)
        circlePaint.style = Paint.Style.STROKE
        circlePaint.strokeCap = Paint.Cap.ROUND
        circlePaint.shader = SweepGradient(pivot.toFloat(), pivot.toFloat(), sweepGradientColors, sweepGradientPositions)
        // The progress arc is drawn over the track. At level 0 its sweep is 0, and at 100 it
        // covers the whole 322-degree track.
        batteryStatusCanvas.drawArc(rectF, 19f, batteryLevel.toFloat() / 100 * 322, false, circlePaint)

        remoteviews.setImageViewBitmap(R.id.ring_battery_percent, batteryStatusBitmap)
        remoteviews.setTextViewText(R.id.ring_battery_percent_tv, batteryLevel.toString() + "%")
        // Pushes the views built here to this one widget id; each id gets its own RemoteViews.
        manager.updateAppWidget(widgetId, remoteviews)
    }

    override fun updateTextSize(textColor: Int) {
        super.updateTextSize(textColor)
        getWidgetRemoteviews()?.setTextColor(R.id.lib_simple_circle_battery_level, textColor)
    }

    override fun updateTheme(theme: Int) {
        super.updateTheme(theme)
        getContext()
    }
}
