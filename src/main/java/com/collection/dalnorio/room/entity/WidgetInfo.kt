/*
 * Holds a widget id, its component name and config string.
 */
package com.collection.dalnorio.room.entity

data class WidgetInfo(
    var widgetId: Int = 0,
    var componentName: String = "",
    var widgetCfg: String = ""
)
