/*
 * Builds and pushes one home-screen countdown widget: the constructor reads that widget's saved
 * settings from its own preferences file, parses the yyyyMMdd target date, inflates one of six
 * layouts into a RemoteViews and hands it to AppWidgetManager, so creating an instance is the
 * whole refresh. Styling runs in a fixed order on the shared remoteViews and fontColor fields:
 * theme first, then a custom background and border over it, then a saved font color over the theme
 * color, then the photo. handlerDay runs last, fills title, date and day count, and moves a passed
 * repeating target forward and saves it.
 */
package com.dalnorio.lib.countdown;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.dalnorio.lib.base.utils.BitmapUtil;
import com.dalnorio.lib.base.utils.FileUtil;
import com.dalnorio.lib.base.utils.FontColorsUtils;

import java.util.Calendar;
import java.util.Date;

public class CountDownWidget {
    private static final String TAG = "CountDownWidget";
    private Context context;
    private final String countDownType;
    private final SharedPreferences sharedPreferences;
    private final boolean isCountDown;
    private final String title;
    private final String date;
    private final String bg_item;
    private final int theme;
    private final String mPhotoPath;
    private final String mWidgetSize;
    private final String borderStr;
    private int widgetId = -1;
    private final int font_color;
    /**
     * -1 when never saved, which falls to the switch default in handlerDay, so the target never
     * moves.
     */
    private final int repeatEvent;//循环事件
    /**
     * The target fields hold a 1-based month, unlike Calendar.MONTH, and stay 0 when no date is
     * saved.
     */
    private int yearTarget;
    private int monthTarget;
    private int dayTarget;
    private final Calendar calendarNow;
    private final int yearNow;
    /**
     * Zero-based month straight from Calendar, used only to build dateNow.
     */
    private final int monthNow;
    private final int dayOfMonthNow;
    private final Date dateNow;
    private final int borderId;
    /**
     * Starts at 0; initTheme sets it per layout and initFontColor may replace it.
     */
    private int fontColor;
    private final RemoteViews remoteViews;
    private String dateStr;

    public CountDownWidget(Context context, int appWidgetId, String type) {
        Log.i(TAG, "CountDownWidget: ...countDownType= " + type);
        this.widgetId = appWidgetId;
        this.context = context;
        this.countDownType = type;
        // Each widget id has its own preferences file, so several widgets keep separate settings.
        sharedPreferences = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE);
        isCountDown = sharedPreferences.getBoolean("is_count_down", true);
        title = sharedPreferences.getString("title", "");
        date = sharedPreferences.getString("target_date", "");
        bg_item = sharedPreferences.getString("background", "");
        theme=sharedPreferences.getInt("theme",0);
        mPhotoPath=sharedPreferences.getString("photo","");
        mWidgetSize=sharedPreferences.getString("widget_size","widget_size_def");
        // The border drawable name is the saved prefix plus a size suffix: a 4x2 widget uses
        // "medium", any other or unset size uses "small", e.g. prefix "b1" with 4x2 gives
        // "b1medium".
        if(TextUtils.equals(mWidgetSize,"4x2")){
            String border = sharedPreferences.getString("border", "");
            borderStr = border + "medium";
        }else {
            String border = sharedPreferences.getString("border", "");
            borderStr = border + "small";
        }
        font_color = sharedPreferences.getInt("font_color", -1);
        repeatEvent = sharedPreferences.getInt("event_repeat", -1);
        // target_date must hold at least eight digits in yyyyMMdd form, e.g. "20240315" gives year
        // 2024, month 3, day 15; a shorter non-empty value makes substring throw.
        if (!TextUtils.isEmpty(date)) {
            yearTarget = Integer.parseInt(date.substring(0, 4));
            monthTarget = Integer.parseInt(date.substring(4, 6));
            Log.i(TAG, "CountDownWidget: month==" + monthTarget);
            dayTarget = Integer.parseInt(date.substring(6, 8));
        }
        calendarNow = Calendar.getInstance();
        yearNow = calendarNow.get(Calendar.YEAR);
        monthNow = calendarNow.get(Calendar.MONTH);
        dayOfMonthNow = calendarNow.get(Calendar.DAY_OF_MONTH);
        // Today with no time of day, later compared by differentDays with a target Date built the
        // same way.
        dateNow = new Date(yearNow, monthNow, dayOfMonthNow);
        // getIdentifier returns 0 when no drawable has that name, which initBorder treats as no
        // border.
        borderId = context.getResources().getIdentifier(borderStr, "drawable", context.getPackageName());
        remoteViews = new RemoteViews(context.getPackageName(), getLayoutId(countDownType));
        // Tapping the widget root opens the edit screen through this action, carrying the widget
        // id, size and saved category as extras.
        Intent intent = new Intent();
        intent.setAction("com.collection.dalnorio.edit.EditActivity");
        intent.putExtra("need_update_widget_id", appWidgetId);
        intent.putExtra("widget_name", "CountDown");
        intent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));
        intent.putExtra("CATEGORY", sharedPreferences.getString("type", ""));
        // FLAG_IMMUTABLE supplies the mutability flag that PendingIntent requires from API 31.
        // The widget id as request code keeps each widget's extras apart.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.rl_bg, pendingIntent);
        // Later steps overwrite earlier ones: initBackground can replace the theme's iv_bg image,
        // and initFontColor starts from the fontColor initTheme leaves.
        initTheme(theme);
        initBackground();
        initBorder();
        initFontColor();
        initPhotoPath();
        handlerDay();
        // Nothing reaches the screen until this call; every set above only records actions in
        // remoteViews.
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Only CountDown6 shows a photo: "photo_path_def" picks the bundled default image, while any
     * other saved path is loaded through FileUtil and cropped to an inscribed circle.
     */
    private void initPhotoPath() {
        if(countDownType.equals("CountDown6")){
            if(TextUtils.equals(mPhotoPath,"photo_path_def")){
                remoteViews.setImageViewResource(R.id.img_count_down,R.mipmap.photo_def_count_down_6);
            }else {
                Bitmap photoBitmap= FileUtil.getRahmenBitmap(context,mPhotoPath);
                Bitmap inscribedCircularBitmap = BitmapUtil.getInscribedCircularBitmap(photoBitmap);
                remoteViews.setImageViewBitmap(R.id.img_count_down,inscribedCircularBitmap);
            }
        }
    }

    /**
     * Fills title and date, then shows the absolute day difference between today and the target,
     * so a past date in count-up mode shows days elapsed. An empty title or empty date leaves the
     * layout's own text for those views.
     */
    private void handlerDay() {
        if (!title.equals("")) {
            remoteViews.setTextViewText(R.id.tv_title, title);
        }
        if (!this.date.equals("")) {
            Log.i(TAG, "CountDownWidget: date==" + this.date);
            Calendar instance_ = Calendar.getInstance();
            // instance_ keeps the current time of day, taken just after calendarNow, so on the
            // target day itself calendarNow is not after it and the target only counts as passed
            // from the following day. Count-up widgets (isCountDown false) never shift.
            instance_.set(yearTarget, monthTarget - 1, dayTarget);
            if (calendarNow.after(instance_) && isCountDown) {//当前时间还在目标时间的后面
                Log.i(TAG, "handlerDay: repeatEvent=" + repeatEvent);
                // The repeat shifts the target once: 1 adds 7 days, 2 adds a month, 3 adds a year.
                // The shifted date, normalised (day 35 or month 13 roll over), is stored, so each
                // refresh after it has passed shifts it again.
                switch (repeatEvent) {
                    case CountDownWidgetConfig.WEEK_REPEAT:
                        // Week example: 2024-01-28 becomes day 35, which the set below turns into
                        // 2024-02-04.
                        dayTarget = dayTarget + 7;
                        break;
                    case CountDownWidgetConfig.MONTH_REPEAT:
                        // Month example: 2023-01-31 becomes month 2; setting day 1 of that month
                        // reads its length, 28, so the day is clamped and the result is 2023-02-28
                        // rather than a date in March. Month 12 becomes 13, which Calendar rolls
                        // into January of the next year.
                        monthTarget = monthTarget + 1;
                        instance_.set(yearTarget, monthTarget - 1, 1);
                        dayTarget = Math.min(dayTarget, instance_.getActualMaximum(Calendar.DAY_OF_MONTH));
                        break;
                    case CountDownWidgetConfig.YEAR_REPEAT:
                        //判断闰年
                        if (isLeapMonth(yearTarget, monthTarget - 1, dayTarget)) {
                            yearTarget = yearTarget + 4;
                        } else {
                            ++yearTarget;
                        }
                        break;
                    default:
                        break;
                }
                instance_.set(yearTarget, monthTarget - 1, dayTarget);
                yearTarget = instance_.get(Calendar.YEAR);
                monthTarget = instance_.get(Calendar.MONTH) + 1;
                dayTarget = instance_.get(Calendar.DAY_OF_MONTH);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Saved in the same yyyyMMdd form the constructor parses, e.g. 2028, 2, 29 gives
                // "20280229"; commit writes synchronously before the views are pushed.
                edit.putString("target_date", formatDate(yearTarget, monthTarget, dayTarget, "%d%s%s"));
                edit.commit();
            }
            // CountDown4 uses spaced dashes, e.g. "2024 - 03 - 15"; the other layouts show
            // "2024-03-15".
            if (countDownType.equals("CountDown4")) {
                dateStr = formatDate(yearTarget, monthTarget, dayTarget, "%d - %s - %s");
            } else {
                dateStr = formatDate(yearTarget, monthTarget, dayTarget, "%d-%s-%s");
            }
            remoteViews.setTextViewText(R.id.date_tv, dateStr);
            Log.i(TAG, "handlerDay: year=" + yearTarget + " month=" + monthTarget + " day=" + dayTarget);
            Date targetDay = new Date(yearTarget, monthTarget - 1, dayTarget);
            // differentDays returns a negative count when the target lies earlier in the same
            // year, hence Math.abs below.
            int daysNum = CountDownWidgetView.differentDays(dateNow, targetDay);
            Log.i(TAG, "handlerDay: dateNow==" + dateNow + " dateTarget=" + targetDay);

            remoteViews.setTextViewText(R.id.num_day_tv, "" + Math.abs(daysNum));
        }
    }


    /**
     * A saved font color replaces the theme color only when FontColorsUtils maps it to something
     * other than -1. CountDown4 has no theme case and keeps fontColor at 0, fully transparent, so
     * with no mapped color it returns early and the layout's own text colors stay. Otherwise
     * date_tv always takes fontColor; CountDown1 also colors title and days label, CountDown6 the
     * day count.
     */
    private void initFontColor() {
        fontColor = FontColorsUtils.INSTANCE.getFontColor(font_color)== -1?fontColor:FontColorsUtils.INSTANCE.getFontColor(font_color);
        if(FontColorsUtils.INSTANCE.getFontColor(font_color)==-1&&TextUtils.equals(countDownType,"CountDown4")){
            return;
        }
        remoteViews.setTextColor(R.id.date_tv,fontColor);
        switch (countDownType){
            case "CountDown1":{
                remoteViews.setTextColor(R.id.tv_title, fontColor);
                remoteViews.setTextColor(R.id.tv_days, fontColor);
            }break;
            case "CountDown6":{
                remoteViews.setTextColor(R.id.num_day_tv,fontColor);
            }break;
        }
    }

    /**
     * Draws the border drawable resolved in the constructor as a rounded bitmap over the
     * background, with dp_16 corners for CountDown6 and dp_18 for the rest; skipped when the name
     * resolved to 0.
     */
    private void initBorder() {
        if (borderId > 0) {
            Bitmap roundBitmap;
            if(countDownType.equals("CountDown6")){
                roundBitmap= BitmapUtil.getRoundBitmap(context, borderId,R.dimen.dp_16);
            }else {
                roundBitmap= BitmapUtil.getRoundBitmap(context, borderId,R.dimen.dp_18);
            }
            remoteViews.setImageViewBitmap(R.id.iv_border, roundBitmap);
        }
    }

    /**
     * Maps a type name to its layout; any unrecognised name, matched case-sensitively, falls back
     * to the first layout, which is the only use of layoutIds.
     */
    public int getLayoutId(String countDownType) {
        int[] layoutIds = {R.layout.count_down_widget_1, R.layout.count_down_widget_2, R.layout.count_down_widget_3, R.layout.count_down_widget_4, R.layout.count_down_widget_5,R.layout.count_down_widget_6};
        int layoutId = layoutIds[0];
        switch (countDownType) {
            case "CountDown1":
                layoutId = R.layout.count_down_widget_1;
                break;
            case "CountDown2":
                layoutId = R.layout.count_down_widget_2;
                break;
            case "CountDown3":
                layoutId = R.layout.count_down_widget_3;
                break;
            case "CountDown4":
                layoutId = R.layout.count_down_widget_4;
                break;
            case "CountDown5":
                layoutId = R.layout.count_down_widget_5;
                break;
            case "CountDown6":
                layoutId = R.layout.count_down_widget_6;
                break;
        }


        return layoutId;

    }

    /**
     * Sets the theme background and the default fontColor per layout. Negative themes are clamped
     * to 0 but there is no upper clamp, so CountDown5 and CountDown6 need 0 or 1, and CountDown1
     * needs 0 to 2, to index their arrays; CountDown3 treats any nonzero theme as the second
     * background. CountDown4 has no case.
     */
    private void initTheme(int theme) {
        int curTheme=Math.max(0,theme);
        switch (countDownType){
            case "CountDown3":
            {
                if(curTheme==0){
                    remoteViews.setImageViewResource(R.id.iv_bg,R.drawable.bg_count_down_3_1);
                }else {
                    remoteViews.setImageViewResource(R.id.iv_bg,R.drawable.bg_count_down_3_2);
                }
               fontColor=Color.WHITE;
            }break;
            case "CountDown2":
            {
                if(curTheme==0){
                    remoteViews.setImageViewResource(R.id.iv_bg,R.drawable.bg_count_down_2_1);
                    fontColor=Color.WHITE;
                }else {
                    remoteViews.setImageViewResource(R.id.iv_bg,R.drawable.bg_count_down_2_2);
                    fontColor=Color.BLACK;
                }
            }break;
            case "CountDown5":
            {
                int[] bgArray=new int[]{R.drawable.bg_count_down_5_1,R.drawable.bg_count_down_5_2};
                Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, bgArray[curTheme],R.dimen.dp_20);
                if(curTheme==0){
                    fontColor=Color.WHITE;
                }
                if(curTheme==1){
                    fontColor=Color.BLACK;
                }
                remoteViews.setImageViewBitmap(R.id.iv_bg,roundBitmap);

            }break;
            case "CountDown6":{
                int[] bgArray=new int[]{R.drawable.bg_2,R.drawable.bg_1};
                Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, bgArray[curTheme],R.dimen.dp_20);
                if(curTheme==0){
                    fontColor=Color.BLACK;
                }else if(curTheme==1){
                    fontColor=Color.WHITE;
                }
                remoteViews.setImageViewBitmap(R.id.iv_bg,roundBitmap);

            }break;
            case "CountDown1":{
                Bitmap topDrawable;
                int radius=context.getResources().getDimensionPixelSize(R.dimen.dp_150);
                int desHeight=context.getResources().getDimensionPixelSize(R.dimen.dp_38);
                float topRadius=context.getResources().getDimensionPixelSize(R.dimen.dp_20);
                // The top strip's gradient takes one start/end color pair by theme; the eight
                // radii give the two top corners dp_20 and the bottom corners 0.
                topDrawable=BitmapUtil.getGradienBitmap(radius,desHeight, CountDownWidgetView.startAndEndColor[curTheme],new float[]{topRadius,topRadius,topRadius,topRadius,0,0,0,0});
                remoteViews.setImageViewBitmap(R.id.iv_top,topDrawable);
                fontColor=Color.BLACK;
            }
        }


    }


    /**
     * A saved background name other than "bg_def" or "bg_gif" is resolved as a drawable and drawn
     * with 20dp corners over the theme background; those two names, or a name with no drawable,
     * keep the theme image.
     */
    private void initBackground() {
        if (!TextUtils.equals(bg_item, "bg_def")&&!TextUtils.equals(bg_item, "bg_gif")) {
            int bgId = context.getResources().getIdentifier(bg_item, "drawable", context.getPackageName());
            if (bgId > 0) {
                Bitmap bitmap = BitmapUtil.getRoundBitmap(context, bgId,R.dimen.dp_20);
                remoteViews.setImageViewBitmap(R.id.iv_bg,bitmap);
            }
        }
    }
    /**
     * Gregorian rule: 2024 and 2000 are leap years, 1900 and 2023 are not.
     */
    public static boolean isLeapYear(int year) {
        return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0);
    }

    /**
     * True only for 29 February of a leap year; monthOfYear is zero-based, so 1 means February.
     */
    public static boolean isLeapMonth(int year, int monthOfYear, int dayOfMonth) {
        if (monthOfYear == 1 && dayOfMonth == 29 && isLeapYear(year)) {
            return true;
        }
        return false;
    }
    /**
     * 月份和日期需要用2位格式化，此方法格式化整型为两位，两位以下前面补0
     */
    public static String formatNumber(int value) {
        return String.format("%02d", value);
    }

    /**
     * Fills a template with the year and two zero-padded strings, e.g. (2024, 3, 5, "%d-%s-%s")
     * gives "2024-03-05"; the template must take %d followed by two %s.
     */
    public static String formatDate(int year, int month, int day, String s) {
        return String.format(s, year, formatNumber(month), formatNumber(day));
    }


}
