package com.dalnorio.lib.base

import android.content.Context
import android.widget.FrameLayout

/**
 * A widget drawn by the app itself in a launcher cell. The launcher gives it its label settings
 * and size through these hooks.
 */
abstract class LauncherCustomWidgetHostView(context: Context) : FrameLayout(context) {

    abstract fun getTitle(): String

    abstract fun updateLabelColor(color: Int)

    abstract fun updateLabelEnable(enable: Boolean)

    abstract fun updateLabelShadowEnable(enable: Boolean)

    abstract fun updateWidgetSize(size: Int)
}
