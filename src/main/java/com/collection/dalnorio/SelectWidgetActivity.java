/*
 * Shows a grid of widget designs for one widget size and opens the editor for the one the user
 * taps. onCreate reads the size and widget id from the intent, picks the size's category list,
 * title and column count, then loads configs. Configs come from the shared list in HomeFragment
 * when it has entries, otherwise from a request whose results are parsed into that shared list.
 * setupWidgetInfo filters the configs by category or span and builds the adapter, which sizes each
 * preview from the grid's column count. A broadcast for deleted widgets rebuilds the adapter with
 * the widget id reset to 0.
 */
package com.collection.dalnorio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ScreenUtils;
import com.dalnorio.lib.base.WidgetCfgReqUtil;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;

public class SelectWidgetActivity extends AppCompatActivity {
    public static final String TAG = "SelectWidgetActivity";
    private TextView titleTv;
    private ImageView backIv;
    private RecyclerView recyclerView;
    /**
     * Size key from the intent, such as "2x2"; it drives the title, category list, column count,
     * item layout and the span filter.
     */
    private String mWidgetSize;
    /**
     * Defaults to 0 when the extra is absent; the adapter forwards any value except -1 to the
     * editor.
     */
    private int mWidgetId;
    private View loadingView;
    public static final String EXTRA_WIDGET_SIZE = "widget_size";
    public static final String EXTRA_WIDGET_ID = "widget_id";
    /**
     * The same list object is handed to every adapter this activity creates, so setupWidgetInfo
     * clears and refills it in place.
     */
    private ArrayList<WidgetCfgBean> widgetBeans = new ArrayList<>();

    /**
     * Size keys compared against the intent extra and each bean's span; onCreate's switch has no
     * case for 1x2, 2x1 or 4x4.
     */
    public static final String WIDGET_2x2 = "2x2";
    public static final String WIDGET_3x3 = "3x3";
    public static final String WIDGET_4x3 = "4x3";
    public static final String WIDGET_4x2 = "4x2";
    public static final String WIDGET_1x2 = "1x2";
    public static final String WIDGET_2x1 = "2x1";
    public static final String WIDGET_4x1 = "4x1";
    public static final String WIDGET_4x4 = "4x4";
    public static final String WIDGET_4x6 = "4x6";
    /**
     * Widget types belonging to the chosen size, taken from EditWidgetConfig; stays null for a
     * size the switch does not handle.
     */
    private String[] mWidgets;
    private BroadcastReceiver mReceiver;

    public static final String WIDGET_DELETED = "widget_deleted";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_widget);

        titleTv = findViewById(R.id.tv_title);
        backIv = findViewById(R.id.iv_back);

        recyclerView = findViewById(R.id.recycler_view);
        loadingView = findViewById(R.id.background);
        mWidgetSize = getIntent().getStringExtra(EXTRA_WIDGET_SIZE);
        Log.i(TAG, "onCreate: mWidgetSize=" + mWidgetSize);
        mWidgetId = getIntent().getIntExtra(EXTRA_WIDGET_ID, 0);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        if (mWidgetSize != null) {
            String tvText = "";
            switch (mWidgetSize) {
                case WIDGET_2x2:
                    tvText = "Small";
                    mWidgets = EditWidgetConfig.SMALLCATEGORY;
                    break;
                case WIDGET_3x3:
                    tvText = "Medium";
                    mWidgets = EditWidgetConfig.MEDIUMCATEGORY;
                    break;
                case WIDGET_4x2:
                    tvText = "Large";
                    mWidgets = EditWidgetConfig.LARGECATEGORY;
                    break;
                case WIDGET_4x3:
                    tvText = "Extremely Large";
                    mWidgets = EditWidgetConfig.EXTREMELYLARGECATEGORY;
                    break;
                case WIDGET_4x6:
                    tvText = "Super";
                    mWidgets = EditWidgetConfig.MAXIMUMCATEGORY;
                    break;
                case WIDGET_4x1:
                    tvText = "Lite Horizontal";
                    mWidgets = EditWidgetConfig.LITEHORIZONTALCATEGORY;
                    break;
            }
            // An unhandled size returns here, before the title, layout manager, receiver and
            // loading are set up.
            if (mWidgets == null) return;
            titleTv.setText(tvText);
            // Large, Extremely Large and Lite Horizontal use one column, Super uses two, and Small
            // and Medium use three; the adapter later divides the screen width by this count.
            if (TextUtils.equals(tvText, "Large") || TextUtils.equals(tvText, "Extremely Large") || TextUtils.equals(tvText, "Lite Horizontal")) {
                GridLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            } else if (TextUtils.equals(tvText, "Super")) {
                GridLayoutManager layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // After a delete broadcast, later taps send 0 as the widget id; 0 still goes to
                // the editor, because the adapter only drops -1.
                mWidgetId = 0;
                recyclerView.setAdapter(new WidgetRecyclerAdapter(widgetBeans, SelectWidgetActivity.this, mWidgetId, mWidgetSize));
            }
        };
        // The receiver is not exported, so only a WIDGET_DELETED broadcast from this app triggers
        // the reset.
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter(WIDGET_DELETED), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Runs after the receiver is registered, whether or not a size extra was given.
        loadWidgetInfo();
    }

    private void loadWidgetInfo() {
        // A copy of the shared list is passed on, so setupWidgetInfo filters a snapshot rather
        // than the live list.
        if (CollectionUtils.isNotEmpty(HomeFragment.widgetCfgBeans)) {
            setupWidgetInfo(new ArrayList<>(HomeFragment.widgetCfgBeans));
            return;
        }

        WidgetCfgReqUtil.INSTANCE.requestWidgetCfg(this, new Request.Callback<WidgetCfgBean>() {
            @Override
            public void onResult(ArrayList<NodeBean<WidgetCfgBean>> arrayList) {
                // Both a fresh result and an upgrade go through the same parse.
                parse(arrayList);
            }

            @Override
            public void onUpgrade(ArrayList<NodeBean<WidgetCfgBean>> arrayList) {
                parse(arrayList);
            }

            @Override
            public void onFail(Throwable throwable) {
                Log.i("测试", "onFail: ", throwable);
                // The UI change is posted with runOnUiThread, so these callbacks need not arrive
                // on the main thread.
                runOnUiThread(() -> loadingView.setVisibility(View.GONE));
            }
        });
    }

    private void parse(ArrayList<NodeBean<WidgetCfgBean>> nodeList) {
        ArrayList<WidgetCfgBean> widgetList = new ArrayList<>();

        for (int i = 0; i < nodeList.size(); ++i) {
            NodeBean<WidgetCfgBean> node = nodeList.get(i);
            WidgetCfgBean bean = node.getResources();
            // The node's name and preview are copied onto its resource bean, so the adapter can
            // read them from the bean alone.
            bean.setName(node.getName());
            bean.setPreview(node.getPreview());

            // Only beans with version CURRENT_VERSION or higher are kept.
            if (bean.getVersion() >= HomeFragment.CURRENT_VERSION) {
                widgetList.add(bean);
            }
        }

        // The shared list is replaced and the screen rebuilt only when the kept count differs from
        // the shared list's current count; when the counts match, nothing here changes.
        if (widgetList.size() != HomeFragment.widgetCfgBeans.size()) {
            HomeFragment.widgetCfgBeans.clear();
            HomeFragment.widgetCfgBeans.addAll(widgetList);
            // The snapshot is taken before posting, so the UI thread filters these items even if
            // the shared list changes before the post runs.
            ArrayList<WidgetCfgBean> temps = new ArrayList<>(HomeFragment.widgetCfgBeans);

            runOnUiThread(() -> setupWidgetInfo(temps));
        }
    }

    private void setupWidgetInfo(ArrayList<WidgetCfgBean> temps) {
        loadingView.setVisibility(View.GONE);
        // Clearing first means repeated calls replace the shown items rather than appending
        // duplicates.
        widgetBeans.clear();

        for (int i = 0; i < temps.size(); ++i) {
            WidgetCfgBean temp = temps.get(i);

            // Null beans and beans without a type are skipped, since the category test matches on
            // type.
            if (temp == null || TextUtils.isEmpty(temp.getType())) {
                continue;
            }
            // A bean is kept if its type is in this size's category list or its span equals the
            // requested size; for example, a bean of span "4x2" is kept on the "4x2" screen even
            // if its type is not in LARGECATEGORY.
            if (ScreenUtils.INSTANCE.contains(mWidgets, temp.getType())
                    || TextUtils.equals(mWidgetSize, temp.getSpan())) {
                widgetBeans.add(temp);
            }
        }
        recyclerView.setAdapter(new WidgetRecyclerAdapter(widgetBeans, SelectWidgetActivity.this, mWidgetId, mWidgetSize));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            // receiver may already be unregistered
        }
    }

    @Override
    public void onBackPressed() {
        // The broadcast is limited to this app's package and marks that the close did not come
        // from the desktop; the activity finishes right after sending it.
        Intent intent = new Intent("finish");
        intent.putExtra("isFromDeskTop", false);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }

    public static class WidgetRecyclerAdapter extends RecyclerView.Adapter<WidgetRecyclerAdapter.ViewHolder> {

        private final ArrayList<WidgetCfgBean> widgets;
        private final Context context;
        private final int widgetId;
        private final String mWidgetSize;
        /**
         * Set when the adapter is attached and read while binding to get the grid's column count,
         * so binding relies on attachment happening first.
         */
        RecyclerView rv;
        private final int screenWidth;

        public WidgetRecyclerAdapter(ArrayList<WidgetCfgBean> widgets, Context context, int widgetId, String mWidgetSize) {
            this.widgets = widgets;
            this.context = context;
            this.widgetId = widgetId;
            this.mWidgetSize = mWidgetSize;
            WindowMetrics windowMetrics = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics(context);
            // The shorter window side, minus 32dp, gives the same base width in portrait and
            // landscape.
            screenWidth = Math.min(windowMetrics.getBounds().width(), windowMetrics.getBounds().height()) - ScreenUtils.INSTANCE.getDp(32);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            rv = recyclerView;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = null;

            // All items in one adapter share a size, so the layout is chosen from the size and
            // viewType is not used; sizes without a branch, such as 2x2 and 3x3, use
            // grid_view_item_new.
            if (TextUtils.equals(mWidgetSize, WIDGET_4x2)) {
                view = LayoutInflater.from(context).inflate(R.layout.grid_view_item_4x2_new, parent, false);
            } else if (TextUtils.equals(mWidgetSize, WIDGET_4x3)) {
                view = LayoutInflater.from(context).inflate(R.layout.grid_view_item_4x3_new, parent, false);
            } else if (TextUtils.equals(mWidgetSize, WIDGET_4x6)) {
                view = LayoutInflater.from(context).inflate(R.layout.grid_view_item_new_2, parent, false);
            } else if (TextUtils.equals(mWidgetSize, WIDGET_4x1)) {
                view = LayoutInflater.from(context).inflate(R.layout.grid_view_item_4x1, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.grid_view_item_new, parent, false);
            }


            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            WidgetCfgBean widget = widgets.get(position);
            holder.tvWidget.setText(widget.getName());
            Log.i(TAG, "onBindViewHolder: " + holder.tvWidget.getText());

            ViewGroup.LayoutParams para = holder.imageView.getLayoutParams();

            RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
            // These defaults stay in use only when the layout manager is not a GridLayoutManager,
            // which gives a square preview.
            int childWidth = ScreenUtils.INSTANCE.getDp(109.3f);
            int childHeight = childWidth;
            // 获取列数
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int spanCount = gridLayoutManager.getSpanCount();
                // 获取宽度
                childHeight = screenWidth / spanCount;
                childWidth = screenWidth / spanCount * gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
                // The checks run in order: a Super type gets 1.7 times the width, a category
                // containing "4x1" gets 0.33, span "4x3" gets 0.8, span "4x2" gets 0.48, and
                // anything else keeps the square height; for example, a width of 1000 with span
                // "4x2" gives 480.
                if (ScreenUtils.INSTANCE.contains(EditWidgetConfig.MAXIMUMCATEGORY, widget.getType())) {
                    //super 调节高度
                    childHeight = (int) (childWidth * 1.7f);
                } else if (widget.getCategory().contains("4x1")) {
                    childHeight = (int) (childWidth * 0.33f);
                } else if (TextUtils.equals("4x3", widget.getSpan())) {
                    childHeight = (int) (childWidth * 0.8f);
                } else if (TextUtils.equals("4x2", widget.getSpan())) {
                    childHeight = (int) (childWidth * 0.48f);
                }
            }
            para.width = childWidth;
            para.height = childHeight;

            // Loads the preview by name and source into the image; the Quote category passes 12dp
            // as the extra value and all others pass 0.
            Request.Companion.setPreview(context, holder.imageView, widget.getPreview_name(), widget.getPreview(), TextUtils.equals("Quote", widget.getCategory()) ? ScreenUtils.INSTANCE.getDp(12) : 0, null);

            holder.isNewIv.setVisibility(widget.is_new() ? View.VISIBLE : View.GONE);

            holder.isPrimeIv.setVisibility(widget.getPrime() ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(context, EditActivity.class));
                    intent.putExtra("CATEGORY", widget.getType());
                    intent.putExtra("extra_widget_cfg_bean", widget);
                    intent.putExtra(EXTRA_WIDGET_SIZE, mWidgetSize);
                    // The id is left out only when it equals -1.
                    if (widgetId != -1) {
                        intent.putExtra(EXTRA_WIDGET_ID, widgetId);
                    }
                    context.startActivity(intent);
                    // Finishing the host activity means back from the editor does not return to
                    // this list.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return widgets.size();
        }

        private static class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvWidget;
            private final ImageView imageView;
            private final ImageView isNewIv;
            private final ImageView isPrimeIv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvWidget = itemView.findViewById(R.id.tv_widget);
                imageView = itemView.findViewById(R.id.iv_widget);
                isNewIv = itemView.findViewById(R.id.iv_is_new);
                isPrimeIv = itemView.findViewById(R.id.iv_is_prime);
            }
        }

        private int dp2px(float dpValue) {
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
    }
}
