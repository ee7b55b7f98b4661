/*
 * Presents a five-column grid of decoration previews, lets the user pick one, and saves and
 * broadcasts the choice. The selected position lives in select, which is restored from the
 * DecorationView preferences at construction and rewritten on each tap. A tap stores the position
 * and a resource id under decoration and decorationId. It then sends a DecorationValue broadcast
 * limited to this app's package with the same two extras, and rebinds every item to move the
 * highlight. The two companion lists are read by position and must stay in step.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.collection.dalnorio.R
import com.collection.dalnorio.databinding.EdititemDecorationBinding

class DecorationView(context: Context, attributes: AttributeSet?) : SectionView(context, attributes) {
    private val binding: EdititemDecorationBinding
    private var sp: SharedPreferences
    private var editor: SharedPreferences.Editor
    /**
     * Position of the highlighted preview; it is -1 only until init reads the stored value, which
     * defaults to 0.
     */
    private var select = -1

    init {
        binding = EdititemDecorationBinding.inflate(LayoutInflater.from(context), this, true)
        binding.decorationView.layoutManager = GridLayoutManager(context, 5)
        binding.decorationView.adapter = DecorationAdapter()
        sp = context.getSharedPreferences("DecorationView", Context.MODE_PRIVATE)
        editor = sp.edit()
        // This is read after the adapter is attached, but items bind later during layout, so the
        // stored choice is highlighted on first display.
        select = sp.getInt("decoration",0)
    }

    companion object {
        /**
         * Thirteen array resources, one per grid cell; an item's position picks its entry, and the
         * list's size sets the item count.
         */
        val decorationArrayList = arrayListOf(
            R.array.shape,
            R.array.decoration_snail,
            R.array.decoration_love,
            R.array.decoration_bean,
            R.array.decoration_demon,
            R.array.decoration_swing,
            R.array.decoration_astronaut,
            R.array.decoration_jellyfish,
            R.array.decoration_tiger,
            R.array.decoration_witch,
            R.array.decoration_girl,
            R.array.decoration_lightning,
            R.array.decoration_rocket
        )

        /**
         * Preview images in the same order as decorationArrayList, with entry 0 as the none
         * preview.
         */
        val decorationArrayPreviewList = arrayListOf(
            R.drawable.island_none,
            R.drawable.island_snail00,
            R.drawable.island_love00,
            R.drawable.island_bean00,
            R.drawable.island_demon00,
            R.drawable.island_swing0,
            R.drawable.island_astronaut00,
            R.drawable.island_jellyfish00,
            R.drawable.island_tiger00,
            R.drawable.island_witch1,
            R.drawable.island_girl00,
            R.drawable.island_lightning00,
            R.drawable.island_rocket00
        )
    }

    inner class DecorationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById(R.id.preview)
        val selected: View = view.findViewById(R.id.selected)
    }

    inner class DecorationAdapter : RecyclerView.Adapter<DecorationViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DecorationViewHolder {
            val v =
                LayoutInflater.from(context).inflate(R.layout.edititem_decoration_item, parent, false)
            return DecorationViewHolder(v)
        }

        override fun getItemCount(): Int {
            return decorationArrayList.size
        }

        override fun onBindViewHolder(holder: DecorationViewHolder, position: Int) {
            holder.preview.setImageResource(decorationArrayPreviewList[position])
            if (select == position) {
                holder.selected.setBackgroundResource(R.drawable.decoration_selected_bg)
            } else {
                holder.selected.setBackgroundResource(R.drawable.decoration_unselected_bg)
            }
            // Only the none preview is tinted black. The other items clear the filter because a
            // recycled holder may still carry the tint from position 0.
            if (position == 0) {
                holder.preview.setColorFilter(Color.BLACK)
            } else {
                holder.preview.colorFilter = null
            }
            holder.itemView.setOnClickListener {
                select = position
                Intent("DecorationValue").also {
                    // commit writes synchronously, so the stored value is in place before the
                    // broadcast goes out.
                    editor.putInt("decoration", position).commit()
                    it.putExtra("decoration", position)
                    // Position 0 stores and sends an id of 0 instead of decorationArrayList[0].
                    // For example, tapping position 3 sends decoration = 3 and decorationId =
                    // R.array.decoration_bean.
                    if (position == 0) {
                        editor.putInt("decorationId",0).commit()
                        it.putExtra("decorationId",0)
                    } else {
                        editor.putInt("decorationId",decorationArrayList[position]).commit()
                        it.putExtra("decorationId",decorationArrayList[position])
                    }
                    // Setting the package delivers the broadcast only to receivers inside this
                    // app.
                    it.setPackage(context.packageName)
                    context.sendBroadcast(it)
                }
                // All items are rebound because the previously selected position is not kept once
                // select is overwritten, so the old highlight can only be cleared this way.
                notifyDataSetChanged()
            }
        }
    }
}
