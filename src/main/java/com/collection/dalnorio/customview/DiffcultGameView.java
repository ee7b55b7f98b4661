/*
 * Offers two difficulty buttons, tv_33 and tv_44; a tap restyles them so the tapped one looks
 * selected and passes 3 or 4 to the listener. The listener must be set first, because while none
 * is set a tap changes neither the styling nor anything else.
 */
package com.collection.dalnorio.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.collection.dalnorio.R;

/**
 * 难度选择块 widget
 */
public class DiffcultGameView extends SectionView implements View.OnClickListener {

    private static final String TAG = "TitleView";

    /**
     * Set through setDiffcultSelectedListener; while it is null, taps are ignored.
     */
    public DiffcultSelectedListener listener;
    private final TextView tv33;
    private final TextView tv44;
    private Context mContext;

    public DiffcultGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.edititem_difficult_game, this, true);

        tv33 = findViewById(R.id.tv_33);
        tv44 = findViewById(R.id.tv_44);

        tv33.setOnClickListener(this);
        tv44.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Stays 0 when the click came from a view other than the two buttons, and 0 is then
            // still passed on.
            int diffult = 0;
            int vId = v.getId();
            if (vId == R.id.tv_33) {
                diffult = 3;
                // The tapped button gets white text on the selected drawable, and the other gets
                // black text on the unselected one.
                tv33.setBackgroundResource(R.drawable.bg_difficulty_btn_selected);
                tv33.setTextColor(0xFFFFFFFF);
                tv44.setBackgroundResource(R.drawable.bg_difficulty_btn_unselected);
                tv44.setTextColor(0xFF000000);
            } else if (vId == R.id.tv_44) {
                diffult = 4;
                tv33.setBackgroundResource(R.drawable.bg_difficulty_btn_unselected);
                tv33.setTextColor(0xFF000000);
                tv44.setBackgroundResource(R.drawable.bg_difficulty_btn_selected);
                tv44.setTextColor(0xFFFFFFFF);
            }
            listener.setDiffcult(diffult);
        }
    }

    /**
     * 设置一个视图的难度监听器
     *
     * @param listener 视图的难度监听器
     */
    public void setDiffcultSelectedListener(DiffcultSelectedListener listener) {
        this.listener = listener;
    }

    public interface DiffcultSelectedListener {

        void setDiffcult(int diffcult);
    }
}
