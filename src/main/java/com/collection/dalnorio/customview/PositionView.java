/*
 * A settings row that inflates the position layout and exposes its icon, title text view and
 * container as public fields, so the owning screen can fill them in and wire them up; it adds no
 * behaviour of its own.
 */
package com.collection.dalnorio.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.collection.dalnorio.R;

public class PositionView extends SectionView {
    private static final String TAG = "PositionView";
    public final TextView positionTextview;
    public final LinearLayout llPosition;
    public final ImageView positionIv;
    public PositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.edititem_position, this, true);
        positionIv = findViewById(R.id.iv_position);
        positionTextview = findViewById(R.id.ed_title);
        llPosition = findViewById(R.id.ll_position);
    }
}
