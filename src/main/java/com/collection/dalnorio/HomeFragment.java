/*
 * Shows a tab strip and a ViewPager of widget categories, fills a shared static list of widget
 * configurations from a remote request, and jumps to a category when a matching broadcast arrives.
 * onCreateView starts the request, registers the receiver, builds tabs from EditWidgetConfig.TABS
 * and adds the page listener; the pager gets an adapter only once parse runs. A loading view stays
 * visible until results arrive, the request fails, or six seconds pass. Whichever of the last two
 * happens first hides the view and shows the only toast.
 */
package com.collection.dalnorio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.collection.dalnorio.adapter.TabFragmentAdapter;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.google.android.material.tabs.TabLayout;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.midelor.util.ToastUtil;
import com.dalnorio.lib.base.WidgetCfgReqUtil;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Created in initViewPager but attached to the pager only in parse, which may replace it with
     * a new instance.
     */
    TabFragmentAdapter tabFragmentAdapter = null;
    /**
     * Maps tab names to icon resources. Every entry of EditWidgetConfig.TABS needs a key here,
     * because initTabLayout unboxes the lookup result and a missing key throws a
     * NullPointerException.
     */
    private static final HashMap<String, Integer> icResId;
    static {
        icResId = new HashMap<>();
        icResId.put(EditWidgetConfig.TABS[0], R.mipmap.ic_recommend);
        icResId.put("WidgetSet", R.mipmap.ic_widgetset);
        icResId.put(EditWidgetConfig.TABS[2], R.mipmap.ic_4x1);
        icResId.put("Clock", R.mipmap.ic_time);
        icResId.put("Calendar", R.mipmap.ic_date);
        icResId.put("Countdown", R.mipmap.ic_count_down);
        icResId.put("Weather", R.mipmap.ic_weather);
        icResId.put("Game", R.mipmap.ic_game);
        icResId.put("Frame", R.mipmap.ic_frame);
        icResId.put("Battery", R.mipmap.ic_battery);
        icResId.put("X-Panel", R.mipmap.ic_xpanel);
        icResId.put("Island", R.mipmap.ic_island);
        icResId.put("Quote", R.mipmap.ic_quote);
    }
    private View loadingView;

    private BroadcastReceiver broadcastReceiver;
    /**
     * Public and static, so its contents outlive this fragment and are shared with every other
     * reader; only parse writes to it here.
     */
    public static final ArrayList<WidgetCfgBean> widgetCfgBeans = new ArrayList<>();
    /**
     * Lowest config version that parse accepts; entries with a smaller version are dropped.
     */
    public static final int CURRENT_VERSION = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        tabLayout= rootView.findViewById(R.id.tab_ll);
        viewPager = rootView.findViewById(R.id.view_pager);
        loadingView = rootView.findViewById(R.id.loading);

        // loadWidgetInfo schedules the six-second timeout on loadingView, so loadingView must be
        // found before this call.
        loadWidgetInfo();
        registerReceiver();
        initTabLayout();
        initViewPager();

        return rootView;
    }

    private void loadWidgetInfo() {
        // onResult and onUpgrade both feed parse, so a second delivery replaces the list if its
        // size differs.
        WidgetCfgReqUtil.INSTANCE.requestWidgetCfg(getContext(), new Request.Callback<WidgetCfgBean>() {
            @Override
            public void onResult(ArrayList<NodeBean<WidgetCfgBean>> list) {
                parse(list);
            }

            @Override
            public void onUpgrade(ArrayList<NodeBean<WidgetCfgBean>> list) {
                parse(list);
            }

            @Override
            public void onFail(Throwable t) {
                Log.i("测试", "onFail: ", t);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // The visibility check keeps this and the timeout below from both showing
                        // a toast: the first to run hides the view, and the other finds it GONE.
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                            Context context = getContext();
                            // getContext returns null once the fragment is detached, so the toast
                            // is skipped then.
                            if (context != null) {
                                ToastUtil.makeText(context, R.string.widget_load_fail_network_error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
        // Posted on the view, so it runs on the main thread after 6000 ms and does nothing if the
        // view is already hidden.
        loadingView.postDelayed(() -> {
            if (loadingView.getVisibility() == View.VISIBLE) {
                loadingView.setVisibility(View.GONE);
                Context context = getContext();
                if (context != null) {
                    ToastUtil.makeText(context, R.string.widget_load_fail_network_error, Toast.LENGTH_SHORT).show();
                }
            }
        }, 6000);

    }

    /**
     * 解析服务器的组件配置信息
     */
    private void parse(ArrayList<NodeBean<WidgetCfgBean>> list) {
        // Builds a filtered copy first so the shared list is replaced only when the count changes.
        // Example: entries with versions 0, 1 and 2 keep the last two, since CURRENT_VERSION is 1.
        ArrayList<WidgetCfgBean> tempList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NodeBean<WidgetCfgBean> bean = list.get(i);
            WidgetCfgBean cfg = bean.getResources();
            // The name and preview come from the node wrapper and are set on the config object
            // itself.
            cfg.setName(bean.getName());
            cfg.setPreview(bean.getPreview());
            if (cfg.getVersion() >= CURRENT_VERSION) {
                tempList.add(cfg);
            }
        }
        // Any result, even an empty one, hides the loading view, which also stops the timeout
        // toast from showing.
        loadingView.setVisibility(View.GONE);
        if (getActivity() != null) {
            // Only a change in count triggers a rebuild; a result with the same number of entries
            // leaves the shared list and the adapter as they are.
            if (tempList.size() != widgetCfgBeans.size()) {
                widgetCfgBeans.clear();
                widgetCfgBeans.addAll(tempList);
                getActivity().runOnUiThread(() -> {
                    viewPager.setAdapter(null);
                    tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), 1);
                    viewPager.setAdapter(tabFragmentAdapter);
                });
            } else if (viewPager.getAdapter() == null) {
                tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), 1);
                viewPager.setAdapter(tabFragmentAdapter);
            }
        }
    }

    private void initViewPager() {
        tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), 1);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the selected tab in step with the page when the user swipes; the tab
                // listener below does the reverse, from tab tap to page.
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void initTabLayout() {
        for (int i = 0; i < EditWidgetConfig.TABS.length; i++) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_view, null);
            TextView text = tabView.findViewById(R.id.tv_tab);
            text.setText(EditWidgetConfig.TABS[i]);
            ImageView icon = tabView.findViewById(R.id.iv_tab);
            icon.setImageResource(icResId.get(EditWidgetConfig.TABS[i]));
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

    }

    private void registerReceiver() {
        // Drops a receiver left by an earlier onCreateView of this same instance, so only one
        // stays registered. The exception from unregistering a receiver that is not registered is
        // ignored.
        if (broadcastReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
            }
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String type;
                // Only intents flagged isFromDeskTop and carrying a type switch pages; all others
                // are ignored.
                if (intent.getBooleanExtra("isFromDeskTop" , false)) {
                    type = intent.getStringExtra("type");
                    if (type == null) {
                        return;
                    }
                    // The substring tests run in order and the first match wins, so a type
                    // containing both "Time" and "Clock" goes to page 2. The page numbers are
                    // fixed and must match the order of EditWidgetConfig.TABS. contains is
                    // case-sensitive, so "quote" does not match "Quote".
                    if (type.contains("WidgetSet")) {
                        // Passing false switches pages without the scroll animation.
                        viewPager.setCurrentItem(1, false);
                    } else if (type.contains("Time")) {
                        viewPager.setCurrentItem(2, false);
                    } else if (type.contains("Clock")) {
                        viewPager.setCurrentItem(3, false);
                    } else if (type.contains(EditWidgetConfig.TYPE_DATE)) {
                        viewPager.setCurrentItem(4, false);
                    } else if (type.contains("CountDown")) {
                        viewPager.setCurrentItem(5, false);
                    } else if (type.contains("Weather")) {
                        viewPager.setCurrentItem(6, false);
                    } else if (type.contains("Frame") || type.contains("RollPhoto")) {
                        viewPager.setCurrentItem(7, false);
                    } else if (type.contains(EditWidgetConfig.TYPE_X_Panel)) {
                        viewPager.setCurrentItem(8, false);
                    } else if (type.contains("Battery")) {
                        viewPager.setCurrentItem(9, false);
                    } else if (type.contains("HuaRongRoad")) {
                        viewPager.setCurrentItem(10, false);
                    } else if (type.contains("Island")) {
                        viewPager.setCurrentItem(11, false);
                    } else if (type.contains("quote")) {
                        viewPager.setCurrentItem(12, false);
                    }
                }
            }
        };

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Listens only for the "finish" action, and RECEIVER_NOT_EXPORTED keeps broadcasts
            // from other apps from reaching it.
            ContextCompat.registerReceiver(activity, broadcastReceiver, new IntentFilter("finish"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        if (activity != null) {
            try {
                // Any exception, such as one for a receiver that was never registered, is ignored
                // so that destruction continues.
                activity.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
            }
        }
    }
}
