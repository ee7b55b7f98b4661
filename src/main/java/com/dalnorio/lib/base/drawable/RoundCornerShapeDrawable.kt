/*
 * Draws a bitmap clipped to a rounded rectangle whose corner sizes come from the Material shape
 * appearance model. Nothing is drawn until bitmap is set.
 */
package com.dalnorio.lib.base.drawable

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

    /**
     * Replaces MaterialShapeDrawable's own fill and stroke drawing, since super.draw is never
     * called. Each corner size is resolved against the current bounds. The path is built at the
     * origin with each bounds corner as the control point of a quadratic curve, then offset to the
     * bounds. For a 100x60 bounds with radius 10 everywhere, the path runs (10,0) to (0,10),
     * (0,50) to (10,60), (90,60) to (100,50), (100,10) to (90,0), then back to (10,0).
     */
    override fun draw(canvas: Canvas) {
        bitmap?.let {
            val topLeftCornerRadius =
                shapeAppearanceModel.topLeftCornerSize.getCornerSize(boundsAsRectF)
            val topRightCornerRadius =
                shapeAppearanceModel.topRightCornerSize.getCornerSize(boundsAsRectF)
            val bottomLeftCornerRadius =
                shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(boundsAsRectF)
            val bottomRightCornerRadius =
                shapeAppearanceModel.bottomRightCornerSize.getCornerSize(boundsAsRectF)
            val height = bounds.height()
            val width = bounds.width()
            // The save and restoreToCount pair keeps the clip from affecting later drawing on the
            // same canvas.
            val count = canvas.save()
            // The path object is reused on every draw, so it must be cleared first.
            mRoundPath.reset()
            mRoundPath.moveTo(topLeftCornerRadius, 0f)
            mRoundPath.quadTo(
                0f, 0f, 0f, topLeftCornerRadius
            )
            mRoundPath.lineTo(0f, height - bottomLeftCornerRadius)
            mRoundPath.quadTo(
                0f, height.toFloat(), bottomLeftCornerRadius, height.toFloat()
            )
            mRoundPath.lineTo(width - bottomRightCornerRadius, height.toFloat())
            mRoundPath.quadTo(
                width.toFloat(),
                height.toFloat(),
                width.toFloat(),
                height - bottomRightCornerRadius
            )
            mRoundPath.lineTo(width.toFloat(), topRightCornerRadius)
            mRoundPath.quadTo(
                width.toFloat(), 0f, width - topRightCornerRadius, 0f
            )
            mRoundPath.lineTo(topLeftCornerRadius, 0f)
            mRoundPath.close()
            mRoundPath.offset(bounds.left.toFloat(), bounds.top.toFloat())
            canvas.clipPath(mRoundPath)
            // A null source rect draws the whole bitmap, stretched to fill the bounds.
            canvas.drawBitmap(it, null, bounds, roundCorner)
            canvas.restoreToCount(count)
        }
    }

}
