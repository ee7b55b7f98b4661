/*
 * Shows a widget's saved title in a TitleView and copies each title the user sets into the shared
 * edit config. createView reads the title from the widget's preferences file when the id is
 * positive. setEditWidgetConfig installs the listener and must run after createView, which builds
 * the view and stores the model that the listener publishes to.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.collection.dalnorio.customview.TitleView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class TitleController implements CustomizationSectionController<TitleView> {

    private TitleView titleView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private EditWidgetConfig editWidgetConfig;
    private int widgetId;

    @Override
    public TitleView createView(Context context, EditWidgetConfigModel editWidgetConfigModel, int widgetId, EditWidgetConfig editWidgetConfig) {
        titleView = new TitleView(context, null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        // An id of 0 or less has no preferences file to read, so the view starts with its default
        // title.
        if (widgetId > 0){
            SharedPreferences mPreferences = context.getSharedPreferences(
                    "widget_data_" + widgetId, Context.MODE_PRIVATE);
            String title = mPreferences.getString("title", "");
            // An empty saved title leaves the view's own default in place. The config already
            // holds the saved title: EditActivity starts a placed widget's entry from its settings.
            if (!title.equals("")){
                titleView.setTitle(title);
            }
            Log.i("ceshi", "createView: title=="+ title);
        }
        return titleView;
    }

    @Override
    public void setEditWidgetConfig(EditWidgetConfig editWidgetConfig) {
        this.editWidgetConfig = editWidgetConfig;
        if (titleView != null) {
            titleView.setTitleSetListener(new TitleView.TitleSetListener() {
                @Override
                public void onTitleSet(String title) {
                    // titleChange is set on every callback, so the config records an edit even
                    // when the text is the same as before.
                    editWidgetConfig.titleChange = true;
                    Log.i("Ceshi", "onTitleSet: title=="+title);
                    editWidgetConfig.title = title;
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
