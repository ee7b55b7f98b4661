/*
 * Shows the capsule battery design as an in-app view, using the same layout and level bands as the
 * home-screen widget but updating live. A receiver made in the constructor is registered on the
 * application context while the view is attached and removed when it detaches. Each battery
 * broadcast runs updateBatteryStatus, which swaps the emoji, the charging text, the clipped
 * progress tint and the number. Measuring forces the inflated container into a square of its
 * shorter side, and layout centres it inside the padding.
 */
package com.dalnorio.lib.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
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

class Capsule1BatteryWidgetView : BaseWidgetView {

    constructor(context: Context) : super(context) {
        // Attaches the layout into widgetContainer, so the findViewById calls below find its
        // children.
        LayoutInflater.from(context)
            .inflate(R.layout.lib_capsule_1_battery_layout, widgetContainer, true)

        // get child view
        level1Tv = findViewById(R.id.lib_capsule_battery_level1)
        level2Tv = findViewById(R.id.lib_capsule_battery_level2)
        level3Tv = findViewById(R.id.lib_capsule_battery_level3)

        batteryPercentIv = findViewById(R.id.lib_cell_battery_percent)
        batteryPercentBgIv = findViewById(R.id.lib_cell_battery_percent_background)
        batteryEmoji = findViewById(R.id.lib_battery_emoji)
        batteryBg = findViewById(R.id.lib_widget_background)

        // set style
        findViewById<View>(R.id.lib_capsule_battery_root)?.setPadding(0, 0, 0, 0)

        // hide default title
        setWidgetTitleVisible(false)

        // Built once, so the same instance is both registered and unregistered.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                updateBatteryStatus(intent)
            }
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context)

    override fun getTitle(): String {
        return resources.getString(R.string.lib_capsule_battery)
    }

    val level1Tv: TextView
    val level2Tv: TextView
    val level3Tv: TextView

    val batteryPercentIv: ImageView // 百分比进度图
    val batteryPercentBgIv: ImageView // 百分比进度图，背景色
    val batteryEmoji: ImageView // emoji
    val batteryBg: ImageView // 背景布

    val receiver: BroadcastReceiver

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-measures the container exactly as a square of its smaller side. For 300 by 200 it
        // becomes 200 by 200.
        val size = widgetContainer.measuredWidth.coerceAtMost(widgetContainer.measuredHeight)
        widgetContainer
            .measure(
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val widthSize = measuredWidth - paddingHorizontal
        val heightSize = measuredHeight - paddingVertical
        // Centres the container in the space left after padding. With 300 of width and a 200-wide
        // container, tempLeft is 50. coerceAtLeast(0) pins it to the padding edge when the
        // container is larger than the space.
        val tempLeft = ((widthSize - widgetContainer.measuredWidth) / 2).coerceAtLeast(0)
        val tempTop = ((heightSize - widgetContainer.measuredHeight) / 2).coerceAtLeast(0)
        widgetContainer.layout(
            tempLeft + paddingLeft,
            tempTop + paddingTop,
            tempLeft + paddingLeft + widgetContainer.measuredWidth,
            tempTop + paddingTop + widgetContainer.measuredHeight
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering for the sticky ACTION_BATTERY_CHANGED delivers the current state at once, so
        // the view fills in on attach. runCatching drops any registration error.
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
        // Pairs with the registration in onAttachedToWindow. runCatching absorbs the
        // IllegalArgumentException thrown when the receiver is not registered.
        runCatching {
            context.applicationContext.unregisterReceiver(receiver)
        }
    }

    private fun updateBatteryStatus(batteryStatus: Intent?) {
        // A null intent leaves every view unchanged.
        if (batteryStatus != null) {
            val bgColor: Long
            val level = batteryStatus.getIntExtra("level", 0)
            // Uses the same bands as the home-screen widget: above 50, 22 to 50, 12 to 21, then 11
            // and below. A missing level extra counts as 0.
            if (level > 50) {
                bgColor = 0xff89eaffL
                batteryEmoji.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_1_battery_emoji_50))
            } else if (level > 21) {
                batteryEmoji.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_1_battery_emoji_21_50))
                bgColor = 0xfffdd744
            } else if (level > 11) {
                bgColor = 0xfffdaa69
                batteryEmoji.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_1_battery_emoji_11_20))
            } else {
                bgColor = 0xfffe7576
                batteryEmoji.setImageDrawable(resources.getDrawable(R.drawable.lib_capsule_1_battery_emoji_0_10))
            }

            // level1
            val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING)
            // Only the CHARGING status shows the charging text. Full, discharging, unknown and a
            // missing extra all show the other string.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                // 充电
                level1Tv.text = resources.getText(R.string.lib_battery_level_charging)
            } else {
                // 未充电
                level1Tv.text = resources.getText(R.string.lib_battery_level_status_1)
            }

            val bgDrawable = resources.getDrawable(R.drawable.lib_capsule_1_battery_bg)
            bgDrawable.colorFilter = PorterDuffColorFilter(bgColor.toInt(), PorterDuff.Mode.SRC_IN)
            val progressDrawable = ClipDrawable(bgDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
            // Uses the same clip level as the widget, so 50 percent gives 4998 of 10000. Here the
            // ClipDrawable is set on the ImageView directly instead of being rendered to a bitmap.
            progressDrawable.level = (100 * level * 0.756f + 10000 * 0.1218f).toInt()
            batteryPercentIv.setImageDrawable(progressDrawable)

            // level2
            level2Tv.text = level.toString()
        }
    }

    /**
     * level3Tv only gets a colour here, and updateBatteryStatus never changes its text.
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
