/*
 * Renders one home-screen clock widget as RemoteViews and pushes it to AppWidgetManager. The
 * constructor reads the widget's saved settings and chooses a layout. It then runs initTheme,
 * initBackGround, initFontColor, the border step and updateTime in that order. These steps share
 * the fields bgThemeBitmap, backgroundBitmap, tvColor and numBitmap, and later steps read or
 * replace what earlier ones set. Static helpers find an installed clock app's launcher activity
 * and draw solid squares and faint circles.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import com.collection.dalnorio.R;
import com.collection.dalnorio.edit.EditActivity;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.collection.dalnorio.views.CalendarWidgetView;
import com.collection.dalnorio.views.OSClockWidgetView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The numeric clockId, parsed from the type string, is the key for every per-style switch below
 * and indexes layoutIds and bgResIds as clockId - 1, so it must lie between 1 and 19; theme
 * indexes per-style color and drawable arrays whose lengths differ from style to style.
 */
public class OSClockWidget extends BaseWidgets {
    private static final String TAG = "OSClockWidget";
    private final int clockId;
    private final int theme;
    private Bitmap numBitmap;
    private Bitmap bgBitmapInit;
    private Bitmap backgroundBitmap;
    private Bitmap bgThemeBitmap;
    private int tvColor;
    private RemoteViews remoteViews;
    private AppWidgetManager appWidgetManager;
    private Context context;
    private Bitmap textBitmap;
    private Typeface fontFace;

    private ImageView mHourImageView_24;

    /**
     * Returns a launcher intent aimed at the first table entry whose activity is installed and
     * exported, or null when none qualifies, so callers must check for null before starting it;
     * the table order is the search order.
     */
    public static Intent getClockIntent(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context that is not itself
        // an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String packageName, className;
        boolean isIntentSafe = false;
        String[][] info = {
                {"HTC Alarm Clock", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"},
                {"Standar Alarm Clock", "com.android.deskclock", "com.android.deskclock.DeskClockTabActivity"},
                {"Standar Alarm Clock", "com.android.deskclock", "com.android.deskclock.AlarmClock"},
                {"Froyo Nexus Alarm Clock", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
                {"Moto Blur Alarm Clock", "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock"},
                {"Samsung Galaxy Clock", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"},
                {"google 2.1 Clock", "com.android.deskclock", "com.android.deskclock.DeskClock"},
                {"emulator 2.1 Clock", "com.android.alarmclock", "com.android.alarmclock.AlarmClock"},
                {"alarmclock", "com.android.alarmclock", "AlarmClock"},
                {"Clock", "com.android.clock", "Clock"},
                {"desk_AlarmClock", "com.android.deskclock", "AlarmClock"},
                {"zte", "zte.com.cn.alarmclock", "AlarmClock"},
                {"com.google.android.deskclock", "com.google.android.deskclock", "com.android.deskclock.AlarmClock"},
                {"motorola", "com.motorola.blur.alarmclock", "AlarmClock"},
                {"sonyericsson", "com.sonyericsson.organizer", "Organizer_WorldClock"},
                {"desk_alarms", "com.android.deskclock", "com.android.deskclock.AlarmsMainActivity"},
                {"lge_alarm", "com.lge.alarm", "com.lge.alarm.Super_Clock"},
                {"lge_clock", "com.lge.clock", "com.lge.clock.Clock"},
                {"desk_clock", "com.android.deskclock", "com.android.deskclock.DeskClockMainActivity"},
                {"Vivo", "com.android.BBKClock", "com.android.BBKClock.Timer"},
                {"yulong_xtime", "com.yulong.android.xtime", "yulong.xtime.ui.main.XTimeActivity"},
                {"oppo", "com.coloros.alarmclock", "com.coloros.alarmclock.AlarmClock"},
        };
        // Only the package column (index 1) and the class column (index 2) are read from each row.
        for (String[] items : info) {
            packageName = items[1];
            className = items[2];
            try {
                ComponentName componentName = new ComponentName(packageName, className);
                // getActivityInfo throws NameNotFoundException when the package or activity is
                // absent, which the catch turns into trying the next row; an installed but
                // unexported activity is skipped too, because another app cannot launch it.
                ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA);
                if (activityInfo.exported) {
                    intent.setComponent(componentName);
                    isIntentSafe = true;
                    // The first usable row wins; later rows are not examined even if they are also
                    // installed.
                    break;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // 未安装该时钟应用，继续尝试下一个
            }
        }
        return isIntentSafe ? intent : null;
    }

    /**
     * Builds the whole widget and pushes it to the launcher within this one call. type must be
     * "Clock" followed by a decimal number, e.g. "Clock15" becomes "15" and clockId 15; any other
     * form makes Integer.parseInt throw NumberFormatException.
     */
    public OSClockWidget(Context context, AppWidgetManager appWidgetManager, int widgetId, String type) {
        Log.i("测试", "OSClockWidget: " + widgetId + "clockType==" + type);
        this.widgetId = widgetId;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        clockType = type;
        clockId = Integer.parseInt(type.replace("Clock", ""));
        Log.i(TAG, "OSClockWidget: clockId=" + clockId);

        // Each widget instance has its own preferences file named after its id, so two widgets of
        // the same style keep separate theme, background, border and font color.
        SharedPreferences sharedPreferences = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
        // A missing theme falls back to theme_def (0). The stored value is used directly as a map
        // key and array index below, so it must suit this style: Clock1 accepts 0 to 4, while
        // Clock9 accepts only 0 or 1.
        theme = sharedPreferences.getInt("theme", theme_def);
        bgItemStr = sharedPreferences.getString("background", "");
        borderItemStr = sharedPreferences.getString("border", "");
        // -1 means no user-chosen font color; initFontColor then keeps the color from initTheme or
        // a per-style default.
        fontColorIndex = sharedPreferences.getInt("font_color", -1);
        Log.i(TAG, "OSClockWidget: bgItemStr=" + bgItemStr + " borderItemStr=" + borderItemStr + " fontColorIndex=" + fontColorIndex);
        // These seven styles have one layout per theme, looked up in a map by theme; a theme
        // missing from that map returns null, and unboxing it to an int throws
        // NullPointerException.
        if ("Clock1".equals(type)) {
            remoteViews = new RemoteViews(context.getPackageName(), theme_1_LayoutIds.get(theme));
        } else if ("Clock2".equals(type)) {
            remoteViews = new RemoteViews(context.getPackageName(), theme_2_LayoutIds.get(theme));
        } else if ("Clock5".equals(type)) {
            remoteViews = new RemoteViews(context.getPackageName(), theme_5_LayoutIds.get(theme));
        } else if ("Clock9".equals(type)) {
            remoteViews = new RemoteViews(context.getPackageName(), theme_7_LayoutIds.get(theme));
        } else if ("Clock10".equals(type)) {
            remoteViews = new RemoteViews(context.getPackageName(), theme_8_LayoutIds.get(theme));
        } else if ("Clock13".equals(type)) {
            remoteViews = new RemoteViews(context.getPackageName(), theme_11_LayoutIds.get(theme));
        } else if ("Clock14".equals(type)) {
            remoteViews = new RemoteViews(context.getPackageName(), theme_12_LayoutIds.get(theme));
        } else {
            // The remaining styles have a single layout each, taken from layoutIds at position
            // clockId - 1.
            remoteViews = new RemoteViews(context.getPackageName(), layoutIds[clockId - 1]);
        }
        // initTheme runs first because it sets tvColor, bgThemeBitmap and, for some styles,
        // backgroundBitmap, which the following steps read or overwrite.
        initTheme();
        // A custom background replaces the theme picture by overwriting backgroundBitmap; with
        // bg_def the bitmaps stay as initTheme left them.
        if (!bgItemStr.equals("bg_def")) {
            initBackGround();
        }
        // Runs after initTheme so a user-chosen color overrides the theme's text color, and before
        // updateTime, which draws text bitmaps with tvColor.
        initFontColor();
        // Styles 1 and 2 never get a border, whatever is stored; for them, as for border_none, the
        // border view's bitmap is set to null.
        if (clockId > 2 && !borderItemStr.equals("border_none")) {
            initBorder();
        } else {
            remoteViews.setImageViewBitmap(R.id.iv_border, null);
        }
        // updateTime also applies the chosen background bitmap, so it must follow the three init
        // steps.
        updateTime(remoteViews);
        Intent clickIntent = new Intent(context, EditActivity.class);
        // The action is unique per widget. PendingIntents are matched by action, component and
        // request code but not by extras, so without it every widget using request code 0 would
        // share one PendingIntent, and FLAG_UPDATE_CURRENT would overwrite the other widgets'
        // extras.
        clickIntent.setAction("Update_action_" + widgetId);
        // The extras carry the widget id and its saved size and category to EditActivity; size and
        // type fall back to empty strings when absent from the preferences.
        clickIntent.putExtra("need_update_widget_id", widgetId);
        clickIntent.putExtra("widget_name", "Clock");
        String size = sharedPreferences.getString("widget_size", "");
        clickIntent.putExtra("widget_size", size);
        String storedType = sharedPreferences.getString("type", "");
        clickIntent.putExtra("CATEGORY", storedType);
        // Only the dial background view reacts to taps. FLAG_IMMUTABLE stops the receiving side
        // from altering the wrapped intent, and FLAG_UPDATE_CURRENT refreshes the extras of an
        // existing matching PendingIntent.
        remoteViews.setOnClickPendingIntent(R.id.clock_dial_background, PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The option bundle is only logged, key by key; none of its values affect the views.
        Bundle minOptions = appWidgetManager.getAppWidgetOptions(widgetId);
        for (String key : minOptions.keySet()) {
            Log.i(TAG, "OSClockWidget: " + key + " " + minOptions.get(key));
        }
        // Nothing changes on the home screen until this call; every setter above only records
        // actions in remoteViews.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);


    }

    /**
     * Loads a border drawable whose name is the stored border prefix plus a size suffix: "medium"
     * for styles 7 and 8, whose backgrounds are stretched to dp_300 by dp_150, and "small" for all
     * others. getIdentifier returns 0 when no drawable has that name, and that 0 is passed on
     * unchanged.
     */
    private void initBorder() {
        int borderId = 0;
        if (clockId == 7 || clockId == 8) {
            borderId = context.getResources().getIdentifier(borderItemStr + "medium", "drawable", context.getPackageName());
        } else {
            borderId = context.getResources().getIdentifier(borderItemStr + "small", "drawable", context.getPackageName());
        }
        Bitmap cornerBitmap = null;
        cornerBitmap = BitmapUtil.getRoundBitmap(context, borderId, R.dimen.dp_18);
        Log.d("测试8", "initBorder..id: " + borderId);
        remoteViews.setImageViewBitmap(R.id.iv_border, cornerBitmap);
    }

    /**
     * Applies the font color to whatever each style uses for text: tinted number-dial bitmaps for
     * styles 1, 2, 9, 10, 15 and 19, and text colors on four views for 3, 4, 7, 8, 16 and 17.
     * Styles 5, 6, 11 to 14 and 18 only get tvColor updated, which style 6 later uses in
     * updateTime.
     */
    private void initFontColor() {
        if (fontColorIndex != -1) {
            // fontColorIndex indexes fontColorList directly, so it must be -1 or a valid index
            // into that list.
            tvColor = fontColorList[fontColorIndex];
        }
        Drawable clockDial;
        switch (clockId) {
            case 1:
                BitmapDrawable clockBgBitmapDrawable_1 = (BitmapDrawable) context.getResources().getDrawable(numDrawableResId[clockId - 1]);
                // For styles 1 and 2 the recolored dial is applied only when the user picked a
                // color. Otherwise the numbers tinted with numColor_1_2 by initTheme stay, since
                // initTheme never sets tvColor for these styles and it is still 0, which is fully
                // transparent.
                numBitmap = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable_1.getBitmap(), tvColor);
                if (fontColorIndex != -1) {
                    remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap);
                }
                break;
            case 2:
                BitmapDrawable clockBgBitmapDrawable_2 = (BitmapDrawable) context.getResources().getDrawable(numDrawableResId[clockId - 1]);
                numBitmap = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable_2.getBitmap(), tvColor);
                if (fontColorIndex != -1) {
                    remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap);
                }
                break;
            case 3:
                remoteViews.setTextColor(R.id.hour_tv, tvColor);
                remoteViews.setTextColor(R.id.minute_tv, tvColor);
                remoteViews.setTextColor(R.id.week_day_tv, tvColor);
                remoteViews.setTextColor(R.id.month_and_month_day_tv, tvColor);
                break;
            case 4:
                remoteViews.setTextColor(R.id.hour_tv, tvColor);
                remoteViews.setTextColor(R.id.minute_tv, tvColor);
                remoteViews.setTextColor(R.id.week_day_tv, tvColor);
                remoteViews.setTextColor(R.id.month_and_month_day_tv, tvColor);
                break;
            // Style 7 falls through to style 8's statements, so both color the same four text
            // views.
            case 7:

            case 8:
                remoteViews.setTextColor(R.id.hour_tv, tvColor);
                remoteViews.setTextColor(R.id.minute_tv, tvColor);
                remoteViews.setTextColor(R.id.week_day_tv, tvColor);
                remoteViews.setTextColor(R.id.month_and_month_day_tv, tvColor);
                break;
            // Style 19 defaults to white only for theme 0; for other themes without a user color,
            // tvColor is left as it was, and initTheme has no case for style 19.
            case 19:
                if (fontColorIndex < 0) {
                    Log.i(TAG, "initFontColor: theme:" + theme);
                    if (theme == 0) {
                        tvColor = Color.WHITE;
                    }
                }
                Drawable clockBgDrawable = context.getResources().getDrawable(R.drawable.clock_dial_num_6);
                BitmapDrawable clockBgBitmapDrawable = (BitmapDrawable) clockBgDrawable;
                numBitmap = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable.getBitmap(), tvColor);
                remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap);
                break;
            case 9:
                // With no user color, theme 1 gives white numbers and every other theme black, the
                // same black-and-white split initTheme uses to tint the center and scale images
                // through bgColor_black_white.
                if (fontColorIndex < 0) {
                    Log.i(TAG, "initFontColor: theme:" + theme);
                    tvColor = theme == 1 ? Color.WHITE : Color.BLACK;
                }
                clockDial = context.getResources().getDrawable(R.drawable.clock_dial_num_3);
                clockBgBitmapDrawable = (BitmapDrawable) clockDial;
                numBitmap = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable.getBitmap(), tvColor);
                remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap);

                break;
            case 10:
                if (fontColorIndex < 0) {
                    Log.i(TAG, "initFontColor: theme:" + theme);
                    tvColor = theme == 1 ? Color.WHITE : Color.BLACK;
                }
                clockDial = context.getResources().getDrawable(R.drawable.clock_dial_num_4);
                clockBgBitmapDrawable = (BitmapDrawable) clockDial;
                numBitmap = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable.getBitmap(), tvColor);
                remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap);

                break;
            case 15:
                clockDial = context.getResources().getDrawable(R.drawable.clock_dial_num_5);
                clockBgBitmapDrawable = (BitmapDrawable) clockDial;
                numBitmap = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable.getBitmap(), tvColor);
                // Without a user color the style 15 numbers are white regardless of theme; with
                // one they take tvColor.
                if (fontColorIndex < 0) {
                    numBitmap = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable.getBitmap(), Color.WHITE);
                }
                remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap);
                break;
            case 16:
            case 17:
                // Styles 16 and 17 default to white in the same way, but color four text views
                // instead of a dial bitmap.
                if (fontColorIndex < 0) {
                    tvColor = Color.WHITE;
                }
                remoteViews.setTextColor(R.id.hour_tv, tvColor);
                remoteViews.setTextColor(R.id.minute_tv, tvColor);
                remoteViews.setTextColor(R.id.week_day_tv, tvColor);
                remoteViews.setTextColor(R.id.month_and_month_day_tv, tvColor);

        }
    }

    /**
     * Builds backgroundBitmap from the stored background name. For the styles it handles, the
     * result replaces whatever initTheme put there, and updateTime then prefers it over
     * bgThemeBitmap. The constructor calls this only when the stored name is not bg_def.
     */
    private void initBackGround() {
        if (bgItemStr == "bg_def") {
            Log.d("测试8", "initBackGround: 2");

            backgroundBitmap = bgThemeBitmap;
            switch (clockId) {
                case 11:
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, createSquareBitmap(150, 1), R.dimen.dp_10);
                    break;
                case 12:
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, createSquareBitmap(150, 3), R.dimen.dp_10);
                    break;
                case 14:
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, createSquareBitmap(150, theme), R.dimen.dp_10);
                    break;
                case 15:
                    int bgId = context.getResources().getIdentifier("bg_2", "drawable", context.getPackageName());
                    backgroundBitmap = BitmapUtil.getRoundBitmap(context, bgId, R.dimen.dp_22);
                    break;
                default:
                    break;

            }

            return;
        } else {
            Log.d("测试8", "initBackGround: 1");

            // The named background is decoded up front for every style, but only styles 1, 2, 13
            // and 18 use it; the other cases resolve the name as a drawable resource themselves.
            Bitmap bgBitmap = getBitmap(context, bgItemStr);
            bgBitmapInit = bgBitmap;
            Bitmap backgroundBitmap1, cornerBitmap1;
            switch (clockId) {
                case 1:
                    backgroundBitmap1 = BitmapUtil.cropBitmap(bgBitmap, null);
                    backgroundBitmap = backgroundBitmap1;
                    return;
                case 2:
                    // Style 2 passes its own dial background as the second argument to cropBitmap,
                    // where styles 1, 13 and 18 pass null.
                    cornerBitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_2_bg);
                    backgroundBitmap1 = BitmapUtil.cropBitmap(bgBitmapInit, cornerBitmap1);
                    backgroundBitmap = backgroundBitmap1;
                    return;
                case 13:
                    backgroundBitmap1 = BitmapUtil.cropBitmap(bgBitmap, null);
                    backgroundBitmap = backgroundBitmap1;
                    remoteViews.setImageViewBitmap(R.id.clock_dial_background, backgroundBitmap1);
                    return;
                case 18:
                    backgroundBitmap1 = BitmapUtil.cropBitmap(bgBitmap, null);
                    backgroundBitmap = backgroundBitmap1;
                    remoteViews.setImageViewBitmap(R.id.clock_dial_background, backgroundBitmap1);
                    return;
                case 8:
                case 7:
                    // Styles 7 and 8 stretch the named drawable independently in x and y to dp_300
                    // by dp_150, so its aspect ratio is not kept. Example: if those dimensions are
                    // 900 and 450 px, a 1200×400 image gets scaleX 0.75 and scaleY 1.125 and
                    // becomes 900×450, which then goes through getRoundBitmap with dp_25.
                    int bgId1 = context.getResources().getIdentifier(bgItemStr, "drawable", context.getPackageName());
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bgId1);
                    Matrix matrix = new Matrix();
                    int dimen_300 = context.getResources().getDimensionPixelOffset(R.dimen.dp_300);
                    int dimen_150 = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);

                    float scaleX = (float) dimen_300 / bitmap.getWidth();
                    float scaleY = (float) dimen_150 / bitmap.getHeight();
                    matrix.postScale(scaleX, scaleY);
                    Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    backgroundBitmap1 = BitmapUtil.getRoundBitmap(context, scaledBitmap, R.dimen.dp_25);
                    backgroundBitmap = backgroundBitmap1;
                    return;
                case 3:
                case 4:
                case 11:
                case 12:
                case 14:
                case 9:
                case 10:
                case 15:
                    // These styles pass the named drawable's resource id and dp_30 to
                    // getRoundBitmap. Unlike the branches above, they break out of the switch and
                    // assign backgroundBitmap after it.
                    int bgId = context.getResources().getIdentifier(bgItemStr, "drawable", context.getPackageName());
                    backgroundBitmap1 = BitmapUtil.getRoundBitmap(context, bgId, R.dimen.dp_30);
                    break;
                // Any other style (5, 6, 16, 17, 19) returns without touching backgroundBitmap, so
                // a custom background has no effect on those styles.
                default:
                    return;
            }
            backgroundBitmap = backgroundBitmap1;
        }
    }


    /**
     * Picks the theme's background picture, text color and theme-tinted overlays for the current
     * style. The bgResIds rows for styles 3, 4, 6, 7 and 8 each hold two entries, so theme must be
     * 0 or 1 for them.
     */
    private void initTheme() {
        // 只有 3、4、6、7、8 号时钟按主题选择背景，其余使用默认背景
        Drawable background = (clockId == 3 || clockId == 4 || clockId == 6 || clockId == 7 || clockId == 8) ?
                context.getResources().getDrawable(bgResIds[clockId - 1][theme]) : context.getResources().getDrawable(bgResIds[clockId - 1][theme_def]);

        // The cast requires the chosen bgResIds drawable to be a bitmap drawable; a vector or
        // shape drawable here would throw ClassCastException.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) background;
        Bitmap bgBitmap = bitmapDrawable.getBitmap();
        Drawable clockDial;
        BitmapDrawable clockBgBitmapDrawable;
        // Styles 9 to 12 drop the picture just loaded and start from a 150×150 px square filled by
        // theme: 0 white, 1 black, anything else #393A3E.
        if (clockId == 9 || clockId == 10 || clockId == 11 || clockId == 12) {
            bgBitmap = createSquareBitmap(150, theme);
        }
        // Styles 5, 17 and 19 leave bgThemeBitmap null here; for 17 and 19, unless
        // backgroundBitmap gets set, updateTime hands that null to the dial background.
        switch (clockId) {
            case 1:
                // Styles 1 and 2 tint the background with bgColor_1_2[theme] and the number dial
                // with numColor_1_2[theme]; both arrays have five entries, matching themes 0 to 4
                // in those styles' layout maps.
                bgThemeBitmap = BitmapUtil.changeColorBitmap(bgBitmap, bgColor_1_2[theme]);

                BitmapDrawable clockBgBitmapDrawable_1 = (BitmapDrawable) context.getResources().getDrawable(R.drawable.clock_dial_num_1);
                Bitmap numBitmap1 = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable_1.getBitmap(), numColor_1_2[theme]);
                remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap1);
                break;
            case 2:
                bgThemeBitmap = BitmapUtil.changeColorBitmap(bgBitmap, bgColor_1_2[theme]);
                BitmapDrawable clockBgBitmapDrawable_2 = (BitmapDrawable) context.getResources().getDrawable(R.drawable.clock_dial_num_2);
                Bitmap numBitmap2 = BitmapUtil.changeColorBitmap(clockBgBitmapDrawable_2.getBitmap(), numColor_1_2[theme]);
                remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap2);
                break;
            case 3:
                bgThemeBitmap = BitmapUtil.getRoundBitmap(context, bgResIds[2][theme], R.dimen.dp_30);
                tvColor = Color.WHITE;
                break;

            case 4:
                bgThemeBitmap = BitmapUtil.getRoundBitmap(context, bgResIds[3][theme], R.dimen.dp_30);

                int[] time_time_color_4 = {0xFF637CA5, Color.WHITE};
                // Style 4's text gets 0xFF637CA5 for theme 0 and white for theme 1; the overlay on
                // clock_bg_up switches between the shallow and deep images by the same theme.
                tvColor = time_time_color_4[theme];
                if (theme == 0) {
                    remoteViews.setImageViewResource(R.id.clock_bg_up, R.drawable.clock_three_dime_shalow_4);
                } else {
                    remoteViews.setImageViewResource(R.id.clock_bg_up, R.drawable.clock_three_dime_deep_4);
                }
                break;
            case 6:
                bgThemeBitmap = BitmapUtil.getRoundBitmap(context, bgResIds[5][theme], R.dimen.dp_20);
                tvColor = Color.WHITE;
                break;
            case 7:
                // Style 7 reuses style 3's background row (index 2), and style 8 below reuses
                // style 4's row (index 3). Both stretch the picture to dp_300 by dp_150 the way
                // initBackGround does; style 7 then passes it through getRoundBitmap with dp_20,
                // while style 8 keeps the stretched bitmap as it is.
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), bgResIds[2][theme]);
                Matrix matrix = new Matrix();

                int dimen_300 = context.getResources().getDimensionPixelOffset(R.dimen.dp_300);
                int dimen_150 = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);

                float scaleX = (float) dimen_300 / bitmap.getWidth();
                float scaleY = (float) dimen_150 / bitmap.getHeight();
                matrix.postScale(scaleX, scaleY);
                Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bgThemeBitmap = BitmapUtil.getRoundBitmap(context, scaledBitmap, R.dimen.dp_20);
                tvColor = Color.WHITE;
                break;
            case 8:
                Bitmap bitmap1 = BitmapFactory.decodeResource(context.getResources(), bgResIds[3][theme]);
                Matrix matrix1 = new Matrix();

                int dimen_300_1 = context.getResources().getDimensionPixelOffset(R.dimen.dp_300);
                int dimen_150_1 = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);

                float scaleX_1 = (float) dimen_300_1 / bitmap1.getWidth();
                float scaleY_1 = (float) dimen_150_1 / bitmap1.getHeight();
                matrix1.postScale(scaleX_1, scaleY_1);
                Bitmap scaledBitmap_1 = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix1, true);
                bgThemeBitmap = scaledBitmap_1;
                int[] time_time_color_8 = {0xFF637CA5, Color.WHITE};
                tvColor = time_time_color_8[theme];
                if (theme == 0) {
                    remoteViews.setImageViewResource(R.id.clock_bg_up, R.drawable.clock_three_dime_shalow_8);
                } else {
                    remoteViews.setImageViewResource(R.id.clock_bg_up, R.drawable.clock_three_dime_deep_8);
                }

                break;

            case 9:
                // bgBitmap here is the theme-filled square. The center and scale images are tinted
                // with bgColor_black_white[theme], black for theme 0 and white for theme 1, so no
                // other theme value fits this array.
                bgThemeBitmap = BitmapUtil.getRoundBitmap(context, bgBitmap, R.dimen.dp_10);

                clockDial = context.getResources().getDrawable(R.drawable.clock_dial_num_3);

                clockBgBitmapDrawable = (BitmapDrawable) clockDial;
                Drawable clockDialCenter = context.getResources().getDrawable(R.drawable.clock_center_7_1);
                BitmapDrawable centerBitmapDrawable = (BitmapDrawable) clockDialCenter;
                Bitmap centerBitmap = BitmapUtil.changeColorBitmap(centerBitmapDrawable.getBitmap(), bgColor_black_white[theme]);
                remoteViews.setImageViewBitmap(R.id.clock_center, centerBitmap);

                Drawable clockScale = context.getResources().getDrawable(R.drawable.clock_bg_7_1);
                BitmapDrawable scaleBitmapDrawable = (BitmapDrawable) clockScale;
                Bitmap scaleBitmap = BitmapUtil.changeColorBitmap(scaleBitmapDrawable.getBitmap(), bgColor_black_white[theme]);
                remoteViews.setImageViewBitmap(R.id.clock_dial_scale, scaleBitmap);
                break;
            case 10:
                bgThemeBitmap = BitmapUtil.getRoundBitmap(context, bgBitmap, R.dimen.dp_10);

                clockDial = context.getResources().getDrawable(R.drawable.clock_dial_num_4);

                clockBgBitmapDrawable = (BitmapDrawable) clockDial;

                Drawable clockDialCenter_10 = context.getResources().getDrawable(R.drawable.clock_center_7_1);
                BitmapDrawable centerBitmapDrawable_10 = (BitmapDrawable) clockDialCenter_10;
                Bitmap centerBitmap_10 = BitmapUtil.changeColorBitmap(centerBitmapDrawable_10.getBitmap(), bgColor_black_white[theme]);
                remoteViews.setImageViewBitmap(R.id.clock_center, centerBitmap_10);

                Drawable clockScale_10 = context.getResources().getDrawable(R.drawable.clock_bg_7_1);
                BitmapDrawable scaleBitmapDrawable_10 = (BitmapDrawable) clockScale_10;
                Bitmap scaleBitmap_10 = BitmapUtil.changeColorBitmap(scaleBitmapDrawable_10.getBitmap(), bgColor_black_white[theme]);
                remoteViews.setImageViewBitmap(R.id.clock_dial_scale, scaleBitmap_10);
                // Style 10 also overlays createCircleBitmap's faint circle, whose tint follows the
                // theme.
                remoteViews.setImageViewBitmap(R.id.clock_circle, createCircleBitmap(150, theme));
                break;
            case 11:
                // Styles 11 and 12 set backgroundBitmap to a fixed fill that ignores the theme: 1
                // gives black, and 3 falls into createSquareBitmap's #393A3E branch. Because
                // backgroundBitmap is set rather than bgThemeBitmap, updateTime shows it, and a
                // custom background from initBackGround can still replace it.
                backgroundBitmap = BitmapUtil.getRoundBitmap(context, createSquareBitmap(150, 1), R.dimen.dp_10);
                break;
            case 12:
                backgroundBitmap = BitmapUtil.getRoundBitmap(context, createSquareBitmap(150, 3), R.dimen.dp_10);
                break;
            case 13:
                // Style 13 tints its picture with bgColor_13_2[theme]: only theme 1 is black, and
                // themes 0, 2 and 3 are white. The four entries match the four layouts in its map.
                bgThemeBitmap = BitmapUtil.changeColorBitmap(bgBitmap, bgColor_13_2[theme]);
                break;
            case 14:
                // Style 14's square follows the theme: 0 white, 1 black, anything else #393A3E.
                backgroundBitmap = BitmapUtil.getRoundBitmap(context, createSquareBitmap(150, theme), R.dimen.dp_10);
                break;
            case 15:
                // Style 15 picks one of three scale images by theme and shows its number dial
                // untinted; initFontColor later replaces that dial with a tinted copy. A black
                // square becomes its default background.
                int[] bgIds = {R.drawable.clock_bg_13_1, R.drawable.clock_bg_13_2, R.drawable.clock_bg_13_3};
                remoteViews.setImageViewResource(R.id.clock_dial_scale, bgIds[theme]);
                Bitmap numBitmap_15 = drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.clock_dial_num_5));
                remoteViews.setImageViewBitmap(R.id.clock_dial_num, numBitmap_15);
                backgroundBitmap = BitmapUtil.getRoundBitmap(context, createSquareBitmap(150, 1), R.dimen.dp_10);
                break;
            case 16:
                // Style 16 has two scale images, so theme must be 0 or 1.
                int[] bgIds_1 = {R.drawable.clock_bg_14_1, R.drawable.clock_bg_14_2};
                remoteViews.setImageViewResource(R.id.clock_dial_scale, bgIds_1[theme]);
                break;
            case 17:
                break;
            case 18:
                // Style 18 has three background drawables, so theme must be 0, 1 or 2.
                int[] bgId_18 = {R.drawable.clock_bg_16_1, R.drawable.clock_bg_16_2, R.drawable.clock_bg_16_3};
                backgroundBitmap = drawableToBitmap(ContextCompat.getDrawable(context, bgId_18[theme]));
                break;
        }
    }

    /**
     * Reads the current local time once through Calendar and draws the parts that depend on it
     * into the given RemoteViews. It does not push the views, so the caller must still call
     * updateAppWidget, as the constructor does.
     */
    public void updateTime(RemoteViews remoteViews) {

        // Style 5 is skipped and keeps whatever dial background its layout defines.
        if (clockId != 5) {
            // A non-null backgroundBitmap, from a custom background or a style-specific default,
            // wins over the theme picture.
            if (backgroundBitmap != null) {
                remoteViews.setImageViewBitmap(R.id.clock_dial_background, backgroundBitmap);
            } else {
                remoteViews.setImageViewBitmap(R.id.clock_dial_background, bgThemeBitmap);
            }
        }
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the - 1 when indexing daysOfWeekStr; MONTH
        // is 0-based and indexes monthsStr directly.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int hour_12 = calendar.get(Calendar.HOUR);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        switch (clockId) {
            case 3:
                remoteViews.setViewVisibility(R.id.week_day_tv, View.GONE);
                remoteViews.setViewVisibility(R.id.week_day_iv, View.VISIBLE);

                // The font is loaded from assets on every call. The weekday is drawn at size sp_24
                // with x at dp_8 and baseline at dp_115 inside a dp_150 square bitmap; any text
                // past its edges is clipped.
                fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/DancingScript-Bold.ttf");
                textBitmap = getTextBitmap(CalendarWidgetView.daysOfWeekStr[dayOfWeek - 1],tvColor,fontFace,R.dimen.sp_24,R.dimen.dp_8,R.dimen.dp_115,R.dimen.dp_150,R.dimen.dp_150);
                remoteViews.setImageViewBitmap(R.id.week_day_iv, textBitmap);
                break;
            case 5:
                break;
            case 6:
                fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/Walkway-SemiBold.ttf");
                // Locale.ROOT keeps upper-casing independent of the device language. The month
                // label is the first four characters of monthsStr[month], a space and the day, so
                // each month entry needs at least four characters or substring throws
                // StringIndexOutOfBoundsException.
                Bitmap weekday = getTextBitmap(CalendarWidgetView.daysOfWeekStr[dayOfWeek - 1].toUpperCase(Locale.ROOT), tvColor, fontFace, R.dimen.sp_14);
                Bitmap monthAndDay = getTextBitmap(CalendarWidgetView.monthsStr[month].substring(0, 4).toUpperCase(Locale.ROOT) + " " + day, tvColor, fontFace, R.dimen.sp_14);


                remoteViews.setImageViewBitmap(R.id.week_day_iv, weekday);
                remoteViews.setImageViewBitmap(R.id.month_and_month_day_iv, monthAndDay);
                break;
            case 9:
                break;
            case 11:
                break;
            case 13:
                break;

            case 15:
                int rotationAngle=0;
                int[] imageResourceIds = {
                        R.drawable.clock_scale_24_1,
                        R.drawable.clock_scale_24_2,
                        R.drawable.clock_scale_24_3,
                        R.drawable.clock_scale_24_4,
                        R.drawable.clock_scale_24_5,
                        R.drawable.clock_scale_24_6,
                        R.drawable.clock_scale_24_7,
                        R.drawable.clock_scale_24_8,
                        R.drawable.clock_scale_24_9,
                        R.drawable.clock_scale_24_10,
                        R.drawable.clock_scale_24_11,
                        R.drawable.clock_scale_24_12,
                        R.drawable.clock_scale_24_13,
                        R.drawable.clock_scale_24_14,
                        R.drawable.clock_scale_24_15,
                        R.drawable.clock_scale_24_16,
                        R.drawable.clock_scale_24_17,
                        R.drawable.clock_scale_24_18,
                        R.drawable.clock_scale_24_19,
                        R.drawable.clock_scale_24_20,
                        R.drawable.clock_scale_24_21,
                        R.drawable.clock_scale_24_22,
                        R.drawable.clock_scale_24_23,
                        R.drawable.clock_scale_24_24

                };
                int[] imageResourceIds_black = {
                        R.drawable.clock_scale_black_24_1,
                        R.drawable.clock_scale_black_24_2,
                        R.drawable.clock_scale_black_24_3,
                        R.drawable.clock_scale_black_24_4,
                        R.drawable.clock_scale_black_24_5,
                        R.drawable.clock_scale_black_24_6,
                        R.drawable.clock_scale_black_24_7,
                        R.drawable.clock_scale_black_24_8,
                        R.drawable.clock_scale_black_24_9,
                        R.drawable.clock_scale_black_24_10,
                        R.drawable.clock_scale_black_24_11,
                        R.drawable.clock_scale_black_24_12,
                        R.drawable.clock_scale_black_24_13,
                        R.drawable.clock_scale_black_24_14,
                        R.drawable.clock_scale_black_24_15,
                        R.drawable.clock_scale_black_24_16,
                        R.drawable.clock_scale_black_24_17,
                        R.drawable.clock_scale_black_24_18,
                        R.drawable.clock_scale_black_24_19,
                        R.drawable.clock_scale_black_24_20,
                        R.drawable.clock_scale_black_24_21,
                        R.drawable.clock_scale_black_24_22,
                        R.drawable.clock_scale_black_24_23,
                        R.drawable.clock_scale_black_24_24

                };
                // HOUR_OF_DAY runs 0..23 and hour == (i + 1) % 24 matches, so hours 1..23 pick
                // images 1..23 and hour 0 picks the 24th image with rotationAngle 0.
                for (int i = 0; i < imageResourceIds.length; i++) {
                    if (hour == (i + 1) % 24) {
                        // Themes 0 and 1 use imageResourceIds, and any other theme uses the _black
                        // set at the same index.
                        if (theme == 0 || theme == 1) {
                            remoteViews.setImageViewResource(R.id.clock_scale_24, imageResourceIds[i]);
                        } else {
                            remoteViews.setImageViewResource(R.id.clock_scale_24, imageResourceIds_black[i]);
                        }
                        // Each hour turns the hand 15 degrees (360 / 24), e.g. hour 14 gives 210
                        // degrees; hour 0 leaves the angle at 0.
                        rotationAngle = hour * 15;
                    }
                }

                Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.clock_hour_13_2);

                // 按当前小时（每小时 15 度）旋转时针图
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle); // 这里是你要旋转的角度
                // createBitmap with a rotation matrix returns a bitmap sized to the rotated
                // bounds, so its width and height grow for angles that are not multiples of 90.
                Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
                int originalWidth = rotatedBitmap.getWidth();
                int originalHeight = rotatedBitmap.getHeight();

                int targetWidth = 550;
                int targetHeight = 550;
                Matrix scaleMatrix = new Matrix();
                float scaleX = (float) targetWidth / originalWidth;
                float scaleY = (float) targetHeight / originalHeight;
                scaleMatrix.postScale(scaleX, scaleY);

// Create a new Bitmap based on the scaling matrix
                Bitmap scaledBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, originalWidth, originalHeight, scaleMatrix, true);
                Log.d("测试6", "updateTime:originalBitmap.. "+originalBitmap.getWidth()+" "+originalBitmap.getWidth());
                Log.d("测试6", "updateTime:rotatedBitmap.. "+scaledBitmap.getWidth()+" "+rotatedBitmap.getWidth());
                // 将旋转后的Bitmap设置到指定的ImageView中
                remoteViews.setImageViewBitmap(R.id.clock_hour_24, rotatedBitmap);
                break;
            case 17:
                // Share of the day elapsed, times 360: seconds since midnight divided by 24 and
                // then by 3600, i.e. by 86400. Example: 18:30:00 is 66600 s, and 66600 / 86400 ×
                // 360 = 277.5 degrees. The sum stays an int and the division by 24.0f is done in
                // float, so no fraction is lost.
                float rotate = ((hour*3600+minutes*60+seconds)/24.0f)/3600.0f*360;
                for (int i = 0; i < 24; i++) {
                    // The arc is drawn once, for the current hour 0..23.
                    if (hour == i) {
                        // The arc starts at -90 and sweeps rotate degrees; the other four
                        // arguments are fixed.
                        Bitmap arcBitmap = OSClockWidgetView.drawArc(200, 200, 192, 4, -90, rotate);
                        remoteViews.setImageViewBitmap(R.id.clock_circle_scale, arcBitmap);
                    }
                }
                break;
        }

    }

    /**
     * Draws text into a fixed-size transparent bitmap whose size, start point and text size all
     * come from dimension resources. The start point is the left end of the baseline, and anything
     * past the bitmap edges is cut off. This Paint has no anti-alias flag, unlike the one in the
     * four-argument overload.
     */
    private Bitmap getTextBitmap(String text, int color, Typeface fontFace, int textSize, int dimen_start_x, int dimen_start_y, int dimen_bg_w, int dimen_bg_h) {
        float startX = context.getResources().getDimensionPixelSize(dimen_start_x);
        float startY = context.getResources().getDimensionPixelSize(dimen_start_y);
        Bitmap bitmap = Bitmap.createBitmap(context.getResources().getDimensionPixelSize(dimen_bg_w), context.getResources().getDimensionPixelSize(dimen_bg_h), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setTypeface(fontFace);
        paint.setTextSize(context.getResources().getDimensionPixelSize(textSize));
        canvas.drawText(text, startX, startY, paint);
        return bitmap;
    }

    /**
     * Sizes the bitmap to the text itself: the width is the advance from measureText, the height
     * is the glyph bounds' height plus 5 px, and the baseline sits at that bounds height. Example:
     * text 40 px tall with nothing below the baseline gives a 45 px bitmap with the baseline at y
     * = 40. Empty text measures 0 wide, and createBitmap throws IllegalArgumentException for a
     * zero width.
     */
    private Bitmap getTextBitmap(String text, int color, Typeface fontFace, int textSizeRes) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(fontFace);
        paint.setTextSize(context.getResources().getDimensionPixelSize(textSizeRes));
        float textLen = paint.measureText(text);
        Rect textRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), textRect); // 计算文本的边界矩形
        int textWidth = textRect.width(); // 获取文本的宽度
        int textHeight = textRect.height(); // 获取文本的高度
        Log.i(TAG, "getTextBitmap: w==" + textWidth + "   h==" + textHeight);
        int w = (int) textLen;
        int h = textHeight + 5; // 文本高度加上底部空间
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int startX = 0; // 将起始坐标设为0，使文本从左边开始绘制
        float top = paint.ascent();
        float bottom = paint.descent();
        float fontHeight = Math.abs(top + bottom);
        int startY = textHeight;
        canvas.drawText(text, startX, startY, paint);
        return bitmap;
    }

    /**
     * Paints the GradientDrawable over the whole of a new w×h transparent bitmap and returns it.
     */
    private Bitmap getBitmapGradient(GradientDrawable gradientDrawable, int w, int h) {
        Bitmap backBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backBitmap);
        gradientDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        gradientDrawable.draw(canvas);
        return backBitmap;
    }

    /**
     * size is in pixels, not dp, and the result is an opaque square: theme 0 white, 1 black, and
     * any other value #393A3E.
     */
    public static Bitmap createSquareBitmap(int size, int theme) {
        // 创建正方形的Bitmap
        Bitmap squareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // 创建Canvas并画背景
        Canvas canvas = new Canvas(squareBitmap);
        if (theme == 0) {
            canvas.drawColor(Color.WHITE);
        } else if (theme == 1) {
            canvas.drawColor(Color.BLACK);
        } else
            canvas.drawColor(Color.parseColor("#393A3E"));
        return squareBitmap;
    }

    /**
     * The circle's center (75, 75) and radius 59 are fixed pixel values, so it is centered only
     * when size is 150, the only size passed in this class. Theme 1 draws white at alpha 30 of 255
     * (about 12%), and any other theme black at alpha 10 (about 4%).
     */
    public static Bitmap createCircleBitmap(int size, int theme) {
        // 创建正方形的Bitmap
        Bitmap squareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        // 创建Canvas并画背景
        Canvas canvas = new Canvas(squareBitmap);

        // 画半透明圆形
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        if (theme == 1) {
            circlePaint.setColor(Color.argb(30, 255, 255, 255));
        } else {
            circlePaint.setColor(Color.argb(10, 0, 0, 0));
        }

        canvas.drawCircle(75, 75, 59, circlePaint);

        return squareBitmap;
    }

    /**
     * A BitmapDrawable returns its own bitmap; any other drawable is painted at its intrinsic
     * size. A drawable without an intrinsic size reports -1, and createBitmap then throws
     * IllegalArgumentException.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // 获取 Drawable 的宽高
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // 创建一个 Bitmap 对象
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // 创建一个画布，将 Drawable 绘制到 Bitmap 上
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private String clockType;
    /**
     * These three values are read once in the constructor from the widget's own preferences file.
     */
    private final String bgItemStr;
    private final String borderItemStr;
    private final int fontColorIndex;
    private final int theme_def = 0;
    /**
     * Replaced with the real widget id at the start of the constructor.
     */
    private int widgetId = -1;
    /**
     * Static per-style layout tables keyed by theme and filled once in the static block, shared by
     * all instances. Each map's keys are the valid themes for its style: 0 to 4 for Clock1 and
     * Clock2, 0 to 3 for Clock13, and 0 or 1 for Clock5, Clock9, Clock10 and Clock14.
     */
    private static HashMap<Integer, Integer> theme_1_LayoutIds = new HashMap<>();
    private static HashMap<Integer, Integer> theme_2_LayoutIds = new HashMap<>();
    private static HashMap<Integer, Integer> theme_5_LayoutIds = new HashMap<Integer, Integer>();
    private static HashMap<Integer, Integer> theme_7_LayoutIds = new HashMap<Integer, Integer>();
    private static HashMap<Integer, Integer> theme_8_LayoutIds = new HashMap<Integer, Integer>();
    private static HashMap<Integer, Integer> theme_11_LayoutIds = new HashMap<Integer, Integer>();
    private static HashMap<Integer, Integer> theme_12_LayoutIds = new HashMap<Integer, Integer>();

    static {
        theme_1_LayoutIds.put(0, R.layout.clock_widget_ios_1_green);
        theme_1_LayoutIds.put(1, R.layout.clock_widget_ios_1_red);
        theme_1_LayoutIds.put(2, R.layout.clock_widget_ios_1_blue);
        theme_1_LayoutIds.put(3, R.layout.clock_widget_ios_1_yellow);
        theme_1_LayoutIds.put(4, R.layout.clock_widget_ios_1_purple);

        theme_2_LayoutIds.put(0, R.layout.clock_widget_ios_2_green);
        theme_2_LayoutIds.put(1, R.layout.clock_widget_ios_2_red);
        theme_2_LayoutIds.put(2, R.layout.clock_widget_ios_2_blue);
        theme_2_LayoutIds.put(3, R.layout.clock_widget_ios_2_yellow);
        theme_2_LayoutIds.put(4, R.layout.clock_widget_ios_2_purple);

        theme_5_LayoutIds.put(0, R.layout.clock_widget_ios_5_purple);
        theme_5_LayoutIds.put(1, R.layout.clock_widget_ios_5_yellow);

        theme_7_LayoutIds.put(0, R.layout.clock_widget_ios_7_white);
        theme_7_LayoutIds.put(1, R.layout.clock_widget_ios_7_black);

        theme_8_LayoutIds.put(0, R.layout.clock_widget_ios_8_white);
        theme_8_LayoutIds.put(1, R.layout.clock_widget_ios_8_black);

        theme_11_LayoutIds.put(0, R.layout.clock_widget_ios_11_white);
        theme_11_LayoutIds.put(1, R.layout.clock_widget_ios_11_black);
        theme_11_LayoutIds.put(2, R.layout.clock_widget_ios_11_blue);
        theme_11_LayoutIds.put(3, R.layout.clock_widget_ios_11_pink);

        theme_12_LayoutIds.put(0, R.layout.clock_widget_ios_12_white);
        theme_12_LayoutIds.put(1, R.layout.clock_widget_ios_12_black);
    }

    /**
     * Indexed by clockId - 1 for styles without a theme map; with 19 entries, clockId must be 1 to
     * 19.
     */
    private int[] layoutIds = {R.layout.clock_widget_ios_1_green, R.layout.clock_widget_ios_2_green,
            R.layout.clock_widget_ios_3, R.layout.clock_widget_ios_4, R.layout.clock_widget_ios_5_preview
            , R.layout.clock_widget_ios_6, R.layout.clock_widget_ios_3_42,
            R.layout.clock_widget_ios_4_42, R.layout.clock_widget_ios_7_preview,
            R.layout.clock_widget_ios_8_preview, R.layout.clock_widget_ios_9,
            R.layout.clock_widget_ios_10, R.layout.clock_widget_ios_11_preview,
            R.layout.clock_widget_ios_12_preview,
            R.layout.clock_widget_ios_13, R.layout.clock_widget_ios_14,
            R.layout.clock_widget_ios_15, R.layout.clock_widget_ios_16, R.layout.clock_widget_ios_17
    };
    private int hourId = R.id.clock_hour;
    private int minuteId = R.id.clock_minute;
    private int secondId = R.id.clock_second;
    /**
     * Row clockId - 1, column theme; the trailing number on each row names its clock style. Rows 3
     * to 8 have two theme entries and every other row has one, so column 0 always exists.
     */
    private int[][] bgResIds = {
            {R.drawable.clock_bg_1},//1
            {R.drawable.clock_2_bg},//2
            {R.drawable.bg_clock_3_1, R.drawable.bg_clock_3_2},//3
            {R.drawable.bg_shalow, R.drawable.bg_deep},//4
            {R.drawable.clock_bg_5_1, R.drawable.clock_bg_5_2},//5
            {R.drawable.clock_bg_6_1, R.drawable.clock_bg_6_2},//6
            {R.drawable.bg_clock_3_1, R.drawable.bg_clock_3_2},//7
            {R.drawable.bg_shalow, R.drawable.bg_deep},//8
            {R.drawable.clock_bg_1},//9
            {R.drawable.clock_bg_1},//10
            {R.drawable.clock_bg_1},//11
            {R.drawable.clock_bg_1},//12
            {R.drawable.clock_bg_1},//13
            {R.drawable.clock_bg_1},//14
            {R.drawable.clock_bg_1},//15
            {R.drawable.clock_bg_1},//16
            {R.drawable.clock_bg_1},//17
            {R.drawable.clock_bg_1},//18
            {R.drawable.clock_bg_1},//19
    };
    /**
     * Parallel arrays for styles 1 and 2, indexed by theme 0 to 4; every numColor_1_2 entry has
     * alpha 0x80, so the dial numbers come out about half transparent.
     */
    private int[] bgColor_1_2 = {0xFFE0F6E1, 0xFFFFDEDE, 0xFFC2E1FE, 0xFFFAF29D, 0xFFECD7FF};
    private int[] bgColor_13_2 = {Color.WHITE, Color.BLACK, Color.WHITE, Color.WHITE};
    private int[] bgColor_black_white = {Color.BLACK, Color.WHITE};
    private int[] numColor_1_2 = {0x8029864E, 0x80E0226C, 0x801D8FFF, 0x80878015, 0x80903AFD};
    /**
     * Indexed by clockId - 1 in initFontColor, so it covers only styles 1 and 2.
     */
    private final int[] numDrawableResId = {R.drawable.clock_dial_num_1, R.drawable.clock_dial_num_2};
    private final int numDrawableResId3 = R.drawable.clock_dial_num_3;
    private final int numDrawableResId4 = R.drawable.clock_dial_num_4;
    private final int numDrawableResId6 = R.drawable.clock_dial_num_6;


}
