/*
 * Converts between dp, sp, pixels and percentages of screen width, and adds small list and array
 * helpers. Every conversion reads Resources.getSystem().displayMetrics, so it follows the system
 * display metrics rather than any context-specific configuration.
 */
package com.midelor.util

import android.content.res.Resources
import android.util.TypedValue
import java.util.ArrayList

object ScreenUtils {

    /**
     * Multiplies by density and truncates with toInt, so 3 at density 2.625 gives 7.875 and
     * returns 7.
     */
    fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    fun getDpf(value: Int): Float = value * Resources.getSystem().displayMetrics.density

    /**
     * Divides by density, which converts pixels to dp.
     */
    fun getPxf(value: Int): Float = value / Resources.getSystem().displayMetrics.density

    fun getDp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    fun getDpf(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    fun getPx2dp(value: Float): Int = (value / Resources.getSystem().displayMetrics.density).toInt()

    fun getPx2dpf(value: Float): Float = value / Resources.getSystem().displayMetrics.density

    fun getPx2dp(value: Int): Int = (value / Resources.getSystem().displayMetrics.density).toInt()

    fun getSp(value: Float):Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().displayMetrics)

    /**
     * The value is a percentage, so 50 on a screen 1080 pixels wide gives 540.
     */
    fun getWidthpc(value: Int): Int = (value * 0.01f * Resources.getSystem().displayMetrics.widthPixels).toInt()

    fun getWidthpf(value: Int): Float = value * 0.01f * Resources.getSystem().displayMetrics.widthPixels

    fun <T> map(list: ArrayList<T>, transform: (T) -> T) : List<T> = list.map { t -> transform(t) }

    fun<T> filter(list: ArrayList<T>, transform: (T) -> Boolean): List<T> = list.filter { transform(it) }

    fun <T> contains(array: Array<T>?, t: T): Boolean {
        // A null array counts as not containing t.
        return array?.contains(t) ?: false
    }
}
