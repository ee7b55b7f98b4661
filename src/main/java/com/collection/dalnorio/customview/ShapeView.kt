/*
 * Shows a horizontal picker that offers a "none" entry followed by one entry per shape drawable,
 * marks the chosen entry, and saves and broadcasts the choice. A background thread builds one
 * preview bitmap per shape. Each bitmap is posted to the UI thread and appended to the shared
 * companion list, and then the adapter is refreshed. The selection lives in select: it is loaded
 * from the "ShapeView" preferences and changed by each row's click listener, which also writes to
 * the preferences and sends a "ShapeValue" broadcast within this app. Adapter position 0 is the
 * "none" entry, so shape rows map to index position - 1.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.collection.dalnorio.R
import com.collection.dalnorio.databinding.EdititemShapeBinding
import kotlin.concurrent.thread

class ShapeView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs) {
	companion object {
		/**
		 * Drawable resource ids; index i appears at adapter position i + 1 and is the value stored
		 * and broadcast for that row.
		 */
		val shapeArrayList: ArrayList<Int> = arrayListOf(R.drawable.island_shade_circle, R.drawable.island_shade_heart,
			R.drawable.island_shade_star, R.drawable.island_shade_apple, R.drawable.island_shade_cat,
			R.drawable.island_shade_cotton, R.drawable.island_shade_dart, R.drawable.island_shade_diamond,
			R.drawable.island_shade_waterdrop, R.drawable.island_shade_flower, R.drawable.island_shade_hexagon,
			R.drawable.island_shade_pentagon, R.drawable.island_shade_rhombus
		)

		/**
		 * Lives in the companion object and is only appended on the UI thread, in the same order
		 * as shapeArrayList, so onBindViewHolder can index it with position - 1.
		 */
		val shapePreviewArrayList = arrayListOf<Bitmap>()
	}

	/**
	 * -1 means no row is selected, and the click listener skips clearing an old row in that case;
	 * init replaces it with the stored position, which defaults to 0, the "none" row.
	 */
	private var select = -1
	private val sp: SharedPreferences
	private val editor: SharedPreferences.Editor
	private val binding = EdititemShapeBinding.inflate(LayoutInflater.from(context), this, true)

	init {
		binding.shapeView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		binding.shapeView.adapter = ShapeAdapter()

		// Decoding and drawing run off the main thread, and the results reach the list and adapter
		// only through post.
		thread {
			val canvas = Canvas()
			val paint = Paint()
			paint.color = -103573
			val mask: Bitmap = BitmapFactory.decodeResource(resources, shapeArrayList[0], null)
			// Every icon is drawn scaled into this rectangle, sized from the first drawable.
			val rectF = RectF(0f, 0f, mask.width.toFloat(), mask.height.toFloat())
			// Build each preview by filling the area outside the shape mask
			for (shape in shapeArrayList) {
				val icon: Bitmap = BitmapFactory.decodeResource(resources, shape, null)
				val bitmap = Bitmap.createBitmap(icon.width, icon.height, Bitmap.Config.ARGB_8888)
				canvas.setBitmap(bitmap)
				canvas.drawBitmap(icon, null, rectF, paint)
				// With SRC_OUT, the rectangle's paint survives only where the icon is transparent,
				// and the icon's own pixels are cleared.
				paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
				canvas.drawRect(rectF, paint)
				// Resetting the mode lets the next icon draw with normal compositing.
				paint.xfermode = null
				post { shapePreviewArrayList.add(bitmap) }
			}

			// Posted after every add, so when this runs on the UI thread the list is already
			// complete.
			post {
				binding.shapeView.adapter?.notifyDataSetChanged()
			}
		}

		sp = context.getSharedPreferences("ShapeView", Context.MODE_PRIVATE)
		editor = sp.edit()
		select = sp.getInt("selected_position", 0)
	}

	inner class ShapeAdapter : RecyclerView.Adapter<ShapeViewHolder>() {
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShapeViewHolder {
			return ShapeViewHolder(LayoutInflater.from(context).inflate(R.layout.edititem_shape_item, parent, false))
		}

		override fun getItemCount(): Int {
			// One extra row for "none": for example, 13 shapes give 14 rows.
			return shapeArrayList.size + 1
		}

		override fun onBindViewHolder(holder: ShapeViewHolder, position: Int) {
			if (position == 0) {
				holder.preview.setImageResource(R.drawable.island_none)
				holder.preview.setColorFilter(Color.BLACK)
			} else {
				holder.preview.colorFilter = null
				// A row bound before its preview arrives stays without a bitmap until
				// notifyDataSetChanged binds it again.
				if (shapePreviewArrayList.size > position - 1) {
					holder.preview.setImageBitmap(shapePreviewArrayList[position - 1])
				}
			}
			if (position == select) {
				holder.selected.visibility = View.VISIBLE
			} else {
				holder.selected.visibility = View.GONE
			}

			// Redraws the old and new selected rows, saves the position, and broadcasts the value;
			// position is the one captured when the row was bound.
			holder.itemView.setOnClickListener {
				if (select > -1) {
					notifyItemChanged(select)
				}
				select = position
				notifyItemChanged(select)

				val intent = Intent("ShapeValue")
				editor.putInt("selected_position", position).commit()
				if (position == 0) {
					editor.putInt("shape", 0).commit()
					intent.putExtra("shape", 0)
				} else {
					// For example, position 3 stores and sends shapeArrayList[2].
					editor.putInt("shape", shapeArrayList[position - 1]).commit()
					intent.putExtra("shape", shapeArrayList[position - 1])
				}
				intent.setPackage(context.packageName)
				context.sendBroadcast(intent)
			}
		}
	}

	inner class ShapeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val preview: ImageView = itemView.findViewById(R.id.preview)
		val selected: ImageView = itemView.findViewById(R.id.item_selected)
	}
}
