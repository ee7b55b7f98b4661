/*
 * Wraps a WeatherWidgetView in a FrameLayout so it can act as an editable preview, and forwards
 * each BaseWidgetPreview call (theme, background, font color, weather refresh) to that child. The
 * child is built from weatherId, attached and refreshed once in init. Background keys become
 * bitmaps before they are handed on: transparent clears the background, photo uses one fixed
 * drawable, and numbered keys are looked up by drawable name.
 */
package com.collection.dalnorio.edit.preview

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import com.collection.dalnorio.R
import com.collection.dalnorio.customview.FontColorSectionView
import com.collection.dalnorio.views.WeatherWidgetView
import com.dalnorio.lib.base.edit.BaseWidgetPreview

@SuppressLint("ViewConstructor")
class WeatherWidgetPreView(
    context: Context,
    val weatherId: Int,
) : FrameLayout(context), BaseWidgetPreview {

    /**
     * Built with the same id as this preview, and every later setter acts on this one instance.
     */
    var weather: WeatherWidgetView = WeatherWidgetView(context, weatherId)

    init {

        addView(weather)
        // Refreshing right after attaching lets the preview show data without a separate
        // updateWeather call.
        weather.updateWeatherData(true)

    }

    override fun setTheme(theme: Int, any: Any?) {
        weather.setTheme(theme)
    }

     override fun setBgItem(itemStr: String) {
         // Keys not listed below fall into the empty else branch and leave the current background
         // unchanged.
         when (itemStr) {
             "bg_transparent" -> {
                 weather.setBgItem(null)
             }
             "bg_photo" -> {
                 val bitmap = resources.getDrawable(R.drawable.os_digital_clock_bg).toBitmap()
                 weather.setBgItem(bitmap)
             }
             "bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6", "bg_7", "bg_8", "bg_9", "bg_10",
             "bg_11", "bg_12", "bg_13", "bg_14", "bg_15", "bg_16", "bg_17", "bg_18", "bg_19",
             "bg_20", "bg_21", "bg_22", "bg_23", "bg_24", "bg_25", "bg_26", "bg_27", "bg_29", "bg_28",
             "bg_30", "bg_31", "bg_32", "bg_33", "bg_34", "bg_35" ->{
                     // The key itself is the drawable name, so "bg_12" is found by name as the
                     // drawable bg_12.
                     val resourceId = context.resources.getIdentifier(itemStr, "drawable", context.packageName)
                     weather.setBgItem(context.resources.getDrawable(resourceId, null).toBitmap())
                     // The key is passed on as well only when weatherId is 3.
                     if (weatherId == 3){
                         weather.setItemStr(itemStr)
                     }
             }
             else -> {
             }
         }
     }

     override fun setFontColor(colorIndex: Int) {

         // A negative index such as -1 keeps the current font color, and any other index is read
         // from fontColorList.
         if (colorIndex > -1) {
             val fontColor = FontColorSectionView.fontColorList[colorIndex]
             weather.setFontColor(fontColor)
         }
     }



     override fun updateWeather() {
         weather?.updateWeatherData(true)
     }
}
