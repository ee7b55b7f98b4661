/*
 * Supplies the collection section of the widget editor. createView builds a CollectionView and
 * keeps the shared EditWidgetConfigModel, and setEditWidgetConfig stores the config and pushes it
 * into that model with setValue. The model field is set only in createView, so createView must be
 * called first.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.collection.dalnorio.customview.CollectionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class CollectionController implements CustomizationSectionController<CollectionView> {
    private CollectionView collectionView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private EditWidgetConfig editWidgetConfig;
    private Context context;
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }

    /**
     * Only the context and the model are kept; widgetId and the config argument are not read here.
     */
    @NonNull
    @Override
    public CollectionView createView(@NonNull Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        collectionView = new CollectionView(context,null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        this.context = context;
        return collectionView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull EditWidgetConfig editWidgetConfig) {
        this.editWidgetConfig = editWidgetConfig;
        editWidgetConfigModel.getEditWidgetConfig().setValue(editWidgetConfig);
    }
}
