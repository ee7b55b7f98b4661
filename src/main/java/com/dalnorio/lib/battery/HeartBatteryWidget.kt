/*
 * Keeps a heart-shaped battery widget current through RemoteViews by choosing one of five
 * pre-drawn fill images by level and showing a charging marker. onUpdate handles the ids it is
 * given, and onReceive handles every id of this provider on ACTION_BATTERY_CHANGED; both end in
 * updateBatteryWidgetViews. That method reads the battery state itself, builds a new RemoteViews,
 * hands it to setWidgetRemoteviews, draws the rounded background and pushes the result.
 */
package com.dalnorio.lib.battery

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.BatteryManager
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dalnorio.lib.base.utils.WidgetUtils
import com.dalnorio.lib.base.widgets.BaseWidget
import com.dalnorio.lib.battery.widget.R

class HeartBatteryWidget : BaseWidget {

    constructor() : super()
    constructor(context: Context) : super(context)

    /**
     * The base class handles the broadcast first; here only ACTION_BATTERY_CHANGED triggers a
     * refresh, and other actions are just logged.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Log.i("BaseWidget", "${HeartBatteryWidget::class.java.toString()} onReceive: ${intent.action}")
        when(intent.action) {
            Intent.ACTION_BATTERY_CHANGED -> updateAllBattery(context)
        }
    }

    @SuppressLint("RemoteViewLayout", "MissingPermission")
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Each id gets its own battery read and its own RemoteViews.
        for (appWidgetId in appWidgetIds) updateBatteryWidgetViews(
            appWidgetId,
            context
        )
    }

    @SuppressLint("RemoteViewLayout")
    fun updateBatteryWidgetViews(widgetId: Int, context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val mRemoteViews = RemoteViews(context.packageName, R.layout.lib_heart_battery_layout)
        setWidgetRemoteviews(mRemoteViews)
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // A null receiver makes this a one-off read of the sticky battery Intent rather than a
        // subscription.
        val sendBroadcast: Intent? = ContextCompat.registerReceiver(
            context.applicationContext,
            null,
            ifilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        // With no sticky Intent, the fill image and charging marker keep their layout defaults,
        // but the background is still drawn and pushed.
        if(sendBroadcast != null) {
            val level = sendBroadcast.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            // Each band starts just above its lower bound: 76 to 100 uses bg_100, 51 to 75 bg_75,
            // 26 to 50 bg_50, 11 to 25 bg_25, and 10 or less uses bg_0. A missing level reads as
            // 0.
            if (level > 75) {
                mRemoteViews.setImageViewResource(R.id.heart_battery_percent, R.drawable.heart_battery_bg_100)
            } else if (level > 50) {
                mRemoteViews.setImageViewResource(R.id.heart_battery_percent, R.drawable.heart_battery_bg_75)
            } else if (level > 25) {
                mRemoteViews.setImageViewResource(R.id.heart_battery_percent, R.drawable.heart_battery_bg_50)
            } else if (level > 10) {
                mRemoteViews.setImageViewResource(R.id.heart_battery_percent, R.drawable.heart_battery_bg_25)
            } else {
                mRemoteViews.setImageViewResource(R.id.heart_battery_percent, R.drawable.heart_battery_bg_0)
            }

            val status = sendBroadcast.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING)
            // Only BATTERY_STATUS_CHARGING shows the marker; full, discharging, unknown and a
            // missing status all hide it.
            when(status){
                BatteryManager.BATTERY_STATUS_CHARGING -> mRemoteViews.setViewVisibility(R.id.heart_battery_charging, View.VISIBLE)

                else -> mRemoteViews.setViewVisibility(R.id.heart_battery_charging, View.GONE)

            }
        }

        val shape = MaterialShapeDrawable(
            ShapeAppearanceModel()
                .withCornerSize(context.resources.getDimension(R.dimen.widget_background_corner))
        )
        shape.fillColor = ColorStateList.valueOf(0xFFFED5FA.toInt())
        // The background is a square of dp_150 on each side with the widget_background_corner
        // radius.
        val bitmap: Bitmap = WidgetUtils.createBitmap(
            context.resources.getDimension(R.dimen.dp_150).toInt(), context.resources.getDimension(R.dimen.dp_150).toInt(), shape)
        mRemoteViews.setImageViewBitmap(R.id.lib_widget_background, bitmap)
        widgetManager.updateAppWidget(widgetId, mRemoteViews)
    }

    @SuppressLint("MissingPermission")
    fun updateAllBattery(context: Context) {
        Log.i("BaseWidget", "updateAllBattery: ")
        val widgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds =
            widgetManager.getAppWidgetIds(
                ComponentName(context, HeartBatteryWidget::class.java)
            )
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val sendBroadcast: Intent? = ContextCompat.registerReceiver(
            context.applicationContext,
            null,
            ifilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        // This Intent is only checked for null, because each updateBatteryWidgetViews call reads
        // the battery state again. When no ids are found, nothing is updated.
        if(sendBroadcast != null) {
            for (appWidgetId in appWidgetIds) updateBatteryWidgetViews(
                appWidgetId,
                context
            )
        }
    }

}
