/*
 * Shows today's upcoming calendar events as a short list inside a widget, read from the system
 * calendar provider. Each time the widget is attached to a window, updateSchedule checks the
 * READ_CALENDAR permission, queries event rows, turns one-time and recurring events into
 * ScheduleItem rows, sorts them by start time and swaps them into scheduleItems, which
 * ScheduleAdapter reads to build the list rows. onMeasure derives a row height from the container
 * height and rebinds the rows when that height changes. A tap on the widget either asks for the
 * calendar permission or opens a calendar app through the intent built by CalenderUtils.
 * parseDuration turns an event's DURATION text into seconds for recurring events.
 */
package com.dalnorio.lib.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract.Events;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.midelor.util.Utilities;
import com.dalnorio.lib.base.BaseWidgetView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

public class CalendarWidgetView extends BaseWidgetView {

    public static final String TAG = "OSCalendarView";

    /**
     * Request code sent with the READ_CALENDAR request from the click handler, so a permission
     * result can be matched to this widget.
     */
    public static final int OS_CALENDAR_SCHEDULE_PERMISSION_REQ = 3002;

    private TextView mWeekTv;

    private TextView mDayTv;

    private TextView mPermissionReqTv;

    private ListView mScheduleRecyclerView;

    private ViewGroup mParent;

    private ScheduleAdapter mScheduleAdapter;

    /**
     * Rows shown by the list; updateSchedule replaces its whole contents under a lock on the list
     * itself, and ScheduleAdapter reads it by position.
     */
    private ArrayList<ScheduleItem> scheduleItems = new ArrayList<>();

    Typeface fontFace;
    /**
     * Height in pixels for each list row, set in onMeasure; 0 means not measured yet, and getView
     * then keeps the row's inflated height.
     */
    int scheduleItemHeight = 0;

    public CalendarWidgetView(Context context) {
        super(context);
        init();
    }

    public CalendarWidgetView(Context context, AttributeSet attrs) {
        // The attributes are not read; this delegates to the one-argument constructor so inflation
        // from XML runs the same init.
        this(context);
    }

    /**
     * Inflates the layout into the base widget's container and then looks up its views, so the
     * lookups must come after the inflate call or they would find nothing.
     */
    protected void init() {
        final Context context = getContext();
        LayoutInflater.from(getContext()).inflate(R.layout.lib_widget_ios_calendar_layout, getWidgetContainer());
        mParent = findViewById(R.id.calendar_parent);
        mWeekTv = findViewById(R.id.calendar_week);
        mDayTv = findViewById(R.id.calendar_day);
        mPermissionReqTv = findViewById(R.id.schedule_permission);
        fontFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/Aileron-Bold.ttf");
        mDayTv.setTypeface(fontFace);
        mScheduleRecyclerView = findViewById(R.id.calendar_schedule);

        // The launch intent is resolved once here and reused on every tap.
        Intent intent1 = CalenderUtils.getCalenderIntent(getContext().getPackageManager());
        mParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the permission, a tap only requests it, and only when the context is an
                // Activity, since requestPermissions is an Activity method; the calendar app is
                // not opened on that tap.
                if (Utilities.ATLEAST_MARSHMALLOW) {
                    if (context instanceof Activity && context.checkSelfPermission(
                            Manifest.permission.READ_CALENDAR)
                            != PackageManager.PERMISSION_GRANTED) {
                        ((Activity) context).requestPermissions(new String[]{
                                Manifest.permission.READ_CALENDAR},
                                OS_CALENDAR_SCHEDULE_PERMISSION_REQ);
                        return;
                    }
                }
                // Any exception from the launch, such as no activity matching the intent, is
                // caught and dropped.
                try {
                    context.startActivity(intent1);
                } catch (Exception e) {
                }
            }
        });

        mParent.setPadding(0, 0, 0, 0);
        mScheduleAdapter = new ScheduleAdapter();
        mScheduleRecyclerView.setAdapter(mScheduleAdapter);
        setGradientStartColor(0xFFFFFFFF);
        setGradientEndColor(0xFFFFFFFF);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Events are reloaded every time the widget is attached, so a reattach picks up calendar
        // changes; the notify then rebinds rows from the new list.
        updateSchedule();
        if (mScheduleAdapter != null)
            mScheduleAdapter.notifyDataSetChanged();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Permission gate for the reload: without READ_CALENDAR the prompt text is shown and the
     * previous items stay; with it the prompt view is removed from its parent once and the field
     * nulled, so later calls skip that step.
     */
    private void updateSchedule() {
        if (Utilities.ATLEAST_MARSHMALLOW) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED) {
                if (mPermissionReqTv != null)
                    mPermissionReqTv.setVisibility(View.VISIBLE);
                return;
            } else {
                if (mPermissionReqTv != null) {
                    ViewGroup parent = (ViewGroup) mPermissionReqTv.getParent();
                    if (parent != null){
                        parent.removeView(mPermissionReqTv);
                        mPermissionReqTv = null;
                    }
                }
            }
        }

        // The current time is taken once, so the query and both loops compare against the same
        // instant.
        updateSchedule(System.currentTimeMillis());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so the container's measured size read below is current.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View widgetContainer = getWidgetContainer();
        // Usable size is the container's measured size less its padding; both values are then
        // forced on mParent as exact specs.
        int height = widgetContainer.getMeasuredHeight() - widgetContainer.getPaddingTop() - widgetContainer.getPaddingBottom();
        int width = widgetContainer.getMeasuredWidth() - widgetContainer.getPaddingLeft() - widgetContainer.getPaddingRight();
        int size = Math.min(height, width);
        mParent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int preHeight = scheduleItemHeight;
        Log.i(TAG, "onMeasure: scheduleItemHeight " + scheduleItemHeight);
        // Two rows share 88% of the height left after the week and day labels. Example: height 400
        // with labels of 40 and 80 gives (352 - 120) / 2 = 116 px per row.
        scheduleItemHeight = (int) ((height * 0.88 - mWeekTv.getMeasuredHeight() - mDayTv.getMeasuredHeight()) / 2);
        // Rows are rebound only when the height changes, so repeat measure passes at the same size
        // do not trigger a rebind.
        if (scheduleItemHeight != preHeight && mScheduleAdapter != null)
            mScheduleAdapter.notifyDataSetChanged();
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.calendar_widget);
    }

    /**
     * Loads today's events from the calendar provider, and on one device brand also from a second
     * provider, then replaces scheduleItems; any exception is logged and the list keeps its old
     * items.
     */
    private void updateSchedule(long currentTime) {
        Cursor cursor = null;
        Cursor realmeCursor = null;
        try {
            ArrayList<ScheduleItem> tempScheduleItems = new ArrayList<>();
            // Matches rows with a non-null rule other than "0", or rows starting at or after now
            // and ending within the next 24 hours; recurring rows are narrowed to today in the
            // loop.
            String selection = "rrule != ? or (dtstart >= ? and dtend <= ? )";
            // 24 * 3600 * 1000 is one day in milliseconds, 86,400,000, which still fits in an int.
            String[] selectionArgs = {"0", currentTime + "", (currentTime + 24 * 3600 * 1000) + ""};

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // The column order here fixes the indexes read below: 0 title, 1 calendar color, 2
            // start, 3 end, 4 rule, 5 duration.
            String[] projection = {
                    Events.TITLE,
                    Events.CALENDAR_COLOR,
                    Events.DTSTART,
                    Events.DTEND,
                    Events.RRULE,
                    Events.DURATION,
            };

            // Under the ATLEAST_P flag the selection, its arguments and the title sort order go in
            // a query-arguments Bundle; otherwise the older query overload takes them directly.
            if (Utilities.ATLEAST_P) {
                ContentResolver resolver = getContext().getContentResolver();
                Bundle queryArgs = new Bundle();
                queryArgs.putString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION,
                        selection);
                queryArgs.putStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                        selectionArgs);
                queryArgs.putString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        Events.TITLE);
                cursor = resolver.query(Events.CONTENT_URI
                                .buildUpon().build(),
                        projection,
                        queryArgs,
                        null);
                // On this brand, events are also read from a second provider URI with the same
                // projection and arguments; those rows go through the second loop below.
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    Log.i(TAG, "updateSchedule: realme");
                    realmeCursor = resolver.query(Uri.parse("content://com.coloros.calendar/events")
                                    .buildUpon().build(),
                            projection,
                            queryArgs,
                            null);
                }
            } else {
                cursor = getContext().getContentResolver().query(Events.CONTENT_URI, projection,
                        selection, selectionArgs, Events.TITLE);
            }

            if (cursor != null) {
                SimpleDateFormat durationFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    // Get the field values
                    String title = cursor.getString(0);
                    // timeZone holds column 1, CALENDAR_COLOR, and is passed to ScheduleItem as
                    // the color.
                    String timeZone = cursor.getString(1);
                    long dtStart = cursor.getLong(2);
                    long dtEnd = cursor.getLong(3);
                    String rrule = cursor.getString(4);
                    String eventDuration = cursor.getString(5);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    Log.i(TAG, "updateSchedule: " + title + " " + sdf.format(new Date(dtStart)) + " "
                            + dtEnd + " " + rrule + " " + timeZone + " " + eventDuration);
                    // Rows without a title are skipped and do not count toward the item limit.
                    if (TextUtils.isEmpty(title))
                        continue;
                    String duration = null;
                    // A one-time event gets a time range only when it starts after now, has
                    // nonzero length and does not last exactly one day; otherwise it is still
                    // listed, just without a range. Example: an event from 09:00 to 10:00 later
                    // today shows "09:00 - 10:00".
                    if (TextUtils.isEmpty(rrule)) {
                        // one time event
                        if (dtStart > currentTime && dtStart != dtEnd && dtEnd - dtStart != 24 * 3600 * 1000) {
                            duration = durationFormat.format(new Date(dtStart)) + " - "
                                    + durationFormat.format(new Date(dtEnd));
                        }
                    } else {
                        try {
                            RecurrenceRule parsedRecurrenceRule = new RecurrenceRule(rrule);
                            // The iterator starts at the event's first start and fastForward skips
                            // occurrences before now, so nextDateTime gives the first occurrence
                            // at or after currentTime.
                            RecurrenceRuleIterator recurrenceRuleIterator = parsedRecurrenceRule.iterator(new DateTime(dtStart));
                            recurrenceRuleIterator.fastForward(currentTime);
                            // With no occurrence left, the row is dropped.
                            if (recurrenceRuleIterator.hasNext()) {
                                dtStart = recurrenceRuleIterator.nextDateTime().getTimestamp();
                                // todayEnd is now with the hour, minutes and seconds set to 0, plus
                                // 24 h. At 14:25:10 the cutoff is 00:00:00 tomorrow. Date.setHours
                                // works in the default time zone.
                                Date date = new Date(currentTime);
                                date.setHours(0);
                                date.setMinutes(0);
                                date.setSeconds(0);
                                long todayEnd = date.getTime() + 24 * 3600 * 1000;
                                // Only occurrences from now up to that cutoff are kept.
                                if (dtStart < currentTime || dtStart > todayEnd)
                                    continue;
                                // Recurring rows take their length from DURATION; parseDuration
                                // returns seconds, so * 1000L converts to milliseconds in long
                                // arithmetic. Example: PT1H at 15:00 gives "15:00 - 16:00".
                                // Without DURATION no range is shown.
                                if (!TextUtils.isEmpty(eventDuration))
                                    duration = durationFormat.format(new Date(dtStart)) + " - "
                                            + durationFormat.format(new Date(dtStart +
                                            parseDuration(eventDuration) * 1000L));
                            } else {
                                continue;
                            }
                        } catch (InvalidRecurrenceRuleException e) {
                            // A rule the parser rejects drops only that row, not the whole load.
                            Log.i(TAG, "updateSchedule", e);
                            continue;
                        }
                    }
                    // For recurring events the stored start is the next occurrence, which becomes
                    // the sort key.
                    tempScheduleItems.add(new ScheduleItem(title, duration, timeZone, dtStart));
                    // The check runs after each add, so this loop stops once five items are
                    // collected.
                    if (tempScheduleItems.size() >= 5)
                        break;
                }
                cursor.close();
            }
            // Same handling as the loop above, for the second provider's rows; the size check
            // counts items from both loops.
            if (realmeCursor != null) {
                SimpleDateFormat durationFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                while (realmeCursor.moveToNext()) {
                    // Get the field values
                    String title = realmeCursor.getString(0);
                    String timeZone = realmeCursor.getString(1);
                    long dtStart = realmeCursor.getLong(2);
                    long dtEnd = realmeCursor.getLong(3);
                    String rrule = realmeCursor.getString(4);
                    String eventDuration = realmeCursor.getString(5);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH);
                    if (TextUtils.isEmpty(title))
                        continue;
                    String duration = null;
                    if (TextUtils.isEmpty(rrule)) {
                        // one time event
                        if (dtStart > currentTime && dtStart != dtEnd && dtEnd - dtStart != 24 * 3600 * 1000) {
                            duration = durationFormat.format(new Date(dtStart)) + " - "
                                    + durationFormat.format(new Date(dtEnd));
                        }
                    } else {
                        try {
                            RecurrenceRule parsedRecurrenceRule = new RecurrenceRule(rrule);
                            RecurrenceRuleIterator recurrenceRuleIterator = parsedRecurrenceRule.iterator(new DateTime(dtStart));
                            recurrenceRuleIterator.fastForward(currentTime);
                            if (recurrenceRuleIterator.hasNext()) {
                                dtStart = recurrenceRuleIterator.nextDateTime().getTimestamp();
                                Date date = new Date(currentTime);
                                date.setHours(0);
                                date.setMinutes(0);
                                date.setSeconds(0);
                                long todayEnd = date.getTime() + 24 * 3600 * 1000;
                                if (dtStart < currentTime || dtStart > todayEnd)
                                    continue;
                                if (!TextUtils.isEmpty(eventDuration))
                                    duration = durationFormat.format(new Date(dtStart)) + " - "
                                            + durationFormat.format(new Date(dtStart +
                                            parseDuration(eventDuration) * 1000L));
                            } else
                                continue;
                        } catch (InvalidRecurrenceRuleException e) {
                            Log.i(TAG, "updateSchedule", e);
                            continue;
                        }
                    }
                    tempScheduleItems.add(new ScheduleItem(title, duration, timeZone, dtStart));
                    if (tempScheduleItems.size() >= 5)
                        break;
                }
                realmeCursor.close();
            }

            // With no events, a single placeholder row holding only a title is shown; its duration
            // is null, so the range view is hidden, and its color and start stay 0.
            if (tempScheduleItems.size() == 0) {
                tempScheduleItems.add(new ScheduleItem(getResources().getString(R.string.calendar_no_events_today)));
            }
            // Sorted ascending by start time, merging the rows of both providers.
            Collections.sort(tempScheduleItems, (o1, o2) -> Long.compare(o1.startTime, o2.startTime));
            // The new list is built outside the lock and only the swap is synchronized on
            // scheduleItems.
            synchronized (scheduleItems) {
                scheduleItems.clear();
                scheduleItems.addAll(tempScheduleItems);
            }
        } catch (Exception e) {
            Log.i(TAG, "updateSchedule", e);
        } finally {
            // Cursors are closed here as well, covering exits through an exception.
            if (cursor != null) cursor.close();
            if (realmeCursor != null) realmeCursor.close();
        }
    }

    /**
     * Adapter over scheduleItems; positions index straight into that list, and getItem and
     * getItemId return fixed values.
     */
    private class ScheduleAdapter extends BaseAdapter {

        public ScheduleAdapter() {
        }

        @Override
        public int getCount() {
            return scheduleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Reuses convertView when given, keeping the ScheduleHolder in the view tag so the child
         * lookups run once per inflated row, then applies the measured row height and binds the
         * title, optional range and color.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            if (convertView == null) {
                ScheduleHolder scheduleHolder = new ScheduleHolder(LayoutInflater.from(
                        getContext()).inflate(R.layout.lib_widget_ios_calendar_schedule_item, parent, false));
                itemView = scheduleHolder.itemView;
                itemView.setTag(scheduleHolder);
            } else
                itemView = convertView;

            ScheduleHolder holder = (ScheduleHolder) itemView.getTag();
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            Log.i(TAG, "onBindViewHolder: " + scheduleItemHeight);
            // Height 0 means onMeasure has not run yet, so the inflated height is kept.
            if (scheduleItemHeight != 0)
                layoutParams.height = scheduleItemHeight;
            holder.itemView.setLayoutParams(layoutParams);
            ScheduleItem scheduleItem = scheduleItems.get(position);
            holder.titleTv.setText(scheduleItem.title);
            holder.titleTv.setTypeface(fontFace);
            if (TextUtils.isEmpty(scheduleItem.duration)) {
                holder.durationTv.setVisibility(View.GONE);
            } else {
                holder.durationTv.setVisibility(View.VISIBLE);
                holder.durationTv.setText(scheduleItem.duration);
            }
            // The item's color tints the indicator image.
            holder.colorIv.setColorFilter(scheduleItem.color);
            return holder.itemView;
        }
    }

    /**
     * Caches a row's child views, found once when the row is inflated.
     */
    public static class ScheduleHolder {
        View itemView;
        TextView titleTv;
        TextView durationTv;
        TextView desTv;
        ImageView colorIv;

        public ScheduleHolder(View view) {
            itemView = view;
            titleTv = view.findViewById(R.id.schedule_title);
            durationTv = view.findViewById(R.id.schedule_duration);
            colorIv = view.findViewById(R.id.schedule_color);
        }
    }

    /**
     * One list row; the one-argument form is the placeholder, with no range, a 0 color and a 0
     * start.
     */
    public static class ScheduleItem {
        public String title;
        public String duration;
        public int color;
        public long startTime;

        public ScheduleItem(String title) {
            this.title = title;
        }

        /**
         * color is the text of the CALENDAR_COLOR column, parsed as a decimal int; an ARGB color
         * with the high bit set is a negative number, which parseInt accepts. A null or
         * non-numeric value falls back to a fixed color.
         */
        public ScheduleItem(String title, String duration, String color, long startTime) {
            this.title = title;
            this.duration = duration;
            try {
                this.color = Integer.parseInt(color);
            } catch (Exception e) {
                e.printStackTrace();
                this.color = 0xFFFF2222;
            }
            this.startTime = startTime;
        }
    }

    /**
     * Turns DURATION text into whole seconds by peeling parts off the front: days, weeks, hours,
     * minutes, then seconds, returning as soon as the rest is used up. Example: PT1H30M drops P
     * and T to 1H30M, reads 1 hour, leaves 30M, reads 30 minutes and returns 3600 + 1800 = 5400.
     * Texts shorter than three characters return 0.
     */
    public static int parseDuration(String iso8601Duration) {
        String originalDuration = iso8601Duration;
        int days, hours, minutes, seconds, weeks;
        days = hours = minutes = seconds = weeks = 0;
        if (iso8601Duration.length() < 3) {
            return 0;
        }
        if (iso8601Duration.startsWith("P")) {
            iso8601Duration = iso8601Duration.substring(1);
        }
        if (iso8601Duration.startsWith("T")) {
            iso8601Duration = iso8601Duration.substring(1);
        }

        // first calculate days
        try {
            // With a T after the first character, days are read only if the character before T is
            // D; P1DT2H gives 1 day, then 2H, so 86400 + 7200 = 93600.
            int endOfDay = iso8601Duration.indexOf("T");
            if(endOfDay>0){
                if(iso8601Duration.charAt(endOfDay-1)=='D'){
                    days = Integer.parseInt(iso8601Duration.substring(0, endOfDay-1));
                }
                if(endOfDay==iso8601Duration.length()-1){
                    return (days + weeks*7)*24*3600;
                } else {
                    iso8601Duration = iso8601Duration.substring(endOfDay+1);
                }
            } else {
                // Without a T, a D part alone, as in P1D, returns 86400.
                endOfDay = iso8601Duration.indexOf("D");
                if(endOfDay>0){
                    days = Integer.parseInt(iso8601Duration.substring(0, endOfDay));
                    if(endOfDay==iso8601Duration.length()-1){
                        return (days + weeks*7)*24*3600;
                    } else {
                        iso8601Duration = iso8601Duration.substring(endOfDay+1);
                    }
                }
            }


            // Weeks count as seven days; P2W returns 14 * 86400 = 1209600.
            endOfDay = iso8601Duration.indexOf("W");
            if(endOfDay>0){
                weeks = Integer.parseInt(iso8601Duration.substring(0, endOfDay));
                if(endOfDay==iso8601Duration.length()-1){
                    return (days + weeks*7)*24*3600;
                } else {
                    iso8601Duration = iso8601Duration.substring(endOfDay+1);
                }
            }

            endOfDay = iso8601Duration.indexOf("H");
            if(endOfDay>0){
                hours = Integer.parseInt(iso8601Duration.substring(0, endOfDay));
                if(endOfDay==iso8601Duration.length()-1){
                    return (days + weeks*7)*24*3600+hours*3600;
                } else {
                    iso8601Duration = iso8601Duration.substring(endOfDay+1);
                }
            }

            endOfDay = iso8601Duration.indexOf("M");
            if(endOfDay>0){
                minutes = Integer.parseInt(iso8601Duration.substring(0, endOfDay));
            }

            // With M as the last character the total returns here; with no M, endOfDay is -1, so
            // this returns only when the rest is empty and otherwise parsing goes on to seconds.
            if(endOfDay>=iso8601Duration.length()-1) {
                return (days + weeks*7)*24*3600+hours*3600+minutes*60;
            }
            if(endOfDay>0) {
                iso8601Duration = iso8601Duration.substring(endOfDay+1);
            }

            endOfDay = iso8601Duration.indexOf("S");
            if(endOfDay>0){
                seconds = Integer.parseInt(iso8601Duration.substring(0, endOfDay));
            }

            // The total is int seconds, with days and weeks converted at 86400 each.
            return (days + weeks*7)*24*3600+hours*3600+minutes*60+seconds;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.d(TAG, "cannot parse duration:" + originalDuration);
            // the parts parsed before the failing one still count
            return (days + weeks*7)*24*3600+hours*3600+minutes*60;
        }
    }
}
