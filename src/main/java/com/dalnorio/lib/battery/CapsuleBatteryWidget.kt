/*
 * Renders the capsule battery as a home-screen app widget through RemoteViews. onUpdate reads the
 * current battery-changed broadcast once and passes it to updateBatteryStatus for each widget ID.
 * That method picks a colour, face and shadow from the charge level, turns each drawable into a
 * square bitmap and pushes the finished views to AppWidgetManager. updateTextSize recolours the
 * three level texts on whatever RemoteViews the base class returns.
 */
package com.dalnorio.lib.battery

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ClipDrawable
import android.os.BatteryManager
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dalnorio.lib.base.utils.WidgetUtils
import com.dalnorio.lib.base.widgets.BaseWidget
import com.dalnorio.lib.battery.widget.R

/**
 * description: 胶囊电池插件
 */
class CapsuleBatteryWidget : BaseWidget {

    constructor() : super()
    constructor(context: Context):super(context) {

    }

    /**
     * Registering a null receiver for ACTION_BATTERY_CHANGED returns the last sticky battery
     * intent without registering anything, so one snapshot serves every ID in this pass.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val appContext = context.applicationContext
        val intent = ContextCompat.registerReceiver(
            appContext,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
        val N = appWidgetIds.size
        for (i in 0 until N) {
            val appWidgetId = appWidgetIds[i]
            // Each ID gets its own try, so a failure, including a null sticky intent reaching the
            // !!, is only logged and the loop goes on.
            try {
                // Widget 更新逻辑
                updateBatteryStatus(appWidgetId, intent!!, context)
            } catch (e: Exception) {
                Log.i("测试", "CapsuleBatteryWidget ", e)
            }
        }
    }


    /**
     * Builds a new RemoteViews for one ID and replaces that widget's views with it. Every image is
     * passed as a bitmap because RemoteViews cannot carry Drawable objects.
     */
    fun updateBatteryStatus(widgetId: Int, intent: Intent, context: Context) {
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val remoteViews = RemoteViews(
            context.packageName,
            R.layout.lib_capsule_battery_layout
        )

        setWidgetRemoteviews(remoteViews)

        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)

        // Every bitmap below is a square with this side in pixels.
        val dimension = context.resources.getDimension(R.dimen.dp_150).toInt()

        // 设置不同电量时背景颜色和表情发生变化
        var color = Color.parseColor("#FFFE7068") //默认FE7068，50以上是4EDFFC，22 - 50 是 FEDA47
        var emoji = R.drawable.lib_capsule_battery_emoji_0
        var shadow = R.drawable.lib_capsule_battery_shadow_red
        // Above 50 gives blue, 22 to 50 gives yellow, and 21 or less keeps the red defaults; for
        // example, level 30 gives yellow with the _20 face. In the red band only the face changes:
        // emoji_5 for 6 to 21 and emoji_0 for 5 or less, while the shadow stays red.
        if (level > 50) {
            color = Color.parseColor("#FF4EDFFC")
            emoji = R.drawable.lib_capsule_battery_emoji_50
            shadow = R.drawable.lib_capsule_battery_shadow_blue
        } else if (level > 21) {
            color = Color.parseColor("#FFFEDA47")
            emoji = R.drawable.lib_capsule_battery_emoji_20
            shadow = R.drawable.lib_capsule_battery_shadow_yellow
        } else {
            if (level > 5) {
                emoji = R.drawable.lib_capsule_battery_emoji_5
            }
        }

        val batteryEmojiDrawable = context.resources.getDrawable(emoji)
        val batteryEmojiBitmap = WidgetUtils.createBitmap(
            dimension,
            dimension,
            batteryEmojiDrawable
        )
        remoteViews.setImageViewBitmap(R.id.lib_battery_emoji, batteryEmojiBitmap)

        val shadowImg = context.resources.getDrawable(shadow)
        val shadowBitmap = WidgetUtils.createBitmap(
            dimension,
            dimension,
            shadowImg
        )
        remoteViews.setImageViewBitmap(R.id.lib_capsule_battery_shadow, shadowBitmap)


        //设置中间的背景和填充的百分比
        val batteryBg = context.resources.getDrawable(R.drawable.lib_capsule_battery_bg)
        context.resources.getDrawable(R.drawable.lib_capsule_battery_bg).level = 10000
        // SRC_IN keeps the drawable's alpha shape and paints it in the band colour.
        batteryBg.colorFilter = PorterDuffColorFilter(
            color, PorterDuff.Mode.SRC_IN
        )

        var clipDrawable = ClipDrawable(batteryBg, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        // Maps level 0 to 100 onto ClipDrawable's 0 to 10000 with a fixed base of 1218. Level 0
        // gives 1218, level 50 gives 3780 + 1218 = 4998, and level 100 gives 8778.
        val currLevel = level * 100 * 0.756f + 10000 * 0.1218f
        clipDrawable.level = currLevel.toInt()

        //设置里面的背景
        val batteryClipBitmap = WidgetUtils.createBitmap(
            dimension,
            dimension,
            clipDrawable
        )

        remoteViews.setViewVisibility(R.id.lib_cell_battery_percent_background, View.GONE)

        // The uncoloured background is scaled to the same square, and the clipped, tinted fill is
        // drawn over it at the origin, so the background still shows right of the fill.
        val bitmapSrc = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.lib_capsule_battery_bg
        )

        val bitmapMix = WidgetUtils.scaleImgMax(bitmapSrc, dimension, dimension)
        val canvas = Canvas(bitmapMix)
        canvas.drawBitmap(batteryClipBitmap, 0f, 0f, Paint())

        remoteViews.setImageViewBitmap(R.id.lib_cell_battery_percent, bitmapMix)

        remoteViews.setTextViewText(R.id.lib_capsule_battery_level2, level.toString())

        // The rounded card behind everything is a solid #E9EEF2 shape with the
        // widget_background_corner radius.
        val shapeAppearanceModel = ShapeAppearanceModel()
            .withCornerSize(context.resources.getDimension(R.dimen.widget_background_corner))

        val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        val drawable = ColorStateList.valueOf(Color.parseColor("#FFE9EEF2"))
        shapeDrawable.setFillColor(drawable)

        val shapeOutBitmap = WidgetUtils.createBitmap(dimension, dimension, shapeDrawable)

        remoteViews.setImageViewBitmap(R.id.lib_widget_background, shapeOutBitmap)



        appWidgetManager.updateAppWidget(widgetId, remoteViews)
    }

    /**
     * Applies the given colour to the three level texts; if the base class returns no RemoteViews,
     * nothing changes here.
     */
    override fun updateTextSize(textColor: Int) {
        super.updateTextSize(textColor)
        val remoteViews = getWidgetRemoteviews()
        remoteViews?.apply {
            setTextColor(R.id.lib_capsule_battery_level1, textColor)
            setTextColor(R.id.lib_capsule_battery_level2, textColor)
            setTextColor(R.id.lib_capsule_battery_level3, textColor)
        }
    }

}
