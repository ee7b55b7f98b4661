/*
 * Provides a live in-app View version of the battery ring widget, plus the shared routine that
 * draws the ring bitmap. The view inflates the widget's layout into BaseWidgetView's container,
 * keeps that container square and centred, and listens for ACTION_BATTERY_CHANGED only while
 * attached to a window. Each battery intent redraws the arc, label and charging icon through
 * updateBatteryStatus. Theme and background changes set gradient colours and icon tints, then call
 * setupBackground. widgetTheme is the shared state: 0 means light and anything else dark, and it
 * is read by the ring drawing, the tint choice and the fallback background.
 */
package com.dalnorio.lib.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dalnorio.lib.base.BaseWidgetView
import com.dalnorio.lib.battery.widget.R

import kotlin.math.min

class SimpleCircleBatteryWidgetView(context: Context) :
    BaseWidgetView(context) {
    /**
     * updateWidgetTheme sets this together with the matching tints; 0 is light and any other value
     * is dark.
     */
    var widgetTheme = 0
    val batteryLevelTv: TextView
    val batteryCharging:ImageView
    val batteryPhone:ImageView
    val batteryCircle:ImageView
    /**
     * Allows inflation from XML, but the attribute set is discarded.
     */
    constructor(context: Context,attributeSet: AttributeSet?):this(context)
    init {
        // The layout is attached into the base class's widgetContainer, so the findViewById
        // lookups below find its views.
        LayoutInflater
            .from(getContext())
            .inflate(R.layout.lib_simple_circle_battery_layout, widgetContainer, true)
        gradientStartColor = Color.parseColor("#E5FFFFFF")
        gradientEndColor = Color.parseColor("#E5FFFFFF")
        batteryLevelTv=findViewById(R.id.lib_simple_circle_battery_level)
        batteryCharging=findViewById(R.id.lib_simple_circle_battery_charging)
        batteryPhone=findViewById(R.id.lib_simple_circle_battery_phone)
        batteryCircle=findViewById(R.id.lib_simple_circle_battery_iv)
        // Clears the layout root's padding and hides the widget-background image view; that view
        // is shown again only when updateBackground receives a non-null image.
        findViewById<View>(R.id.lib_simple_circle_battery_root).setPadding(0,0,0,0)
        findViewById<View>(R.id.lib_widget_background).also {
            it.background=null
            it.visibility= View.INVISIBLE
        }
        setWidgetTitleVisible(false)
        Log.i("ceshi", "testTheme==: $testTheme")
        // The shared counter is incremented before use, so the first view created gets theme 1
        // (dark), the next gets 0 (light), and so on in alternation.
        updateWidgetTheme((++testTheme)%2)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // After the base measure, the container is measured again as a square whose side is its
        // smaller dimension, so the ring stays round; for example, 300×200 becomes 200×200.
        val size = min(widgetContainer.measuredWidth,widgetContainer.measuredHeight)
        widgetContainer.measure(
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Centres the square container in the space left after padding; coerceAtLeast(0) pins it
        // to the padding edge when it is larger than that space. For example, width 400,
        // horizontal padding 20 and container 200 give l = 90.
        val l = (((measuredWidth - paddingHorizontal - widgetContainer.measuredWidth) / 2).coerceAtLeast(0))
        val t = (((measuredHeight - paddingVertical - widgetContainer.measuredHeight) / 2).coerceAtLeast(0))
        widgetContainer.layout(
            l + paddingLeft,
            t + paddingTop,
            l + paddingLeft + widgetContainer.measuredWidth,
            t + paddingTop + widgetContainer.measuredHeight
        )
    }

    override fun getTitle(): String {
        return context.resources.getString(R.string.lib_simple_circle_battery)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // runCatching discards any failure to register, leaving the view without live updates.
        runCatching {
            ContextCompat.registerReceiver(
                context, receiver, IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED
                ), ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering a receiver that was never registered throws IllegalArgumentException;
        // runCatching absorbs it, for example after a failed registration at attach time.
        runCatching {
            context.unregisterReceiver(receiver)
        }
    }
    /**
     * Because the battery broadcast is sticky, registering this receiver delivers the last intent
     * at once, so the view is filled in as soon as it is attached.
     */
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            updateBatteryStatus(intent)
        }
    }

    private fun updateBatteryStatus(intent: Intent?) {
        // A null intent, as the sticky lookup can return, leaves the views unchanged.
        intent?:return
        val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        // Here a missing status defaults to not charging, so the icon stays hidden; only CHARGING
        // shows it.
        val status: Int = intent.getIntExtra(
            BatteryManager.EXTRA_STATUS,
            BatteryManager.BATTERY_STATUS_NOT_CHARGING
        )
        val context = getContext()
        val simpleCircleBitmap = getBatteryCircleBitmap(context,level,widgetTheme)
        batteryCircle.setImageDrawable( BitmapDrawable(simpleCircleBitmap))
        batteryLevelTv.text = level.toString() + "%"
        when (status) {
            BatteryManager.BATTERY_STATUS_CHARGING -> {
                // 手机正在充电
                batteryCharging.visibility= View.VISIBLE
            }
            else->{
                // GONE, unlike the INVISIBLE used by the home-screen widget, also frees the icon's
                // layout space.
                batteryCharging.visibility= View.GONE
            }
        }
    }

    /**
     * Clears any custom background, hides the background image, applies the theme's tints and
     * gradient, and rebuilds the background. It then redraws with the current sticky battery
     * intent, so the ring's track colour follows the new theme at once instead of waiting for the
     * next broadcast.
     */
    fun updateWidgetTheme(theme:Int){
        widgetTheme=theme
        containerBackground = null
        findViewById<View>(R.id.lib_widget_background).also {
            it.visibility= View.INVISIBLE
        }
        if (theme == 0) {
            //浅色模式
            batteryCharging.setColorFilter(Color.BLACK)
            batteryPhone.setColorFilter(Color.BLACK)

            gradientStartColor = Color.parseColor("#F2FFFFFF")
            gradientEndColor = Color.parseColor("#F2FFFFFF")
            batteryLevelTv.setTextColor(Color.BLACK)
        } else {
            //深色模式
            batteryCharging.setColorFilter(Color.WHITE)
            batteryPhone.setColorFilter(Color.WHITE)

            gradientStartColor = Color.parseColor("#F2000000")
            gradientEndColor = Color.parseColor("#F2000000")
            batteryLevelTv.setTextColor(Color.WHITE)
        }
        setupBackground()
        updateBatteryStatus(
            ContextCompat.registerReceiver(context.applicationContext, null, IntentFilter(
                Intent.ACTION_BATTERY_CHANGED), ContextCompat.RECEIVER_EXPORTED)
        )
    }

    /**
     * A non-null image makes the gradient fully transparent and shows the lib_widget_background
     * view, so the image is what appears; null restores the theme's translucent gradient and hides
     * that view.
     */
    override fun updateBackground(bitmap: Bitmap?) {
        super.updateBackground(bitmap)
        if (bitmap != null) {
            gradientStartColor = Color.parseColor("#00FFFFFF")
            gradientEndColor = Color.parseColor("#00FFFFFF")
            setupBackground()
            findViewById<View>(R.id.lib_widget_background).also {
                it.visibility= View.VISIBLE
            }
        } else {
            if (widgetTheme == 0) {
                //浅色模式
                batteryCharging.setColorFilter(Color.BLACK)
                batteryPhone.setColorFilter(Color.BLACK)

                gradientStartColor = Color.parseColor("#F2FFFFFF")
                gradientEndColor = Color.parseColor("#F2FFFFFF")
                batteryLevelTv.setTextColor(Color.BLACK)
            } else {
                //深色模式
                batteryCharging.setColorFilter(Color.WHITE)
                batteryPhone.setColorFilter(Color.WHITE)

                gradientStartColor = Color.parseColor("#F2000000")
                gradientEndColor = Color.parseColor("#F2000000")
            }
            findViewById<View>(R.id.lib_widget_background).also {
                it.visibility= View.INVISIBLE
            }
            setupBackground()
        }
    }

    /**
     * Same switch as the Bitmap overload, applied to a Drawable background.
     */
    override fun updateBackground(drawable: Drawable?) {
        super.updateBackground(drawable)
        if (drawable != null) {
            gradientStartColor = Color.parseColor("#00FFFFFF")
            gradientEndColor = Color.parseColor("#00FFFFFF")
            setupBackground()
            findViewById<View>(R.id.lib_widget_background).also {
                it.visibility= View.VISIBLE
            }
        } else {
            if (widgetTheme == 0) {
                //浅色模式
                batteryCharging.setColorFilter(Color.BLACK)
                batteryPhone.setColorFilter(Color.BLACK)

                gradientStartColor = Color.parseColor("#F2FFFFFF")
                gradientEndColor = Color.parseColor("#F2FFFFFF")
                batteryLevelTv.setTextColor(Color.BLACK)
            } else {
                //深色模式
                batteryCharging.setColorFilter(Color.WHITE)
                batteryPhone.setColorFilter(Color.WHITE)

                gradientStartColor = Color.parseColor("#F2000000")
                gradientEndColor = Color.parseColor("#F2000000")
            }
            findViewById<View>(R.id.lib_widget_background).also {
                it.visibility= View.INVISIBLE
            }
            setupBackground()
        }
    }

    override fun updateTextColor(color: Int) {
        super.updateTextColor(color)
        updateBatteryTextColor(color)
    }

    /**
     * Sets only the percentage label; the icon tints stay tied to the theme.
     */
    fun updateBatteryTextColor(color: Int) {
        batteryLevelTv?.setTextColor(color)
    }

    companion object{
        var testTheme = 0
        /**
         * Draws a square bitmap dp_60 wide in pixels: a faint full circle as the track, then a
         * green arc that starts at 12 o'clock and runs clockwise in proportion to level.
         */
        fun getBatteryCircleBitmap(context:Context,level:Int,widgetTheme:Int):Bitmap{
            val size = context.resources.getDimension(R.dimen.dp_60)
            val centerX = size / 2
            val centerY = size / 2
            // The 10px stroke is centred on the path, so insetting the radius by 5px keeps it
            // inside the bitmap; the arc's RectF uses the same 5px inset so the arc lies on the
            // circle.
            val radius = size / 2 - 5 // Adjust for stroke width
            val batteryBitmap: Bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(batteryBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG )
            paint.setStrokeWidth(10f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            // The low-alpha black track suits the light background, and low-alpha white suits the
            // dark one.
            if(widgetTheme==0){
                paint.setColor(Color.parseColor("#10000000"));
            }else{
                paint.setColor(Color.parseColor("#10FFFFFF"));
            }
            // Draw the background circle
            canvas.drawCircle(centerX, centerY, radius, paint)
            // Draw the progress arc
            paint.setColor(Color.parseColor("#62C261"))
            // For example, level 75 gives 75 / 100 × 360 = 270°; starting at -90° (the top), the
            // arc ends at the 9 o'clock position.
            val progressAngle = level.toFloat() / 100 * 360
            canvas.drawArc(
                RectF(5f, 5f, size - 5, size - 5),
                -90f,
                progressAngle,
                false,
                paint
            )
            return batteryBitmap
        }
    }
}
