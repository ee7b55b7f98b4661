/*
 * Supplies the adjust section of the widget editor. createView builds an AdjustView and keeps the
 * shared EditWidgetConfigModel. setEditWidgetConfig then records the config and republishes it
 * through that model with setValue. createView must run first, because setEditWidgetConfig uses
 * the model stored there.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.collection.dalnorio.customview.AdjustView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class AdjustController implements CustomizationSectionController<AdjustView> {

    private AdjustView adjustView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private EditWidgetConfig editWidgetConfig;
    private Context context;
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }

    /**
     * The widgetId and config arguments are not read here; the config arrives later through
     * setEditWidgetConfig.
     */
    @NonNull
    @Override
    public AdjustView createView(@NonNull Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        adjustView = new AdjustView(context,null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        this.context = context;
        return adjustView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull EditWidgetConfig editWidgetConfig) {
        this.editWidgetConfig = editWidgetConfig;
        editWidgetConfigModel.getEditWidgetConfig().setValue(editWidgetConfig);
    }
}
