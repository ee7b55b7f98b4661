/*
 * Wraps a `CalendarWidgetView` as an editor preview and passes theme, background, border and font
 * colour choices to it as bitmaps or colour ints. The calendar id is given to the widget at
 * construction and also changes two things here: calendar 1 starts with a default background, and
 * calendar 6 uses medium border images instead of small ones. Background and border keys are
 * drawable resource names resolved at runtime, and unknown background keys do nothing.
 */
package com.collection.dalnorio.edit.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout

import androidx.core.graphics.drawable.toBitmap

import com.collection.dalnorio.R
import com.collection.dalnorio.customview.FontColorSectionView
import com.collection.dalnorio.views.CalendarWidgetView
import com.dalnorio.lib.base.edit.BaseWidgetPreview

class CalendarViewPreview(context: Context, private val calendarId: Int): FrameLayout(context),
    BaseWidgetPreview {
    /**
     * Created with the same id that later chooses the border size, so layout and border asset stay
     * matched.
     */
    val calendar: CalendarWidgetView = CalendarWidgetView(context, calendarId)

    init {
        addView(calendar)
        // Calendar 1 gets the "bg_2" image at once, so its preview never starts without a
        // background.
        if (calendarId == 1){
            val id: Int = context.resources
                .getIdentifier(
                    "bg_2",
                    "drawable",
                    context.packageName
                )
            val icon: Drawable = context.resources.getDrawable(id, null)
            calendar.setBgItem(icon.toBitmap())
        }
    }

    override fun setTheme(theme: Int, any: Any?) {
        Log.i("CalendarViewPreview", "setTheme: theme===$theme")
        calendar.setTheme(theme)
    }

    override fun setBgItem(itemStr: String) {
        Log.i("ceshi", "setBgItem: itemStr== $itemStr")
        when (itemStr) {
            "bg_photo" -> {
                // The "bg_photo" key always shows the fixed `os_digital_clock_bg` drawable, not a
                // picture chosen by the user.
                val bs: Drawable = resources.getDrawable(R.drawable.os_digital_clock_bg)
                var icon: Bitmap = bs.toBitmap()
                calendar.setBgItem(icon)
            }
            "bg_transparent" -> {
                // Null removes the background image.
                calendar.setBgItem(null)
            }

            "bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6", "bg_7", "bg_8", "bg_9", "bg_10",
            "bg_11", "bg_12", "bg_13", "bg_14", "bg_15", "bg_16", "bg_17", "bg_18", "bg_19",
            "bg_20", "bg_21", "bg_22", "bg_23", "bg_24", "bg_25", "bg_26", "bg_27", "bg_28",
            "bg_29", "bg_30", "bg_31", "bg_32", "bg_33", "bg_34", "bg_35" -> {
                // Same name lookup as the initial background; for example, "bg_12" loads
                // `R.drawable.bg_12` and converts it to a bitmap.
                val id: Int = context.resources
                    .getIdentifier(
                        itemStr,
                        "drawable",
                        context.packageName
                    )
                val icon: Drawable = context.resources.getDrawable(id, null)
                calendar.setBgItem(icon.toBitmap())
            }
        }
    }

    override fun setBorder(itemStr: String) {
        Log.i("Ceshi", "setBorder: itemStr=$itemStr")
        if (TextUtils.equals(itemStr, "border_none")) {
            calendar.setBorder(null)
        } else {
            // Calendar 6 takes the "medium" border set; every other id appends "small", so
            // "border_2" becomes "border_2small".
            if (calendarId != 6) {
                val id: Int = context.resources
                    .getIdentifier(
                        itemStr + "small",
                        "drawable",
                        context.packageName
                    )
                val icon: Drawable = context.resources.getDrawable(id, null)
                calendar.setBorder(icon.toBitmap())
            } else {
                val id: Int = context.resources
                    .getIdentifier(
                        itemStr + "medium",
                        "drawable",
                        context.packageName
                    )
                val icon: Drawable = context.resources.getDrawable(id, null)
                calendar.setBorder(icon.toBitmap())
            }
        }
    }

    override fun setFontColor(colorIndex: Int) {
        // Any index of 0 or above is read from the shared colour list. The override does not call
        // the interface's default `setFontColor`.
        if (colorIndex > -1) {
            val mCurrentColor: Int =
                FontColorSectionView.fontColorList[colorIndex]
            calendar.setFontColor(mCurrentColor)
        }

    }
}
