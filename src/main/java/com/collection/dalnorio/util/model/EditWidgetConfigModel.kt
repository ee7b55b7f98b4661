/*
 * Exposes an EditWidgetConfig through one LiveData, created lazily when first read and reused
 * after.
 */
package com.collection.dalnorio.util.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.collection.dalnorio.edit.EditWidgetConfig

open class EditWidgetConfigModel : ViewModel() {
    val editWidgetConfig by lazy {
        MutableLiveData<EditWidgetConfig>()
    }
}
