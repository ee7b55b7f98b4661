/*
 * Wraps one CountDownWidgetView, built from the given id, as the only child of a FrameLayout and
 * forwards each preview edit from BaseWidgetPreview to it. Title, photo, date and theme pass
 * straight through. Background and border names are turned into bitmaps by looking up a drawable
 * by name at runtime, and font colors come from an index. The id changes the behaviour: id 1 also
 * accepts "bg_gif", and id 5 uses the "medium" border drawables where every other id uses "small".
 */
package com.dalnorio.lib.countdown

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.dalnorio.lib.base.edit.BaseWidgetPreview
import com.dalnorio.lib.base.utils.FontColorsUtils

@SuppressLint("ViewConstructor")
class CountDownViewPreview(context: Context, val countDownId: Int) :
    FrameLayout(context),
    BaseWidgetPreview {

    val countDown = CountDownWidgetView(context, countDownId)

    init {
        addView(countDown)
    }

    override fun setTitle(title: String) {
        countDown.setTitle(title)
    }

    override fun setPhotoPath(photoPath: String) {
        countDown.setPhotoPath(photoPath)
    }

    /**
     * The second argument is dropped; only the theme number reaches the widget.
     */
    override fun setTheme(theme: Int, any: Any?) {
        countDown.setTheme(theme)
    }

    override fun setBgItem(itemStr: String) {
        // Only id 1 reacts to "bg_gif", using the built-in bg_init image; the name then falls into
        // the empty else branch below, so nothing overrides it.
        if (countDownId == 1 && itemStr == "bg_gif") {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.bg_init)
            countDown.setBgItem(bitmap)
        }
        when (itemStr) {
            "bg_1",
            "bg_2",
            "bg_3",
            "bg_4",
            "bg_5",
            "bg_6",
            "bg_7",
            "bg_8",
            "bg_9",
            "bg_10",
            "bg_11",
            "bg_12",
            "bg_13",
            "bg_14",
            "bg_15",
            "bg_16",
            "bg_17",
            "bg_18",
            "bg_19",
            "bg_20",
            "bg_21",
            "bg_22",
            "bg_23",
            "bg_24",
            "bg_25",
            "bg_26",
            "bg_27",
            "bg_28",
            "bg_29",
            "bg_30",
            "bg_31",
            "bg_32",
            "bg_33",
            "bg_34",
            "bg_35" -> {
                // The item name is used directly as the drawable name, so "bg_7" resolves to the
                // drawable called bg_7.
                val resourceId = context.resources.getIdentifier(itemStr, "drawable", context.packageName)
                countDown.setBgItem(ResourcesCompat.getDrawable(context.resources, resourceId, null)!!.toBitmap())
            }
            "bg_transparent" -> {
                // A null bitmap clears the background; any name not listed here leaves the current
                // background as it is.
                countDown.setBgItem(null)
            }
            else -> {}
        }
    }

    override fun setBorder(itemStr: String) {
        // "border_none" clears the border that is set.
        if (itemStr == "border_none") {
            countDown.setBorder(null)
        } else {
            if (countDownId == 5) {
                // The suffix is appended with no separator, so "border_3" looks up
                // "border_3medium"; getIdentifier gives 0 when no such drawable exists, and the
                // check below then leaves the border unchanged.
                val borderId = context.resources.getIdentifier(itemStr + "medium", "drawable", context.packageName)
                if (borderId > 0) {
                    val border = ResourcesCompat.getDrawable(context.resources, borderId, null)
                    countDown.setBorder(border!!.toBitmap())
                }
            } else {
                val borderId = context.resources.getIdentifier(itemStr + "small", "drawable", context.packageName)
                if (borderId > 0) {
                    val border = ResourcesCompat.getDrawable(context.resources, borderId, null)
                    countDown.setBorder(border!!.toBitmap())
                }
            }
        }
    }

    override fun setDate(date: String) {
        countDown.setDate(date)
    }

    override fun setFontColor(colorIndex: Int) {
        // A negative index means no color was chosen and leaves the current font color; run puts
        // FontColorsUtils in scope so its fontColor extension maps the index to a color.
        if (colorIndex > -1) {
            countDown.setFontColor(FontColorsUtils.run { colorIndex.fontColor })
        }
    }
}
