/*
 * Renders a home-screen widget that shows the battery level as a green arc around a faint ring,
 * with a percentage label and a charging icon. On each onUpdate it reads the sticky battery
 * broadcast once. For every widget id it then builds a fresh RemoteViews, stores it and the
 * context in BaseWidget through setContext and setWidgetRemoteviews, and pushes it with
 * AppWidgetManager. The ring bitmap comes from the companion of SimpleCircleBatteryWidgetView, so
 * the widget and the in-app view draw the same ring. updateTheme and updateTextSize act on the
 * last stored RemoteViews and context, and skip their work when those are null.
 */
package com.dalnorio.lib.battery

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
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

class SimpleCircleBatteryWidget :BaseWidget{
    constructor():super()
    constructor(context: Context):super(context)

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // A null receiver registers nothing and only returns the last sticky
        // ACTION_BATTERY_CHANGED intent, so this is a one-shot read of the current battery state,
        // shared by every id below.
        val intent=ContextCompat.registerReceiver(context.applicationContext, null, IntentFilter(Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_EXPORTED)
        appWidgetIds.forEach {
            // Each id gets its own try, so an exception for one widget is logged and the remaining
            // ids are still updated.
            try {
                updateBatteryStatus(it,intent!!,context)
            } catch (e: Exception) {
                Log.i("测试","CapsuleBatteryWidget ",e)
            }
        }
    }

    /**
     * Builds one widget's views from a battery intent and publishes them; a new RemoteViews is
     * made on every call and handed to the base class, so later theme or text-colour calls modify
     * this same instance.
     */
    fun updateBatteryStatus(widgetId:Int,intent:Intent,context: Context){
        val appWidgetManager=AppWidgetManager.getInstance(context)
        val remoteViews= RemoteViews(context.packageName, R.layout.lib_simple_circle_battery_layout)
        setContext(context)
        setWidgetRemoteviews(remoteViews)
        // The raw "level" extra is used directly as a 0–100 percentage; a missing extra gives 0,
        // which draws an empty arc and the label "0%".
        val level=intent.getIntExtra("level", 0)
        // Only a status equal to BATTERY_STATUS_CHARGING shows the icon, so FULL or DISCHARGING
        // hide it; when the extra is absent, the default makes this check true.
        val isCharging=intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)==BatteryManager.BATTERY_STATUS_CHARGING
        // widgetTheme comes from the base class and picks the ring's faint track colour.
        val simpleSquareBitmap=SimpleCircleBatteryWidgetView.getBatteryCircleBitmap(context,level,widgetTheme)
        remoteViews.setImageViewBitmap(R.id.lib_simple_circle_battery_iv,simpleSquareBitmap)
        remoteViews.setTextViewText(R.id.lib_simple_circle_battery_level, "$level%")
        val shapeDrawable = MaterialShapeDrawable(
            ShapeAppearanceModel()
                .withCornerSize(context.resources.getDimension(R.dimen.widget_background_corner))
        )
        // Light-style fill for the rounded background, the same as the THEME_LIGHT branch of
        // updateTheme.
        shapeDrawable.fillColor = ColorStateList.valueOf( Color.parseColor("#F2FFFFFF"))
        // The background is a square bitmap dp_150 wide in pixels, with corners rounded by
        // widget_background_corner, and it is rebuilt for each id.
        val widgetSize = context.resources.getDimension(R.dimen.dp_150).toInt()
        val widgetDrawable = WidgetUtils.createBitmap(widgetSize, widgetSize, shapeDrawable)
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the label does not
        // shift when charging starts or stops.
        remoteViews.setViewVisibility(R.id.lib_simple_circle_battery_charging,if(!isCharging) View.INVISIBLE else View.VISIBLE)
        remoteViews.setImageViewBitmap(R.id.lib_widget_background, widgetDrawable)
        // Nothing reaches the launcher until this call sends the finished RemoteViews for this id.
        appWidgetManager.updateAppWidget(widgetId,remoteViews)
    }

    /**
     * Recolours only the percentage label on the stored RemoteViews, and does nothing when none is
     * stored.
     */
    override fun updateTextSize(textColor: Int) {
        super.updateTextSize(textColor)
        getWidgetRemoteviews()?.setTextColor(R.id.lib_simple_circle_battery_level,textColor)
    }
    /**
     * THEME_LIGHT tints the icons and label black over a near-opaque white background; any other
     * value uses white artwork over solid black. Each icon drawable is rasterised at a fixed size
     * (12dp for charging, 60dp for the phone), recoloured with WidgetUtils.changeColorBitmap and
     * set as a bitmap.
     */
    override fun updateTheme(theme: Int) {
        super.updateTheme(theme)
        // Without a stored context no resources can be loaded, so only the base class's theme
        // handling runs.
        val context=getContext()?:return
        if (theme == THEME_LIGHT) {
            //浅色模式
            val chargingSize=context.resources.getDimension(R.dimen.dp_12).toInt()
            val chargingBitmap = WidgetUtils.createBitmap(chargingSize,chargingSize,context.resources.getDrawable(R.drawable.lib_simple_battery_charging))
            val chargingColorBitmap= WidgetUtils.changeColorBitmap(chargingBitmap,Color.BLACK)
            getWidgetRemoteviews()?.setImageViewBitmap(R.id.lib_simple_circle_battery_charging,chargingColorBitmap)

            val phoneSize=context.resources.getDimension(R.dimen.dp_60).toInt()
            val phoneBitmap = WidgetUtils.createBitmap(phoneSize,phoneSize,context.resources.getDrawable(R.drawable.lib_simple_circle_battery_phone))
            val phoneColorBitmap= WidgetUtils.changeColorBitmap(phoneBitmap,Color.BLACK)
            getWidgetRemoteviews()?.setImageViewBitmap(R.id.lib_simple_circle_battery_phone,phoneColorBitmap)
            getWidgetRemoteviews()?.setTextColor(R.id.lib_simple_circle_battery_level,Color.BLACK)
            val widgetShapeDrawable = MaterialShapeDrawable(
                ShapeAppearanceModel()
                    .withCornerSize(context.resources.getDimension(R.dimen.widget_background_corner))
            )
            widgetShapeDrawable.fillColor = ColorStateList.valueOf( Color.parseColor("#F2FFFFFF"))
            val widgetSize = context.resources.getDimension(R.dimen.dp_150).toInt()
            val widgetBg = WidgetUtils.createBitmap(widgetSize, widgetSize, widgetShapeDrawable)
            getWidgetRemoteviews()?.setImageViewBitmap(R.id.lib_widget_background, widgetBg)
        } else {
            //深色模式
            val chargingSize=context.resources.getDimension(R.dimen.dp_12).toInt()
            val chargingBitmap = WidgetUtils.createBitmap(chargingSize,chargingSize,context.resources.getDrawable(R.drawable.lib_simple_battery_charging))
            val chargingColorBitmap= WidgetUtils.changeColorBitmap(chargingBitmap,Color.WHITE)
            getWidgetRemoteviews()?.setImageViewBitmap(R.id.lib_simple_circle_battery_charging,chargingColorBitmap)

            val phoneSize=context.resources.getDimension(R.dimen.dp_60).toInt()
            val phoneBitmap = WidgetUtils.createBitmap(phoneSize,phoneSize,context.resources.getDrawable(R.drawable.lib_simple_circle_battery_phone))
            val phoneColorBitmap= WidgetUtils.changeColorBitmap(phoneBitmap,Color.WHITE)
            getWidgetRemoteviews()?.setImageViewBitmap(R.id.lib_simple_circle_battery_phone,phoneColorBitmap)
            getWidgetRemoteviews()?.setTextColor(R.id.lib_simple_circle_battery_level,Color.WHITE)
            val widgetShapeDrawable = MaterialShapeDrawable(
                ShapeAppearanceModel()
                    .withCornerSize(context.resources.getDimension(R.dimen.widget_background_corner))
            )
            // Unlike the translucent light fill, the dark background is fully opaque black.
            widgetShapeDrawable.fillColor = ColorStateList.valueOf( Color.BLACK)
            val widgetSize = context.resources.getDimension(R.dimen.dp_150).toInt()
            val widgetBg = WidgetUtils.createBitmap(widgetSize, widgetSize, widgetShapeDrawable)
            getWidgetRemoteviews()?.setImageViewBitmap(R.id.lib_widget_background, widgetBg)
        }
    }
}
