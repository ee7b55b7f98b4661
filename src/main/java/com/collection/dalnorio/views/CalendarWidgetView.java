/*
 * Builds one of seven calendar widget previews inside a FrameLayout, chosen by the id passed to
 * the constructor. The constructor inflates the layout for that id. initView then looks up the
 * views that layout contains, and initCalendar reads today's date and writes it into them; this
 * order matters because each step uses the fields set by the one before. Layouts 4 to 6 show a
 * month grid through the inner GridDateApater, which reads monthFirstDayOfWeek, mLastDayOfMonth
 * and mDayOfMonth from the outer view. Layout 7 shows a strip of five days drawn into bitmaps.
 * setTheme, setBgItem, setBorder and setFontColor restyle the finished view afterwards.
 */
package com.collection.dalnorio.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.drawable.RoundCornerShapeDrawable;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The ViewConstructor lint check is suppressed because the only constructor takes an extra id, so
 * the view cannot be inflated from XML and must be built in code.
 */
@SuppressLint("ViewConstructor")
public class CalendarWidgetView extends FrameLayout {

    public static final String TAG = "CountDownWidgetViewCountDow";
    /**
     * Layout number from 1 to 7, and every switch in this class branches on it. Any other value
     * inflates nothing and leaves all view fields null.
     */
    private final int calendarId;
    private ImageView mBgIv, ivBorder, ivCalendar;
    private TextView mYearAndMonTv, mWeekDayTv, mMonthTv, mDayOfMonthTv, mYearTv;
    private TextView tvBg;

    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11.
     */
    public static final String[] monthsStr = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Calendar numbers Sunday as 1 and Saturday
     * as 7.
     */
    public static final String[] daysOfWeekStr = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Header letters for the first seven grid cells, Sunday first, to match the column offset
     * given by monthFirstDayOfWeek.
     */
    public static final String[] weekText = new String[]{"S", "M", "T", "W", "T", "F", "S"};
    /**
     * Today's date parts, captured each time initCalendar runs. monthFirstDayOfWeek (0 for Sunday
     * to 6) and mLastDayOfMonth are computed only for layouts 4, 5 and 6, and they set the grid's
     * cell count.
     */
    private int mDayOfMonth, mDayOfWeek, mYear, mMonth, monthFirstDayOfWeek, mLastDayOfMonth;
    private Calendar calendar;
    private GridDateApater mGridDateApater;
    private GridView gridView;
    /**
     * fontColor is the outer text colour and is also used to draw the layout-7 day bitmaps.
     * fontColorToday and ivColorToday style the today cell in the grids of layouts 5 and 6.
     */
    private int fontColorToday, fontColor;
    private GridView gridDate;
    private ImageView mCurrentIv, mLastIv, mNextIv, mLeftIv, mRightIv;
    private RelativeLayout mRlBottom;
    private int ivColorToday;
    private ListView calendarScheduleLv;

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this FrameLayout
     * and findViewById in initView can reach them.
     */
    public CalendarWidgetView(Context context, int id) {
        super(context);
        switch (id) {
            case 1:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_1_preview, this,
                        true);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_2_preview, this,
                        true);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_3_preview, this,
                        true);
                break;
            case 4:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_4, this,
                        true);
                break;
            case 5:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_5, this,
                        true);
                break;
            case 6:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_6, this,
                        true);
                break;
            case 7:
                LayoutInflater.from(context).inflate(R.layout.calendar_widget_layout_7, this,
                        true);
                break;
        }
        // calendarId must be set before initView and initCalendar, because both switch on it.
        this.calendarId = id;
        initView();
        initCalendar();
    }

    /**
     * Reads the current date from a fresh Calendar and writes it into the views that initView
     * found for this layout. setFontColor calls it again for layout 7 to redraw the day bitmaps.
     */
    private void initCalendar() {
        Calendar calendar = Calendar.getInstance();
        mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        mDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        Log.i(TAG, "CalendarWidgetView: dayOfWeek==" + mDayOfWeek);
        switch (calendarId) {
            case 1:
                // DAY_OF_WEEK is 1 for Sunday, so subtracting one gives the 0 to 6 index into
                // daysOfWeekStr.
                mWeekDayTv.setText(daysOfWeekStr[mDayOfWeek - 1]);
                mYearAndMonTv.setText(monthsStr[mMonth] + " " + mYear);
                mDayOfMonthTv.setText(mDayOfMonth + "");
                break;
            case 2:
                // Uses the three-letter short form of the weekday name, so Wednesday becomes Wed.
                mWeekDayTv.setText(daysOfWeekStr[mDayOfWeek - 1].substring(0,3));
                mYearAndMonTv.setText(monthsStr[mMonth] + " " + mYear);
                mDayOfMonthTv.setText(mDayOfMonth + "");
                break;
            case 3:
                mYearAndMonTv.setText(monthsStr[mMonth] + " " + mYear);
                mDayOfMonthTv.setText(mDayOfMonth + "");
                mWeekDayTv.setText(daysOfWeekStr[mDayOfWeek - 1]);
                break;
            case 4:
                // Pads single-digit days to two characters, so the 5th shows as 05.
                if (mDayOfMonth < 10) {
                    tvBg.setText("0" + mDayOfMonth);
                } else {
                    tvBg.setText(mDayOfMonth + "");
                }
                Calendar mCalendar = Calendar.getInstance(); //get instance of calendar
                // The Date constructor takes the year minus 1900 and a zero-based month, so this
                // is midnight on the 1st of the current month.
                Date currDateStart = new Date(mYear - 1900, mMonth, 1);    //set first day of current month

                mCalendar.setTime(currDateStart);
                // Subtracting one turns Calendar's 1-to-7 weekday into the number of empty cells
                // before day 1 in a Sunday-first grid. A month starting on a Wednesday gives 3.
                monthFirstDayOfWeek = mCalendar.get(Calendar.DAY_OF_WEEK) - 1;  //calculate the weeks of first date
                // GridDateApater.getCount adds this to the header and offset cells, so it decides
                // how many day cells the grid shows.
                mLastDayOfMonth = getLastDayOfMonth(mYear, mMonth);

                break;

            case 5:
                // Calendar.MONTH is zero-based
                if(mMonth + 1 > 9) {
                    // Adding one turns the zero-based month into its calendar number. Numbers
                    // above 9 are written as they are (index 10 gives year/11), while lower ones
                    // get a leading zero in the else branch.
                    mYearAndMonTv.setText(mYear+"/"+(mMonth + 1));
                }else {
                    mYearAndMonTv.setText(mYear+"/0"+(mMonth + 1));
                }

                Calendar mCalendar5 = Calendar.getInstance(); //get instance of calendar
                Date currDateStart5 = new Date(mYear - 1900, mMonth, 1);    //set first day of current month


                mCalendar5.setTime(currDateStart5);
                monthFirstDayOfWeek = mCalendar5.get(Calendar.DAY_OF_WEEK) - 1;  //calculate the weeks of first date
                mLastDayOfMonth = getLastDayOfMonth(mYear, mMonth);
                break;
            case 6:
                // Layout 6 shows the full weekday name and the month with the year, above the same
                // grid data that layouts 4 and 5 compute.
                mWeekDayTv.setText(daysOfWeekStr[mDayOfWeek - 1]);
                mYearAndMonTv.setText(monthsStr[mMonth] + " " + mYear);
                Calendar mCalendar6 = Calendar.getInstance(); //get instance of calendar
                Date currDateStart6 = new Date(mYear - 1900, mMonth, 1);    //set first day of current month
                mCalendar6.setTime(currDateStart6);
                monthFirstDayOfWeek = mCalendar6.get(Calendar.DAY_OF_WEEK) - 1;  //calculate the weeks of first date
                mLastDayOfMonth = getLastDayOfMonth(mYear, mMonth);
                break;
            case 7:
                mMonthTv.setText(monthsStr[mMonth]);
                mYearTv.setText(mYear + "");
                // Calendar.add carries across month and year boundaries, so stepping back from the
                // 1st gives the last day of the previous month.
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                int yesterdayWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int yesterdayDay = calendar.get(Calendar.DAY_OF_MONTH);

                calendar.add(Calendar.DAY_OF_MONTH, -1);
                int theDayBeforeYesterdayWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int theDayBeforeYesterdayDay = calendar.get(Calendar.DAY_OF_MONTH);

                // The calendar now stands two days before today, so adding 3 moves to tomorrow and
                // the next add of 1 moves to the day after.
                calendar.add(Calendar.DAY_OF_MONTH, 3);
                int tomorrowWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int tomorrowDay = calendar.get(Calendar.DAY_OF_MONTH);


                calendar.add(Calendar.DAY_OF_MONTH, 1);
                int theDayAfterTomorrowWeek = calendar.get(Calendar.DAY_OF_WEEK);
                int theDayAfterTomorrowDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Each chip label pairs the three-letter weekday with a two-digit day number.
                // drawTextBitmapCurrent draws today's chip and drawTextBitmap draws the four
                // neighbours, all in the current fontColor.
                String day = mDayOfMonth >= 10 ? String.valueOf(mDayOfMonth) : "0" + mDayOfMonth;
                Bitmap current_bitmap = drawTextBitmapCurrent(fontColor, daysOfWeekStr[mDayOfWeek - 1].substring(0,3), day, getContext());
                day = yesterdayDay < 10 ? "0" + yesterdayDay : String.valueOf(yesterdayDay);
                // DAY_OF_WEEK is between 1 and 7, so the index stays within 0 to 6.
                Bitmap left_bitmap = drawTextBitmap(fontColor, daysOfWeekStr[(yesterdayWeek - 1) % 7].substring(0,3), day, getContext());
                day = theDayBeforeYesterdayDay < 10 ? "0" + theDayBeforeYesterdayDay : String.valueOf(theDayBeforeYesterdayDay);
                Bitmap left_left_bitmap = drawTextBitmap(fontColor, daysOfWeekStr[(theDayBeforeYesterdayWeek - 1) % 7].substring(0,3), day, getContext());
                day = tomorrowDay < 10 ? "0" + tomorrowDay : String.valueOf(tomorrowDay);
                Bitmap right_bitmap = drawTextBitmap(fontColor, daysOfWeekStr[(tomorrowWeek - 1) % 7].substring(0,3), day, getContext());
                day = theDayAfterTomorrowDay < 10 ? "0" + theDayAfterTomorrowDay : String.valueOf(theDayAfterTomorrowDay);
                Bitmap right_right_bitmap = drawTextBitmap(fontColor, daysOfWeekStr[(theDayAfterTomorrowWeek - 1) % 7].substring(0,3), day, getContext());

                mCurrentIv.setImageBitmap(current_bitmap);
                // The outer slots mLeftIv and mRightIv hold the days two away from today, and the
                // inner slots mLastIv and mNextIv hold the adjacent days.
                mLeftIv.setImageBitmap(left_left_bitmap);
                mRightIv.setImageBitmap(right_right_bitmap);
                mLastIv.setImageBitmap(left_bitmap);
                mNextIv.setImageBitmap(right_bitmap);

                break;

        }
    }

    /**
     * Looks up only the views that the layout for calendarId contains. Fields for other layouts
     * stay null, so every other method must touch only the fields set in the matching case here.
     */
    @SuppressLint("NonConstantResourceId")
    private void initView() {

        switch (calendarId) {
            case 1:
            case 2:
            case 3:
                mBgIv = findViewById(R.id.iv_bg);
                mWeekDayTv = findViewById(R.id.week_day_tv);
                mDayOfMonthTv = findViewById(R.id.day_of_month_tv);
                mYearAndMonTv = findViewById(R.id.year_and_month_tv);
                ivBorder = findViewById(R.id.iv_border);
                break;
            case 4:
                mBgIv = findViewById(R.id.iv_bg);
                tvBg = findViewById(R.id.tv_bg);
                gridDate = findViewById(R.id.grid_date);
                // The adapter reads the outer fields monthFirstDayOfWeek, mLastDayOfMonth and
                // mDayOfMonth on each getCount and getView call, so it shows whatever initCalendar
                // last stored.
                mGridDateApater = new GridDateApater();
                gridDate.setAdapter(mGridDateApater);
                ivBorder = findViewById(R.id.iv_border);
                break;
            case 5:
                mBgIv = findViewById(R.id.iv_bg);
                mYearAndMonTv = findViewById(R.id.year_and_month_tv);
                gridDate = findViewById(R.id.grid_date);
                mGridDateApater = new GridDateApater();
                gridDate.setAdapter(mGridDateApater);
                ivBorder = findViewById(R.id.iv_border);
                break;

            case 6:
                mBgIv = findViewById(R.id.iv_bg);
                tvBg = findViewById(R.id.tv_bg);
                mWeekDayTv = findViewById(R.id.week_day_tv);
                mYearAndMonTv = findViewById(R.id.year_and_month_tv);
                gridDate = findViewById(R.id.grid_date);
                mGridDateApater = new GridDateApater();
                gridDate.setAdapter(mGridDateApater);
                ivBorder = findViewById(R.id.iv_border);
                break;
            case 7:
                mBgIv = findViewById(R.id.iv_bg);
                ivCalendar = findViewById(R.id.calendar_7_iv);
                mYearTv = findViewById(R.id.year_tv);
                ivBorder = findViewById(R.id.iv_border);
                mMonthTv = findViewById(R.id.month_tv);
                mRlBottom = findViewById(R.id.rl_bottom);
                mCurrentIv = findViewById(R.id.current_iv);
                mLastIv = findViewById(R.id.last_iv);
                mNextIv = findViewById(R.id.next_iv);
                mLeftIv = findViewById(R.id.left_iv);
                mRightIv = findViewById(R.id.right_iv);

                // Default colour for the layout-7 chips and text until setTheme or setFontColor
                // changes it.
                fontColor = 0xfff9df92;
                // If the font asset cannot be loaded, the exception is swallowed and the TextView
                // keeps whatever typeface it already had.
                try {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
                    mYearTv.setTypeface(typeface);
                } catch (Exception e) {

                }

                try {
                    Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/NewYorkSmall-Bold.otf");
                    mMonthTv.setTypeface(typeface);
                } catch (Exception e) {

                }
                break;

        }
    }


    /**
     * Wraps the bitmap in a RoundCornerShapeDrawable whose four corners all use the dp_20 size,
     * and shows it in the background ImageView.
     */
    public void setBgItem(Bitmap bitmap) {
        RoundCornerShapeDrawable mRoundShapeDrawable = new RoundCornerShapeDrawable(
                ShapeAppearanceModel.builder().
                        setTopLeftCornerSize(getContext().getResources()
                                .getDimensionPixelSize(R.dimen.dp_20)).
                        setTopRightCornerSize(getContext().getResources()
                                .getDimensionPixelSize(R.dimen.dp_20)).
                        setBottomRightCornerSize(getContext().getResources()
                                .getDimensionPixelSize(R.dimen.dp_20)).
                        setBottomLeftCornerSize(getContext().getResources()
                                .getDimensionPixelSize(R.dimen.dp_20)).build());

        mRoundShapeDrawable.setBitmap(bitmap);
        mBgIv.setImageDrawable(mRoundShapeDrawable);
        // Clearing the tint list lets the bitmap show in its own colours instead of any tint set
        // on the ImageView.
        mBgIv.setImageTintList(null);
    }

    /**
     * Applies theme number index for the current layout. Layouts 1, 3, 4 and 5 treat 0 as one
     * theme and any other value as the second. Layout 6 has three themes (1, 2 and anything else),
     * layout 2 only swaps a fill colour, and layout 7 ignores index.
     */
    public void setTheme(int index) {
        switch (calendarId) {
            case 1:
                if (index == 0) {
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_2));
                    mYearAndMonTv.setTextColor(Color.BLACK);
                    mWeekDayTv.setTextColor(Color.BLACK);
                    mDayOfMonthTv.setTextColor(Color.BLACK);
                } else {
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_1));
                    mYearAndMonTv.setTextColor(Color.WHITE);
                    mWeekDayTv.setTextColor(Color.WHITE);
                    mDayOfMonthTv.setTextColor(Color.WHITE);
                }
                break;
            case 2:
                mWeekDayTv.setTextColor(Color.WHITE);
                mDayOfMonthTv.setTextColor(Color.WHITE);

                // Layout 2 builds its background as a dp_150 square filled with one colour, which
                // setBgItem then rounds.
                Bitmap bitmap = Bitmap.createBitmap(getResources().getDimensionPixelOffset(R.dimen.dp_150), getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                if (index == 0) {
                    paint.setColor(0xff18465d);
                } else {
                    paint.setColor(0xffeb0081);
                }
                Rect rect = new Rect(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_150), getResources().getDimensionPixelOffset(R.dimen.dp_150));
                canvas.drawRect(rect, paint);
                setBgItem(bitmap);

                break;
            case 3:
                if (index == 0) {
                    // Layout 3 sets its background resource directly, so it does not get the
                    // rounded drawable from setBgItem.
                    mBgIv.setImageResource(R.drawable.bg_calendar_white);
                    mYearAndMonTv.setTextColor(0xff000000);
                    mWeekDayTv.setTextColor(0xff000000);
                    mDayOfMonthTv.setTextColor(0xffff0b16);
                } else {
                    mBgIv.setImageResource(R.drawable.bg_calendar_deep);
                    mYearAndMonTv.setTextColor(0xffffffff);
                    mWeekDayTv.setTextColor(0xffffffff);
                    mDayOfMonthTv.setTextColor(0xffffffff);
                }
                break;
            case 4:
                if (index == 0) {
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_2));
                    fontColor = 0xff000000;
                    // tvBg holds the padded day number, and the two themes differ in its alpha as
                    // well as its colour.
                    tvBg.setAlpha(0.05f);
                } else {
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_1));
                    fontColor = 0xffffffff;
                    tvBg.setAlpha(0.2f);
                }
                tvBg.setTextColor(fontColor);
                // Passing the colour to the adapter redraws every cell, because the adapter's
                // setFontColor calls notifyDataSetChanged.
                mGridDateApater.setFontColor(fontColor);
                break;
            case 5:
                if (index == 0) {
                    // The adapter reads fontColorToday and ivColorToday when it binds today's
                    // cell, so each theme pairs a day-text colour with a contrasting marker tint.
                    fontColorToday = 0xffffffff;
                    ivColorToday = 0xff000000;
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_calendar_5_1));
                } else {
                    fontColorToday = 0xff000000;
                    ivColorToday = 0xffffffff;
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_calendar_5_2));

                }
                fontColor = 0xffffffff;
                mGridDateApater.setFontColor(fontColor);
                break;
            case 6:
                if (index == 1) {
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_calendar_6_2));
                    fontColor = 0xffffffff;
                    ivColorToday = 0xff000000;
                } else if (index == 2) {
                    fontColor = 0xffffffff;
                    ivColorToday = 0xfff89f39;
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_calendar_6_3));
                } else {
                    fontColor = 0xff000000;
                    ivColorToday = 0xffff0b16;
                    setBgItem(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bg_2));
                }
                mYearAndMonTv.setTextColor(fontColor);
                mWeekDayTv.setTextColor(fontColor);
                tvBg.setTextColor(fontColor);
                mGridDateApater.setFontColor(fontColor);
                break;
            case 7:
                // Layout 7 stores the colour in fontColor but does not redraw the day bitmaps
                // here. They take a new colour only when initCalendar runs again, as it does from
                // setFontColor.
                setBgItem(BitmapUtil.drawRoundedRectangle(getContext(), 150, 150, 20, 0xff497278));
                fontColor = 0xfff9df92;
                mYearTv.setTextColor(0xfff9df92);
                break;
        }
    }

    /**
     * Uses the same rounding as setBgItem, through setAllCornerSizes, on the border ImageView that
     * every case of initView looks up.
     */
    public void setBorder(Bitmap bitmap) {
        RoundCornerShapeDrawable mRoundShapeDrawable = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder()
                .setAllCornerSizes(getContext().getResources()
                        .getDimensionPixelSize(R.dimen.dp_20))
                .build());
        mRoundShapeDrawable.setBitmap(bitmap);
        ivBorder.setImageDrawable(mRoundShapeDrawable);
    }

    /**
     * @param color Set the font colour of the currently selected theme
     */
    public void setFontColor(int color) {
        // Layouts 1 to 3 only recolour their text views and keep no colour field. Layout 4 passes
        // the colour only to the adapter, leaving the outer fontColor unchanged.
        switch (calendarId) {
            case 1:
            case 2:
            case 3:
                mWeekDayTv.setTextColor(color);
                mYearAndMonTv.setTextColor(color);
                mDayOfMonthTv.setTextColor(color);
                break;
            case 4:
                mGridDateApater.setFontColor(color);
                break;
            case 5:

                fontColor = color;
                mYearAndMonTv.setTextColor(color);
                mGridDateApater.setFontColor(fontColor);
                break;
            case 6:
                fontColor = color;
                tvBg.setTextColor(color);
                mWeekDayTv.setTextColor(color);
                mYearAndMonTv.setTextColor(color);
                mGridDateApater.setFontColor(fontColor);
                break;
            case 7:
                fontColor = color;
                mYearTv.setTextColor(color);
                mMonthTv.setTextColor(fontColor);
                // The day chips are bitmaps painted with fontColor, so initCalendar is run again
                // to redraw all five in the new colour. This also re-reads today's date.
                initCalendar();
                break;
        }

    }

    /**
     * Parses a yyyy-MM-dd string as local midnight in the default time zone and returns its epoch
     * milliseconds as a decimal string. Text whose start cannot be parsed throws ParseException.
     */
    public static String dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        return String.valueOf(date.getTime());
    }

    /**
     * @return The last day of a month
     */
    public static int getLastDayOfMonth(int currentYear, int month) {
        // month is zero-based, as in Calendar.MONTH. The time of day from getInstance is kept, but
        // it does not affect the day that is returned.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, currentYear);
        calendar.set(Calendar.MONTH, month);
        // Moving to the 1st before adding a month keeps a long month from overflowing. Starting
        // from a 31st, month 1 would otherwise resolve past February into March.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // For month 1 in a leap year, this moves from February 1 to March 1, and the step back
        // below lands on February 29, so 29 is returned.
        calendar.add(Calendar.MONTH, 1);
        // Step back from the first day of the next month
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // Get the last day of the month
        return calendar.get(Calendar.DAY_OF_MONTH);

    }


    /**
     * Draws today's chip: a dp_48 square bitmap holding a filled circle in current_font_color,
     * with the first three letters of text1 and all of text2 cut out of it as transparent text.
     * text1 must have at least three characters, or substring throws.
     */
    public static Bitmap drawTextBitmapCurrent(int current_font_color, String text1, String text2, Context context) {
        Typeface boldTypeface = null;
        Typeface textTypeface = null;
        // A failed font load leaves the typeface null, and Paint.setTypeface(null) falls back to
        // the default typeface.
        try {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-Bold.otf");
        } catch (Exception e) {

        }
        try {
            textTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
        } catch (Exception e) {
        }
        int width = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        int heigh = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        Bitmap mBitmap = Bitmap.createBitmap(width, heigh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint();
        paint.setColor(current_font_color);
        paint.setAntiAlias(true);
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        // SRC_OUT keeps the source only where the destination is empty. Text drawn over the opaque
        // circle therefore clears those pixels, and the black text colour below only supplies the
        // alpha of the cut.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        // Set the colour, font, and size of the text
        paint.setColor(0xff000000);
        paint.setTextSize((float) context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        paint.setTypeface(textTypeface);
        paint.setTextAlign(Paint.Align.CENTER);
        Rect bounds = new Rect();

        // The measured bounds only feed the log line below. Text placement uses the fixed dp_18
        // and dp_34 baselines.
        paint.getTextBounds(text1, 0, text1.length(), bounds);
        int textHeight = bounds.height();
        Log.i("Ceshi", "drawTextBitmapCurrent: textHight=" + textHeight);

        // Align.CENTER makes x the horizontal centre of each string, so both lines are centred on
        // the circle.
        float x = (float) (width / 2); // Lateral coordinate
        float y = (float) context.getResources().getDimensionPixelSize(R.dimen.dp_18); // Longitudinal coordinate
        canvas.drawText(text1.substring(0,3), x, y, paint);

        // The second line is the day number, larger and in the bold face, on a lower baseline.
        paint.setTextSize((float) context.getResources().getDimensionPixelSize(R.dimen.sp_16));
        paint.setTypeface(boldTypeface);
        y = (float) context.getResources().getDimensionPixelSize(R.dimen.dp_34); // Longitudinal coordinate
        canvas.drawText(text2, x, y, paint);


        return mBitmap;
    }

    /**
     * Draws a neighbour-day chip without a circle: the weekday and day number in color on a
     * transparent bitmap. createBitmap takes width then height, so the bitmap is weigth (dp_24)
     * wide and width (dp_48) tall.
     */
    public static Bitmap drawTextBitmap(int color, String text1, String text2, Context context) {
        Typeface boldTypeface = null;
        Typeface textTypeface = null;
        try {
            boldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-Bold.otf");
        } catch (Exception e) {

        }
        try {
            textTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
        } catch (Exception e) {
        }
        int width = context.getResources().getDimensionPixelSize(R.dimen.dp_48);
        int weigth = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        Bitmap mbitmap = Bitmap.createBitmap(weigth, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mbitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        // Set the colour, font, and size of the text
        paint.setTextSize((float) context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        paint.setTypeface(textTypeface);
        paint.setTextAlign(Paint.Align.CENTER);
        // text的宽度 高度
        Rect bounds = new Rect();

        paint.getTextBounds(text1.substring(0,3), 0, text1.substring(0,3).length(), bounds);
        int textHeight = bounds.height();
        Log.i("Ceshi", "drawTextBitmap: textHight=" + textHeight);

        float y1 = (float) context.getResources().getDimensionPixelSize(R.dimen.dp_18); // Longitudinal coordinates
        // The x position is weigth / 2, the centre of the narrow bitmap, because the text
        // alignment is CENTER.
        canvas.drawText(text1.substring(0,3), (float) (weigth / 2), y1, paint);

        paint.setTextSize((float) context.getResources().getDimensionPixelSize(R.dimen.sp_16));
        paint.setTypeface(boldTypeface);
        float y2 = (float) context.getResources().getDimensionPixelSize(R.dimen.dp_34);// Longitiduinal coordinates
        canvas.drawText(text2, (float) (weigth / 2), y2, paint);

        return mbitmap;
    }



    /**
     * Caches a grid cell's views in the cell's tag, so a recycled convertView skips the
     * findViewById lookups.
     */
    private class DateHolder {
        View itemView;
        TextView dateTv;
        ImageView ivToday;
        ImageView ivToday1;

        public DateHolder(View inflate) {
            this.itemView = inflate;
            dateTv = inflate.findViewById(R.id.tv_date);
            ivToday = inflate.findViewById(R.id.current_date_iv);
        }
    }

    /**
     * Supplies the cells for layouts 4 to 6. Positions 0 to 6 are weekday headers, the next
     * monthFirstDayOfWeek positions are empty leading cells, and the rest are days 1 to
     * mLastDayOfMonth.
     */
    public class GridDateApater extends BaseAdapter {
        /**
         * Kept separate from the outer fontColor; only setFontColor below changes it.
         */
        private int fontColor;

        @Override
        public int getCount() {
            // For example, a 30-day month whose 1st falls on a Tuesday has an offset of 2, giving
            // 7 + 2 + 30 = 39 cells.
            return mLastDayOfMonth + 7 + monthFirstDayOfWeek;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are used; getView builds each cell from its position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0L;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            switch (calendarId) {
                case 4:
                    if (convertView == null) {
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_date_4, parent, false);
                        DateHolder dateHolder = new DateHolder(inflate);
                        inflate.setTag(dateHolder);
                        convertView = inflate;
                    }

                    // Colour, alpha and marker are reset on every bind, because a recycled view
                    // may still carry today's styling from another position.
                    DateHolder holder = (DateHolder) convertView.getTag();
                    holder.dateTv.setTextColor(fontColor);
                    holder.dateTv.setAlpha(1f);
                    holder.ivToday.setVisibility(GONE);
                    if (position < 7) {
                        holder.dateTv.setText(weekText[position]);
                        holder.dateTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else if (position >= 7 + monthFirstDayOfWeek) {
                        // The day number is the position minus the 7 header cells and the offset,
                        // plus one. With an offset of 2, position 9 shows 1.
                        holder.dateTv.setText("" + (position - 7 - monthFirstDayOfWeek + 1));
                        if (position - 7 - monthFirstDayOfWeek + 1 == mDayOfMonth) {
                            holder.dateTv.setTextColor(0xfff94954);
                            holder.ivToday.setVisibility(VISIBLE);
                        }
                        // Days before today are dimmed to 30% opacity.
                        if (position - 7 - monthFirstDayOfWeek + 1 < mDayOfMonth) {
                            holder.dateTv.setAlpha(0.3f);
                        }
                    }
                    break;
                case 5:
                    if (convertView == null) {
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_date_5, parent, false);
                        DateHolder dateHolder = new DateHolder(inflate);
                        inflate.setTag(dateHolder);
                        convertView = inflate;
                    }

                    DateHolder holder5 = (DateHolder) convertView.getTag();
                    holder5.dateTv.setTextColor(fontColor);
                    holder5.ivToday.setVisibility(GONE);
                    // Layout 5 dims the header letters to 60% opacity and sets day cells back to
                    // full opacity.
                    if (position < 7) {
                        holder5.dateTv.setAlpha(0.6f);
                        holder5.dateTv.setText(weekText[position]);
                        holder5.dateTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else if (position >= 7 + monthFirstDayOfWeek) {
                        holder5.dateTv.setText("" + (position - 7 - monthFirstDayOfWeek + 1));
                        if (position - 7 - monthFirstDayOfWeek + 1 == mDayOfMonth) {
                            holder5.dateTv.setTextColor(fontColorToday);
                            holder5.ivToday.setVisibility(VISIBLE);
                            // The today marker is tinted with ivColorToday from setTheme, and the
                            // day text uses fontColorToday.
                            holder5.ivToday.setImageTintList(ColorStateList.valueOf(ivColorToday));
                        }
                        holder5.dateTv.setAlpha(1f);
                    }
                    break;

                case 6:
                    // Layout 6 resets fontColorToday to white on every bind, so only ivColorToday
                    // from setTheme changes how today looks.
                    fontColorToday = 0xffffffff;
                    if (convertView == null) {
                        // Layout 6 reuses the layout-5 cell resource.
                        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_grid_date_5, parent, false);
                        DateHolder dateHolder = new DateHolder(inflate);
                        inflate.setTag(dateHolder);
                        convertView = inflate;
                    }

                    DateHolder holder6 = (DateHolder) convertView.getTag();
                    holder6.dateTv.setTextColor(fontColor);
                    holder6.ivToday.setVisibility(GONE);
                    if (position < 7) {
                        holder6.dateTv.setText(weekText[position]);
                        holder6.dateTv.setAlpha(0.6f);
                    } else {
                        holder6.dateTv.setAlpha(1f);
                        if (position >= 7 + monthFirstDayOfWeek) {
                            holder6.dateTv.setText("" + (position - 7 - monthFirstDayOfWeek + 1));
                            if (position - 7 - monthFirstDayOfWeek + 1 == mDayOfMonth) {
                                holder6.dateTv.setTextColor(fontColorToday);
                                holder6.ivToday.setVisibility(VISIBLE);
                                holder6.ivToday.setImageTintList(ColorStateList.valueOf(ivColorToday));
                            }
                        }
                    }
                    break;
            }
            return convertView;
        }

        /**
         * notifyDataSetChanged makes the grid rebind its visible cells with the new colour.
         */
        public void setFontColor(int fontColor) {
            this.fontColor = fontColor;
            notifyDataSetChanged();
        }
    }

}
