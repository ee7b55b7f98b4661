/*
 * Supplies the cells of a month calendar grid shown in an app widget's collection view, one
 * RemoteViews per cell. The service hands each binding intent to a new GridRemoteViewsFactory,
 * which takes the widget id from the intent's data and a layout variant from its calendar_id
 * extra. onCreate works out three values: today's day, the weekday offset of the month's first
 * day, and the month's last day. getCount and getViewAt derive every cell from these three values.
 * getViewAt lays out seven weekday headings, then the leading empty cells, then the day numbers,
 * and styles each cell from that widget's own preferences file.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.collection.dalnorio.R;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.collection.dalnorio.views.CalendarWidgetView;

import java.util.Calendar;
import java.util.Date;

public class DateGridServices extends RemoteViewsService {

    private static final String TAG = "DateGridServices";
    private SharedPreferences sharedPreferences;
    private int widgetId;
    /**
     * Written by each getViewAt call in cases 4, 5 and 6. Because it is static, it is shared by
     * every factory and widget in the process, and case 4 falls back to whatever value the last
     * call left here.
     */
    public static int fontColor;

    /**
     * Creates a fresh factory for each binding intent, so the widget id and calendar variant stay
     * fixed for that factory's lifetime.
     */
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // 返回RemoteViewsFactory的实例
        return new GridRemoteViewsFactory(this, intent);
    }

    // GridRemoteViewsFactory是RemoteViewsFactory适配器的实现类
    private class GridRemoteViewsFactory implements RemoteViewsFactory {

        private Context mContext;
        private int mDayOfMonth;
        private int mMonthFirstDayOfWeek;
        private int mLastDayOfMonth;
        private int gWidgetId;
        private int gCalendarId;
        private Intent intent;

        public GridRemoteViewsFactory(Context context, Intent intent) {
            this.mContext = context;
            this.intent = intent;
            // The intent's data must be a Uri whose string form is a bare integer such as 42; any
            // other form makes parseInt throw NumberFormatException.
            this.gWidgetId = Integer.parseInt(intent.getData().toString());
            Log.i(TAG, "GridRemoteViewsFactory: gWidgetId==" + gWidgetId);
            intent.getExtras();
            // Defaults to 0 when the extra is missing, which matches none of the cases in
            // getViewAt.
            gCalendarId = intent.getIntExtra("calendar_id", 0);
            AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(mContext, CalendarWidget.class));
            Log.i(TAG, "GridRemoteViewsFactory: " + gWidgetId + " "  + this + " calendarId=" + gCalendarId);
        }

        /**
         * 初始化GridView的数据
         */
        @Override
        public void onCreate() {
            // Takes today's day and the current year and month, then builds a second calendar set
            // to the first of that month.
            Calendar calendar = Calendar.getInstance();
            mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            calendar = Calendar.getInstance();
            // The deprecated Date constructor counts years from 1900 and months from 0, so year -
            // 1900 and the zero-based Calendar.MONTH give the first day of the current month.
            calendar.setTime(new Date(year - 1900, month, 1));
            // 获取当月第一天是星期几
            mMonthFirstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // 获取当月最后一天的日期
            mLastDayOfMonth = CalendarWidgetView.getLastDayOfMonth(year, month);

        }


        /**
         * 加载时显示的视图
         */
        @Override
        public RemoteViews getLoadingView() {

            RemoteViews remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.widget_loading);
            return remoteViews;
        }


        /**
         * Seven heading cells, then the leading empty cells, then one cell per day: a 30-day month
         * starting on a Wednesday gives 7 + 30 + 3 = 40 cells.
         */
        @Override
        public int getCount() {
            // 返回GridView的item数量
            return (7 + mLastDayOfMonth + mMonthFirstDayOfWeek);
        }

        /**
         * Builds one cell from its position and the values set in onCreate, styled by the
         * calendar_id variant. Positions 0 to 6 are weekday headings, positions 7 to 7 +
         * mMonthFirstDayOfWeek - 1 are empty, and each later position shows day position - 7 -
         * mMonthFirstDayOfWeek + 1.
         */
        @Override
        public RemoteViews getViewAt(int position) {
            // Stays null when gCalendarId is not 4, 5 or 6, because the switch has no default
            // branch.
            RemoteViews remoteViews = null;
            Log.i(TAG, "allgetViewAt: widgetId=" + gWidgetId + " position" + position);
            switch (gCalendarId){
                case 6:
                    Log.i(TAG, "getViewAt: 5widgetId=" + gWidgetId + " position" + position);
                    remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.item_grid_date_5);

                    // Each widget keeps its settings in its own preferences file named
                    // widget_data_ plus its id; the font color and theme are read from it here.
                    SharedPreferences preferences = getSharedPreferences("widget_data_" + gWidgetId, MODE_PRIVATE);
                    // Updates the shared static color, using Color.BLUE when none is saved; the
                    // cells below use local color variables instead.
                    fontColor = preferences.getInt("calendar_font_color", Color.BLUE);
                    Log.i(TAG, "getViewAt: widgetId--"+ gWidgetId + " share=" + getSharedPreferences("widget_data_" + gWidgetId, MODE_PRIVATE));
                    // The date text starts hidden and empty. For a leading empty cell the branch
                    // below makes tv_date visible but sets no text, so the cell keeps the empty
                    // string set here.
                    remoteViews.setViewVisibility(R.id.current_date_iv, View.GONE);
                    remoteViews.setViewVisibility(R.id.tv_date, View.GONE);
                    remoteViews.setTextViewText(R.id.tv_date, "");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // View alpha through setFloat is applied only on API level S and later;
                        // older devices keep the layout's alpha.
                        remoteViews.setFloat(R.id.tv_date, "setAlpha", 1);
                    }
                    // Positions 0 to 6 index CalendarWidgetView.weekText directly, so that array
                    // needs at least seven entries.
                    if (position < 7) {
                        remoteViews.setViewVisibility(R.id.tv_week_day, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.tv_date, View.GONE);
                        remoteViews.setTextViewText(R.id.tv_week_day, CalendarWidgetView.weekText[position]);
                        // This local shadows the static field; a missing color key gives -1, which
                        // as an ARGB int is opaque white.
                        int fontColor = preferences.getInt("calendar_font_color", -1);
                        remoteViews.setTextColor(R.id.tv_week_day, fontColor);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            remoteViews.setFloat(R.id.tv_week_day, "setAlpha", 0.6f);
                        }
                    } else {

                        remoteViews.setViewVisibility(R.id.tv_week_day, View.GONE);
                        remoteViews.setViewVisibility(R.id.tv_date, View.VISIBLE);

                        int fontColor = preferences.getInt("calendar_font_color", -1);
                        remoteViews.setTextColor(R.id.tv_date, fontColor);

                        // With mMonthFirstDayOfWeek = 3, positions 7 to 9 skip this block and
                        // position 10 shows 10 - 7 - 3 + 1 = 1.
                        if (position >= mMonthFirstDayOfWeek + 7) {

                            remoteViews.setTextViewText(R.id.tv_date, position - 7 - mMonthFirstDayOfWeek + 1 + "");
                            // Today's cell gets a filled oval drawn by BitmapUtil, with one color
                            // for theme 0, another for theme 1, and a third for any other value.
                            if (position - 7 - mMonthFirstDayOfWeek + 1 == mDayOfMonth) {
                                int theme = preferences.getInt("theme", 0);
                                if (theme == 0) {
                                    remoteViews.setImageViewBitmap(R.id.current_date_iv, BitmapUtil.getOvalBitmap(mContext, R.dimen.dp_20, 0xffff0b16));
                                }else if (theme == 1){
                                    remoteViews.setImageViewBitmap(R.id.current_date_iv, BitmapUtil.getOvalBitmap(mContext, R.dimen.dp_20, 0xff000000));
                                }else {
                                    remoteViews.setImageViewBitmap(R.id.current_date_iv, BitmapUtil.getOvalBitmap(mContext, R.dimen.dp_20, 0xfff89f39));
                                }
                               // Replaces the saved font color with opaque white on today's number
                               // and reveals the oval image behind it.
                               remoteViews.setTextColor(R.id.tv_date, 0xffffffff);
                                remoteViews.setViewVisibility(R.id.current_date_iv, View.VISIBLE);
                            }
                        }
                    }
                    break;
                case 5:
                    // Uses the same item layout as case 6 but hides empty cells outright and
                    // offers two highlight styles.
                    remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.item_grid_date_5);

                    SharedPreferences preferencesFive = getSharedPreferences("widget_data_" + gWidgetId, MODE_PRIVATE);
                    fontColor = preferencesFive.getInt("calendar_font_color", Color.BLUE);
                    remoteViews.setViewVisibility(R.id.current_date_iv, View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        remoteViews.setFloat(R.id.tv_date, "setAlpha", 1);
                    }
                    if (position < 7) {
                        remoteViews.setViewVisibility(R.id.tv_week_day, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.tv_date, View.GONE);
                        remoteViews.setTextViewText(R.id.tv_week_day, CalendarWidgetView.weekText[position]);
                        int fontColor = preferencesFive.getInt("calendar_font_color", -1);
                        remoteViews.setTextColor(R.id.tv_week_day, fontColor);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            remoteViews.setFloat(R.id.tv_week_day, "setAlpha", 0.6f);
                        }
                    } else {

                        remoteViews.setViewVisibility(R.id.tv_week_day, View.GONE);
                        remoteViews.setViewVisibility(R.id.tv_date, View.VISIBLE);

                        int fontColor = preferencesFive.getInt("calendar_font_color", -1);
                        remoteViews.setTextColor(R.id.tv_date, fontColor);
                        // Leading empty cells hide both the number and the highlight.
                        if (position < mMonthFirstDayOfWeek + 7) {
                            remoteViews.setViewVisibility(R.id.tv_date, View.GONE);
                            remoteViews.setViewVisibility(R.id.current_date_iv, View.GONE);
                        } else {
                            // On today's cell, theme 0 gives a dark oval with white text, and any
                            // other theme gives a white oval with black text.
                            if (position - 7 - mMonthFirstDayOfWeek + 1 == mDayOfMonth) {
                                remoteViews.setViewVisibility(R.id.current_date_iv, View.VISIBLE);
                                int theme = preferencesFive.getInt("theme", 0);
                                if (theme == 0) {
                                    remoteViews.setImageViewBitmap(R.id.current_date_iv, BitmapUtil.getOvalBitmap(mContext,  R.dimen.dp_20,  0xff002254));
                                    remoteViews.setTextColor(R.id.tv_date, 0xffffffff);
                                } else {
                                    remoteViews.setImageViewBitmap(R.id.current_date_iv, BitmapUtil.getOvalBitmap(mContext,  R.dimen.dp_20,  0xffffffff));
                                    remoteViews.setTextColor(R.id.tv_date, 0xff000000);
                                }
                            }
                            // In this variant, days before today are only logged; their appearance
                            // is unchanged.
                            if (position - 7 - mMonthFirstDayOfWeek + 1 < mDayOfMonth){
                                Log.i(TAG, "getViewAt: position=" + position + " text=" + (position - 7 - mMonthFirstDayOfWeek + 1));
                            }
                            remoteViews.setTextViewText(R.id.tv_date, position - 7 - mMonthFirstDayOfWeek + 1 + "");

                        }
                    }
                    getSharedPreferences("widget_data_"+gWidgetId, MODE_PRIVATE);
                    // Builds the fill-in intent for clicks on the cell; its action and extras
                    // carry the widget id, the Date name, the 2x2 size and the Calendar5 category.
                    Intent intentCurrent = new Intent();
                    intentCurrent.setAction("Update_action_"+gWidgetId);
                    intentCurrent.putExtra("need_update_widget_id",gWidgetId);
                    intentCurrent.putExtra("widget_name","Date");
                    intentCurrent.putExtra("widget_size","2x2");
                    intentCurrent.putExtra("CATEGORY", "Calendar5");
                    PendingIntent.getActivity(mContext,0,intentCurrent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    // A fill-in intent fires only when merged with a PendingIntent template set on
                    // the collection view.
                    remoteViews.setOnClickFillInIntent(R.id.item_layout, intentCurrent);
                    break;
                case 4:
                    Log.i(TAG, "4444444getViewAt: widgetId=" + gWidgetId + " position" + position);
                    // Uses its own item layout. Today's cell shows the layout's current_date_iv
                    // image without a bitmap being set, and earlier days are faded.
                    remoteViews = new RemoteViews(mContext.getPackageName(), R.layout.item_grid_date_4);
                    SharedPreferences share4 = getSharedPreferences("widget_data_"+gWidgetId, MODE_PRIVATE);
                    // When no color is saved, the static field keeps the value it already held,
                    // which may come from another widget's factory.
                    fontColor = share4.getInt("calendar_font_color", DateGridServices.fontColor);
                    Log.i(TAG, "4444444getViewAt: fontColor=" +fontColor);

                    remoteViews.setViewVisibility(R.id.current_date_iv, View.GONE);
                    // 前7个位置显示星期
                    if (position < 7){
                        remoteViews.setViewVisibility(R.id.tv_week_day, View.VISIBLE);
                        remoteViews.setViewVisibility(R.id.tv_date, View.GONE);
                        remoteViews.setTextViewText(R.id.tv_week_day,CalendarWidgetView.weekText[position]);
                        int fontColor = share4.getInt("calendar_font_color", -1);
                        Log.i(TAG, "getViewAt: " + gWidgetId+" 444444container color " + share4.contains("calendar_font_color") + " " + Integer.toHexString(fontColor) + " position==" + position);
                        remoteViews.setTextColor(R.id.tv_week_day, fontColor);
                    }else {
                        remoteViews.setViewVisibility(R.id.tv_week_day, View.GONE);
                        remoteViews.setViewVisibility(R.id.tv_date, View.VISIBLE);
                        int fontColor = share4.getInt("calendar_font_color", -1);
                        Log.i(TAG, "getViewAt: " + gWidgetId+" 444444container color " + share4.contains("calendar_font_color") + " " + Integer.toHexString(fontColor) + " position==" + position);
                        remoteViews.setTextColor(R.id.tv_week_day, fontColor);
                        remoteViews.setTextColor(R.id.tv_date, fontColor);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            remoteViews.setFloat(R.id.tv_date, "setAlpha", 1);
                        }
                        // Leading empty cells hide both views, as in case 5.
                        if (position < mMonthFirstDayOfWeek + 7) {
                            remoteViews.setViewVisibility(R.id.tv_date, View.GONE);
                            remoteViews.setViewVisibility(R.id.current_date_iv, View.GONE);
                        } else {
                            remoteViews.setTextViewText(R.id.tv_date, position - 7 - mMonthFirstDayOfWeek + 1 + "");
                            if (position - 7 - mMonthFirstDayOfWeek + 1 == mDayOfMonth) {
                                // Today's number uses a fixed color in place of the saved font
                                // color.
                                remoteViews.setTextColor(R.id.tv_date, 0xfff94954);
                                remoteViews.setViewVisibility(R.id.current_date_iv, View.VISIBLE);
                            }
                            // Days before today drop to 0.3 alpha on API level S and later; the
                            // reset to alpha 1 above keeps every other day cell fully opaque.
                            if (position - 7 - mMonthFirstDayOfWeek + 1 < mDayOfMonth){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    remoteViews.setFloat(R.id.tv_date, "setAlpha", 0.3f);
                                }
                            }
                        }

                    }
                    break;
            }
            return remoteViews;
        }

        /**
         * One view type is enough because each factory has a single gCalendarId and so uses a
         * single item layout.
         */
        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The ids returned by getItemId are the positions themselves.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Does nothing, so a refresh rebuilds cells from the month values computed in onCreate.
         */
        @Override
        public void onDataSetChanged() {
            // 当数据发生变化时调用，可以在此方法中更新数据
        }

        @Override
        public void onDestroy() {
            // 当GridView销毁时调用，可以在此方法中释放资源
        }
    }
}
