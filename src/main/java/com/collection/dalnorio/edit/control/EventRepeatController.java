/*
 * Runs the event repeat section of the widget editor. createView builds an EventRepeatView and,
 * for a stored widget, loads its saved repeat setting. setEditWidgetConfig shows that setting,
 * then listens for label choices and turns each one into an index on the config. The config is
 * posted to the shared model once, when it is handed over.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.collection.dalnorio.customview.EventRepeatView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;

public class EventRepeatController implements CustomizationSectionController<EventRepeatView> {
    private EventRepeatView eventRepeatView;
    private EditWidgetConfig editWidgetConfig;
    private EditWidgetConfigModel editWidgetConfigModel;
    private int eventRepeat;
    private SharedPreferences mPreference;
    /**
     * The order of the labels defines the stored index: "No Repeat" is 0, "Weekly" 1, "Monthly" 2
     * and "Yearly" 3.
     */
    private final  static String[] mItems = {"No Repeat", "Weekly", "Monthly", "Yearly"};
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }

    @NonNull
    @Override
    public EventRepeatView createView(@NonNull Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        eventRepeatView = new EventRepeatView(context, null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        // For widget ids of 0 or below, mPreference stays null, so setEditWidgetConfig does not
        // restore the view's selection.
        if (widgetId > 0) {
            mPreference = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
            eventRepeat = mPreference.getInt("event_repeat", EditWidgetConfig.NO_REPEAT);
        }
        return eventRepeatView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull EditWidgetConfig config) {
        this.editWidgetConfig = config;

        if (eventRepeatView != null){
            if (mPreference != null)
            eventRepeatView.setRepeatEvent(eventRepeat);
            eventRepeatView.setOnRepeatEventListener(new EventRepeatView.onRepeatEventListener() {
                @Override
                public void setEvent(String event) {
                    // A label not in mItems leaves repeatEvent unchanged. The write goes to the
                    // editWidgetConfig field as it stands when the choice is made.
                    for (int index = 0; index < mItems.length; index++) {
                        if (TextUtils.equals(event, mItems[index])) {
                            editWidgetConfig.repeatEvent = index;// 设置事件重复 属性
                            break;
                        }
                    }
                }
            });
            editWidgetConfigModel.getEditWidgetConfig().postValue(editWidgetConfig);
        }
    }
}
