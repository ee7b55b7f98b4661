/*
 * Shows a horizontal swatch strip that saves the chosen color in SharedPreferences and announces
 * it by broadcast instead of through a listener. On creation it reads the saved color and converts
 * it to an index in islandColorList. A tap only updates selectedColorIndex and rebinds the old and
 * new rows. Saving and broadcasting happen while the selected row is being bound, so they run
 * whenever that row is bound, including the first time it appears on screen.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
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
import com.collection.dalnorio.databinding.EdititemColorBinding
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class IslandColorView(context: Context, attrs: AttributeSet?) :
    SectionView(context, attrs) {

    /**
     * Set in init from the stored color. It stays -1 when that color is not in the list.
     */
    private var selectedColorIndex: Int = -1
    private lateinit var binding: EdititemColorBinding
    private lateinit var sp: SharedPreferences
    /**
     * Created once in init and reused by every bind of the selected row.
     */
    private lateinit var editor: SharedPreferences.Editor

    init {
        binding = EdititemColorBinding.inflate(LayoutInflater.from(context), this, true)
        binding.colorView.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = this@IslandColorView.resources.getDimension(R.dimen.dp_12).toInt()
                }
            })
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Rows are bound only during layout, after init has finished, so sp and editor are set
            // by the time onBindViewHolder uses them.
            adapter = this@IslandColorView.IslandColorAdapter()
        }
        // The preferences file is private to the app, and the color is kept under the key "color".
        sp= context.getSharedPreferences("IslandColorView", Context.MODE_PRIVATE)
        editor = sp.edit()
        // If the stored value is not in the list, indexOf gives -1. In that case no swatch is
        // highlighted and nothing is saved or broadcast until a tap.
        selectedColorIndex= islandColorList.indexOf(sp.getInt("color",0xFF000000.toInt()))
    }

    inner class IslandColorAdapter : RecyclerView.Adapter<IslandColorViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IslandColorViewHolder {
            // Uses the same item layout as the font strip, so the riv_item and item_selected ids
            // are shared.
            val v: View = LayoutInflater.from(context).inflate(R.layout.edititem_font_item, parent, false)
            return IslandColorViewHolder(v)
        }

        override fun getItemCount(): Int {
            return islandColorList.size
        }

        override fun onBindViewHolder(holder: IslandColorViewHolder, position: Int) {
            holder.selectedIv.visibility = GONE
            // The tap changes only the index. The rebind of the newly selected row then performs
            // the save and the broadcast.
            holder.iv.setOnClickListener {
                val previous=selectedColorIndex
                selectedColorIndex=position
                notifyItemChanged(previous)
                notifyItemChanged(selectedColorIndex)
            }

            // Here the outline goes on position 1, not on position 0 as in the font strip.
            if (position == 1) {
                holder.iv.setStrokeColorResource(R.color.gray_shallow)
                holder.iv.setStrokeWidthResource(R.dimen.dp_1)
            } else {
                holder.iv.strokeWidth = 0f
            }

            val shapeBuilder = ShapeAppearanceModel.builder()
            shapeBuilder.setAllCornerSizes(resources.getDimension(R.dimen.dp_16))
            val shape = MaterialShapeDrawable(shapeBuilder.build())
            shape.fillColor = ColorStateList.valueOf(islandColorList[position])
            holder.iv.setImageDrawable(shape)

            // These side effects run on every bind of the selected row, for example when it
            // scrolls back into view, so the write and the broadcast repeat.
            if (selectedColorIndex == position) {
                holder.selectedIv.visibility = VISIBLE
                holder.selectedIv.clearColorFilter()
                // Persist the chosen color and notify the app about it
                editor.putInt("color",islandColorList[position]).commit()
                // The broadcast uses action "ColorValue" and an int extra "color". setPackage
                // limits delivery to receivers in this app's package.
                val intent=Intent("ColorValue")
                intent.putExtra("color", islandColorList[position])
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
            }
        }
    }

    class IslandColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iv: ShapeableImageView = view.findViewById(R.id.riv_item)
        val selectedIv: ImageView = view.findViewById(R.id.item_selected)
    }

    companion object {
        /**
         * The saved value is the color itself, not its index, so reordering the list keeps a saved
         * choice as long as the value is still present. The swatch at index 1 is the outlined one.
         */
        val islandColorList:ArrayList<Int> =  arrayListOf(
            -0x1000000,
            -0x1,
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
