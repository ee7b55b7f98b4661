/*
 * Declares what a custom widget supplies: layout, preview and icon resource ids, label, span
 * sizes, resize mode, and an update hook taking a view.
 */
package com.dalnorio.lib.base

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes

interface CustomAppWidget {
    @LayoutRes fun getWidgetLayout(): Int?
    fun getLabel(): String
    @DrawableRes fun getPreviewImage(): Int?
    @DrawableRes fun getIcon(): Int?
    fun getMinSpanX(): Int?
    fun getMinSpanY(): Int
    fun getSpanX(): Int?
    fun getSpanY(): Int?
    fun getResizeMode(): Int?
    fun updateTime(darkTheme: BooleanArray, container: View)
}
