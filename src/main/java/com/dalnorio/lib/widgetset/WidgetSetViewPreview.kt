/*
 * Hosts one WidgetSetView, built from widgetSetViewId, inside this FrameLayout so it can act as a
 * BaseWidgetPreview, forwarding each theme, config and weather call to that child.
 */
package com.dalnorio.lib.widgetset

import android.content.Context
import android.widget.FrameLayout
import com.dalnorio.lib.base.bean.WidgetCfgBean
import com.dalnorio.lib.base.edit.BaseWidgetPreview

class WidgetSetViewPreview(context: Context, val widgetSetViewId: Int) : FrameLayout(context),BaseWidgetPreview {

    val widgetSetView : WidgetSetView

    init {
        widgetSetView = WidgetSetView(context,widgetSetViewId)
        this.addView(widgetSetView)
        // Refreshes weather once at construction, before any updateWeather call.
        widgetSetView.updateWeatherData()

    }

    /**
     * Only theme is passed on, and the any argument is dropped.
     */
    override fun setTheme(theme: Int, any: Any?) {
        widgetSetView.setTheme(theme)

    }

    override fun setWidgetCfgBean(widgetConfig: WidgetCfgBean?) {
        widgetSetView.setWidgetCfgBean(widgetConfig)

    }

    override fun updateWeather() {
        widgetSetView.updateWeatherData()

    }
}
