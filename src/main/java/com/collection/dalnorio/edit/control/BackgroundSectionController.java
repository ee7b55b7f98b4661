/*
 * Drives the background section of the widget editor. createView builds a BackgroundSectionView,
 * and setEditWidgetConfig hands the view the current bgItem. It also registers a listener that
 * writes the user's choice back into the config and publishes it through the shared
 * EditWidgetConfigModel. createView must run before setEditWidgetConfig, since the latter calls
 * into the view created there.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.collection.dalnorio.customview.BackgroundSectionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class BackgroundSectionController implements CustomizationSectionController<BackgroundSectionView> {
    private BackgroundSectionView sectionView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private EditWidgetConfig editWidgetConfig;
    private Context context;

    @NonNull
    @Override
    public BackgroundSectionView createView(@NonNull final Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        this.context = context;
        this.editWidgetConfigModel = editWidgetConfigModel;

        sectionView = new BackgroundSectionView(context);
        // Only positive widget ids have their own preference file, so id 7 reads "widget_data_7".
        // The stored background is only logged here; EditActivity starts the entry from it.
        if (widgetId > 0) {
            SharedPreferences preferences = this.context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
            String dateStr = preferences.getString("background", "");
            Log.i("ceshi", "createView: dateStr==" + dateStr);
        }
        return sectionView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull final EditWidgetConfig editWidgetConfig) {
        this.editWidgetConfig = editWidgetConfig;
        // The listener captures this config object, so each later choice changes it in place
        // before it is republished.
        sectionView.setBackgroundListener(editWidgetConfig.bgItem, new BackgroundSectionView.BackgroundSelectListener() {
            @Override
            public void onBackgroundSelect(String bgItem) {
                // For example, with bgItem holding a colour item, picking "bg_photo" leaves that
                // item recorded and sends no update to the model. Any other item replaces bgItem
                // and is published.
                if (TextUtils.equals(bgItem, "bg_photo")) {//背景图片改变时不刷新选择的颜色
                } else {
                    editWidgetConfig.bgItem = bgItem;//设置或者改变背景图的属性
                    editWidgetConfigModel.getEditWidgetConfig().setValue(editWidgetConfig);
                }
            }
        });
    }

    /**
     * Always offered; this section has no availability condition.
     */
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }
}
