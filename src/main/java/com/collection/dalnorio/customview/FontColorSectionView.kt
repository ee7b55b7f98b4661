/*
 * Shows a horizontal strip of color swatches from a shared companion list and reports the index
 * the user taps to a registered listener. The inner adapter reads and writes this view's
 * selectedColorIndex. A tap stores the new index, calls the listener with that position, and
 * rebinds the old and new rows so that only the selected swatch shows its check mark. A separate
 * reset image moves the selection back to index 0 and reports it the same way. Callers supply the
 * index and listener through the setters, often together via setSelectedColorListener.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.collection.dalnorio.R
import com.collection.dalnorio.databinding.EdititemFontBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class FontColorSectionView(context: Context, attrs: AttributeSet?) :
    SectionView(context, attrs) {

    /**
     * Null until a caller registers one. Every report uses a safe call, so with no listener a tap
     * only moves the highlight.
     */
    private var fontColorListener: FontColorListener? = null
    /**
     * Position in fontColorList of the highlighted swatch. With -1, no row matches while binding,
     * so no check mark shows.
     */
    private var selectedColorIndex: Int = -1
    val bind: EdititemFontBinding
    private val rtIv: ImageView

    init {
        // Passing this with attachToParent true adds the inflated layout as a child of this view.
        bind = EdititemFontBinding.inflate(LayoutInflater.from(context), this, true)
        bind.apply {
            rvFont.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds a gap to the right of every swatch, including the last. The dp_12
                    // dimension is truncated to whole pixels.
                    outRect.right = resources.getDimension(R.dimen.dp_12).toInt()
                }
            })
            rvFont.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter is an inner class so it can read and change this view's
            // selectedColorIndex and call its fontColorListener.
            rvFont.adapter = this@FontColorSectionView.FontColorAdapter()
        }

        rtIv=findViewById(R.id.return_textColor)
        // Resets the selection back to the first color
        rtIv.setOnClickListener {
            bind.rvFont.adapter?.let { adapter ->
                if (adapter.itemCount > 0) {
                    bind.rvFont.scrollToPosition(0)
                    // The old index is kept so its row can be rebound without the check mark. For
                    // example, moving from 5 to 0 rebinds rows 5 and 0.
                    val previousIndex = selectedColorIndex
                    selectedColorIndex = 0
                    adapter.notifyItemChanged(previousIndex)
                    adapter.notifyItemChanged(selectedColorIndex)

                    // The listener runs after both rows are queued for rebinding, and it always
                    // receives 0 here.
                    fontColorListener?.onColorSelected(selectedColorIndex)
                }
            }
            if(selectedColorIndex == 0 ||selectedColorIndex == -1)
                 rtIv.visibility = INVISIBLE
        }

        if(selectedColorIndex == 0 ||selectedColorIndex == -1)
          rtIv.visibility = INVISIBLE
        rtIv.visibility = GONE
    }

    fun getFontColorListener(): FontColorListener? {
        return fontColorListener
    }

    fun setFontColorListener(fontColorListener: FontColorListener?) {
        this.fontColorListener = fontColorListener
    }

    fun getSelectedColorIndex(): Int {
        return selectedColorIndex
    }

    /**
     * This only stores the value and does not notify the adapter. Rows already on screen show the
     * new check mark only once they are rebound.
     */
    fun setSelectedColorIndex(selectedColorIndex: Int) {
        this.selectedColorIndex = selectedColorIndex
    }

    /**
     * Sets the index and the listener in one call without invoking the listener.
     */
    fun setSelectedColorListener(colorIndex:Int, listener: FontColorListener){
        this.selectedColorIndex=colorIndex
        this.fontColorListener=listener
    }

    /**
     * Receives a position in fontColorList, not a color value. A caller that needs the color can
     * read fontColorList[colorIndex].
     */
    interface FontColorListener {
        fun onColorSelected(colorIndex: Int)
    }

    inner class FontColorAdapter : RecyclerView.Adapter<FontColorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontColorViewHolder {
            // Each swatch row is inflated from edititem_font_item and is not attached here,
            // because RecyclerView attaches it itself.
            val v: View = LayoutInflater.from(context).inflate(R.layout.edititem_font_item, parent, false)
            return FontColorViewHolder(v)
        }

        override fun getItemCount(): Int {
            return fontColorList.size
        }

        override fun onBindViewHolder(holder: FontColorViewHolder, position: Int) {
            // Hidden first because a recycled holder may still carry the check mark from an
            // earlier position.
            holder.selectedIv.visibility = GONE
            // The click handler captures the position at bind time and is replaced on every
            // rebind.
            holder.iv.setOnClickListener {
                val previous=selectedColorIndex
                selectedColorIndex=position
                fontColorListener?.onColorSelected(position)
                notifyItemChanged(previous)
                notifyItemChanged(selectedColorIndex)

                if(selectedColorIndex==0 &&selectedColorIndex == -1)
                    rtIv.visibility = INVISIBLE
                else rtIv.visibility = VISIBLE

                rtIv.visibility = GONE
            }

            // Only the first swatch gets an outline. The other positions reset the stroke width so
            // that a holder recycled from position 0 loses it.
            if (position == 0) {
                holder.iv.setStrokeColorResource(R.color.gray_shallow)
                holder.iv.setStrokeWidthResource(R.dimen.dp_1)
            } else {
                holder.iv.strokeWidth = 0f
            }

            // A new rounded drawable with dp_16 corners is built on each bind and filled with this
            // position's color.
            val shapeBuilder = ShapeAppearanceModel.builder()
            shapeBuilder.setAllCornerSizes(resources.getDimension(R.dimen.dp_16))
            val shape = MaterialShapeDrawable(shapeBuilder.build())
            shape.fillColor = ColorStateList.valueOf(fontColorList[position])
            holder.iv.setImageDrawable(shape)
            if (selectedColorIndex == position) {
                holder.selectedIv.visibility = VISIBLE
                holder.selectedIv.clearColorFilter()
            }
        }
    }

    class FontColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ShapeableImageView = view.findViewById(R.id.riv_item)
        val selectedIv: ImageView = view.findViewById(R.id.item_selected)
    }

    companion object {
        /**
         * Color ints used as swatch fills. Selection is stored and reported by index, so the order
         * matters, and index 0 is both the reset target and the only outlined swatch.
         */
        val fontColorList:ArrayList<Int> =  arrayListOf(
            -0x1, //normal white
            -0x1000000, //normal black
            -0x19495,
            -0x180b1,
            -0x60add5,
            -0x5afe,
            -0x2b50c9,
            -0x50d2c,
            -0x3b00,
            -0xe7197a,
            -0x872071,
            -0xc65357,
            -0xff1901,
            -0xe17001,
            -0xb99844,
            -0x839f02,
            -0x3b9212,
            -0x8704d,
            -0x110c0a,
            -0x565453)
    }
}
