/*
 * Provides the island colour section of the widget editor: createView stores the shared config
 * model in a lateinit field and returns a new IslandColorView built with a null attribute set.
 */
package com.collection.dalnorio.edit.control

import android.content.Context
import com.collection.dalnorio.customview.IslandColorView
import com.collection.dalnorio.edit.EditWidgetConfig
import com.collection.dalnorio.util.model.EditWidgetConfigModel

class IslandColorController : CustomizationSectionController<IslandColorView> {
  lateinit var islandColorView: IslandColorView
  lateinit var editWidgetConfigModel: EditWidgetConfigModel
  override fun createView(
    context: Context,
    editWidgetConfigModel: EditWidgetConfigModel,
    widgetId: Int,
    editWidgetConfig: EditWidgetConfig
  ): IslandColorView {
    this.editWidgetConfigModel = editWidgetConfigModel
    islandColorView = IslandColorView(context, null)
    return islandColorView
  }

  /**
   * Always true, regardless of context.
   */
  override fun isAvailable(context: Context): Boolean {
    return true
  }
}
