/*
 * Hosts an XPanelWidgetView in a FrameLayout as an editable preview and relays theme, border,
 * photo path, background and weather refresh calls to it. The child is built from xPanelViewId,
 * then attached and given a first data refresh in init. Border and background keys are turned into
 * bitmaps by drawable-name lookup before they reach the child. xPanelViewId also decides which
 * border size variant is loaded.
 */
package com.collection.dalnorio.edit.preview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import com.collection.dalnorio.R
import com.collection.dalnorio.views.XPanelWidgetView
import com.dalnorio.lib.base.edit.BaseWidgetPreview

@SuppressLint("ViewConstructor")
class XPanelViewPreview(context: Context, val xPanelViewId: Int) : FrameLayout(context),
    BaseWidgetPreview {

    /**
     * Built with the same id that setBorder later uses to choose the border variant.
     */
    val xPanelWidgetView: XPanelWidgetView = XPanelWidgetView(context, xPanelViewId)

    init {

        addView(xPanelWidgetView)
        // An initial refresh fills the preview before any updateWeather call.
        xPanelWidgetView.updateWeatherData()
    }

    override fun setTheme(theme: Int, any: Any?) {
        xPanelWidgetView.setTheme(theme)
    }

    override fun setBorder(itemStr: String) {
        Log.i("Ceshi", "setBorder: itemStr=")
        if (itemStr != "border_none") {
            // The name is the key with "small" added directly, so a key k looks up the drawable
            // named k + "small".
            val resourceIdSmall =
                context.resources.getIdentifier(itemStr + "small", "drawable", context.packageName)
            val resourceIdMedium : Int
            // Medium-sized panels use the "medium" border drawable
            resourceIdMedium = if (xPanelViewId == 2 || xPanelViewId == 4|| xPanelViewId == 6) {
                context.resources.getIdentifier(itemStr + "medium", "drawable", context.packageName)
            } else {
                resourceIdSmall
            }

            xPanelWidgetView.setBorder(context.resources.getDrawable(resourceIdMedium, null).toBitmap())
        } else {
            // The new ARGB_8888 bitmap takes only the width and height of the icon_none drawable
            // and copies none of its pixels.
            val bitmap =
                context.resources.getDrawable(R.drawable.icon_none, null).toBitmap()
                    .run {
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    }
            val canvas = Canvas(bitmap)
            // Fills every pixel with transparent, so the border layer keeps its size but shows
            // nothing.
            canvas.drawColor(Color.TRANSPARENT)
            xPanelWidgetView.setBorder(bitmap)
        }
    }

    override fun setPhotoPath(photoPath: String) {

        xPanelWidgetView.setPhotoPath(photoPath)

    }

    override fun setBgItem(itemStr: String) {

        // A "bg_def" key causes no call at all, so the child keeps whatever background it had.
        if (itemStr != "bg_def") {
            Log.d("xtest2", "setBgItem: $itemStr")
            when (itemStr) {
                "bg_def" -> {
                    xPanelWidgetView.setBgItem(null)
                }

                "bg_none" -> {
                    // "bg_none" does not clear the background but shows the bg_2 drawable.
                    val resourceId =
                        context.resources.getIdentifier("bg_2", "drawable", context.packageName)
                    xPanelWidgetView.setBgItem(
                        context.resources.getDrawable(resourceId, null).toBitmap()
                    )
                }

                "bg_photo" -> {

                    // "bg_photo" and "bg_transparent" both pass null, the same as clearing the
                    // background bitmap.
                    xPanelWidgetView.setBgItem(null)

                }

                "bg_transparent" -> {
                    xPanelWidgetView.setBgItem(null)
                }

                "bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6", "bg_7", "bg_8", "bg_9", "bg_10",
                "bg_11", "bg_12", "bg_13", "bg_14", "bg_15", "bg_16", "bg_17", "bg_18", "bg_19",
                "bg_20", "bg_21", "bg_22", "bg_23", "bg_24", "bg_25", "bg_26", "bg_27", "bg_28", "bg_29" -> {
                    // Keys bg_1 through bg_29 are looked up by name, and unlisted keys reach the
                    // empty else branch and change nothing.
                    val resourceId =
                        context.resources.getIdentifier(itemStr, "drawable", context.packageName)
                    xPanelWidgetView.setBgItem(
                        context.resources.getDrawable(resourceId, null).toBitmap()
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun updateWeather() {
        // Unlike the weather preview, this refresh call takes no argument.
        xPanelWidgetView.updateWeatherData()
    }
}
