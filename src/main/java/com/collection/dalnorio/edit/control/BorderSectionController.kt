/*
 * Builds the border picker section of the widget editor and writes the chosen border back into the
 * shared edit config. createView must run before setEditWidgetConfig, because setEditWidgetConfig
 * uses the view and model that createView puts into the lateinit fields. When the user picks a
 * border, the listener changes the config object it was given and then republishes that same
 * object through the model's editWidgetConfig value.
 */
package com.collection.dalnorio.edit.control

import android.content.Context
import com.collection.dalnorio.customview.BorderSectionView
import com.collection.dalnorio.edit.EditWidgetConfig
import com.collection.dalnorio.util.model.EditWidgetConfigModel

class BorderSectionController : CustomizationSectionController<BorderSectionView> {
  lateinit var borderSectionView: BorderSectionView
  lateinit var editWidgetConfigModel: EditWidgetConfigModel

  override fun createView(
    context: Context,
    editWidgetConfigModel: EditWidgetConfigModel,
    widgetId: Int,
    editWidgetConfig: EditWidgetConfig
  ): BorderSectionView {
    borderSectionView = BorderSectionView(context, null)
    this.editWidgetConfigModel = editWidgetConfigModel
    return borderSectionView
  }

  override fun setEditWidgetConfig(editWidgetConfig: EditWidgetConfig) {
    super.setEditWidgetConfig(editWidgetConfig)
    editWidgetConfig?.let { editWidgetConfigData ->
      val borderStr = editWidgetConfigData.borderStr
      // The current borderStr goes to the view together with the listener, so the view has the
      // existing value before any pick is made.
      borderSectionView.setSelectedBorderListener(borderStr, object : BorderSectionView.OnBorderListener {
        override fun onBorderSelected(borderIndex: Int) {
          // The picked index is mapped through borderStr, so the stored value is the string at
          // that position, not the index.
          val s = BorderSectionView.borderStr[borderIndex]
          // This changes the caller's config instance in place, so anything else holding that
          // object sees the new border before the model is updated.
          editWidgetConfigData.borderStr = s
          editWidgetConfigModel.editWidgetConfig.value = editWidgetConfigData
        }
      })
    }
  }

  override fun isAvailable(context: Context): Boolean {
    return true
  }
}
