/*
 * Wraps a NewWellKnownView in a FrameLayout so it can act as a BaseWidgetPreview. The view is
 * built from the name, size and preview zip given to the constructor. Config beans are logged and
 * passed to the inner view, and theme changes are ignored.
 */
package com.dalnorio.lib.wellknown

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.dalnorio.lib.base.bean.WidgetCfgBean
import com.dalnorio.lib.base.edit.BaseWidgetPreview

class NewWellKnownViewPreview(
    context: Context,
    val newWellKnownViewName: String,
    val widgetSize: String,
    var previewUrlZip: String?
) : FrameLayout(context), BaseWidgetPreview {


    val newWellKnownView = NewWellKnownView(context, newWellKnownViewName, widgetSize, previewUrlZip)

    init {
        addView(newWellKnownView)
    }

    override fun setWidgetCfgBean(widgetConfig: WidgetCfgBean?) {
        Log.i("NewWellKnownViewPreview", "setWidgetCfgBean: $widgetConfig")
        newWellKnownView.setWidgetCfgBean(widgetConfig)
    }

    override fun setTheme(theme: Int, any: Any?) {
    }
}
