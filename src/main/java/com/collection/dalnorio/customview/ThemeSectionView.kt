/*
 * Shows a picker of theme thumbnails for one widget type inside an editor section. On construction
 * the layout is inflated into this view, a type-specific list of drawable resource ids is built,
 * and ThemeViewAdapter attaches itself to binding.themeRv with a grid shape and item spacing
 * chosen by the type. For Frame15 and Frame16 the entries fetched through FrameRequest go into
 * data and are shown after the built-in thumbnails. A tap reports the adapter position and either
 * 0 or the fetched entry to the single registered OnThemeSelectedListener.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.collection.dalnorio.R
import com.collection.dalnorio.databinding.EditWidgetThemeItemBinding
import com.collection.dalnorio.databinding.NewEdititemThemeBinding
import com.collection.dalnorio.edit.EditWidgetConfig
import com.lib.request.NodeBean
import com.lib.request.Request
import com.midelor.util.ScreenUtils
import com.dalnorio.lib.base.utils.BitmapUtil
import com.dalnorio.lib.framewidget.FrameRequest
import com.dalnorio.lib.framewidget.FrameWidgetBean

/**
 * type is the widget type string; it decides the thumbnails, the grid shape and whether frames are
 * fetched, and it stays fixed for the view's life.
 */
class ThemeSectionView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
    private val type: String
) : SectionView(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child; themeRv inside it
     * is the list the adapter attaches to.
     */
    private val binding: NewEdititemThemeBinding =
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.new_edititem_theme,
            this, true
        ) as NewEdititemThemeBinding

    /**
     * Receives the tapped position and either the data entry for a fetched frame or 0 for a
     * built-in thumbnail.
     */
    fun interface OnThemeSelectedListener {
        fun onThemeSelected(theme: Int, bean: Any)
    }

    /**
     * While null, taps are ignored because the adapter calls it with a safe call; setSelected also
     * assigns it.
     */
    var listener: OnThemeSelectedListener? = null

    /**
     * Holds the entries fetched by requestFrames, shown after the built-in thumbnails; an adapter
     * position p at or past drawableIds.size maps to data[p - drawableIds.size].
     */
    var data: ArrayList<Any> = ArrayList()
    /**
     * Stays null until setCustomTheme2 runs at the end of initThumbnails.
     */
    private var adapter: ThemeViewAdapter? = null

    /**
     * Must stay below the binding property: initializers run in declaration order, and
     * initThumbnails reaches binding.themeRv through the adapter.
     */
    init {
        initThumbnails()
    }


    private fun initThumbnails() {
        val drawableIds = ArrayList<Any>()
        // List order is the position reported to the listener, so reordering entries changes the
        // selected index. "Frame15" and "Frame16" add nothing, leaving only the entries in data,
        // which the frame list fills.
        // Unknown types fall through to the two default thumbnails.
        when (type) {

            "Frame7" -> {
                drawableIds.add(R.mipmap.new_theme_frame_7_1)
                drawableIds.add(R.mipmap.new_theme_frame_7_2)
                drawableIds.add(R.mipmap.new_theme_frame_7_3)
            }

            "Frame6" -> {
                drawableIds.add(R.mipmap.new_theme_frame_6_1)
                drawableIds.add(R.mipmap.new_theme_frame_6_2)
                drawableIds.add(R.mipmap.new_theme_frame_7_1)
                drawableIds.add(R.mipmap.new_theme_frame_7_2)
                drawableIds.add(R.mipmap.new_theme_frame_8_1)

                drawableIds.add(R.mipmap.new_theme_frame_8_2)
                drawableIds.add(R.mipmap.new_theme_frame_8_3)
                drawableIds.add(R.mipmap.new_theme_frame_8_4)

                drawableIds.add(R.mipmap.new_theme_frame_9_1)
                drawableIds.add(R.mipmap.new_theme_frame_9_2)
                drawableIds.add(R.mipmap.new_theme_frame_9_3)

                drawableIds.add(R.mipmap.new_theme_frame_10_1)
                drawableIds.add(R.mipmap.new_theme_frame_10_2)
                drawableIds.add(R.mipmap.new_theme_frame_10_3)
            }

            "Frame17" -> {
                drawableIds.add(R.mipmap.new_theme_frame_17_1)

                drawableIds.add(R.mipmap.new_theme_frame_18_1)

                drawableIds.add(R.mipmap.new_theme_frame_19_1)

                drawableIds.add(R.mipmap.new_theme_frame_20_1)
            }

            "Frame16" -> {
                // The fetch starts here, before setCustomTheme2 builds the adapter; if its
                // callback arrives first, adapter is still null, but data is kept and getItemCount
                // reads it once the adapter exists.
                requestFrames()
            }

            "Frame15" -> {
                // Same fetch as Frame16, using this type string for the request.
                requestFrames()
            }

            "Frame12" -> {
                drawableIds.add(R.mipmap.new_theme_frame_12_1)
                drawableIds.add(R.mipmap.new_theme_frame_13_1)
                drawableIds.add(R.mipmap.new_theme_frame_14_1)
            }

            "Frame11" -> {
                drawableIds.add(R.mipmap.new_theme_frame_11_1)
                drawableIds.add(R.mipmap.new_theme_frame_11_2)
                drawableIds.add(R.mipmap.new_theme_frame_11_4)

                drawableIds.add(R.mipmap.new_theme_frame_11_3)
                drawableIds.add(R.mipmap.new_theme_frame_11_5)
                drawableIds.add(R.mipmap.new_theme_frame_11_6)
            }

            "Frame1" -> {
                drawableIds.add(R.mipmap.new_theme_frame_1_1)
                drawableIds.add(R.mipmap.new_theme_frame_1_2)
                drawableIds.add(R.mipmap.new_theme_frame_1_3)
                drawableIds.add(R.mipmap.new_theme_frame_1_4)

                drawableIds.add(R.mipmap.new_theme_frame_2_1)
                drawableIds.add(R.mipmap.new_theme_frame_2_2)
                drawableIds.add(R.mipmap.new_theme_frame_2_3)
                drawableIds.add(R.mipmap.new_theme_frame_2_4)

                drawableIds.add(R.mipmap.new_theme_frame_3_1)
                drawableIds.add(R.mipmap.new_theme_frame_3_3)
                drawableIds.add(R.mipmap.new_theme_frame_3_2)

                drawableIds.add(R.mipmap.new_theme_frame_4_1)
                drawableIds.add(R.mipmap.new_theme_frame_4_2)

                drawableIds.add(R.mipmap.new_theme_frame_5_1)
                drawableIds.add(R.mipmap.new_theme_frame_5_2)
                drawableIds.add(R.mipmap.new_theme_frame_5_3)
                drawableIds.add(R.mipmap.new_theme_frame_5_4)
            }


            "Clock16" -> {
                drawableIds.add(R.mipmap.theme_clock_7_2)
                drawableIds.add(R.mipmap.theme_clock_7_1)
            }

            "Clock15" -> {
                drawableIds.add(R.mipmap.theme_clock_13_1)
                drawableIds.add(R.mipmap.theme_clock_13_2)
                drawableIds.add(R.mipmap.theme_clock_13_3)
            }

            "Clock18" -> {
                drawableIds.add(R.mipmap.theme_clock_16_1)
                drawableIds.add(R.mipmap.theme_clock_16_2)
                drawableIds.add(R.mipmap.theme_clock_16_3)
            }

            "Clock14" -> {
                drawableIds.add(R.mipmap.theme_clock_7_1)
                drawableIds.add(R.mipmap.theme_clock_7_2)
            }

            "Clock13" -> {
                drawableIds.add(R.mipmap.theme_clock_7_1)
                drawableIds.add(R.mipmap.theme_clock_7_2)

                drawableIds.add(R.mipmap.theme_clock_9_3)
                drawableIds.add(R.mipmap.theme_clock_9_4)
            }

            "Clock10" -> {
                drawableIds.add(R.mipmap.theme_clock_7_1)
                drawableIds.add(R.mipmap.theme_clock_7_2)
            }

            "Clock9" -> {
                drawableIds.add(R.mipmap.theme_clock_7_1)
                drawableIds.add(R.mipmap.theme_clock_7_2)
            }

            "Clock4", "Clock8" -> {
                drawableIds.add(R.mipmap.theme_clock_4_1)
                drawableIds.add(R.mipmap.theme_clock_4_2)
            }

            "Clock3", "Clock7" -> {
                drawableIds.add(R.mipmap.theme_clock_3_1)
                drawableIds.add(R.mipmap.theme_clock_3_2)
            }

            "Clock6" -> {
                drawableIds.add(R.mipmap.theme_clock_6_1)
                drawableIds.add(R.mipmap.theme_clock_6_2)
            }

            "Clock5" -> {
                drawableIds.add(R.mipmap.theme_clock_5_1)
                drawableIds.add(R.mipmap.theme_clock_5_2)
            }

            "Clock1", "Clock2" -> {
                drawableIds.add(R.mipmap.theme_clock_1_1)
                drawableIds.add(R.mipmap.theme_clock_1_2)
                drawableIds.add(R.mipmap.theme_clock_1_3)
                drawableIds.add(R.mipmap.theme_clock_1_4)
                drawableIds.add(R.mipmap.theme_clock_1_5)
            }

            "RollPhoto" -> {
                drawableIds.add(R.mipmap.theme_roll_photo_1)
                drawableIds.add(R.mipmap.theme_roll_photo_2)
                drawableIds.add(R.mipmap.theme_roll_photo_3)
                drawableIds.add(R.mipmap.theme_roll_photo_4)
                drawableIds.add(R.mipmap.theme_roll_photo_5)
            }

            "CountDown1" -> {
                drawableIds.add(R.mipmap.theme_count_down_1_1)
                drawableIds.add(R.mipmap.theme_count_down_1_2)
                drawableIds.add(R.mipmap.theme_count_down_1_3)
            }

            "CountDown2", "CountDown5" -> {
                drawableIds.add(R.mipmap.theme_count_down_2_1)
                drawableIds.add(R.mipmap.theme_count_down_2_2)
            }

            "CountDown3" -> {
                drawableIds.add(R.mipmap.theme_count_down_3_1)
                drawableIds.add(R.mipmap.theme_count_down_3_2)
            }

            "CountDown6" -> {
                drawableIds.add(R.mipmap.theme_count_down_6_1)
                drawableIds.add(R.mipmap.theme_count_down_6_2)
            }

            "Weather4" -> {
                drawableIds.add(R.mipmap.theme_weather_4_1)
                drawableIds.add(R.mipmap.theme_weather_4_2)
                drawableIds.add(R.mipmap.theme_weather_4_3)
            }

            "Weather5" -> {
                drawableIds.add(R.mipmap.theme_weather_5_1)
                drawableIds.add(R.mipmap.theme_weather_5_2)
                drawableIds.add(R.mipmap.theme_weather_5_3)
            }

            "Weather1" -> {
                drawableIds.add(R.mipmap.theme_count_down_1_1)
                drawableIds.add(R.mipmap.thumbnail_2)
            }

            "Weather6" -> {
                drawableIds.add(R.mipmap.theme_count_down_1_1)
            }

            "Calendar5" -> {
                drawableIds.add(R.mipmap.theme_calendar_5_1)
                drawableIds.add(R.mipmap.theme_calendar_5_2)
            }

            "Calendar2" -> {
                drawableIds.add(R.mipmap.theme_calendar_2_1)
                drawableIds.add(R.mipmap.theme_calendar_2_2)
            }

            "Calendar6" -> {
                drawableIds.add(R.mipmap.thumbnail_1)
                drawableIds.add(R.mipmap.theme_calendar_6_1)
                drawableIds.add(R.mipmap.theme_calendar_6_2)
            }

            else -> {
                Log.i(TAG, "initThumbnails: default")
                drawableIds.add(R.mipmap.thumbnail_1)
                drawableIds.add(R.mipmap.thumbnail_2)
            }
        }
        // Runs after the when, so every branch, including the two that fetch frames, gets an
        // adapter.
        setCustomTheme2(drawableIds)
    }

    /**
     * Fills data with the frames the frame list offers for this type, cached ones first.
     */
    private fun requestFrames() {
        // Both callbacks replace data with a new list rather than appending, so a later upgrade
        // overwrites earlier results; each node contributes its resources value.
        FrameRequest.requestFrame(context, type, object : Request.Callback<FrameWidgetBean> {
            override fun onResult(nodes: ArrayList<NodeBean<FrameWidgetBean>>) = onUpgrade(nodes)

            override fun onUpgrade(nodes: ArrayList<NodeBean<FrameWidgetBean>>) {
                data = ArrayList(nodes.map { it.resources })
                // A full refresh also rebinds every item, so click listeners pick up the new data
                // and positions.
                adapter?.notifyDataSetChanged()
            }
        })
    }

    /**
     * Builds a new adapter over the given list; the adapter's own init attaches it to themeRv,
     * sets the layout manager and adds the item decoration.
     */
    fun setCustomTheme2(drawableIds: ArrayList<Any>) {
        adapter = ThemeViewAdapter(binding.themeRv, drawableIds)
    }

    /**
     * Lists drawableIds first and data after them, so item count, indexing and click payloads all
     * depend on both lists.
     */
    inner class ThemeViewAdapter(rv: RecyclerView, private val drawableIds: ArrayList<Any>) :
        RecyclerView.Adapter<ThemeViewHolder?>() {
        /**
         * Layout tag chosen once in init; getItemOffsets and onBindViewHolder both branch on it.
         */
        var themeLayout = LAYOUT_DEF

        init {
            // Types in TYPE_FRAMES get vertical grids; every other type gets a single horizontal
            // row.
            if (compareWithAnyString(type, EditWidgetConfig.TYPE_FRAMES)) {
                if (TextUtils.equals(type, "RollPhoto")) {
                    themeLayout = LAYOUT_2_2x1
                    rv.layoutManager =
                        GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false)
                } else if (type.replace("Frame", "").toInt() > 16) {
                    themeLayout = LAYOUT_2_2x1
                    rv.layoutManager =
                        GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false)
                } else {
                    themeLayout = LAYOUT_3_1x1
                    rv.layoutManager =
                        GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false)
                }
            } else {
                // One span in a horizontal grid lays the thumbnails out as a single scrolling row.
                themeLayout = LAYOUT_DEF
                rv.layoutManager =
                    GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false)
            }
            // Attaching here means that constructing the adapter is enough to show it.
            rv.adapter = this
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    val layoutManager = parent.layoutManager as GridLayoutManager?
                    val spanCount = layoutManager!!.spanCount
                    // This is the layout width set in onBindViewHolder, not the measured width.
                    val width = view.layoutParams.width
                    val parentWidth = parent.measuredWidth
                    Log.i(
                        TAG,
                        "getItemOffsets: $spanCount $width $parentWidth"
                    )
                    // Gap chosen so that spanCount items plus spanCount + 1 equal gaps fill the
                    // parent, using integer division. Example: parentWidth 1000, width 270 and
                    // spanCount 3 give (1000 - 810) / 4 = 47.
                    var leftRightHorizontalSpace = (parentWidth - width * spanCount) / (spanCount + 1)
                    when (themeLayout) {
                        LAYOUT_2_2x1, LAYOUT_2_1x1, LAYOUT_3_1x1 -> {
                            // spread the items evenly over the row, relative to each column's own start
                            val column = position % spanCount
                            // Each column's cell begins at parentWidth / spanCount * column, so
                            // the left inset is the wanted item start minus that. With the numbers
                            // above, column 0 gets 47; column 1 gets 47 + 317 - 333 = 31 and
                            // starts at 364; column 2 gets 47 + 634 - 666 = 15 and starts at 681.
                            outRect.left =
                                leftRightHorizontalSpace + (leftRightHorizontalSpace + width) * column - parentWidth / spanCount * column
                            outRect.right = 0
                            // 8 dp above and below each item, so neighbouring rows end up 16 dp
                            // apart.
                            outRect.bottom = ScreenUtils.getDp(8)
                            outRect.top = outRect.bottom
                        }

                        LAYOUT_DEF -> {
                            // The row starts 16 dp in and later items sit 8 dp apart; the gap
                            // computed above is not used in this case.
                            leftRightHorizontalSpace = (if ((position == 0)) ScreenUtils.getDp(16) else ScreenUtils.getDp(8))
                            outRect.left = leftRightHorizontalSpace
                        }
                    }
                }
            })
        }

        /**
         * Every item uses the same layout, so viewType is not read.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(getContext()),
                R.layout.edit_widget_theme_item, parent, false
            ) as EditWidgetThemeItemBinding
            return ThemeViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
            // Size is written onto the holder's existing layout params on each bind; the
            // decoration reads this width when spacing items.
            val layoutParams: ViewGroup.LayoutParams = holder.binding.root.layoutParams
            when (themeLayout) {
                LAYOUT_2_2x1 -> {
                    layoutParams.width = ScreenUtils.getWidthpc(42)
                    // Height is half the width, giving a 2:1 tile.
                    layoutParams.height = layoutParams.width / 2
                }

                LAYOUT_3_1x1 -> {
                    layoutParams.width = ScreenUtils.getWidthpc(27)
                    layoutParams.height = ScreenUtils.getWidthpc(27)
                }

                else -> {
                    // Default row thumbnails are a fixed 32 dp square.
                    layoutParams.width = ScreenUtils.getDp(32)
                    layoutParams.height = ScreenUtils.getDp(32)
                }
            }
            if (position < drawableIds.size) {
                // Only Int or Long entries are drawn, and the value is then used as an Int
                // resource id.
                if (drawableIds[position] is Int || drawableIds[position] is Long) {
                    if (TextUtils.equals(type, "RollPhoto")) {

                        // RollPhoto thumbnails are decoded into a rounded bitmap, with the corner
                        // size taken from the dp_20 dimension.
                        holder.binding.iv.setImageBitmap(
                            BitmapUtil.getRoundBitmap(
                                getContext(),
                                drawableIds[position] as Int, R.dimen.dp_20
                            )
                        )
                    } else {
                        holder.binding.iv.setImageResource(drawableIds[position] as Int)
                    }
                }
            } else {
                // Fetched entries follow the built-in ones. Example: with 3 thumbnails, position 4
                // reads data[1]; the entry must be a FrameWidgetBean for this cast to succeed.
                val frameWidgetBean = data[position - drawableIds.size] as FrameWidgetBean
                Request.setPreview(
                    getContext(),
                    holder.binding.iv,
                    frameWidgetBean.frame_name,
                    frameWidgetBean.frame_preview,
                    16, null
                )
            }

            // position is captured when the listener is set; the same split as above decides
            // whether 0 or the fetched entry goes to the listener.
            holder.binding.iv.setOnClickListener {
                listener?.onThemeSelected(
                    position, if (position < drawableIds.size) 0
                    else data[position - drawableIds.size]
                )
            }
        }

        /**
         * Built-in thumbnails plus fetched frames; before any fetch result arrives, only the
         * thumbnails are counted.
         */
        override fun getItemCount(): Int {
            return drawableIds.size + data.size
        }
    }

    /**
     * Holds the item binding so onBindViewHolder can reach iv directly.
     */
    inner class ThemeViewHolder(var binding: EditWidgetThemeItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Only stores the listener, replacing any previous one; passing null turns tap reporting off.
     */
    fun setSelected(theme: Int, onCheckedChangeListener: OnThemeSelectedListener?) {
        listener = onCheckedChangeListener
    }

    /**
     * Linear scan using == equality; null elements never match the non-null target, and an empty
     * array returns false.
     */
    private fun compareWithAnyString(targetString: String, stringArray: Array<String?>): Boolean {
        for (element in stringArray) {
            if (element == targetString) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Distinct tags that the adapter only compares against themeLayout, never uses as numbers.
         */
        private const val LAYOUT_2_1x1: Int = 4
        private const val LAYOUT_2_2x1: Int = 2
        private const val LAYOUT_3_1x1: Int = 8
        private const val LAYOUT_DEF: Int = 1
        private const val TAG: String = "ThemeSectionView"
        const val THEME_LIGHT: Int = 0
        const val THEME_DARK: Int = 1
    }
}
