/*
 * Supplies the decoration section of the widget editor: createView stores the shared config model
 * and returns a new DecorationView built with a null attribute set.
 */
package com.collection.dalnorio.edit.control

import android.content.Context
import com.collection.dalnorio.customview.DecorationView
import com.collection.dalnorio.edit.EditWidgetConfig
import com.collection.dalnorio.util.model.EditWidgetConfigModel

class DecorationController : CustomizationSectionController<DecorationView> {
  lateinit var editWidgetConfigModel: EditWidgetConfigModel
  lateinit var decorationView: DecorationView
  override fun createView(
    context: Context,
    editWidgetConfigModel: EditWidgetConfigModel,
    widgetId: Int,
    editWidgetConfig: EditWidgetConfig
  ): DecorationView {
    this.editWidgetConfigModel = editWidgetConfigModel
    decorationView = DecorationView(context, null)
    return decorationView
  }

  /**
   * Returns true whatever the context, so this section always reports itself available.
   */
  override fun isAvailable(context: Context): Boolean {
    return true
  }
}
