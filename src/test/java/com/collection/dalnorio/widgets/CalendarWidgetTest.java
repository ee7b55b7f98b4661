/*
 * Tests two calendar widgets. The first pins Calendar5 from the editor, shows it in a window with
 * ClockWidgetTest.attach, and checks the year and month header and the month grid's adapter: seven
 * weekday cells, the leading blanks, then the days. It also checks that a tap opens the editor for
 * Calendar5. The second test registers Events as the calendar provider, binds CalendarWidget to id
 * 8, sends it an update, and checks that the schedule lists today's occurrence of a daily repeat
 * before a one-off event. @After restores the default time zone that the second test sets.
 */
package com.collection.dalnorio.widgets;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static com.collection.dalnorio.widgets.ClockWidgetTest.attach;
import static com.collection.dalnorio.widgets.ClockWidgetTest.tap;
import static com.collection.dalnorio.widgets.ClockWidgetTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.collection.dalnorio.R;
import com.dalnorio.lib.calendar.CalendarWidget;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

import stubs.StubRule;

/** Calendar5's date and month grid from the catalogue; the events calendar as a launcher adds it. */
@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StubRule stub = new StubRule();

    /** The phone's calendar: its events, as CalendarContract.Events lists them. */
    public static class Events extends ContentProvider {
        /**
         * The test fills both rows before registering the provider; the array is static because
         * Robolectric creates the provider itself. Each row holds title, start, end, RRULE and
         * DURATION.
         */
        static final Object[][] ROWS = new Object[2][];

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns come from the caller's projection, and RowBuilder.add ignores any column
            // that is not in it. Selection, arguments and order are not applied, so every query
            // returns both rows.
            MatrixCursor rows = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                rows.newRow().add(CalendarContract.Events.TITLE, row[0]).add(CalendarContract.Events.CALENDAR_COLOR, 0xFF3F7FBF).add(CalendarContract.Events.DTSTART, row[1])
                        .add(CalendarContract.Events.DTEND, row[2]).add(CalendarContract.Events.RRULE, row[3])
                        .add(CalendarContract.Events.DURATION, row[4]);
            }
            return rows;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void calendar5ShowsTheMonthWithTodayMarked() throws Exception {
        // Pinned as SmallWidget id 5; the time is read before attach so the header can be compared
        // against it.
        View widget = saveAndPin(open("Calendar5"), SmallWidget.class, 5);
        long t = System.currentTimeMillis();
        attach(widget);
        assertEquals(DateFormat.format("yyyy/MM", t), text(widget, R.id.year_and_month_tv));

        AdapterView<?> grid = widget.findViewById(R.id.grid_date);
        Adapter days = grid.getAdapter();
        Calendar first = Calendar.getInstance();
        int today = first.get(Calendar.DAY_OF_MONTH);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month that starts on Sunday has no leading blanks and
        // one that starts on Wednesday (4) has three; the "S" header shows the week starting on
        // Sunday.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        // The count is the 7 weekday cells, plus the blanks, plus the days: a 30-day month
        // starting on Wednesday gives 7 + 3 + 30 = 40.
        assertEquals(7 + blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH), days.getCount());
        assertEquals("S", text(days.getView(0, null, grid), R.id.tv_week_day));
        // Today's cell is at 7 + blanks + (today - 1), which is written as 6 + blanks + today.
        View cell = days.getView(6 + blanks + today, null, grid);
        assertEquals(String.valueOf(today), text(cell, R.id.tv_date));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.current_date_iv).getVisibility());
        assertEquals(0xffffffff, ((TextView) cell.findViewById(R.id.tv_date)).getCurrentTextColor());
        // Checks another day, day 1, or day 2 when today is the 1st, which must show no today
        // marker.
        assertEquals(View.GONE, days.getView(6 + blanks + (today == 1 ? 2 : 1), null, grid).findViewById(R.id.current_date_iv).getVisibility());

        // Tapping the background opens the editor, and its intent carries the design name as
        // CATEGORY.
        assertEquals("Calendar5", tap(widget.findViewById(R.id.rl_bg)).getIntent().getStringExtra("CATEGORY"));
    }

    @After
    public void resetZone() {
        // Passing null resets the default zone to its original value for the tests that follow.
        TimeZone.setDefault(null);
    }

    @Test
    public void eventsCalendarListsTodaysEventsAndRepeats() {
        // about noon here, whatever the hour: the repeat's occurrence in ten minutes is today's
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))));
        // The offset is 12 minus the UTC hour: at 15:40 UTC the zone becomes GMT-3, so local time
        // is 12:40 and now plus 50 minutes still falls on today. A fixed GMT offset has no
        // daylight shifts, so seven days back is exactly a week.
        long now = System.currentTimeMillis(), minute = 60_000;
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DATE, -7);
        // A one-off event that starts in 20 minutes and lasts 30.
        Events.ROWS[0] = new Object[]{"Dentist", now + 20 * minute, now + 50 * minute, null, null};
        // A daily repeat that began a week ago at now plus 10 minutes and lasts P900S, that is 15
        // minutes, so today's occurrence runs from now+10 to now+25. DTEND is 0 because a repeat
        // takes its length from DURATION.
        Events.ROWS[1] = new Object[]{"Standup", weekAgo.getTimeInMillis() + 10 * minute, 0L, "FREQ=DAILY", "P900S"};
        // Registers Events under CalendarContract.AUTHORITY, so the widget's content queries reach
        // it.
        Robolectric.setupContentProvider(Events.class, CalendarContract.AUTHORITY);

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ComponentName provider = new ComponentName(app, CalendarWidget.class);
        // Binding id 8 gives the update a host view to apply to.
        shadowOf(manager).bindAppWidgetId(8, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{8}));
        // Running the main looper delivers the broadcast and any work the update posts.
        shadowOf(Looper.getMainLooper()).idle();

        AdapterView<?> list = shadowOf(manager).getViewFor(8).findViewById(R.id.calendar_schedule);
        Adapter events = list.getAdapter();
        assertEquals(2, events.getCount());
        // Standup comes first because its occurrence starts at +10 minutes, before Dentist at +20.
        View standup = events.getView(0, null, list);
        assertEquals("Standup", text(standup, R.id.schedule_title));
        assertEquals(DateFormat.format("HH:mm", now + 10 * minute) + " - " + DateFormat.format("HH:mm", now + 25 * minute),
                text(standup, R.id.schedule_duration));
        View dentist = events.getView(1, null, list);
        assertEquals("Dentist", text(dentist, R.id.schedule_title));
        assertEquals(DateFormat.format("HH:mm", now + 20 * minute) + " - " + DateFormat.format("HH:mm", now + 50 * minute),
                text(dentist, R.id.schedule_duration));
    }
}
