/*
 * Shows the same battery layout as an ordinary in-app View that updates live from battery
 * broadcasts instead of through RemoteViews. The layout is inflated into widgetContainer;
 * onMeasure forces that container into a square and onLayout centers it inside the padding. The
 * receiver is registered while the view is attached and removed when it detaches, and each
 * broadcast goes to updateBatteryStatus, which redraws the clipped fill bar and the percentage
 * text. updateWidgetTheme swaps the shell images, background and text color separately from the
 * battery updates.
 */
package com.dalnorio.lib.battery

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.dalnorio.lib.base.BaseWidgetView
import com.dalnorio.lib.base.utils.WidgetUtils
import com.dalnorio.lib.battery.widget.R

class CellBatteryWidgetView : BaseWidgetView {

    /**
     * Holds the last value passed to updateWidgetTheme, where 0 selects the light resources and
     * any other value selects the dark ones.
     */
    var widgetTheme: Int = 0

    val levelTv: TextView
    val batteryPercentIv: ImageView
    val batteryPercentBgIv: ImageView
    val batterySurfaceIv: ImageView
    val batteryBg: ImageView

    /**
     * The views below exist only after the inflate into widgetContainer, so the lookups must come
     * after it.
     */
    constructor(context: Context) : super(context){
        LayoutInflater.from(getContext())
            .inflate(R.layout.lib_cell_battery_layout, widgetContainer, true)

        gradientStartColor = 0xE9EEF2
        gradientEndColor = 0xE9EEF2

        levelTv = findViewById<TextView>(R.id.lib_cell_battery_level)
        batteryPercentIv = findViewById<ImageView>(R.id.lib_cell_battery_percent)
        batteryPercentBgIv = findViewById<ImageView>(R.id.lib_cell_battery_percent_background)
        batterySurfaceIv = findViewById<ImageView>(R.id.lib_cell_battery_percent_shadow)
        batteryBg = findViewById<ImageView>(R.id.lib_widget_background)

        // The safe call leaves the padding alone when the layout has no view with this id.
        findViewById<View>(R.id.lib_capsule_battery_root)
            ?.apply {
                setPadding(0, 0, 0, 0)
            }

        setWidgetTitleVisible(false)
    }

    /**
     * The attribute set is ignored, so an instance inflated from XML is built exactly as the
     * one-argument constructor builds it.
     */
    constructor(
        context: Context,
        attributeSet: AttributeSet?
    ) : this(context)

    override fun getTitle(): String {
        return resources.getString(R.string.lib_capsule_battery)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The side is the smaller measured dimension, so a 300 by 200 container is measured again
        // as 200 by 200 and the battery art keeps its proportions.
        val minValue = minOf(widgetContainer.measuredWidth, widgetContainer.measuredHeight)
        widgetContainer.measure(
            MeasureSpec.makeMeasureSpec(minValue, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(minValue, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Centers the square in the space inside the padding, clamped at 0 when the square is
        // larger. For width 320, paddingHorizontal 20 and a 200-wide container, dLeft is 50.
        val dLeft = ((measuredWidth - paddingHorizontal - widgetContainer.measuredWidth) / 2).coerceAtLeast(0)
        val dTop = ((measuredHeight - paddingVertical - widgetContainer.measuredHeight) / 2).coerceAtLeast(0)
        widgetContainer.layout(
            paddingLeft + dLeft,
            paddingTop + dTop,
            paddingLeft + dLeft + widgetContainer.measuredWidth,
            paddingTop + dTop + widgetContainer.measuredHeight
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering for the sticky ACTION_BATTERY_CHANGED broadcast delivers the last battery
        // Intent at once, so the view fills in on attach without waiting for the next change.
        // runCatching drops any registration failure.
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
        // unregisterReceiver throws if the receiver is not registered, for example when
        // registration on attach failed, and runCatching keeps that from crashing detach.
        runCatching {
            context.unregisterReceiver(receiver)
        }
    }

    /**
     * Forwards every battery broadcast to updateBatteryStatus while registered; the receiving
     * context is not used.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            updateBatteryStatus(intent)
        }
    }

    override fun updateTextColor(@ColorInt color: Int) {
        levelTv.setTextColor(color)
    }

    override fun updateBackground(bitmap: Bitmap?) {
        super.updateBackground(bitmap)
    }

    /**
     * The background is rebuilt on every call as a 450 by 450 bitmap rounded with dp_20.
     */
    fun updateWidgetTheme(theme: Int) {
        widgetTheme = theme
        if (theme == 0) {
            batteryPercentBgIv.setImageResource(R.drawable.lib_cell_battery_none_white)
            batterySurfaceIv.setImageResource(R.drawable.lib_cell_battery_surface_white)
            val backgroundDrawable: Drawable? = resources.getDrawable(R.drawable.lib_cell_battery_bg_white)
            val backgroundBitmap: Bitmap = WidgetUtils.createBitmap(450, 450, backgroundDrawable!!)
            batteryBg.setImageBitmap(WidgetUtils.getRoundBitmap(context, backgroundBitmap, R.dimen.dp_20))
            levelTv.setTextColor(Color.BLACK)
        } else {
            batteryPercentBgIv.setImageResource(R.drawable.lib_cell_battery_none_black)
            batterySurfaceIv.setImageResource(R.drawable.lib_cell_battery_surface_black)
            val backgroundDrawable: Drawable? = resources.getDrawable(R.drawable.lib_cell_battery_bg_black)
            val backgroundBitmap: Bitmap = WidgetUtils.createBitmap(450, 450, backgroundDrawable!!)
            batteryBg.setImageBitmap(WidgetUtils.getRoundBitmap(context, backgroundBitmap, R.dimen.dp_20))
            levelTv.setTextColor(Color.WHITE)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBatteryStatus(intent: Intent?) {
        if(intent != null) {
            val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
            val scale = 100

            // These are the same bands as in the RemoteViews widget: above 50, above 21, and
            // otherwise the third color.
            val colorBackground = when {
                level > 50 -> 0xFF1FCC4C
                level > 21 -> 0xFFF8D74A
                else -> 0xFFF26751
            }

            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING)

            val bitmap: Bitmap = Bitmap.createBitmap(
                450,
                450,
                Bitmap.Config.ARGB_8888
            )
            val canvas: Canvas = Canvas(bitmap)

            val percentDrawable =
                resources.getDrawable(R.drawable.lib_cell_percent_battery_bg)
            percentDrawable.colorFilter =
                PorterDuffColorFilter(colorBackground.toInt(), PorterDuff.Mode.SRC_IN)
            val percentClipDrawable = ClipDrawable(percentDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
            // This uses the same clip formula as CellBatteryWidget, 1218 plus level times 75.6, so
            // 30% gives 3486 out of 10000.
            percentClipDrawable.level = (10000 * 0.1218f + (level * scale * 0.756f)).toInt()
            // An ImageView can hold the ClipDrawable directly, so no bitmap conversion is needed
            // here.
            batteryPercentIv.setImageDrawable(percentClipDrawable)

            levelTv.text = "${level}%"
        }
    }


}
