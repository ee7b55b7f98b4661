/*
 * Builds and pushes the calendar widget's layout for each widget id the system asks to update. For
 * each id, it calls the base class's setContext and setWidgetRemoteviews, then draws a white
 * rounded-corner bitmap as the background. It then binds the schedule list to
 * CalendarEventWidgetService through a remote adapter and hands the views to AppWidgetManager.
 */
package com.dalnorio.lib.calendar

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.widget.RemoteViews

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dalnorio.lib.base.utils.WidgetUtils
import com.dalnorio.lib.base.widgets.BaseWidget
import com.dalnorio.lib.calendar.service.CalendarEventWidgetService

class CalendarWidget : BaseWidget {

    constructor() : super()
    constructor(context: Context) : super(context)

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetIds.forEach {
            // Every id gets its own fresh RemoteViews and service intent, so one widget's adapter
            // is not shared with another's.
            updateCalenderView(it, context)
        }
    }

    fun updateCalenderView(appWidgetId: Int, context: Context) {
        setContext(context)
        val awm = AppWidgetManager.getInstance(context)
        val view = RemoteViews(context.packageName, R.layout.lib_widget_ios_calendar_layout)
        setWidgetRemoteviews(view)
        val backgroundShape =
            MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(
                    context.resources.getDimension(R.dimen.widget_background_corner)
                )
            )
        backgroundShape.fillColor = ColorStateList.valueOf(Color.WHITE)
        // The dimension is converted to pixels and truncated to Int.
        val size = (context.resources.getDimension(R.dimen.dp_150)).toInt()
        // The bitmap is not square: its width is the dp_150 size in pixels and its height adds 60
        // pixels. If the dimension resolves to 450 px, the bitmap is 450 by 510.
        val backgroundBitmap = WidgetUtils.createBitmap(size, size+60, backgroundShape)
        view.setImageViewBitmap(R.id.lib_widget_background, backgroundBitmap)
        val svcIntent = Intent(
            context,
            CalendarEventWidgetService::class.java
        )
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Extras do not count when Intent.filterEquals compares intents, but data does. Writing
        // the intent's own URI, which includes the widget id extra, into its data keeps the
        // intents for different widget ids distinct, so the system does not reuse one adapter for
        // all of them.
        svcIntent.data =
            Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME))

        view.setRemoteAdapter(
            R.id.calendar_schedule,
            svcIntent
        )
        awm.updateAppWidget(appWidgetId, view)
    }
}
