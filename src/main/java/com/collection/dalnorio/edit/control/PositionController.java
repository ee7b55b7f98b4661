/*
 * Runs the weather location section of the widget editor. setEditWidgetConfig republishes the
 * config, shows the locality of the last saved place and makes the position row open
 * WidgetWeatherActivity. When that activity reports an update, the controller re-reads the last
 * place from the weather preferences, refreshes the label and republishes the same config to the
 * model.
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.collection.dalnorio.customview.PositionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.YahooWeatherApiHandler;
import com.weather.widget.YahooWeatherApiHandler.MyPlace;

/**
 * 天气位置设置页
 */
public class PositionController implements CustomizationSectionController<PositionView> {
    private PositionView positionView;
    private EditWidgetConfigModel editWidgetConfigModel;
    private EditWidgetConfig editWidgetConfig;
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }

    @NonNull
    @Override
    public PositionView createView(@NonNull Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        // Only the view and the model are kept; createView must run before setEditWidgetConfig,
        // which uses both.
        positionView = new PositionView(context,null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        return positionView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull EditWidgetConfig config) {
        this.editWidgetConfig = config;
        editWidgetConfigModel.getEditWidgetConfig().setValue(config);
        if (positionView != null){
            SharedPreferences pref = WidgetWeatherActivity.getWeatherSP(positionView.getContext());
            MyPlace place =WidgetWeatherActivity.LastMyPlace(pref, null);
            // With no saved place, the label keeps whatever text the view already shows.
            if (place!= null){
                positionView.positionTextview.setText(place.getLocality());
            }

            positionView.llPosition.setOnClickListener(view -> {
                WidgetWeatherActivity.startActivity(positionView.getContext());
                // A new update listener is registered on every tap, right after the activity is
                // started.
                WidgetWeatherActivity.setUpdatedWeatherListener(new WidgetWeatherActivity.UpdatedWeatherListener() {
                    @Override
                    public void onUpdated(YahooWeatherApiHandler.MyPlace place) {
                        // The place passed to onUpdated is not used; the label comes from the
                        // place stored in preferences. If that lookup returns null, the label
                        // stays as it was, but the config is still republished.
                        MyPlace place1 =WidgetWeatherActivity.LastMyPlace(WidgetWeatherActivity.getWeatherSP(positionView.getContext()), null);
                        if (place1!= null){
                            positionView.positionTextview.setText(place1.getLocality());
                        }
                        editWidgetConfigModel.getEditWidgetConfig().setValue(config);
                    }
                });
            });
        }
    }
}
