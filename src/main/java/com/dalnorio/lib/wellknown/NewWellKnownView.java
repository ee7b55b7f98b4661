/*
 * Shows a single preview image inside a FrameLayout. It inflates the large layout for size "4x2"
 * and the small one for any other size, then passes the `picture` view to
 * `Request.Companion.setPreview` together with `ScreenUtils.INSTANCE.getDp(12)` for quote 6/12
 * styles or `getDp(20)` for all others. The constructor loads a preview only when a preview URL is
 * given. `setWidgetCfgBean` can load or replace the preview later from a config bean.
 */
package com.dalnorio.lib.wellknown;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lib.request.Request;
import com.midelor.util.ScreenUtils;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

public class NewWellKnownView extends FrameLayout {
    private Context context;

    private ImageView picture;

    private String wellKnownName;

    private String previewUrlZip;

    private String widgetSize;

    public NewWellKnownView(Context context, String wellKnownName, String widgetSize, String previewUrlZip) {
        super(context);
        this.context = context;
        this.wellKnownName = wellKnownName;
        this.widgetSize = widgetSize;
        this.previewUrlZip = previewUrlZip;
        // Only the exact string "4x2" selects the large layout; null, empty or any other size
        // falls back to the small one.
        if (TextUtils.equals(widgetSize, "4x2")) {
            LayoutInflater.from(context).inflate(R.layout.new_well_known_view_large, this ,true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.new_well_known_view_small, this ,true);
        }
        picture = findViewById(R.id.picture);
        // A null or empty previewUrlZip skips loading here, so the picture stays as inflated until
        // setWidgetCfgBean supplies a preview.
        if (!TextUtils.isEmpty(previewUrlZip)) {
            // Substring match on the name: "quote_6_2x2" gets getDp(12), while a name such as
            // "quote_3_2x2" gets getDp(20).
            if (wellKnownName.contains("quote_6_") || wellKnownName.contains("quote_12_")) {
                Request.Companion.setPreview(context, picture, wellKnownName, previewUrlZip, ScreenUtils.INSTANCE.getDp(12), null);
            } else {
                Request.Companion.setPreview(context, picture, wellKnownName, previewUrlZip, ScreenUtils.INSTANCE.getDp(20), null);
            }
        }

    }

    public void setWidgetCfgBean(WidgetCfgBean widgetCfgBean) {
        // A null bean is ignored, leaving whatever preview is already shown.
        if (widgetCfgBean != null) {
            // Unlike the constructor, this matches only the two exact types, so a type like
            // "quote_6_4x2" gets getDp(20) here.
            if (TextUtils.equals("quote_6_2x2", widgetCfgBean.getType()) || TextUtils.equals("quote_12_4x2", widgetCfgBean.getType())) {
                Log.i("NewWellKnownViewPreview", "setWidgetCfgBean: " + widgetCfgBean.getPreview_name() + " " + widgetCfgBean.getPreview());
                Request.Companion.setPreview(context, picture, widgetCfgBean.getPreview_name(), widgetCfgBean.getPreview(), ScreenUtils.INSTANCE.getDp(12), null);
            } else {
                Request.Companion.setPreview(context, picture, widgetCfgBean.getPreview_name(), widgetCfgBean.getPreview(), ScreenUtils.INSTANCE.getDp(20), null);
            }
        }
    }
}
