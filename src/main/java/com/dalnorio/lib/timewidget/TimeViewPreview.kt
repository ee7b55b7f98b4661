/*
 * Shows a TimeWidgetView inside a FrameLayout as a BaseWidgetPreview, restoring the saved
 * background and font color from the widget's preferences at creation. Later edits go through
 * setBgItem, which turns a background name into a bitmap, and setFontColor; setTheme does nothing.
 */
package com.dalnorio.lib.timewidget

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import com.dalnorio.lib.base.edit.BaseWidgetPreview
import com.dalnorio.lib.base.utils.FontColorsUtils

class TimeViewPreview(val mContext: Context, val widgetId: Int, val widgetName: String, val widgetSize: String): FrameLayout(mContext), BaseWidgetPreview {
    val timeWidgetView: TimeWidgetView
    var borderStr: String

init {
    borderStr = ""
    timeWidgetView = TimeWidgetView(mContext,widgetName,widgetSize)
    // An id of -1 means no saved widget, so no preferences are read.
    if (widgetId != -1) {
        val sharedPreferences = getContext().getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE)
        val imageItems = sharedPreferences!!.getString("background", "")
        // Empty, missing and bg_def values are skipped, leaving the view's own background.
        if (imageItems != "" && imageItems != null && imageItems != "bg_def") {
            setBgItem(imageItems)
        }
        val fontColor = sharedPreferences.getInt("font_color", -1)
        // -1 is the default when no color was saved; the value is checked through FontColorsUtils
        // before use.
        if (FontColorsUtils.run { fontColor.fontColor } != -1) {
            setFontColor(fontColor)
        }
    }
    addView(timeWidgetView)
}
    override fun setBgItem(itemStr: String) {
        // Only bg_1 to bg_35 and bg_def are handled; any other name changes nothing.
        when (itemStr) {
            "bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6", "bg_7", "bg_8", "bg_9", "bg_10",
            "bg_11", "bg_12", "bg_13", "bg_14", "bg_15", "bg_16", "bg_17", "bg_18", "bg_19",
            "bg_20","bg_21", "bg_22", "bg_23", "bg_24", "bg_25", "bg_26", "bg_27", "bg_28",
            "bg_29","bg_30","bg_31", "bg_32", "bg_33", "bg_34", "bg_35"-> {
                // Looks the drawable up by the same name in this package, so bg_12 loads resource
                // bg_12.
                var drawableImage: Drawable = resources.getDrawable(resources.getIdentifier(itemStr, "drawable", context.packageName), null)
                timeWidgetView.setBgItem(drawableImage.toBitmap())
            }
            "bg_def" -> {
                // The default background is shown as bg_2
                val resId: Int = getContext().getResources()
                    .getIdentifier("bg_2", "drawable", getContext().getPackageName())
                val drawableImage: Drawable = resources.getDrawable(resId, null)
                timeWidgetView.setBgItem(drawableImage.toBitmap())
            }
        }
    }
    override fun setFontColor(colorIndex: Int) {
        // Negative indices, such as the -1 default, are ignored.
        if (colorIndex > -1) {
            timeWidgetView.setFontColor(colorIndex)
        }
    }
    override fun setTheme(theme: Int, any: Any?) {
    }
}
