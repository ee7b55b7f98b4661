/*
 * Connects the two switches of a RollPhotoSectionView to the shared edit config. createView builds
 * the view and keeps the model, and setEditWidgetConfig then wires the switches and publishes the
 * config. setEditWidgetConfig must run after createView, because it reads editWidgetConfigModel,
 * which only createView sets.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;

import com.collection.dalnorio.customview.RollPhotoSectionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class RollPhotoController implements CustomizationSectionController<RollPhotoSectionView> {
    private RollPhotoSectionView rollPhotoSectionView;
    private EditWidgetConfig editWidgetConfig;
    private Context context;
    private EditWidgetConfigModel editWidgetConfigModel;

    @Override
    public RollPhotoSectionView createView(Context context, EditWidgetConfigModel editWidgetConfigModel, int widgetId, EditWidgetConfig editWidgetConfig) {
        // The editWidgetConfig argument is not used here; the config reaches this controller only
        // through setEditWidgetConfig.
        rollPhotoSectionView = new RollPhotoSectionView(context, widgetId, null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        this.context = context;
        return rollPhotoSectionView;
    }

    @Override
    public void setEditWidgetConfig(EditWidgetConfig editWidgetConfig) {

        // If there is no view yet, no listener is attached, but the config is still stored and
        // published.
        if (rollPhotoSectionView != null) {
            rollPhotoSectionView.setListener(new RollPhotoSectionView.onSwitchChangeListener() {
                @Override
                public void onSelectedEnable(boolean enable) {
                    // The Changed flag records that the user toggled this switch, separately from
                    // the value itself.
                    editWidgetConfig.selectedEnableChanged = true;
                    editWidgetConfig.selectedEnable = enable;
                }

                @Override
                public void onPastYearEnable(boolean enable) {
                    editWidgetConfig.pastYearEnableChanged = true;
                    editWidgetConfig.pastYearEnable = enable;
                }
            });
        }
        this.editWidgetConfig = editWidgetConfig;
        // The config is published once here, not on each toggle; the listeners only change the
        // object's fields.
        editWidgetConfigModel.getEditWidgetConfig().setValue(editWidgetConfig);
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}
