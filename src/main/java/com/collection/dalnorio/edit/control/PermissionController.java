/*
 * Runs the permission section of the widget editor. createView builds a PermissionView and keeps
 * the context and the shared model. setEditWidgetConfig republishes the config and makes the
 * view's permission row open PermissionActivity. Both the model and the view come from createView,
 * so createView has to run first.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;

import androidx.annotation.NonNull;

import com.collection.dalnorio.PermissionActivity;
import com.collection.dalnorio.customview.PermissionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class PermissionController implements CustomizationSectionController<PermissionView> {
    private PermissionView permissionView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private EditWidgetConfig editWidgetConfig;
    private Context context;
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }

    @NonNull
    @Override
    public PermissionView createView(@NonNull Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        permissionView = new PermissionView(context,null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        this.context = context;
        return permissionView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull EditWidgetConfig config) {
        this.editWidgetConfig = config;
        editWidgetConfigModel.getEditWidgetConfig().setValue(config);
        if (permissionView != null){
            // Each tap starts the activity from the context given to createView. Without a view,
            // no click handler is set.
            permissionView.llPermission.setOnClickListener(view -> {
                PermissionActivity.startActivity(context);
            });
        }
    }
}
