/*
 * Builds and refreshes a home-screen calendar widget in seven layout styles, chosen by the last
 * digit of a type string. updateAppWidget reads the per-widget preferences and sets up click
 * intents. It then fills a RemoteViews object through initTheme, initBackground, initBorder,
 * initFontColor, initGridView and updateCalendar, in that order, and pushes the result to the
 * AppWidgetManager. The init steps share instance fields (fontColor, bgTheme, bgFontColor, alpha,
 * tempColor), so each step relies on values an earlier one wrote. onUpdate renders every widget at
 * once, then keeps re-rendering each one every ten seconds through a Handler.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.collection.dalnorio.R;
import com.collection.dalnorio.edit.EditActivity;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.collection.dalnorio.views.CalendarWidgetView;

import java.util.Calendar;
import java.util.Random;

/**
 * Implementation of App Widget functionality.
 */
public class CalendarWidget extends BaseWidgets {
    public static final String GRID_CLICK = "grid_click";
    /**
     * Indexed by calendarId - 1, so style 1 uses calendar_widget_layout_1 and style 7 uses
     * calendar_widget_layout_7; a digit outside 1..7 falls outside the array.
     */
    private int[] layoutIds={R.layout.calendar_widget_layout_1,
            R.layout.calendar_widget_layout_2,R.layout.calendar_widget_layout_3
            ,R.layout.calendar_widget_layout_4,R.layout.calendar_widget_layout_5
            ,R.layout.calendar_widget_layout_6,R.layout.calendar_widget_layout_7};
    private Context context;
    private AppWidgetManager appWidgetManager;
    private int widgetId = -1;
    private RemoteViews remoteViews;
    private Intent serviceIntent;
    private SharedPreferences sharedPreferences;
    private String bgItemStr;
    private Bitmap bgBitmap;
    private int font_color;
    private int bgFontColor;
    private float alpha;
    private int calendarId;
    private Bitmap bgTheme;
    private int theme;
    private int fontColorToday;
    private int ivColorToday;
    public static final String CALENDAR_FONT_COLOR = "calendar_font_color";
    private int fontColor = Color.WHITE;
    /**
     * Last font color handed to the grid adapter. It starts at -1, which is the same int as
     * Color.WHITE (0xFFFFFFFF), so a first render with white text counts as already in sync.
     */
    private int tempColor = -1;
    private Bitmap roundBitmap;
    private String borderStr;
    private int borderId;
    private String mWidgetSize;
    public static final String TO_EDITACTIVITY = "to_editActivity";
    private String calendarType;

    public CalendarWidget(Context context) {
        this.context = context;
    }

    public CalendarWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String calendarType) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        // Only the final character is parsed, so "calendar_5" gives 5; a non-digit there throws
        // NumberFormatException.
        calendarId = Integer.parseInt(calendarType.substring(calendarType.length() - 1, calendarType.length()));
        widgetId = appWidgetId;
        this.calendarType = calendarType;
        Log.i(TAG, "CalendarWidget: ....");
        updateAppWidget(context, appWidgetManager, appWidgetId, calendarType);
    }

    /**
     * Each call builds a fresh RemoteViews from the stored settings, so changes made in the editor
     * appear on the next call. The calendarType must end in a digit from 1 to 7, because that
     * digit picks the layout.
     */
    public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, String calendarType) {
        widgetId = appWidgetId;
        calendarId = Integer.parseInt(calendarType.substring(calendarType.length() - 1, calendarType.length()));
        remoteViews = new RemoteViews(context.getPackageName(), layoutIds[calendarId - 1]);
        // Settings are kept in one preferences file per widget ("widget_data_42" for id 42), so
        // widgets never read each other's choices.
        sharedPreferences = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE);
        bgItemStr = sharedPreferences.getString("background", "bg_def");
        font_color = sharedPreferences.getInt("font_color", Color.WHITE);
        theme = sharedPreferences.getInt("theme", 0);
        mWidgetSize = sharedPreferences.getString("widget_size", "widget_size_def");
        // The border drawable name is the stored prefix plus a size suffix: a stored "frame_"
        // gives "frame_medium" for a 4x2 widget and "frame_small" for any other size.
        if (TextUtils.equals(mWidgetSize, "4x2")) {
            borderStr = sharedPreferences.getString("border", "") + "medium";
        } else {
            borderStr = sharedPreferences.getString("border", "") + "small";
        }
        // getIdentifier returns 0 when no drawable has that name, and initBorder then leaves the
        // border view untouched.
        borderId = context.getResources().getIdentifier(borderStr, "drawable", context.getPackageName());
        final Intent updateIntent = new Intent(context, EditActivity.class);
        // The widget id in the action keeps the update intents of different widgets from comparing
        // equal. Without it, FLAG_UPDATE_CURRENT would make them share one PendingIntent carrying
        // the last widget's extras.
        updateIntent.setAction("Update_action_" + appWidgetId);
        updateIntent.putExtra("need_update_widget_id", appWidgetId);
        updateIntent.putExtra("widget_name", "CountDown");
        updateIntent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));
        updateIntent.putExtra("CATEGORY", sharedPreferences.getString("type", ""));
        PendingIntent updatePendingIntent = PendingIntent.getActivity(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intent = new Intent(context, EditActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // The grid template must be mutable so the fill-in intent of each clicked cell can be
        // merged into it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.rl_bg, updatePendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.view_up_grid, updatePendingIntent);
        remoteViews.setPendingIntentTemplate(R.id.grid_date, pendingIntent);
        // The order matters. initTheme sets fontColor and bgTheme. initBackground reuses bgTheme
        // for "bg_gif". initFontColor may replace the theme color with the user's choice.
        // initGridView and updateCalendar then draw with the final fontColor.
        initTheme();
        initBackground();
        initBorder();
        initFontColor();
        initGridView();
        updateCalendar();
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        // Tells any attached grid collection to reload its items so they pick up the new font
        // color.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.grid_date);

    }

    /**
     * Only style 7 draws a five-day strip. Calendar walks from today to yesterday (-1), to two
     * days ago (-1), to tomorrow (+3) and to the day after (+1). Month and year boundaries are
     * handled for it: on March 1, yesterday reads Feb 28 (or 29) and two days ago Feb 27 (or 28).
     */
    private void updateCalendar() {
        if(calendarId!=7)return;
        Calendar instance = Calendar.getInstance();
        int currentDay = instance.get(Calendar.DAY_OF_MONTH);
        int currentDayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        instance.add(Calendar.DAY_OF_MONTH, -1);
        int lastDayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        int lastDay = instance.get(Calendar.DAY_OF_MONTH);
        instance.add(Calendar.DAY_OF_MONTH, -1);
        int lastTwoDayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        int lastTwoDay = instance.get(Calendar.DAY_OF_MONTH);
        instance.add(Calendar.DAY_OF_MONTH, 3);
        int nextDayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        int nextday = instance.get(Calendar.DAY_OF_MONTH);
        instance.add(Calendar.DAY_OF_MONTH, 1);
        int nextTwoDayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
        int nextTwoDay = instance.get(Calendar.DAY_OF_MONTH);
        // Day numbers below 10 are zero-padded, so 5 becomes "05" and 12 stays "12".
        String currentDayStr = currentDay >= 10 ? String.valueOf(currentDay) : "0" + currentDay;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6, and only the first three characters of that entry are drawn.
        Bitmap currentBitmap = CalendarWidgetView.drawTextBitmapCurrent(fontColor, CalendarWidgetView.daysOfWeekStr[currentDayOfWeek - 1].substring(0, 3), currentDayStr, context);
        // For DAY_OF_WEEK values 1..7, the % 7 leaves the 0..6 index unchanged.
        Bitmap lastBitmap = CalendarWidgetView.drawTextBitmap(fontColor,CalendarWidgetView.daysOfWeekStr[(lastDayOfWeek - 1) % 7].substring(0, 3), String.valueOf(lastDay < 10 ? "0" + lastDay : lastDay), context);
        Bitmap lastTwoBitmap = CalendarWidgetView.drawTextBitmap(fontColor,CalendarWidgetView.daysOfWeekStr[(lastTwoDayOfWeek - 1) % 7].substring(0, 3), String.valueOf(lastTwoDay < 10 ? "0" + lastTwoDay : lastTwoDay), context);
        Bitmap nextDayBitmap = CalendarWidgetView.drawTextBitmap(fontColor,CalendarWidgetView.daysOfWeekStr[(nextDayOfWeek - 1) % 7].substring(0, 3), String.valueOf(nextday < 10 ? "0" + nextday : nextday), context);
        Bitmap nextTwoBitmap = CalendarWidgetView.drawTextBitmap(fontColor,CalendarWidgetView.daysOfWeekStr[(nextTwoDayOfWeek - 1) % 7].substring(0, 3), String.valueOf(nextTwoDay < 10 ? "0" + nextTwoDay : nextTwoDay), context);
        if(calendarId==7) {
            // Left to right the views show two days ago, yesterday, today, tomorrow and the day
            // after; today is drawn by the separate drawTextBitmapCurrent call.
            remoteViews.setImageViewBitmap(R.id.current_iv, currentBitmap);
            remoteViews.setImageViewBitmap(R.id.left_iv, lastTwoBitmap);
            remoteViews.setImageViewBitmap(R.id.right_iv, nextTwoBitmap);
            remoteViews.setImageViewBitmap(R.id.next_iv, nextDayBitmap);
            remoteViews.setImageViewBitmap(R.id.last_iv, lastBitmap);
            // The text month and year views are hidden and replaced by image views, because a
            // RemoteViews TextView cannot take a font loaded from assets; the text is drawn into
            // bitmaps instead.
            remoteViews.setViewVisibility(R.id.month_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.year_tv, View.GONE);
            remoteViews.setViewVisibility(R.id.month_iv, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.year_iv, View.VISIBLE);
            Calendar instance1 = Calendar.getInstance();
            int year = instance1.get(Calendar.YEAR);
            int mounth = instance1.get(Calendar.MONTH);
            Typeface yearface = null;
            try {
                yearface = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-RegularItalic.otf");
            } catch (Exception e) {
                // Font file failed to load; the typeface stays null
            }
            Bitmap yearBitmap = BitmapUtil.getBitmapFromString(year + "", yearface, context.getResources().getDimensionPixelSize(R.dimen.sp_12), fontColor);
            remoteViews.setImageViewBitmap(R.id.year_iv, yearBitmap);

            Typeface monthface = null;
            try {
                monthface = Typeface.createFromAsset(context.getAssets(), "fonts/NewYorkSmall-Bold.otf");
            } catch (Exception e) {
                // Font file failed to load; the typeface stays null
            }
            // Calendar.MONTH is zero-based (January is 0), so it indexes monthsStr directly with
            // no offset.
            Bitmap monthBitmap = BitmapUtil.getBitmapFromString(CalendarWidgetView.monthsStr[mounth] + "", monthface, context.getResources().getDimensionPixelSize(R.dimen.sp_24), fontColor);
            remoteViews.setImageViewBitmap(R.id.month_iv, monthBitmap);
        }
    }

    private void initBorder() {
        if (borderId > 0) {
            // The local variable hides the roundBitmap field, so style 6's background bitmap in
            // that field is not overwritten here.
            Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, borderId, R.dimen.dp_18);
            remoteViews.setImageViewBitmap(R.id.iv_border, roundBitmap);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.i(TAG, "onUpdate: ....");
        // Renders each widget at once, using this instance's calendarType for all of them.
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, calendarType);
        }
        int length = appWidgetIds.length;
        // The Handler is tied to the looper of the calling thread. Each runnable re-posts itself
        // every 10000 ms, so each widget refreshes every ten seconds while that looper runs. Each
        // onUpdate call starts new chains beside any earlier ones.
        final Handler handler = new Handler();
        for (int i = 0; i < length; i++) {
            final int appWidgetId = appWidgetIds[i];
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Log.i(TAG, "run: .....");
                    updateAppWidget(context, appWidgetManager, appWidgetId, calendarType);
                    handler.postDelayed(this, 10000);
                }
            };
            // A zero delay queues a second render right after the loop above, then the ten-second
            // cycle begins.
            handler.postDelayed(runnable, 0);
        }
    }

    /**
     * Styles 4, 5 and 6 feed their date grid from DateGridServices. Style 3 adds nothing here, and
     * styles 1, 2 and 7 match no case.
     */
    private void initGridView() {
        Random random = new Random();
        switch (calendarId) {
            case 3:
                break;
            case 4:
                // The watermark text takes the theme's bgFontColor at the theme's alpha. For the
                // light theme that is black at 0.05, giving 0x0C000000.
                remoteViews.setTextColor(R.id.tv_bg, getColorChangeAlpha(bgFontColor, alpha));
                Intent intent = new Intent(context, DateGridServices.class);
                // The data URI holds the widget id so different widgets get different adapter
                // intents. The random type (0 to 999) makes consecutive updates of one widget
                // compare unequal in most cases, so a fresh RemoteViews factory is bound instead
                // of a cached one.
                intent.setDataAndType(Uri.parse("" + widgetId), String.valueOf(random.nextInt(1000)));
                intent.setAction("calendar_grid_view_" + widgetId);
                intent.putExtra("calendar_id", calendarId);
                intent.putExtra("font_color", fontColor);
                // commit writes synchronously, so the new color is on disk before the adapter is
                // attached and the view update is sent.
                sharedPreferences.edit().putInt(CALENDAR_FONT_COLOR, fontColor).commit();
                remoteViews.setRemoteAdapter(widgetId, R.id.grid_date, intent);
                remoteViews.setRemoteAdapter(R.id.grid_date, intent);

                // When the font color differs from the last one handed to the grid, the whole
                // widget is rebuilt once. The nested call sees tempColor equal to fontColor and
                // does not recurse again. The outer call still finishes and pushes its own views
                // afterwards.
                if (tempColor != fontColor) {
                    tempColor = fontColor;
                    updateAppWidget(context, appWidgetManager, widgetId, calendarType);
                }
                Log.i(TAG, "initGridView: fontColor=" + fontColor);
                break;
            case 5:
                Intent intent1 = new Intent(context, DateGridServices.class);
                intent1.setDataAndType(Uri.parse("" + widgetId), String.valueOf(random.nextInt(1000)));
                intent1.setAction("calendar_grid_view_" + widgetId);
                intent1.putExtra("calendar_id", calendarId);
                intent1.putExtra("widget_id", widgetId);
                intent1.putExtra("font_color", fontColor);
                // Same synchronous write as style 4, so the grid service and later renders see the
                // current color.
                sharedPreferences.edit().putInt(CALENDAR_FONT_COLOR, fontColor).commit();
                remoteViews.setRemoteAdapter(R.id.grid_date, intent1);
                if (tempColor != fontColor) {
                    tempColor = fontColor;
                    updateAppWidget(context, appWidgetManager, widgetId, calendarType);
                }
                Log.i(TAG, "initGridView: fontColor=" + fontColor);
                break;
            case 6:
                Intent intent0 = new Intent(context, DateGridServices.class);
                intent0.setAction("calendar_grid_view_" + widgetId);
                intent0.setDataAndType(Uri.parse("" + widgetId), String.valueOf(random.nextInt(1000)));
                intent0.putExtra("calendar_id", calendarId);
                intent0.putExtra("widget_id", widgetId);
                intent0.putExtra("font_color", fontColor);
                sharedPreferences.edit().putInt(CALENDAR_FONT_COLOR, fontColor).commit();
                remoteViews.setRemoteAdapter(R.id.grid_date, intent0);
                if (tempColor != fontColor) {
                    tempColor = fontColor;
                    updateAppWidget(context, appWidgetManager, widgetId, calendarType);
                }
                break;

        }
    }

    /**
     * With the default "bg_def" key, the background set by initTheme stays. With "bg_gif", the
     * theme bitmap from initTheme is reused. Any other key loads a bitmap through the base class
     * getBitmap.
     */
    private void initBackground() {
        if (!TextUtils.equals(bgItemStr, "bg_def")) {
            if (TextUtils.equals(bgItemStr, "bg_gif")) {
                remoteViews.setImageViewBitmap(R.id.iv_bg, bgTheme);
            } else {
                bgBitmap = getBitmap(context, bgItemStr);
                remoteViews.setImageViewBitmap(R.id.iv_bg, bgBitmap);
            }
        }
    }

    /**
     * Sets the background image and default text colors for each style and theme. It also sets
     * fontColor, which initFontColor may later replace.
     */
    private void initTheme() {
        switch (calendarId) {
            case 1:
                if (theme == 0) {
                    fontColor = Color.BLACK;
                    bgTheme = BitmapUtil.getRoundBitmap(context, R.drawable.bg_2, R.dimen.dp_20);
                } else {

                    fontColor = Color.WHITE;
                    Log.i(TAG, "initTheme: ....theme==" + theme);
                    bgTheme = BitmapUtil.getRoundBitmap(context, R.drawable.bg_1, R.dimen.dp_20);
                }
                remoteViews.setImageViewBitmap(R.id.iv_bg, bgTheme);
                break;
            case 2:
                // Style 2 paints a solid square, dp_150 on each side, in one of two fixed colors
                // chosen by theme, and rounds its corners.
                Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelOffset(R.dimen.dp_150), context.getResources().getDimensionPixelOffset(R.dimen.dp_150), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                if (theme == 0) {
                    paint.setColor(0xff18465d);
                } else {
                    paint.setColor(0xffeb0081);
                }
                Rect rect = new Rect(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_150), context.getResources().getDimensionPixelOffset(R.dimen.dp_150));
                canvas.drawRect(rect, paint);
                fontColor = Color.WHITE;
                bgTheme = BitmapUtil.getRoundBitmap(context, bitmap, R.dimen.dp_20);
                remoteViews.setImageViewBitmap(R.id.iv_bg, bgTheme);
                break;
            case 3:

                // Style 3 sets its text colors directly and leaves fontColor as it was.
                // initFontColor only overrides these colors when fontColor is not white.
                if (theme == 0) {
                    bgTheme = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_calendar_white);
                    remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.bg_calendar_white);
                    remoteViews.setTextColor(R.id.week_day_tv, Color.BLACK);
                    remoteViews.setTextColor(R.id.day_of_month_tv, 0xffff0b16);
                    remoteViews.setTextColor(R.id.year_and_month_tv, Color.BLACK);
                } else {
                    bgTheme = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_calendar_deep);
                    remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.bg_calendar_deep);
                    remoteViews.setTextColor(R.id.week_day_tv, Color.WHITE);
                    remoteViews.setTextColor(R.id.day_of_month_tv, Color.WHITE);
                    remoteViews.setTextColor(R.id.year_and_month_tv, Color.WHITE);
                }

                break;
            case 4:
                // Besides fontColor, style 4 sets bgFontColor and alpha, which initGridView uses
                // for the watermark text.
                if (theme == 0) {
                    fontColor = Color.BLACK;
                    bgFontColor = Color.BLACK;
                    alpha = 0.05f;
                    bgTheme = BitmapUtil.getRoundBitmap(context, R.drawable.bg_2, R.dimen.dp_20);
                } else {
                    fontColor = Color.WHITE;
                    bgFontColor = Color.WHITE;
                    alpha = 0.2f;
                    Log.i(TAG, "initTheme: ....theme==" + theme);
                    bgTheme = BitmapUtil.getRoundBitmap(context, R.drawable.bg_1, R.dimen.dp_20);
                }
                remoteViews.setImageViewBitmap(R.id.iv_bg, bgTheme);
                break;
            case 5:
                if (theme == 0) {
                    // Style 5 leaves fontColor unchanged and only sets the two today colors for
                    // the chosen theme.
                    fontColorToday = Color.WHITE;
                    ivColorToday = Color.BLACK;
                    bgTheme = BitmapUtil.getRoundBitmap(context, R.drawable.bg_calendar_5_1, R.dimen.dp_20);
                } else {
                    fontColorToday = Color.BLACK;
                    ivColorToday = Color.WHITE;
                    bgTheme = BitmapUtil.getRoundBitmap(context, R.drawable.bg_calendar_5_2, R.dimen.dp_20);
                }
                remoteViews.setImageViewBitmap(R.id.iv_bg, bgTheme);
                break;
            case 6:
                // Theme values other than 1 and 2, including 0, take the last branch.
                if (theme == 1) {
                    roundBitmap = BitmapUtil.getRoundBitmap(context, R.drawable.bg_calendar_6_2, R.dimen.dp_16);
                    fontColor = Color.WHITE;
                    ivColorToday = Color.BLACK;
                } else if (theme == 2) {
                    roundBitmap = BitmapUtil.getRoundBitmap(context, R.drawable.bg_calendar_6_3, R.dimen.dp_16);
                    fontColor = Color.WHITE;
                    ivColorToday = 0xfff89f39;
                } else {
                    Bitmap bitmap2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_2);
                    Matrix matrix = new Matrix();
                    // Doubles the width and keeps the height, so a 100x50 bg_2 becomes 200x50
                    // before its corners are rounded.
                    matrix.postScale(2.0f, 1.0f);
                    bitmap2 = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);
                    roundBitmap = BitmapUtil.getRoundBitmap(context, bitmap2, R.dimen.dp_20);
                    fontColor = Color.BLACK;
                    ivColorToday = 0xffff0b16;
                }
                remoteViews.setImageViewBitmap(R.id.iv_bg, roundBitmap);
                remoteViews.setTextColor(R.id.year_and_month_tv, fontColor);
                remoteViews.setTextColor(R.id.week_day_tv, fontColor);
                remoteViews.setTextColor(R.id.tv_bg, fontColor);
                remoteViews.setTextColor(R.id.year_and_month_tv, fontColor);
                break;
            case 7:

                // Style 7 draws a fixed rounded rectangle, 150 by 150 with radius 20, and uses a
                // fixed text color; initFontColor can still replace that text color.
                int radius = 20;
                int color =  0xff497278;
                remoteViews.setImageViewBitmap(R.id.iv_bg, BitmapUtil.drawRoundedRectangle(context, 150, 150, radius,color));
                fontColor = 0xfff9df92;
                remoteViews.setTextColor(R.id.year_tv, fontColor);
                remoteViews.setTextColor(R.id.day_of_month_tv, fontColor);

                break;

        }

    }

    /**
     * Keeps the RGB of color and replaces its alpha with alpha * 255 clamped to 0..255. For
     * example, 0.2 gives 51 (0x33), so white becomes 0x33FFFFFF. The RGB and alpha bits never
     * overlap, so the addition acts like a bitwise OR even when the shifted alpha is negative.
     */
    private int getColorChangeAlpha(int color, float alpha) {
        int alphaInt = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (alphaInt << 24) + (color & 0x00FFFFFF);
    }

    private void initFontColor() {
        Log.i(TAG, "initFontColor: fontColor=" + fontColor);
        // A result of -1 keeps the theme color. Because Color.WHITE is also -1, a stored white
        // choice leaves the theme color in place.
        fontColor = getFontColor(font_color) == -1 ? fontColor : getFontColor(font_color);
        Log.i(TAG, "initFontColor: fontColor2=" + fontColor);
        switch (calendarId) {
            case 1:
            case 2:
                Log.i(TAG, "initFontColor: getFontColor(font_color)=" + getFontColor(font_color));
                remoteViews.setTextColor(R.id.week_day_tv, fontColor);
                remoteViews.setTextColor(R.id.day_of_month_tv, fontColor);
                remoteViews.setTextColor(R.id.year_and_month_tv, fontColor);
                break;
            case 3:
                // White is the default fontColor, so style 3 keeps the colors initTheme gave it
                // unless a non-white color is in effect.
                if (fontColor != Color.WHITE) {
                    Log.i(TAG, "initFontColor: ....");
                    remoteViews.setTextColor(R.id.week_day_tv, fontColor);
                    remoteViews.setTextColor(R.id.day_of_month_tv, fontColor);
                    remoteViews.setTextColor(R.id.year_and_month_tv, fontColor);
                }
                break;
            case 4:
            case 6:
                remoteViews.setTextColor(R.id.week_day_tv, fontColor);
                remoteViews.setTextColor(R.id.year_and_month_tv, fontColor);
                remoteViews.setTextColor(R.id.tv_bg, fontColor);
                break;
            // Style 5 recolors only the year-and-month header; its grid cells get fontColor
            // through the adapter intent in initGridView.
            case 5:
                remoteViews.setTextColor(R.id.year_and_month_tv, fontColor);
                break;

        }

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        // Dispatch to onUpdate and the other callbacks is left to the superclass; this override
        // only logs the action.
        super.onReceive(context, intent);
        Log.i(TAG, "onReceive: ....intent=" + intent.getAction());
    }
}
