/*
 * Hosts one FrameWidgetView as its only child and implements BaseWidgetPreview by forwarding
 * photo, theme and edit-config changes to it, while titles are ignored. The frame number is parsed
 * from the type string, so the type must be "Frame" followed by digits. Borders are applied only
 * to Frame15 and Frame16.
 */
package com.dalnorio.lib.framewidget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import com.dalnorio.lib.base.edit.BaseEditWidgetConfig
import com.dalnorio.lib.base.edit.BaseWidgetPreview

@SuppressLint("ViewConstructor")
class FrameViewPreview(context: Context, var frameType: String) :
    FrameLayout(context),
    BaseWidgetPreview {

    val frameView: FrameWidgetView

    /**
     * "Frame12" gives 12, while a type such as "FrameX" throws NumberFormatException during
     * construction. This must stay above the init block, because initialisers run in order and
     * init reads it.
     */
    private val frameViewId = frameType.replace("Frame", "").toInt()

    init {
        frameView = FrameWidgetView(context, frameViewId)
        println("测试10：$frameType")
        addView(frameView)
    }

    override fun setPhotoPath(photoPath: String) {
        frameView.setPhotoPath(photoPath)
    }

    override fun setTheme(theme: Int, any: Any?) {
        frameView.setTheme(theme, any)
    }

    override fun setEditConfig(editCfg: BaseEditWidgetConfig) {
        // Runs the interface's default handling first, then passes the same config to the frame
        // view.
        super.setEditConfig(editCfg)
        frameView.setEditConfig(editCfg)
    }

    override fun setTitle(title: String) {
    }

    override fun setBorder(itemStr: String) {
        if (frameType == "Frame15" || frameType == "Frame16") {
            if (itemStr != "border_none") {
                // Frame15 takes the "small" drawable and Frame16 the "medium" one; names without a
                // drawable give 0 and are skipped.
                val borderId = resources.getIdentifier(itemStr + (if (frameType == "Frame15") "small" else "medium"), "drawable", context.packageName)
                if (borderId > 0) {
                    frameView.setBorder(ResourcesCompat.getDrawable(resources, borderId, null)!!.toBitmap())
                }
            } else {
                val resourcesBit = ResourcesCompat.getDrawable(resources, R.drawable.icon_none, null)!!.toBitmap()
                // For "border_none" the border is replaced by a blank bitmap sized like icon_none
                // instead of being cleared with null.
                val bit = Bitmap.createBitmap(resourcesBit.width, resourcesBit.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bit)
                canvas.drawColor(Color.TRANSPARENT)
                frameView.setBorder(bit)
            }
        }
    }
}
