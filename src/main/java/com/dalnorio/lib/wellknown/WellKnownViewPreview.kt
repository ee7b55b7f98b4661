/*
 * Builds the editor preview for a WellKnownView and restores its saved look. When a widget id is
 * given, init reads the widget_data_<id> preferences and applies background, font colour and
 * border before adding the view; otherwise it sets only the default bg_3 background. Each setter
 * looks up a drawable resource by name, turns it into a bitmap and passes it to the inner view, so
 * later calls replace what init applied.
 */
package com.dalnorio.lib.wellknown

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.dalnorio.lib.base.edit.BaseWidgetPreview
import com.dalnorio.lib.base.utils.FontColorsUtils

class WellKnownViewPreview(
    context: Context,
    val wellKnownViewId: Int,
    widgetId: Int
) : FrameLayout(context), BaseWidgetPreview {


    val wellKnownView = WellKnownView(context, wellKnownViewId)

    var borderStr = ""

    init {
        // An id of -1 means there are no stored settings, so only the default background is
        // applied.
        if (widgetId != -1) {
            val pref = context.getSharedPreferences("widget_data_$widgetId", Context.MODE_PRIVATE)
            var bgStr = pref.getString("background", "")
            // A missing or empty value, or bg_def, falls back to bg_3.
            if (bgStr == "" || bgStr == null || bgStr == "bg_def") {
                setBgItem("bg_3")
            } else {
                setBgItem(bgStr)
            }
            val fontColor = pref.getInt("font_color", -1)
            // The stored index is applied only when FontColorsUtils maps it to something other
            // than -1.
            if (FontColorsUtils.run { fontColor.fontColor } != -1) {
                setFontColor(fontColor)
            }

            // toString turns a missing value into the text null, which the next check filters out
            // along with the empty string.
            borderStr = pref.getString("border", "").toString()
            Log.d("border", borderStr)
            if (borderStr != "" && borderStr != "null") {
                setBorder(borderStr)
            }
        } else {
            setBgItem("bg_3")
        }

        addView(wellKnownView)
    }

    override fun setTheme(theme: Int, any: Any?) {
        wellKnownView.setTheme()
    }

    override fun setBgItem(itemStr: String) {
        // bg_transparent clears the background by passing null instead of a bitmap.
        if (itemStr == "bg_transparent") {
            wellKnownView.setBgItem(null)
            return
        }

        // Only the backgrounds bg_1 .. bg_35 are supported; anything else is ignored
        if (itemStr in (1..35).map { "bg_$it" }) {
            val drawableId =
                context.resources.getIdentifier(itemStr, "drawable", context.packageName)
            val drawable = context.resources.getDrawable(drawableId, null)
            val bitmap = drawable.toBitmap()
            wellKnownView.setBgItem(bitmap)
        }
    }

    override fun setBorder(itemStr: String) {
        if (itemStr != "border_none") {
            // Views with id 4 or higher use the medium border art, and lower ids use the large
            // art; for example, border_x with id 5 resolves to border_xmedium.
            if (wellKnownViewId >= 4) {
                var drawableId = 0

                drawableId =
                    context.resources.getIdentifier(
                        "${itemStr}medium",
                        "drawable",
                        context.packageName
                    )

                // getIdentifier returns 0 when no such drawable exists, so an unknown border name
                // leaves the current border unchanged.
                if(drawableId > 0 ) {
                    val drawable =
                        ResourcesCompat.getDrawable(context.resources, drawableId, null)!!
                    val bitmap = drawable.toBitmap()
                    wellKnownView.setBorder(bitmap)
                }

            } else {

                var drawableId =
                    context.resources.getIdentifier(
                        "${itemStr}large",
                        "drawable",
                        context.packageName
                    )

                if(drawableId > 0) {
                    val drawable =
                        ResourcesCompat.getDrawable(context.resources, drawableId, null)!!
                    val bitmap = drawable.toBitmap()
                    wellKnownView.setBorder(bitmap)
                }

            }
        } else {
            // border_none still sends a 50 by 50 fully transparent bitmap, so any earlier border
            // is replaced.
            val bitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.TRANSPARENT)
            wellKnownView.setBorder(bitmap)
        }
    }

    override fun setFontColor(colorIndex: Int) {
        // Negative indexes, such as the -1 preference default, are ignored.
        if (colorIndex > -1) {
            val color1 = FontColorsUtils.run { colorIndex.fontColor }
            wellKnownView.setFontColor(color1)
        }
    }
}
