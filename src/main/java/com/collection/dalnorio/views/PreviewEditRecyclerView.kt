/*
 * Adds page-change reporting to a RecyclerView that is paged by a PagerSnapHelper.
 * setPageChangeListener wraps the snap helper and the caller's listener in
 * PageChangeListenerHelper and registers it as a scroll listener. The helper passes every scroll
 * state change and scroll delta straight through. It also calls onPageSelected when scrolling
 * comes to rest on a page other than the last one it reported.
 */
package com.collection.dalnorio.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PreviewEditRecyclerView : RecyclerView {
    private var listenerHelper: PageChangeListenerHelper? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setPageChangeListener(pagerSnapHelper: PagerSnapHelper, onPageChangeListener: OnPageChangeListener){
        listenerHelper = PageChangeListenerHelper(pagerSnapHelper,onPageChangeListener)
        addOnScrollListener(listenerHelper!!)
    }

    interface OnPageChangeListener {
        fun onPageSelected(position: Int)
        fun onScrollStateChanged(rv: RecyclerView, newState: Int)
        fun onScrolled(rv: RecyclerView, dx: Int, dy: Int)
    }

    class PageChangeListenerHelper(
        var pagerSnapHelper: PagerSnapHelper,
        var onPageChangeListener: OnPageChangeListener
    ) :
        OnScrollListener() {

            /**
             * Starts at -1, so the first idle settle on page 0 still counts as a change.
             */
            var lastPosition = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val snapView: View? = pagerSnapHelper.findSnapView(recyclerView.layoutManager)
            // Falls back to 0 when the snap helper finds no view, such as when no children are
            // laid out.
            var position = 0
            if (snapView != null) {
                position = recyclerView.getChildAdapterPosition(snapView)
            }
            onPageChangeListener.onScrollStateChanged(recyclerView, newState)
            // The state change is forwarded first. Settling on page 2, then on page 2 again,
            // reports page 2 only once.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition != position) {
                onPageChangeListener.onPageSelected(position)
                lastPosition = position
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            onPageChangeListener.onScrolled(recyclerView, dx, dy)
        }
    }
}
