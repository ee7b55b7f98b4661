/*
 * Shows the same capsule battery as a live view inside the app. The init block inflates the shared
 * layout into the base container and caches its views. While the view is attached, a receiver on
 * the application context passes each battery-changed intent to updateBatteryStatus. That method
 * swaps the face and shadow images, sets the charging label and number, and installs a tinted
 * ClipDrawable as the fill. onMeasure forces the container into a square, and onLayout centres it
 * in the padded area.
 */
package com.dalnorio.lib.battery

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ClipDrawable
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalnorio.lib.base.BaseWidgetView
import com.dalnorio.lib.battery.widget.R

/**
 * desc: 胶囊电池插件
 */
class CapsuleBatteryWidgetView : BaseWidgetView {

    constructor(context: Context) : super(context)
    /**
     * The attribute set is dropped, so XML inflation takes the one-argument path.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context)

    override fun getTitle(): String = resources.getString(R.string.lib_capsule_battery)

    /**
     * These are assigned in the init block below, so they must stay declared above it.
     */
    val level1Tv: TextView
    val level2Tv: TextView
    val level3Tv: TextView
    val batteryPercentIv: ImageView
    val batteryPercentBgIv: ImageView
    val batteryEmoji: ImageView
    val batteryShaodwIv: ImageView
    val batteryBg: ImageView

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.lib_capsule_battery_layout, widgetContainer, true)
        // Both gradient ends use the widget's card colour, which gives a flat background.
        gradientStartColor = Color.parseColor("#FFE9EEF2")
        gradientEndColor = Color.parseColor("#FFE9EEF2")
        level1Tv = findViewById(R.id.lib_capsule_battery_level1)
        level2Tv = findViewById(R.id.lib_capsule_battery_level2)
        level3Tv = findViewById(R.id.lib_capsule_battery_level3)
        batteryPercentIv = findViewById(R.id.lib_cell_battery_percent)
        batteryPercentBgIv = findViewById(R.id.lib_cell_battery_percent_background)
        batteryEmoji = findViewById(R.id.lib_battery_emoji)
        batteryShaodwIv = findViewById(R.id.lib_capsule_battery_shadow)
        batteryBg = findViewById(R.id.lib_widget_background)

        val root = findViewById<View>(R.id.lib_capsule_battery_root)
        root?.setPadding(0, 0, 0, 0)
        setWidgetTitleVisible(false)

    }

    /**
     * This is initialised after the init block. It is first used on attach, which comes later.
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            updateBatteryStatus(intent)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // After the base measure runs, the container shrinks to a square of the smaller side; for
        // example, 320 by 200 becomes 200 by 200.
        val wholeLength: Int = widgetContainer.measuredWidth.coerceAtMost(
            widgetContainer.measuredHeight
        )
        widgetContainer.measure(
            MeasureSpec.makeMeasureSpec(wholeLength, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(wholeLength, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 把电池布局到中心位置
        // 1.计算到中心位置的偏移量
        // 2.布局电池
        val horizontalOffsets: Int = ((measuredWidth - paddingHorizontal - widgetContainer.measuredWidth)
                    / 2).coerceAtLeast(0)
        val verticalOffsets: Int = ((measuredHeight - paddingVertical - widgetContainer.measuredHeight)
                    / 2).coerceAtLeast(0)
        widgetContainer.layout(
            paddingLeft + horizontalOffsets,
            paddingTop + verticalOffsets,
            paddingLeft + horizontalOffsets + widgetContainer.measuredWidth,
            paddingTop + verticalOffsets + widgetContainer.measuredHeight
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Because the battery broadcast is sticky, registering delivers the current intent to
        // onReceive at once, so the view fills in on attach. Any exception is swallowed.
        runCatching {
            ContextCompat.registerReceiver(
                context.applicationContext,
                receiver,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // runCatching absorbs the IllegalArgumentException thrown when the receiver was never
        // registered.
        runCatching {
            context.applicationContext.unregisterReceiver(receiver)
        }
    }


    /**
     * Uses the same level bands as the app widget, but every branch here sets the shadow
     * explicitly. A missing level extra reads as 0.
     */
    @SuppressLint("SetTextI18n")
    private fun updateBatteryStatus(intent: Intent?) {
        if (intent == null) return
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)

        // 设置不同电量时背景颜色和表情发生变化
        var color = Color.parseColor("#FFFE7068") //默认FE7068，50以上是4EDFFC，22 - 50 是 FEDA47
        if (level > 50) {
            color = Color.parseColor("#FF4EDFFC")
            batteryEmoji.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_battery_emoji_50))
            batteryShaodwIv.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_battery_shadow_blue))
        } else if (level > 21) {
            color = Color.parseColor("#FFFEDA47")
            batteryEmoji.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_battery_emoji_20))
            batteryShaodwIv.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_battery_shadow_yellow))
        } else {
            if (level > 5) {
                batteryEmoji.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_battery_emoji_5))
                batteryShaodwIv.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_battery_shadow_red))
            } else {
                batteryEmoji.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_battery_emoji_0))
                batteryShaodwIv.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_battery_shadow_red))
            }
        }

        // A missing status extra counts as not charging, so only BATTERY_STATUS_CHARGING shows the
        // charging label.
        val isCharging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING) == BatteryManager.BATTERY_STATUS_CHARGING
        if (isCharging) {
            level1Tv.text = resources.getText(R.string.lib_battery_level_charging)
        } else {
            level1Tv.text = resources.getText(R.string.lib_battery_level_status)
        }

        //设置中间的背景和填充的百分比
        val batteryBg = resources.getDrawable(R.drawable.lib_capsule_battery_bg)
        batteryBg.colorFilter = PorterDuffColorFilter(
            color, PorterDuff.Mode.SRC_IN
        )
        var clipDrawable = ClipDrawable(batteryBg, Gravity.LEFT, ClipDrawable.HORIZONTAL)
        // This is the widget's mapping, 1218 plus 75.6 per percent; for example, level 20 gives
        // 1512 + 1218 = 2730 after toInt. The ClipDrawable goes straight onto the ImageView
        // without building a bitmap.
        val currLevel = level * 100 * 0.756f + 10000 * 0.1218f
        clipDrawable.level = currLevel.toInt()

        //设置里面的背景
        batteryPercentIv.setImageDrawable(clipDrawable)

        level2Tv.text = level.toString()

    }

    /**
     * Recolours the same three texts as the widget's updateTextSize.
     */
    override fun updateTextColor(color: Int) {
        level1Tv.setTextColor(color)
        level2Tv.setTextColor(color)
        level3Tv.setTextColor(color)
    }

    override fun updateBackground(bitmap: Bitmap?) {
        super.updateBackground(bitmap)
    }

}
