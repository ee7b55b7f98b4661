/*
 * Shows a large letter bubble over a parent ViewGroup and fades it out. show first cancels any
 * running fade, then sets either the text or, for RulerView.RECENT_LETTER, a white-tinted icon
 * above empty text. It then adds the view to the parent at a fixed square size and starts the
 * animator set. After a 200 ms delay, alpha runs from 1 to 0 over 500 ms. On end or cancel, the
 * listener drops the hardware layer and removes the view from the parent.
 */
package com.welrovan.select.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrovan.select.list.R;

public class RulerViewTextToast {
	private TextView mText1;
	private ViewGroup parent;
	private int mTextBgSize;
	private Drawable mRecentDrawable;
	private AnimatorSet mAnim1;
	boolean isRtl;

	public RulerViewTextToast(Context context, ViewGroup parent) {
		this.parent = parent;
		mText1 = new TextView(context);
		mText1.setTextSize(42);
		mTextBgSize = (int) context.getResources().getDimension(R.dimen.container_fastscroll_popup_size);
		mText1.setTypeface(Typeface.DEFAULT_BOLD);
		mText1.setTextColor(context.getResources().getColor(android.R.color.black));
		mText1.setFocusable(false);
		mText1.setGravity(Gravity.CENTER);
		Drawable drawable1 = context.getResources().getDrawable(R.drawable.container_fastscroll_popup_bg);
		mText1.setBackgroundDrawable(drawable1);
		mAnim1 = new AnimatorSet();
		mText1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		ObjectAnimator fadeOut1 = ObjectAnimator.ofFloat(mText1, "alpha", 1f, 0);
		mAnim1.setStartDelay(200);
		fadeOut1.setDuration(500);
		mAnim1.play(fadeOut1);
		mAnim1.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				mText1.setLayerType(View.LAYER_TYPE_NONE, null);
				RulerViewTextToast.this.parent.removeView(mText1);
			}
			@Override
			public void onAnimationCancel(Animator animation) {
				mText1.setLayerType(View.LAYER_TYPE_NONE, null);
				RulerViewTextToast.this.parent.removeView(mText1);
			}
		});
		mRecentDrawable = context.getResources().getDrawable(R.drawable.ic_top_selected);
		mRecentDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
	}
	public void cancel() {
		if (mAnim1 != null)
			mAnim1.cancel();
		// Removal here also runs when no animation was active to trigger the listener, and alpha 0
		// keeps the view hidden.
		parent.removeView(mText1);
		mText1.setAlpha(0);
	}
	public void show(int[] position, double topValue, double caretValue,
			String string) {
		// Cancelling first detaches the view, so the addView below never adds a child that still
		// has a parent.
		cancel();
		// A null position skips showing, and the view stays detached after the cancel above.
		if (position != null) {
			if (TextUtils.equals(RulerView.RECENT_LETTER, string)) {
				mText1.setText("");
				// The icon bounds are an h/2 square running from h/4 to 3h/4; for example, h 120
				// gives a 60 by 60 icon at top 30. h comes from the last layout pass.
				int h = mText1.getHeight();
				mRecentDrawable.setBounds(0, h / 4, h / 2, h / 4 * 3);
				mText1.setCompoundDrawables(null, mRecentDrawable, null, null);
			} else {
				mText1.setText(string);
				mText1.setCompoundDrawables(null, null, null, null);
			}
			// Both sides use the popup size dimension, making the bubble square.
			parent.addView(mText1, mTextBgSize, mTextBgSize);
			mText1.setAlpha(1);
			mAnim1.start();
		}
	}
}
