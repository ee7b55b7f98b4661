/*
 * Builds the font colour section of the widget editor and stores the picked colour in the shared
 * edit config. setEditWidgetConfig depends on the view and model that createView puts into the
 * lateinit fields, so it must be called after createView.
 */
package com.collection.dalnorio.edit.control

import android.content.Context
import com.collection.dalnorio.customview.FontColorSectionView
import com.collection.dalnorio.edit.EditWidgetConfig
import com.collection.dalnorio.util.model.EditWidgetConfigModel

class FontColorSectionController:CustomizationSectionController<FontColorSectionView>{
  lateinit var editWidgetConfigModel: EditWidgetConfigModel
  lateinit var fontColorSectionView: FontColorSectionView
  override fun createView(
    context: Context,
    editWidgetConfigModel: EditWidgetConfigModel,
    widgetId: Int,
    editWidgetConfig: EditWidgetConfig
  ): FontColorSectionView {
    this.editWidgetConfigModel = editWidgetConfigModel
    fontColorSectionView  = FontColorSectionView(context, null)
    return fontColorSectionView
  }

  override fun setEditWidgetConfig(editWidgetConfig: EditWidgetConfig) {
    editWidgetConfig?.let { editWidgetConfigData->
      val fontColor = editWidgetConfigData.fontColor
      fontColorSectionView.setSelectedColorListener(fontColor,object : FontColorSectionView.FontColorListener{
        override fun onColorSelected(colorIndex: Int) {
          // The colour is kept as the index the view reports, not as a resolved colour value.
          editWidgetConfigData.fontColor = colorIndex
          // Set to true on every pick; nothing in this class ever sets it back to false.
          editWidgetConfigData.fontColorChange = true
          // This publishes the same mutated object again rather than a copy.
          editWidgetConfigModel.editWidgetConfig.value = editWidgetConfigData
        }
      })
    }
  }

  override fun isAvailable(context: Context): Boolean {
    return true
  }
}
