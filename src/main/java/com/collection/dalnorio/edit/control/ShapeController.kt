/*
 * Provides the shape section of the widget editor: createView stores the shared config model and
 * returns a new ShapeView built with a null attribute set.
 */
package com.collection.dalnorio.edit.control

import android.content.Context
import com.collection.dalnorio.customview.ShapeView
import com.collection.dalnorio.edit.EditWidgetConfig
import com.collection.dalnorio.util.model.EditWidgetConfigModel

class ShapeController : CustomizationSectionController<ShapeView> {
  lateinit var shapeView: ShapeView
  lateinit var editWidgetConfigModel: EditWidgetConfigModel
  override fun createView(
    context: Context,
    editWidgetConfigModel: EditWidgetConfigModel,
    widgetId: Int,
    editWidgetConfig: EditWidgetConfig
  ): ShapeView {
    this.editWidgetConfigModel = editWidgetConfigModel
    shapeView = ShapeView(context, null)
    return shapeView
  }

  /**
   * Returns true for any context, so this section always reports itself available.
   */
  override fun isAvailable(context: Context): Boolean {
    return true
  }

}
