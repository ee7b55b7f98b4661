/*
 * Lets the user pick a theme in a ThemeSectionView built for the config's widget type. On each
 * pick it writes the theme into the edit config and resets settings that depend on it. createView
 * needs a config, whose type it passes to the view. setEditWidgetConfig marks the current theme as
 * selected and installs the pick callback.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.util.Log;

import com.collection.dalnorio.customview.ThemeSectionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class ThemeSectionController implements CustomizationSectionController<ThemeSectionView> {
    private ThemeSectionView themeSectionView;
    private EditWidgetConfigModel editWidgetConfigModel;

    @Override
    public ThemeSectionView createView(Context context, EditWidgetConfigModel editWidgetConfigModel, int widgetId, EditWidgetConfig editWidgetConfig) {
        this.editWidgetConfigModel = editWidgetConfigModel;
        String type = editWidgetConfig.getType();
        themeSectionView = new ThemeSectionView(context,null,type);
        return themeSectionView;
    }

    @Override
    public void setEditWidgetConfig(EditWidgetConfig editWidgetConfig){
        if(themeSectionView!=null){
            themeSectionView.setSelected(editWidgetConfig.theme,((theme, themeObj) -> {
                Log.i("ceshi", "setEditWidgetConfig: themee=="+theme);
                editWidgetConfig.themeChanged = true;
                editWidgetConfig.theme = theme;
                // An Integer themeObj is not kept, so themeObj ends up null; any other object is
                // stored as is.
                if (!(themeObj instanceof Integer)){
                    editWidgetConfig.themeObj = themeObj;
                }else {
                    editWidgetConfig.themeObj = null;
                }
                // Choosing a theme resets the photo, background item and font colour to defaults,
                // except that a CountDown6 widget keeps its photo path.
                if (!editWidgetConfig.type.equals("CountDown6")){
                    editWidgetConfig.photoPath ="photo_path_def";
                }
                editWidgetConfig.bgItem = "bg_def";
                editWidgetConfig.fontColor = -1;
                // postValue is used here, so the update is delivered on the main thread even if
                // the callback runs on another thread.
                editWidgetConfigModel.getEditWidgetConfig().postValue(editWidgetConfig);
            }));
        }
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }
}
