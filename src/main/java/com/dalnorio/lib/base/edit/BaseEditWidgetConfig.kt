/*
 * Holds edit keys: a constant data prefix, a shared selected-photo key and a per-instance photo
 * path.
 */
package com.dalnorio.lib.base.edit

abstract class BaseEditWidgetConfig {

    companion object {
        const val WIDGET_DATA = "widget_data_"
        @JvmField
        var selectedUri = "selected_photo_path_def"
    }

    @JvmField
    var photoPath = "photo_path_def"

}
