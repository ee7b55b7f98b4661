/*
 * Base for home-screen widget providers that keeps the last Context and the RemoteViews a subclass
 * builds, so shared hooks can change the border, background, theme and text without views being
 * passed around. The views stay null until a subclass calls setWidgetRemoteviews, and until then
 * the bitmap hooks do nothing.
 */
package com.dalnorio.lib.base.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews

import com.dalnorio.lib.base.R

abstract class BaseWidget : AppWidgetProvider {

    companion object {
        const val TAG = "BaseWidget"

        const val THEME_LIGHT = 0
        const val THEME_DARK = 1
    }

    constructor() : super()
    constructor(context: Context) {
        this.context = context
    }

    /**
     * Property initializers run before a secondary constructor body, so the Context passed to
     * constructor(context) overwrites this null. onUpdate replaces it again on every update.
     */
    private var context: Context? = null
    private var widgetRemoteviews: RemoteViews? = null
    var widgetTheme = THEME_LIGHT

    fun getContext() = context
    fun setContext(context: Context?) { this.context = context }
    fun getWidgetRemoteviews() = widgetRemoteviews
    fun setWidgetRemoteviews(remoteViews: RemoteViews?) { widgetRemoteviews = remoteViews }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        this.context = context
    }

    /** 更新边框 */
    open fun updateBorderBitmap(bitmap: Bitmap) {
        widgetRemoteviews?.setImageViewBitmap(R.id.lib_widget_border, bitmap)
    }

    /** 更新背景 */
    open fun updateWidgetBackground(bitmap: Bitmap) {
        widgetRemoteviews?.setImageViewBitmap(R.id.lib_widget_background, bitmap)
    }

    /** 更新主题 */
    open fun updateTheme(theme: Int) {
        this.widgetTheme = theme
    }

    /** 更新字体颜色 */
    open fun updateTextSize(textColor: Int) {

    }

}
