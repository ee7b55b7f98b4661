/*
 * Each onGetViewFactory call builds a fresh factory from the request intent. That factory copies
 * the days, highs, lows, codes and font color extras once in its constructor. getViewAt then
 * builds row i by reading index i from all four lists in parallel. onDataSetChanged does nothing,
 * so new data arrives only through a new intent and factory.
 */
package com.collection.dalnorio.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.collection.dalnorio.R;
import com.weather.widget.WeatherData;

import java.util.ArrayList;

/**
 * RemoteViewsService supplying the forecast rows of the weather widget from the
 * intent extras, plus a loading view.
 */

public class WeatherRemoteViewsService extends RemoteViewsService {

    public static final String TAG = "WeatherRemoteViewsService";

    private class WeatherRemoteViewsFactory implements RemoteViewsFactory {

        private final Context context;
        private final ArrayList<String> mDays;
        private final ArrayList<String> mHighs;
        private final ArrayList<String> mLows;
        private final ArrayList<Integer> mCodes;
        private int mFontColor = Color.WHITE;

        public WeatherRemoteViewsFactory(Context context, Intent intent) {
            this.context = context;

            Bundle bundle = intent.getExtras();
            mDays = bundle.getStringArrayList("days");
            mHighs = bundle.getStringArrayList("highs");
            mLows = bundle.getStringArrayList("lows");
            mCodes = bundle.getIntegerArrayList("codes");
            // Keeps the white default when the intent has no fontColor extra.
            mFontColor = bundle.getInt("fontColor", mFontColor);
        }

        @Override
        public void onCreate() {

        }

        @Override
        public void onDataSetChanged() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public int getCount() {
            // Fixed at four rows, so each of the four lists must hold at least indexes 0 to 3.
            return 4;
        }

        @Override
        public RemoteViews getViewAt(int i) {
            // Each weather code is used directly as an index into this array; code 2, for example,
            // shows imageResources[2].
            int[] imageResources = WeatherData.getImageForForecast();
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.item_weather_forcast);
            remoteViews.setTextViewText(R.id.day_tv, mDays.get(i));
            // For highs "25" and lows "18", this shows "25° - 18°".
            remoteViews.setTextViewText(R.id.text_view, mHighs.get(i) + "° - " + mLows.get(i) + "°");
            remoteViews.setImageViewResource(R.id.weather_iv, imageResources[mCodes.get(i)]);

            remoteViews.setTextColor(R.id.day_tv, mFontColor);
            remoteViews.setTextColor(R.id.text_view, mFontColor);

            return remoteViews;
        }

        @Override
        public RemoteViews getLoadingView() {
            return new RemoteViews(context.getPackageName(), R.layout.widget_loading);
        }

        @Override
        public int getViewTypeCount() {
            // Every row uses the single item_weather_forcast layout.
            return 1;
        }

        @Override
        public long getItemId(int i) {
            // All rows share id 0 and hasStableIds is false, so the host cannot match rows across
            // refreshes by id.
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }
    }

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WeatherRemoteViewsFactory(this, intent);
    }
}
