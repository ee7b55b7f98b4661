/*
 * Builds and pushes the RemoteViews for one home-screen widget instance, whose variant number 1 to
 * 6 is parsed from a category string such as "WellKnown3". The constructor reads that instance's
 * saved settings from a SharedPreferences file keyed by the widget id, then picks a layout and the
 * visible section by variant. It then fills the views in a fixed order: text and photo,
 * background, border, text color, and finally a click intent that opens the edit activity. Text,
 * photos and the variant-6 styling are read from static fields on WellKnownInfo, so they must be
 * set before construction. All the work happens inside the constructor, ending in one
 * updateAppWidget call.
 */
package com.dalnorio.lib.wellknown;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.dalnorio.lib.base.utils.BitmapUtil;
import com.dalnorio.lib.base.utils.FontColorsUtils;

public class WellKnownWidget {
    /**
     * Starts as -1, which as an ARGB int is 0xFFFFFFFF, opaque white; initFontColor keeps it when
     * FontColorsUtils reports -1.
     */
    private int fontColor = -1;
    private Context context;
    private RemoteViews remoteViews;
    private final SharedPreferences sharedPreferences;
    private AppWidgetManager appWidgetManager;
    private final int wellKnownId;
    private final String bg_item;

    private final String mWidgetSize;
    private final String borderStr;
    private final int borderId;

    private final int font_color;
    private final int theme;

    public WellKnownWidget(Context context, AppWidgetManager appWidgetManager, int mAppWidgetId, String category) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;

        // Every "WellKnown" is removed and the rest must be a plain integer, e.g. "WellKnown5"
        // gives 5; anything else makes parseInt throw NumberFormatException.
        String id = category.replace("WellKnown", "");
        wellKnownId = Integer.parseInt(id);

        // One preferences file per widget instance, e.g. widget id 17 reads "widget_data_17", so
        // instances keep separate settings.
        sharedPreferences = context.getSharedPreferences("widget_data_" + mAppWidgetId, Context.MODE_PRIVATE);
        bg_item = sharedPreferences.getString("background", "bg_def");
        theme = sharedPreferences.getInt("theme", -1);
        mWidgetSize = sharedPreferences.getString("widget_size", "widget_size_def");
        // The border drawable name is the saved prefix plus a size suffix: only "4x2" gets
        // "medium", and any other size, including the default, gets "small". For example, a saved
        // "b1" becomes "b1medium" on a 4x2 widget.
        if(TextUtils.equals(mWidgetSize,"4x2")) {
            borderStr = sharedPreferences.getString("border", "") + "medium";
        }else {
            borderStr = sharedPreferences.getString("border", "") + "small";
        }

        font_color = sharedPreferences.getInt("font_color", -1);

        // getIdentifier returns 0 when no drawable has that name, which initBorder treats as no
        // border.
        borderId = context.getResources().getIdentifier(borderStr, "drawable", context.getPackageName());

        // Variants 1 to 3 share the large layout, 4 and 5 the medium one, and 6 has its own. The
        // variant must be 1 to 6, because every later step uses remoteViews without checking it.
        switch (wellKnownId) {
            case 1:
            case 2:
            case 3:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.well_known_layout_large);
                break;
            case 4:
            case 5:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.well_known_layout_medium);
                break;
            case 6:
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.well_known_layout_test);
                break;
        }

        // Shows exactly one section: the large layout has no-photo, round and rectangle sections,
        // and the medium layout has no-photo and photo sections. Variant 6 keeps its layout as
        // inflated.
        switch (wellKnownId) {
            case 1:
                remoteViews.setViewVisibility(R.id.no_photo_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.round_photo_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.rectangle_photo_layout, View.GONE);
                break;
            case 2:
                remoteViews.setViewVisibility(R.id.round_photo_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.rectangle_photo_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.no_photo_layout, View.GONE);
                break;
            case 3:
                remoteViews.setViewVisibility(R.id.rectangle_photo_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.no_photo_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.round_photo_layout, View.GONE);
                break;
            case 4:
                remoteViews.setViewVisibility(R.id.no_photo_layout, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.photo_layout, View.GONE);
                break;
            case 5:
                remoteViews.setViewVisibility(R.id.no_photo_layout, View.GONE);
                remoteViews.setViewVisibility(R.id.photo_layout, View.VISIBLE);
                break;
        }

        // Order matters for variants 1 and 4: initView may put the user photo into background_iv.
        // initBackground then overwrites it when a non-default background is saved, but returns
        // early on "bg_def", so the photo stays.
        initView();
        initBackground();
        initBorder();
        initFontColor();

        // An explicit component in this app's package targets the edit screen directly.
        Intent intent = new Intent();
        String editActivity = "com.collection.dalnorio.edit.EditActivity";
        intent.setComponent(new ComponentName(context.getPackageName(), editActivity));
        // PendingIntents are matched by action and component but not extras, and every widget uses
        // request code 0. The per-widget action therefore keeps each instance's intent separate,
        // and FLAG_UPDATE_CURRENT refreshes its extras.
        intent.setAction("Update_action_" + mAppWidgetId);
        intent.putExtra("need_update_widget_id", mAppWidgetId);
        intent.putExtra("widget_name", "WellKnown");
        // Read with an empty default here, unlike the "widget_size_def" default used for
        // mWidgetSize.
        intent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));

        intent.putExtra("CATEGORY", category);
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent intentUpdate = PendingIntent.getActivity(context, 0, intent, flag);
        remoteViews.setOnClickPendingIntent(R.id.well_known_widget, intentUpdate);

        // Sends the full view set, replacing whatever this widget id showed before.
        appWidgetManager.updateAppWidget(mAppWidgetId, remoteViews);
    }

    /**
     * Same as the constructor; the widget is drawn as a side effect of creating the object.
     */
    public static WellKnownWidget create(Context context, AppWidgetManager appWidgetManager, int mAppWidgetId, String category) {
        return new WellKnownWidget(context, appWidgetManager, mAppWidgetId, category);
    }


    /**
     * Applies WellKnownInfo text when it is non-null and shapes the photo per variant. Variant 1
     * gets a square crop, 2 and 5 a circle, 3 a 23:14 crop with rounded top corners, and 4 a
     * 2.08:1 crop with all corners rounded.
     */
    private void initView() {
        switch (wellKnownId) {
            case 1:
                if (WellKnownInfo.selectedContent != null) {
                    remoteViews.setTextViewText(R.id.no_photo_content_tv, WellKnownInfo.selectedContent);
                }
                if (WellKnownInfo.bitmap != null) {
                    // 516 is passed as a pixel width as-is, while the other variants convert their
                    // widths from dp.
                    Bitmap bitmap = cropBitmap(WellKnownInfo.bitmap, 1.0f / 1.0f, 516);
                    Bitmap backgroundBitmap = BitmapUtil.getRoundBitmap(context, bitmap, R.dimen.dp_20);
                    remoteViews.setImageViewBitmap(R.id.background_iv, backgroundBitmap);
                }
                break;
            case 2:
                if (WellKnownInfo.selectedContent != null) {
                    remoteViews.setTextViewText(R.id.round_photo_content_tv, WellKnownInfo.selectedContent);
                }
                if (WellKnownInfo.bitmap != null) {
                    Bitmap bitmap = BitmapUtil.getInscribedCircularBitmap(WellKnownInfo.bitmap);
                    remoteViews.setImageViewBitmap(R.id.round_photo_iv, bitmap);
                }
                break;
            case 3:
                if (WellKnownInfo.selectedContent != null) {
                    remoteViews.setTextViewText(R.id.rectangle_photo_content_tv, WellKnownInfo.selectedContent);
                }
                if (WellKnownInfo.bitmap != null) {
                    Bitmap bitmap = cropBitmap(WellKnownInfo.bitmap, 23.0f / 14.0f, dp2px(140));
                    Bitmap backgroundBitmap = BitmapUtil.getTopRoundBitmap(context, bitmap, R.dimen.dp_20);
                    remoteViews.setImageViewBitmap(R.id.rectangle_photo_iv, backgroundBitmap);
                }
                break;
            case 4:
                if (WellKnownInfo.selectedContent != null) {
                    remoteViews.setTextViewText(R.id.no_photo_content_tv, WellKnownInfo.selectedContent);
                }
                if (WellKnownInfo.bitmap != null) {
                    Bitmap bitmap = cropBitmap(WellKnownInfo.bitmap, 2.08f / 1.0f, dp2px(312));
                    Bitmap backgroundBitmap = BitmapUtil.getRoundBitmap(context, bitmap, R.dimen.dp_20);
                    remoteViews.setImageViewBitmap(R.id.background_iv, backgroundBitmap);
                }
                break;
            case 5:
                if (WellKnownInfo.selectedContent != null) {
                    remoteViews.setTextViewText(R.id.photo_content_tv, WellKnownInfo.selectedContent);
                }
                if (WellKnownInfo.bitmap != null) {
                    Bitmap bitmap = BitmapUtil.getInscribedCircularBitmap(WellKnownInfo.bitmap);
                    remoteViews.setImageViewBitmap(R.id.photo_iv, bitmap);
                }
                break;
            case 6:
                // Variant 6 takes its padding (dp, converted to px), text size in sp and text
                // color from WellKnownInfo. zipBitmap is cropped without a null check, so it must
                // be set.
                remoteViews.setViewPadding(R.id.content_tv, dp2px(WellKnownInfo.contentLeft),
                        dp2px(WellKnownInfo.contentTop), dp2px(WellKnownInfo.contentRight),
                        dp2px(WellKnownInfo.contentBottom));

                remoteViews.setTextViewTextSize(R.id.content_tv, TypedValue.COMPLEX_UNIT_SP, WellKnownInfo.contentSize);

                remoteViews.setTextColor(R.id.content_tv, WellKnownInfo.contentColor);

                Bitmap bitmap = cropBitmap(WellKnownInfo.zipBitmap, 2.08f / 1.0f, dp2px(312));
                Bitmap backgroundBitmap = BitmapUtil.getRoundBitmap(context, bitmap, R.dimen.dp_20);
                remoteViews.setImageViewBitmap(R.id.background_iv, backgroundBitmap);

                // The "gif" view gets five frames in gif1 to gif5 and a 500 ms flip interval, i.e.
                // two frames a second. Its 160 dp right padding leaves the right-hand part of the
                // widget free.
                int right = dp2px(160);
                remoteViews.setViewPadding(R.id.gif, dp2px(20), dp2px(20), right, dp2px(20));

                remoteViews.setImageViewResource(R.id.gif1, R.drawable.island_astronaut00);
                remoteViews.setImageViewResource(R.id.gif2, R.drawable.island_astronaut02);
                remoteViews.setImageViewResource(R.id.gif3, R.drawable.island_astronaut04);
                remoteViews.setImageViewResource(R.id.gif4, R.drawable.island_astronaut06);
                remoteViews.setImageViewResource(R.id.gif5, R.drawable.island_astronaut08);
                remoteViews.setInt(R.id.gif, "setFlipInterval", 500);
                break;
        }
    }

    /**
     * border_iv always receives a bitmap: the rounded border drawable when the name resolved,
     * otherwise a fully transparent 50x50 one, so no border shows.
     */
    private void initBorder() {
        Bitmap borderBitmap;
        if (borderId > 0) {
            borderBitmap = BitmapUtil.getRoundBitmap(context, borderId, R.dimen.dp_16);
        } else {
            borderBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(borderBitmap);
            canvas.drawColor(Color.TRANSPARENT);
        }
        remoteViews.setImageViewBitmap(R.id.border_iv, borderBitmap);
    }

    /**
     * Variant 6 is skipped because initView already drew its background from zipBitmap. A custom
     * background is rounded from its resource for variants 1 to 3, and stretched to 312x150 dp
     * then rounded for 4 and 5. With the default, variants 1 and 4 keep the photo or layout
     * background, 5 gets "bg_3" stretched, and 2 and 3 get "bg_3" rounded.
     */
    private void initBackground() {
        if (wellKnownId == 6) {
            return;
        }
        if (!TextUtils.equals(bg_item, "bg_def")) {
            if (wellKnownId < 4) {
                int bgId = context.getResources().getIdentifier(bg_item, "drawable", context.getPackageName());
                Bitmap backgroundBitmap = BitmapUtil.getRoundBitmap(context, bgId, R.dimen.dp_20);
                remoteViews.setImageViewBitmap(R.id.background_iv, backgroundBitmap);
            } else {
                int bgId = context.getResources().getIdentifier(bg_item, "drawable", context.getPackageName());
                Bitmap backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), bgId);
                Matrix matrix = new Matrix();
                int targetWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_312);
                int targetHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);
                // The axes scale independently, so the aspect ratio is not kept. For example, a
                // 624x300 image at density 3 (936x450 target) gets 1.5 on both axes, but a 600x600
                // image would be squashed.
                float scaleX = (float) targetWidth / backgroundBitmap.getWidth();
                float scaleY = (float) targetHeight / backgroundBitmap.getHeight();
                matrix.postScale(scaleX, scaleY);
                Bitmap bitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), matrix, true);
                Bitmap backgroundBitmap2 = BitmapUtil.getRoundBitmap(context, bitmap, R.dimen.dp_20);
                remoteViews.setImageViewBitmap(R.id.background_iv, backgroundBitmap2);
            }
        } else {
            if (wellKnownId == 1 || wellKnownId == 4) {
                return;
            }
            Bitmap backgroundBitmap;
            if (wellKnownId == 5) {
                int bgId = context.getResources().getIdentifier("bg_3", "drawable", context.getPackageName());
                backgroundBitmap = BitmapFactory.decodeResource(context.getResources(), bgId);
                Matrix matrix = new Matrix();
                int targetWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_312);
                int targetHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);
                float scaleX = (float) targetWidth / backgroundBitmap.getWidth();
                float scaleY = (float) targetHeight / backgroundBitmap.getHeight();
                matrix.postScale(scaleX, scaleY);
                Bitmap bitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight(), matrix, true);
                Bitmap backgroundBitmap2 = BitmapUtil.getRoundBitmap(context, bitmap, R.dimen.dp_20);
                remoteViews.setImageViewBitmap(R.id.background_iv, backgroundBitmap2);
            } else {
                int bgId = context.getResources().getIdentifier("bg_3", "drawable", context.getPackageName());
                backgroundBitmap = BitmapUtil.getRoundBitmap(context, bgId, R.dimen.dp_20);
                remoteViews.setImageViewBitmap(R.id.background_iv, backgroundBitmap);
            }
        }
    }

    private void initFontColor() {
        // getFontColor's result of -1 means "no mapping", in which case the white default is kept.
        fontColor = FontColorsUtils.INSTANCE.getFontColor(font_color) == -1 ? fontColor : FontColorsUtils.INSTANCE.getFontColor(font_color);
        // Variant 6 has no case here; its text color comes from WellKnownInfo.contentColor in
        // initView.
        switch (wellKnownId) {
            case 1:
            case 4:
                remoteViews.setTextColor(R.id.no_photo_content_tv, fontColor);
                break;
            case 2:
                remoteViews.setTextColor(R.id.round_photo_content_tv, fontColor);
                break;
            case 3:
                remoteViews.setTextColor(R.id.rectangle_photo_content_tv, fontColor);
                break;
            case 5:
                remoteViews.setTextColor(R.id.photo_content_tv, fontColor);
                break;
        }
    }

    /**
     * Center-crops to the aspect ratio screenRatio (width/height), then scales uniformly so the
     * output is about w pixels wide. The first branch handles images taller than the target, the
     * square branch handles a ratio of exactly 1 with an image at least as wide as tall, and the
     * last branch handles images wider than the target.
     */
    private Bitmap cropBitmap(Bitmap bitmap, float screenRatio, float w) {
        Bitmap backgroundBitmap;
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float bitmapRatio = (bitmapWidth * 1.0f) / bitmapHeight;
        Matrix matrix = new Matrix();
        // Keeps the full width and trims the height; the arithmetic reduces to cropHeight = width
        // / screenRatio. For example, a 1000x1000 image with ratio 2.08 gives h = 2080, cropHeight
        // 480 and y = 260. With w = 936 that yields about 936x449.
        if (screenRatio > bitmapRatio) {
            int h = (int) (bitmapHeight * screenRatio / bitmapRatio);
            int cropHeight = bitmapHeight * bitmapHeight / h;
            // center the cropped area vertically
            int y = (bitmapHeight - cropHeight) / 2;
            float scaleRatio = w / bitmapWidth;
            matrix.postScale(scaleRatio, scaleRatio);
            backgroundBitmap = Bitmap.createBitmap(bitmap, 0, y,bitmapWidth , cropHeight, matrix, true);
        } else if (screenRatio == 1.0f) {
            if (bitmapWidth > bitmapHeight) {
                float scaleRatio = w / bitmapHeight;
                matrix.postScale(scaleRatio, scaleRatio);
                // Takes the centered square of a wide image, e.g. 1200x800 starts at x = 200, and
                // scale 516/800 gives 516x516.
                backgroundBitmap = Bitmap.createBitmap(bitmap, (bitmapWidth - bitmapHeight) / 2, 0, bitmapHeight, bitmapHeight, matrix, true);
            } else {
                float scaleRatio = w / bitmapWidth;
                matrix.postScale(scaleRatio, scaleRatio);

                backgroundBitmap = Bitmap.createBitmap(bitmap, 0, (bitmapHeight - bitmapWidth) / 2, bitmapWidth, bitmapWidth, matrix, true);
            }
        } else {
            // Keeps the full height and trims the width; the arithmetic reduces to wTemp = height
            // * screenRatio. For example, 2000x500 with ratio 2.08 gives w2 = 3846, wTemp = 1040
            // and x = 480.
            int w2 = (int) (bitmapWidth * bitmapRatio / screenRatio);
            int wTemp = bitmapWidth * bitmapWidth / w2;
            // center the cropped area horizontally
            int x = (bitmapWidth - wTemp) / 2;
            float scaleRatio = w / wTemp;
            matrix.postScale(scaleRatio, scaleRatio);
            backgroundBitmap = Bitmap.createBitmap(bitmap, x, 0, wTemp, bitmapHeight, matrix, true);
        }
        return backgroundBitmap;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 13 dp at density 1.5 is 19.5,
     * which becomes 20.
     */
    private int dp2px(float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dp2px, dividing by density with the same rounding.
     */
    private int px2dp(float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * scaledDensity includes the user's font-size setting, so sp values follow it, unlike dp.
     */
    private int sp2px(float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * Inverse of sp2px, dividing by scaledDensity and rounding to nearest.
     */
    private int px2sp(float pxValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }
}
