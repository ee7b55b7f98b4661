/*
 * Holds the twelve time widget type names, Time1 through Time12, as compile-time string constants
 * so each style is named by one shared string.
 */
package com.dalnorio.lib.timewidget

object TimeWidgetConfig {
    const val TYPE_TIME_1 : String = "Time1"
    const val TYPE_TIME_2 : String = "Time2"
    const val TYPE_TIME_3 : String = "Time3"
    const val TYPE_TIME_4 : String = "Time4"
    const val TYPE_TIME_5 : String = "Time5"
    const val TYPE_TIME_6 : String = "Time6"
    const val TYPE_TIME_7 : String = "Time7"
    const val TYPE_TIME_8 : String = "Time8"
    const val TYPE_TIME_9 : String = "Time9"
    const val TYPE_TIME_10 : String = "Time10"
    const val TYPE_TIME_11 : String = "Time11"
    const val TYPE_TIME_12 : String = "Time12"

}
