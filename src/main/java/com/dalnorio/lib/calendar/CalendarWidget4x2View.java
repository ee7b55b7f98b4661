/*
 * Shows a calendar widget with a month grid of day numbers and a list of events for one day, read
 * from the system calendar provider. Each time the window becomes visible, dayList is rebuilt for
 * the current month and updateData starts a query. updateSchedule reads events, expands recurring
 * ones with RFC 5545 rules, sorts them and posts the result into scheduleItems on the main thread,
 * where ScheduleAdapter renders it. onMeasure derives the cell and row sizes that both adapters
 * apply in getView. Without READ_CALENDAR on Android M and later no query runs, and taps request
 * the permission or open a calendar app.
 */
package com.dalnorio.lib.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.util.AsynHttpRequest;
import com.midelor.util.Utilities;
import com.dalnorio.lib.base.BaseWidgetView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

/**
 * The outer onClick serves both the whole widget and the day cells, which fall back to it when the
 * permission is missing or a non-day cell is tapped.
 */
public class CalendarWidget4x2View extends BaseWidgetView implements View.OnClickListener {
    public static final String TAG = CalendarWidget4x2View.class.getName();
    private View mParent;
    private TextView mWeekTv;
    private TextView mDayTv;
    /**
     * Shown while READ_CALENDAR is missing; once the permission is seen as granted, the view is
     * removed from its parent and the field is nulled, so every later null check skips it.
     */
    private TextView mPermissionReqTv;

    private GridView mDayGridview;
    private CalendarDayAdapter mDayAdapter;
    /**
     * dayOfMonth is the selected day and currentDay is today; both are compared as text against
     * grid cells in CalendarDayAdapter.getView, and both are reset to today on each visibility
     * change.
     */
    private int dayOfMonth = 0;
    private int currentDay = 0;
    /**
     * Seven weekday letters followed by whole weeks of cells, with blank strings before day 1 and
     * after the last day, so the size is always a multiple of 7 once filled; onMeasure divides it
     * by 7 to get the row count.
     */
    private ArrayList<String> dayList = new ArrayList<>();

    private ListView mScheduleListView;
    private ScheduleAdapter mScheduleAdapter;
    /**
     * Replaced only inside a posted runnable while holding its own lock, so the adapter always
     * sees either the old list or the complete new one.
     */
    private ArrayList<ScheduleItem> scheduleItems = new ArrayList<>();
    private Typeface fontFace;

    public CalendarWidget4x2View(Context context) {
        this(context, null);
    }

    public CalendarWidget4x2View(Context context, AttributeSet attrs) {
        super(context);
        init();
    }

    protected void init() {
        setGradientStartColor(Color.WHITE);
        setGradientEndColor(Color.WHITE);
        // Inflates into the container supplied by BaseWidgetView; every findViewById below depends
        // on this layout, and mParent, mDayGridview and mScheduleListView are used without null
        // checks.
        LayoutInflater.from(getContext()).inflate(R.layout.lib_widget_ios_calendar_layout4x2, getWidgetContainer());
        mParent = findViewById(R.id.month_event_view);
        mWeekTv = findViewById(R.id.tv_week_events_widget_month);
        mDayTv = (TextView) findViewById(R.id.calendar_day);

        mPermissionReqTv = findViewById(R.id.schedule_permission);

        // Loaded once and reused for the day label and for every schedule title bound in
        // ScheduleAdapter.
        Typeface typeface = Typeface.createFromAsset(getContext()
                .getAssets(), "fonts/Aileron-Bold.ttf");
        fontFace = typeface;
        if (mDayTv != null) {
            mDayTv.setTypeface(typeface);
        }

        mScheduleListView = (ListView) findViewById(R.id.event_list);
        mDayGridview = findViewById(R.id.widget_weekday_grid_view);
        mDayAdapter = new CalendarDayAdapter();
        mDayGridview.setAdapter(mDayAdapter);

        mParent.setOnClickListener(this);

        mScheduleAdapter = new ScheduleAdapter();
        mScheduleListView.setAdapter(mScheduleAdapter);
        setWidgetTitleVisible(false);
    }

    @Override public String getTitle() {
        return getResources().getString(R.string.calendar_widget);
    }

    @Override protected void onWindowVisibilityChanged(int visibility) {
        if (visibility == VISIBLE) {
            Calendar calendar = Calendar.getInstance();
            // Both are reset to today, so a day picked earlier is dropped whenever the widget
            // comes back into view.
            currentDay = dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

            dayList.clear();
            dayList.add("S");
            dayList.add("M");
            dayList.add("T");
            dayList.add("W");
            dayList.add("T");
            dayList.add("F");
            dayList.add("S");

            // Column (0 = Sunday) of day 1: DAY_OF_WEEK runs 1..7 from Sunday, so stepping back
            // dayOfMonth - 1 days gives dayOfWeek - dayOfMonth mod 7. Example: day 10 on a
            // Wednesday (4) gives ((4 - 3) + 7) % 7 = 1, so day 1 falls in the Monday column.
            int skipCount = ((dayOfWeek - dayOfMonth % 7) + 7) % 7;
            int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int dayCount = skipCount + maxDay;
            // Week rows rounded up: with skipCount 1 and a 31-day month, dayCount is 32, giving 4
            // full weeks plus 1, so 5 rows and count = 7 + 35 = 42 entries.
            int days = dayCount / 7 + (dayCount % 7 > 0 ? 1 : 0);
            int count = 7 + days * 7;
            int day = 1;

            // Starting at index 7 keeps the header letters; cells before 7 + skipCount and after
            // maxDay stay blank. In the example above, positions 8..38 hold days 1..31 and the
            // rest are empty.
            for (int i = 7; i < count; i++) {
                if (i >= 7 + skipCount && day <= maxDay) {
                    dayList.add("" + day);
                    day++;
                } else {
                    dayList.add("");
                }
            }

            // The grid is refreshed first, then the schedule for today is reloaded, since
            // dayOfMonth now points at today again.
            mDayAdapter.notifyDataSetChanged();
            updateData();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    int dayItemWidth = 0;
    int dayItemHeight = 0;
    int scheduleItemHeight = 0;

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        getLayoutParams();
        int width = getWidgetContainer().getMeasuredWidth();
        int height = getWidgetContainer().getMeasuredHeight();

        int size = Math.min(height, width);

        mParent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        int oldValue = dayItemHeight;
        // The row count includes the header row, e.g. 42 entries give 6; 6 is used before dayList
        // has been filled.
        int weekCount = dayList.size() > 0 ? dayList.size() / 7 : 6;
        // Half the width is left to the grid, with 10% margin over seven columns. Example: width
        // 1000 gives 500 * 0.9 / 7 = 64 pixels.
        dayItemWidth = (int) (width / 2 * 0.9 / 7);
        // The height left after padding and the weekday label is shared evenly among all rows,
        // header included; getView later uses the smaller of width and height so cells stay
        // square.
        dayItemHeight = (height - mParent.getPaddingTop() - mParent.getPaddingBottom() - mWeekTv.getMeasuredHeight()) / weekCount;

        int oldItemHeight = scheduleItemHeight;
        // Three schedule rows fill 88% of the height, e.g. height 500 gives 146 pixels per row.
        scheduleItemHeight = (int) (height * 0.88 / 3);

        // Adapters are notified only when a size actually changes, so that getView re-applies it.
        if (oldValue != dayItemHeight && mDayAdapter != null) {
            mDayAdapter.notifyDataSetChanged();
        }
        if (scheduleItemHeight != oldItemHeight && mScheduleAdapter != null) {
            mScheduleAdapter.notifyDataSetChanged();
        }
        Log.i(TAG, "onMeasure: " + dayItemHeight + " " + dayItemWidth);
    }

    public void updateData() {
        Date date = new Date(System.currentTimeMillis());
        // Hour, minutes, seconds and milliseconds are set to 0, giving local midnight of today.
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        date.setTime(date.getTime() / 1000 * 1000);
        updateData(date.getTime());
    }

    /**
     * Loads events for the day starting at the given local midnight in milliseconds. On M and
     * later without READ_CALENDAR, it only shows the permission text and returns before any query.
     */
    private void updateData(long date) {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            int permissionCheck = getContext().checkSelfPermission(Manifest.permission.READ_CALENDAR);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (mPermissionReqTv != null) {
                    mPermissionReqTv.setVisibility(View.VISIBLE);
                }
                return;
            }
            if (mPermissionReqTv != null) {
                ViewGroup parent = (ViewGroup) mPermissionReqTv.getParent();
                if (parent != null) {
                    parent.removeView(mPermissionReqTv);
                    mPermissionReqTv = null;
                }
            }
        }
        // updateSchedule is handed to AsynHttpRequest.doRunnableAsyncTask, and its completion
        // callback posts a further adapter refresh onto this view's message queue.
        AsynHttpRequest.doRunnableAsyncTask(() -> updateSchedule(date), (result, code) -> post(new Runnable() {
            @Override public void run() {
                if (mScheduleAdapter != null) {
                    mScheduleAdapter.notifyDataSetChanged();
                }
            }
        }));
    }

    /**
     * Builds up to about five ScheduleItems for the day starting at startTime and publishes them;
     * any exception is logged and leaves the previous list in place, and both cursors are closed
     * in finally.
     */
    private void updateSchedule(long startTime) {
        Cursor cursor = null;
        Cursor cursorRealme = null;
        try {
            ArrayList<ScheduleItem> temp = new ArrayList<>();
            // Rows match if RRULE is anything other than the string "0", or if the event lies
            // fully inside the 24 hours from startTime. Under SQL comparison a null RRULE fails
            // the first test, so one-off events come only through the time window, while every
            // recurring event is returned and filtered below.
            String selection = CalendarContract.Events.RRULE + " != ? or (" + CalendarContract.Events.DTSTART + " >= ? and " + CalendarContract.Events.DTEND + " <= ? )";
            String[] selectionArgs = new String[]{"0", "" + startTime, "" + (startTime + 24 * 60 * 60 * 1000)};

            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(new Date());
            calendarStart.set(Calendar.HOUR_OF_DAY, 8);
            calendarStart.set(Calendar.MINUTE, 0);
            calendarStart.set(Calendar.SECOND, 0);
            calendarStart.set(Calendar.MILLISECOND, 0);

            //原生日历
            String[] projection = {
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.CALENDAR_COLOR,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.RRULE,
                    CalendarContract.Events.DURATION,
            };
            // On P and later the same selection, arguments and title sort order are passed as
            // ContentResolver SQL query-argument keys in a Bundle instead of as separate
            // parameters.
            if (Utilities.ATLEAST_P) {
                ContentResolver contentResolver = getContext().getContentResolver();
                Bundle params = new Bundle();
                params.putString("android:query-arg-sql-selection", selection);
                params.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
                params.putString("android:query-arg-sql-sort-order", CalendarContract.Events.TITLE);
                Uri uri = CalendarContract.Events.CONTENT_URI.buildUpon().build();
                cursor = contentResolver.query(uri, projection, params, null);

                //realme 额外查询 ColorOS 日历
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    Log.i(TAG, "updateSchedule: realme");
                    // A second provider is queried with the same projection and arguments; its
                    // rows are appended to the same temp list after the system calendar rows.
                    Uri uri1 = Uri.parse("content://com.coloros.calendar/events").buildUpon().build();
                    cursorRealme = contentResolver.query(uri1, projection, params, null);
                }
            } else {
                cursor = getContext().getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, selection, selectionArgs, CalendarContract.Events.TITLE);
            }
            // Columns are read by index in projection order: title, color, start, end, rule,
            // duration.
            if (cursor != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    String title = cursor.getString(0);
                    String color = cursor.getString(1);
                    long start = cursor.getLong(2);
                    long end = cursor.getLong(3);
                    String RRULE = cursor.getString(4);
                    String duration = cursor.getString(5);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    Log.i(TAG, "updateSchedule: " + title + " " + simpleDateFormat.format(new Date(start)) + " " + end + " " + RRULE + " " + color + " " + duration);
                    // Rows without a title are skipped and never count toward the limit.
                    if (TextUtils.isEmpty(title)) {
                        continue;
                    }
                    String timeFormat = null;

                    // A one-off event gets a time range only if it starts after midnight, has
                    // nonzero length and is not exactly 24 hours long. An event from 09:00 to
                    // 10:30 shows "09:00 - 10:30"; an all-day event spanning 24 hours shows no
                    // time.
                    if (TextUtils.isEmpty(RRULE)) {
                        //全天日程不显示时间段
                        if (start > startTime && start != end && (end - start) != 24 * 60 * 60 * 1000) {
                            timeFormat = sdf.format(new Date(start));
                            timeFormat = timeFormat + " - " + sdf.format(new Date(end));
                        }

                    } else {
                        // Recurring rows are expanded from their original start so that the next
                        // instance on or after startTime can be found.
                        RecurrenceRule rule = null;
                        try {
                            rule = new RecurrenceRule(RRULE);
                            RecurrenceRuleIterator it = rule.iterator(new DateTime(start + 0));
                            // Skips instances before startTime; with no later instance the row is
                            // dropped.
                            it.fastForward(startTime);
                            // When the rule yields no instance at or after startTime, the row is
                            // skipped.
                            if (!it.hasNext()) {
                                continue;
                            }
                            if (it.hasNext()) {
                                DateTime nextInstance = it.nextDateTime();
                                long ts = nextInstance.getTimestamp();

                                // The day window runs from startTime to 24 hours after its
                                // midnight, and startTime is already midnight. An instance outside
                                // this window means the event does not occur on this day.
                                Date start1 = new Date(startTime);
                                start1.setHours(0);
                                long endTime = start1.getTime() + 24 * 60 * 60 * 1000;
                                if (ts < startTime || ts > endTime) {
                                    continue;
                                }
                                start = ts;
                                // The instance start replaces the stored start. A time range is
                                // shown only when a duration string exists: the result of
                                // CalendarWidgetView.parseDuration is multiplied by 1000 and added
                                // to the start in milliseconds.
                                if (TextUtils.isEmpty(duration)) {
                                    duration = null;
                                } else {
                                    long durationLong = CalendarWidgetView.parseDuration(duration) * 1000L;
                                    end = start + durationLong;
                                    timeFormat = sdf.format(new Date(start));
                                    timeFormat = timeFormat + " - " + sdf.format(new Date(end));
                                }
                            }
                        } catch (InvalidRecurrenceRuleException e) {
                            Log.i(TAG, "updateSchedule", e);
                            continue;
                        }
                    }
                    // The limit is checked after each add, so this loop stops at five items.
                    temp.add(new ScheduleItem(title, timeFormat, color, start));
                    if (temp.size() >= 5) {
                        break;
                    }
                }
                cursor.close();
            }

            // Repeats the rules of the first loop for the second provider. Because the limit is
            // checked only after an add, this loop can still append one row when the first loop
            // already collected five.
            if (cursorRealme != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursorRealme.moveToNext()) {
                    String title = cursorRealme.getString(0);
                    String color = cursorRealme.getString(1);
                    long start = cursorRealme.getLong(2);
                    long end = cursorRealme.getLong(3);
                    String RRULE = cursorRealme.getString(4);
                    String duration = cursorRealme.getString(5);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    if (TextUtils.isEmpty(title)) {
                        continue;
                    }
                    String timeFormat = null;

                    if (TextUtils.isEmpty(RRULE)) {
                        //全天日程不显示时间段
                        if (start > startTime && start != end && (end - start) != 24 * 60 * 60 * 1000) {
                            timeFormat = sdf.format(new Date(start));
                            timeFormat = timeFormat + " - " + sdf.format(new Date(end));
                        }

                    } else {
                        RecurrenceRule rule = null;
                        try {
                            rule = new RecurrenceRule(RRULE);
                            RecurrenceRuleIterator it = rule.iterator(new DateTime(start + 0));
                            it.fastForward(startTime);
                            if (!it.hasNext()) {
                                continue;
                            }
                            DateTime nextInstance = it.nextDateTime();
                            long ts = nextInstance.getTimestamp();

                            Date start1 = new Date(startTime);
                            start1.setHours(0);
                            long endTime = start1.getTime() + 24 * 60 * 60 * 1000;
                            if (ts < startTime || ts > endTime) {
                                continue;
                            }
                            start = ts;
                            if (TextUtils.isEmpty(duration)) {
                                duration = null;
                            } else {
                                long durationLong = CalendarWidgetView.parseDuration(duration) * 1000L;
                                end = start + durationLong;
                                timeFormat = sdf.format(new Date(start));
                                timeFormat = timeFormat + " - " + sdf.format(new Date(end));
                            }
                        } catch (InvalidRecurrenceRuleException e) {
                            Log.i(TAG, "updateSchedule", e);
                            continue;
                        }
                    }
                    temp.add(new ScheduleItem(title, timeFormat, color, start));
                    if (temp.size() >= 5) {
                        break;
                    }
                }
                cursorRealme.close();
            }

            // An empty result becomes a single placeholder line, so the list never renders blank.
            if (temp.size() == 0) {
                temp.add(new ScheduleItem(getResources().getString(R.string.calendar_no_events_today)));
            }
            // Sorts by instance start time. The placeholder has start time 0, but it only appears
            // when the list is otherwise empty.
            Collections.sort(temp, new Comparator<ScheduleItem>() {
                @Override public int compare(ScheduleItem o1, ScheduleItem o2) {
                    return Long.compare(o1.startTime, o2.startTime);
                }
            });
            // The shared list is cleared and refilled in one locked block on the main thread, not
            // item by item during the query.
            post(() -> {
                synchronized (scheduleItems) {
                    scheduleItems.clear();
                    scheduleItems.addAll(temp);
                }
                if (mScheduleAdapter != null) {
                    mScheduleAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "updateSchedule", e);
        } finally {
            if (cursor != null) cursor.close();
            if (cursorRealme != null) cursorRealme.close();
        }
    }

    /**
     * Renders dayList as a 7-column grid: the header letters and the day numbers share the same
     * cell layout and the same click handling.
     */
    private class CalendarDayAdapter extends BaseAdapter {
        @Override public int getCount() {
            return dayList.size();
        }

        @Override public Object getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.lib_widget_ios_calendar_day_item, parent, false);
                convertView.setTag(new DayHolder(convertView));
            }
            DayHolder dayHolder = (DayHolder) convertView.getTag();
            // The cell view is the inflated root itself, inflated against the GridView parent, so
            // its params are the grid's AbsListView.LayoutParams.
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams) dayHolder.tv.getLayoutParams();
            // A new listener is bound on every getView, so it captures the current position.
            dayHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (Utilities.ATLEAST_MARSHMALLOW) {
                        int permissionCheck = getContext().checkSelfPermission(Manifest.permission.READ_CALENDAR);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            CalendarWidget4x2View.this.onClick(v);
                            return;
                        }
                    }
                    // Header letters and blank padding cells fail the digit check and fall through
                    // to the outer handler, which opens the calendar app or asks for permission.
                    String dayOfM = dayList.get(position);
                    if (TextUtils.isEmpty(dayOfM) || !TextUtils.isDigitsOnly(dayOfM)) {
                        CalendarWidget4x2View.this.onClick(v);
                        return;
                    }
                    int oldDay = dayOfMonth;
                    dayOfMonth = Integer.parseInt(dayOfM);

                    // The selected day is taken from the current month and year, with time cut to
                    // midnight and milliseconds dropped, matching the no-argument updateData.
                    Date date = new Date();
                    date.setDate(dayOfMonth);
                    date.setHours(0);
                    date.setMinutes(0);
                    date.setSeconds(0);
                    date.setTime(date.getTime() / 1000 * 1000);
                    notifyDataSetChanged();
                    updateData(date.getTime());
                }
            });
            // Square cells use the smaller of the two sizes from onMeasure; both are 0 until the
            // first measure pass.
            lp.height = lp.width = Math.min(dayItemWidth, dayItemHeight);
            dayHolder.tv.setLayoutParams(lp);
            dayHolder.tv.setText("" + dayList.get(position));
            // Positions 0 and 6 modulo 7 are the Sunday and Saturday columns, drawn in normal
            // weight; the other columns are bold.
            if (position % 7 == 0 || position % 7 == 6) {
                dayHolder.tv.setTypeface(Typeface.DEFAULT);
            } else {
                dayHolder.tv.setTypeface(Typeface.DEFAULT_BOLD);
            }
            // The selected day gets white text on the selector drawable. Otherwise today is red
            // and other cells black. Header letters never equal a number, so they are never
            // highlighted.
            if (TextUtils.equals("" + dayOfMonth, dayList.get(position))) {
                dayHolder.tv.setTextColor(Color.WHITE);

                Drawable drawable = getResources().getDrawable(R.drawable.lib_os_calendar_day_selector);
                dayHolder.tv.setBackgroundDrawable(drawable);
            } else {
                if (TextUtils.equals("" + currentDay, dayList.get(position))) {
                    dayHolder.tv.setTextColor(0xFFFF2222);
                } else {
                    dayHolder.tv.setTextColor(Color.BLACK);
                }
                dayHolder.tv.setBackgroundDrawable(null);
            }
            return convertView;
        }
    }

    /**
     * Used only as the tag of a grid cell; the cast requires the day item layout's root to be a
     * TextView.
     */
    private class DayHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public DayHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView;
        }
    }

    /**
     * Renders scheduleItems. Each row opens the calendar app when tapped.
     */
    private class ScheduleAdapter extends BaseAdapter {
        @Override public int getCount() {
            return scheduleItems.size();
        }

        @Override public Object getItem(int position) {
            return null;
        }

        @Override public long getItemId(int position) {
            return 0;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.lib_widget_ios_calendar_schedule_item, parent, false);
                ScheduleHolder holder = new ScheduleHolder(convertView);
                convertView.setTag(holder);
            }
            ScheduleHolder holder = (ScheduleHolder) convertView.getTag();
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

            Log.i(TAG, "onBindViewHolder: " + scheduleItemHeight);
            // Rows keep their layout height until onMeasure has produced a nonzero value.
            if (scheduleItemHeight != 0) {
                lp.height = scheduleItemHeight;
            }
            holder.itemView.setLayoutParams(lp);

            // Any failure in building or starting the calendar intent is caught and ignored.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    try {
                        Intent intent = CalenderUtils.getCalenderIntent(getContext().getPackageManager());
                        getContext().startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
            ScheduleItem item = scheduleItems.get(position);
            holder.titleTv.setText(item.title);
            holder.titleTv.setTypeface(fontFace);
            // The placeholder and events without a time range have no duration text, so the row
            // hides that view.
            if (TextUtils.isEmpty(item.duration)) {
                holder.durationTv.setVisibility(View.GONE);
            } else {
                holder.durationTv.setVisibility(View.VISIBLE);
                holder.durationTv.setText(item.duration);
            }
            holder.colorIv.setColorFilter(item.color);
            return holder.itemView;
        }
    }

    private class ScheduleHolder {
        TextView titleTv;
        TextView durationTv;
        ImageView colorIv;
        TextView desTv;
        View itemView;

        public ScheduleHolder(View itemView) {
            this.itemView = itemView;
            titleTv = (TextView) itemView.findViewById(R.id.schedule_title);
            durationTv = (TextView) itemView.findViewById(R.id.schedule_duration);
            colorIv = (ImageView) itemView.findViewById(R.id.schedule_color);
        }
    }

    /**
     * One row of the event list; color holds a packed ARGB int and startTime is used only for
     * sorting.
     */
    private class ScheduleItem {
        String title;
        String duration;
        int color;
        long startTime;

        ScheduleItem(String title, String duration, String color, long startTime) {
            this.title = title;
            this.duration = duration;
            try {
                // The provider's color column is read as text and parsed as a decimal int, e.g.
                // "-16776961". A null or non-numeric value falls back to the same red used for
                // today in the grid.
                this.color = Integer.parseInt(color);
            } catch (Exception e) {
                e.printStackTrace();
                this.color = 0xFFFF2222;
            }
            this.startTime = startTime;
        }

        /**
         * Placeholder row: duration stays null, so the time view is hidden, and color and
         * startTime stay 0.
         */
        ScheduleItem(String title) {
            this.title = title;
        }
    }

    /**
     * On M and later without READ_CALENDAR, permission is requested only when the context is an
     * Activity, using CalendarWidgetView.OS_CALENDAR_SCHEDULE_PERMISSION_REQ as request code.
     * Otherwise, or once granted, the calendar app is opened.
     */
    @Override public void onClick(View v) {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            int permissionCheck = getContext().checkSelfPermission(Manifest.permission.READ_CALENDAR);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).requestPermissions(new String[]{Manifest.permission.READ_CALENDAR}, CalendarWidgetView.OS_CALENDAR_SCHEDULE_PERMISSION_REQ);
                    return;
                }
            }
        }
        // Errors from resolving or launching the calendar intent are swallowed, so a tap may do
        // nothing.
        try {
            Intent intent = CalenderUtils.getCalenderIntent(getContext().getPackageManager());
            getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
