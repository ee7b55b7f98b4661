package com.collection.dalnorio.views;

import android.content.Context;
import android.util.AttributeSet;

import com.collection.dalnorio.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * ImageView with rounded corners of dp_20, the radius PhotoSectionView rounds its photos to.
 */
public class RoundImageView extends ShapeableImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShapeAppearanceModel(getShapeAppearanceModel().withCornerSize(getResources().getDimension(R.dimen.dp_20)));
    }
}
