package com.collection.dalnorio.edit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.collection.dalnorio.HomeFragment;
import com.collection.dalnorio.R;
import com.dalnorio.lib.base.WidgetCfgReqUtil;
import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Drives the editor as the catalogue and a launcher do (stub server connected): opens a design
 * tapped in the catalogue, saves it and accepts the pin.
 */
public class DesignEditor {

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text the view shows, each in brackets. */
    public static String texts(View v) {
        String s = v instanceof TextView ? "[" + ((TextView) v).getText() + "]" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s += texts(((ViewGroup) v).getChildAt(i));
        }
        return s;
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The editor on the catalogue's design of this type, opened with the catalogue's extras. */
    public static EditActivity open(String type) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        HomeFragment.widgetCfgBeans.clear();
        WidgetCfgBean[] bean = new WidgetCfgBean[1];
        WidgetCfgReqUtil.INSTANCE.requestWidgetCfg(context, new Request.Callback<WidgetCfgBean>() {
            public void onResult(ArrayList<NodeBean<WidgetCfgBean>> nodes) { onUpgrade(nodes); }
            public void onUpgrade(ArrayList<NodeBean<WidgetCfgBean>> nodes) {
                for (NodeBean<WidgetCfgBean> n : nodes) {
                    if (type.equals(n.getName())) {
                        bean[0] = n.getResources();
                        bean[0].setName(n.getName());
                        bean[0].setPreview(n.getPreview());
                    }
                }
            }
            public void onFail(Throwable t) { }
        });
        await(() -> bean[0] != null);
        Intent intent = new Intent(context, EditActivity.class).putExtra(EditActivity.EXTRA_CATEGORY, type)
                .putExtra(EditActivity.EXTRA_WIDGET_CFG_BEAN, bean[0])
                .putExtra("widget_size", "4x2".equals(bean[0].getSpan()) ? "4x2" : null);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        return activity;
    }

    /** Saves, lets the launcher place the widget under id with the provider, returns its view. */
    public static View saveAndPin(EditActivity activity, Class<? extends AppWidgetProvider> provider, int id) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(activity));
        widgets.setRequestPinAppWidgetSupported(true);
        activity.findViewById(R.id.btn_save_widget).performClick();
        // The shadow's requestPinAppWidget has already called back under an id of its own:
        // that save runs first, so that it does not interleave with the one under id.
        shadowOf(Looper.getMainLooper()).idle();
        widgets.bindAppWidgetId(id, new ComponentName(activity, provider));
        activity.sendBroadcast(new Intent(EditActivity.ACTION_REQUEST_PIN_WIDGET)
                .setPackage(activity.getPackageName()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return widgets.getViewFor(id);
    }
}
