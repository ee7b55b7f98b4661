/*
 * Clips its image by giving every corner ShapeAppearanceModel.PILL, half the shorter side, so a
 * square view shows a circle and a wider one a capsule.
 */
package com.collection.dalnorio.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * ImageView clipped to a circle.
 */
public class CircleImageView extends ShapeableImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShapeAppearanceModel(ShapeAppearanceModel.builder().setAllCornerSizes(ShapeAppearanceModel.PILL).build());
    }
}
