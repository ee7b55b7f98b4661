/*
 * Builds one home-screen widget's RemoteViews and pushes it to AppWidgetManager, all inside the
 * constructor. It reads the widget size from a preferences file keyed by the widget id, picks the
 * large or small layout, and sets a rounded preview bitmap. That bitmap comes from previewUrlZip
 * and category when the URL is non-empty, otherwise from the config bean's preview fields. A tap
 * on the picture opens the edit activity with the widget id, size and category as extras.
 */
package com.dalnorio.lib.wellknown;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lib.request.Request;
import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.dalnorio.lib.base.utils.BitmapUtil;

public class NewWellKnownWidget {
    private Context context;

    private RemoteViews remoteViews;

    private final SharedPreferences sharedPreferences;

    private final String widgetSize;

    private String previewUrlZip;

    private WidgetCfgBean widgetCfgBean;

    public NewWellKnownWidget(Context context, AppWidgetManager appWidgetManager,
                              int appWidgetId, String category, String previewUrlZip, WidgetCfgBean widgetCfgBean) {
        this.widgetCfgBean = widgetCfgBean;
        this.context = context;
        // One preferences file per widget: id 7 reads "widget_data_7". A missing "widget_size"
        // yields "", which selects the small layout.
        sharedPreferences = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE);
        widgetSize = sharedPreferences.getString("widget_size", "");
        this.previewUrlZip = previewUrlZip;
        if (TextUtils.equals(widgetSize, "4x2")) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_well_known_widget_large);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_well_known_widget_small);
        }
        if (!TextUtils.isEmpty(previewUrlZip)) {
            // Substring match on category, so any "quote_6_…" or "quote_12_…" name gets the dp_12
            // rounding and all others dp_20.
            if (category.contains("quote_6_") || category.contains("quote_12_")) {
                remoteViews.setImageViewBitmap(R.id.picture, BitmapUtil.getRoundBitmap(context, Request.Companion.getBitmapByPreview(context, category, previewUrlZip), R.dimen.dp_12));
            } else {
                remoteViews.setImageViewBitmap(R.id.picture, BitmapUtil.getRoundBitmap(context, Request.Companion.getBitmapByPreview(context, category, previewUrlZip), R.dimen.dp_20));
            }
        } else {
            // This fallback runs only with a bean whose preview name is non-null; otherwise no
            // bitmap is set and the layout's own image stays.
            if (widgetCfgBean != null && widgetCfgBean.getPreview_name() != null) {
                int cornerPx;
                if (TextUtils.equals(widgetCfgBean.getType(), "quote_6_2x2") || TextUtils.equals(widgetCfgBean.getType(), "quote_12_4x2")) {
                    // cornerPx holds a dimension resource id, not pixels; it is handed to
                    // getRoundBitmap exactly like R.dimen.dp_12 in the branch above.
                    cornerPx = R.dimen.dp_12;
                } else {
                    cornerPx = R.dimen.dp_20;
                }
                remoteViews.setImageViewBitmap(R.id.picture, BitmapUtil.getRoundBitmap(context, Request.Companion.getBitmapByPreview(context, widgetCfgBean.getPreview_name(), widgetCfgBean.getPreview()), cornerPx));
            }
        }

        Intent intentEdit = new Intent();
        intentEdit.setComponent(new ComponentName(context.getPackageName(), "com.collection.dalnorio.edit.EditActivity"));
        // The action includes the widget id because extras are ignored when PendingIntents are
        // matched. Without it, every widget would share request code 0 and FLAG_UPDATE_CURRENT
        // would overwrite the other widgets' extras.
        intentEdit.setAction("Update_action_" + appWidgetId);
        intentEdit.putExtra("need_update_widget_id", appWidgetId);
        intentEdit.putExtra("widget_name", "Quote");
        intentEdit.putExtra("widget_size", widgetSize);
        intentEdit.putExtra("CATEGORY", category);
        // FLAG_IMMUTABLE sets the mutability that apps targeting Android 12+ must declare.
        // FLAG_UPDATE_CURRENT makes an existing matching intent carry the latest size and
        // category.
        int flag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntentEdit = PendingIntent.getActivity(context, 0, intentEdit, flag);

        remoteViews.setOnClickPendingIntent(R.id.picture, pendingIntentEdit);

        // Pushes the complete RemoteViews, replacing whatever this widget showed before.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);

    }
}
