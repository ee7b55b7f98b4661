/*
 * Hosts an OSClockWidgetView built from a clock type string and maps the edit screen's theme,
 * background, font color and border choices onto it. The numeric clock id parsed in the
 * constructor picks variant behavior: clock 15 gets a fixed background for "bg_none", borders
 * apply only above id 2, and ids 7 and 8 use medium border drawables. Background and border names
 * are resolved to drawable resources by name at call time and handed to the view as bitmaps.
 */
package com.collection.dalnorio.edit.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.widget.FrameLayout

import androidx.core.graphics.drawable.toBitmap

import com.collection.dalnorio.R
import com.collection.dalnorio.customview.FontColorSectionView
import com.collection.dalnorio.views.OSClockWidgetView
import com.dalnorio.lib.base.edit.BaseWidgetPreview

class OSClockPreView(context: Context, clockType: String) : FrameLayout(context), BaseWidgetPreview {

    var clockView: OSClockWidgetView = OSClockWidgetView(context, clockType)
    /**
     * Strips "Clock" and parses what remains, so "Clock15" gives 15; a type whose remainder is not
     * an integer throws NumberFormatException during construction.
     */
    private var mClockId: Int = clockType.replace("Clock", "").toInt()

    init {
        addView(clockView)
    }


    override fun setTheme(theme: Int, info: Any?) {
        clockView.setTheme(theme)
    }

    override fun setBgItem(itemStr: String) {
        when (itemStr) {
            "bg_def" -> {
                // the default background leaves the clock unchanged
            }
            "bg_photo" -> {
                clockView.setBgItem(null)
            }
            "bg_transparent" -> {
                clockView.setBgItem(null)
            }
            "bg_none" -> {
                if (mClockId == 15) {
                    val id = context.resources.getIdentifier("bg_2","drawable", context.packageName)
                    clockView.setBgItem(context.resources.getDrawable(id, null).toBitmap())

                } else {
                    clockView.setBgItem(null)
                }
            }
            in listOf("bg_none","bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6", "bg_7", "bg_8", "bg_9", "bg_10", "bg_11", "bg_12", "bg_13", "bg_14", "bg_15", "bg_16", "bg_17", "bg_18", "bg_19", "bg_20", "bg_21", "bg_22", "bg_23", "bg_24", "bg_25", "bg_26", "bg_27", "bg_28", "bg_29") -> {
                val id = context.resources.getIdentifier(itemStr, "drawable", context.packageName)
                clockView.setBgItem(context.resources.getDrawable(id, null).toBitmap())
            }
        }
    }


    override fun setFontColor(itemColorPos: Int) {
        // Negative positions are ignored; any other position indexes
        // FontColorSectionView.fontColorList.
        if (itemColorPos > -1) {
            val colorInt = FontColorSectionView.fontColorList[itemColorPos]
            clockView.setFontColor(colorInt)
        }
    }


    override fun setBorder(borderStr: String) {
        if(mClockId > 2){
            Log.i("Ceshi", "setBorder: itemStr=")
            if (borderStr == "border_none") {
                val icon = context.resources.getDrawable(R.drawable.icon_none, null).toBitmap()
                // Builds a fully transparent bitmap sized like icon_none, so the border layer
                // draws nothing.
                val mutableBitmap = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(mutableBitmap)
                canvas.drawColor(Color.TRANSPARENT)
                clockView.setBorder(mutableBitmap)
            } else {
                // Border names get a size suffix, e.g. "border_3" becomes "border_3small", or
                // "border_3medium" when the clock id is 7 or 8.
                var resid = context.resources.getIdentifier("${borderStr}small","drawable", context.packageName)
                resid = if (mClockId==7||mClockId==8){
                    context.resources.getIdentifier("${borderStr}medium","drawable", context.packageName)
                }else{
                    resid
                }
                clockView.setBorder(context.resources.getDrawable(resid, null).toBitmap())
            }
        }
    }

}
