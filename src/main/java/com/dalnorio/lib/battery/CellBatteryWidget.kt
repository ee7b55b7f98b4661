/*
 * Renders a home-screen battery widget through RemoteViews, drawing a clipped, tinted fill bar
 * whose width and color follow the charge level. onUpdate reads the current battery state once and
 * passes it to updateBatteryStatus for each widget id. That method builds a new RemoteViews, hands
 * it to the base class through setWidgetRemoteviews, fills in the bar, background and percentage
 * text, and pushes the views to AppWidgetManager. updateTextSize and updateTheme change whatever
 * RemoteViews getWidgetRemoteviews returns, so they act on the instance stored by the latest
 * updateBatteryStatus call.
 */
package com.dalnorio.lib.battery

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.util.Log
import android.view.Gravity
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dalnorio.lib.base.utils.WidgetUtils
import com.dalnorio.lib.base.widgets.BaseWidget
import com.dalnorio.lib.battery.widget.R

class CellBatteryWidget: BaseWidget {

    constructor() : super()
    constructor(context: Context) : super(context)

    @SuppressLint("RemoteViewLayout", "MissingPermission")
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last Intent without subscribing, so this is a one-off read of the battery state, shared
        // by every widget id below.
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val sendBroadcast = ContextCompat.registerReceiver(
            context.applicationContext,
            null,
            ifilter,
            ContextCompat.RECEIVER_EXPORTED
        )
        for (appWidgetId in appWidgetIds) {
            // Each widget is updated inside its own try block, so a failure for one id is logged
            // and the loop goes on with the rest.
            try {
                updateBatteryStatus(appWidgetId, sendBroadcast!!, context)
            } catch (e: Exception) {
                Log.i("测试","CapsuleBatteryWidget ", e)
            }
        }
    }

    @SuppressLint("RemoteViewLayout")
    fun updateBatteryStatus(widgetId: Int, intent: Intent, context: Context) {
        val widgetManager = AppWidgetManager.getInstance(context)
        val mRemoteViews = RemoteViews(context.packageName, R.layout.lib_cell_battery_layout)
        setWidgetRemoteviews(mRemoteViews)
        // A missing level extra reads as 0, which takes the lowest color band and the shortest
        // bar.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        // The level is multiplied by a fixed 100 rather than by EXTRA_SCALE, so the bar formula
        // below treats levels as 0 to 100.
        val scale = 100
        val bmWith = context.resources.getDimension(R.dimen.dp_150).toInt()

        // The thresholds are strict: 51 and above take 0xFF1FCC4C, 22 to 50 take 0xFFF8D74A, and
        // 21 or below take 0xFFF26751.
        val colorBackground = when {
            level > 50 -> 0xFF1FCC4C
            level > 21 -> 0xFFF8D74A
            else -> 0xFFF26751
        }

        mRemoteViews.setTextViewText(R.id.lib_capsule_battery_level1, context.resources.getText(R.string.lib_battery_level_status))


        val percentDrawable =
            context.resources.getDrawable(R.drawable.lib_cell_percent_battery_bg)
        // SRC_IN keeps the drawable's alpha shape and replaces its colors with the chosen one, so
        // one bar image serves all three bands.
        percentDrawable.colorFilter =
            PorterDuffColorFilter(colorBackground.toInt(), PorterDuff.Mode.SRC_IN)
        val percentClipDrawable = ClipDrawable(percentDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        // ClipDrawable levels run from 0 to 10000 and reveal that share of the width from the
        // left. Here the level is 1218 plus level times 75.6, so 0% gives 1218, 50% gives 4998 and
        // 100% gives 8778.
        percentClipDrawable.level = (10000 * 0.1218f + (level * scale * 0.756f)).toInt()
        // The clipped drawable is rendered into a Bitmap because RemoteViews takes a Bitmap here
        // rather than a Drawable.
        mRemoteViews.setImageViewBitmap(R.id.lib_cell_battery_percent, percentClipDrawable.toBitmap())


        val shape = MaterialShapeDrawable(
            ShapeAppearanceModel()
                .withCornerSize(context.resources.getDimension(R.dimen.widget_background_corner))
        )
        shape.fillColor = ColorStateList.valueOf(0xFFE9EEF2.toInt())
        val bitmap: Bitmap = WidgetUtils.createBitmap(bmWith, bmWith, shape)
        mRemoteViews.setImageViewBitmap(R.id.lib_widget_background, bitmap)

        mRemoteViews.setTextViewText(R.id.lib_cell_battery_level, "${level}%")

        widgetManager.updateAppWidget(widgetId, mRemoteViews)
    }

    /**
     * This only sets the color on the stored RemoteViews and calls no updateAppWidget, so the
     * change appears only once those views are pushed.
     */
    override fun updateTextSize(textColor: Int) {
        super.updateTextSize(textColor)
        getWidgetRemoteviews()?.apply {
            setTextColor(R.id.lib_cell_battery_level, textColor)
        }
    }

    override fun updateTheme(theme: Int) {
        super.updateTheme(theme)
        getContext()?.run {
            if (theme == THEME_LIGHT) {
                getWidgetRemoteviews()?.apply {
                    setImageViewResource(R.id.lib_cell_battery_percent_background, R.drawable.lib_cell_battery_none_white)
                }
                getWidgetRemoteviews()?.apply {
                    setImageViewResource(R.id.lib_cell_battery_percent_shadow, R.drawable.lib_cell_battery_surface_white)
                }
                val backgroundDrawable: Drawable? = resources.getDrawable(R.drawable.lib_cell_battery_bg_white)
                // The theme background is a fixed 450 by 450 bitmap rounded with dp_20. It goes on
                // the same lib_widget_background view as the dp_150 shape in updateBatteryStatus,
                // so whichever is set last on a given RemoteViews is shown.
                val backgroundBitmap: Bitmap = WidgetUtils.createBitmap(450, 450, backgroundDrawable!!)
                getWidgetRemoteviews()?.apply {
                    setImageViewBitmap(R.id.lib_widget_background, WidgetUtils.getRoundBitmap(this@run, backgroundBitmap, R.dimen.dp_20))
                }
                getWidgetRemoteviews()?.apply {
                    setTextColor(R.id.lib_cell_battery_level, Color.BLACK)
                }
            } else {
                getWidgetRemoteviews()?.apply {
                    setImageViewResource(R.id.lib_cell_battery_percent_background, R.drawable.lib_cell_battery_none_black)
                }
                getWidgetRemoteviews()?.apply {
                    setImageViewResource(R.id.lib_cell_battery_percent_shadow, R.drawable.lib_cell_battery_surface_black)
                }
                val backgroundDrawable: Drawable? = resources.getDrawable(R.drawable.lib_cell_battery_bg_black)
                val backgroundBitmap: Bitmap = WidgetUtils.createBitmap(450, 450, backgroundDrawable!!)
                getWidgetRemoteviews()?.apply {
                    setImageViewBitmap(R.id.lib_widget_background, WidgetUtils.getRoundBitmap(this@run, backgroundBitmap, R.dimen.dp_20))
                }
                getWidgetRemoteviews()?.apply {
                    setTextColor(R.id.lib_cell_battery_level, Color.WHITE)
                }
            }
        }

    }

}
