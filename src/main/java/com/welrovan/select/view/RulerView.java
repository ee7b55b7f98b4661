/*
 * A vertical index strip that draws one character per row and reports which character a touch is
 * over. Its content scrolls when the alphabet is taller than the view. The alphabet is picked from
 * the default locale's language and can be replaced by changeValue. Both changeValue and
 * onSizeChanged derive the row gap and content height from the padded view height. onTouchEvent
 * turns drag distance into mTranslateY, which onDraw applies as a canvas shift, and maps the touch
 * point to a row label for OnRulerChangeListener. lightRuler sets an index range drawn at full
 * opacity.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.select.list.R;

import java.util.Locale;

public class RulerView extends View {
	private final static String mValues4English = "@#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private final static String mValues4Korean = "@#"
			+ "\u3131\u3132\u3134\u3137\u3138\u3139"
			+ "\u3141\u3142\u3143\u3145\u3146\u3147"
			+ "\u3148\u3149\u314a\u314b\u314c\u314d"
			+ "\u314e"; // korea
	private final static String mValues4Russian = "@#"
			+ "\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419"
			+ "\u041a\u041b\u041c\u041d\u041e\u041f"
			+ "\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f"; // russian
	/**
	 * A row whose character equals this is drawn as the icon bitmap instead of text, and
	 * RulerViewTextToast shows the icon for it too.
	 */
	public static final String RECENT_LETTER = "1";
	private Paint mTextPaint;
	private OnRulerChangeListener mListener;
	private float mPositionY = 0;
	private float mStartY = 0;
	private float mTranslateY = 0;
	private float mEndY = 0;
	private float mGap = 0;
	/**
	 * Inclusive index range drawn at full alpha; with both at -1 nothing is highlighted, because
	 * no row index is negative.
	 */
	private int mLightStart = -1;
	private int mLightEnd = -1;
	/**
	 * Total content height: it equals mUsableHeight when rows are spread out by mGap, and exceeds
	 * it when the strip must scroll.
	 */
	private float mValuesHeight;
	private int mDefaultColor;
	private float mFontSize;
	private String mValues;
	private float mUsableHeight;
	private PorterDuffColorFilter mBitmapFilter;
	private PorterDuffColorFilter mDefalutBitmapFilter;
	private Bitmap mSuggestHistroyBitmap;
	/**
	 * Shared by every instance: when true, a highlight set during a drag covers only the start
	 * letter.
	 */
	public static boolean sSingleLetter = true;

	public RulerView(Context context) {
		this(context, null);
	}

	public RulerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RulerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mSuggestHistroyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_top_selected);
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		if(language.equals(Locale.KOREA.getLanguage())) {
			mValues = mValues4Korean;
		} else if(language.equals("ru")) {
			mValues = mValues4Russian;
		} else {
			mValues = mValues4English;
		}
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TextAppearance, defStyle, 0);
		mDefaultColor = a.getColor(
				R.styleable.TextAppearance_android_textColor,
				Color.BLACK);
		mFontSize = a.getDimensionPixelSize(1, 20);
		mFontSize = context.getResources().getDimension(R.dimen.ruler_font_size);
		Log.i("测试", "defaultColor " + Integer.toHexString(mDefaultColor) + " " + mFontSize);
		a.recycle();

		mTextPaint = new Paint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setColor(mDefaultColor);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setAlpha(100);
		mBitmapFilter = new PorterDuffColorFilter(mDefaultColor, PorterDuff.Mode.SRC_IN);
		int color = Color.argb(100, Color.red(mDefaultColor), Color.green(mDefaultColor), Color.blue(mDefaultColor));
		mDefalutBitmapFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
		// There is no gap before the first size pass, so the height is just rows times font size.
		mValuesHeight = mValues.length() * mFontSize;
		mTextPaint.setTextSize(mFontSize);
	}

	private String getLabel(int index) {
		String label = "";
		// An index out of range gives an empty label instead of throwing.
		if (index >= 0 && index + 1 <= mValues.length()) {
			label = mValues.substring(index, index + 1);
		}
		return label;
	}

	private int getRuleLength() {
		return mValues.length();
	}

	public int[] getPosition() {
		int[] position = new int[2];
		position[0] = getWidth();
		// The y value is in content coordinates, already offset by the scroll.
		position[1] = (int) mPositionY;
		return position;
	}

	@Override
	public void setPressed(boolean pressed) {
		super.setPressed(pressed);
	}
	
	public void changeValue(String values) {
		mValues = values;
		mTextPaint.setAlpha(100);
		mLightStart = -1;
		mLightEnd = -1;
		mValues = new String(mValues + "");
		// getHeight is 0 before the first layout, which makes the usable height non-positive and
		// the gap zero until onSizeChanged recomputes them.
		mUsableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		mValuesHeight = mValues.length() * mFontSize;
		if (mValuesHeight < mUsableHeight && mValues.length() > 0) {
			// Example: 28 rows at 20 px in 700 px of usable height give 560 px of text and a 5 px
			// gap, so each row takes 25 px and the content fills the view exactly.
			mGap = (mUsableHeight - mValuesHeight) / mValues.length();
			mValuesHeight = mUsableHeight;
		} else {
			mGap = 0;
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerX = getWidth() >> 1;
		int paddingTop = getPaddingTop();
		int left = 0;
		int top = paddingTop;
		int right = getWidth();
		int bottom = getHeight() - getPaddingBottom();
		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		// mTranslateY is zero or negative, shifting the rows up as the strip scrolls.
		canvas.translate(0, mTranslateY);
		// The first baseline: ascent is negative, so subtracting it places the first row's text
		// just below the top padding.
		float y = -mTextPaint.ascent() + paddingTop;
		for (int i = 0; i < mValues.length(); i++) {
			String token = mValues.substring(i, i + 1);
			if (RECENT_LETTER.equals(token)) {
				int saveCount = canvas.save();
				// The icon row is drawn at 80% scale about the horizontal centre and y 0, so its
				// drawn position is also scaled toward the top.
				canvas.scale(0.8f, 0.8f, right / 2, 0);
				DrawFilter oldDrawFilter = canvas.getDrawFilter();
				canvas.setDrawFilter(mDrawFilter);
				if (i >= mLightStart && i <= mLightEnd) {
					// The paint's colour filter tints the bitmap in the text colour at full alpha
					// when highlighted, or at alpha 100 otherwise. It is cleared afterwards so
					// text rows stay untinted.
					mTextPaint.setColorFilter(mBitmapFilter);
					mTextPaint.setAlpha(255);
					canvas.drawBitmap(mSuggestHistroyBitmap, (right - mSuggestHistroyBitmap.getWidth()) / 2, y - mSuggestHistroyBitmap.getHeight() / 2, mTextPaint);
					mTextPaint.setAlpha(100);
					mTextPaint.setColorFilter(null);
				} else {
					mTextPaint.setColorFilter(mDefalutBitmapFilter);
					canvas.drawBitmap(mSuggestHistroyBitmap, (right - mSuggestHistroyBitmap.getWidth()) / 2, y - mSuggestHistroyBitmap.getHeight() / 2, mTextPaint);
					mTextPaint.setColorFilter(null);
				}
				canvas.setDrawFilter(oldDrawFilter);
				canvas.restoreToCount(saveCount);
				// The bitmap row advances by the same height as a text row.
				y += (mGap + mFontSize);
				continue;
			}
			if (i >= mLightStart && i <= mLightEnd) {
				mTextPaint.setAlpha(255);
				canvas.drawText(token, centerX, y, mTextPaint);
				mTextPaint.setAlpha(100);
			} else {
				canvas.drawText(token, centerX, y, mTextPaint);
			}
			y += (mGap + mFontSize);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Same gap calculation as changeValue, rerun for the new height.
		mUsableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		mValuesHeight = mValues.length() * mFontSize;
		if (mValuesHeight < mUsableHeight && mValues.length() > 0) {
			mGap = (mUsableHeight - mValuesHeight) / mValues.length();
			mValuesHeight = mUsableHeight;
		} else {
			mGap = 0;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled ruler still consumes the touch, so it is not passed on to the views beneath.
		if (!isEnabled()) {
			return true; // disable
		}
		invalidate();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartY = event.getY();
			mEndY = event.getY();
			setPressed(true);
			break;
		case MotionEvent.ACTION_MOVE:
			mEndY = event.getY();
			setPressed(true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Up and cancel notify the listener and clear the pressed state; they do not move or pick a label.
			setPressed(false);
			if (mListener != null) {
				mListener.removeRulerChange();
			}
			
			return true;
		default:
			// Any other action resets the drag origin and returns without scrolling or reporting.
			mEndY = mStartY = 0;
			setPressed(false);
			return true;
		}
		// translate
		float diffY = mEndY - mStartY;
		mStartY = mEndY;
		mTranslateY -= diffY;
		// Clamped to the range from mUsableHeight - mValuesHeight up to 0; when the content fits,
		// both bounds are 0 and the strip cannot scroll.
		if (mTranslateY > 0) {
			mTranslateY = 0;
		} else if (mTranslateY < mUsableHeight - mValuesHeight) {
			mTranslateY = mUsableHeight - mValuesHeight;
		}
		// The touch point is clamped to the usable band before the scroll offset is removed.
		float y = event.getY() - getPaddingTop();
		if (y <= 0) {
			y = 0;
		} else if (y >= mUsableHeight) {
			y = mUsableHeight;
		}
		mPositionY = y - mTranslateY;
		// Example: with no scroll and 25 px rows, a touch 60 px below the top padding gives
		// mPositionY 60 and index 2.
		int index = (int) (mPositionY / (mGap + mFontSize));
		if (index < 0) {
			index = 0;
		} else if (index >= getRuleLength()) {
			index = getRuleLength() - 1;
		}
		if (null != mListener) {
			mListener.onRulerChange(getLabel(index));
		}
		return true;
	}

	public void setOnRulerChangeListener(OnRulerChangeListener l) {
		mListener = l;
	}

	public interface OnRulerChangeListener {
		void onRulerChange(String text);
		void removeRulerChange();
	}

	DrawFilter mDrawFilter = new PaintFlagsDrawFilter(Paint.DITHER_FLAG,
			Paint.FILTER_BITMAP_FLAG);
	
	public void lightRuler(String start, String end, boolean dragging) {
		Log.i("测试", "lightRuler " + start + " " + end);
		// Both look-ups use upper case, so lower-case input matches upper-case letters; a letter
		// that is absent gives -1.
		int startIndex = mValues.indexOf(start.toUpperCase());
		int endIndex = mValues.indexOf(end.toUpperCase());
		// The change test uses the raw indices, before an absent letter is replaced by index 1.
		if (startIndex != mLightStart || endIndex != mLightEnd) {
			if (startIndex == -1) {
				startIndex = 1;
			}
			mLightStart = startIndex;
			// An absent end letter also falls back to index 1.
			mLightEnd = endIndex == -1 ? 1 : endIndex;
			if (sSingleLetter && dragging) {
				mLightEnd = startIndex;
			}
			invalidate();
		}
	}
}
