package com.collection.dalnorio.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.collection.dalnorio.R;

/**
 * Collection block: the "collection" and "history" rows. It inflates the layout only; its
 * controller adds no listeners.
 */
public class CollectionView extends SectionView {

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.edititem_collection, this, true);
    }
}
