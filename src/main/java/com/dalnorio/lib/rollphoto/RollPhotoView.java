/*
 * Custom view that shows a horizontal strip of cropped, rounded photos over a themed background,
 * built from two path lists: past-year photos and selected photos, each behind its own switch.
 * Loading runs on a worker thread that decodes each file, falls back to four bundled images when
 * nothing loads, stores the result in PhotoUtil.photoSourcePhotos and sends a message so the
 * handler gives the list to the adapter. A non-empty shared cache is reused directly instead.
 * While attached to a window the view listens for app-internal broadcasts that replace the paths
 * and switches or only the switches; these, like updateData, clear the cache and reload.
 */
package com.dalnorio.lib.rollphoto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnorio.lib.base.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RollPhotoView extends FrameLayout {

    /**
     * Broadcast action carrying new path lists, switches and optionally a theme; the two keys
     * below name its path-list extras.
     */
    public static final String ROLL_PHOTOS_CHANGED = "roll_photos_changed";
    public static final String ROLL_PHOTOS_PAST_YEAR = "roll_photos_past_year";
    public static final String ROLL_PHOTOS_SELECTED = "roll_photos_selected";

    /**
     * Broadcast action that changes only the two switches and then reloads.
     */
    public static final String SWITCH_CHANGE = "switch_change";

    /**
     * MediaStore URIs cached by file path across all instances; only successful lookups are
     * stored, and every access is synchronized on the map.
     */
    private static HashMap<String, Uri> mFileUriMap = new HashMap<>();

    public RecyclerView recyclerView;
    private Context context;
    /**
     * Filled by initBitmaps; the worker may point this field at a new list, and the handler passes
     * whatever it refers to at that moment to the adapter.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private ArrayList<String> pastYearPaths;
    private ArrayList<String> selectedPaths;
    private Boolean selectedEnable;
    private boolean pastYearEnable;
    /**
     * Upper limit on photos shown: past-year photos are taken first and selected photos fill the
     * remaining slots.
     */
    private int photoCounts = 10;
    private PhotoAdapter adapter;
    private ImageView background;
    private int screenHeight;
    private int screenWidth;
    private SharedPreferences sharedPreferences;
    /**
     * Built with no explicit Looper, so its callback runs on the thread that creates the view; the
     * worker sends message 0 to have the adapter updated there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            adapter.setBitmaps(bitmaps);
            return true;
        }
    });



    public RollPhotoView(Context context,ArrayList<String> pastYear, ArrayList<String> selectedPhotos) {
        super(context);
        this.context = context;
        this.pastYearPaths = pastYear;
        this.selectedPaths = selectedPhotos;
        sharedPreferences = context.getSharedPreferences("RollPhotos", Context.MODE_PRIVATE);
        // Both switches are off when never stored; the editor's roll-photo section stores them.
        selectedEnable = sharedPreferences.getBoolean("selected_enable",false);
        pastYearEnable = sharedPreferences.getBoolean("past_year_enable",false);
        LayoutInflater.from(context).inflate(R.layout.roll_photos_view_layout, this, true);
        background = findViewById(R.id.background);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // The full screen size bounds downsampling in decodeBitmap, and a third of the width sets
        // the crop size of each photo.
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // initBitmaps runs before the adapter exists so that, with a filled cache, the adapter's
        // copy already holds the cached photos; otherwise the worker's message fills it later.
        initBitmaps();
        adapter = new PhotoAdapter(context,bitmaps);
        recyclerView.setAdapter(adapter);
        // Items get dp_9 on each side, giving two dp_9 between neighbours, while the outer edges
        // of the first and last items get dp_18; with a single item only the first-item branch
        // applies.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0){
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.dp_18);
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_9);
                }else if (position == (bitmaps.size()-1)){
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.dp_9);
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_18);
                }else{
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.dp_9);
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_9);
                }
            }
        });

    }

    /**
     * 初始化图片数据
     */
    private void initBitmaps() {
        // The cache is copied straight in with no worker or handler message; the receiver and
        // updateData clear the cache first, so they always take the worker path.
        if (PhotoUtil.photoSourcePhotos.size()>0){
            bitmaps.clear();
            bitmaps.addAll(PhotoUtil.photoSourcePhotos);
        }else{
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bitmaps.clear();
                    // With photoCounts 10, six past-year photos leave newCounts 4, so up to four
                    // selected photos follow; fourteen give -4, only the first ten are kept and
                    // selected photos are skipped.
                    int newCounts = photoCounts;
                    if (pastYearEnable) {
                        ArrayList<Bitmap> bitmaps1 = getBitmapsByPaths(pastYearPaths);
                        if (bitmaps1.size() > 0) {
                            newCounts = newCounts - bitmaps1.size();
                            if (newCounts >= 0) {
                                // The field is pointed at the new list rather than filled, so
                                // later adds go into bitmaps1.
                                bitmaps = bitmaps1;
                            } else {
                                for (int i = 0; i < photoCounts; i++) {
                                    bitmaps.add(bitmaps1.get(i));
                                }
                            }
                        }
                    }
                    if (selectedEnable && newCounts > 0) {
                        ArrayList<Bitmap> bitmaps2 = getBitmapsByPaths(selectedPaths);
                        if (bitmaps2.size() > 0) {
                            for (int i = 0; i < newCounts; i++) {
                                // The index guard means fewer selected photos than free slots
                                // simply adds them all.
                                if (i <= bitmaps2.size() - 1) {
                                    bitmaps.add(bitmaps2.get(i));
                                }
                            }
                        }
                    }
                    // When neither source yields a photo, four bundled images are cropped and
                    // rounded like user photos, so the strip is never empty.
                    if (bitmaps.size() == 0) {
                        Bitmap cropBitmap = BitmapUtil.cropBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_photo_1), 0.5891089f, screenWidth / 3f);
                        Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, cropBitmap, R.dimen.dp_15);
                        bitmaps.add(roundBitmap);
                        cropBitmap = BitmapUtil.cropBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_photo_2), 0.5891089f, screenWidth / 3f);
                        roundBitmap = BitmapUtil.getRoundBitmap(context, cropBitmap, R.dimen.dp_15);
                        bitmaps.add(roundBitmap);
                        cropBitmap = BitmapUtil.cropBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_photo_3), 0.5891089f, screenWidth / 3f);
                        roundBitmap = BitmapUtil.getRoundBitmap(context, cropBitmap, R.dimen.dp_15);
                        bitmaps.add(roundBitmap);
                        cropBitmap = BitmapUtil.cropBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.default_photo_4), 0.5891089f, screenWidth / 3f);
                        roundBitmap = BitmapUtil.getRoundBitmap(context, cropBitmap, R.dimen.dp_15);
                        bitmaps.add(roundBitmap);
                    }
                    // The cache is refilled under a lock on the list object, which serializes the
                    // refill with other workers doing the same.
                    synchronized(PhotoUtil.photoSourcePhotos){
                        PhotoUtil.photoSourcePhotos.clear();
                        PhotoUtil.photoSourcePhotos.addAll(bitmaps);
                    }
                    // Only after the cache is stored is the adapter told to take the new list.
                    handler.sendEmptyMessage(0);
                }
            }).start();
        }

    }

    /**
     * 根据路径获取图片
     */
    private ArrayList<Bitmap> getBitmapsByPaths(ArrayList<String> paths) {
        // Missing files and files both decoders fail on are skipped, so the result can be shorter
        // than paths, even empty.
        ArrayList<Bitmap> bitmapsList = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (file.exists()) {
                File file2 = new File(file.getPath());
                // The MediaStore decode is tried first; it gives null on any version other than Q
                // or on failure, and the file is then decoded directly, downsampled toward the
                // screen size.
                Bitmap bitmap2 = getBitmapForQ(context, file2.getPath());
                if (bitmap2 == null) {
                    bitmap2 = PhotoUtil.decodeBitmap(path, screenWidth, screenHeight);
                }
                if (bitmap2 != null) {
                    bitmap2 = BitmapUtil.cropBitmap(bitmap2, 0.5891089f, screenWidth / 3f);
                    Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context,bitmap2,R.dimen.dp_15);
                    bitmapsList.add(roundBitmap);
                }
            }
        }
        return bitmapsList;
    }

    /**
     * 仅在 Android Q 上通过 MediaStore 的 URI 解码路径对应的图片
     * @param path 图片路径
     */
    public static Bitmap getBitmapForQ(Context context, String path) {
        // Runs only on exactly Android Q; other versions return null at once.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            Uri uri;
            synchronized (mFileUriMap) {
                uri = mFileUriMap.get(path);
            }
            // Lookups that find nothing are not cached, so a path with no MediaStore row is
            // queried again on each call.
            if (uri == null) {
                uri = PhotoUtil.getUriFromFilePath(context, path);
                if (uri != null) {
                    synchronized (mFileUriMap) {
                        mFileUriMap.put(path, uri);
                    }
                }
            }
            if (uri != null) {
                try {
                    ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
                    return ImageDecoder.decodeBitmap(source, new ImageDecoder.OnHeaderDecodedListener() {
                        @Override
                        public void onHeaderDecoded(@NonNull ImageDecoder decoder, @NonNull ImageDecoder.ImageInfo info, @NonNull ImageDecoder.Source source) {
                            // A software allocator keeps the result out of hardware memory, so its
                            // pixels can be read by later processing.
                            decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
        return null;
    }


    /**
     * 注册广播
     */
    private void registerReceiver() {
        // A fresh receiver is made on each registration; onDetachedFromWindow unregisters the one
        // stored in this field.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Clearing the shared cache first makes initBitmaps reload from the new inputs
                // instead of reusing the old photos.
                PhotoUtil.photoSourcePhotos.clear();
                if (TextUtils.equals(action, ROLL_PHOTOS_CHANGED)) {
                    pastYearPaths = intent.getStringArrayListExtra(ROLL_PHOTOS_PAST_YEAR);
                    selectedPaths = intent.getStringArrayListExtra(ROLL_PHOTOS_SELECTED);
                    // A missing isSelectPhotos extra turns the selected switch off, while the
                    // past-year switch changes only when its extra is present.
                    selectedEnable = intent.getBooleanExtra("isSelectPhotos",false);
                    if (intent.getExtras().containsKey("past_year_enable")) {
                        pastYearEnable = intent.getBooleanExtra("past_year_enable", false);
                    }
                    initBitmaps();
                    // Any negative theme, including the -1 default when the extra is absent,
                    // leaves the background unchanged.
                    int theme = intent.getIntExtra("theme",-1);
                    if (theme >= 0){
                        setTheme(theme);
                    }
                }else if (TextUtils.equals(action,SWITCH_CHANGE)){
                    selectedEnable = intent.getBooleanExtra("isSelectPhotos",false);
                    if (intent.getExtras().containsKey("past_year_enable")) {
                        pastYearEnable = intent.getBooleanExtra("past_year_enable", false);
                    }
                    initBitmaps();
                }
            }
        };
        // One receiver is registered under two filters, and RECEIVER_NOT_EXPORTED keeps out
        // broadcasts from other apps.
        ContextCompat.registerReceiver(context,broadcastReceiver,new IntentFilter(ROLL_PHOTOS_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(context,broadcastReceiver,new IntentFilter(SWITCH_CHANGE), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Sets both switches explicitly and clears the cache, so initBitmaps always reloads on the
     * worker thread.
     */
    public void updateData(ArrayList<String> pastYearPaths, ArrayList<String> selectedPhotos, boolean selectedEnable, boolean pastYearEnable){
        PhotoUtil.photoSourcePhotos.clear();
        this.pastYearPaths = pastYearPaths;
        this.selectedPaths = selectedPhotos;
        this.selectedEnable = selectedEnable;
        this.pastYearEnable = pastYearEnable;
        initBitmaps();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        context.unregisterReceiver(broadcastReceiver);
    }

    private BroadcastReceiver broadcastReceiver;

    /**
     * Values 0 through 9 select background1 through background10, any other value falls back to
     * background1, and the chosen drawable is rounded using the dp_20 dimension.
     */
    public void setTheme(int theme){
        switch (theme){
            case 0:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background1,R.dimen.dp_20));
                break;
            case 1:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background2,R.dimen.dp_20));
                break;
            case 2:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background3,R.dimen.dp_20));
                break;
            case 3:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background4,R.dimen.dp_20));
                break;
            case 4:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background5,R.dimen.dp_20));
                break;
            case 5:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background6,R.dimen.dp_20));
                break;
            case 6:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background7,R.dimen.dp_20));
                break;
            case 7:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background8,R.dimen.dp_20));
                break;
            case 8:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background9,R.dimen.dp_20));
                break;
            case 9:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background10,R.dimen.dp_20));
                break;
            default:
                background.setImageBitmap(BitmapUtil.getRoundBitmap(context,R.drawable.background1,R.dimen.dp_20));
                break;
        }
    }
}
