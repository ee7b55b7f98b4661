/*
 * Supplies the cells of a widget collection view: onCreate fills the icon list once, getCount and
 * getViewAt read from it, and each cell is a one-image layout showing that icon's drawable.
 */
package com.collection.dalnorio.widgets

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.collection.dalnorio.R
import com.collection.dalnorio.util.ArrayIcon
import com.collection.dalnorio.util.Icon

/**
 * Cells of the test grid: a freshly dealt 3x3 board, shown but not playable.
 */
class GridRemoteFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {
    private var icons: List<Icon> = emptyList()

    override fun onCreate() {
        // Nine numbers go to getIconArrayList. The board is dealt only here and onDataSetChanged
        // does nothing, so a refresh redraws the same icons.
        icons = ArrayIcon.getIconArrayList(ArrayIcon.getNumberArrayList(9))
    }

    override fun onDataSetChanged() {}

    override fun onDestroy() {}

    override fun getCount(): Int = icons.size

    override fun getViewAt(position: Int): RemoteViews =
        RemoteViews(context.packageName, R.layout.item_grid_icon_3).apply {
            setImageViewResource(R.id.img_icon, icons[position].getiId())
        }

    override fun getLoadingView(): RemoteViews = RemoteViews(context.packageName, R.layout.widget_loading)

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true
}
