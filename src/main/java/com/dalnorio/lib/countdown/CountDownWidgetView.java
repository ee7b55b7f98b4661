/*
 * Shows an in-app preview of the same six countdown layouts as a FrameLayout, with setters that
 * apply title, background, date, border, font color, theme and photo directly to the inflated
 * views. Construction inflates layout id - 1, binds the views and shows 31 December of the current
 * year with the days left until it. The static differentDays and dateToStamp helpers work on
 * dates, and differentDays is also used by the home-screen widget builder; startAndEndColor holds
 * the gradient pairs both classes pick by theme.
 */
package com.dalnorio.lib.countdown;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.dalnorio.lib.base.drawable.RoundCornerShapeDrawable;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.dalnorio.lib.base.utils.FileUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CountDownWidgetView extends FrameLayout {
    private static final String TAG = "CountDownWidgetViewCountDow";
    /**
     * Three start/end color pairs for the layout 1 top gradient, indexed by theme 0 to 2.
     */
    public static final int[][]startAndEndColor=new int[][]{{-15093003,-14053418},{-130812,-3600874},{-27136,-361210}};
    /**
     * Static, so shared by every instance; only the year slot is written here.
     */
    public static int[] targetDate=new int[3];//年月日
    private final int countDownId;
    /**
     * Bound only for ids other than 1, so it stays null in layout 1; setFontColor and setTheme
     * leave it alone there.
     */
    private TextView daysTv;
    private Calendar calendar;
    private TextView mTitleTv;
    private TextView mDateTv;
    private TextView mRemainDaysTv;
    private ImageView bgIv;
    private int[] layoutIds={R.layout.count_down_widget_1,R.layout.count_down_widget_2,R.layout.count_down_widget_3,R.layout.count_down_widget_4,R.layout.count_down_widget_5,R.layout.count_down_widget_6};
    private RelativeLayout rlBg;
    private int yearNow;
    private int monthNow;
    private int dayOfMonthNow;
    private Date dateNow;
    private ImageView ivBorder;
    /**
     * Bound only for id 1.
     */
    private ImageView ivTop;
    private int fontColor;


    /**
     * id must be 1 to 6: it selects layoutIds[id - 1], so 1 gives count_down_widget_1 and a value
     * outside that range throws.
     */
    public CountDownWidgetView(Context context,int id) {
        super(context);
        countDownId =id;
        LayoutInflater.from(context).inflate(layoutIds[countDownId-1],this,true);
        initView();
    }

    private void initView() {
        rlBg=findViewById(R.id.rl_bg);
        bgIv = findViewById(R.id.iv_bg);
        if (countDownId ==1){
            ivTop=findViewById(R.id.iv_top);
        }else {
            daysTv=findViewById(R.id.tv_days);

        }
        mTitleTv = findViewById(R.id.tv_title);
        mRemainDaysTv = findViewById(R.id.num_day_tv);
        mDateTv=findViewById(R.id.date_tv);
        ivBorder=findViewById(R.id.iv_border);
        calendar= Calendar.getInstance();
        yearNow= calendar.get(Calendar.YEAR);
        monthNow = calendar.get(Calendar.MONTH);
        dayOfMonthNow = calendar.get(Calendar.DAY_OF_MONTH);
        targetDate[0]=yearNow;
        String yearEnd = yearNow + "-12-31";
        if(countDownId ==4){
            // Layout 4 uses spaced dashes, matching the widget's CountDown4 format.
            mDateTv.setText(yearNow+" - 12 - 31");
        }else {
            mDateTv.setText(yearNow+"-12-31");
        }
        // Month 11 is December in zero-based months; today falls in the same year on or before it,
        // so the count shown is never negative.
        Date targetDay = new Date(yearNow, 11, 31);
        // Kept in a field and reused by setDate, so counts stay relative to the day the view was
        // built.
        dateNow = new Date(yearNow, monthNow, dayOfMonthNow);
        int daysNum = differentDays(dateNow, targetDay);
        instanceTargetDays(yearEnd);
        mRemainDaysTv.setText("" + daysNum);
    }

    /**
     * Returns whole days from now to the start of a yyyy-MM-dd target as a string, truncated
     * toward zero: at noon with the target tomorrow, 12 hours give "0". Returns an empty string
     * when parsing fails.
     */
    public String instanceTargetDays(String targetStr) {
        if (targetStr.contains("-")) {
        } else {
            targetStr = targetStr.trim().replace("-", "");
        }
        long nowTime = Calendar.getInstance().getTimeInMillis();
        String result = "";
        try {
            result = (int) ((Long.parseLong(dateToStamp(targetStr)) - nowTime) / (1000 * 60 * 60 * 24)) + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts calendar days by day-of-year plus the lengths of the whole years in between, using
     * the Gregorian leap rule. In the same year the result is date2 minus date1 and may be
     * negative; across years it is the positive distance whichever date is later. Example:
     * 2023-12-30 (day 364) to 2024-01-02 (day 2) adds 365 for 2023, then 2 - 364, giving 3.
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 > year2) {
            int timeDistance = 0;
            for (int i = year2; i < year1; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day1 - day2);
        } else if(year2>year1) {
            int timeDistance = 0;
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        } else {
            int day = day2-day1;
            Log.i("ceshi", "differentDays: 判断day2 - day1 :"+day);
            return day;
        }
    }

    public void setTitle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * Wraps the bitmap in a drawable with 24dp top corners and 20dp bottom corners.
     */
    public void setBgItem(Bitmap bitmap) {
        RoundCornerShapeDrawable roundCornerShapeDrawable = new RoundCornerShapeDrawable(ShapeAppearanceModel
                .builder()
                .setTopLeftCornerSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_24))
                .setTopRightCornerSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_24))
                .setBottomRightCornerSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_20))
                .setBottomLeftCornerSize(getContext().getResources().getDimensionPixelSize(R.dimen.dp_20))
                .build());
        roundCornerShapeDrawable.setBitmap(bitmap);
        bgIv.setImageDrawable(roundCornerShapeDrawable);
    }

    /**
     * Expects yyyyMMdd like the saved target; an empty string changes nothing and a shorter one
     * makes substring throw. The count shown is absolute, so past dates show days elapsed.
     */
    public void setDate(String date) {
        String dayStr;
        String monthStr;
        String yearStr;
        if (!date.equals("")) {
            yearStr = date.substring(0, 4);
            monthStr = date.substring(4, 6);
            dayStr = date.substring(6, 8);
            if (countDownId ==4) {
                mDateTv.setText(yearStr + " - " + monthStr + " - " + dayStr);
            } else {
                mDateTv.setText(yearStr + "-" + monthStr + "-" + dayStr);
            }
            // Leading zeros are stripped before parsing, e.g. "03" becomes "3".
            if(monthStr.startsWith("0")){
                monthStr=String.valueOf(monthStr.charAt(1));
            }
            if(dayStr.startsWith("0")){
                dayStr=String.valueOf(dayStr.charAt(1));
            }
            Log.i(TAG, "setDate: month=="+Integer.valueOf(monthStr)+"   dayStr="+Integer.valueOf(dayStr));
            Log.i(TAG, "setDate: monthNow=="+monthNow);
            // Month is made zero-based, matching how dateNow was built.
            Date targetDay=new Date(Integer.valueOf(yearStr),Integer.valueOf(monthStr)-1,Integer.valueOf(dayStr));
            int daysNum = differentDays(dateNow, targetDay);
            mRemainDaysTv.setText("" + Math.abs(daysNum));
        }
    }

    /**
     * All four corners use 20dp.
     */
    public void setBorder(Bitmap bitmap) {
        RoundCornerShapeDrawable roundCornerShapeDrawable = new RoundCornerShapeDrawable(
                ShapeAppearanceModel.builder().setAllCornerSizes(getContext().getResources().getDimensionPixelSize(R.dimen.dp_20)).build());
        roundCornerShapeDrawable.setBitmap(bitmap);
        ivBorder.setImageDrawable(roundCornerShapeDrawable);
    }

    /**
     * Date and count always change; title and days label change only for ids above 1, because
     * daysTv is null in layout 1.
     */
    public void setFontColor(int colorInt) {
        mDateTv.setTextColor(colorInt);
        mRemainDaysTv.setTextColor(colorInt);
        if(countDownId >1){
            mTitleTv.setTextColor(colorInt);
            daysTv.setTextColor(colorInt);
        }

    }






    /**
     * Parses yyyy-MM-dd in the default time zone and returns epoch milliseconds as a decimal
     * string; throws ParseException for text not in that form.
     */
    public static String dateToStamp(String s) throws ParseException {
//设置时间模版
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
//转换成13位毫秒时间戳
        return String.valueOf(simpleDateFormat.parse(s).getTime());
    }

    /**
     * Unlike the widget's initTheme, theme is not clamped: ids 5 and 6 need 0 or 1 and id 1 needs
     * 0 to 2 for the array lookups. Id 4 has no case, so nothing changes; for ids 2 and 3 other
     * values keep the previous background.
     */
    public void setTheme(int theme) {
        Log.i(TAG, "setTheme: theme=="+theme);
        int curTheme=theme;
        switch (countDownId){
            // Id 1 uses fixed colors, white title and black date and count, instead of fontColor.
            case 1:{
                float topRadius=getResources().getDimensionPixelSize(R.dimen.dp_20);
                Drawable gradienBitmap=BitmapUtil.getGradientDrawable(startAndEndColor[curTheme],new float[]{topRadius,topRadius,topRadius,topRadius,0,0,0,0});
                ivTop.setBackground(gradienBitmap);
                mTitleTv.setTextColor(Color.WHITE);
                mDateTv.setTextColor(Color.BLACK);
                mRemainDaysTv.setTextColor(Color.BLACK);
            }break;
            case 2:{
            if(curTheme==0){
                bgIv.setImageResource(R.drawable.bg_count_down_2_1);
                fontColor=Color.WHITE;
            }
            if(curTheme==1){
                fontColor=Color.BLACK;
                bgIv.setImageResource(R.drawable.bg_count_down_2_2);
            }
                mTitleTv.setTextColor(fontColor);
                mDateTv.setTextColor(fontColor);
                mRemainDaysTv.setTextColor(fontColor);
                daysTv.setTextColor(fontColor);
            }break;
            case 3:{
                fontColor=Color.WHITE;
                if(curTheme==0){
                    bgIv.setImageResource(R.drawable.bg_count_down_3_1);
                }
                if(curTheme==1){
                    bgIv.setImageResource(R.drawable.bg_count_down_3_2);
                }
                mTitleTv.setTextColor(fontColor);
                mDateTv.setTextColor(fontColor);
                daysTv.setTextColor(fontColor);
                mRemainDaysTv.setTextColor(fontColor);
            }break;
            case 5:{
                int[] bgArray=new int[]{R.drawable.bg_count_down_5_1,R.drawable.bg_count_down_5_2};
                Bitmap roundBitmap = BitmapUtil.getRoundBitmap(getContext(), bgArray[curTheme],R.dimen.dp_20);
                if(curTheme==0){
                    fontColor=Color.WHITE;
                }
                if(curTheme==1){
                    fontColor=Color.BLACK;
                }
                bgIv.setImageBitmap(roundBitmap);
                mTitleTv.setTextColor(fontColor);
                mDateTv.setTextColor(fontColor);
                mRemainDaysTv.setTextColor(fontColor);
                daysTv.setTextColor(fontColor);
            }break;
            // Id 6 colors title, date and days label, and leaves the count's color as it was.
            case 6:{
              int[] bgArray=new int[]{R.drawable.bg_2,R.drawable.bg_1};
                Bitmap roundBitmap = BitmapUtil.getRoundBitmap(getContext(), bgArray[curTheme],R.dimen.dp_20);
                if(curTheme==0){
                    fontColor=Color.BLACK;
                }else if(curTheme==1){
                    fontColor=Color.WHITE;
                }
                bgIv.setImageBitmap(roundBitmap);
                mTitleTv.setTextColor(fontColor);
                mDateTv.setTextColor(fontColor);
                daysTv.setTextColor(fontColor);
            }break;
        }
    }

    /**
     * Only layout 6 has the photo view: "photo_path_def" selects the bundled default image, any
     * other path is loaded through FileUtil and cropped to an inscribed circle, as the widget
     * does.
     */
    public void setPhotoPath(String photoPath) {
        if(countDownId ==6){
            ImageView imgCountDown = findViewById(R.id.img_count_down);
            if(TextUtils.equals(photoPath,"photo_path_def")){
                imgCountDown.setImageResource(R.mipmap.photo_def_count_down_6);
            }else {
                Bitmap photoBitmap= FileUtil.getRahmenBitmap(getContext(),photoPath);
                Bitmap inscribedCircularBitmap = BitmapUtil.getInscribedCircularBitmap(photoBitmap);
                imgCountDown.setImageBitmap(inscribedCircularBitmap);
            }
        }
    }
}
