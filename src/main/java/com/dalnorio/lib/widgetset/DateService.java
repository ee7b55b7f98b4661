/*
 * Feeds a home-screen collection widget with one RemoteViews per calendar cell of the current
 * month. The service gives each request a factory that reads the "widgetIds" extra, defaulting to
 * 0, and uses it to pick both the day layout and the date text color. The factory computes today's
 * day, the weekday offset of the 1st and the month length in onCreate. getCount and getViewAt then
 * derive every cell from those three numbers, leaving leading cells blank and marking today's
 * cell.
 */
package com.dalnorio.lib.widgetset;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.Calendar;

public class DateService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new RemoteViewsFactory(getApplicationContext(), intent);
    }

    private static class RemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
        private Context mContext;

        private int mDayOfMonth;
        private int mMonthFirstDayOfWeek;
        private int mLastDayOfMonth;
        /**
         * Selects the layout and text color; values not matched by a case fall through to the
         * default branch of each switch.
         */
        private int gWidgetId;


        public RemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            gWidgetId = intent.getIntExtra("widgetIds", 0);
        }

        private void loadDateData() {
            Calendar calendar = Calendar.getInstance();
            mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            calendar.set(year, month, 1); // 设置年份、月份和日期
            // Sunday maps to 0, so this equals the number of blank cells before day 1.
            mMonthFirstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            mLastDayOfMonth = getLastDayOfMonth(year, month);
        }

        @Override
        public void onCreate() {
            loadDateData();
        }

        @Override
        public void onDataSetChanged() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            // One blank cell per leading weekday plus one per day, so an offset of 3 and a 30-day
            // month give 33 cells.
            return mMonthFirstDayOfWeek + mLastDayOfMonth;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // A new RemoteViews is built for each cell, so every property must be set here; the
            // marker is hidden first and shown again only for today.
            RemoteViews views = updateWidget();

            views.setViewVisibility(R.id.current_date_iv, View.INVISIBLE);
            switch (gWidgetId){
                case 2:
                    views.setTextColor(R.id.date_text, 0xFF3587C4);
                    break;
                case 3:
                    views.setTextColor(R.id.date_text,Color.WHITE);
                    break;
                case 4:
                    views.setTextColor(R.id.date_text,0xFF558623);
                    break;
                case 6:
                    views.setTextColor(R.id.date_text, 0XFFFD7455);
                    break;
                default:
                    views.setTextColor(R.id.date_text,0XFFFD7455);
            }
            // Today's cell replaces the themed color with white after the switch has set it.
            if (position == mMonthFirstDayOfWeek+mDayOfMonth-1){
                views.setViewVisibility(R.id.current_date_iv, View.VISIBLE);
                views.setTextColor(R.id.date_text,Color.WHITE);
            }

            // Positions before the offset give zero or less and become blank; with an offset of 3,
            // position 3 shows 1.
            int date = position-mMonthFirstDayOfWeek+1;
            if (date>0){
                views.setTextViewText(R.id.date_text, String.valueOf(date));
            }else {
                views.setTextViewText(R.id.date_text,"");
            }

            return views;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are the positions themselves, which stay fixed for a given count.
            return true;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null lets the widget host use its default loading view.
            return null;
        }

        private RemoteViews updateWidget() {
            RemoteViews views;
            switch (gWidgetId) {
                case 2:
                    views = new RemoteViews(mContext.getPackageName(), R.layout.calendar_day4);
                    break;
                case 3:
                    views = new RemoteViews(mContext.getPackageName(), R.layout.calendar_day3);
                    break;
                case 4:
                    views = new RemoteViews(mContext.getPackageName(), R.layout.calendar_day);
                    break;
                case 6:
                    views = new RemoteViews(mContext.getPackageName(), R.layout.calendar_day2);
                    break;
                default:
                    views = new RemoteViews(mContext.getPackageName(), R.layout.calendar_day2);
            }
            return views;
        }

        /**
         * Steps from day 1 to the same day of the next month, then back one day, landing on the
         * month's last day; for a 30-day month this yields 30.
         */
        private int getLastDayOfMonth(int year, int month) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);

            return calendar.get(Calendar.DAY_OF_MONTH);
        }
    }
}
