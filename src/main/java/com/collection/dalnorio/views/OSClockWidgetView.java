/*
 * Renders one of nineteen clock widget designs inside a FrameLayout. The design is picked by a
 * number parsed from a "ClockN" string, which chooses a layout from layoutIds and decides which
 * child views get bound. setTheme, setBgItem, setBorder, setFontColor and updateClockColor restyle
 * those views, and each switches on mClockId so it touches only the views bound for that id.
 * TimeUpdataRunnable reads the clock and either rotates hand images or writes hour, minute and
 * date text. It is posted on attach, on every TimeTickUtil tick, and once a second by
 * secondsRunnable while the view's centre lies within the display. Detaching or a GONE window
 * unregisters the tick listener and drops pending posts, and a tap opens the intent returned by
 * OSClockWidget.getClockIntent.
 */
package com.collection.dalnorio.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ImageViewCompat;

import com.collection.dalnorio.R;
import com.collection.dalnorio.drawable.RoundCornerShapeDrawable;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.collection.dalnorio.widgets.OSClockWidget;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.midelor.util.TimeTickUtil;
import com.midelor.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Acts as its own click listener for taps, and as a TimeTickUtil listener so that time ticks, time
 * changes and requests to stop per-second updates reach it through the overridden callbacks.
 */
public class OSClockWidgetView extends FrameLayout implements View.OnClickListener, TimeTickUtil.TimeChangeListener {
    private static final String TAG = "OSClockWidgetView";
    /**
     * The view fields below are bound only for the clock ids whose layouts use them, as the
     * constructor shows, and stay null for every other id. For that reason each styling method
     * switches on mClockId before touching any of them.
     */
    private ImageView mDialNumImageView;
    private ImageView mHourImageView;
    private ImageView mMinuteImageView;
    private ImageView mSecondImageView;
    private ImageView mHourImageView_24;//24小时钟
    private ImageView mCenterImageView;
    private ImageView mClockBgImageView;
    private ImageView mClockDialScaleImageView;
    private ImageView mClockDialScaleImageView_24;//24小时钟
    private ImageView mBackGroundLine;//背景刻度线
    private ImageView mClockCircleDialImageView; // theme17, 中间的刻度圆
    private ImageView mClockCircleImageView; //大圆圈
    private TextView mMinuteTv;
    private TextView mHourTv;
    private TextView mWeekDayTv;
    private TextView mMonthAndMonthDayTv;
    private TextClock mHourAndMinTc;
    /**
     * Kept so that setBorder can read dimension resources from the same context the view was built
     * with.
     */
    private final Context context;
    /**
     * Holds the typeface loaded from assets for ids 3 and 7 (a script face) or id 6 (a Walkway
     * face); other ids leave it null.
     */
    private Typeface fontFace;

    /**
     * Posted to mHandler whenever the displayed time must be redrawn: on attach, on every tick or
     * time change, and on each pass of secondsRunnable.
     */
    private Runnable mUpdataRunnable;
    private Handler mHandler;
    /**
     * When true, the hand update drops the seconds terms and leaves the second hand alone.
     * TimeUpdataRunnable resets it to false on every run in which the second hand is bound and
     * visible.
     */
    private boolean isOldMode = false;

    /**
     * One-based design id taken from the clockType string, so layoutIds is indexed with mClockId -
     * 1.
     */
    private int mClockId;
    /**
     * The position in this array is mClockId - 1, and it does not follow the number in the layout
     * name. Id 7 inflates clock_widget_ios_3_42, id 9 inflates clock_widget_ios_7_preview, and id
     * 19 inflates clock_widget_ios_17_preview.
     */
    private int[] layoutIds = new int[]{
            R.layout.clock_widget_ios_1_preview,
            R.layout.clock_widget_ios_2_preview,
            R.layout.clock_widget_ios_3,
            R.layout.clock_widget_ios_4,
            R.layout.clock_widget_ios_5_preview,
            R.layout.clock_widget_ios_6_preview,
            R.layout.clock_widget_ios_3_42,
            R.layout.clock_widget_ios_4_42,
            R.layout.clock_widget_ios_7_preview,
            R.layout.clock_widget_ios_8_preview,
            R.layout.clock_widget_ios_9_preview,
            R.layout.clock_widget_ios_10_preview,
            R.layout.clock_widget_ios_11_preview,
            R.layout.clock_widget_ios_12_preview,
            R.layout.clock_widget_ios_13_preview,
            R.layout.clock_widget_ios_14_preview,
            R.layout.clock_widget_ios_15_preview,
            R.layout.clock_widget_ios_16_preview,
            R.layout.clock_widget_ios_17_preview
    };
    /**
     * May be null, which is why themeOnClick checks it before starting an activity.
     */
    private Intent mClockIntent;
    /**
     * bgColor, minuteColor and hourColor are parallel tables indexed by the theme number for ids 1
     * and 2. Each holds five entries, so the valid themes for those ids are 0 to 4.
     */
    private String[] bgColor = new String[]{"#e0f6e1", "#ffdede", "#c2e1fe", "#faf29d", "#ecd7ff"};
    /**
     * Background tint for id 13, one entry per dial image in setTheme, so the valid themes there
     * are 0 to 3.
     */
    private String[] bgColor13 = new String[]{"#ffffff", "#000000", "#ffffff", "#ffffff"};
    private String[] minuteColor = new String[]{"#29864e", "#e0226c", "#1d8fff", "#878015", "#903afd"};
    /**
     * Index 0 tints black and index 1 tints white, the reverse of createSquareBitmap, which fills
     * white for 0 and black for 1. The hands and numbers therefore always contrast with the square
     * behind them.
     */
    private String[] White_Black = new String[]{"#000000", "#ffffff"};
    private String[] hourColor = new String[]{"#384b3c", "#961649", "#156db5", "#5a5708", "#5e29b2"};
    private String[] ClockDial_Black_White = new String[]{"#ffffff", "#000000"};
    /**
     * Overlay image for ids 4 and 8. setTheme swaps it between a shallow and a deep version.
     */
    private ImageView bgUp;
    /**
     * bgClock3 feeds ids 3 and 7, bgClock4 feeds ids 4 and 8, and bgClock18 feeds id 18. Their
     * lengths (2, 2 and 3) limit the theme numbers those ids accept.
     */
    private int[] bgClock3 = new int[]{R.drawable.bg_clock_3_1, R.drawable.bg_clock_3_2};
    private int[] bgClock4 = new int[]{R.drawable.bg_shalow, R.drawable.bg_deep};
    private int[] bgClock18 = new int[]{R.drawable.clock_bg_16_1, R.drawable.clock_bg_16_2, R.drawable.clock_bg_16_3};
    /**
     * Index 0 is white and is used on dark backgrounds. Index 1 is the opaque colour used for text
     * on the light theme 0 backgrounds of ids 4 and 8.
     */
    private int[] defaultFontColors = new int[]{Color.WHITE, 0xFF637CA5};
    /**
     * Frame overlay that setBorder fills with a rounded bitmap.
     */
    private ImageView mBorderIv;

    /**
     * Created once by initSecondsThread. After its first post it re-posts itself every 1000 ms on
     * this view's queue until its callbacks are removed.
     */
    private Runnable secondsRunnable;

    /**
     * Display size in pixels, read once in the constructor. The centre-on-screen test compares the
     * view's centre against it before starting the per-second loop.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Static map from a variant index, 0 or 1, to two alternative layouts for design 5.
     */
    private static HashMap<Integer, Integer> theme_3_LayoutIds = new HashMap();

    static {
        theme_3_LayoutIds.put(0, R.layout.clock_widget_ios_5_purple);
        theme_3_LayoutIds.put(1, R.layout.clock_widget_ios_5_yellow);
    }

    /**
     * clockType must look like "Clock<n>" with n between 1 and 19. For example, "Clock7" gives
     * mClockId 7 and inflates layoutIds[6]. A non-numeric remainder throws NumberFormatException,
     * and a number outside that range throws ArrayIndexOutOfBoundsException at the inflate call.
     */
    public OSClockWidgetView(Context context, String clockType) {
        super(context);
        this.context = context;
        // replace strips every occurrence of "Clock", not just a prefix, before parsing.
        mClockId = Integer.parseInt(clockType.replace("Clock", ""));
        Log.d("测试5", "OSClockWidgetView: mClockId:" + mClockId);
        // Display metrics are captured here only; later visibility checks keep using these values.
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        final AppCompatViewInflater appCompatViewInflater = new AppCompatViewInflater();
        // Inflates through an AppCompat Light theme wrapper so the layouts resolve their
        // attributes against that theme whatever theme the caller's context carries.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Light);
        LayoutInflater layoutInflater = (LayoutInflater) contextThemeWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The wrapper hands back its own cloned inflater, so installing a factory here leaves the
        // caller's inflater untouched. setFactory2 may be set only once per inflater. The factory
        // routes every tag through AppCompatViewInflater.
        layoutInflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                // The flags are inheritContext false, read android:theme only below Lollipop, read
                // app:theme, and wrap the context when a theme attribute is found.
                return appCompatViewInflater.createView(parent, name, context, attrs, false, !Utilities.ATLEAST_LOLLIPOP, true, true);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                // Variant used when the inflater has no parent view; it forwards a null parent
                // with the same flags.
                return appCompatViewInflater.createView(null, name, context, attrs, false, !Utilities.ATLEAST_LOLLIPOP, true, true);
            }
        });
        // attachToRoot is true, so the layout's views become children of this FrameLayout and
        // findViewById can find them directly below.
        layoutInflater.inflate(layoutIds[mClockId - 1], this, true);
        // Looked up for every id, and setTheme and setBgItem write to it for most designs.
        mClockBgImageView = (ImageView) findViewById(R.id.clock_dial_background);
        // Ids 1 and 2 are the plain analog designs: a dial number image plus hour, minute and
        // second hands.
        if (mClockId == 1 || mClockId == 2) {
            mDialNumImageView = (ImageView) findViewById(R.id.clock_dial_num);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            // A tap on the second hand ends up in the same themeOnClick as a tap anywhere else on
            // the view.
            mSecondImageView.setOnClickListener(this);
        } else if (mClockId == 5 || mClockId >= 9) {
            switch (mClockId) {
                case 17:
                    mMinuteTv = findViewById(R.id.minute_tv);
                    mHourTv = findViewById(R.id.hour_tv);
                    mMonthAndMonthDayTv = findViewById(R.id.month_and_month_day_tv);
                    break;
                case 16:
                    mMinuteTv = findViewById(R.id.minute_tv);
                    mHourTv = findViewById(R.id.hour_tv);
                    mMonthAndMonthDayTv = findViewById(R.id.month_and_month_day_tv);
                    break;
            }
        } else {
            // Remaining ids 3, 4, 6, 7 and 8 are the digital text designs, each showing a week
            // day.
            mWeekDayTv = findViewById(R.id.week_day_tv);
            mWeekDayTv.setVisibility(VISIBLE);
            // Ids 3 and 7 hide the week-day icon and draw the week day in a script font loaded
            // from assets.
            if (mClockId == 3 || mClockId == 7) {
                ((ImageView) findViewById(R.id.week_day_iv)).setVisibility(GONE);
                fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" +
                        "DancingScript-Bold.ttf");
                mWeekDayTv.setTypeface(fontFace);
            }
            if (mClockId != 7) { //7主题无分钟
                mMinuteTv = findViewById(R.id.minute_tv);
            }
            mHourTv = findViewById(R.id.hour_tv);
            mMonthAndMonthDayTv = findViewById(R.id.month_and_month_day_tv);
            mBorderIv = findViewById(R.id.iv_border);
            // Id 6 shows hour and minute through a TextClock, and gives the date and week day a
            // second asset font.
            if (mClockId == 6) {
                mHourAndMinTc = findViewById(R.id.hour_minute_tv);
                fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" +
                        "Walkway-SemiBold.ttf");
                mMonthAndMonthDayTv.setTypeface(fontFace);
                mWeekDayTv.setTypeface(fontFace);
            }
        }

        // The per-id blocks run after the branch above, so an id such as 16 ends up with both its
        // text views and its hand images bound.
        if (mClockId == 5) {
            mBorderIv = findViewById(R.id.iv_border);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mCenterImageView = (ImageView) findViewById(R.id.clock_center);
        }

        // Ids 9 and 10 bind the full analog set, including dial numbers, a scale, and (for 10) a
        // circle image that setTheme fills with createCircleBitmap.
        if (mClockId == 9 || mClockId == 10) {
            mBorderIv = findViewById(R.id.iv_border);
            mDialNumImageView = (ImageView) findViewById(R.id.clock_dial_num);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mCenterImageView = (ImageView) findViewById(R.id.clock_center);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
            mClockCircleImageView = (ImageView) findViewById(R.id.clock_circle);
        }
        if (mClockId == 11) {
            mBorderIv = findViewById(R.id.iv_border);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
        }
        if (mClockId == 12) {
            mBorderIv = findViewById(R.id.iv_border);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mCenterImageView = (ImageView) findViewById(R.id.clock_center);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
        }
        if (mClockId == 13) {
            mBorderIv = findViewById(R.id.iv_border);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mCenterImageView = (ImageView) findViewById(R.id.clock_center);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
        }
        if (mClockId == 14) {
            mBorderIv = findViewById(R.id.iv_border);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
        }
        // Only ids 4 and 8 bind the overlay, and setTheme relies on that when it sets their
        // shallow or deep image.
        if (mClockId == 4 || mClockId == 8) {
            bgUp = findViewById(R.id.clock_bg_up);
        }
        // Id 15 binds both a 12-hour and a 24-hour hand and scale; the runnable rotates the
        // 24-hour hand by HOUR_OF_DAY.
        if (mClockId == 15) {
            mDialNumImageView = (ImageView) findViewById(R.id.clock_dial_num);
            mBorderIv = findViewById(R.id.iv_border);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mHourImageView_24 = (ImageView) findViewById(R.id.clock_hour_24);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
            mClockDialScaleImageView_24 = (ImageView) findViewById(R.id.clock_scale_24);
        }
        if (mClockId == 16) {
            mBorderIv = findViewById(R.id.iv_border);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
            mBackGroundLine = (ImageView) findViewById(R.id.clock_line_background);
        }
        // Id 17 binds no hands; its ring image is redrawn with drawArc on every update to show how
        // much of the day has passed.
        if (mClockId == 17) {
            mBorderIv = findViewById(R.id.iv_border);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
            mClockCircleDialImageView = (ImageView) findViewById(R.id.clock_circle_scale_blue);
        }
        // Id 18 binds no border view, and setBorder ignores this id.
        if (mClockId == 18) {
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
        }
        if (mClockId == 19) {
            mDialNumImageView = (ImageView) findViewById(R.id.clock_dial_num);
            mBorderIv = findViewById(R.id.iv_border);
            mHourImageView = (ImageView) findViewById(R.id.clock_hour);
            mMinuteImageView = (ImageView) findViewById(R.id.clock_minute);
            mSecondImageView = (ImageView) findViewById(R.id.clock_second);
            mCenterImageView = (ImageView) findViewById(R.id.clock_center);
            mClockDialScaleImageView = (ImageView) findViewById(R.id.clock_dial_scale);
        }

        // new Handler() binds to the looper of the constructing thread, so construction must
        // happen on a thread that has a Looper, normally the main thread.
        mUpdataRunnable = new TimeUpdataRunnable();
        mHandler = new Handler();
        mClockIntent = OSClockWidget.getClockIntent(context);
        // Makes the whole widget area open the clock intent when tapped.
        setOnClickListener(this);

    }

    @Override
    public void onClick(final View v) {
        themeOnClick();
    }

    /**
     * Starts the clock intent when there is one. Any exception from startActivity, such as no
     * matching activity, is caught and ignored, so the tap simply does nothing.
     */
    protected void themeOnClick() {
        if (mClockIntent != null) {
            try {
                getContext().startActivity(mClockIntent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * themee indexes per-id tables, so its valid range depends on the id: 0 to 4 for ids 1 and 2,
     * 0 to 3 for 13, 0 to 2 for 15 and 18, and 0 or 1 for the other ids that use it. Ids 11 and 12
     * ignore it, and 17 and 19 change nothing. A value outside the range throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setTheme(int themee) {
        Log.i(TAG, "setTheme: themee==" + themee);
        switch (mClockId) {
            case 1:
                // Id 1 restores the stock background image before tinting it, because setBgItem
                // may have replaced it with a cropped bitmap and cleared the tint.
                mClockBgImageView.setImageResource(R.drawable.clock_bg_1);
                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor(bgColor[themee])));
                ImageViewCompat.setImageTintList(mMinuteImageView, ColorStateList.valueOf(Color.parseColor(minuteColor[themee])));
                ImageViewCompat.setImageTintList(mDialNumImageView, ColorStateList.valueOf(Color.parseColor(minuteColor[themee])));
                ImageViewCompat.setImageTintList(mHourImageView, ColorStateList.valueOf(Color.parseColor(hourColor[themee])));
                break;
            case 2:
                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor(bgColor[themee])));
                ImageViewCompat.setImageTintList(mMinuteImageView, ColorStateList.valueOf(Color.parseColor(minuteColor[themee])));
                ImageViewCompat.setImageTintList(mDialNumImageView, ColorStateList.valueOf(Color.parseColor(minuteColor[themee])));
                // Only id 2 dims its dial numbers to half opacity after tinting them.
                mDialNumImageView.setAlpha(0.5f);
                ImageViewCompat.setImageTintList(mHourImageView, ColorStateList.valueOf(Color.parseColor(hourColor[themee])));
                break;
            case 3:
                // The cast requires the background resource to decode as a bitmap image; a
                // drawable of any other kind would throw ClassCastException.
                Bitmap bitmap3 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), bgClock3[themee], null)).getBitmap();
                setBgItem(bitmap3);
                // Id 3 keeps white text for both of its backgrounds.
                mHourTv.setTextColor(defaultFontColors[0]);
                mMinuteTv.setTextColor(defaultFontColors[0]);
                mWeekDayTv.setTextColor(defaultFontColors[0]);
                mMonthAndMonthDayTv.setTextColor(defaultFontColors[0]);
                break;
            case 4:
                Bitmap bitmap4 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), bgClock4[themee], null)).getBitmap();
                setBgItem(bitmap4);
                // Theme 0 pairs the shallow overlay with the darker text colour
                // defaultFontColors[1]. Any other theme uses the deep overlay with white text.
                if (themee == 0) {
                    bgUp.setImageResource(R.drawable.clock_three_dime_shalow_4);
                    mHourTv.setTextColor(defaultFontColors[1]);
                    mMinuteTv.setTextColor(defaultFontColors[1]);
                    mWeekDayTv.setTextColor(defaultFontColors[1]);
                    mMonthAndMonthDayTv.setTextColor(defaultFontColors[1]);
                } else {
                    bgUp.setImageResource(R.drawable.clock_three_dime_deep_4);
                    mHourTv.setTextColor(defaultFontColors[0]);
                    mMinuteTv.setTextColor(defaultFontColors[0]);
                    mWeekDayTv.setTextColor(defaultFontColors[0]);
                    mMonthAndMonthDayTv.setTextColor(defaultFontColors[0]);
                }
                break;
            case 5:
                // Id 5 swaps whole image sets for the dial, hands and centre cap rather than
                // tinting them.
                int[] bgClocks = new int[]{R.drawable.clock_bg_5_1, R.drawable.clock_bg_5_2};
                mClockBgImageView.setImageResource(bgClocks[themee]);
                int[] hourIds = new int[]{R.drawable.clock_hour_5_1, R.drawable.clock_hour_5_2};
                mHourImageView.setImageResource(hourIds[themee]);
                int[] minuteIds = new int[]{R.drawable.clock_minute_5_1, R.drawable.clock_minute_5_2};
                mMinuteImageView.setImageResource(minuteIds[themee]);
                int[] secondIds = new int[]{R.drawable.clock_second_5_1, R.drawable.clock_second_5_2};
                mSecondImageView.setImageResource(secondIds[themee]);
                int[] centerIds = new int[]{R.drawable.clock_center_5_1, R.drawable.clock_center_5_2};
                mCenterImageView.setImageResource(centerIds[themee]);
                break;
            case 6:
                int[] bgIds = new int[]{R.drawable.clock_bg_6_1, R.drawable.clock_bg_6_2};
                Bitmap bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), bgIds[themee], null)).getBitmap();
                setBgItem(bitmap);
                mMonthAndMonthDayTv.setTextColor(Color.WHITE);
                mWeekDayTv.setTextColor(Color.WHITE);
                mHourAndMinTc.setTextColor(Color.WHITE);
                break;
            case 7:
                // The decoded bitmap is copied into a mutable ARGB_8888 bitmap and then scaled to
                // dp_300 by dp_150. For example, a 1000 by 500 source with targets of 900 and 450
                // pixels gets a scale factor of 0.9 on both axes.
                Bitmap bitmap7 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), bgClock3[themee], null)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                Matrix matrix = new Matrix();
                int width = getResources().getDimensionPixelOffset(R.dimen.dp_300);
                int height = getResources().getDimensionPixelOffset(R.dimen.dp_150);
                matrix.postScale((float) width / bitmap7.getWidth(), (float) height / bitmap7.getHeight());
                // Builds a new bitmap from the whole source through the matrix, so its size
                // becomes the target size. The final true turns on bitmap filtering to smooth the
                // scaling.
                Bitmap scaledBitmap7 = Bitmap.createBitmap(bitmap7, 0, 0, bitmap7.getWidth(), bitmap7.getHeight(), matrix, true);
                setBgItem(scaledBitmap7);
                mHourTv.setTextColor(defaultFontColors[0]);
                mWeekDayTv.setTextColor(defaultFontColors[0]);
                mMonthAndMonthDayTv.setTextColor(defaultFontColors[0]);
                break;
            case 8:
                Bitmap bitmap8 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), bgClock4[themee], null)).getBitmap().copy(Bitmap.Config.ARGB_8888, true);
                Matrix matrix8 = new Matrix();
                int width8 = getResources().getDimensionPixelOffset(R.dimen.dp_300);
                int height8 = getResources().getDimensionPixelOffset(R.dimen.dp_150);
                matrix8.postScale((float) width8 / bitmap8.getWidth(), (float) height8 / bitmap8.getHeight());
                Bitmap scaledBitmap8 = Bitmap.createBitmap(bitmap8, 0, 0, bitmap8.getWidth(), bitmap8.getHeight(), matrix8, true);
                setBgItem(scaledBitmap8);
                if (themee == 0) {
                    bgUp.setImageResource(R.drawable.clock_three_dime_shalow_8);
                    mHourTv.setTextColor(defaultFontColors[1]);
                    mMinuteTv.setTextColor(defaultFontColors[1]);
                    mWeekDayTv.setTextColor(defaultFontColors[1]);
                    mMonthAndMonthDayTv.setTextColor(defaultFontColors[1]);
                } else {
                    bgUp.setImageResource(R.drawable.clock_three_dime_deep_8);
                    mHourTv.setTextColor(defaultFontColors[0]);
                    mMinuteTv.setTextColor(defaultFontColors[0]);
                    mWeekDayTv.setTextColor(defaultFontColors[0]);
                    mMonthAndMonthDayTv.setTextColor(defaultFontColors[0]);
                }
                break;
            case 9:
                // The square is white for theme 0 and black for theme 1, and White_Black then
                // tints every foreground part in the opposite colour.
                setBgItem(createSquareBitmap(150, themee));
                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                ImageViewCompat.setImageTintList(mMinuteImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                ImageViewCompat.setImageTintList(mDialNumImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                ImageViewCompat.setImageTintList(mHourImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                ImageViewCompat.setImageTintList(mCenterImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                ImageViewCompat.setImageTintList(mClockDialScaleImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                break;
            case 10:
                setBgItem(createSquareBitmap(150, themee));
                // Adds a translucent circle over the square: faint white on the black theme and
                // faint black otherwise.
                mClockCircleImageView.setImageBitmap(createCircleBitmap(150, themee));
                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                ImageViewCompat.setImageTintList(mMinuteImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                ImageViewCompat.setImageTintList(mDialNumImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                ImageViewCompat.setImageTintList(mHourImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                break;
            case 11:
                // Id 11 always uses the black square with a black tint, whatever theme is passed.
                setBgItem(createSquareBitmap(150, 1));
                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor("#000000")));
                break;
            case 12:
                // Passing 3 reaches the final branch of createSquareBitmap, giving a #393A3E
                // square that matches the tint set next.
                setBgItem(createSquareBitmap(150, 3));
                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor("#393A3E")));
                break;
            case 13: // 11主题
                // Themes 2 and 3 reuse theme 0's hour, minute and centre images but keep their own
                // dial and second-hand images; theme 1 gets a black background tint from
                // bgColor13.
                mClockBgImageView.setImageResource(R.drawable.clock_bg_11_5);

                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor(bgColor13[themee])));
                int[] dialResIds = new int[]{R.drawable.clock_bg_11_1, R.drawable.clock_bg_11_2, R.drawable.clock_bg_11_3, R.drawable.clock_bg_11_4};
                mClockDialScaleImageView.setImageResource(dialResIds[themee]);

                int[] minutResIds = new int[]{R.drawable.clock_minute_11_1, R.drawable.clock_minute_11_2, R.drawable.clock_minute_11_1, R.drawable.clock_minute_11_1};
                mMinuteImageView.setImageResource(minutResIds[themee]);

                int[] hourResIds = new int[]{R.drawable.clock_hour_11_1, R.drawable.clock_hour_11_2, R.drawable.clock_hour_11_1, R.drawable.clock_hour_11_1};
                mHourImageView.setImageResource(hourResIds[themee]);

                int[] secondResIds = new int[]{R.drawable.clock_second_11_1, R.drawable.clock_second_11_1, R.drawable.clock_second_11_3, R.drawable.clock_second_11_4};
                mSecondImageView.setImageResource(secondResIds[themee]);
                int[] centerResIds = new int[]{R.drawable.clock_center_11_1, R.drawable.clock_center_11_2, R.drawable.clock_center_11_1, R.drawable.clock_center_11_1};
                mCenterImageView.setImageResource(centerResIds[themee]);
                break;
            case 14:  // 12 主题
                // Squares, hands and background tint all come from themee, which must be 0 or 1
                // here.
                setBgItem(createSquareBitmap(150, themee));

                int[] minuteResIds12 = new int[]{R.drawable.clock_minute_12_1, R.drawable.clock_minute_12_2};
                mMinuteImageView.setImageResource(minuteResIds12[themee]);

                int[] hourResIds12 = new int[]{R.drawable.clock_hour_12_1, R.drawable.clock_hour_12_2};
                mHourImageView.setImageResource(hourResIds12[themee]);

                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor(White_Black[themee])));
                break;
            case 15:
                // Id 15 always uses the black square; themee picks only the dial image and the
                // light or black 24-hour scale set.
                int[] dailResIds15 = new int[]{R.drawable.clock_bg_13_1, R.drawable.clock_bg_13_2, R.drawable.clock_bg_13_3};
                setBgItem(createSquareBitmap(150, 1));
                ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(Color.parseColor("#000000")));

                // 按当前小时选择对应的24小时刻度图
                int[] scaleResIds_24 = new int[]{R.drawable.clock_scale_24_1, R.drawable.clock_scale_24_2, R.drawable.clock_scale_24_3,
                        R.drawable.clock_scale_24_4, R.drawable.clock_scale_24_5, R.drawable.clock_scale_24_6, R.drawable.clock_scale_24_7,
                        R.drawable.clock_scale_24_8, R.drawable.clock_scale_24_9, R.drawable.clock_scale_24_10,R.drawable.clock_scale_24_11,
                        R.drawable.clock_scale_24_12, R.drawable.clock_scale_24_13, R.drawable.clock_scale_24_14,
                        R.drawable.clock_scale_24_15, R.drawable.clock_scale_24_16, R.drawable.clock_scale_24_17,
                        R.drawable.clock_scale_24_18, R.drawable.clock_scale_24_19, R.drawable.clock_scale_24_20,
                        R.drawable.clock_scale_24_21,R.drawable.clock_scale_24_22, R.drawable.clock_scale_24_23, R.drawable.clock_scale_24_24,};
                int[] scaleResIds_black_24 = new int[]{
                        R.drawable.clock_scale_black_24_1, R.drawable.clock_scale_black_24_2,
                        R.drawable.clock_scale_black_24_3, R.drawable.clock_scale_black_24_4, R.drawable.clock_scale_black_24_5, R.drawable.clock_scale_black_24_6,
                        R.drawable.clock_scale_black_24_7, R.drawable.clock_scale_black_24_8, R.drawable.clock_scale_black_24_9, R.drawable.clock_scale_black_24_10,
                        R.drawable.clock_scale_black_24_11, R.drawable.clock_scale_black_24_12,R.drawable.clock_scale_black_24_13, R.drawable.clock_scale_black_24_14,
                        R.drawable.clock_scale_black_24_15,R.drawable.clock_scale_black_24_16, R.drawable.clock_scale_black_24_17, R.drawable.clock_scale_black_24_18,
                        R.drawable.clock_scale_black_24_19,R.drawable.clock_scale_black_24_20, R.drawable.clock_scale_black_24_21, R.drawable.clock_scale_black_24_22,
                        R.drawable.clock_scale_black_24_23,R.drawable.clock_scale_black_24_24,
                };
                // The scale is picked only when setTheme runs, from the hour at that moment. The
                // loop matches i where (i + 1) % 24 equals HOUR_OF_DAY: 14 selects index 13
                // (clock_scale_24_14), and hour 0 selects index 23 (the _24 image).
                Calendar calendar = Calendar.getInstance();
                int hour_24 = calendar.get(Calendar.HOUR_OF_DAY);
                for (int i = 0; i < 24; i++) {
                    if (hour_24 == (i + 1) % 24) {
                        // Themes 0 and 1 use the light scale images and theme 2 uses the black
                        // set.
                        if (themee == 0 || themee == 1) {
                            mClockDialScaleImageView_24.setImageResource(scaleResIds_24[i]);
                        } else {
                            mClockDialScaleImageView_24.setImageResource(scaleResIds_black_24[i]);
                        }
                    }
                }
                mClockDialScaleImageView.setImageResource(dailResIds15[themee]);
                break;
            case 16:
                // Id 16 picks a dial image and a background line image by theme; the line image is
                // the one the runnable rotates by the seconds value.
                setBgItem(createSquareBitmap(150, themee));
                int[] dials16 = new int[]{R.drawable.clock_bg_14_1, R.drawable.clock_bg_14_2};
                int[] lines16 = new int[]{R.drawable.clock_bg_line_14_1, R.drawable.clock_bg_line_14_2};
                mClockDialScaleImageView.setImageResource(dials16[themee]);
                mBackGroundLine.setImageResource(lines16[themee]);
                break;
            // Id 18 sets its background image straight from a resource, with no tint.
            case 18:
                mClockBgImageView.setImageResource(bgClock18[themee]);
                break;
            default:
                break;
        }

    }

    /**
     * Sets a supplied bitmap as the background, with a shape that depends on the id. Ids 1, 2, 13
     * and 18 pass it through BitmapUtil.cropBitmap (id 2 with its own clock_2_bg bitmap as the
     * second argument). The other listed ids wrap it in a drawable with 30dp rounded corners. Ids
     * 5, 16, 17 and 19 fall to default and leave the background unchanged.
     */
    public void setBgItem(Bitmap bitmap) {
        switch (mClockId) {
            case 1:
                Bitmap bg1bitmap = BitmapUtil.cropBitmap(bitmap, null);
                // The tint is cleared first; otherwise a tint left by setTheme would recolour the
                // whole picture.
                ImageViewCompat.setImageTintList(mClockBgImageView, null);
                mClockBgImageView.setImageBitmap(bg1bitmap);
                break;
            case 2:
                Bitmap bg2bitmap = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.clock_2_bg, null)).getBitmap();
                Bitmap filterBitmap = BitmapUtil.cropBitmap(bitmap, bg2bitmap);
                ImageViewCompat.setImageTintList(mClockBgImageView, null);
                mClockBgImageView.setImageBitmap(filterBitmap);
                break;
            case 3:
            case 6:
            case 7:
                // Each call builds a fresh rounded drawable with all corners at the dp_30
                // dimension and hands it the bitmap.
                RoundCornerShapeDrawable shapeDrawable3 = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_30)).build());
                shapeDrawable3.setBitmap(bitmap);
                mClockBgImageView.setImageDrawable(shapeDrawable3);
                break;
            case 4:
            case 8:
                RoundCornerShapeDrawable shapeDrawable48 = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_30)).build());
                shapeDrawable48.setBitmap(bitmap);
                mClockBgImageView.setImageDrawable(shapeDrawable48);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
                RoundCornerShapeDrawable shapeDrawable = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_30)).build());
                shapeDrawable.setBitmap(bitmap);
                mClockBgImageView.setImageDrawable(shapeDrawable);
                break;
            case 15:
                RoundCornerShapeDrawable shapeDrawable5 = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_30)).build());
                shapeDrawable5.setBitmap(bitmap);
                mClockBgImageView.setImageDrawable(shapeDrawable5);
                break;
            case 13:
            case 18:
                Bitmap bg18or13 = BitmapUtil.cropBitmap(bitmap, null);
                ImageViewCompat.setImageTintList(mClockBgImageView, null);
                mClockBgImageView.setImageBitmap(bg18or13);
                break;
            default:
                break;
        }
    }

    /**
     * Draws the current time at once, registers for time ticks, and prepares the per-second
     * runnable. The per-second loop starts only after a two-second delay and only if the view's
     * centre is on screen; measuring right away could read a zero size and position before layout.
     */
    @Override
    protected void onAttachedToWindow() {
        if (mHandler != null && mUpdataRunnable != null) {
            mHandler.post(mUpdataRunnable);
        }
        TimeTickUtil.addTimeListener(getContext(), this);
        initSecondsThread();
        postDelayed(() -> {
            int[] pos = new int[2];
            getLocationInWindow(pos);
            // Moves the window position to the view's centre. For example, a 400 by 200 view at
            // (100, 200) gives (300, 300), which passes on a 1080 by 2340 display. A centre with x
            // at or below 0, as on a page scrolled to the left, does not start the loop.
            pos[0] += getWidth() / 2;
            pos[1] += getHeight() / 2;
            if (pos[0] > 0 && pos[0] <= screenWidth && pos[1] > 0 && pos[1] <= screenHeight) {
                post(secondsRunnable);
            }
        }, 2000);
        super.onAttachedToWindow();
    }

    @Override
    public void onTimeTick() {
        onTimeChange();
    }

    @Override
    public void onTimeChange() {
        if (mUpdataRunnable != null && mHandler != null) {
            mHandler.post(mUpdataRunnable);
            if (secondsRunnable != null) {
                removeCallbacks(secondsRunnable);
                int[] pos = new int[2];
                getLocationInWindow(pos);
                pos[0] += getWidth() / 2;
                pos[1] += getHeight() / 2;
                if (pos[0] > 0 && pos[0] <= screenWidth && pos[1] > 0 && pos[1] <= screenHeight) {
                    post(secondsRunnable);
                }

            }
        }
    }

    @Override
    public void removeSecondUpdate() {
        if (secondsRunnable != null) {
            removeCallbacks(secondsRunnable);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        if (VISIBLE == visibility) {
            if (mUpdataRunnable != null && mHandler != null) {
                mHandler.post(mUpdataRunnable);
                TimeTickUtil.addTimeListener(getContext(), this);
                if (secondsRunnable != null && mHandler != null) {
                    int[] pos = new int[2];
                    getLocationInWindow(pos);
                    pos[0] += getWidth() / 2;
                    pos[1] += getHeight() / 2;
                    if (pos[0] > 0 && pos[0] <= screenWidth && pos[1] > 0 && pos[1] <= screenHeight) {
                        post(secondsRunnable);
                    }
                }
            }
        } else if (GONE == visibility) {
            if (mUpdataRunnable != null && mHandler != null) {
                TimeTickUtil.removeTimeListener(this);
                mHandler.removeCallbacks(mUpdataRunnable);
                if (secondsRunnable != null && mHandler != null) {
                    mHandler.removeCallbacks(secondsRunnable);
                }
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        TimeTickUtil.removeTimeListener(this);
        if (mHandler != null && mUpdataRunnable != null) {
            mHandler.removeCallbacks(mUpdataRunnable);
        }
        if (secondsRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(secondsRunnable);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Non-static inner class, so it reads and writes this view's fields directly each time it runs
     * on mHandler.
     */
    class TimeUpdataRunnable implements Runnable {

        TimeUpdataRunnable() {
        }

        @Override
        public void run() {
            // A visible second hand always switches the mode back to one that includes seconds.
            if (mSecondImageView != null && mSecondImageView.getVisibility() == View.VISIBLE) {
                isOldMode = false;
            }

            int hour = Calendar.getInstance().get(Calendar.HOUR);
            int hour_24 = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            int second = Calendar.getInstance().get(Calendar.SECOND);
            // Ids 1, 2, 5, 9 to 16, 18 and 19 are treated as analog; every other id goes to the
            // text path.
            if (mClockId == 1 || mClockId == 2 || mClockId == 5 || mClockId == 9 || mClockId == 10 || mClockId == 11
                    || mClockId == 12 || mClockId == 13 || mClockId == 14 || mClockId == 15 || mClockId == 16 || mClockId == 18 || mClockId == 19) {
                if (isOldMode) {
                    mHourImageView.setRotation(hour * 30 + minute / 2.0f);
                    mMinuteImageView.setRotation(minute * 6);
                } else {
                    // The hour hand moves 30 degrees per hour, 0.5 per minute and 1/120 per
                    // second, and the minute hand 6 per minute and 0.1 per second. At 3:30:30 the
                    // hour hand sits at 90 + 15 + 0.25 = 105.25, the minute hand at 183 and the
                    // second hand at 180.
                    mHourImageView.setRotation(hour * 30 + minute / 2.0f + second / (float) 120);
                    mMinuteImageView.setRotation(minute * 6 + second / (float) 10);
                    mSecondImageView.setRotation(second * 6);
                    if (mHourImageView_24 != null && mHourImageView_24.getVisibility() == View.VISIBLE) {
                        // The 24-hour hand turns 15 degrees per hour, so 18:00 puts it at 270.
                        mHourImageView_24.setRotation(hour_24 * 15);
                    }
                    if (mBackGroundLine != null && mBackGroundLine.getVisibility() == View.VISIBLE) {
                        // The background line is rotated by the raw second count in degrees, so it
                        // turns through 0 to 59 and returns to 0 at each new minute.
                        mBackGroundLine.setRotation(second);
                    }
                }
            } else {
                // Text path for ids 3, 4, 6, 7, 8 and 17; it builds zero-padded strings from the
                // 24-hour hour and the minute.
                Calendar calendar = Calendar.getInstance();
                int week = calendar.get(Calendar.DAY_OF_WEEK);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String hourStr = "";
                // Pads to two digits: 7 becomes "07" and 14 stays "14".
                if (hour_24 > 9) {
                    hourStr += hour_24 + "";
                } else {
                    hourStr += "0" + hour_24;
                }
                String minuteStr = "";
                if (minute > 9) {
                    minuteStr += minute + "";
                } else {
                    minuteStr += "0" + minute;
                }
                // Texts are written only when both the hour and the minute views are bound.
                if (mHourTv != null && mMinuteTv != null) {
                    mHourTv.setText(hourStr);
                    if (mMinuteTv != null) {
                        // A TextClock minute view formats itself, so only a plain TextView gets
                        // the string.
                        if (!(mMinuteTv instanceof TextClock)) {
                            mMinuteTv.setText(minuteStr);
                        }
                    }
                    // Ids 8, 16 and 17 skip the week day. DAY_OF_WEEK starts at 1 for Sunday,
                    // hence the -1 giving index 0.
                    if (mClockId != 8 && mClockId != 16 && mClockId != 17) {
                        mWeekDayTv.setText(CalendarWidgetView.daysOfWeekStr[week - 1]);
                    }
                    if (mClockId == 3) {
                        // Takes the first three characters of the month name and appends the day,
                        // so a month named "September" on day 9 reads "Sep 9"; Calendar.MONTH is
                        // zero-based and indexes the table directly.
                        mMonthAndMonthDayTv.setText(CalendarWidgetView.monthsStr[month].substring(0, 3) + " " + day);
                    }
                    if (mClockId == 4) {
                        // MONTH is zero-based, so 1 is added for the numeric form: a MONTH of 0
                        // prints as 1.
                        mMonthAndMonthDayTv.setText(year + "/" + (month + 1) + "/" + day);
                    }
                    if (mClockId == 17) {
                        mHourTv.setText(hourStr);
                        mMinuteTv.setText(minuteStr);
                        mMonthAndMonthDayTv.setText(CalendarWidgetView.monthsStr[month].substring(0, 3) + " " + day);
                        // The fraction of the day elapsed, times 360. 06:00:00 is 21600 of 86400
                        // seconds, so 90 degrees, and 18:00 gives 270.
                        float sweepAngle = 360 * ((hour_24 * 60 * 60 + minute * 60 + second) / (float) 86400);
                        Log.d("测试6", "run: " + sweepAngle);
                        // Draws a new 400 by 400 ring bitmap each run, centred at 200 with radius
                        // 192 and stroke 4. It starts at -90 so the arc begins at the top and
                        // grows clockwise.
                        mClockCircleDialImageView.setImageBitmap(drawArc(200, 200, 192, 4, -90, sweepAngle));
                    }
                }
                if (mClockId == 6) {
                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    mWeekDayTv.setText(CalendarWidgetView.daysOfWeekStr[week - 1].toUpperCase(Locale.ROOT));
                }

            }
            // Id 16 is analog above, and this block also writes its digital hour, minute and date
            // texts on every run.
            if (mClockId == 16) {
                Calendar calendar = Calendar.getInstance();
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                String hourStr = "";
                if (hour_24 > 9) {
                    hourStr += hour_24 + "";
                } else {
                    hourStr += "0" + hour_24;
                }
                String minuteStr = "";
                if (minute > 9) {
                    minuteStr += minute + "";
                } else {
                    minuteStr += "0" + minute;
                }
                mHourTv.setText(hourStr);
                mMinuteTv.setText(minuteStr);
                mMonthAndMonthDayTv.setText(CalendarWidgetView.monthsStr[month].substring(0, 3) + " " + day);
            }
        }
    }

    /**
     * Creates the per-second runnable only once, so repeated attaches reuse the same instance and
     * removeCallbacks can find it. No thread is created; it runs on the view's UI queue.
     */
    private void initSecondsThread() {
        if (secondsRunnable == null) {
            secondsRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mUpdataRunnable != null && mHandler != null) {
                        // Each pass posts a full redraw to mHandler rather than redrawing inline.
                        mHandler.post(mUpdataRunnable);
                    }
                    try {
                        // Re-schedules itself one second later, so the chain continues until its
                        // callbacks are removed; any exception from the post is ignored.
                        postDelayed(this, 1000);
                    } catch (Exception e) {
                    }
                }
            };
        }
    }

    /**
     * For text ids this sets the colour of the text fields. For every other id it tints the dial
     * numbers; an id that binds neither, such as 5, keeps its colours.
     */
    public void setFontColor(int fontColor) {
        // && binds tighter than ||, so this reads as (3..8 but 5) or (16..17). Every other id falls
        // to the else branch and tints the dial numbers, where it binds them, instead of setting
        // text colors.
        if (mClockId >= 3 && mClockId <= 8 && mClockId != 5 || mClockId >= 16 && mClockId <= 17) {
            switch (mClockId) {
                case 17:
                case 16:
                    mHourTv.setTextColor(fontColor);
                    mMinuteTv.setTextColor(fontColor);
                    mMonthAndMonthDayTv.setTextColor(fontColor);
                    break;
                case 18:
                    mHourTv.setTextColor(fontColor);
                    mMinuteTv.setTextColor(fontColor);
                    mMonthAndMonthDayTv.setTextColor(fontColor);
                    break;
                // Covers ids 3, 4, 6, 7 and 8. The minute view is checked because id 7 never binds
                // one.
                default:
                    mHourTv.setTextColor(fontColor);
                    mWeekDayTv.setTextColor(fontColor);
                    if (mMinuteTv != null) {
                        mMinuteTv.setTextColor(fontColor);
                    }
                    mMonthAndMonthDayTv.setTextColor(fontColor);
                    break;

            }
        } else if (mDialNumImageView != null) {
            // Tints the dial number image, which ids 1, 2, 9, 10, 15 and 19 bind, with the given
            // colour.
            ImageViewCompat.setImageTintList(mDialNumImageView, ColorStateList.valueOf(fontColor));
        }
    }

    /**
     * Wraps the bitmap in a drawable with 22dp rounded corners and puts it in the border view. Ids
     * 13 and 18 fall to default and keep their border.
     */
    public void setBorder(Bitmap bitmap) {
        switch (mClockId) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 19:
                RoundCornerShapeDrawable shapeDrawable = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
                shapeDrawable.setBitmap(bitmap);
                mBorderIv.setImageDrawable(shapeDrawable);
                break;
            case 5:
                RoundCornerShapeDrawable roundCornerShapeDrawable5 = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder().setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
                roundCornerShapeDrawable5.setBitmap(bitmap);
                mBorderIv.setImageDrawable(roundCornerShapeDrawable5);
                break;
            default:
                break;
        }
    }

    /**
     * ArrayList colors : 第一根指针色（或文字色），背景色，第二根指针色；数量不为3时恢复默认颜色
     *
     * @param colors
     */
    public void updateClockColor(ArrayList<Integer> colors) {
        // Ids 9 and above are not matched and keep their colours. For ids 1 to 8 a null list
        // throws NullPointerException at the size check. An empty list, or any size other than 3,
        // takes the reset branch.
        switch (mClockId) {
            case 1:
            case 2:
                if (colors.size() == 3) {
                    // For ids 1 and 2, colour 1 tints the background, colour 0 tints the minute
                    // hand and numbers, and colour 2 tints the hour hand.
                    ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(colors.get(1)));
                    ImageViewCompat.setImageTintList(mMinuteImageView, ColorStateList.valueOf(colors.get(0)));
                    ImageViewCompat.setImageTintList(mDialNumImageView, ColorStateList.valueOf(colors.get(0)));
                    ImageViewCompat.setImageTintList(mHourImageView, ColorStateList.valueOf(colors.get(2)));
                } else {
                    // A null tint list removes tinting so each image shows its own colours; this
                    // also drops any tint setTheme applied.
                    ImageViewCompat.setImageTintList(mClockBgImageView, null);
                    ImageViewCompat.setImageTintList(mMinuteImageView, null);
                    ImageViewCompat.setImageTintList(mDialNumImageView, null);
                    ImageViewCompat.setImageTintList(mHourImageView, null);
                }
                break;
            case 3:
                // Text designs use only colour 0 and ignore the other two entries.
                if (colors.size() == 3) {
                    mHourTv.setTextColor(colors.get(0));
                    mMinuteTv.setTextColor(colors.get(0));
                    mWeekDayTv.setTextColor(colors.get(0));
                    mMonthAndMonthDayTv.setTextColor(colors.get(0));
                } else {
                    mHourTv.setTextColor(defaultFontColors[0]);
                    mMinuteTv.setTextColor(defaultFontColors[0]);
                    mWeekDayTv.setTextColor(defaultFontColors[0]);
                    mMonthAndMonthDayTv.setTextColor(defaultFontColors[0]);
                }
                break;
            case 8:
            case 4:
                if (colors.size() == 3) {
                    mHourTv.setTextColor(colors.get(0));
                    mMinuteTv.setTextColor(colors.get(0));
                    mWeekDayTv.setTextColor(colors.get(0));
                    mMonthAndMonthDayTv.setTextColor(colors.get(0));
                } else {
                    // The reset for ids 4 and 8 uses defaultFontColors[1], the colour of their
                    // light theme, even if the deep theme is showing.
                    mHourTv.setTextColor(defaultFontColors[1]);
                    mMinuteTv.setTextColor(defaultFontColors[1]);
                    mWeekDayTv.setTextColor(defaultFontColors[1]);
                    mMonthAndMonthDayTv.setTextColor(defaultFontColors[1]);
                }
                break;
            case 5:
                if (colors.size() == 3) {
                    // For id 5, colour 0 goes to the hour and minute hands, colour 2 to the second
                    // hand and centre cap, and colour 1 to the background.
                    ImageViewCompat.setImageTintList(mClockBgImageView, ColorStateList.valueOf(colors.get(1)));
                    ImageViewCompat.setImageTintList(mHourImageView, ColorStateList.valueOf(colors.get(0)));
                    ImageViewCompat.setImageTintList(mMinuteImageView, ColorStateList.valueOf(colors.get(0)));
                    ImageViewCompat.setImageTintList(mSecondImageView, ColorStateList.valueOf(colors.get(2)));
                    ImageViewCompat.setImageTintList(mCenterImageView, ColorStateList.valueOf(colors.get(2)));
                } else {
                    ImageViewCompat.setImageTintList(mClockBgImageView, null);
                    ImageViewCompat.setImageTintList(mHourImageView, null);
                    ImageViewCompat.setImageTintList(mMinuteImageView, null);
                    ImageViewCompat.setImageTintList(mSecondImageView, null);
                    ImageViewCompat.setImageTintList(mCenterImageView, null);
                }
                break;
            case 6:
                if (colors.size() == 3) {
                    mMonthAndMonthDayTv.setTextColor(colors.get(0));
                    mWeekDayTv.setTextColor(colors.get(0));
                    mHourAndMinTc.setTextColor(colors.get(0));
                } else {
                    mMonthAndMonthDayTv.setTextColor(Color.WHITE);
                    mWeekDayTv.setTextColor(Color.WHITE);
                    mHourAndMinTc.setTextColor(Color.WHITE);
                }
                break;
            case 7:
                if (colors.size() == 3) {
                    mHourTv.setTextColor(colors.get(0));
                    mWeekDayTv.setTextColor(colors.get(0));
                    mMonthAndMonthDayTv.setTextColor(colors.get(0));
                } else {
                    mHourTv.setTextColor(defaultFontColors[0]);
                    mWeekDayTv.setTextColor(defaultFontColors[0]);
                    mMonthAndMonthDayTv.setTextColor(defaultFontColors[0]);
                }
                break;
        }
    }

    /**
     * Returns a size by size square, white for theme 0, black for theme 1 and #393A3E for any
     * other value; every call passes 150.
     */
    public static Bitmap createSquareBitmap(int size, int themee) {
        // 创建一个边长为size的正方形Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // 创建一个Canvas对象，将正方形Bitmap作为画布
        Canvas canvas = new Canvas(bitmap);

        // 按主题填充正方形背景色
        if (themee == 0) {
            canvas.drawColor(Color.WHITE);
        } else {
            if (themee == 1) {
                canvas.drawColor(Color.BLACK);
            } else {
                canvas.drawColor(Color.parseColor("#393A3E"));
            }
        }

        return bitmap;
    }

    /**
     * The bitmap follows size, but the circle is drawn at a fixed centre (75, 75) with radius 59,
     * which fits only the 150 the one caller passes. Theme 1 draws white at alpha 30 of 255 and
     * any other theme black at alpha 10.
     */
    public static Bitmap createCircleBitmap(int size, int themee) {
        // 创建一个大小为size x size的透明背景的位图对象
        Bitmap circleBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // 创建画布
        Canvas canvas = new Canvas(circleBitmap);

        // 设置画笔属性
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (themee == 1) {
            paint.setColor(Color.argb(30, 255, 255, 255));
        } else {
            paint.setColor(Color.argb(10, 0, 0, 0));
        }


        // 在画布中间绘制一个圆形
        canvas.drawCircle(75, 75, 59, paint);

        return circleBitmap;
    }

    /**
     * Returns a fixed 400 by 400 bitmap whatever centre is passed. The arc is stroked with a sweep
     * gradient whose angle 0 lies on the positive x axis, so an arc starting at -90 begins at stop
     * 0.75 of the colour list.
     */
    public static Bitmap drawArc(float centerX, float centerY, float radius, float strokeWidth, float startAngle, float sweepAngle) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] colors = new int[]{Color.parseColor("#1EB1F1"), Color.parseColor("#1EB1F1"), Color.parseColor("#1EB1F1"), Color.parseColor("#08B871"), Color.parseColor("#08B871")};

        // 绘制圆弧
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new SweepGradient(centerX, centerY, colors, new float[]{0f, 0.25f, 0.5f, 0.75f, 1f}));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // The oval is the circle's bounding square, so the stroke is centred on the given radius.
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);

        // 绘制圆点
        double x = centerX + radius * Math.cos(Math.toRadians(startAngle + sweepAngle));
        double y = centerY + radius * Math.sin(Math.toRadians(startAngle + sweepAngle));
        Paint dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(colors[0]);
        // The dot is three stroke widths in radius, 12 pixels for the stroke of 4, and filled with
        // the first colour.
        canvas.drawCircle((float) x, (float) y, strokeWidth * 3, dotPaint);

        return bitmap;
    }

    /**
     * A BitmapDrawable returns its own bitmap as is. Any other drawable is rendered at its
     * intrinsic size; a drawable without one reports -1, and createBitmap then throws
     * IllegalArgumentException.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set to the full canvas because a drawable paints only within its bounds,
        // and empty bounds would leave the bitmap blank.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }
}
