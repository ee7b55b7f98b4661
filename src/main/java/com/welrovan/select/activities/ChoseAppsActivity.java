/*
 * Shows the apps from ShortcutInfo.cloneInfos, minus filtered packages, in a checkable list with a
 * letter ruler, and returns the checked apps to the caller. A caller starts it through one of the
 * static start methods, which pack the already-chosen ComponentKeys, a package filter string, a
 * title and a selection limit into the intent. onCreate reads these and builds the list with the
 * chosen apps on top and the rest grouped by first letter. It records where each letter starts in
 * maps and feeds the letters to the RulerView. Row taps edit mSelectApps in place; Done returns it
 * with RESULT_OK, and Cancel returns RESULT_CANCELED.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.select.list.R;
import com.welrovan.select.list.databinding.LibApplistItemLayoutBinding;
import com.welrovan.select.view.RulerView;
import com.midelor.ShortcutInfo;
import com.midelor.WordLocaleUtils;
import com.midelor.compat.ComponentKey;
import com.midelor.compat.UserHandleCompat;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * 提供给外部使用的应用选择页面
 */
public class ChoseAppsActivity extends BaseCompatActivity implements RulerView.OnRulerChangeListener {
    public static final int REQUEST_GET_SIDEBAR_FAVORITE_APP = 0x33;
    public static final String EXTRA_SELECTED_APPS = "extra_selected_apps";
    public static final String EXTRA_FILTER_PKGS = "extra_filter_pkgs";
    public static final String EXTRA_REQUEST_CODE = "extra_request_code";
    public static final String EXTRA_ACTIVITY_TITLE = "extra_activity_title";
    public static final String EXTRA_MAX_SELECT = "extra_max_select";
    public static final String EXTRA_CLICK_POSITION = "extra_click_position";
    public static final String INTENT_KEY_APPS = "intent_key_apps";
    public static final String INTENT_KEY_TITLE = "intent_key_title";
    public static final String tag = "ChoseAppsActivity";

    private RecyclerView recyclerView;
    private LinearLayout mButtonLayout;
    private RulerView mRulerView;
    private CheckBox hide_system_wide_checkbox;
    /**
     * Maps an index label to the adapter position where its section starts; "1" is the selected
     * block at position 0, and "#" holds titles whose first letter is not A–Z.
     */
    private final HashMap<String, Integer> maps = new HashMap<>();
    private static final String TAG = "ChoseAppsActivity";
    /**
     * Row taps edit this list in place and it is sent back as the result, so it must be non-null;
     * the static starters reject a null list.
     */
    ArrayList<ComponentKey> mSelectApps;//已选应用列表
    ArrayList<ShortcutInfo> mApps;// 所有应用列表
    Drawable mDefaultDrawable;
    private int mRequestCode;
    String mTitle;

    /**
     * 设置应用最大选择数量
     */
    private int mMaxNumLimit = Integer.MAX_VALUE;
    /**
     * Read from EXTRA_CLICK_POSITION (default -1) and returned unchanged in the result; nothing
     * else in this class reads it.
     */
    private int position = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.lib_applist_activity);

        // setStatusBarColor exists from Lollipop on, and the colour only shows when the
        // translucent-status flag is cleared and the window draws the system bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.select_theme_color_primary));
        }
        // 获取传过来的数据
        Intent intent = getIntent();
        if (intent != null) {
            mSelectApps = intent.getParcelableArrayListExtra(EXTRA_SELECTED_APPS);
            mTitle = intent.getStringExtra(EXTRA_ACTIVITY_TITLE);
            // mMaxNumLimit keeps its unlimited default of Integer.MAX_VALUE when the extra is
            // missing.
            mMaxNumLimit = intent.getIntExtra(EXTRA_MAX_SELECT, mMaxNumLimit);
            position = intent.getIntExtra(EXTRA_CLICK_POSITION, -1);
        }

        //初始化view
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        mButtonLayout = (LinearLayout) findViewById(R.id.button_layout);
        mRulerView = (RulerView) findViewById(R.id.ruler_view);
        // The ruler must be looked up before initAddmAppsBySelected, which pushes the index
        // letters into it.
        mRulerView.setOnRulerChangeListener(this);
        initHideSystemWide();

        initTitle();

        mButtonLayout.setVisibility(View.VISIBLE);
        ((Button)findViewById(R.id.done)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so that it reaches the caller's
                // onActivityResult.
                returnAppList();
                finish();
            }
        });
        ((Button)findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Builds mApps and maps before the adapter is attached, so the first layout already sees
        // the final order.
        initAddmAppsBySelected();//按是否选中排序
        recyclerView.setAdapter(new SelectorAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置滑动监听器
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Lights the ruler range for the rows on screen. From the first and last visible
            // positions it walks back to the nearest section start in maps and takes that label.
            // With maps {1:0, A:3, B:7} and rows 5 to 9 visible, the walks stop at 3 and 7, so "A"
            // to "B" is lit.
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取屏幕中第一个条目
                int firstvisitem = 0;
                View firstitemview = recyclerView.getChildAt(0);
                if (firstitemview != null) {
                    firstvisitem = recyclerView.getChildLayoutPosition(firstitemview);
                }
                // 获取滑动屏幕的最后一条条目
                int lastitemvisitem = firstvisitem;
                View lastitemView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                if (lastitemView != null) {
                    lastitemvisitem = recyclerView.getChildLayoutPosition(lastitemView);
                }
                // 获取首条条目头字母
                String firstChar = "1";
                // The first match ends the search, and "1" stays when nothing matches; because "1"
                // maps to 0, any start of 0 or more ends at a match.
                for (int i = firstvisitem; i >= 0; i--) {
                    if (maps.containsValue(i)) {
                        for (String key : maps.keySet()) {
                            // The Integer from the map is unboxed here, so the positions are
                            // compared numerically.
                            if (maps.get(key) == i) {
                                firstChar = key;
                            }
                        }
                        break;
                    }
                }
                // 获取末尾字母
                String lastChar = "1";
                for (int j = lastitemvisitem; j >= 0; j--) {
                    if (maps.containsValue(j)) {
                        for (String key : maps.keySet()) {
                            if (maps.get(key) == j) {
                                lastChar = key;
                            }
                        }
                        break;
                    }
                }
                mRulerView.lightRuler(firstChar, lastChar,false);
            }
        });
    }

    private void initHideSystemWide() {
    }

    private void initAddmAppsBySelected() {
        // An existing mApps is reused; otherwise the list comes from ShortcutInfo.cloneInfos.
        if (mApps == null) mApps = ShortcutInfo.cloneInfos();
        // The list is sorted first so that the selected block and each letter section keep
        // AppComparator order after the moves below.
        Collections.sort(mApps, new AppComparator());
        String filterpkgs = getIntent().getStringExtra(EXTRA_FILTER_PKGS);
        if (!TextUtils.isEmpty(filterpkgs)) {
            // Matches are collected in a separate list and removed afterwards, because removing
            // inside the for-each would throw ConcurrentModificationException. A package is
            // dropped when its name appears anywhere in the filter string, so one string can carry
            // several names.
            ArrayList<ShortcutInfo> remove = new ArrayList<>();
            for (ShortcutInfo info:mApps) {
                if (info.mComponentName!=null && filterpkgs.contains(info.mComponentName.getPackageName())) {
                    Log.d(TAG, "onCreate: filterPkg : "+info.mComponentName);
                    remove.add(info);
                }
            }
            mApps.removeAll(remove);//移除掉列表中的过滤包名的应用
        }
        ArrayList<ShortcutInfo> selectedApp = new ArrayList<>();
        for (ShortcutInfo appInfo : mApps) {
            // Only entries with an intent can count as selected; the lookup key pairs the
            // component with its user handle.
            if (appInfo.mIntent != null) {
                ComponentKey cnKey = new ComponentKey(appInfo.mComponentName, UserHandleCompat.fromUser(appInfo.mUserHandle));
                if (mSelectApps.contains(cnKey)) {//过滤 已选 的应用
                    selectedApp.add(appInfo);
                }
            }
        }
        // Moving the selected entries to the front keeps their sorted order among themselves.
        mApps.removeAll(selectedApp);
        mApps.addAll(0, selectedApp);

//进行标签索引
        ArrayList<String> indexs = new ArrayList<>();
        maps.clear();
        maps.put("1", 0);
        // Indexing starts after the selected block, which only "1" covers. Each new label records
        // its first position: with two selected apps followed by "Alarm", "Apple" and "Book", maps
        // becomes {1:0, A:2, B:4} and the ruler string becomes "1AB".
        for (int i = selectedApp.size(); i < mApps.size(); i++) {
            String firstLetter = WordLocaleUtils.getIntance().getFirstLetter(mApps.get(i).mTitle).toUpperCase(Locale.ROOT);
            // Digits and non-Latin first letters share "#", which is recorded at the first such
            // position.
            if(isSymbol(firstLetter)){
                if(!indexs.contains("#")) {
                    indexs.add("#");
                    maps.put("#", i);
                }
            }else {
                if (!indexs.contains(firstLetter)) {
                    indexs.add(firstLetter);
                    maps.put(firstLetter, i);
                }
            }
        }
//标签值加到适配器中
        StringBuilder alphabet = new StringBuilder();
        alphabet.append("1");
        for (int t = 0; t < indexs.size(); t++) {
            alphabet.append(indexs.get(t));
        }
        // The ruler labels follow list order, and "1" always comes first for the selected block.
        mRulerView.changeValue(alphabet.toString());
    }

    private void initTitle() {
        if (mTitle != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar == null) return;
            actionBar.setTitle(mTitle);
        }
    }

    //是否不是以英文字母开头的
    public static boolean isSymbol(String str){
        // An empty string is not a symbol, so an empty first letter is indexed under its own empty
        // label rather than "#"; digits and any character outside A–Z and a–z count as symbols.
        if(TextUtils.isEmpty(str)) return false;
        char c = str.charAt(0);
        return !(c>='A' && c <= 'Z') && !(c>='a' && c <= 'z');
    }

    protected void returnAppList() {
        Intent intent = new Intent();
        // mSelectApps holds the rows checked when Done was tapped, including starting selections
        // that were left checked.
        intent.putParcelableArrayListExtra(INTENT_KEY_APPS, mSelectApps);
        intent.putExtra(EXTRA_CLICK_POSITION, position);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mApps.clear();
        mApps = null;
        mDefaultDrawable = null;
        hide_system_wide_checkbox = null;
    }

    class SelectorAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LibApplistItemLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(ChoseAppsActivity.this), R.layout.lib_applist_item_layout, parent, false);
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final ShortcutInfo info = mApps.get(position);

            holder.binding.appName.setText(info.mTitle);
            holder.binding.icon.setImageBitmap(info.mIcon);
            final ComponentKey cnKey = new ComponentKey(info.mComponentName, UserHandleCompat.fromUser(info.mUserHandle));
            // The checkbox mirrors mSelectApps at bind time, and the click handler below reads it
            // to decide whether to add or remove the app.
            holder.binding.mark.setChecked(mSelectApps.contains(cnKey));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.binding.mark.isChecked()) {
                        mSelectApps.remove(cnKey);
                    } else {
                        // At the limit, a toast with the current count is shown and nothing
                        // changes: with a limit of 3 and 3 chosen, a fourth tap only shows the
                        // toast.
                        if (mSelectApps.size() < mMaxNumLimit) {
                            mSelectApps.add(cnKey);
                        } else {
                            Toast.makeText(ChoseAppsActivity.this, getResources().getString(R.string.lib_select_app_limit, mSelectApps.size()), Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    // Rebinding the row refreshes its checkbox from mSelectApps;
                    // getAdapterPosition is used because the bound position may be stale.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // mApps is null after onDestroy, and the list then reports no rows.
            return mApps != null ? mApps.size() : 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LibApplistItemLayoutBinding binding;

        public ViewHolder(LibApplistItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onRulerChange(String title) {
        // Labels that are absent from maps are ignored; otherwise the section start is scrolled to
        // the top with no offset.
        Integer index = maps.get(title);
        if (index != null && recyclerView != null && recyclerView.getLayoutManager() != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(index,0);
        }
    }


    @Override
    public void removeRulerChange() {

    }


    /**
     * 选择app,启动页面
     *
     * @param activity
     * @param currentApps   当前已选应用
     * @param requestCode   请求码
     */
    public static void startActivityForResult(Activity activity, ArrayList<ComponentName> currentApps, String pgkfilter, String title, int requestCode) {
        // A null list is rejected, and each ComponentName is paired with the current user before
        // the intent is built.
        if (currentApps == null) {
            throw new NullPointerException("the param list cannot be null,you can make it a new ArrayList<ComponentName>() ");
        }
        ArrayList<ComponentKey> list = new ArrayList<>();
        for (ComponentName appInfo : currentApps) {
            list.add(new ComponentKey(appInfo, UserHandleCompat.myUserHandle()));
        }
        startActivityCnKeyForResult(activity, list, pgkfilter,title, requestCode);
    }

    /**
     * 选择app,启动页面
     *
     * @param activity
     * @param list        当前已选应用
     * @param requestCode 请求码
     */
    public static void startActivityCnKeyForResult(Activity activity, ArrayList<ComponentKey> list, String pgkfilter, String title, int requestCode) {
        // Integer.MAX_VALUE leaves the selection unlimited.
        startActivityCnKeyForResult(activity, list, pgkfilter, title, requestCode, Integer.MAX_VALUE);
    }

    /**
     * 选择app,启动页面
     *
     * @param activity
     * @param list        当前已选应用
     * @param requestCode 请求码
     */
    public static void startActivityCnKeyForResult(Activity activity, ArrayList<ComponentKey> list, String pgkfilter, String title, int requestCode, int maxNum) {
        if (list == null) {
            throw new NullPointerException("the param list cannot be null,you can make it a new ArrayList<ComponentName>() ");
        }
        // pgkfilter and title may be null; filtering is then skipped and the default title is
        // kept.
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED_APPS, list);
        intent.putExtra(EXTRA_FILTER_PKGS, pgkfilter);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_ACTIVITY_TITLE, title);
        intent.putExtra(EXTRA_MAX_SELECT, maxNum);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Orders by mSelected with true first, then puts entries without a component name first, then
     * compares titles with the default-locale Collator and breaks ties by ComponentName.
     */
    public static class AppComparator implements Comparator<ShortcutInfo> {
        @Override
        public int compare(ShortcutInfo object1, ShortcutInfo object2) {
            if(object1.mSelected!=object2.mSelected){
                return object1.mSelected?-1:1;
            }
            if(object1.mComponentName==null){
                return object2.mComponentName==null?0:-1;
            }
            if(object2.mComponentName==null){
                return 1;
            }
            // The sort key is the trimmed title. When its first character is not a Latin letter,
            // the key becomes only the string getFirstLetter returns, so two such titles with the
            // same result tie and fall back to component-name order.
            String o1 = object1.mTitle==null?"":object1.mTitle.trim();
            if (o1.length()==0) o1 = "";
            else if (!o1.substring(0,1).matches("[a-zA-Z]+")) {
                o1 = WordLocaleUtils.getIntance().getFirstLetter(o1);
            }
            String o2 = object2.mTitle==null?"":object2.mTitle.trim();
            if (o2.length()==0) o2 = "";
            else if (!o2.substring(0,1).matches("[a-zA-Z]+")) {
                o2 = WordLocaleUtils.getIntance().getFirstLetter(o2);
            }
            int compare = Collator.getInstance().compare(o1,o2);
            return compare==0?object1.mComponentName.compareTo(object2.mComponentName):compare;
        }
    }

}
