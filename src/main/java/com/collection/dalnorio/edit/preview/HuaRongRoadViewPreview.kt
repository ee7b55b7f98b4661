/*
 * Wraps a HuaRongRoadWidgetView in a FrameLayout so the edit screen can drive it through
 * BaseWidgetPreview, passing difficulty changes straight through while theme changes have no
 * effect on it.
 */
package com.collection.dalnorio.edit.preview

import android.content.Context
import android.widget.FrameLayout

import com.collection.dalnorio.views.HuaRongRoadWidgetView
import com.dalnorio.lib.base.edit.BaseWidgetPreview

class HuaRongRoadViewPreview(context: Context) : FrameLayout(context), BaseWidgetPreview {
    val huaRongRoad = HuaRongRoadWidgetView(context)
    init {
        addView(huaRongRoad)
    }

    override fun setDifficulty(index: Int) {
        huaRongRoad.setDifficulty(index)
    }


    override fun setTheme(theme: Int,info:Any?) {

    }
}
