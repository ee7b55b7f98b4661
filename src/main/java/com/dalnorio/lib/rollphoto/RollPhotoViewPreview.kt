/*
 * Wraps a RollPhotoView in a FrameLayout as a BaseWidgetPreview; its theme is first read from
 * saved widget data and can later be replaced through setTheme.
 */
package com.dalnorio.lib.rollphoto

import android.content.Context
import android.widget.FrameLayout
import com.dalnorio.lib.base.edit.BaseWidgetPreview

class RollPhotoViewPreview(mContext: Context, widgetId: Int, pastYearPaths: ArrayList<String?>, selectedPaths: ArrayList<String>): FrameLayout(mContext), BaseWidgetPreview {
    val mContext: Context
    val rollPhotoView: RollPhotoView
    init {
        this.mContext=mContext
        rollPhotoView= RollPhotoView(mContext,pastYearPaths, selectedPaths)
        // An id of -1 means no saved widget, so no preferences are read; otherwise the theme comes
        // from file widget_data_<id>, key theme, default 0.
        if (widgetId != -1) {
            rollPhotoView.setTheme(mContext.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE).getInt("theme", 0))
        }
        addView(rollPhotoView)
    }

    override fun setTheme(theme: Int,any:Any?) {
        rollPhotoView.setTheme(theme)
    }
}
