package com.dalnorio.lib.base

import android.graphics.Bitmap

/**
 * Cell metrics of the launcher's shortcuts, shared by every widget view so that widget titles line
 * up with shortcut labels. All sizes are in px.
 */
object ShortcutStyleWidgetView {

    var emptyBitmap: Bitmap? = null
    var cellWidthPx = 0
    var cellHeightPx = 0
    var iconSize = 0
    var drawablePadding = 0
    var textVisible = true
    var textShadowEnable = false
    var textColor = -1

    /**
     * A shortcut is its icon, the padding and one label line (textSize tall, plus labelSpacing
     * when the label shows); a cell is never shorter than that.
     */
    fun preMeasure(
        cellWidth: Int, cellHeight: Int, iconSize: Int, drawablePadding: Int, textSize: Int,
        textVisible: Boolean, textShadowEnable: Boolean, textColor: Int, labelSpacing: Float
    ) {
        this.iconSize = iconSize
        this.drawablePadding = drawablePadding
        this.textVisible = textVisible
        this.textShadowEnable = textShadowEnable
        this.textColor = textColor
        val label = if (textVisible) drawablePadding + textSize + labelSpacing.toInt() else 0
        cellWidthPx = cellWidth.coerceAtLeast(iconSize)
        cellHeightPx = cellHeight.coerceAtLeast(iconSize + label)
    }
}
