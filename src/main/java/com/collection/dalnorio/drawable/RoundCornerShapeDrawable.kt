/*
 * Draws the assigned bitmap clipped to a rounded rectangle that fills the bounds, and draws
 * nothing while bitmap is null. The override does not call super, so only the bitmap is painted.
 * One radius, taken from the model's top-right corner size, is used for all four corners. Each
 * corner is a quadratic curve whose control point is the corner itself. The path is built at the
 * origin and then shifted to the bounds.
 */
package com.collection.dalnorio.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

class RoundCornerShapeDrawable(shapeAppearanceModel: ShapeAppearanceModel) :
    MaterialShapeDrawable(shapeAppearanceModel) {
    val roundCorner = Paint(Paint.ANTI_ALIAS_FLAG)
    val mRoundPath = Path()
    var bitmap: Bitmap? = null

    public override fun draw(canvas: Canvas) {
        bitmap?.also { bitmap ->
            val radius = shapeAppearanceModel.topRightCornerSize.getCornerSize(boundsAsRectF)
            val height: Int = getBounds().height()
            val width: Int = getBounds().width()
            // Saving here and restoring with restoreToCount keeps the clip from affecting later
            // drawing on this canvas.
            val saveCount = canvas.save()

            // top left
            mRoundPath.reset()
            mRoundPath.moveTo(radius, 0F)
            mRoundPath.quadTo(0F, 0F, 0F, radius)
            mRoundPath.lineTo(0F, height.toFloat() - radius)
            // bottom left
            mRoundPath.quadTo(0F, height.toFloat(), radius, height.toFloat())
            mRoundPath.lineTo(width.toFloat() - radius, height.toFloat())
            // bottom right
            mRoundPath.quadTo(width.toFloat(), height.toFloat(), width.toFloat(), height.toFloat() - radius)
            mRoundPath.lineTo(width.toFloat(), radius)
            // top right
            mRoundPath.quadTo(width.toFloat(), 0F, width.toFloat() - radius, 0F)
            mRoundPath.lineTo(radius, 0F)
            // close
            mRoundPath.close()
            // The path coordinates are relative to the bounds, so they are moved to the bounds'
            // top-left corner.
            mRoundPath.offset(bounds.left.toFloat(), bounds.top.toFloat())

            canvas.clipPath(mRoundPath)
            // A null source rectangle scales the whole bitmap into the bounds.
            canvas.drawBitmap(bitmap, null, bounds, roundCorner)
            canvas.restoreToCount(saveCount)
        }
    }
}
