/*
 * Shows one ViewPager page of widget configurations, taken from a snapshot of
 * HomeFragment.widgetCfgBeans and filtered by the page's tab. The first tab splits the snapshot
 * into a non-scrolling "new" grid and a "recommended" grid, while every other tab shows one grid
 * of its category. The constructor fills the lists, onCreateView builds the grids and span lookups
 * and then registers a REFRESH_ITEM receiver that refilters the lists and rebinds the adapters.
 * The nested adapter keeps references to the fragment's lists, sizes each preview from the
 * narrower window side and the item's span, and opens EditActivity on tap.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.layout.WindowMetrics;
import androidx.window.layout.WindowMetricsCalculator;

import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.lib.request.Request;
import com.midelor.util.ScreenUtils;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;

public class ViewPagerFragment extends Fragment {

    private static final String TAG = "ViewPagerFragment";

    private RecyclerView recyclerView;
    private RecyclerView recyclerViewNew;
    private String type;
    private boolean recommendFragment;
    /**
     * Items for recycler_view; on the recommend page these are the recommended items minus any
     * that are also new.
     */
    private final ArrayList<WidgetCfgBean> widgetCfgBeans = new ArrayList<>();
    /**
     * Filled only on the recommend page and shown in recycler_view_new.
     */
    private final ArrayList<WidgetCfgBean> newCfgBeans = new ArrayList<>();

    /**
     * Intent action this page listens for; receiving it refilters both lists from HomeFragment.
     */
    public static final String REFRESH_ITEM = "refresh_item";


    /**
     * With this constructor type stays null, recommendFragment false and both lists empty until a
     * refresh broadcast arrives.
     */
    public ViewPagerFragment() {
        // Required empty public constructor
    }

    /**
     * position indexes EditWidgetConfig.TABS directly, so a value outside the array throws; index
     * 0 makes this the recommend page.
     */
    public ViewPagerFragment(int position) {
        Log.i(TAG, "ViewPagerFragment: position==" + position);
        type = EditWidgetConfig.TABS[position];

        ArrayList<WidgetCfgBean> allCfgBeans = new ArrayList<>(HomeFragment.widgetCfgBeans);
        if (TextUtils.equals(type, EditWidgetConfig.TABS[0])) {
            recommendFragment = true;
            newCfgBeans.addAll(ScreenUtils.INSTANCE.filter(allCfgBeans, WidgetCfgBean::is_new));
            widgetCfgBeans.addAll(ScreenUtils.INSTANCE.filter(allCfgBeans, WidgetCfgBean::is_recommend));
            // Relies on WidgetCfgBean equality, so a bean that is both new and recommended appears
            // only in the new grid.
            widgetCfgBeans.removeAll(newCfgBeans);
        } else {
            widgetCfgBeans.addAll(ScreenUtils.INSTANCE.filter(allCfgBeans, bean -> TextUtils.equals(bean.getCategory(), type)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view;
        // recyclerViewNew is only dereferenced on the recommend path or behind a null check, so
        // the plain layout works without it.
        if (recommendFragment) {
            view = inflater.inflate(R.layout.fragment_view_pager_recommend, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_view_pager, container, false);
        }

        recyclerViewNew = view.findViewById(R.id.recycler_view_new);

        recyclerView = view.findViewById(R.id.recycler_view);

        // Must run after both findViewById calls, and before registerReceiver, because onReceive
        // casts the adapters set here.
        initRecyclerView();

        registerReceiver();

        return view;
    }

    private void initRecyclerView() {
        if (!recommendFragment) {

            // Defaults to three columns but drops to two if any item's category is "WidgetSet" or
            // "4x1"; e.g. one 4x1 item among ten makes the whole tab two columns.
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
            for (WidgetCfgBean cfgBean : widgetCfgBeans) {
                if (TextUtils.equals(cfgBean.getCategory(), "WidgetSet") ||
                        TextUtils.equals(cfgBean.getCategory(), "4x1")) {
                    gridLayoutManager1 = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
                    break;
                }
            }
            WidgetRecyclerAdapter adapter = new WidgetRecyclerAdapter(widgetCfgBeans, getContext(), -1, null);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(gridLayoutManager1);
            // A RollPhoto type, a LARGECATEGORY category or a 4x2/4x3 span takes two spans, so in
            // a two-column grid that item fills a whole row.
            gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    WidgetCfgBean bean = widgetCfgBeans.get(position);
                    if (TextUtils.equals(bean.getType(), "RollPhoto")) {
                        return 2;
                    }
                    for (String widgetType : EditWidgetConfig.LARGECATEGORY) {
                        if (TextUtils.equals(bean.getCategory(), widgetType)) {
                            return 2;
                        }
                    }
                    if (TextUtils.equals("4x2", bean.getSpan()) ||
                            TextUtils.equals("4x3", bean.getSpan())) {
                        return 2;
                    }
                    return 1;
                }
            });
            return;
        }
        // Both recommend grids refuse vertical scrolling, so each lays out all its rows instead of
        // scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerViewNew.setLayoutManager(gridLayoutManager);
        recyclerView.setLayoutManager(gridLayoutManager2);

        // The adapter shares widgetCfgBeans by reference, which is why refreshItem can refill the
        // list in place.
        recyclerView.setAdapter(new WidgetRecyclerAdapter(widgetCfgBeans, getContext(), -1, null));
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                WidgetCfgBean bean = widgetCfgBeans.get(position);
                if (TextUtils.equals(bean.getType(), "RollPhoto")) {
                    return 2;
                }
                for (String widgetType : EditWidgetConfig.LARGECATEGORY) {
                    if (TextUtils.equals(bean.getCategory(), widgetType)) {
                        return 2;
                    }
                }
                if (TextUtils.equals("4x2", bean.getSpan()) ||
                        TextUtils.equals("4x3", bean.getSpan())) {
                    return 2;
                }
                return 1;
            }
        });

        recyclerViewNew.setAdapter(new WidgetRecyclerAdapter(newCfgBeans, getContext(), -1, null));

        // Unlike the other lookups, this one compares the category, not the type, with "RollPhoto"
        // and ignores getSpan.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                WidgetCfgBean bean = newCfgBeans.get(position);
                if (TextUtils.equals(bean.getCategory(), "RollPhoto")) {
                    return 2;
                }
                for (String widgetType : EditWidgetConfig.LARGECATEGORY) {
                    if (TextUtils.equals(bean.getCategory(), widgetType)) {
                        return 2;
                    }
                }
                return 1;
            }
        });
        gridLayoutManager.setSmoothScrollbarEnabled(false);
    }

    /**
     * Clears and refills the same list objects the adapters hold, so the adapters see the new
     * contents before they are notified; it repeats the constructor's filtering on a fresh
     * snapshot.
     */
    private void refreshItem() {
        newCfgBeans.clear();
        widgetCfgBeans.clear();
        ArrayList<WidgetCfgBean> allCfgBeans = new ArrayList<>(HomeFragment.widgetCfgBeans);
        if (recommendFragment) {
            newCfgBeans.addAll(ScreenUtils.INSTANCE.filter(allCfgBeans, WidgetCfgBean::is_new));
            widgetCfgBeans.addAll(ScreenUtils.INSTANCE.filter(allCfgBeans, WidgetCfgBean::is_recommend));
            widgetCfgBeans.removeAll(newCfgBeans);
            return;
        }

        widgetCfgBeans.addAll(ScreenUtils.INSTANCE.filter(allCfgBeans, bean -> TextUtils.equals(bean.getCategory(), type)));
    }

    private BroadcastReceiver broadcastReceiver;

    /**
     * Removes a receiver left by an earlier onCreateView so one fragment never keeps two; the
     * catch absorbs the error raised when it was not registered.
     */
    private void registerReceiver() {
        if (broadcastReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
            }
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshItem();

                // Only the recommend page and the "Quote" tab pass the refilled lists to their
                // adapters.
                if (recommendFragment) {
                    ((WidgetRecyclerAdapter) recyclerViewNew.getAdapter()).setWidgets(newCfgBeans);

                    ((WidgetRecyclerAdapter) recyclerView.getAdapter()).setWidgets(widgetCfgBeans);
                } else if (TextUtils.equals(type, "Quote")) {
                    ((WidgetRecyclerAdapter) recyclerView.getAdapter()).setWidgets(widgetCfgBeans);
                }
            }
        };
        FragmentActivity context = getActivity();
        if (context != null) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            ContextCompat.registerReceiver(context,
                    broadcastReceiver,
                    new IntentFilter(ViewPagerFragment.REFRESH_ITEM),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Redraws both grids from their current lists without refiltering, for when bean fields
     * changed but membership did not.
     */
    public void refreshFragment() {
        if (recyclerViewNew != null && recyclerViewNew.getAdapter() != null) {
            recyclerViewNew.getAdapter().notifyDataSetChanged();
        }
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreateView is removed here; an unregistered or null
        // receiver just throws into the empty catch.
        Activity context = getActivity();
        if (context != null) {
            try {
                context.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Simple holder for a widget preview given either as a string or as a resource id; previewId
     * stays -1 when the string constructor is used, and isPrime defaults to true.
     */
    public static class WidgetBean {
        String preview = "";

        int previewId = -1;

        String widgetCategory;
        int widgetTitleId;


        private boolean isNew = false;
        private boolean isPrime = true;


        public WidgetBean(String widgetCategory, String preview, int widgetTitleId) {
            this.widgetCategory = widgetCategory;
            this.preview = preview;
            this.widgetTitleId = widgetTitleId;
        }


        public WidgetBean(String widgetCategory, int previewId, int widgetTitleId) {
            this.widgetCategory = widgetCategory;
            this.previewId = previewId;
            this.widgetTitleId = widgetTitleId;
        }

        public void setNew(boolean isNew) {
            this.isNew = isNew;
        }

        public boolean isNew() {
            return isNew;
        }

        public void setPrime(boolean prime) {
            isPrime = prime;
        }

        public boolean isPrime() {
            return isPrime;
        }
    }


    /**
     * Binds WidgetCfgBean items into preview cards whose size follows the owning grid's span count
     * and span lookup.
     */
    public static class WidgetRecyclerAdapter
            extends RecyclerView.Adapter<WidgetRecyclerAdapter.ViewHolder> {


        private ArrayList<WidgetCfgBean> widgetBeans;
        private final Context context;
        private final int widgetId;
        private final int screenWidth;
        private final String mWidgetSize;


        /**
         * widgetId -1 means no widget_id extra is sent; widgetSize becomes the widget_size extra
         * except for 4x2 beans.
         */
        public WidgetRecyclerAdapter(ArrayList<WidgetCfgBean> widgetBeans, Context context, int widgetId, String widgetSize) {
            this.widgetBeans = widgetBeans;
            this.context = context;
            this.widgetId = widgetId;
            this.mWidgetSize = widgetSize;

            // 获取当前窗口的指标
            WindowMetrics metrics = WindowMetricsCalculator.Companion.getOrCreate().computeCurrentWindowMetrics(context);
            // Uses the narrower window side minus 32dp, so the result matches in either
            // orientation; e.g. a 1080x2340 px window at density 2.75 gives 1080 - 88 = 992.
            screenWidth = Math.min(metrics.getBounds().width(),
                    metrics.getBounds().height()) - ScreenUtils.INSTANCE.getDp(32);
        }

        private RecyclerView rv;

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Kept so onBindViewHolder can read the attached grid's span count and span lookup.
            rv = recyclerView;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflate the item layout and create the holder
            View view = LayoutInflater.from(context).inflate(R.layout.grid_view_item_new_2, parent, false);
            return new ViewHolder(view);
        }


        // Involves binding data to UI views
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            WidgetCfgBean bean = widgetBeans.get(position);

            holder.tvWidget.setText(bean.getName());
            Log.i(TAG, "onBindViewHolder: " + holder.tvWidget.getText());

            // With an empty preview nothing about the image is set, so a recycled holder keeps its
            // earlier size and image.
            if (!TextUtils.isEmpty(bean.getPreview())) {
                ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();

                // Fallback square size used when the attached layout manager is not a
                // GridLayoutManager.
                int width = ScreenUtils.INSTANCE.getDp(109.3f);
                int height = width;

                RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int spanCount = gridLayoutManager.getSpanCount();
                    // With screenWidth 992 and three columns, one span is 330 px; a two-span item
                    // becomes 660 px wide while the height starts at 330.
                    width = (screenWidth / spanCount);
                    // Height defaults to a single span's width
                    height = width;

                    width = width  * gridLayoutManager.getSpanSizeLookup().getSpanSize(position);


                    // The height is recomputed from the full width: 660 gives 1122 for
                    // MAXIMUMCATEGORY types, 528 for 4x3, 217 for 4x1 categories; other items keep
                    // the single-span height.
                    if (ScreenUtils.INSTANCE.contains(EditWidgetConfig.MAXIMUMCATEGORY, bean.getType())) {
                        height = (int) (width * 1.7f);
                    } else if (TextUtils.equals("4x3", bean.getSpan())) {
                        height = (int) (width * 0.8f);
                    } else if (bean.getCategory().contains("4x1")) {
                        height = (int) (width * 0.33f);
                    }
                }
                layoutParams.width = width;
                layoutParams.height = height;
                // Quote items pass an extra 12dp value to Request.setPreview; all others pass 0.
                int dp = 0;
                if (TextUtils.equals("Quote", bean.getCategory())) {
                    dp = ScreenUtils.INSTANCE.getDp(12);
                }
                Request.Companion.setPreview(context, holder.imageView, bean.getPreview_name(), bean.getPreview(), dp, null);
            }

            holder.isNewIv.setVisibility(bean.is_new() ? View.VISIBLE : View.GONE);

            holder.isPrimeIv.setVisibility(bean.getPrime() ? View.VISIBLE : View.GONE);

            // Set the onClick event handler
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Sends the bean itself plus its type as CATEGORY; a bean with a 4x2 span
                    // always sends "4x2" as widget_size, others send the size given to the
                    // adapter.
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(context, EditActivity.class));
                    intent.putExtra("CATEGORY", bean.getType());
                    // Redirect to the activity that edits the widget
                    intent.putExtra("extra_widget_cfg_bean", bean);

                    if (TextUtils.equals("4x2", bean.getSpan())) {
                        intent.putExtra("widget_size", "4x2");
                    } else {
                        intent.putExtra("widget_size", mWidgetSize);
                    }

                    if (widgetId != -1) {
                        intent.putExtra("widget_id", widgetId);
                    }
                    context.startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            // Return the number of items
            return widgetBeans.size();
        }


        /**
         * Looks up the title, preview, new badge and prime badge views once per inflated item.
         */
        private static class ViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvWidget;

            private final ImageView imageView;
            private final ImageView isNewIv;
            private final ImageView isPrimeIv;

            public ViewHolder(@NonNull View view) {
                super(view);
                tvWidget = view.findViewById(R.id.tv_widget);

                imageView = view.findViewById(R.id.iv_widget);
                isNewIv = view.findViewById(R.id.iv_is_new);
                isPrimeIv = view.findViewById(R.id.iv_is_prime);
            }
        }

        /**
         * Swaps the list reference and rebuilds every row; the enclosing fragment can call it
         * despite its being private.
         */
        private void setWidgets(ArrayList<WidgetCfgBean> widgetBeans) {
            this.widgetBeans = widgetBeans;
            notifyDataSetChanged();
        }
    }
}
