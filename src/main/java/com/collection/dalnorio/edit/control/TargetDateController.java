/*
 * Restores a widget's saved target date and count-down flag into the edit config and the
 * TargetDateView. It then keeps the config up to date as the user picks a date or switches modes.
 * createView opens the widget's own preferences file only for a positive widget id.
 * setEditWidgetConfig reads that file and attaches the view's listener, so it must run after
 * createView.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.collection.dalnorio.customview.TargetDateView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class TargetDateController implements CustomizationSectionController<TargetDateView>{
    private TargetDateView targetDateView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private SharedPreferences mPreferences;
    private SharedPreferences sharedPreferences;
    @Override
    public TargetDateView createView(Context context, EditWidgetConfigModel editWidgetConfigModel, int widgetId, EditWidgetConfig editWidgetConfig) {
        targetDateView = new TargetDateView(context,null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        // A widget id of 0 or less leaves mPreferences null, so setEditWidgetConfig skips
        // restoring and the view keeps its defaults.
        if (widgetId > 0) {
            mPreferences =  context.getSharedPreferences(
                    "widget_data_" + widgetId, Context.MODE_PRIVATE);
        }
        return targetDateView;
    }

    @Override
    public void setEditWidgetConfig(EditWidgetConfig editWidgetConfig) {
        if(targetDateView!=null){
            // Saved values are used only when the stored type matches the config's type, so
            // settings saved under another widget type are not carried over.
            if (mPreferences!=null && mPreferences.getString("type","").equals(editWidgetConfig.type)){
                String date = mPreferences.getString("target_date","");
                // With no saved flag the widget counts down, because the default passed here is
                // true.
                boolean isCountDown = mPreferences.getBoolean("is_count_down",true);
                // The date and the count-down flag go into the config and are applied to the view.
                editWidgetConfig.targetDate = date;
                editWidgetConfig.isCountDown = isCountDown;
                editWidgetConfigModel.getEditWidgetConfig().setValue(editWidgetConfig);
                targetDateView.setSelected(isCountDown);
                targetDateView.setDate(date);
            }
            targetDateView.setTargetSelectedListener(new TargetDateView.TargetSelectedListener() {
                @Override
                public void setIsCountDownSelected(boolean isSelected) {
                    // Each change is published right away with setValue, which must be called on
                    // the main thread.
                    editWidgetConfig.isCountDown = isSelected;
                    editWidgetConfigModel.getEditWidgetConfig().setValue(editWidgetConfig);
                }

                @Override
                public void setDate(String date) {
                    editWidgetConfig.targetDate = date;
                    editWidgetConfigModel.getEditWidgetConfig().setValue(editWidgetConfig);
                }
            });
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}
