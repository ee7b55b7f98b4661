/*
 * A preview clock card that shows battery percentage, weekday, month and day, and a two-digit hour
 * and minute. A single runnable, posted to a Handler created with the view, refreshes the time and
 * date fields. It is posted on attach, when the window becomes visible, and on each time tick or
 * change. Hiding the window with GONE or detaching the view cancels pending posts and drops the
 * time listener. The battery listener is added on attach and removed on detach. Tapping the card
 * starts the clock intent when one exists.
 */
package com.collection.dalnorio.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.drawable.RoundCornerShapeDrawable;
import com.collection.dalnorio.util.BatteryObserved;
import com.collection.dalnorio.widgets.OSClockWidget;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.midelor.util.TimeTickUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class OSDigitalClockView extends FrameLayout implements BatteryObserved.BatteryObserver, TimeTickUtil.TimeChangeListener{
    private static final String TAG = "TextClock";
    private TextView mBatteryInfoTv;
    private TextView mMonthTv;
    private TextView mWeekTv;
    private TextView mHourTv;
    private TextView mMinuteTv;
    /**
     * One shared instance lets removeCallbacks cancel every pending post of it.
     */
    private TimeUpdataRunnable mUpdataRunnable;
    private Handler mHandler;
    private Intent mClockIntent;

    private View mParent;
    public OSDigitalClockView(Context context) {
        super(context);
        init();
    }

    protected void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_ios_digital_clock_layout_preview, this);
        mParent = findViewById(R.id.digital_parent);
        mBatteryInfoTv = findViewById(R.id.digital_battery_tv);
        mMonthTv = findViewById(R.id.digital_month);
        mWeekTv = findViewById(R.id.digital_week);
        mHourTv = findViewById(R.id.digital_hour);
        mMinuteTv = findViewById(R.id.digital_minute);
        // Exceptions are swallowed. If the first font fails, all three fields keep their default
        // typeface; if the second fails, only the weekday is restyled.
        try {
            Typeface weekTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Debby.otf");
            mWeekTv.setTypeface(weekTypeface);
            Typeface hourType = Typeface.createFromAsset(getContext().getAssets(), "fonts/Aileron-Bold.ttf");
            mHourTv.setTypeface(hourType);
            mMinuteTv.setTypeface(hourType);
        } catch (Exception e) {
        }
        // Alpha 0x66 makes the hour and minute about 40% opaque white until setFontColor changes
        // them.
        mHourTv.setTextColor(0x66FFFFFF);
        mMinuteTv.setTextColor(0x66FFFFFF);
        mParent.setBackgroundResource(R.drawable.os_digital_clock_bg);

        mUpdataRunnable = new TimeUpdataRunnable();
        mHandler = new Handler();
        // The intent is looked up once; when it is null, tapping does nothing.
        mClockIntent = OSClockWidget.getClockIntent(getContext());
        mParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClockIntent != null) {
                    // A failure to start the activity is swallowed, so the tap just has no effect.
                    try {
                        getContext().startActivity(mClockIntent);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onBatteryChange(int level, int status) {
        // Only the level is shown, with a percent sign, so 85 becomes "85%".
        mBatteryInfoTv.setText(level + "%");
    }

    public void setBgItem(Bitmap bitmap) {
        // The background is replaced by a drawable that paints the bitmap with every corner
        // rounded to the dp_16 dimension.
        RoundCornerShapeDrawable drawable = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder()
                .setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_16)).build());
        drawable.setBitmap(bitmap);
        mParent.setBackground(drawable);
    }

    public void setFontColor(int color) {
        mBatteryInfoTv.setTextColor(color);
        mMonthTv.setTextColor(color);
        // This keeps the RGB of the colour and forces alpha to 0x66. For example, 0xFF00FF00
        // becomes 0x6600FF00, matching the dim default set in init.
        int dimmedColor = (0xffffff & color) | 0x66000000;
        mHourTv.setTextColor(dimmedColor);
        mMinuteTv.setTextColor(dimmedColor);
        mWeekTv.setTextColor(color);
    }

    @Override
    protected void onAttachedToWindow() {
        if (mHandler != null && mUpdataRunnable != null) {
            // Posting right away means the time shows on attach rather than at the next tick.
            mHandler.post(mUpdataRunnable);
        }
        TimeTickUtil.addTimeListener(getContext(), OSDigitalClockView.this);
        super.onAttachedToWindow();
        BatteryObserved.getBatteryObserved(getContext()).addListener(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only VISIBLE and GONE are handled; INVISIBLE leaves updates and the listener as they
        // are.
        if (View.VISIBLE == visibility) {
            if (mUpdataRunnable != null && mHandler != null) {
                mHandler.post(mUpdataRunnable);
                TimeTickUtil.addTimeListener(getContext(), OSDigitalClockView.this);
            }
        } else if (View.GONE == visibility) {
            if (mUpdataRunnable != null && mHandler != null) {
                TimeTickUtil.removeTimeListener(OSDigitalClockView.this);
                mHandler.removeCallbacks(mUpdataRunnable);
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void onTimeTick() {
        // A tick is handled the same way as a time change: one refresh is posted.
        onTimeChange();
    }

    @Override
    public void onTimeChange() {
        if (mUpdataRunnable != null && mHandler != null) {
            mHandler.post(mUpdataRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners and pending posts are dropped so that the detached view is not updated.
        TimeTickUtil.removeTimeListener(OSDigitalClockView.this);
        if (mHandler != null && mUpdataRunnable != null) {
            mHandler.removeCallbacks(mUpdataRunnable);
        }
        super.onDetachedFromWindow();
        BatteryObserved.getBatteryObserved(getContext()).removeListener(this);
    }

    class TimeUpdataRunnable implements Runnable {
        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            int minute = calendar.get(Calendar.MINUTE);
            int hours = 12;
            // The system 24-hour setting decides which hour field is read.
            if (DateFormat.is24HourFormat(getContext())) {
                hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            } else {
                hours = Calendar.getInstance().get(Calendar.HOUR);
                // Calendar.HOUR runs from 0 to 11, so midnight and noon show as 12.
                if (hours == 0) hours = 12;
            }
            // The leading empty string makes this string concatenation rather than integer
            // addition, giving two digits: 7 becomes "07" and 15 stays "15".
            mHourTv.setText("" + hours / 10 +hours %10);
            mMinuteTv.setText("" + minute / 10 + minute % 10);
            setDate();
        }
    }

    private void setDate() {
        // Locale.ENGLISH keeps names in English whatever the device locale, for example "Monday"
        // and "March 05".
        SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE",Locale.ENGLISH);
        // A single Date is used so that the weekday and month line describe the same instant.
        Date date = new Date(System.currentTimeMillis());
        String week=weekFormat.format(date);
        mWeekTv.setText(week);

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM dd",Locale.ENGLISH);
        String month=monthFormat.format(date);
        mMonthTv.setText(month);
    }
}
