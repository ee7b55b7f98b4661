/*
 * Shows a titled, horizontally scrolling strip of border thumbnails and tracks which one is
 * selected. The inner adapter binds one item per entry of borderList and draws a marker on the
 * item whose position equals index. Each tap reports the tapped position through borderListener
 * before index is updated. A return button resets the selection to position 0, the no-border
 * entry, and both paths hide that button whenever index is 0 or -1. Until
 * setSelectedBorderListener is called, taps only move the highlight.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.collection.dalnorio.R

//background border
class BorderSectionView(context: Context, attr: AttributeSet?) : SectionView(context, attr) {

    /**
     * Position of the selected thumbnail: -1 means nothing is chosen yet and 0 is the no-border
     * entry. The adapter and the return button both read it to decide which markers to redraw.
     */
    var index = -1

    val rv: RecyclerView

    private val rtIv: ImageView

    var selectedBorderStr: String? = null

    var borderListener: OnBorderListener? = null

    interface OnBorderListener {
        fun onBorderSelected(borderIndex: Int)
    }

    companion object {
        const val BORDER_PHOTO = "border_photo"
        const val BORDER_NONE = "border_none"

        /**
         * Both companion lists hold 14 entries in matching order, with entry 0 as the no-border
         * choice, so a position reported to the listener lines up with either list.
         */
        val borderStr = arrayListOf(
            BORDER_NONE,
            "img_border6_",
            "img_border7_",
            "img_border8_",
            "img_border9_",
            "img_border10_",
            "img_border11_",
            "img_border12_",
            "img_border13_",
            "img_border14_",
            "img_border15_",
            "img_border16_",
            "img_border17_",
            "img_border18_"
        )

        /**
         * Thumbnail icons; the size of this list sets the adapter's item count.
         */
        val borderList = arrayListOf(
            R.drawable.icon_none,
            R.drawable.icon_border1,
            R.drawable.icon_border2,
            R.drawable.icon_border3,
            R.drawable.icon_border4,
            R.drawable.icon_border5,
            R.drawable.icon_border6,
            R.drawable.icon_border7,
            R.drawable.icon_border8,
            R.drawable.icon_border9,
            R.drawable.icon_border10,
            R.drawable.icon_border11,
            R.drawable.icon_border12,
            R.drawable.icon_border13
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.edititem_bg, this, true)
        val titleTv = findViewById<TextView>(R.id.tv_title)
        titleTv.text = resources.getString(R.string.border)
        rv = findViewById<RecyclerView>(R.id.rv_editable_items)
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds dp_8 of space after every item, which spaces the thumbnails evenly along
                // the strip.
                outRect.right = (resources.getDimension(R.dimen.dp_8)).toInt()
            }
        })
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = BorderAdapter()

        rtIv = findViewById<ImageView>(R.id.return_background)
        // index is still -1 here, so the return button starts hidden until a bordered item is
        // tapped.
        if (index == 0 || index == -1) {
            rtIv.visibility = INVISIBLE
        }
        rtIv.setOnClickListener {
            val adapter = rv.adapter
            if (adapter != null && adapter.itemCount > 0) {
                rv.scrollToPosition(0)
                // The old position is kept so that both the previously marked item and item 0 are
                // rebound against the new index.
                val tempIndex = index
                index = 0
                adapter.notifyItemChanged(tempIndex)
                adapter.notifyItemChanged(index)
                // The listener hears 0 even when index was already 0.
                borderListener?.onBorderSelected(0)
            }
            if (index == 0 || index == -1) {
                rtIv.visibility = INVISIBLE
            }
        }
    }

    /**
     * Stores the current border string and the listener; both are read when a thumbnail is tapped.
     */
    fun setSelectedBorderListener(borderStr: String, listener: OnBorderListener) {
        selectedBorderStr = borderStr

        borderListener = listener
    }

    inner class BorderAdapter : RecyclerView.Adapter<BorderHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorderHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.edititem_bg_item, parent, false)
            return BorderHolder(v)
        }

        override fun getItemCount(): Int {
            return borderList.size
        }

        override fun onBindViewHolder(holder: BorderHolder, position: Int) {
            holder.iv.setImageResource(borderList[position])
            // Item 0 never shows the marker, even when it is the selected one, because it stands
            // for no border.
            if (index == position) {
                if (position != 0) {
                    holder.iv_selected.visibility = VISIBLE
                    holder.iv_selected.clearColorFilter()
                } else {
                    holder.iv_selected.visibility = INVISIBLE
                }
            } else {
                holder.iv_selected.visibility = INVISIBLE
            }
            holder.iv.setOnClickListener {
                val value = "\\d+".toRegex().find(selectedBorderStr.toString())?.value
                    ?.toIntOrNull()
                // The listener is told before index changes, so during the callback index still
                // holds the previous position.
                borderListener?.onBorderSelected(position)

                // Rebinding the previously selected item makes onBindViewHolder hide its marker.
                // The tapped item is marked directly through its holder instead of being rebound.
                if (index != position) {
                    val tempIndex = index
                    Log.d("ctest01", "onBindViewHolder: $tempIndex ... $position")
                    notifyItemChanged(tempIndex)
                }
                if (position != 0) {
                    holder.iv_selected.visibility = VISIBLE
                    holder.iv_selected.clearColorFilter()
                }
                index = position
                // For example, tapping position 5 shows the return button and tapping position 0
                // hides it.
                if (index == 0 || index == -1) {
                    rtIv.visibility = INVISIBLE
                } else {
                    rtIv.visibility = VISIBLE
                }
            }
        }
    }

    /**
     * Holds the thumbnail view and the overlay image that serves as the selection marker.
     */
    class BorderHolder(v: View) : RecyclerView.ViewHolder(v) {

        val iv: ImageView = v.findViewById(R.id.bg_item)

        val iv_selected: ImageView = v.findViewById(R.id.bg_item_selected)

        val view: View = v
    }
}
