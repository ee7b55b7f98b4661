/*
 * Constants for countdown widgets: repeat modes numbered 0 to 3 and the type names CountDown1 to
 * CountDown6.
 */
package com.dalnorio.lib.countdown

object CountDownWidgetConfig {
    const val NO_REPEAT = 0
    const val WEEK_REPEAT = 1
    const val MONTH_REPEAT = 2
    const val YEAR_REPEAT = 3

    const val TYPE_COUNT_DOWN_1 = "CountDown1"
    const val TYPE_COUNT_DOWN_2 = "CountDown2"
    const val TYPE_COUNT_DOWN_3 = "CountDown3"
    const val TYPE_COUNT_DOWN_4 = "CountDown4"
    const val TYPE_COUNT_DOWN_5 = "CountDown5"
    const val TYPE_COUNT_DOWN_6 = "CountDown6"

}
