/*
 * Lets the user pick a home-screen widget variant, preview it in a horizontal gallery that snaps
 * to one page, adjust it through an embedded editing fragment, and then either pin a new widget or
 * rewrite a placed one. onCreate reads the intent extras, works out a grid size and loads the
 * remote widget configuration list; setupWidgetInfo then fills mEditConfigList through the
 * per-family builders and initPreviewRv binds the gallery and its dot indicator to that list. Each
 * selected page pushes its entry into the shared view model and the fragment. Saving either writes
 * a placed widget at once or asks for a pin, whose callback broadcast later runs the same write.
 * The write stores settings in a SharedPreferences file keyed by widget id, which
 * getSharedWidgetConfig reads back.
 */
package com.collection.dalnorio.edit;

import static com.collection.dalnorio.edit.EditWidgetConfig.FREEWIDGET;
import static com.collection.dalnorio.edit.EditWidgetConfig.TABS;
import static com.midelor.util.Utilities.ATLEAST_OREO;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.GuideActivity;
import com.collection.dalnorio.HomeFragment;
import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.collection.dalnorio.databinding.ActivityEditBinding;
import com.collection.dalnorio.util.Utilities;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;
import com.collection.dalnorio.views.PreviewEditRecyclerView;
import com.collection.dalnorio.widgets.CalendarWidget;
import com.collection.dalnorio.widgets.ExtremelyLargeWidget;
import com.collection.dalnorio.widgets.HuarongWidgetProvider;
import com.collection.dalnorio.widgets.LargeWidget;
import com.collection.dalnorio.widgets.LibBatteryWidgets;
import com.collection.dalnorio.widgets.LiteHorizontalWidget;
import com.collection.dalnorio.widgets.MaximumWidget;
import com.collection.dalnorio.widgets.MediumWidget;
import com.collection.dalnorio.widgets.OSClockWidget;
import com.collection.dalnorio.widgets.SmallWidget;
import com.collection.dalnorio.widgets.UpdateService;
import com.collection.dalnorio.widgets.WeatherWidget;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.collection.dalnorio.widgets.XPanelWidget;
import com.google.gson.Gson;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ScreenUtils;
import com.midelor.util.ToastUtil;
import com.dratador.shortcut.setting.AllRequest;
import com.dratador.shortcut.setting.ShortcutPermission;
import com.dalnorio.lib.base.WidgetCfgReqUtil;
import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.dalnorio.lib.countdown.CountDownWidget;
import com.dalnorio.lib.framewidget.FrameWidgetBean;
import com.dalnorio.lib.framewidget.PhotoFrameWidget;
import com.dalnorio.lib.rollphoto.RollPhotoWidget;
import com.dalnorio.lib.timewidget.TimeWidget;
import com.dalnorio.lib.wellknown.NewWellKnownWidget;
import com.dalnorio.lib.widgetset.WidgetSetView;
import com.dalnorio.lib.widgetset.WidgetSetWidget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

/**
 * The activity is its own LiveData observer and the image-pick observable. The list, the current
 * page, the widget ids and the chosen size are plain fields shared by the builders, both adapters,
 * the save handler and the broadcast receiver.
 */
public class EditActivity extends AppCompatActivity implements Observer<EditWidgetConfig>, ActivityImagePickObservable {
    private static final String TAG = "EditActivity";
    public static final String ACTION_REQUEST_PIN_WIDGET = "REQUEST_PIN_WIDGET_ACTION";
    public static final String EXTRA_WIDGET_ID = "extra_widget_id";
    private final static String SELECTED_PHOTO_FRAME = "selected_photo_frame";
    public static int index;
    /**
     * Prefix of each widget's own SharedPreferences file. The file name is this prefix plus the
     * widget id, so widget 42 uses "widget_data_42". updateWidgetByType writes it, while onCreate
     * and getSharedWidgetConfig read it.
     */
    public final static String WIDGET_DATA = "widget_data_";
    public static final String EXTRA_CATEGORY = "CATEGORY";
    /**
     * Entries shown in the gallery, one per widget variant. Both adapters take their item count
     * from it, and page positions index into it. setupWidgetInfo clears it before rebuilding, so a
     * second load does not append duplicates.
     */
    private final ArrayList<EditWidgetConfig> mEditConfigList = new ArrayList<>();
    /**
     * Fragment that holds the entry being edited. The save handler and the pin receiver read the
     * finished entry from it, and onActivityResult reads its frame data.
     */
    EditDynamicFragment editDynamicFragment;
    /**
     * Opened only when an already placed widget is re-edited (currentWidgetId != -1); otherwise
     * null. Every builder checks for null before reading saved values.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Id that a save writes to. It comes from the intent, falls back to currentWidgetId, and the
     * pin callback replaces it with the id the launcher assigned.
     */
    private int widgetId;
    /**
     * Theme index picked by frameEditWidgetConfig from the frame category and copied into the
     * frame entry it builds.
     */
    private int mtheme;
    /**
     * Category route from the intent. It decides which builder runs, which page starts selected
     * and which bottom-bar layout is used.
     */
    private String catergory;
    private String widgetName;
    /**
     * Type stored for the placed widget. initPreviewRv prefills the starting entry from saved
     * settings only when this matches that entry's type.
     */
    private String mCurrentType;
    /**
     * -1 means a new widget is being made. Any other value is the id of a placed widget being
     * edited again.
     */
    private int currentWidgetId = -1;
    private BroadcastReceiver mReceiver;
    /**
     * Starts as the sentinel "widget_size_def". onCreate replaces the sentinel with a size derived
     * from the category.
     */
    private String mWidgetSize = "widget_size_def";
    /**
     * The entry a save writes. The save click takes it from the fragment; if the pin callback
     * finds it still null, the receiver takes it from the fragment instead.
     */
    private EditWidgetConfig editWidgetConfig;
    private EditWidgetConfigModel editWidgetConfigModel;
    private SharedPreferences sharedPreferences;
    ActivityEditBinding binding;
    /**
     * Index of the gallery page in view. The indicator tints the dot at this index differently
     * from the others.
     */
    private int mCurrentPosition = 0;
    /**
     * Remote widget beans, narrowed to the intent bean's category when there is one.
     * wellKnownEditWidgetConfig builds its entries from this list.
     */
    private ArrayList<WidgetCfgBean> widgetCfgList = new ArrayList<>();
    /**
     * Bean passed in the intent; may be null. It decides whether a save needs a subscription,
     * narrows the remote list, drives the bean-based WidgetSet entry and the wallpaper option.
     */
    private WidgetCfgBean widgetCfgBean;
    public static final String EXTRA_WIDGET_CFG_BEAN = "extra_widget_cfg_bean";
    /**
     * Result of ShortcutPermission.check. -1 makes the save handler show the permission dialog,
     * and 0 on return with request code 100 retries the pin request.
     */
    private int checkPermission;

    /**
     * Setup order matters here. The fragment and view model must exist before loadWidgetCfgInfo,
     * because a cached list rebuilds the gallery at once and scrolls, which calls into both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar uses the screen background color. The flag below switches to dark status-bar
        // icons so they stay visible on a light background.
        getWindow().setStatusBarColor(getResources().getColor(R.color.colorBackground));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The back arrow goes through onBackPressed so the "finish" broadcast is sent, the same as
        // with the system back action.
        binding.title.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Registers this activity for image-pick results. onDestroy undoes it with
        // unregisterImgPick.
        initPick(this);
        //noinspection ConstantConditions
        editWidgetConfigModel = new ViewModelProvider(this).get(EditWidgetConfigModel.class);
        editWidgetConfigModel.getEditWidgetConfig().observe(this, this);
        editDynamicFragment = (EditDynamicFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainerView);

        // Present only when reopening a widget already on the home screen. The -1 default marks a
        // new widget.
        currentWidgetId = getIntent().getIntExtra("need_update_widget_id", -1);

        // A missing "widget_id" gives 0. The check below then falls back to the placed id: no
        // widget_id with need_update_widget_id 57 leaves widgetId at 57.
        widgetId = getIntent().getIntExtra("widget_id", 0);
        if (currentWidgetId != -1) {
            // Loads the placed widget's saved settings and type, used later to prefill the
            // matching entry and restore photo paths.
            mSharedPreferences = getSharedPreferences(WIDGET_DATA + currentWidgetId, MODE_PRIVATE);
            mCurrentType = mSharedPreferences.getString("type", "");
        }
        if (widgetId <= 0 && currentWidgetId != -1) {
            widgetId = currentWidgetId;
        }
        widgetName = getIntent().getStringExtra("widget_name");
        catergory = getIntent().getStringExtra(EXTRA_CATEGORY);
        widgetCfgBean = getIntent().getParcelableExtra(EXTRA_WIDGET_CFG_BEAN);
        // Without a "widget_size" extra the sentinel stays, so the category lists below choose the
        // size.
        if (getIntent().getStringExtra("widget_size") == null) {
            mWidgetSize = mWidgetSize;
        } else {
            mWidgetSize = getIntent().getStringExtra("widget_size");
        }
        // The size comes from which size list holds the category, with 2x2 when none do. Later
        // loops overwrite earlier ones, so a category in both the large and the lite-horizontal
        // lists ends as "4x1".
        if (TextUtils.equals(mWidgetSize, "widget_size_def")) {
            mWidgetSize = "2x2";
            for (String s : EditWidgetConfig.LARGECATEGORY) {
                if (TextUtils.equals(s, catergory)) {
                    mWidgetSize = "4x2";
                }
            }
            for (String s : EditWidgetConfig.MEDIUMCATEGORY) {
                if (TextUtils.equals(s, catergory)) {
                    mWidgetSize = "3x3";
                }
            }
            for (String s : EditWidgetConfig.MAXIMUMCATEGORY) {
                if (TextUtils.equals(s, catergory)) {
                    mWidgetSize = "4x6";
                }
            }
            for (String s : EditWidgetConfig.EXTREMELYLARGECATEGORY) {
                if (TextUtils.equals(s, catergory)) {
                    mWidgetSize = "4x3";
                }
            }
            for (String s : EditWidgetConfig.LITEHORIZONTALCATEGORY) {
                if (TextUtils.equals(s, catergory)) {
                    mWidgetSize = "4x1";
                }
            }
        }
        // Runs only after the category and size are known, because setupWidgetInfo and the
        // builders read both.
        loadWidgetCfgInfo();
        // The Island entry hides the save button entirely.
        if (catergory.equals("Island_1")) {
            binding.btnSaveWidget.setVisibility(View.GONE);
        } else {
            binding.btnSaveWidget.setVisibility(View.VISIBLE);
        }
        setupApply();
        // One receiver handles three actions: the pin callback, updated past-year photos, and a
        // request to close.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The pin callback. An id above 0 means the widget was placed, so its settings are
                // written and rendered and a success toast closes the screen. Otherwise a longer
                // tip toast is shown. In both cases the home screen is brought up and the activity
                // finishes.
                if (TextUtils.equals(action, ACTION_REQUEST_PIN_WIDGET)) {
                    widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    if (widgetId > 0) {
                        // The callback can arrive when the save click never stored an entry in
                        // this field, so the fragment's current entry is used.
                        if (editWidgetConfig == null && editDynamicFragment != null) {
                            editWidgetConfig = editDynamicFragment.getEditWidgetConfig();
                        }
                        updateWidgetByType();
                        saveWidgetFinish();
                    } else {
                        saveWidgetTip();
                    }
                    ToDesktop();
                    finish();
                } else if (TextUtils.equals(action, "past_year_today_photos")) {
                    ArrayList<String> pastYearTodayPhotos = intent
                            .getStringArrayListExtra("past_year_today_photos");
                    Utilities.setPastYearTodayPictures(EditActivity.this, pastYearTodayPhotos,
                            "past_year_today_photos");
                    Intent intent1 = new Intent("roll_photos_changed");
                    intent1.setPackage(getPackageName());
                    intent1.putStringArrayListExtra("roll_photos_past_year", pastYearTodayPhotos);
                    intent1.putStringArrayListExtra("roll_photos_selected",
                            Utilities.getPrefSelectedPictures(EditActivity.this, "pref_selected_pictures"));
                    intent1.putExtra("isSelectPhotos", intent.getBooleanExtra("isSelectPhotos", false));
                    sendBroadcast(intent1);
                } else if (TextUtils.equals(action, "finish")) {
                    finish();
                }
            }
        };
        // The same receiver object is registered for each action. Not exported means other apps
        // cannot send to it. The pin PendingIntent is sent with this app's identity, so the
        // callback still arrives.
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter(ACTION_REQUEST_PIN_WIDGET), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter("past_year_today_photos"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, mReceiver, new IntentFilter("finish"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * A cached list from HomeFragment fills the screen at once. The network request may then
     * rebuild it, so setupWidgetInfo can run twice. A failed request shows a network-error toast
     * and closes the activity.
     */
    private void loadWidgetCfgInfo() {
        if (CollectionUtils.isNotEmpty(HomeFragment.widgetCfgBeans)) {
            setupWidgetInfo(new ArrayList<>(HomeFragment.widgetCfgBeans));
        }
        WidgetCfgReqUtil.INSTANCE.requestWidgetCfg(this, new Request.Callback<WidgetCfgBean>() {
            @Override
            public void onResult(ArrayList<NodeBean<WidgetCfgBean>> result) {
                parse(result);
            }

            @Override
            public void onUpgrade(ArrayList<NodeBean<WidgetCfgBean>> upgrade) {
                parse(upgrade);
            }

            @Override
            public void onFail(Throwable e) {
                ToastUtil.makeText(EditActivity.this, R.string.widget_load_fail_network_error,
                        Toast.LENGTH_SHORT).show();
                EditActivity.this.finish();
                Log.i("测试", "onFail: ", e);
            }
        });
    }

    /**
     * Copies each node's name and preview into its resource bean and keeps only beans whose
     * version is at least HomeFragment.CURRENT_VERSION. The shared cache and the screen are
     * replaced only when the kept count differs from the cached count. A fresh list with the same
     * count leaves both as they are.
     */
    private void parse(ArrayList<NodeBean<WidgetCfgBean>> result) {
        ArrayList<WidgetCfgBean> cfgBeans = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            NodeBean<WidgetCfgBean> bean = result.get(i);
            WidgetCfgBean resources = bean.getResources();
            resources.setName(bean.getName());
            resources.setPreview(bean.getPreview());
            if (resources.getVersion() >= HomeFragment.CURRENT_VERSION) {
                cfgBeans.add(resources);
            }
        }
        if (cfgBeans.size() != HomeFragment.widgetCfgBeans.size()) {
            HomeFragment.widgetCfgBeans.clear();
            HomeFragment.widgetCfgBeans.addAll(cfgBeans);
            // Hands a copy to the UI, so later changes to the shared static list do not reach the
            // list being rebuilt.
            ArrayList<WidgetCfgBean> widgetCfgBeans = new ArrayList<>(HomeFragment.widgetCfgBeans);
            // The rebuild touches views, so it is posted to the main thread in case the callback
            // runs on another thread.
            runOnUiThread(() -> setupWidgetInfo(widgetCfgBeans));
        }
    }

    /**
     * With a categorized intent bean, only beans of that category are kept. For example, category
     * "WidgetSet" keeps only WidgetSet beans. The method then hides the loading view, rebuilds the
     * entries from scratch and rebinds the gallery.
     */
    private void setupWidgetInfo(ArrayList<WidgetCfgBean> cfgBeans) {
        if (widgetCfgBean != null && !TextUtils.isEmpty(widgetCfgBean.getCategory())) {
            String cate = widgetCfgBean.getCategory();
            List<WidgetCfgBean> list = ScreenUtils.INSTANCE.filter(cfgBeans, new Function1<WidgetCfgBean, Boolean>() {

                @Override
                public Boolean invoke(WidgetCfgBean widgetCfgBean) {
                    return TextUtils.equals(widgetCfgBean.getCategory(), cate);
                }
            });
            widgetCfgList = new ArrayList<>(list);
        } else {
            widgetCfgList = new ArrayList<>(cfgBeans);
        }
        binding.loading.setVisibility(View.GONE);
        mEditConfigList.clear();
        initEditConfigList(catergory);
        initPreviewRv(catergory);
    }

    /**
     * 初始化从main传过来的category小组件配置项
     *
     * @param category 对应的category路由
     */
    private void initEditConfigList(String category) {
        // A non-empty category builds one family. An empty one builds every family in turn with an
        // empty category. The clock builder then parses no number and uses its fixed list, and the
        // WidgetSet and frame builders fall through to their defaults. Each builder that sets the
        // title overwrites the previous one.
        if (!TextUtils.isEmpty(category)) {
            addEditWidgetConfig(category);
            Log.d("测试10", "initEditConfigList: " + category);
        } else {
            clockEditWidgetConfig(mEditConfigList, mWidgetSize, category);
            gameEditWidgetConfig();
            X_panelEditWidgetConfig(mWidgetSize);
            IslandEditWidgetConfig(category);
            WidgetSetEditWidgetConfig(category);
            countDownEditWidgetConfig(mEditConfigList, mWidgetSize);
            weatherEditWidgetConfig(mEditConfigList, mWidgetSize);
            calendarEditWidgetConfig();
            wellKnownEditWidgetConfig();
            frameEditWidgetConfig(category);
            timeWidgetConfig();
            Log.d("测试10", "initEditConfigList:2 " + category);
        }
    }

    /**
     * 添加EditWidgetConfig配置项
     *
     * @param category 传进来的配置文件目录
     */
    private void addEditWidgetConfig(String category) {
        // Uses substring matching, and the first match wins, so order matters. A category
        // containing both "Clock" and "Time" is treated as a clock. "Quote".toLowerCase() matches
        // only the lowercase "quote". The countdown test ignores case, so "CountDown3" and
        // "countdown" both match. Categories that match nothing add no entries.
        if (category.contains("Weather")) {
            weatherEditWidgetConfig(mEditConfigList, mWidgetSize);
            binding.title.tvTitle.setText(TABS[6]);
        } else if (category.contains("Clock")) {
            clockEditWidgetConfig(mEditConfigList, mWidgetSize, category);
            binding.title.tvTitle.setText(TABS[3]);
        } else if (category.contains("Calendar")) {
            calendarEditWidgetConfig();
        } else if (category.contains("Quote".toLowerCase())) {
            wellKnownEditWidgetConfig();
        } else if (category.toUpperCase(Locale.ROOT).contains("Countdown".toUpperCase(Locale.ROOT))) {
            countDownEditWidgetConfig(mEditConfigList, mWidgetSize);
            binding.title.tvTitle.setText(TABS[5]);
        } else if (category.contains("Frame") || category.contains("RollPhoto")) {
            frameEditWidgetConfig(category);
        } else if (category.contains("Battery")) {
            batteryEditWidgetConfig();
        } else if (category.contains("HuaRongRoad")) {
            gameEditWidgetConfig();
        } else if (category.contains("X-Panel")) {
            X_panelEditWidgetConfig(mWidgetSize);
        } else if (category.contains("WidgetSet")) {
            WidgetSetEditWidgetConfig(category);
        } else if (category.contains("Island")) {
            IslandEditWidgetConfig(category);
        } else if (category.contains("Time")) {
            timeWidgetConfig();
        }
    }

    /**
     * 见证集套装小组件配置项
     */
    private void WidgetSetEditWidgetConfig(String category) {
        // A WidgetSet bean from the intent gives one 4x6 entry built from the bean, and the method
        // returns early. Otherwise "WidgetSet1" to "WidgetSet10" each give a single 4x6 entry with
        // a fixed title. Any other category, including the empty one, adds nothing.
        if (widgetCfgBean != null && TextUtils.equals(widgetCfgBean.getCategory(), "WidgetSet")) {
            EditWidgetConfig editWidgetConfig;
            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = widgetCfgBean.getCategory();
            editWidgetConfig.type = widgetCfgBean.getType();
            editWidgetConfig.widgetSize = "4x6";
            binding.title.tvTitle.setText(widgetCfgBean.getName());
            editWidgetConfig.widgetCfgBean = widgetCfgBean;
            mEditConfigList.add(editWidgetConfig);
            return;
        }
        EditWidgetConfig editWidgetConfig;
        switch (category) {
            case "WidgetSet1":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet1";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Desert_Road);
                break;
            case "WidgetSet2":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet2";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Summer_Beach);
                break;
            case "WidgetSet3":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet3";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Flowers_Bloom);
                break;
            case "WidgetSet4":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet4";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Spring_Outing);
                break;
            case "WidgetSet5":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet5";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Simple_Pink);
                break;
            case "WidgetSet6":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet6";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Relaxing_Camping);
                break;
            case "WidgetSet7":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet7";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Lovely_Expression);
                break;
            case "WidgetSet8":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet8";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Sport_Challenge);
                break;
            case "WidgetSet9":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet9";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Rainbow_Dream);
                break;
            case "WidgetSet10":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[1];
                editWidgetConfig.type = "WidgetSet10";
                editWidgetConfig.widgetSize = "4x6";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(R.string.Space_Explorer);
                break;
        }

    }

    /**
     * Always adds exactly one 2x2 Island entry with six edit keys, from permission through
     * decoration, and titles the screen "Island".
     */
    private void IslandEditWidgetConfig(String catergory) {
        EditWidgetConfig editWidgetConfig;
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.typeOfCategory = TABS[10];
        editWidgetConfig.type = "Island_1";
        editWidgetConfig.editList.add("permission");
        editWidgetConfig.editList.add("function");
        editWidgetConfig.editList.add("adjust");
        editWidgetConfig.editList.add("shape");
        editWidgetConfig.editList.add("island_color");
        editWidgetConfig.editList.add("decoration");
        editWidgetConfig.widgetSize = "2x2";
        mEditConfigList.add(editWidgetConfig);
        binding.title.tvTitle.setText("Island");
    }

    /**
     * x-panel小组件配置项
     */
    private void X_panelEditWidgetConfig(String widgetSize) {
        // 2x2 adds X-Panel1, 3 and 5; 4x2 adds X-Panel2, 4 and 6. Any other size adds nothing.
        // Only X-Panel5 and 6 carry the "position" key, and X-Panel4 alone adds "photo".
        EditWidgetConfig editWidgetConfig;
        switch (widgetSize) {
            case "2x2":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[7];
                editWidgetConfig.type = "X-Panel1";
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("border");
                editWidgetConfig.widgetSize = "2x2";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(TABS[8]);
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[7];
                editWidgetConfig.type = "X-Panel3";
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("border");
                editWidgetConfig.widgetSize = "2x2";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(TABS[8]);
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[7];
                editWidgetConfig.type = "X-Panel5";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("border");
                editWidgetConfig.widgetSize = "2x2";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(TABS[8]);
                break;
            case "4x2":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[7];
                editWidgetConfig.type = "X-Panel2";
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("border");
                editWidgetConfig.widgetSize = "4x2";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(TABS[8]);
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[7];
                editWidgetConfig.type = "X-Panel4";
                editWidgetConfig.editList.add("photo");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("border");
                editWidgetConfig.widgetSize = "4x2";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(TABS[8]);
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[7];
                editWidgetConfig.editList.add("position");
                editWidgetConfig.type = "X-Panel6";
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("border");
                editWidgetConfig.widgetSize = "4x2";
                mEditConfigList.add(editWidgetConfig);
                binding.title.tvTitle.setText(TABS[8]);
                break;
        }
    }

    /**
     * 游戏小组件配置项
     */
    private void gameEditWidgetConfig() {
        // A single HuaRongRoad1 entry with only the difficulty key. widgetSize is not set, so the
        // entry keeps EditWidgetConfig's default size.
        EditWidgetConfig editWidgetConfig;
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.typeOfCategory = TABS[9];
        editWidgetConfig.type = "HuaRongRoad1";
        editWidgetConfig.editList.add("diffcult_game");
        mEditConfigList.add(editWidgetConfig);
        binding.title.tvTitle.setText(TABS[10]);
    }

    /**
     * 倒数日小组件配置项
     *
     * @param editWidgetConfigs 小组件配置
     * @param widgetSize        尺寸
     */
    public static void countDownEditWidgetConfig(ArrayList<EditWidgetConfig> editWidgetConfigs, String widgetSize) {
        // Static so callers can fill any list. 4x2 gives only CountDown5. 2x2 gives CountDown6, 4,
        // 3, 2 and 1 in that order. Any other size, including "3x3", gives five entries: a 4x2
        // CountDown5 followed by four 2x2 ones. CountDown6 alone offers "photo", and CountDown4
        // has no theme or background keys.
        EditWidgetConfig editWidgetConfig;
        switch (widgetSize) {
            case "4x2":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.type = "CountDown5";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);
                break;
            case "2x2":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.type = "CountDown6";
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.editList.add("photo");
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.type = "CountDown4";
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.type = "CountDown3";
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.type = "CountDown2";
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.type = "CountDown1";
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);
                break;
            default:
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.type = "CountDown5";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.type = "CountDown2";
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.type = "CountDown1";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.type = "CountDown3";
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.type = "CountDown4";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.typeOfCategory = TABS[4];
                editWidgetConfig.editList.add("title");
                editWidgetConfig.editList.add("target_date");
                editWidgetConfig.editList.add("event_repeat");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                editWidgetConfigs.add(editWidgetConfig);
        }

    }

    /**
     * 日历小组件配置项
     */
    private void calendarEditWidgetConfig() {
        // Reads the mWidgetSize field rather than a parameter. 4x2 gives only Calendar6. 2x2 gives
        // six 2x2 variants starting with Calendar7. Other sizes give all seven, with Calendar6 and
        // 7 marked 4x2. Every calendar entry offers the same four keys, and the title is set after
        // the switch, so every branch gets it.
        EditWidgetConfig editWidgetConfig;
        switch (mWidgetSize) {
            case "4x2":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar6";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);
                break;
            case "2x2":
                Log.d("测试10", "calendarEditWidgetConfig: WIDGET_2x2");
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar7";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.type = "Calendar5";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar3";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar4";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar1";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar2";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);
                break;
            default:
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar1";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar2";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar3";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar4";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar5";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar6";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[3];
                editWidgetConfig.type = "Calendar7";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfig.editList.add("border");
                mEditConfigList.add(editWidgetConfig);
        }
        binding.title.tvTitle.setText(TABS[4]);
    }

    /**
     * For 2x2 or 4x2 it keeps remote beans whose span equals the size, taking category and type
     * from the bean. For any other size it takes every bean, but typeOfCategory comes from the
     * bean's type and type from its name. The bean is kept on each entry so a save can serialize
     * it.
     */
    private void wellKnownEditWidgetConfig() {
        if (TextUtils.equals(mWidgetSize, "2x2") || TextUtils.equals(mWidgetSize, "4x2")) {
            EditWidgetConfig editWidgetConfig;
            for (WidgetCfgBean bean : widgetCfgList) {
                if (TextUtils.equals(bean.getSpan(), mWidgetSize)) {
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = bean.getCategory();
                    editWidgetConfig.type = bean.getType();
                    editWidgetConfig.widgetSize = bean.getSpan();
                    editWidgetConfig.widgetCfgBean = bean;
                    mEditConfigList.add(editWidgetConfig);
                }

            }
        } else {
            EditWidgetConfig editWidgetConfig;
            for (WidgetCfgBean bean : widgetCfgList) {
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = bean.getType();
                editWidgetConfig.type = bean.getName();
                editWidgetConfig.widgetSize = bean.getSpan();
                editWidgetConfig.widgetCfgBean = bean;
                mEditConfigList.add(editWidgetConfig);
            }
        }
        binding.title.tvTitle.setText(TABS[12]);
    }

    /**
     * 相册小组件配置项
     *
     * @param mFramesType Frames
     */
    private void frameEditWidgetConfig(String mFramesType) {
        // Maps the frame category to a theme index and a layout style. For example, "Frame13"
        // gives mtheme 1 and ModernStyle. The size then picks which entry is built: 4x2 only for
        // the two 4x2 styles, 4x3 always a RollPhoto entry, other sizes for the five single-photo
        // styles. The entry's type is a fixed representative per style, so "Frame13" yields a
        // Frame12 entry with theme 1.
        EditWidgetConfig editWidgetConfig;
        String[] layoutStyles = new String[]{"ModernStyle", "FrameStyle", "InstantStyle", "HolidayStyle", "Photo",
                "Photo4*2", "PhotoWall4*2", "RollPhoto"};
        String selectTheme = layoutStyles[0];
        switch (mFramesType) {
            case "Frame12":
                mtheme = 0;
                selectTheme = layoutStyles[0];
                break;
            case "Frame13":
                mtheme = 1;
                selectTheme = layoutStyles[0];
                break;
            case "Frame14":
                mtheme = 2;
                selectTheme = layoutStyles[0];
                break;
            case "Frame1":
                mtheme = 0;
                selectTheme = layoutStyles[1];
                break;
            case "Frame2":
                mtheme = 4;
                selectTheme = layoutStyles[1];
                break;
            case "Frame3":
                mtheme = 8;
                selectTheme = layoutStyles[1];
                break;
            case "Frame4":
                mtheme = 11;
                selectTheme = layoutStyles[1];
                break;
            case "Frame5":
                mtheme = 13;
                selectTheme = layoutStyles[1];
                break;
            case "Frame6":
                mtheme = 2;
                selectTheme = layoutStyles[2];
                break;
            case "Frame7":
                mtheme = 0;
                selectTheme = layoutStyles[2];
                break;
            case "Frame8":
                mtheme = 4;
                selectTheme = layoutStyles[2];
                break;
            case "Frame9":
                mtheme = 8;
                selectTheme = layoutStyles[2];
                break;
            case "Frame10":
                mtheme = 11;
                selectTheme = layoutStyles[2];
                break;
            case "Frame11":
                mtheme = 0;
                selectTheme = layoutStyles[3];
                break;
            case "Frame15":
                mtheme = 0;
                selectTheme = layoutStyles[4];
                break;
            case "Frame16":
                mtheme = 0;
                selectTheme = layoutStyles[5];
                break;
            case "Frame17":
                mtheme = 0;
                selectTheme = layoutStyles[6];
                break;
            case "Frame18":
                mtheme = 1;
                selectTheme = layoutStyles[6];
                break;
            case "Frame19":
                mtheme = 2;
                selectTheme = layoutStyles[6];
                break;
            case "Frame20":
                mtheme = 3;
                selectTheme = layoutStyles[6];
                break;
            // RollPhoto leaves mtheme unchanged, and unmatched categories keep ModernStyle with
            // the current mtheme.
            case "RollPhoto":
                selectTheme = layoutStyles[7];
                break;
            default:
                break;
        }
        Log.d("测4", "EditWidgetConfig.EDIT_THEM: theme.." + "mtheme:" + mtheme + ".." + "mFamesType:" + mFramesType);
        // At 4x2, styles other than the two 4x2 ones add no entry. For example, "Frame18" gives
        // mtheme 1 and PhotoWall4*2, which yields a Frame17 entry with theme 1.
        if (TextUtils.equals(mWidgetSize, "4x2")) {
            switch (selectTheme) {
                case "PhotoWall4*2":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = "Frame";
                    editWidgetConfig.type = "Frame17";
                    editWidgetConfig.editList.add("photo");
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.widgetSize = "4x2";
                    editWidgetConfig.theme = mtheme;
                    // A saved photo path is restored only when the placed widget has this exact
                    // type. Otherwise the entry keeps its own default path.
                    if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
                        editWidgetConfig.photoPath = (mSharedPreferences.getString("photo",
                                "photo_path_def"));
                    }
                    editWidgetConfig.isNew = true;
                    mEditConfigList.add(editWidgetConfig);
                    Log.d("EditActivity", "frameEditWidgetConfig: " + mEditConfigList.get(0));
                    binding.title.tvTitle.setText("PhotoWall");

                    break;
                case "Photo4*2":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = "Frame";
                    editWidgetConfig.type = "Frame16";
                    editWidgetConfig.editList.add("photo");
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfig.widgetSize = "4x2";
                    editWidgetConfig.theme = mtheme;
                    if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
                        editWidgetConfig.photoPath = (mSharedPreferences.getString("photo",
                                "photo_path_def"));
                    }
                    editWidgetConfig.isNew = true;
                    mEditConfigList.add(editWidgetConfig);
                    Log.d("EditActivity", "frameEditWidgetConfig: " + mEditConfigList.get(0));
                    binding.title.tvTitle.setText("Photo");

                    break;
            }
        } else if (TextUtils.equals(mWidgetSize, "4x3")) {
            // The roll-photo entry loads both shared photo lists and stamps the current time as
            // its update time. updateWidgetByType later stores that time.
            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = "RollPhoto";
            editWidgetConfig.type = "RollPhoto";
            editWidgetConfig.editList.add("roll_photos");
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.widgetSize = "4x3";
            editWidgetConfig.pastYearPhotoPaths = Utilities.getPastYearTodayPictures(this, "past_year_today_photos");
            editWidgetConfig.selectedPhotoPaths = Utilities.getPrefSelectedPictures(this, "pref_selected_pictures");
            editWidgetConfig.updateTime = Calendar.getInstance().getTimeInMillis();
            editWidgetConfig.isNew = true;
            mEditConfigList.add(editWidgetConfig);
            binding.title.tvTitle.setText("Photo Source");
        } else {
            // Sizes other than 4x2 and 4x3 use the five single-photo styles. Frame15 adds a
            // "border" key that the others here lack.
            switch (selectTheme) {
                case "Photo":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = "Frame";
                    editWidgetConfig.type = "Frame15";
                    editWidgetConfig.editList.add("photo");
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfig.theme = mtheme;
                    if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
                        editWidgetConfig.photoPath = (mSharedPreferences.getString("photo",
                                "photo_path_def"));
                    }
                    editWidgetConfig.isNew = true;
                    mEditConfigList.add(editWidgetConfig);
                    binding.title.tvTitle.setText("Photo");

                    break;
                case "ModernStyle":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = "Frame";
                    editWidgetConfig.type = "Frame12";
                    editWidgetConfig.editList.add("photo");
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.theme = mtheme;
                    if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
                        editWidgetConfig.photoPath = (mSharedPreferences.getString("photo",
                                "photo_path_def"));
                    }
                    editWidgetConfig.isNew = true;
                    Log.d("EditActivity", "frameEditWidgetConfig: ModernStyle");
                    mEditConfigList.add(editWidgetConfig);
                    binding.title.tvTitle.setText("Photo Wall");
                    break;
                case "HolidayStyle":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.isNew = true;
                    editWidgetConfig.typeOfCategory = "Frame";
                    editWidgetConfig.type = "Frame11";
                    editWidgetConfig.theme = mtheme;
                    if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
                        editWidgetConfig.photoPath = (mSharedPreferences.getString("photo",
                                "photo_path_def"));
                    }
                    editWidgetConfig.editList.add("photo");
                    editWidgetConfig.editList.add("theme");
                    mEditConfigList.add(editWidgetConfig);
                    binding.title.tvTitle.setText("Festive Style");
                    break;
                case "InstantStyle":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.isNew = true;
                    editWidgetConfig.typeOfCategory = "Frame";
                    editWidgetConfig.type = "Frame6";
                    editWidgetConfig.theme = mtheme;
                    if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
                        editWidgetConfig.photoPath = (mSharedPreferences.getString("photo",
                                "photo_path_def"));
                    }
                    editWidgetConfig.editList.add("photo");
                    editWidgetConfig.editList.add("theme");
                    mEditConfigList.add(editWidgetConfig);
                    binding.title.tvTitle.setText("Instant Style");
                    break;
                case "FrameStyle":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.isNew = true;
                    editWidgetConfig.typeOfCategory = "Frame";
                    editWidgetConfig.type = "Frame1";
                    editWidgetConfig.theme = mtheme;
                    Log.d("测试11", "进入FrameStyle ");
                    if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
                        editWidgetConfig.photoPath = (mSharedPreferences.getString("photo",
                                "photo_path_def"));
                    }
                    editWidgetConfig.editList.add("photo");
                    editWidgetConfig.editList.add("theme");
                    mEditConfigList.add(editWidgetConfig);
                    binding.title.tvTitle.setText("Frame Style");
                    break;
            }
        }
    }

    /**
     * 电池小组件配置项
     */
    private void batteryEditWidgetConfig() {
        // Six battery entries with no widgetSize, so all keep EditWidgetConfig's default.
        // Battery_2 and Battery_6 add "theme", and Battery_1 adds "font_color".
        EditWidgetConfig editWidgetConfig;
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.typeOfCategory = "Battery";
        editWidgetConfig.type = "Battery_1";
        editWidgetConfig.editList.add("background");
        editWidgetConfig.editList.add("font_color");
        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.typeOfCategory = "Battery";
        editWidgetConfig.type = "Battery_2";
        editWidgetConfig.editList.add("theme");
        editWidgetConfig.editList.add("background");
        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.typeOfCategory = "Battery";
        editWidgetConfig.type = "Battery_3";
        editWidgetConfig.editList.add("background");
        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.typeOfCategory = "Battery";
        editWidgetConfig.type = "Battery_4";
        editWidgetConfig.editList.add("background");
        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.typeOfCategory = "Battery";
        editWidgetConfig.type = "Battery_5";
        editWidgetConfig.editList.add("background");

        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.typeOfCategory = "Battery";
        editWidgetConfig.type = "Battery_6";
        editWidgetConfig.editList.add("theme");
        editWidgetConfig.editList.add("background");
        mEditConfigList.add(editWidgetConfig);
    }

    /**
     * 天气小组件配置项
     *
     * @param editWidgetConfigs 配置项list
     * @param widgetSize        尺寸
     */
    public static void weatherEditWidgetConfig(ArrayList<EditWidgetConfig> editWidgetConfigs, String widgetSize) {
        // Static like the countdown builder. 4x2 gives Weather5 and 6. 2x2 gives Weather1, 4, 2
        // and 3. Any other size gives all six, the last two marked 4x2. Every weather entry offers
        // position, theme, background and font color.
        EditWidgetConfig editWidgetConfig;
        switch (widgetSize) {
            case "4x2":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather5";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather6";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);
                break;
            case "2x2":
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather1";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather4";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather2";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather3";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);
                break;
            default:
                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather1";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather2";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather3";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather4";
                editWidgetConfig.widgetSize = "2x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather5";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);

                editWidgetConfig = new EditWidgetConfig();
                editWidgetConfig.typeOfCategory = TABS[5];
                editWidgetConfig.type = "Weather6";
                editWidgetConfig.widgetSize = "4x2";
                editWidgetConfig.editList.add("position");
                editWidgetConfig.editList.add("theme");
                editWidgetConfig.editList.add("background");
                editWidgetConfig.editList.add("font_color");
                editWidgetConfigs.add(editWidgetConfig);
                break;
        }
    }

    /**
     * 时钟小组件配置项
     *
     * @param editWidgetConfigs list配置
     * @param widgetSize        尺寸
     * @param category          路由
     */
    public static void clockEditWidgetConfig(ArrayList<EditWidgetConfig> editWidgetConfigs, String widgetSize,
                                             String category) {
        // Numbers 3, 4, 6, 7, 8, 16 and 17 use the size-specific branch. Every other number,
        // including 0 from an empty category, adds the fixed twelve-entry list without a
        // widgetSize. For example, "Clock7" with 4x2 gives Clock8 then Clock7; with 2x2 it gives
        // Clock16, 17, 3, 4 and 6. Sizes other than those two add nothing in that branch.
        EditWidgetConfig editWidgetConfig;
        boolean isClock = false;
        // The category must be "Clock" followed only by digits, so "Clock16" gives 16. An empty
        // remainder gets the fixed list; any other non-digit remainder makes Integer.parseInt
        // throw NumberFormatException.
        String number = category.replace("Clock", "");
        int type = TextUtils.isEmpty(number) ? 0 : Integer.parseInt(number);
        switch (type) {
            case 7:
            case 8:
            case 6:
            case 3:
            case 4:
            case 17:
            case 16:
                isClock = true;
                break;
        }
        if (!isClock) {
            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock15";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("background");
            editWidgetConfig.editList.add("font_color");
            editWidgetConfig.editList.add("border");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock18";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("background");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock19";
            editWidgetConfig.editList.add("font_color");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock13";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("background");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock12";
            editWidgetConfig.editList.add("background");
            editWidgetConfig.editList.add("border");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock11";
            editWidgetConfig.editList.add("background");
            editWidgetConfig.editList.add("border");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock14";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("background");
            editWidgetConfig.editList.add("border");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock9";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("background");
            editWidgetConfig.editList.add("font_color");
            editWidgetConfig.editList.add("border");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock10";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("background");
            editWidgetConfig.editList.add("font_color");
            editWidgetConfig.editList.add("border");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock5";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("border");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock1";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("background");
            editWidgetConfigs.add(editWidgetConfig);

            editWidgetConfig = new EditWidgetConfig();
            editWidgetConfig.typeOfCategory = TABS[2];
            editWidgetConfig.type = "Clock2";
            editWidgetConfig.editList.add("theme");
            editWidgetConfig.editList.add("background");
            editWidgetConfigs.add(editWidgetConfig);

        } else {
            switch (widgetSize) {
                case "4x2":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = TABS[2];
                    editWidgetConfig.type = "Clock8";
                    editWidgetConfig.widgetSize = "4x2";
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.editList.add("background");
                    editWidgetConfig.editList.add("font_color");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfigs.add(editWidgetConfig);

                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = TABS[2];
                    editWidgetConfig.widgetSize = "4x2";
                    editWidgetConfig.type = "Clock7";
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.editList.add("background");
                    editWidgetConfig.editList.add("font_color");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfigs.add(editWidgetConfig);
                    break;
                case "2x2":
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = TABS[2];
                    editWidgetConfig.type = "Clock16";
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.editList.add("font_color");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfigs.add(editWidgetConfig);
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = TABS[2];
                    editWidgetConfig.type = "Clock17";
                    editWidgetConfig.editList.add("font_color");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfigs.add(editWidgetConfig);
                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = TABS[2];
                    editWidgetConfig.type = "Clock3";
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.editList.add("background");
                    editWidgetConfig.editList.add("font_color");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfigs.add(editWidgetConfig);

                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = TABS[2];
                    editWidgetConfig.type = "Clock4";
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.editList.add("background");
                    editWidgetConfig.editList.add("font_color");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfigs.add(editWidgetConfig);

                    editWidgetConfig = new EditWidgetConfig();
                    editWidgetConfig.typeOfCategory = TABS[2];
                    editWidgetConfig.type = "Clock6";
                    editWidgetConfig.editList.add("theme");
                    editWidgetConfig.editList.add("border");
                    editWidgetConfigs.add(editWidgetConfig);
                    break;
            }
        }
    }

    /**
     * Adds twelve 4x1 time entries with no typeOfCategory. Only Time1, 2 and 3 carry edit keys and
     * restore the placed widget's saved font color (default -1); Time3 also restores its
     * background.
     */
    private void timeWidgetConfig() {
        EditWidgetConfig editWidgetConfig;
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time1";
        editWidgetConfig.widgetSize = "4x1";
        if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
            editWidgetConfig.fontColor = mSharedPreferences.getInt("font_color", -1);
        }
        editWidgetConfig.editList.add("font_color");
        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time7";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time2";
        editWidgetConfig.widgetSize = "4x1";
        if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
            editWidgetConfig.fontColor = mSharedPreferences.getInt("font_color", -1);
        }
        editWidgetConfig.editList.add("font_color");
        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time3";
        editWidgetConfig.widgetSize = "4x1";
        if (mSharedPreferences != null && mSharedPreferences.getString("type", "").equals(editWidgetConfig.type)) {
            editWidgetConfig.bgItem = mSharedPreferences.getString("background", "");
            editWidgetConfig.fontColor = mSharedPreferences.getInt("font_color", -1);
        }
        editWidgetConfig.editList.add("background");
        editWidgetConfig.editList.add("font_color");
        mEditConfigList.add(editWidgetConfig);
        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time4";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);

        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time5";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);

        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time6";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);

        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time8";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);

        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time9";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);

        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time10";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);

        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time11";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);

        editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.type = "Time12";
        editWidgetConfig.widgetSize = "4x1";
        mEditConfigList.add(editWidgetConfig);
    }

    /**
     * Rebuilds both adapters over the same list each time setupWidgetInfo runs. It then picks the
     * starting page, prefills it from saved settings, and adjusts the bottom bar for the category.
     */
    private void initPreviewRv(String category) {
        IndicatorRvAdapter indicatorRvAdapter = new IndicatorRvAdapter();
        binding.indicatorRv.setAdapter(indicatorRvAdapter);
        binding.indicatorRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvGallery.setAdapter(new WidgetPreviewAdapter());
        binding.rvGallery.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Old decorations are removed first, because this method can run twice and a second
        // decoration would add its offsets again.
        while (binding.rvGallery.getItemDecorationCount() > 0) {
            binding.rvGallery.removeItemDecorationAt(0);
        }
        // Pads the first item so it can sit centered. Its left offset is |screenWidth - itemWidth|
        // / 2, so a 1080 px screen with a 696 px item gives 192. The last item gets a matching
        // right offset, based on the 232 dp width when the item is narrower than 300 dp.
        binding.rvGallery.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition == 0) {
                    int srceenWidth = getResources().getDisplayMetrics().widthPixels;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    params.leftMargin = 0;
                    outRect.left = Math.abs(srceenWidth - params.width) / 2;
                } else if (itemPosition == (state.getItemCount() - 1)) {
                    int srceenWidth = getResources().getDisplayMetrics().widthPixels;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    if (params.width < getResources().getDimensionPixelOffset(R.dimen.dp_300)) {
                        outRect.right = (srceenWidth - getResources().getDimensionPixelOffset(R.dimen.dp_232)) / 2;
                        params.rightMargin = 0;
                    } else {
                        outRect.right = (srceenWidth - params.width) / 2;
                    }
                }
            }
        });
        // 实现RecyclerView滑动停留在中间
        PagerSnapHelper snap = new PagerSnapHelper();
        // attachToRecyclerView throws IllegalStateException when a fling listener is already set.
        // Clearing it lets a second call attach a new snap helper.
        binding.rvGallery.setOnFlingListener(null);
        snap.attachToRecyclerView(binding.rvGallery);
        // Selecting a page records it, repaints the dots, and hands the entry to both the view
        // model and the fragment. The bounds check skips positions past the end of the list.
        binding.rvGallery.setPageChangeListener(snap, new PreviewEditRecyclerView.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                indicatorRvAdapter.notifyDataSetChanged();
                if (position < mEditConfigList.size()) {
                    editWidgetConfigModel.getEditWidgetConfig().setValue(mEditConfigList.get(position));
                    editDynamicFragment.setEditWidget(mEditConfigList.get(position), editWidgetConfigModel);
                    Log.i(TAG, "onPageSelected: mEditConfigList.get(position).type;==" + mEditConfigList.get(position).typeOfCategory);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
        // The starting page is the entry whose type equals the category, otherwise page 0. For
        // example, "Clock7" at 4x2 builds Clock8 and Clock7, so it starts at 1.
        int i = 0;
        boolean isFound = false;
        for (EditWidgetConfig editWidgetConfig : mEditConfigList) {
            if (TextUtils.equals(category, editWidgetConfig.type)) {
                isFound = true;
                break;
            }
            i++;
        }
        if (!isFound) {
            i = 0;
        }
        // A placed widget's entry starts from its saved settings, so that the sections and the
        // preview show what a save writes, and changing one setting keeps the others.
        EditWidgetConfig entry = isFound ? mEditConfigList.get(i) : null;
        if (mSharedPreferences != null && entry != null && TextUtils.equals(mCurrentType, entry.type)) {
            // Each getter falls back to the entry's current value, so keys the placed widget never
            // saved keep the builder's defaults.
            entry.title = mSharedPreferences.getString("title", entry.title);
            entry.titleChange = entry.fontColorChange = true;
            entry.theme = mSharedPreferences.getInt("theme", entry.theme);
            entry.fontColor = mSharedPreferences.getInt("font_color", entry.fontColor);
            entry.bgItem = mSharedPreferences.getString("background", entry.bgItem);
            entry.borderStr = mSharedPreferences.getString("border", entry.borderStr);
            entry.targetDate = mSharedPreferences.getString("target_date", entry.targetDate);
            entry.repeatEvent = mSharedPreferences.getInt("event_repeat", entry.repeatEvent);
        }
        // The index is set and the dots repainted before scrolling, because gvScrollToPosition
        // pushes the entry at that index to the model and fragment.
        mCurrentPosition = i;
        indicatorRvAdapter.notifyDataSetChanged();
        gvScrollToPosition(i);
        // WidgetSet screens hide the bottom row and show a checkbox. Its state is stored under
        // "picture_save_checked" in "MyPreferences", which the save handler reads to decide
        // whether to set the wallpaper.
        if (category.contains("WidgetSet")) {
            LinearLayout rv_bottom = findViewById(R.id.rv_bottom);
            rv_bottom.setVisibility(View.GONE);
            LinearLayout bt_save = findViewById(R.id.bt_save);
            bt_save.setBackgroundResource(R.drawable.shape_bg_edit_widget);
            CheckBox checkBox = findViewById(R.id.picture_save);
            // 设置为可见
            checkBox.setVisibility(View.VISIBLE);
            View viewById = findViewById(R.id.save_line);
            viewById.setVisibility(View.GONE);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 存储
                    sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("picture_save_checked", isChecked);
                    editor.apply();
                }
            });
        } else if (category.contains("Quote".replace("Q", "q"))) {
            LinearLayout rv_bottom = findViewById(R.id.rv_bottom);
            rv_bottom.setVisibility(View.GONE);
            LinearLayout bt_save = findViewById(R.id.bt_save);
            bt_save.setBackgroundResource(R.drawable.shape_bg_edit_widget);
            View viewById = findViewById(R.id.save_line);
            viewById.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.rv_gallery).getLayoutParams();
            layoutParams.bottomToTop = R.id.bt_save;
        } else if (TextUtils.equals(category, "RollPhoto")) {
            View viewById = findViewById(R.id.save_line);
            viewById.setVisibility(View.GONE);
        } else if (category.contains("Time")) {
            // Time categories ask for calendar read access with request code 100 if it is not yet
            // granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CALENDAR}, 100);
            }
        }
    }

    /**
     * The gap (screenWidth - 232 dp) / 2 centers a 232 dp card; for a 1080 px screen with a 696 px
     * card it is 192. When the first entry is 4x2 or 4x1 the scroll uses offset 0 instead, so only
     * entry 0 decides the offset for the whole list. The entry is then pushed to the model and the
     * fragment, like a page selection.
     */
    private void gvScrollToPosition(int position) {
        Log.i(TAG, "gvScrollToPosition: position==" + position);
        WindowManager wmManager = getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wmManager.getDefaultDisplay().getMetrics(metrics);
        int gap = (int) ((metrics.widthPixels - getResources().getDimension(R.dimen.dp_232)) / 2);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvGallery.getLayoutManager();
        if (mEditConfigList.get(0).widgetSize.equals("4x2") || mEditConfigList.get(0).widgetSize.equals("4x1")) {
            if (!mEditConfigList.get(0).widgetSize.equals("4x6")) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            } else layoutManager.scrollToPosition(position);
        } else {
            layoutManager.scrollToPositionWithOffset(position, gap);
        }

        if (position < mEditConfigList.size()) {
            editWidgetConfigModel.getEditWidgetConfig().setValue(mEditConfigList.get(position));
            editDynamicFragment.setEditWidget(mEditConfigList.get(position), editWidgetConfigModel);
        }
    }

    /**
     * Save runs in three steps: check the subscription, then write a placed widget directly or
     * request a pin, then optionally set the WidgetSet wallpaper.
     */
    private void setupApply() {
        binding.btnSaveWidget.setOnClickListener(view -> {
            editWidgetConfig = editDynamicFragment.getEditWidgetConfig();
            // A bean from the intent decides whether a subscription is needed; without one the
            // widget counts as paid. Any type listed in FREEWIDGET never needs one.
            boolean need = widgetCfgBean != null ? widgetCfgBean.getPrime() : true;
            for (String free : FREEWIDGET) {
                if (TextUtils.equals(editWidgetConfig.type, free)) {
                    need = false;
                    break;
                }
            }
            if (!MainActivity.isPrime && need) {
                // 弹出为Pro用户才有的小组件
                Intent intent = new Intent(this, PrimeProActivity.class);
                startActivity(intent);
                return;
            } else if (editWidgetConfig.type.equals("HuaRongRoad1")) {
                if (MainActivity.isPrime) {
                    // An id from the intent or a placed widget means there is nothing to pin, so
                    // the settings are written and rendered at once.
                    if (widgetId > 0 || currentWidgetId > -1) {
                        updateWidgetByType();
                        saveWidgetFinish();
                        ToDesktop();
                        return;
                    }
                    // 保存状态
                    mWidgetSize = "3x3";
                    saveWidget("3x3");
                } else {
                    Intent intent = new Intent(this, PrimeProActivity.class);
                    startActivity(intent);
                }
            } else {
                // 保存状态
                if (widgetId > 0 || currentWidgetId > -1) {
                    updateWidgetByType();
                    saveWidgetFinish();
                    ToDesktop();
                } else {
                    // 保存状态
                    checkPermission = ShortcutPermission.check(this);
                    // -1 shows a dialog that cannot be dismissed by touching outside. Its go
                    // button starts AllRequest and its cancel button only dismisses it.
                    if (checkPermission == -1) {
                        LayoutInflater inflater1 = LayoutInflater.from(this);
                        final View view1 = inflater1.inflate(R.layout.dialog_shortcut, null);
                        final AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
                        dialog1.setView(view1);
                        final AlertDialog alert = dialog1.show();
                        alert.setCanceledOnTouchOutside(false);
                        alert.getWindow().setBackgroundDrawableResource(R.color.touming);
                        TextView tv_cancel = (TextView) view1.findViewById(R.id.cancel_tv);
                        TextView tv_go = (TextView) view1.findViewById(R.id.go_tv);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alert.dismiss();
                            }
                        });

                        tv_go.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AllRequest(EditActivity.this).start();
                            }
                        });
                    }
                    // Runs whether or not the permission dialog was shown. A later result with
                    // request code 100 calls saveWidget again if the check then returns 0.
                    saveWidget(editWidgetConfig.widgetSize);
                }
                // Reached after both the direct write and the pin request. The wallpaper is
                // applied only for a WidgetSet bean whose bundled image loads, and any failure
                // while setting it is ignored.
                sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
                boolean isChecked = sharedPreferences.getBoolean("picture_save_checked", false);
                if (isChecked) {
                    if (widgetCfgBean != null && TextUtils.equals("WidgetSet", widgetCfgBean.getCategory())) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getBaseContext());
                        Bitmap bitmap = WidgetSetView.getBitmapFromRes(EditActivity.this, widgetCfgBean.getType(),
                                "widget_wallpaper.jpg");
                        if (bitmap != null) {
                            try {
                                wallpaperManager.setBitmap(bitmap);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }

        });
    }


    /**
     * Waits 500 ms on a background thread, so the toast and finish started by the caller go first,
     * then opens the home screen. An interrupt only prints its stack trace, and the home screen
     * still opens.
     */
    private void ToDesktop() {
        new Thread() {
            @SuppressLint("QueryPermissionsNeeded")
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                startActivity(homeIntent);
            }
        }.start();
    }

    /**
     * The provider class is chosen by size, and anything unmatched, including 2x2, stays
     * SmallWidget. For example, "4x3" maps to ExtremelyLargeWidget and "4x1" to
     * LiteHorizontalWidget.
     */
    private void saveWidget(String widgetSize) {
        ComponentName myProvider = new ComponentName(this, SmallWidget.class);
        if (widgetSize.equals("3x3")) {
            myProvider = new ComponentName(this, MediumWidget.class);
        }
        if (widgetSize.equals("4x2")) {
            myProvider = new ComponentName(this, LargeWidget.class);
        }
        if (widgetSize.equals("4x6")) {
            myProvider = new ComponentName(this, MaximumWidget.class);
        }
        if (widgetSize.equals("4x3")) {
            myProvider = new ComponentName(this, ExtremelyLargeWidget.class);
        }
        if (widgetSize.equals("4x1")) {
            myProvider = new ComponentName(this, LiteHorizontalWidget.class);
        }
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);
        // On one device brand checked by name, or below Android O, a guide screen opens. On O and
        // later the pin request below can still follow it.
        if (Build.BRAND.equals("vivo") || !ATLEAST_OREO) {
            Intent intent1 = new Intent(this, GuideActivity.class);
            startActivity(intent1);
        }
        // Pinning needs Android O or later and a launcher that supports it. Otherwise no pin is
        // requested and no callback will arrive.
        if (ATLEAST_OREO && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
            Intent pinnedWidgetCallbackIntent = new Intent(ACTION_REQUEST_PIN_WIDGET).setPackage(getPackageName());
            // The launcher fires this broadcast when the pin is accepted, and onReceive then saves
            // the data. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across
            // saves. It is mutable so the launcher can add EXTRA_APPWIDGET_ID.
            PendingIntent successCallback = PendingIntent.getBroadcast(this, 0,
                    pinnedWidgetCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            mAppWidgetManager.requestPinAppWidget(myProvider, new Bundle(), successCallback);
        }
    }

    /**
     * Queries the launcher favorites provider for rows titled with this app's name, returning true
     * when at least one exists. A null cursor, meaning no provider answered, gives false, and the
     * cursor is closed before returning.
     */
    public static boolean ifAddShortCut(Context context) {
        ContentResolver cr = context.getContentResolver();
        String AUTHORITY = "com.android.launcher.settings";
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/favorites?notify=true");
        Cursor c = cr.query(CONTENT_URI, new String[]{"title", "iconResource"}, "title=?",
                new String[]{context.getString(R.string.app_name)}, null);
        boolean found = c != null && c.getCount() > 0;
        if (c != null) {
            c.close();
        }
        return found;

    }

    // 更新保存小组件数据
    private void updateWidgetByType() {
        // Defaults come first, so a widget never saves without a title or date: an empty title
        // gets a fixed placeholder, and an empty date becomes the current year followed by "1231"
        // in yyyyMMdd form, the last day of the year.
        if (TextUtils.isEmpty(editWidgetConfig.title)) {
            editWidgetConfig.title = "Allen's birthday";
        }
        if (TextUtils.isEmpty(editWidgetConfig.targetDate)) {
            int year = Calendar.getInstance().get(Calendar.YEAR);
            editWidgetConfig.targetDate = year + "1231";
        }

        // Every key goes into the file for widgetId. After the pin callback that is the id
        // assigned by the launcher.
        SharedPreferences.Editor editor = getSharedPreferences(WIDGET_DATA + widgetId, MODE_PRIVATE).edit();
        editor.putInt("font_color", editWidgetConfig.fontColor);
        editor.putString("title", editWidgetConfig.title);
        editor.putString("widget_size", editWidgetConfig.widgetSize);
        editor.putString("target_date", editWidgetConfig.targetDate);
        if (editWidgetConfig.type.contains("Frame")) {
            editor.putString("photo", editWidgetConfig.photoPath);
        }
        if (editWidgetConfig.type.contains("Countdown")) {
            editor.putBoolean("is_count_down", editWidgetConfig.isCountDown);
            editor.putInt("event_repeat", editWidgetConfig.repeatEvent);
        }
        // The date was filled above, so this always runs. If today is after the target the widget
        // counts up, otherwise down. A date that fails to parse gives null, and
        // Calendar.after(null) is false, so it is treated as a countdown.
        if (!TextUtils.equals(editWidgetConfig.targetDate, "")) {
            Calendar targetDate = stringToCalendar(editWidgetConfig.targetDate);
            Calendar currentDate = Calendar.getInstance();
            if (currentDate.after(targetDate)) {
                editWidgetConfig.isCountDown = false;
            } else {
                editWidgetConfig.isCountDown = true;
            }
            editor.putBoolean("is_count_down", editWidgetConfig.isCountDown);
        }
        editor.putString("background", editWidgetConfig.bgItem);
        // The theme is written only when the user changed it, so an earlier saved theme survives
        // edits to other settings.
        if (editWidgetConfig.themeChanged) {
            editor.putInt("theme", editWidgetConfig.theme);
        }
        editor.putString("border", editWidgetConfig.borderStr);
        // The photo key is written for every type here, after the frame-only write above.
        editor.putString("photo", editWidgetConfig.photoPath);
        // selectedUri is a static field of EditWidgetConfig, so the same value goes to whichever
        // widget is saved.
        editor.putString("selected_photo", EditWidgetConfig.selectedUri);
        if (editWidgetConfig.type.equals("HuaRongRoad1")) {
            editor.putInt("difficulty", editWidgetConfig.diffcult);
        }
        if (editWidgetConfig.type.contains("Quote".replace("Q", "q"))) {
            editor.putString("url_zip", editWidgetConfig.previewUrlZip);
        }
        // Roll-photo widgets store their update time, and each enable flag only if it changed,
        // keeping earlier saved flags.
        if (editWidgetConfig.type.equals("RollPhoto")) {
            editor.putLong("update_time", editWidgetConfig.updateTime);
            if (editWidgetConfig.pastYearEnableChanged) {
                editor.putBoolean("past_year_enable", editWidgetConfig.pastYearEnable);
            }
            if (editWidgetConfig.selectedEnableChanged) {
                editor.putBoolean("selected_enable", editWidgetConfig.selectedEnable);
            }
        }
        editor.putString("type", editWidgetConfig.type);
        Log.i(TAG, "updateWidgetByType:  editWidgetConfig.type=" + editWidgetConfig.type);
        editor.putInt("event_repeat", editWidgetConfig.repeatEvent);
        // The remote bean is saved as JSON so getSharedWidgetConfig can rebuild it later.
        if (editWidgetConfig.widgetCfgBean != null) {
            editor.putString("widget_cfg_bean", new Gson().toJson(editWidgetConfig.widgetCfgBean));
        }
        // commit writes synchronously, so the file holds the new values before the widgets are
        // built below.
        editor.commit();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        // Lowercase "quote" types are rendered by NewWellKnownWidget with their zip URL and bean.
        // Everything else is matched by exact type, and a type with no case renders nothing,
        // though its settings stay saved.
        if (editWidgetConfig.type.contains("Quote".replace("Q", "q"))) {
            new NewWellKnownWidget(this, appWidgetManager, widgetId, editWidgetConfig.type,
                    editWidgetConfig.previewUrlZip, editWidgetConfig.widgetCfgBean);
        } else {
            switch (editWidgetConfig.type) {
                case "X-Panel1":
                case "X-Panel2":
                case "X-Panel3":
                case "X-Panel4":
                case "X-Panel5":
                case "X-Panel6":
                    XPanelWidget.create(this, appWidgetManager, widgetId, editWidgetConfig.type);
                    // X-Panel5 and X-Panel6 carry the walking dog and cat that UpdateService ticks.
                    if (editWidgetConfig.type.matches("X-Panel[56]")) {
                        // Started as a foreground service, which Android O and later require for a
                        // service launched for ongoing work.
                        ContextCompat.startForegroundService(this, new Intent(this, UpdateService.class));
                    }
                    break;
                case "CountDown1":
                case "CountDown2":
                case "CountDown3":
                case "CountDown4":
                case "CountDown5":
                case "CountDown6":
                    new CountDownWidget(this, widgetId, editWidgetConfig.type);
                    break;
                case "Time1":
                case "Time2":
                case "Time3":
                case "Time4":
                case "Time5":
                case "Time6":
                case "Time7":
                case "Time8":
                case "Time9":
                case "Time10":
                case "Time11":
                case "Time12":
                    new TimeWidget(this, appWidgetManager, widgetId, editWidgetConfig.type);
                    break;
                case "RollPhoto":
                    new RollPhotoWidget(this, appWidgetManager, widgetId,
                            editWidgetConfig.pastYearPhotoPaths, editWidgetConfig.selectedPhotoPaths);
                    break;
                case "WidgetSet10":
                case "WidgetSet1":
                case "WidgetSet2":
                case "WidgetSet3":
                case "WidgetSet4":
                case "WidgetSet5":
                case "WidgetSet6":
                case "WidgetSet7":
                case "WidgetSet8":
                case "WidgetSet9":
                    WidgetSetWidget.create(this, appWidgetManager, widgetId, editWidgetConfig.type,
                            editWidgetConfig.widgetCfgBean);
                    break;
                case "Frame1":
                case "Frame2":
                case "Frame3":
                case "Frame4":
                case "Frame5":
                case "Frame6":
                case "Frame7":
                case "Frame8":
                case "Frame9":
                case "Frame10":
                case "Frame11":
                case "Frame12":
                case "Frame13":
                case "Frame14":
                case "Frame15":
                case "Frame16":
                case "Frame17":
                case "Frame18":
                case "Frame19":
                case "Frame20":
                    new PhotoFrameWidget(this, widgetId, editWidgetConfig.type);
                    break;
                case "Clock1":
                case "Clock2":
                case "Clock3":
                case "Clock4":
                case "Clock5":
                case "Clock6":
                case "Clock7":
                case "Clock8":
                case "Clock9":
                case "Clock10":
                case "Clock11":
                case "Clock12":
                case "Clock13":
                case "Clock14":
                case "Clock15":
                case "Clock16":
                case "Clock17":
                case "Clock18":
                case "Clock19":
                    new OSClockWidget(this, appWidgetManager, widgetId, editWidgetConfig.type);
                    break;
                case "Weather1":
                case "Weather2":
                case "Weather3":
                case "Weather4":
                case "Weather5":
                case "Weather6":
                    new WeatherWidget(this, appWidgetManager, widgetId, editWidgetConfig.type);
                    break;
                case "Battery_1":
                case "Battery_2":
                case "Battery_3":
                case "Battery_4":
                case "Battery_5":
                case "Battery_6":
                    new LibBatteryWidgets(this, appWidgetManager, editWidgetConfig.type, widgetId);
                    break;
                case "Calendar1":
                case "Calendar2":
                case "Calendar3":
                case "Calendar4":
                case "Calendar5":
                case "Calendar6":
                case "Calendar7":
                    new CalendarWidget(this, appWidgetManager, widgetId, editWidgetConfig.type);
                    break;
                case "HuaRongRoad1":
                    new HuarongWidgetProvider(this, appWidgetManager, widgetId);
                    break;
            }
        }
        // Records the widget's display name, then tells collection views inside widget_container
        // to reload their data.
        WidgetHelperManager.setWidgetName(this, widgetId, widgetName);
        appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_container);
    }

    /**
     * 静态获取小组件配置数据
     *
     * @param context  上下文
     * @param widgetId 小组件id
     * @return 返回小组件配置数据
     */
    public static EditWidgetConfig getSharedWidgetConfig(Context context, int widgetId) {
        // Returns null when the widget's file has no keys, meaning nothing was ever saved for that
        // id. Missing keys get fixed defaults: theme 0, font color -1, "bg_def", "border_none", no
        // repeat.
        SharedPreferences sharedPreferences = context.getSharedPreferences(WIDGET_DATA + widgetId,
                MODE_PRIVATE);

        if (sharedPreferences.getAll().isEmpty()) {
            return null;
        }

        EditWidgetConfig editWidgetConfig = new EditWidgetConfig();
        editWidgetConfig.title = sharedPreferences.getString("title", "");
        editWidgetConfig.theme = sharedPreferences.getInt("theme", 0);
        editWidgetConfig.fontColor = sharedPreferences.getInt("font_color", -1);
        editWidgetConfig.bgItem = sharedPreferences.getString("background", "bg_def");
        editWidgetConfig.borderStr = sharedPreferences.getString("border", "border_none");
        editWidgetConfig.targetDate = sharedPreferences.getString("target_date", "");
        editWidgetConfig.repeatEvent = sharedPreferences.getInt("event_repeat", EditWidgetConfig.NO_REPEAT);
        editWidgetConfig.type = sharedPreferences.getString("type", "");
        editWidgetConfig.previewUrlZip = sharedPreferences.getString("url_zip", "");
        // The photo lists are app-wide preferences rather than per widget, so every roll-photo
        // widget reads the same two lists.
        editWidgetConfig.pastYearPhotoPaths = Utilities.getPastYearTodayPictures(context, "past_year_today_photos");
        editWidgetConfig.selectedPhotoPaths = Utilities.getPrefSelectedPictures(context, "pref_selected_pictures");
        editWidgetConfig.updateTime = sharedPreferences.getLong("update_time", -1);
        editWidgetConfig.pastYearEnable = sharedPreferences.getBoolean("past_year_enable", false);
        editWidgetConfig.selectedEnable = sharedPreferences.getBoolean("selected_enable", false);
        // Difficulty is read only when stored, so otherwise the EditWidgetConfig default stays.
        // Its fallback of 3 never applies, since the key is known to exist.
        if (sharedPreferences.contains("difficulty")) {
            editWidgetConfig.diffcult = sharedPreferences.getInt("difficulty", 3);
        }
        // A missing key yields "" and Gson.fromJson returns null for empty input, so widgetCfgBean
        // stays null for widgets saved without a bean.
        editWidgetConfig.widgetCfgBean = new Gson().fromJson(sharedPreferences.getString(
                "widget_cfg_bean", ""), WidgetCfgBean.class);
        return editWidgetConfig;
    }

    /**
     * 选择背景, 相册框选择照片, 选择源照片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three request codes. 24317 updates photo slots of the current frame widget,
        // 24425 stores a roll-photo selection, and 100 retries the pin request when the shortcut
        // permission check now returns 0.
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult: requestCode=" + requestCode);
        if (requestCode == 24317) {
            // Applies only when the edited entry's theme object is a FrameWidgetBean; other
            // results with this code are ignored.
            if (editDynamicFragment.getEditWidgetConfig() != null && editDynamicFragment.getEditWidgetConfig().themeObj instanceof FrameWidgetBean) {
                FrameWidgetBean frameWidgetBean = (FrameWidgetBean) editDynamicFragment.getEditWidgetConfig().themeObj;
                if (resultCode == RESULT_OK) {
                    Uri selected_photo_path = data.getExtras().getParcelable("selected_crop_photo_path");
                    Uri selected_photo_file_path = data.getExtras().getParcelable("selected_photo_file_path");
                    HashMap<Integer, Uri> selected_photo_paths = frameWidgetBean.getFrame_item_crop();
                    // On success, the first slot whose crop Uri is Uri.EMPTY gets the cropped and
                    // source Uris, and the entry is republished so previews redraw. The check uses
                    // ==, so a slot counts as empty only if it holds the Uri.EMPTY object itself.
                    for (Integer key : selected_photo_paths.keySet()) {
                        Uri uri = selected_photo_paths.get(key);
                        if (uri == Uri.EMPTY) {
                            selected_photo_paths.put(key, selected_photo_path);
                            frameWidgetBean.getFrame_item_source().put(key, selected_photo_file_path);
                            editWidgetConfigModel.getEditWidgetConfig().setValue(editDynamicFragment.getEditWidgetConfig());
                            break;
                        }
                    }
                } else {
                    // On cancel, every slot still set to Uri.EMPTY is removed. The iterator is
                    // used because removing from keySet inside a for-each loop throws
                    // ConcurrentModificationException.
                    HashMap<Integer, Uri> frame_item_crop = frameWidgetBean.getFrame_item_crop();
                    Iterator<Integer> iterator = frame_item_crop.keySet().iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        Uri uri = frame_item_crop.get(key);
                        if (uri == Uri.EMPTY) {
                            iterator.remove();
                        }
                    }
                }
            }
        } else if (requestCode == 24425) {
            // A non-empty selection is stored, then broadcast inside this package as
            // "roll_photos_changed" together with the past-year list. An empty or missing
            // selection changes nothing.
            if (data == null) {
                return;
            }
            ArrayList<String> selectPaths = data.getStringArrayListExtra("select_result");
            //获取选择成功的图片
            if ((selectPaths != null) && (selectPaths.size() > 0)) {
                Utilities.setPrefSelectedPictures(this, selectPaths, "pref_selected_pictures");
                Intent intent = new Intent("roll_photos_changed");
                intent.putStringArrayListExtra("roll_photos_past_year",
                        Utilities.getPastYearTodayPictures(this, "past_year_today_photos"));
                intent.putStringArrayListExtra("roll_photos_selected", selectPaths);
                intent.putExtra("isSelectPhotos", true);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
            return;
        }
        // The assignment inside the condition also refreshes checkPermission.
        if (requestCode == 100 && (checkPermission = ShortcutPermission.check(this)) == 0) {
            saveWidget(mWidgetSize);
        }

    }

    /**
     * Shows the success toast and closes. The pin receiver and the direct-save path both call it
     * after writing the settings.
     */
    private void saveWidgetFinish() {
        ToastUtil.makeText(this, R.string.save_widget_suc, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Longer toast for a pin callback without a usable widget id, then closes.
     */
    private void saveWidgetTip() {
        ToastUtil.makeText(this, R.string.save_tip, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * One unregisterReceiver call removes the receiver for all three filters it was registered
     * with. The try covers the exception thrown when it was never registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception ignored) {
        }
        unregisterImgPick();
    }

    @Override
    public void onChanged(@Nullable EditWidgetConfig editWidgetConfig) {

    }

    /**
     * Preview cards are sized by their entry: 4x2, 4x3 and 4x1 entries are 372 dp wide, 4x6
     * entries are 350 by 560 dp, and all others are 232 by 240 dp. The snap decoration and the
     * scroll offset assume those widths.
     */
    class WidgetPreviewAdapter extends RecyclerView.Adapter<PreviewHolder> {
        @NonNull
        @Override
        public PreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            WidgetWrapView widgetWrapView = (WidgetWrapView) getLayoutInflater().inflate(
                    R.layout.edit_widget_wrap_view, parent, false);
            return new PreviewHolder(widgetWrapView);
        }

        @Override
        public void onBindViewHolder(@NonNull PreviewHolder holder, int position) {
            WidgetWrapView widgetWrapView = holder.widgetWrapView;
            ViewGroup.LayoutParams layoutParams = widgetWrapView.getLayoutParams();
            // Falls back to wrap-content params when the inflated view has none, so the width and
            // height can still be set below.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            if (!TextUtils.equals(mEditConfigList.get(position).widgetSize, "4x2")
                    && !TextUtils.equals(mEditConfigList.get(position).widgetSize, "4x3")
                    && !TextUtils.equals(mEditConfigList.get(position).widgetSize, "4x1")) {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_232);
            } else {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_372);
            }
            layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_240);
            if (TextUtils.equals(mEditConfigList.get(position).widgetSize, "4x6")) {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_350);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_560);
            }

            // Each card gets its entry, this activity, the shared model and the current widget id,
            // so it can draw the variant as it will be saved.
            widgetWrapView.setEditWidgetConfig(mEditConfigList.get(position),
                    EditActivity.this,
                    editWidgetConfigModel,
                    widgetId);
        }

        @Override
        public int getItemCount() {
            return mEditConfigList.size();
        }
    }

    /**
     * Holds the wrap view that the inflated layout root is cast to.
     */
    class PreviewHolder extends RecyclerView.ViewHolder {
        WidgetWrapView widgetWrapView;

        public PreviewHolder(View itemView) {
            super(itemView);
            widgetWrapView = (WidgetWrapView) itemView;
        }
    }

    /**
     * One dot per entry. Each dot is redrawn when the page changes, and tapping a dot scrolls the
     * gallery to that page.
     */
    class IndicatorRvAdapter extends RecyclerView.Adapter<IndicatorRvAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(EditActivity.this).inflate(R.layout.app_viewpager_indicator, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Categories in the maximum-size list hide every dot.
            for (String s : EditWidgetConfig.MAXIMUMCATEGORY) {
                if (TextUtils.equals(s, catergory)) {
                    holder.iv.setVisibility(View.GONE);
                }
            }
            // The current page's dot gets the highlight tint and the others a neutral tint. Every
            // selection calls notifyDataSetChanged, so all dots are rebound and recolored.
            if (position == mCurrentPosition) {
                holder.iv.setImageTintList(ColorStateList.valueOf(0xFF0790F7));
            } else {
                holder.iv.setImageTintList(ColorStateList.valueOf(0xFFE6E6E6));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a dot records the page and scrolls to it. That also pushes the entry
                    // to the model and the fragment, then repaints the dots.
                    mCurrentPosition = position;
                    gvScrollToPosition(mCurrentPosition);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEditConfigList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.indicator_iv);
            }
        }
    }

    /**
     * The id changes when the pin callback arrives, so callers see the latest value only after
     * that broadcast.
     */
    public int getWidgetId() {
        return widgetId;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 将字符串转为时间
    public static Calendar stringToCalendar(String date) {
        // 将输入的日期格式化为标准日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        // Parses yyyyMMdd in the default locale. SimpleDateFormat is lenient by default, so an
        // out-of-range month or day rolls forward instead of failing. Text that cannot be parsed
        // prints a stack trace and returns null.
        try {
            Date parsedDate = sdf.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent("finish");
        intent.putExtra("type", catergory);
        if (currentWidgetId != -1) {
            intent.putExtra("isFromDeskTop", true);
        } else intent.putExtra("isFromDeskTop", false);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
}
