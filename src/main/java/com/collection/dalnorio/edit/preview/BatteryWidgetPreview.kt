/*
 * Builds an editor preview that hosts one battery widget view and forwards the editor's theme,
 * background, border and font colour choices to it. The constructor picks the widget class from
 * the type key and adds it as the only child, so every setter afterwards acts on that one
 * `baseWidget`. Background and border keys are names of drawable resources that are looked up at
 * runtime. Keys that match no branch are ignored without error.
 */
package com.collection.dalnorio.edit.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.FrameLayout

import androidx.core.graphics.drawable.toBitmap

import com.collection.dalnorio.R
import com.collection.dalnorio.customview.FontColorSectionView
import com.collection.dalnorio.drawable.RoundCornerShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.dalnorio.lib.base.BaseWidgetView
import com.dalnorio.lib.base.edit.BaseWidgetPreview
import com.dalnorio.lib.battery.Capsule1BatteryWidgetView
import com.dalnorio.lib.battery.CapsuleBatteryWidgetView
import com.dalnorio.lib.battery.CellBatteryWidgetView
import com.dalnorio.lib.battery.HeartBatteryWidgetView
import com.dalnorio.lib.battery.RingBatteryWidgetView
import com.dalnorio.lib.battery.SimpleCircleBatteryWidgetView

class BatteryWidgetPreview(context: Context, val batteryType: String): FrameLayout(context),
    BaseWidgetPreview {

    /**
     * Set once in `init`; read by every override, so it must be assigned before `addView` at the
     * end of `init`.
     */
    lateinit var baseWidget: BaseWidgetView

    init {
        // `batteryType` must be one of the six keys below. Otherwise `baseWidget` stays
        // unassigned, and reading it in `addView` throws `UninitializedPropertyAccessException`.
        when(batteryType){
            "Battery_1" ->{
                baseWidget = CapsuleBatteryWidgetView(context)
            }
            "Battery_2" ->{
                baseWidget = SimpleCircleBatteryWidgetView(context)
            }
            "Battery_3" ->{
                baseWidget = HeartBatteryWidgetView(context)
            }
            "Battery_4" ->{
                baseWidget = RingBatteryWidgetView(context)
            }
            "Battery_5" ->{
                baseWidget = Capsule1BatteryWidgetView(context)
            }
            "Battery_6" ->{
                baseWidget = CellBatteryWidgetView(context)
            }
        }
        addView(baseWidget)
    }

    override fun setTheme(theme: Int, any: Any?) {
        // Only the simple-circle and cell widgets take a theme here. Every other battery widget
        // keeps its look, and the `any` argument is not read.
        if (baseWidget is SimpleCircleBatteryWidgetView){
            (baseWidget as SimpleCircleBatteryWidgetView).updateWidgetTheme(theme)
        }
        if (baseWidget is CellBatteryWidgetView){
            (baseWidget as CellBatteryWidgetView).updateWidgetTheme(theme)
        }

    }

    override fun setBgItem(itemStr: String) {
        when (itemStr) {
            "bg_gif", "bg_transparent" -> {
                // The cast to `Bitmap?` selects the bitmap overload of `updateBackground` for the
                // null that clears the background. The same call also covers the GIF key, which
                // shows no image.
                baseWidget.updateBackground(null as Bitmap?)
            }
            "bg_1", "bg_2", "bg_3", "bg_4", "bg_5", "bg_6", "bg_7", "bg_8", "bg_9", "bg_10",
            "bg_11", "bg_12", "bg_13", "bg_14", "bg_15", "bg_16", "bg_17", "bg_18",
            "bg_19", "bg_20", "bg_21", "bg_22", "bg_23", "bg_24", "bg_25", "bg_26",
            "bg_27", "bg_28", "bg_29", "bg_30", "bg_31", "bg_32", "bg_33", "bg_34", "bg_35" -> {
                // The key is used as the drawable name. For example, "bg_7" resolves to
                // `R.drawable.bg_7` by `getIdentifier`.
                val id: Int = context.resources
                    .getIdentifier(
                        itemStr,
                        "drawable",
                        context.packageName
                    )
                val drawable: Drawable? = context.resources.getDrawable(id, null)
                val raw = drawable!!.toBitmap()
                // Rounds all four corners by the `dp_20` dimension, converted to pixels for the
                // current screen density.
                val model =
                    ShapeAppearanceModel.builder().setAllCornerSizes(
                        context.resources.getDimensionPixelSize(
                            R.dimen.dp_20
                        ).toFloat()
                    ).build()
                val bgDrawable = RoundCornerShapeDrawable(model).apply {
                    this.bitmap = raw
                }
                baseWidget.updateBackground(bgDrawable)
            }
        }
    }

    /**
     * Any key except "border_none" is turned into a resource name with "small" appended; for
     * example, "border_3" becomes "border_3small".
     */
    override fun setBorder(itemStr: String) {
        if (TextUtils.equals(itemStr, "border_none")) {
            baseWidget.updateWidgetBorder(null)
        } else {
            val id: Int = context.resources
                .getIdentifier(
                    itemStr + "small",
                    "drawable",
                    context.packageName
                )
            var drawable: Drawable
            drawable = context.resources.getDrawable(id, null)
            // The cast requires the border resource to be a `BitmapDrawable`; a vector or shape
            // drawable would throw `ClassCastException` here.
            baseWidget.updateWidgetBorder((drawable as BitmapDrawable).bitmap)
        }
    }

    override fun setFontColor(colorIndex: Int) {
        // The interface's default runs first, even for a negative index.
        super.setFontColor(colorIndex)
        // A negative index means no colour is chosen, so the widget's current text colour stays.
        if (colorIndex >= 0) {
            val mCurrentColor: Int =
                FontColorSectionView.fontColorList.get(colorIndex).toInt()
            baseWidget.updateTextColor(mCurrentColor)
        }
    }
}
