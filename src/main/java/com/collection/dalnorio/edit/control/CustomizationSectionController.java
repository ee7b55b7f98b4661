/*
 * Defines the contract the editor's section controllers follow, plus a factory that picks one by
 * key. Implementers build their view with createView from the shared EditWidgetConfigModel, widget
 * id and config, and receive the config again through setEditWidgetConfig. The implementations in
 * this package store their view and model in createView, so they expect it to be called before
 * setEditWidgetConfig.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.collection.dalnorio.customview.SectionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

/**
 * 自定义页面板控制接口
 */
public interface CustomizationSectionController<T extends SectionView> {

    interface CustomizationSectionNavigationController {
        void navigateTo(Fragment fragment);
    }

    @NonNull
    T createView(@NonNull Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig);

    /**
     * onSaveInstanceState, onTransitionOut, setEditWidgetConfig and release are optional hooks
     * with empty defaults, so a controller overrides only the ones it needs.
     */
    default void onSaveInstanceState(@Nullable Bundle savedInstanceState) {
    }

    default void onTransitionOut() {
    }

    boolean isAvailable(@NonNull Context context);

    default void setEditWidgetConfig(@NonNull EditWidgetConfig editWidgetConfig) {
    }

    default void release() {
    }

    /**
     * Each call builds a new controller, so no state is shared between sections. Keys match
     * exactly and case-sensitively: "photo" gives a PhotoController, while "Photo" or any other
     * unlisted key falls through to null. A null key throws NullPointerException from the String
     * switch.
     */
    @Nullable
    static CustomizationSectionController getController(String section){
        switch (section){
            case "theme":
                return new ThemeSectionController();
            case "border":
                return new BorderSectionController();
            case "background":
                return new BackgroundSectionController();
            case "font_color":
                return new FontColorSectionController();
            case "title":
                return new TitleController();
            case "position":
                return new PositionController();
            case "adjust":
                return new AdjustController();
            case "decoration":
                return new DecorationController();
            case "shape":
                return new ShapeController();
            case "photo":
                return new PhotoController();
            case "function":
                return new FunctionController();
            case "permission":
                return new PermissionController();
            case "island_color":
                return new IslandColorController();
            case "event_repeat":
                return new EventRepeatController();
            case "target_date":
                return new TargetDateController();
            case "diffcult_game":
                return new DiffcultGameController();
            case "collection":
                return new CollectionController();
            case "roll_photos":
                return new RollPhotoController();
        }
        return null;
    }
}
