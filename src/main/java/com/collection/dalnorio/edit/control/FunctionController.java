/*
 * Supplies the function section of the widget editor. createView builds a FunctionView and stores
 * the shared EditWidgetConfigModel, and setEditWidgetConfig keeps the config and republishes it
 * through that model with setValue. Because the model is stored only in createView,
 * setEditWidgetConfig depends on createView having run first.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.collection.dalnorio.customview.FunctionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class FunctionController implements CustomizationSectionController<FunctionView> {
    private FunctionView functionView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private EditWidgetConfig editWidgetConfig;
    private Context context;
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }

    /**
     * widgetId and the passed config are not consulted when the view is built.
     */
    @NonNull
    @Override
    public FunctionView createView(@NonNull Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        functionView = new FunctionView(context,null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        this.context = context;
        return functionView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull EditWidgetConfig config) {
        this.editWidgetConfig = config;
        editWidgetConfigModel.getEditWidgetConfig().setValue(config);
    }
}
