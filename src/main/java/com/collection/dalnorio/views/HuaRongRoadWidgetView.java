/*
 * A FrameLayout that inflates a preview layout into itself and swaps the preview image according
 * to a difficulty number.
 */
package com.collection.dalnorio.views;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.collection.dalnorio.R;

public class HuaRongRoadWidgetView extends FrameLayout {

    private final ImageView ivPreView;

    public HuaRongRoadWidgetView(Context context) {
        super(context);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        // The layout is attached to this view, and the ImageView with id layout_center is kept for
        // setDifficulty.
        ivPreView = mLayoutInflater.inflate(R.layout.huarong_widget_preview, this, true)
                .findViewById(R.id.layout_center);
    }

    public void setDifficulty(int diffic) {
        Log.i("ceshi", "setDifficulty: diffic==" + diffic);
        // Only 3 and 4 change the image; any other value leaves the current image showing.
        if (diffic == 3) {
            ivPreView.setImageResource(R.drawable.huarong_preview);
        }
        if (diffic == 4) {
            ivPreView.setImageResource(R.drawable.huarong_preview_4);
        }
    }

    private void initView() {
    }
}
