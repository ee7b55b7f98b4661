package com.dalnorio.lib.base.edit

import com.dalnorio.lib.base.bean.WidgetCfgBean

/**
 * Only setTheme has to be implemented. Every other setter is a no-op by default, so a preview
 * overrides just what it shows.
 */
interface BaseWidgetPreview {

    fun setEditConfig(editCfg: BaseEditWidgetConfig) {
        //default do nothing
    }

    fun setTheme(theme: Int, dateStyle: Any?)

    fun setWidgetCfgBean(widgetConfig: WidgetCfgBean?) {
        //default do nothing
    }

    fun setPhotoPath(photoPath: String) {
        //default do nothing
    }


    fun setSelectedPhotoPath(selectedPhotoPath: String) {
        //default do nothing
    }

    fun setBgItem(itemStr: String) {
        //default do nothing
    }

    fun setBorder(itemStr: String) {
        //default do nothing
    }

    fun setFontColor(color: Int) {
        //default do nothing
    }

    fun updateWeather() {
        //default do nothing
    }

    fun setTitle(title: String) {
        //default do nothing
    }

    fun setDate(date: String) {
        //default do nothing
    }

    fun setDifficulty(difficulty: Int) {
        //default do nothing
    }

    fun setRemainDays(days: Int) {
        //default do nothing
    }
}
