/*
 * Supplies the rows of the calendar widget's schedule list. When the view factory is created, it
 * queries the system calendar provider for events, and on realme-branded devices it also queries a
 * ColorOS provider. Each row becomes a ScheduleItem with a title, an optional "HH:mm - HH:mm"
 * range, a colour and a start time. Recurring events are expanded with an RFC 5545 recurrence
 * iterator to their next instance before the end of today. The list is sorted by start time, gets
 * a placeholder item when it is empty, and is held by the factory, which renders the title and
 * duration of each position.
 */
package com.dalnorio.lib.calendar.service

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.midelor.util.Utilities
import com.dalnorio.lib.calendar.CalendarWidgetView
import com.dalnorio.lib.calendar.CalendarWidgetView.ScheduleItem
import com.dalnorio.lib.calendar.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException
import org.dmfs.rfc5545.recur.RecurrenceRule

class CalendarEventWidgetService : RemoteViewsService() {

    companion object {
        val TAG = "CalendarEventService"

        /**
         * Returns the schedule built from both cursors. Any exception is logged and ends the build
         * early; because tempSchedule is filled only in the last step, such a failure yields an
         * empty list with no placeholder.
         */
        private fun updateSchedule(
            context: Context,
            currentTime: Long
        ): ArrayList<ScheduleItem> {
            val tempSchedule = ArrayList<ScheduleItem>()
            val updatedSchedule = ArrayList<ScheduleItem>()
            var cursorOSCalendar: Cursor? = null
            var cursorCalendar: Cursor? = null
            try {
                // These bind to the three "?" in the selection: RRULE must differ from "0", or the
                // event must lie inside the next 24 hours. With currentTime = 1000000 the window
                // is 1000000 to 87400000. Under SQL rules a NULL RRULE does not satisfy "!= ?", so
                // one-off events match only through the time window.
                val selectionArgs =
                    arrayOf("0", currentTime.toString(), (currentTime + 24 * 60 * 60 * 1000).toString())
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                calendar.set(Calendar.HOUR_OF_DAY, 8)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val projection = arrayOf(
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.CALENDAR_COLOR,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.RRULE,
                    CalendarContract.Events.DURATION
                )
                // Both branches send the same selection, arguments and title sort order. One
                // passes them as a query-argument Bundle, the other as the classic selection and
                // sort strings.
                if (Utilities.ATLEAST_P) {
                    val contentResolver = context.contentResolver
                    val queryArgs = Bundle()
                    queryArgs.putString(
                        ContentResolver.QUERY_ARG_SQL_SELECTION,
                        CalendarContract.Events.RRULE + " != ? or (" + CalendarContract.Events.DTSTART + " >= ? and " + CalendarContract.Events.DTEND + " <= ? )"
                    ) // the query option
                    queryArgs.putStringArray(
                        ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                        selectionArgs
                    ) // the values bound to the "?"s
                    queryArgs.putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        CalendarContract.Events.TITLE
                    )
                    val uri = CalendarContract.Events.CONTENT_URI
                    val uriBuilder = uri.buildUpon()
                    cursorCalendar = contentResolver.query(uriBuilder.build(), projection, queryArgs, null)

                    // realme devices also keep events in the ColorOS calendar provider
                    if ("realme".equals(Build.BRAND, ignoreCase = true)) {
                        Log.i("OSCalendarView", "updateSchedule: realme")
                        val realmeUriBuilder =
                            Uri.parse("content://com.coloros.calendar/events").buildUpon()
                        // The ColorOS provider is read with the same projection and arguments. Its
                        // rows are processed after the system provider's rows.
                        cursorOSCalendar =
                            contentResolver.query(realmeUriBuilder.build(), projection, queryArgs, null)
                    }
                } else {
                    cursorCalendar = context.contentResolver.query(
                        CalendarContract.Events.CONTENT_URI,
                        projection,
                        CalendarContract.Events.RRULE + " != ? or (" + CalendarContract.Events.DTSTART + " >= ? and " + CalendarContract.Events.DTEND + " <= ? )",
                        selectionArgs,
                        CalendarContract.Events.TITLE
                    )
                }

                // The counter is shared by both cursor loops, so rows from the first provider use
                // up the limit checked in the second.
                var count = 0
                if (cursorCalendar != null) {
                    val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                    // The columns are read by position, in the order of the projection array.
                    while (cursorCalendar.moveToNext()) {
                        val name = cursorCalendar.getString(0)
                        val color = cursorCalendar.getString(1)
                        var start = cursorCalendar.getLong(2)
                        val end = cursorCalendar.getLong(3)
                        val rrule = cursorCalendar.getString(4)
                        val duration = cursorCalendar.getString(5)
                        val simpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH)
                        Log.i(
                            "OSCalendarView", "updateSchedule: " + name + " " + simpleDateFormat.format(
                                Date(start)
                            ) + " " + end + " " + rrule + " " + color + " " + duration
                        )
                        // Rows without a title are skipped entirely and do not count toward the
                        // limit.
                        if (!TextUtils.isEmpty(name)) {
                            val durationStr: String?
                            if (TextUtils.isEmpty(rrule)) {
                                // A one-off event gets a time range only if it starts after now,
                                // has a nonzero length and does not last exactly one day. For
                                // example, 14:00 to 15:00 seen at 13:00 gives "14:00 - 15:00". An
                                // event lasting 86400000 ms, or one that has already started, is
                                // still listed but with a null duration.
                                if (start > currentTime && start != end && end - start != 24 * 60 * 60 * 1000L) {
                                    durationStr =
                                        timeFormat.format(Date(start)) + " - " + timeFormat.format(
                                            Date(end)
                                        )
                                } else {
                                    durationStr = null
                                }
                            } else {
                                try {
                                    // The rule is expanded from the event's original DTSTART.
                                    // fastForward skips the instances before currentTime, so the
                                    // next instance returned is the first one at or after now, and
                                    // its timestamp replaces start.
                                    val runner = RecurrenceRule(rrule).iterator(DateTime(start))
                                    runner.fastForward(currentTime)
                                    val hasNext = runner.hasNext()
                                    if (hasNext) {
                                        val dtStart = runner.nextDateTime()
                                        start = dtStart.timestamp
                                        // The hour, minutes and seconds are zeroed, so at 14:25
                                        // the window ends at 00:00 the next day. Instances outside
                                        // now to that end are skipped.
                                        val date = Date(currentTime)
                                        date.hours = 0
                                        date.minutes = 0
                                        date.seconds = 0
                                        val endTime = date.time + 24 * 60 * 60 * 1000
                                        if (start < currentTime || start > endTime) continue
                                        durationStr = if (!TextUtils.isEmpty(duration)) {
                                            val dur =
                                                CalendarWidgetView.parseDuration(duration)
                                            // The parsed duration is multiplied by 1000 before it
                                            // is added to the millisecond start, so it is read as
                                            // seconds. A value of 3600 with a 09:00 start gives
                                            // "09:00 - 10:00".
                                            val durationStrStart = start + dur * 1000
                                            timeFormat.format(Date(start)) + " - " + timeFormat.format(
                                                Date(durationStrStart)
                                            )
                                        } else {
                                            null
                                        }
                                    } else {
                                        // A recurring event with no further instance is dropped.
                                        continue
                                    }
                                } catch (e: InvalidRecurrenceRuleException) {
                                    // A rule the recurrence library cannot parse drops only this
                                    // event; the loop carries on with the next row.
                                    Log.i("OSCalendarView", "updateSchedule", e)
                                    continue
                                }
                            }
                            updatedSchedule.add(
                                ScheduleItem(
                                    name,
                                    durationStr,
                                    color,
                                    start
                                )
                            )
                            // The first loop stops once five items have been added.
                            count++
                            if (count >= 5) break
                        }
                    }
                    cursorCalendar.close()
                }
                // This loop applies the same rules as the first, except that it writes no per-row
                // log. Its count continues from the first loop.
                if (cursorOSCalendar != null) {
                    val timeFormat = SimpleDateFormat("HH:mm", Locale.ENGLISH)
                    while (cursorOSCalendar.moveToNext()) {
                        val name = cursorOSCalendar.getString(0)
                        val color = cursorOSCalendar.getString(1)
                        var start = cursorOSCalendar.getLong(2)
                        val end = cursorOSCalendar.getLong(3)
                        val rrule = cursorOSCalendar.getString(4)
                        val duration = cursorOSCalendar.getString(5)
                        val simpleDateFormat =
                            SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.ENGLISH)
                        if (!TextUtils.isEmpty(name)) {
                            val durationStr: String?
                            if (TextUtils.isEmpty(rrule)) {
                                if (start > currentTime && start != end && end - start != 24 * 60 * 60 * 1000L) {
                                    durationStr =
                                        timeFormat.format(Date(start)) + " - " + timeFormat.format(
                                            Date(end)
                                        )
                                } else {
                                    durationStr = null
                                }
                            } else {
                                try {
                                    val runner = RecurrenceRule(rrule).iterator(DateTime(start))
                                    runner.fastForward(currentTime)
                                    val hasNext = runner.hasNext()
                                    if (hasNext) {
                                        val dtStart = runner.nextDateTime()
                                        start = dtStart.timestamp
                                        val date = Date(currentTime)
                                        date.hours = 0
                                        date.minutes = 0
                                        date.seconds = 0
                                        val endTime = date.time + 24 * 60 * 60 * 1000
                                        if (start < currentTime || start > endTime) continue
                                        durationStr = if (!TextUtils.isEmpty(duration)) {
                                            val durationStrStart = start + CalendarWidgetView.parseDuration(duration) * 1000
                                            timeFormat.format(Date(start)) + " - " + timeFormat.format(
                                                Date(durationStrStart)
                                            )
                                        } else {
                                            null
                                        }
                                    } else {
                                        continue
                                    }
                                } catch (e: InvalidRecurrenceRuleException) {
                                    Log.i("OSCalendarView", "updateSchedule", e)
                                    continue
                                }
                            }

                            updatedSchedule.add(
                                ScheduleItem(
                                    name,
                                    durationStr,
                                    color,
                                    start
                                )
                            )
                            count++
                            if (count >= 5) break
                        }
                    }
                    cursorOSCalendar.close()
                }
                // The placeholder is built only from the localized "no events" string, so the list
                // never shows zero rows after a successful query.
                if (updatedSchedule.size == 0) updatedSchedule.add(
                    ScheduleItem(
                        context.resources.getString(
                            R.string.calendar_no_events_today
                        )
                    )
                )
                // The final order comes from start times, which interleaves items from both
                // providers. The title sort in the query only decides which rows are reached
                // before the limit.
                updatedSchedule.sortWith { o1, o2 -> o1.startTime.compareTo(o2.startTime) }
                synchronized(tempSchedule) {
                    tempSchedule.clear()
                    tempSchedule.addAll(updatedSchedule)
                }
            } catch (e: Exception) {
                Log.i("OSCalendarView", "updateSchedule", e)
            } finally {
                // Closing here covers the paths where an exception skipped the close after a loop.
                cursorCalendar?.close()
                cursorOSCalendar?.close()
            }
            return tempSchedule
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    /**
     * Each call builds a new factory, and each new factory loads its own schedule in onCreate.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        val context = applicationContext

        return CalendarEventRemoteViewFactory(
            context,
            intent
        )
    }


    /**
     * Holds one schedule snapshot and turns each position into a row view for the widget's list.
     */
    class CalendarEventRemoteViewFactory(
        val context: Context,
        val intent: Intent
    ) : RemoteViewsFactory {

        /**
         * The list is filled in onCreate, which the widget host calls before asking for the count
         * or any view.
         */
        private lateinit var scheduleItem: ArrayList<ScheduleItem>

        override fun onCreate() {
            val currentTime = System.currentTimeMillis()
            // The schedule is read once, at the moment the factory is created.
            scheduleItem = updateSchedule(
                context,
                currentTime
            )
        }

        /**
         * Nothing is reloaded here, so a data-changed notification leaves the snapshot taken in
         * onCreate unchanged.
         */
        override fun onDataSetChanged() {
        }

        override fun onDestroy() {
        }

        override fun getCount(): Int {
            Log.i(
                TAG,
                "getCount: " + scheduleItem.size
            )
            return scheduleItem.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            Log.i(
                TAG,
                "onCreate: $position"
            )
            val layoutId = R.layout.lib_widget_ios_calendar_schedule_item
            val rv = RemoteViews(context.packageName, layoutId)
            // Only the title and duration are shown; the colour and start time are used just for
            // ordering.
            rv.setTextViewText(R.id.schedule_title, scheduleItem.get(position).title)
            rv.setTextViewText(
                R.id.schedule_duration,
                scheduleItem.get(position).duration
            )
            return rv
        }

        override fun getLoadingView(): RemoteViews? {
            // Returning null makes the host use its default loading view.
            return null
        }

        override fun getViewTypeCount(): Int {
            // Every row is inflated from the same schedule item layout.
            return 1
        }

        override fun getItemId(position: Int): Long {
            // Every row reports id 0, consistent with hasStableIds returning false.
            return 0
        }

        override fun hasStableIds(): Boolean {
            return false
        }

    }
}
