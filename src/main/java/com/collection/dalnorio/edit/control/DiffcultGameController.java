/*
 * Runs the difficulty section of the widget editor. createView builds a DiffcultGameView and keeps
 * the shared model, and setEditWidgetConfig attaches a listener that copies the chosen difficulty
 * into the config and publishes it with setValue. Handing over the config publishes nothing by
 * itself; only a pick does.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.collection.dalnorio.customview.DiffcultGameView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class DiffcultGameController implements CustomizationSectionController<DiffcultGameView> {
    private DiffcultGameView diffcultGameView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private EditWidgetConfig editWidgetConfig;
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }

    @NonNull
    @Override
    public DiffcultGameView createView(@NonNull Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        diffcultGameView = new DiffcultGameView(context,null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        return diffcultGameView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull EditWidgetConfig config) {
        this.editWidgetConfig = config;

        // Before createView the view is null and no listener is attached. The listener reads the
        // editWidgetConfig field when it fires, so picking 2 sets diffcult to 2 on the config
        // handed over last.
        if (diffcultGameView != null){
            diffcultGameView.setDiffcultSelectedListener(new DiffcultGameView.DiffcultSelectedListener() {
                @Override
                public void setDiffcult(int diffcult) {
                    editWidgetConfig.diffcult = diffcult;
                    editWidgetConfigModel.getEditWidgetConfig().setValue(editWidgetConfig);
                    Log.i("ceshi", "setDiffcult: diffcult=="+diffcult);
                }
            });
        }
    }
}
