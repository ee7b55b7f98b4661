/*
 * Shows the battery level as one of five heart images plus a charging marker, inside a square area
 * centred in the widget. The init block reads the current battery state once from the sticky
 * ACTION_BATTERY_CHANGED broadcast, and while the view is attached a receiver keeps it current.
 * Both paths end in updateBatteryStatus. onMeasure forces the inflated content square and onLayout
 * centres it within the padding.
 */
package com.dalnorio.lib.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dalnorio.lib.base.BaseWidgetView
import com.dalnorio.lib.battery.widget.R

class HeartBatteryWidgetView(context: Context) : BaseWidgetView(context) {
    var heartBatteryPercent: ImageView
    var chargingView: View

    init {
        LayoutInflater.from(context).inflate(R.layout.lib_heart_battery_layout, widgetContainer, true)
        heartBatteryPercent = findViewById(R.id.heart_battery_percent)
        chargingView = findViewById(R.id.heart_battery_charging)
        findViewById<View>(R.id.lib_heart_battery_root)?.apply {
            setPadding(0, 0, 0, 0)
        }
        setWidgetTitleVisible(false)
        gradientStartColor = 0xFFFED9E2.toInt()
        gradientEndColor = 0xFFFED9E2.toInt()

        // init widget
        ContextCompat.registerReceiver(
            context.applicationContext,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        ).apply {
            // Registering a null receiver only returns the last sticky battery intent, or null if
            // there is none, so this paints the initial state without listening for changes;
            // updateBatteryStatus ignores a null intent.
            updateBatteryStatus(this)
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context)

    override fun getTitle(): String = context.resources.getString(R.string.lib_heart_battery)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-measures the container as a square whose side is its smaller measured dimension, e.g.
        // 300 by 200 becomes 200 by 200.
        val minWidth = widgetContainer.measuredWidth.coerceAtMost(widgetContainer.measuredHeight)
        val minWidthMeasureSpec = MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY)
        widgetContainer.measure(minWidthMeasureSpec, minWidthMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Centres the square in the space inside the padding. A negative leftover is clamped to 0,
        // which pins the content to the top-left padding corner. Example: width 400, horizontal
        // padding 20 and container 200 give (400 - 20 - 200) / 2 = 90 from paddingLeft.
        val restWidth = (measuredWidth - paddingHorizontal - widgetContainer.measuredWidth).let { if (it < 0) 0 else it } / 2
        val restHeight = (measuredHeight - paddingVertical - widgetContainer.measuredHeight).let { if (it < 0) 0 else it } / 2
        widgetContainer.layout(
            restWidth + paddingLeft,
            restHeight + paddingTop,
            restWidth + paddingLeft + widgetContainer.measuredWidth,
            restHeight + paddingTop + widgetContainer.measuredHeight
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While registered, the system also delivers the current sticky battery intent, so each
        // attach refreshes the heart; runCatching swallows any registration failure.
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
        // unregisterReceiver throws if the receiver is not registered, for instance after a failed
        // registration, and runCatching absorbs that.
        runCatching {
            context.unregisterReceiver(receiver)
        }
    }


    /**
     * Declared after the init block, so it is not yet initialised while init runs; init must keep
     * using the null-receiver sticky read rather than this field.
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateBatteryStatus(intent)
        }
    }

    private fun updateBatteryStatus(intent: Intent?) {
        if (intent == null) return
        // The level is used as a percentage out of 100, and a missing extra counts as 0. Bands:
        // above 75 is full, then 51-75, 26-50 and 11-25, and 10 or below is empty; e.g. 60 picks
        // heart_battery_bg_75.
        val batteryLevel: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        if (batteryLevel > 75) {
            this.heartBatteryPercent.setImageDrawable(resources.getDrawable(R.drawable.heart_battery_bg_100))
        } else if (batteryLevel > 50) {
            this.heartBatteryPercent.setImageDrawable(resources.getDrawable(R.drawable.heart_battery_bg_75))
        } else if (batteryLevel > 25) {
            this.heartBatteryPercent.setImageDrawable(resources.getDrawable(R.drawable.heart_battery_bg_50))
        } else if (batteryLevel > 10) {
            this.heartBatteryPercent.setImageDrawable(resources.getDrawable(R.drawable.heart_battery_bg_25))
        } else {
            this.heartBatteryPercent.setImageDrawable(resources.getDrawable(R.drawable.heart_battery_bg_0))
        }
        // A missing status defaults to discharging. Only BATTERY_STATUS_CHARGING shows the marker,
        // so a full battery on the charger hides it.
        val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            chargingView.visibility = View.VISIBLE
        } else {
            chargingView.visibility = View.GONE
        }
    }
}
