/*
 * Hosts an OSDigitalClockView and applies the edit screen's background and font color choices to
 * it, while theme calls leave it unchanged. Backgrounds map as follows: "bg_def" uses the bundled
 * os_digital_clock_bg drawable, photo and transparent pass null, and "bg_1" through "bg_35" are
 * looked up as drawables by name.
 */
package com.collection.dalnorio.edit.preview

import android.content.Context
import android.widget.FrameLayout

import androidx.core.graphics.drawable.toBitmap

import com.collection.dalnorio.R
import com.collection.dalnorio.customview.FontColorSectionView
import com.collection.dalnorio.views.OSDigitalClockView
import com.dalnorio.lib.base.edit.BaseWidgetPreview

class OSDigitalClockViewPreview(context: Context) : FrameLayout(context), BaseWidgetPreview {
    val digitalClock = OSDigitalClockView(context)

    init {
        addView(digitalClock)
    }


    override fun setTheme(theme: Int, info: Any?) {

    }

    override fun setBgItem(itemStr: String) {
        // Strings outside these cases, including "bg_none", leave the current background in place.
        when (itemStr) {
            "bg_def" -> {
                digitalClock.setBgItem(resources.getDrawable(R.drawable.os_digital_clock_bg).toBitmap())
            }
            "bg_photo" -> {
                digitalClock.setBgItem(null)
            }
            "bg_transparent" -> {
                digitalClock.setBgItem(null)
            }
            "bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6", "bg_7", "bg_8", "bg_9", "bg_10",
            "bg_11", "bg_12", "bg_13", "bg_14", "bg_15", "bg_16", "bg_17", "bg_18", "bg_19", "bg_20",
            "bg_21", "bg_22", "bg_23", "bg_24", "bg_25", "bg_26", "bg_27", "bg_28", "bg_29", "bg_30",
            "bg_31", "bg_32", "bg_33", "bg_34", "bg_35" -> {
                val id = context.resources.getIdentifier(itemStr, "drawable", context.packageName)
                digitalClock.setBgItem(context.resources.getDrawable(id, null).toBitmap())
            }
        }
    }


    override fun setFontColor(itemColorPos: Int) {
        // A position of -1 skips the update; any other value indexes
        // FontColorSectionView.fontColorList.
        if (itemColorPos != -1) {
            val colorInt = FontColorSectionView.fontColorList[itemColorPos]
            digitalClock.setFontColor(colorInt)
        }
    }

}
