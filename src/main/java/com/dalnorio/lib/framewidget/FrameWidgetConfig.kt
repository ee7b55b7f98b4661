/*
 * Type name constants for frame widgets: TYPE_FRAME and Frame1 to Frame20. Each numbered name has
 * the "Frame" plus digits form that FrameViewPreview parses into its frame id.
 */
package com.dalnorio.lib.framewidget

object FrameWidgetConfig {

    fun addFrameWidgets() {

    }

    /**
     * This base name has no digits, so passing it as a FrameViewPreview type would fail to parse.
     */
    const val TYPE_FRAME = "Frame"
    const val TYPE_FRAME_1 = "Frame1"
    const val TYPE_FRAME_2 = "Frame2"
    const val TYPE_FRAME_3 = "Frame3"
    const val TYPE_FRAME_4 = "Frame4"
    const val TYPE_FRAME_5 = "Frame5"
    const val TYPE_FRAME_6 = "Frame6"
    const val TYPE_FRAME_7 = "Frame7"
    const val TYPE_FRAME_8 = "Frame8"
    const val TYPE_FRAME_9 = "Frame9"
    const val TYPE_FRAME_10 = "Frame10"
    const val TYPE_FRAME_11 = "Frame11"
    const val TYPE_FRAME_12 = "Frame12"
    const val TYPE_FRAME_13 = "Frame13"
    const val TYPE_FRAME_14 = "Frame14"
    const val TYPE_FRAME_15 = "Frame15"
    const val TYPE_FRAME_16 = "Frame16"
    const val TYPE_FRAME_17 = "Frame17"
    const val TYPE_FRAME_18 = "Frame18"
    const val TYPE_FRAME_19 = "Frame19"
    const val TYPE_FRAME_20 = "Frame20"
}
