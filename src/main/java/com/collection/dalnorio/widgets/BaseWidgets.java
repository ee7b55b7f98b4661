package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;

import com.collection.dalnorio.SelectWidgetActivity;
import com.collection.dalnorio.customview.FontColorSectionView;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.dalnorio.lib.base.utils.FontColorsUtils;

/**
 * Base of the size providers and the family builders. Backgrounds and borders are drawables looked
 * up by name; font colours are indices into the editor's colour list.
 */
public class BaseWidgets extends AppWidgetProvider {
    protected static final String TAG = "BaseWidgets";

    /** The editor's font colours, indexed by the stored "font_color". */
    protected final int[] fontColorList = FontColorSectionView.Companion.getFontColorList()
            .stream().mapToInt(Integer::intValue).toArray();

    /** Index to colour; -1 gives white (-1 as an ARGB int). */
    protected int getFontColor(int fontColorIndex) {
        return FontColorsUtils.INSTANCE.getFontColor(fontColorIndex);
    }

    /** A drawable by name; null when no drawable has that name. */
    protected Drawable getDrawable(Context context, String drawableName) {
        int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return resId == 0 ? null : ResourcesCompat.getDrawable(context.getResources(), resId, null);
    }

    /** A drawable by name, decoded; null when no drawable has that name. */
    protected Bitmap getBitmap(Context context, String drawableName) {
        int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** As getBitmap(Context, String), with corners rounded by the given dimension. */
    protected Bitmap getBitmap(Context context, String drawableName, int cornerDimenId) {
        int resId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        return BitmapUtil.getRoundBitmap(context, resId, cornerDimenId);
    }

    /**
     * Each removed widget loses its "widget_data_<id>" settings, and an open SelectWidgetActivity
     * is told, so it no longer fills the removed id.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        for (int appWidgetId : appWidgetIds) {
            Log.i(TAG, "onDeleted: " + appWidgetId);
            context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE).edit().clear().apply();
        }
        context.sendBroadcast(new Intent(SelectWidgetActivity.WIDGET_DELETED).setPackage(context.getPackageName()));
    }
}
