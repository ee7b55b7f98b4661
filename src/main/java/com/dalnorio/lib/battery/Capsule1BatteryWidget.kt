/*
 * Draws the capsule battery widget for each home-screen instance. onUpdate reads the current
 * battery broadcast once, then updateBatteryStatus builds fresh RemoteViews for each widget id
 * from the charge level and pushes them to the AppWidgetManager. The level picks an emoji drawable
 * and a tint colour, and it sets how far a tinted progress image is clipped. Each build is stored
 * in the base class, so updateTextSize acts on the views of the last widget id handled.
 */
package com.dalnorio.lib.battery

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dalnorio.lib.base.utils.WidgetUtils
import com.dalnorio.lib.base.widgets.BaseWidget
import com.dalnorio.lib.battery.widget.R

class Capsule1BatteryWidget : BaseWidget {
    constructor() : super()
    constructor(context: Context) : super(context)

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // With a null receiver this only returns the current sticky ACTION_BATTERY_CHANGED intent,
        // or null, and nothing stays registered.
        val batteryStatusIntent = ContextCompat.registerReceiver(
            context.applicationContext,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
        for (appWidgetId in appWidgetIds) {
            // A failure for one id is logged and the loop moves on to the next id. This includes
            // the case where the intent is null and !! throws.
            try {
                updateBatteryStatus(appWidgetId, batteryStatusIntent!!, context)
            } catch (e: Exception) {
                Log.i("测试", "CapsuleBatteryWidget ", e)
            }
        }
    }

    fun updateBatteryStatus(widgetId: Int, intent: Intent, context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.lib_capsule_1_battery_layout)
        setWidgetRemoteviews(views)

        // A missing extra gives 0, which lands in the lowest band.
        val level = intent.getIntExtra("level", 0)
        // 背景大小
        val size = context.resources.getDimension(R.dimen.dp_150).toInt()
        val drawable: Drawable
        val bgColor: Long
        // The bands use strict comparison: 51 and up takes the first branch, 22 to 50 the second,
        // 12 to 21 the third, and 11 and below the last. The colours are Long literals because
        // these hex values exceed the Int range.
        if (level > 50) {
            drawable = context.resources.getDrawable(R.drawable.lib_capsule_1_battery_emoji_50)
            bgColor = 0xff89eaffL
        } else if (level > 21) {
            drawable = context.resources.getDrawable(R.drawable.lib_capsule_1_battery_emoji_21_50)
            bgColor = 0xfffdd744
        } else if (level > 11) {
            drawable = context.resources.getDrawable(R.drawable.lib_capsule_1_battery_emoji_11_20)
            bgColor = 0xfffdaa69
        } else {
            drawable = context.resources.getDrawable(R.drawable.lib_capsule_1_battery_emoji_0_10)
            bgColor = 0xfffe7576
        }
        val emojiBitmap = WidgetUtils.createBitmap(size, size, drawable)
        views.setImageViewBitmap(R.id.lib_battery_emoji, emojiBitmap)

        // 进度条着色并按电量裁剪
        val bgDrawable: Drawable = context.resources.getDrawable(R.drawable.lib_capsule_1_battery_bg)
        // toInt keeps the low 32 bits as the ARGB value. SRC_IN keeps the drawable's shape and
        // fills it with that colour.
        bgDrawable.colorFilter = PorterDuffColorFilter(bgColor.toInt(), PorterDuff.Mode.SRC_IN)
        val progressDrawable = ClipDrawable(bgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        // ClipDrawable levels run from 0 to 10000. Level 0 gives 1218, level 50 gives 3780 + 1218
        // = 4998, and level 100 gives 8778, so part of the bar always shows and part stays clipped
        // even when full.
        progressDrawable.level = (100 * level * 0.756f + 10000 * 0.1218f).toInt()
        val progressBitmap = WidgetUtils.createBitmap(size, size, progressDrawable)
        views.setImageViewBitmap(R.id.lib_cell_battery_percent, progressBitmap)

        // 百分号数字
        views.setTextViewText(R.id.lib_capsule_battery_level2, level.toString())

        // 背景色
        val shapeModel = ShapeAppearanceModel()
            .withCornerSize(context.resources.getDimension(R.dimen.widget_background_corner))

        val bgDrawable2 = MaterialShapeDrawable(shapeModel)
        bgDrawable2.setFillColor(ColorStateList.valueOf(Color.WHITE))

        val bitmap2 = WidgetUtils.createBitmap(size, size, bgDrawable2)
        views.setImageViewBitmap(R.id.lib_widget_background, bitmap2)

        appWidgetManager.updateAppWidget(widgetId, views)
    }

    /**
     * Applies textColor to the three level TextViews of the stored RemoteViews. Before
     * updateBatteryStatus has run they are null, and nothing happens.
     */
    override fun updateTextSize(textColor: Int) {
        super.updateTextSize(textColor)
        getWidgetRemoteviews()?.setTextColor(R.id.lib_capsule_battery_level1, textColor)
        getWidgetRemoteviews()?.setTextColor(R.id.lib_capsule_battery_level2, textColor)
        getWidgetRemoteviews()?.setTextColor(R.id.lib_capsule_battery_level3, textColor)
    }
}
