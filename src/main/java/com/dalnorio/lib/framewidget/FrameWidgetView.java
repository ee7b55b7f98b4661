/*
 * Renders an editable photo-frame preview: default or picked photos are placed inside border and
 * mask drawables chosen by a type id and theme, and multi-slot layouts are composited under the
 * border into one bitmap, saved to a file whose path goes to the edit config. Callers construct
 * the view, may call setEditConfig, and call setTheme before setPhotoPath; a FrameWidgetBean tag
 * switches to a downloaded frame instead. Tapping a slot opens the host's image picker and starts
 * a crop activity, and the slot index is kept in the "myPrefs" preferences. Composite bitmaps sit
 * in static fields that all instances share.
 */
package com.dalnorio.lib.framewidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.request.Request;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.photoframe.CropPhotoActivity;
import com.midelor.photoframe.FrameRahmenWidget;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.photoframe.util.IconNormalizer;
import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.CollectionUtils;
import com.midelor.util.IOUtil;
import com.midelor.util.ScreenUtils;
import com.midelor.util.Utilities;
import com.dalnorio.lib.base.bean.Size;
import com.dalnorio.lib.base.drawable.RoundCornerShapeDrawable;
import com.dalnorio.lib.base.edit.BaseEditWidgetConfig;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.dalnorio.lib.base.utils.ViewUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * One instance shows one frame type. Its state is split between per-instance lists (slot views,
 * slot bitmaps, selected URIs) and static bitmaps and paths. Because the static fields outlive the
 * instance, a composite made by one view is drawn onto again by the next view of the same layout.
 * setPhotoPath rebuilds the children of rl_bg2 on every call, so callers may call it repeatedly
 * with new paths.
 */
public class FrameWidgetView extends FrameLayout {
    private static final String TAG = "FrameWidgetView";

    /**
     * The constructor's context. Click handlers check whether it is an ActivityImagePickObservable
     * before asking it for an image, and cast it to Activity to start the crop screen, so taps do
     * nothing in other contexts.
     */
    private Context context;
    private IconNormalizer iconNormalizer;
    /**
     * Frame type id given at construction. It chooses the layout (above 15 uses the larger one),
     * the drawable arrays in the constructor switch, the branch in setTheme and setPhotoPath, and
     * the "Frame"+id key sent to the crop screen.
     */
    private int mTypeId;
    /**
     * Main image view from the inflated layout. Single-photo types draw the framed photo into it;
     * multi-slot types either make it unclickable and draw the border overlay into it, or hide it
     * and use border_photo instead.
     */
    private final ImageView photoIv;
    // 当前的主题
    private int theme = 0;
    /**
     * Four slot views for type 12 theme 0. They are created once and reused across calls, and the
     * theme 2 branch clears this list so that returning to theme 0 creates them again.
     */
    private ArrayList<ImageView> viewlist = new ArrayList<>();
    /**
     * Two slot views for type 12 theme 2, created on first use; the theme 0 branch clears the
     * list.
     */
    private ArrayList<ImageView> twoPhotoViewlist = new ArrayList<>();
    /**
     * Slot views shared by every type 17 theme through noReplaceCreateFrames, so a two-slot theme
     * reuses the first views a three-slot theme created.
     */
    private ArrayList<ImageView> threePhotoViewlist4_2_2 = new ArrayList<>();
    /**
     * URI strings mirrored from the JSON list stored under "selectedPhotoList". The newest pick is
     * read as its last entry, so the order of additions matters.
     */
    private ArrayList<String> selectedPhotoList = new ArrayList<>();
    private ArrayList<String> twoPhotoSelectedPhotoList = new ArrayList<>();
    private ArrayList<String> threePhotoSelectedPhotoList4_2_2 = new ArrayList<>();
    /**
     * Slot index 0 to 3 tapped in the four-photo layout. It is restored from the "mWhichIMG"
     * preference in the constructor and written back on each tap, so the index survives the trip
     * to the crop screen.
     */
    private int mWhichIMG = 0;
    /**
     * Slot index for the two-photo layout. Taps store it with an offset of five (5 or 6), and
     * setPhotoPath subtracts five before use. Other click handlers also send it as which_photo.
     */
    private int  mWhichIMG2= 0;
    /**
     * Slot indexes for the type 17 themes, read from the "twoWhichIMG1", "twoWhichIMG2",
     * "threeWhichIMG1" and "threeWhichIMG2" preferences; setPhotoPath reads them again before each
     * use.
     */
    private int mWhichTwoIMG4_2_1 = 0;
    private int mWhichTwoIMG4_2_2 = 0;
    private int mWhichThreeIMG4_2_1 = 0;
    private int mWhichThreeIMG4_2_2 = 0;
    // 四个相框的图
    private ArrayList<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Last picked bitmap per slot, null where nothing was picked. It is padded to four entries
     * before use and drives the choice between the initialize path (all null) and the restore
     * path. Slots 0 and 1 are shared by the four-photo, two-photo and single-photo themes of type
     * 12.
     */
    private ArrayList<Bitmap> previousbitmapList = new ArrayList<>();
    // 两个相框的图
    private ArrayList<Bitmap> twoPhotoBitmapList = new ArrayList<>();
    /**
     * Current bitmap per slot for type 17, filled from the theme's defaults on first use and
     * replaced slot by slot after crops.
     */
    private ArrayList<Bitmap> threePhotoBitmapList4_2_2 = new ArrayList<>();
    /**
     * Slot layout params for the current type 17 theme, cleared and rebuilt on every call; the
     * entries are the same objects stored in layoutParams1 to layoutParams3.
     */
    private List<RelativeLayout.LayoutParams> layoutParamsList = new ArrayList<>();
    /**
     * Slot geometry in view pixels. The compositing methods read these four fields by slot index
     * (0 to 3) to place each photo, so they must hold the current layout before a composite is
     * drawn.
     */
    private RelativeLayout.LayoutParams layoutParams1;
    private RelativeLayout.LayoutParams layoutParams2;
    private RelativeLayout.LayoutParams layoutParams3;
    private RelativeLayout.LayoutParams layoutParams4;
    /**
     * Border drawable most recently decoded in setPhotoPath.
     */
    private Bitmap borderBitmap;
    /**
     * Drawable ids: photoRes is the default photo, and borderRes and maskRes are set by setTheme
     * from imgs and imgBlacks.
     */
    private int photoRes;
    private int borderRes;
    private int maskRes;
    /**
     * Receives the path of every saved composite through its photoPath field; onDetachedFromWindow
     * resets that field to the default marker.
     */
    private BaseEditWidgetConfig editWidgetConfig;
    private SharedPreferences mSharedPreferences;
    /**
     * Static composites for the four-photo, two-photo and type 17 layouts. When finalBitmap or
     * finalBitmap2 is non-null, a new pick is drawn onto it in place instead of onto a fresh
     * canvas.
     */
    public static Bitmap finalBitmap;
    public static Bitmap finalBitmap2;
    public static Bitmap finalBitmap3;
    /**
     * Static border overlays built by getBorderPhoto for the four-photo and two-photo layouts; the
     * compositing methods draw them on top of the photos.
     */
    public static Bitmap borderPhoto;
    public static Bitmap borderPhoto2;
    private boolean hasDrawn = false;
    private boolean hasInit = true;

    // 记录上次生成的图片路径，用于判断是否为初始化或还原
    private String initPath = "123";
    /**
     * Path saved by the last full recomposition of each layout (initPath for four photos,
     * initPath2 for two, initPath3 for type 17). An incoming photoPath equal to it is handled as a
     * restore, not a new crop; the starting value is a fixed placeholder compared like any other
     * path.
     */
    private String initPath2 = "123";
    private String initPath3 = "123";
    /**
     * Path of the last saved two-photo, type 17 or downloaded-frame composite.
     */
    public String f3_path; // 新的相框和已经绘制的相框要全局拿到他们的路径判断

    /**
     * Static path of the last saved four-photo composite.
     */
    public static String f2_path;
    private String fBPath;
    /**
     * Theme position from setTheme; with mTypeId it selects the branch taken in setPhotoPath.
     */
    private int whichtheme = 0;
    // frame类型
    private int widgetType;
    private PhotoWidgetFactory factory;
    /**
     * The two container ids that are emptied before a layout is rebuilt.
     */
    private int[] rl = {R.id.rl_bg2, R.id.rl_bg3};
    /**
     * Default photos for single-photo types, read at mTypeId - 1; for example type 6 reads index
     * 5, frame_6_def_img, and type 15 reads index 14, frame_23_def_img. Type 12 theme 1 reads
     * index 12 directly.
     */
    public static final int[] defPhotoRes = {R.drawable.frame_1_def_img, R.drawable.frame_2_def_img, R.drawable.frame_3_def_img, R.drawable.frame_4_def_img, R.drawable.frame_5_def_img, R.drawable.frame_6_def_img,
            R.drawable.frame_7_def_img, R.drawable.frame_8_def_img, R.drawable.frame_9_def_img, R.drawable.frame_10_def_img,R.drawable.frame_11_def_img,
            R.drawable.frame_17_def_img,R.drawable.frame_17_def_img,R.drawable.frame_23_def_img,R.drawable.frame_23_def_img,R.drawable.frame_24_def_img,R.drawable.frame_22_def_img,

    };
    /**
     * Default slot photos for the four-photo layout, in slot order 0 to 3.
     */
    public static final int[] fourPhotoRes = {R.drawable.frame_12_def_img, R.drawable.frame_13_def_img, R.drawable.frame_14_def_img, R.drawable.frame_15_def_img};

    /**
     * Default slot photos for the two-photo layout, in slot order.
     */
    public static final int[] twoPhotoRes = {R.drawable.frame_18_def_img, R.drawable.frame_19_def_img};

    // 4_2
    public static final int[] PhotoRes4_2_1 = { R.drawable.frame_20_def_img, R.drawable.frame_21_def_img, R.drawable.frame_22_def_img};
    /**
     * Default slot photos for type 17 themes 0 to 3 (PhotoRes4_2_1 to PhotoRes4_2_4). Each length
     * matches the picturesNum passed with it (3, 2, 2, 3), since noReplaceCreateFrames indexes
     * them by slot.
     */
    public static final int[] PhotoRes4_2_2 = { R.drawable.frame_25_def_img, R.drawable.frame_26_def_img};
    public static final int[] PhotoRes4_2_3 = { R.drawable.frame_27_def_img, R.drawable.frame_28_def_img};
    public static final int[] PhotoRes4_2_4 = { R.drawable.frame_29_def_img, R.drawable.frame_30_def_img, R.drawable.frame_31_def_img};

    /**
     * The border_photo view, looked up when needed.
     */
    private ImageView mBorderIv;

    /**
     * Border drawables for the type, one per theme position; setTheme indexes this array by
     * position.
     */
    int[] imgs;
    /**
     * Mask drawables matching imgs. For types 12 and 17 the array is longer than imgs because
     * setTheme does not index it by position for them (type 12 always uses entry 4).
     */
    private int[] imgBlacks;

    /**
     * Downloaded frame description set by setTheme. While non-null, setPhotoPath downloads its
     * resources and builds the preview through setFrameWidgetReal.
     */
    private FrameWidgetBean frameBean;

    /**
     * Builds the preview for one type: restores the saved slot indexes, inflates the layout, then
     * fills imgs and imgBlacks for the type before wiring the photo click listener.
     */
    public FrameWidgetView(final Context context, int typeId) {
        super(context);
        this.context = context;
        // Same preferences file and keys that saveWhichImageIndex writes; each missing key reads
        // as 0.
        SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        mWhichIMG = sharedPreferences.getInt("mWhichIMG", 0); // 读取不到 将返回默认值 0

        mWhichIMG2 = sharedPreferences.getInt("mWhichIMG2",0);

        mWhichTwoIMG4_2_1 = sharedPreferences.getInt("twoWhichIMG1",0);

        mWhichTwoIMG4_2_2 = sharedPreferences.getInt("twoWhichIMG2",0);

        mWhichThreeIMG4_2_1 = sharedPreferences.getInt("threeWhichIMG1", 0);

        mWhichThreeIMG4_2_2 = sharedPreferences.getInt("threeWhichIMG2", 0);

        iconNormalizer = IconNormalizer.getInstance(context);
        mTypeId = typeId;
        // Types 16 and 17 use the larger layout, which the 312dp-wide slot geometry in
        // setPhotoPath assumes.
        if (typeId > 15){
            LayoutInflater.from(context).inflate(R.layout.frame_widget_larger_layout_preview, this, true);
        }else {
            LayoutInflater.from(context).inflate(R.layout.frame_widget_layout_preview, this, true);
        }

        // Must follow inflation, since the view only exists once the layout is attached to this
        // frame.
        photoIv = findViewById(R.id.iv_photo);

        Log.i(TAG, "FrameWidgetView: id=="+typeId);

        // Each case pairs a border list with a mask list that setTheme picks from. A type not
        // listed here leaves both arrays unassigned.
        switch (typeId) {
            case 1:
                imgs = new int[]{
                        R.drawable.photo_frame_1_1,
                        R.drawable.photo_frame_1_2,
                        R.drawable.photo_frame_heart_front,
                        R.drawable.photo_frame_rectangle_front,
                        R.drawable.photo_frame_2_2,
                        R.drawable.photo_frame_2_1,
                        R.drawable.photo_frame_2_4,
                        R.drawable.photo_frame_2_3,
                        R.drawable.photo_frame_3_3,
                        R.drawable.photo_frame_3_2,
                        R.drawable.photo_frame_3_1,
                        R.drawable.photo_frame_4_1,
                        R.drawable.photo_frame_4_2,
                        R.drawable.photo_frame_5_1,
                        R.drawable.photo_frame_5_2,
                        R.drawable.photo_frame_5_3,
                        R.drawable.photo_frame_5_4
                };
                imgBlacks = new int[] {
                        R.drawable.photo_frame_mask_1_1,
                        R.drawable.photo_frame_mask_1_2,
                        R.drawable.photo_frame_heart_mask,
                        R.drawable.photo_frame_rectangle_mask,
                        R.drawable.photo_frame_mask_2_2,
                        R.drawable.photo_frame_mask_2_1,
                        R.drawable.photo_frame_mask_2_4,
                        R.drawable.photo_frame_mask_2_3,
                        R.drawable.photo_frame_mask_3_3,
                        R.drawable.photo_frame_mask_3_2,
                        R.drawable.photo_frame_mask_3_1,
                        R.drawable.photo_frame_mask_4_1,
                        R.drawable.photo_frame_mask_4_2,
                        R.drawable.photo_frame_mask_5_1,
                        R.drawable.photo_frame_mask_5_2,
                        R.drawable.photo_frame_mask_5_3,
                        R.drawable.photo_frame_mask_5_4
                };
                break;
            case 6:
                imgs = new int[]{
                        R.drawable.photo_frame_6_1,
                        R.drawable.photo_frame_6_2,
                        R.drawable.photo_frame_7_1,
                        R.drawable.photo_frame_7_2,
                        R.drawable.photo_frame_8_1,
                        R.drawable.photo_frame_8_2,
                        R.drawable.photo_frame_8_3,
                        R.drawable.photo_frame_8_4,
                        R.drawable.photo_frame_9_1,
                        R.drawable.photo_frame_9_2,
                        R.drawable.photo_frame_9_3,
                        R.drawable.photo_frame_10_1,
                        R.drawable.photo_frame_10_2,
                        R.drawable.photo_frame_10_3,
                };
                imgBlacks = new int[] {
                        R.drawable.photo_frame_mask_6_1,
                        R.drawable.photo_frame_mask_6_2,
                        R.drawable.photo_frame_mask_7_1,
                        R.drawable.photo_frame_mask_7_2,
                        R.drawable.photo_frame_mask_8_1,
                        R.drawable.photo_frame_mask_8_2,
                        R.drawable.photo_frame_mask_8_3,
                        R.drawable.photo_frame_mask_8_4,
                        R.drawable.photo_frame_mask_9_1,
                        R.drawable.photo_frame_mask_9_2,
                        R.drawable.photo_frame_mask_9_3,
                        R.drawable.photo_frame_mask_10_1,
                        R.drawable.photo_frame_mask_10_2,
                        R.drawable.photo_frame_mask_10_3,
                };
                break;
            case 11:
                imgs = new int[] {
                        R.drawable.photo_frame_11_1,
                        R.drawable.photo_frame_11_2,
                        R.drawable.photo_frame_11_3,
                        R.drawable.photo_frame_11_4,
                        R.drawable.photo_frame_11_5,
                        R.drawable.photo_frame_11_6,
                };
                imgBlacks = new int[] {
                        R.drawable.photo_frame_mask_11_1,
                        R.drawable.photo_frame_mask_11_2,
                        R.drawable.photo_frame_mask_11_3,
                        R.drawable.photo_frame_mask_11_4,
                        R.drawable.photo_frame_mask_11_5,
                        R.drawable.photo_frame_mask_11_6,
                };

                break;
            case 12:
                imgs = new int[] {
                        R.drawable.photo_frame_12_1,
                        R.drawable.photo_frame_13_1,
                        R.drawable.photo_frame_14_1,
                };
                imgBlacks = new int[] {
                        R.drawable.photo_frame_mask_12_1,
                        R.drawable.photo_frame_mask_12_2,
                        R.drawable.photo_frame_mask_12_3,
                        R.drawable.photo_frame_mask_12_4,
                        R.drawable.photo_frame_mask_13_1,
                        R.drawable.photo_frame_mask_14_1,
                        R.drawable.photo_frame_mask_14_2
                };
                break;
            case 15:
                imgs = new int[] {
                        R.drawable.photo_frame_15_1,
                };
                imgBlacks = new int[] {
                        R.drawable.photo_frame_mask_15_1,
                };
                break;
            case 16:
                imgs = new int[] {
                        R.drawable.photo_frame_15_1,
                };
                imgBlacks = new int[] {
                        R.drawable.photo_frame_mask_16_1
                };
                break;
            case 17:
                imgs = new int[] {
                        R.drawable.photo_frame_17_1,
                        R.drawable.photo_frame_18_1,
                        R.drawable.photo_frame_19_1,
                        R.drawable.photo_frame_20_1,
                };
                imgBlacks = new int[] {
                        R.drawable.photo_frame_mask_17_1,
                        R.drawable.photo_frame_mask_17_1,
                        R.drawable.photo_frame_mask_17_1,
                        R.drawable.photo_frame_mask_18_1,
                        R.drawable.photo_frame_mask_18_2,
                        R.drawable.photo_frame_mask_19_1,
                        R.drawable.photo_frame_mask_19_2,
                        R.drawable.photo_frame_mask_20_1,
                        R.drawable.photo_frame_mask_20_1,
                        R.drawable.photo_frame_mask_20_1,
                };
                break;
        }
        // Runs last so that photoIv and mTypeId are already set when the listener is attached.
        initListener();
    }

    /**
     * Resets the shared selection markers when the view leaves the window, so the next view starts
     * from the default photo rather than the previous selection.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (editWidgetConfig != null) {
            editWidgetConfig.photoPath = "photo_path_def";
        }
        // selectedUri is static, so this reset reaches every instance; the single-photo branch of
        // setPhotoPath checks it against this same marker.
        BaseEditWidgetConfig.selectedUri = "selected_photo_path_def";
    }


    /**
     * 点击照片时选择图片，并跳转到裁剪页面
     */
    private void initListener() {
        // Type 12 is skipped because setPhotoPath attaches its own listeners to the slot views and
        // to photoIv.
        if (mTypeId != 12){
            photoIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Key sent to the crop screen, e.g. "Frame6" for type 6.
                    String key = "Frame"+mTypeId;
                    if (context instanceof ActivityImagePickObservable) {
                        ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                            @Override
                            public void onImagePicked(Uri pickedImage) {
                                // A cancelled pick yields null, and then no crop screen is
                                // started.
                                if (pickedImage != null) {
                                    ArrayList<Uri> croppedImages = new ArrayList<>();
                                    croppedImages.add(pickedImage);
                                    Intent intent = new Intent(context, CropPhotoActivity.class);
                                    intent.putExtra("type_frame", key);
                                    intent.putExtra("theme_frame",theme);
                                    // mWhichIMG2 is read when the pick arrives, not when the
                                    // listener is registered.
                                    intent.putExtra("which_photo", mWhichIMG2);
                                    intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, croppedImages);
                                    ((Activity) context).startActivity(intent);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    // 设置小widget预览
    private void setFrameWidgetReal() {
        // Builds the preview for a downloaded frame. The file name is cut from the download URL:
        // ".../gold.zip" gives "gold", so resources are read from <external
        // files>/res/frame_widget/gold. The preview image becomes the background of rl_bg2 and
        // frame_back.png the border; then either photoIv or one slot view per Size entry shows the
        // crops, and a posted snapshot saves the whole frame.
        if (frameBean != null) {
            String url = frameBean.getDownload_url();
            Log.i(TAG, "setFrameWidgetReal: " + url);
            // Takes the text between the last slash and the last dot; the URL must contain both,
            // with the dot after the slash.
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

            File frameWidgetDir = new File(new File(context.getExternalFilesDir(null), "res").getAbsolutePath() + "/frame_widget/" + fileName);
            RelativeLayout rlBg = findViewById(R.id.rl_bg2);
            // Both containers are emptied first so that slot views from an earlier call do not
            // pile up.
            for (int resId : rl) {
                ViewGroup viewById = findViewById(resId);
                viewById.removeAllViews();
            }

            try {
                // getPreviewFile can return null, and then the preview background is skipped and
                // the rest still runs.
                File previewFile = Request.Companion.getPreviewFile(context, frameBean.getFrame_name(), frameBean.getFrame_preview());
                if (previewFile != null) {
                    Bitmap bitmap = decodeFileStream(previewFile);
                    if (bitmap != null) {
                        rlBg.setBackground(new BitmapDrawable(bitmap));
                        rlBg.setVisibility(VISIBLE);
                    }
                }

                // A missing border file makes decodeFileStream throw, which skips everything after
                // it through the catch below.
                Bitmap borderBitmap = decodeFileStream(new File(frameWidgetDir, frameBean.getFrame_back() + ".png"));
                if (borderBitmap != null) {
                    View borderPhoto = findViewById(R.id.border_photo);
                    borderPhoto.setBackground(new BitmapDrawable(borderBitmap));
                    borderPhoto.setVisibility(VISIBLE);
                }

                // The frame is 150dp high; a "2x2" span makes it square (150 by 150dp), and any
                // other span is 312dp wide.
                int height = ScreenUtils.INSTANCE.getDp(150);
                int width;
                if (TextUtils.equals(frameBean.getFrame_span(), "2x2")) {
                    width = height;
                } else {
                    width = ScreenUtils.INSTANCE.getDp(312);
                }
                rlBg.getLayoutParams().width = width;
                rlBg.getLayoutParams().height = height;

                // No slot sizes: the single photo goes into photoIv, showing the crop stored under
                // key 0 if one exists.
                if (CollectionUtils.isEmpty(frameBean.getSize())) {
                    photoIv.setVisibility(VISIBLE);
                    photoIv.setImageBitmap(null);
                    if (frameBean.getFrame_item_crop().size() > 0) {
                        Uri uri = frameBean.getFrame_item_crop().get(0);
                        if (uri != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
                            if (bitmap != null) {
                                photoIv.setImageBitmap(bitmap);
                            }
                        }
                    }
                    // Tapping marks slot 0 with Uri.EMPTY in frame_item_crop; the pick callback
                    // uses that marker to choose the mask file handed to the crop screen.
                    photoIv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context instanceof ActivityImagePickObservable) {
                                ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                                    @Override
                                    public void onImagePicked(Uri pickedImage) {
                                        if (pickedImage != null) {
                                            ArrayList<Uri> croppedImages = new ArrayList<>();
                                            croppedImages.add(pickedImage);
                                            Intent intent = new Intent(context, NewCropPhotoActivity.class);
                                            intent.putExtra("type_frame", "Frame14");
                                            intent.putExtra("theme_frame", theme);
                                            intent.putExtra("which_photo", mWhichIMG2);
                                            intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, croppedImages);
                                            // The resource directory is worked out again here
                                            // because the callback runs later, from the bean's
                                            // current URL.
                                            String url = frameBean.getDownload_url();
                                            String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

                                            File frameWidgetDir = new File(new File(context.getExternalFilesDir(null), "res").getAbsolutePath() + "/frame_widget/" + fileName);
                                            // Defaults to the first mask; the loop below switches
                                            // to the mask of whichever slot holds Uri.EMPTY.
                                            String maskFile = new File(frameWidgetDir, frameBean.getFrame_mask().get(0) + ".png").getAbsolutePath();

                                            HashMap<Integer, Uri> frame_item_crop = frameBean.getFrame_item_crop();
                                            Iterator<Integer> iterator = frame_item_crop.keySet().iterator();
                                            while (iterator.hasNext()) {
                                                int next = iterator.next();
                                                Uri uri = frame_item_crop.get(next);
                                                // Identity comparison with the shared Uri.EMPTY
                                                // instance, which is the object the click handlers
                                                // store as the marker.
                                                if (uri == Uri.EMPTY) {
                                                    maskFile = new File(frameWidgetDir, frameBean.getFrame_mask().get(next) + ".png").getAbsolutePath();
                                                }
                                            }
                                            intent.putExtra("mask_file", maskFile);

                                            // The back image is sent only when the frame has at
                                            // most one slot.
                                            if (frameBean.getSize().size() <= 1) {
                                                intent.putExtra("back_file", new File(frameWidgetDir, frameBean.getFrame_back() + ".png").getAbsolutePath());
                                            }
                                            ((Activity) context).startActivityForResult(intent, 24317);

                                        }
                                    }
                                });
                            }
                            frameBean.getFrame_item_crop().put(0, Uri.EMPTY);
                        }
                    });
                } else {
                    // One AddImageView per Size entry, each sized and placed by fractions of the
                    // frame. For example, on a 312dp-wide frame an entry with x 0.5 and width 0.25
                    // gets a 78dp-wide view starting at 156dp.
                    rlBg.removeAllViews();
                    photoIv.setVisibility(GONE);
                    for (int i = 0; i < frameBean.getSize().size(); i++) {
                        Size s = frameBean.getSize().get(i);
                        final AddImageView imageView = new AddImageView(context);
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (width * s.getWidth()), (int) (height * s.getHeight()));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                        // Shows the existing crop for this slot, if any; slots without a crop stay
                        // empty.
                        Uri uri = frameBean.getFrame_item_crop().get(i);
                        if (uri != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }

                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        // Margins are fractions of the frame size, measured from the top-left
                        // corner because of the two align rules above.
                        lp.leftMargin = (int) (width * s.getX());
                        lp.topMargin = (int) (height * s.getY());
                        rlBg.addView(imageView, lp);
                        // The loop index is copied into a final local so the click listener can
                        // capture it.
                        final int finalI = i;
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (context instanceof ActivityImagePickObservable) {
                                    ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                                        @Override
                                        public void onImagePicked(Uri pickedImage) {
                                            if (pickedImage != null) {
                                                ArrayList<Uri> croppedImages = new ArrayList<>();
                                                croppedImages.add(pickedImage);
                                                Intent intent = new Intent(context, NewCropPhotoActivity.class);
                                                intent.putExtra("type_frame", "Frame14");
                                                intent.putExtra("theme_frame", theme);
                                                intent.putExtra("which_photo", mWhichIMG2);
                                                intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, croppedImages);
                                                String url = frameBean.getDownload_url();
                                                String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

                                                File frameWidgetDir = new File(new File(context.getExternalFilesDir(null), "res").getAbsolutePath() + "/frame_widget/" + fileName);
                                                String maskFile = new File(frameWidgetDir, frameBean.getFrame_mask().get(0) + ".png").getAbsolutePath();

                                                HashMap<Integer, Uri> frame_item_crop = frameBean.getFrame_item_crop();
                                                Iterator<Integer> iterator = frame_item_crop.keySet().iterator();
                                                while (iterator.hasNext()) {
                                                    int next = iterator.next();
                                                    Uri uri = frame_item_crop.get(next);
                                                    if (uri == Uri.EMPTY) {
                                                        maskFile = new File(frameWidgetDir, frameBean.getFrame_mask().get(next) + ".png").getAbsolutePath();
                                                    }
                                                }
                                                intent.putExtra("mask_file", maskFile);

                                                if (frameBean.getSize().size() <= 1) {
                                                    intent.putExtra("back_file", new File(frameWidgetDir, frameBean.getFrame_back() + ".png").getAbsolutePath());
                                                }
                                                ((Activity) context).startActivityForResult(intent, 24317);

                                            }
                                        }
                                    });
                                }
                                // Drops every earlier Uri.EMPTY marker so that only the slot
                                // tapped now is marked. A marked slot that was never filled loses
                                // its entry entirely.
                                Iterator<Uri> marks = frameBean.getFrame_item_crop().values().iterator();
                                while (marks.hasNext()) {
                                    if (marks.next() == Uri.EMPTY) {
                                        marks.remove();
                                    }
                                }
                                // Marks the tapped slot; the pick callback turns this marker into
                                // the matching mask file.
                                frameBean.getFrame_item_crop().put(finalI, Uri.EMPTY);
                            }
                        });
                    }
                }

                // The add markers of every AddImageView under this view are hidden so they do not
                // appear in the saved snapshot.
                ArrayList<AddImageView> list = new ArrayList<AddImageView>();
                getAddImageView(list, this);
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setDrawAdd(false);
                }
                // rl_bg is the container that is captured, so everything inside it ends up in the
                // saved image.
                View groupView2 = findViewById(R.id.rl_bg);
                // Captures the frame, saves it to a file, publishes the path, and only then shows
                // the add markers again.
                Runnable snapshot = () -> {
                    Bitmap combinedBitmap2 = ViewUtil.getDrawingCache(groupView2);
                    Log.i(TAG, "setFrameWidgetReal: " + combinedBitmap2.getWidth() + " " + combinedBitmap2.getHeight());
                    // The saved path goes both to f3_path and to the edit config.
                    String path = FileUtil.saveBitmap(context, combinedBitmap2);
                    f3_path = path;
                    if (editWidgetConfig != null) {
                        editWidgetConfig.photoPath = path;
                    }
                    // Re-enabling the markers is posted so it runs after this capture has
                    // finished.
                    post(() -> {
                        for (int i1 = 0; i1 < list.size(); i1++) {
                            list.get(i1).setDrawAdd(true);
                            list.get(i1).invalidate();
                        }
                    });
                };
                // Posted, so that the snapshot is taken after the layout of the views added above.
                post(snapshot);
            } catch (FileNotFoundException e) {
                // A missing preview or border file ends the rebuild here; the views already
                // changed keep their new state.
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes a file through a stream that is always closed, even when decoding throws. Throws
     * FileNotFoundException when the file is absent and returns null when the data cannot be
     * decoded.
     */
    private static Bitmap decodeFileStream(File file) throws FileNotFoundException {
        FileInputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            IOUtil.close(in);
        }
    }

    /**
     * Depth-first walk that appends every AddImageView under viewGroup to list, in child order.
     */
    private void getAddImageView(ArrayList<AddImageView> list, ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof AddImageView) {
                list.add(((AddImageView) child));
            } else if (child instanceof ViewGroup) {
                getAddImageView(list, ((ViewGroup) child));
            }
        }
    }

    /**
     * 根据保存的图片路径刷新预览
     *
     * @param photoPath 保存的图片路径，默认值为 photo_path_def
     */
    public void setPhotoPath(String photoPath) {

        // Rebuilds the preview from a saved composite path, or from defaults when the path is
        // "photo_path_def". Each type and theme pairing has its own branch; multi-slot branches
        // tell a new crop from an initialize or restore by comparing photoPath with the default
        // marker and the last generated path, then recompose and save the frame. setTheme must run
        // first so that borderRes and the theme fields are set.
        Log.d("test5", "bitmaplist.size(): " + bitmapList.size());
        // Read again here because the type 17 branches refresh their slot indexes from it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

        // Downloaded frame: photoIv stops taking taps and the preview is built only after the
        // resources finish downloading.
        if (frameBean != null) {
            photoIv.setClickable(false);
            String url = frameBean.getDownload_url();
            String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

            File frameWidgetDir = new File(new File(context.getExternalFilesDir(null), "res").getAbsolutePath() + "/frame_widget/" + fileName);
            // On success the rebuild is posted back onto this view's message queue; progress and
            // errors are ignored, so a failed download leaves the preview as it was.
            Request.Companion.downloadResource(context, url, frameWidgetDir, false, new Request.DownloadCallback() {
                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onSuc() {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            setFrameWidgetReal();
                        }
                    });
                }

                @Override
                public void onError() {

                }
            });
        } else {
            // Built-in frames: backgrounds and extra views from any earlier layout are cleared
            // first, and photoIv is shown with its add marker hidden; each branch below re-enables
            // what it needs.
            for (int resId : rl) {
                ViewGroup viewById = findViewById(resId);
                viewById.removeAllViews();
                viewById.setBackgroundDrawable(null);
            }
            findViewById(R.id.border_photo).setBackgroundDrawable(null);
            photoIv.setVisibility(VISIBLE);
            if (photoIv instanceof AddImageView) {
                ((AddImageView) photoIv).setDrawAdd(false);
            }

            Log.d("测试12", "setPhotoPath: 进入到 " + mTypeId + " " + (whichtheme + 1) + "相片墙");
            // Four-photo layout: four slot views placed over the border, with their photos
            // composited into finalBitmap.
            if (mTypeId == 12 && whichtheme == 0) {
                photoIv.setClickable(false);

                // The two-photo views are dropped so the two-photo branch recreates them when it
                // runs next.
                twoPhotoViewlist.clear();
                //防止viewlist已经更新过
                if (viewlist.size() < 4) {
                    // Four views are created once; later calls reuse them with their current
                    // images.
                    for (int i = 0; i < 4; i++) {
                        ImageView iv = new AddImageView(context);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        viewlist.add(iv);
                    }
                }

                // 保证 previousbitmapList 有四个位置
                if (previousbitmapList.isEmpty()) {
                    // Four nulls mean no slot has a picked photo yet, which the initialize test
                    // below relies on.
                    for (int i = 0; i < 4; i++) {
                        previousbitmapList.add(null);
                    }
                }

                // Loaded only once; later calls keep the list as is.
                if (bitmapList.isEmpty()) {
                    // 已加载过则不需要再次从资源中加载
                    for (int i = 0; i < 4; i++) {
                        Bitmap fourPhotoResBitmap = BitmapFactory.decodeResource(getResources(), fourPhotoRes[i]);
                        bitmapList.add(fourPhotoResBitmap);
                    }
                }

                // All geometry is a fraction of this square side. At 300 px, slot 1 is 108 by 132
                // px at (21, 24) and slot 2 is 144 by 90 px at (135, 33).
                int layoutSize = ScreenUtils.INSTANCE.getDp(150);

                double widthProportion1 = 0.36;
                double heightProportion1 = 0.44;
                double marginLeft1 = 0.07;
                double marginTop1 = 0.08;

                double widthProportion2 = 0.48;
                double heightProportion2 = 0.30;
                double marginLeft2 = 0.45;
                double marginTop2 = 0.11;

                double widthProportion3 = 0.38;
                double marginLeft3 = 0.19;
                double marginTop3 = 0.48;

                double widthProportion4 = 0.34;
                double heightProportion4 = 0.29;
                double marginLeft4 = 0.59;
                double marginTop4 = 0.48;
                double marginBottom4 = 0.23;
                //相框1
                layoutParams1 = new RelativeLayout.LayoutParams((int) (layoutSize * widthProportion1), (int) (layoutSize * heightProportion1));
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.setMargins((int) (layoutSize * marginLeft1), (int) (layoutSize * marginTop1), 0, 0);

                //相框2
                layoutParams2 = new RelativeLayout.LayoutParams((int) (layoutSize * widthProportion2), (int) (layoutSize * heightProportion2));
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams2.setMargins((int) (layoutSize * marginLeft2), (int) (layoutSize * marginTop2), (int) (layoutSize * marginTop1), 0);

                //相框3
                layoutParams3 = new RelativeLayout.LayoutParams((int) (layoutSize * widthProportion3), (int) (layoutSize * marginLeft2));
                // Slot 3's height uses marginLeft2 (0.45) as its proportion, so at 300 px it is
                // 114 by 135 px at (57, 144).
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams3.setMargins((int) (layoutSize * marginLeft3), (int) (layoutSize * marginTop3), 0, (int) (layoutSize * marginLeft1));

                //相框4
                layoutParams4 = new RelativeLayout.LayoutParams((int) (layoutSize * widthProportion4), (int) (layoutSize * heightProportion4));
                layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams4.setMargins((int) (layoutSize * marginLeft4), (int) (layoutSize * marginTop4), (int) (layoutSize * marginLeft1), (int) (layoutSize * marginBottom4));

                // 设置相框位置
                viewlist.get(0).setLayoutParams(layoutParams1);
                // The params are set on the views and also kept in the layoutParams fields, where
                // generateBitmapWithImages reads them.
                viewlist.get(1).setLayoutParams(layoutParams2);
                viewlist.get(2).setLayoutParams(layoutParams3);
                viewlist.get(3).setLayoutParams(layoutParams4);

                RelativeLayout rl_bg2 = findViewById(R.id.rl_bg2);
                //删除全部view
                for (int resId : rl) {
                    // Both containers are emptied before the slot views are added back.
                    ViewGroup viewById = findViewById(resId);
                    viewById.removeAllViews();
                }
                for (ImageView iv : viewlist) {
                    // A view still attached to a parent cannot be added elsewhere, so it is
                    // detached from its old parent first.
                    if (iv.getParent() != null) {
                        ((ViewGroup) iv.getParent()).removeView(iv);
                    }
                    rl_bg2.addView(iv);
                }


                Log.i(TAG, "setPhotoPath: photoPath=" + photoPath);

                Log.i(TAG, "setPhotoPath: nTypeId-1=" + (mTypeId - 1));

                // A path that is neither the default marker nor the last generated composite
                // counts as a new crop for slot mWhichIMG.
                if (!TextUtils.equals(photoPath, "photo_path_def") && !TextUtils.equals(photoPath, initPath)) {
                    //不是初始化或还原，进行裁剪后 调用方法
                    Log.d("test5", "setPhotoPath: " + photoPath);

                    // The newest pick is the last URI of the stored list.
                    selectedPhotoList = getSelectedImageList("selectedPhotoList");
                    // 更新图片取对应的url转为bitmap 加相框宽高
                    String selectedImageUrl = selectedPhotoList.get(selectedPhotoList.size() - 1);
                    Bitmap mbitmap = getBitmapFromUriString(context, selectedImageUrl);
                    // mWhichIMG is the slot saved when the user tapped, restored from preferences
                    // if this is a new instance.
                    viewlist.get(mWhichIMG).setImageBitmap(mbitmap);
                    //更新图片后 将原来的图替换掉 后面还原和初始化设计也需要
                    replaceBitmap(mWhichIMG, mbitmap, previousbitmapList);

                    //加载框
                    borderBitmap = BitmapFactory.decodeResource(getResources(), borderRes);
                    // getBorderPhoto gets a blank input and a blank mask of the border's size,
                    // with the border drawable as the frame drawn on top.
                    Bitmap decodeResource = Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    borderPhoto = getBorderPhoto(Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888), borderBitmap, decodeResource);
                    Log.d("测试3", "setPhotoPath: " + finalBitmap);


                    //合成大图
                    if (finalBitmap != null && !viewlist.isEmpty()) {
                        // An existing composite gets only the changed slot redrawn, and the border
                        // drawn over it again.
                        finalBitmap = generateBitmapWithImages(finalBitmap, borderPhoto, viewlist, mWhichIMG);
                        Log.d("测试4", "setPhotoPath: 4");
                    } else {
                        // Without a composite, the saved image at photoPath is copied into a new
                        // ARGB_8888 bitmap that can be drawn on, and the source is recycled once
                        // copied.
                        Bitmap rahmenBitmap = FileUtil.getRahmenBitmap(context, photoPath);
                        Bitmap basicBitmap = Bitmap.createBitmap(rahmenBitmap.getWidth(), rahmenBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(basicBitmap);
                        canvas.drawBitmap(rahmenBitmap, 0, 0, null);
                        rahmenBitmap.recycle();

                        finalBitmap = generateBitmapWithImages(basicBitmap, borderPhoto, viewlist, mWhichIMG);
                        Log.d("测试4", "setPhotoPath: 5");
                    }

                    // The saved file becomes the new f2_path and the config's photoPath.
                    String path = FileUtil.saveBitmap(context, finalBitmap);
                    f2_path = path;
                    if (editWidgetConfig != null) {
                        editWidgetConfig.photoPath = path;
                    }
                    photoIv.setImageBitmap(finalBitmap);

                }else{
                    // 初始化或还原时从之前的图片或资源中获取

                    if (isEmptyList(previousbitmapList, 4)){
                        // 初始化
                        for (int i = 0; i < 4; i++) {
                            // Initialize: all four slots get copies of their default photos.
                            Bitmap fourPhotoResBitmap = BitmapFactory.decodeResource(getResources(), fourPhotoRes[i]);
                            Bitmap fourNewBitmap = Bitmap.createBitmap(fourPhotoResBitmap.getWidth(), fourPhotoResBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(fourNewBitmap);
                            canvas.drawBitmap(fourPhotoResBitmap, 0, 0, null);
                            viewlist.get(i).setImageBitmap(fourNewBitmap);
                        }
                    }else{
                        // 还原：未选择过的位置使用默认图片
                        for (int i = 0; i < 4; i++) {
                            // Restore: each slot shows its remembered pick, or its default when it
                            // has none.
                            if (previousbitmapList.get(i) == null){
                                Bitmap fourPhotoResBitmap = BitmapFactory.decodeResource(getResources(), fourPhotoRes[i]);
                                Bitmap fourNewBitmap = Bitmap.createBitmap(fourPhotoResBitmap.getWidth(), fourPhotoResBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(fourNewBitmap);
                                canvas.drawBitmap(fourPhotoResBitmap, 0, 0, null);
                                viewlist.get(i).setImageBitmap(fourNewBitmap);
                            }else{
                                // The remembered bitmap itself is shown, not a copy.
                                viewlist.get(i).setImageBitmap(previousbitmapList.get(i));
                            }
                        }
                    }

                    //加载框
                    borderBitmap = BitmapFactory.decodeResource(getResources(), borderRes);
                    // Same border overlay as in the new-crop path, rebuilt here.
                    Bitmap decodeResource = Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    borderPhoto = getBorderPhoto(Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888), borderBitmap, decodeResource);

                    //更新统一的bitmaplist
                    bitmapList.clear();
                    // bitmapList is reset to the four defaults on every initialize or restore,
                    // even when picks were remembered.
                    for (int i = 0; i < 4; i++) {
                        Bitmap fourPhotoResBitmap = BitmapFactory.decodeResource(getResources(), fourPhotoRes[i]);
                        bitmapList.add(fourPhotoResBitmap);
                    }
                    //保存到 SharedPreferences
                    for (int i = 0; i < 4; i++) {
                        // Each default is written through bitmapToUri and its URI appended, then
                        // the whole list is stored under "selectedPhotoList".
                        Uri uri = bitmapToUri(context, bitmapList.get(i));
                        selectedPhotoList.add(uri.toString());
                    }
                    saveSelectedImageList(selectedPhotoList, "selectedPhotoList");

                    // Starts from a blank canvas the size of the border overlay.
                    Bitmap basicBitmap = Bitmap.createBitmap(borderPhoto.getWidth(), borderPhoto.getHeight(), Bitmap.Config.ARGB_8888);
                    //开始多次添加相框
                    for (int i = 0; i < 4; i++) {
                        // mWhichIMG serves as the loop slot here and is reset to 0 afterwards;
                        // each pass draws one slot and then the border again on top.
                        mWhichIMG = i;
                        Log.d(TAG, "setPhotoPath: " + mWhichIMG);
                        //更新大图
                        if (i == 0) {
                            finalBitmap = generateBitmapWithImages(basicBitmap, borderPhoto, viewlist, mWhichIMG);
                            Log.d("测试4", "setPhotoPath: 2");
                        } else {
                            finalBitmap = generateBitmapWithImages(finalBitmap, borderPhoto, viewlist, mWhichIMG);
                            Log.d("测试4", "setPhotoPath: 3");
                        }
                    }
                    mWhichIMG = 0; // 归零
                    hasDrawn = true;

                    //保存路径，用于还原
                    String path = FileUtil.saveBitmap(context, finalBitmap);
                    // f2_path and initPath receive the same value, so when the config hands this
                    // path back, the call is treated as a restore.
                    f2_path = path;
                    if (editWidgetConfig != null) {
                        editWidgetConfig.photoPath = path;
                    }

                    //传入后初始路径为 photopath
                    initPath = f2_path;
                    // photoIv shows only the border overlay here, while the slot views show the
                    // photos.
                    photoIv.setImageBitmap(borderPhoto);

                }

                //标记四个布局的点击事件(不变)
                for (int i = 0; i < 4; i++) {
                    // Slot index captured for this view's listener.
                    int finalI = i;
                    viewlist.get(i).setOnClickListener(v -> {
                        // The tapped slot is stored at once and persisted below under "mWhichIMG",
                        // so the index is already saved when the crop result arrives.
                        mWhichIMG = finalI;
                        if (context instanceof ActivityImagePickObservable) {
                            ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                                @Override
                                public void onImagePicked(Uri pickedImage) {
                                    if (pickedImage != null) {
                                        ArrayList<Uri> croppedImages = new ArrayList<>();
                                        croppedImages.add(pickedImage);
                                        Intent intent = new Intent(context, CropPhotoActivity.class);
                                        // All four slots share the "Frame12" key; the slot is told
                                        // apart by the saved preference, not by an extra.
                                        intent.putExtra("type_frame", "Frame12");
                                        intent.putExtra("theme_frame", theme);
                                        intent.putExtra("which_photo", mWhichIMG2);

                                        intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, croppedImages);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                        saveWhichImageIndex(mWhichIMG, "mWhichIMG");
                    });
                }

            } else if (mTypeId == 12 && whichtheme == 2) {
                // Two-photo layout: same flow as the four-photo branch with two slots,
                // finalBitmap2 and initPath2.
                photoIv.setClickable(false);
                Log.d("测试12", "setPhotoPath: 进入到" + (whichtheme + 1) + "相片墙");
                // The four-photo views are dropped so that branch recreates them next time.
                viewlist.clear();
                //防止twoPhotoViewlist已经更新过
                if (twoPhotoViewlist.size() < 2) {
                    for (int i = 0; i < 2; i++) {
                        ImageView iv = new AddImageView(context);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        twoPhotoViewlist.add(iv);
                    }
                }

                // 保证 previousbitmapList 有四个位置
                if (previousbitmapList.isEmpty()) {
                    for (int i = 0; i < 4; i++) {
                        previousbitmapList.add(null);
                    }
                }

                // Filled with the two defaults only when empty.
                if (twoPhotoBitmapList.isEmpty()) {
                    for (int i = 0; i < 2; i++) {
                        Bitmap twoPhotoResBitmap = BitmapFactory.decodeResource(getResources(), twoPhotoRes[i]);
                        twoPhotoBitmapList.add(twoPhotoResBitmap);
                    }
                }

                // Geometry in fractions of 150dp. At 300 px both slots are 159 by 111 px; slot 1
                // sits at (21, 30) and slot 2 at (114, 162).
                int layoutSize = Utilities.pxFromDp(150, getContext().getResources().getDisplayMetrics());

                double widthProportion = 0.53;
                double heightProportion = 0.37;
                double marginLeft1 = 0.07;
                double marginTop1 = 0.1;

                double marginLeft2 = 0.38;
                double marginTop2 = 0.54;
                double marginRight2 = 0.09;
                //相框1
                layoutParams1 = new RelativeLayout.LayoutParams((int) (layoutSize * widthProportion), (int) (layoutSize * heightProportion));
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.setMargins((int) (layoutSize * marginLeft1), (int) (layoutSize * marginTop1), 0, 0);

                //相框2
                layoutParams2 = new RelativeLayout.LayoutParams((int) (layoutSize * widthProportion), (int) (layoutSize * heightProportion));
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams2.setMargins((int) (layoutSize * marginLeft2), (int) (layoutSize * marginTop2), (int) (layoutSize * marginRight2), (int) (layoutSize * marginTop1));

                // 设置相框位置
                twoPhotoViewlist.get(0).setLayoutParams(layoutParams1);
                twoPhotoViewlist.get(1).setLayoutParams(layoutParams2);

                RelativeLayout rl_bg2 = findViewById(R.id.rl_bg2);
                // The two views are added to rl_bg2 after detaching them from any earlier parent.
                for (ImageView iv : twoPhotoViewlist) {
                    if (iv.getParent() != null) {
                        ((ViewGroup) iv.getParent()).removeView(iv);
                    }
                    rl_bg2.addView(iv);
                }

                // New crop unless the path is the default marker or the last two-photo composite.
                if (!TextUtils.equals(photoPath, "photo_path_def") && !initPath2.equals(photoPath)) {
                    //不是初始化或还原，进行裁剪后 调用方法
                    Log.d("test5", "setPhotoPath2: " + photoPath);

                    // Reads the same "selectedPhotoList" key as the four-photo layout; the newest
                    // entry is the pick.
                    twoPhotoSelectedPhotoList = getSelectedImageList("selectedPhotoList");
                    String selectedImageUrl = twoPhotoSelectedPhotoList.get(twoPhotoSelectedPhotoList.size() - 1);
                    Bitmap mbitmap = getBitmapFromUriString(context, selectedImageUrl);
                    Log.d("测试7", "setPhotoPath:mWhichIMG2: " + mWhichIMG2);
                    // 点击时保存的序号带有 5 的偏移
                    if (mWhichIMG2 > 2) {
                        // Removes the offset that taps add: a tap on the second slot stores 6,
                        // which becomes 1 here.
                        mWhichIMG2 -= 5;
                    }
                    twoPhotoViewlist.get(mWhichIMG2).setImageBitmap(mbitmap);
                    // The pick is stored both as the slot's current bitmap and as its remembered
                    // pick.
                    replaceBitmap(mWhichIMG2, mbitmap, twoPhotoBitmapList);
                    replaceBitmap(mWhichIMG2, mbitmap, previousbitmapList);

                    //加载框
                    borderBitmap = BitmapFactory.decodeResource(getResources(), borderRes);
                    Bitmap decodeResource = Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    borderPhoto2 = getBorderPhoto(Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888), borderBitmap, decodeResource);
                    Log.d("测试3", "setPhotoPath: " + finalBitmap2);

                    //合成大图
                    if (finalBitmap2 != null && !twoPhotoViewlist.isEmpty()) {
                        // An existing composite gets only the changed slot redrawn, with the
                        // border on top.
                        finalBitmap2 = generateBitmapWithImages(finalBitmap2, borderPhoto2, twoPhotoViewlist, mWhichIMG2);
                        Log.d("测试8", "setPhotoPath: 4");
                    } else {
                        // Without a composite, the saved image at photoPath is copied into a
                        // bitmap that can be drawn on, and the source is recycled.
                        Bitmap rahmenBitmap = FileUtil.getRahmenBitmap(context, photoPath);
                        Bitmap basicBitmap = Bitmap.createBitmap(rahmenBitmap.getWidth(), rahmenBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(basicBitmap);
                        canvas.drawBitmap(rahmenBitmap, 0, 0, null);
                        rahmenBitmap.recycle();

                        finalBitmap2 = generateBitmapWithImages(basicBitmap, borderPhoto2, twoPhotoViewlist, mWhichIMG2);
                        Log.d("测试8", "setPhotoPath: 5");
                    }

                    // Published as f3_path and the config's photoPath.
                    String path = FileUtil.saveBitmap(context, finalBitmap2);
                    f3_path = path;
                    if (editWidgetConfig != null) {
                        editWidgetConfig.photoPath = path;
                    }
                    photoIv.setImageBitmap(finalBitmap2);

                } else {
                    // Only the first two remembered entries decide between initialize and restore.
                    if (isEmptyList(previousbitmapList, 2)) {
                        // 初始化
                        for (int i = 0; i < 2; i++) {
                            Bitmap twoPhotoResBitmap = BitmapFactory.decodeResource(getResources(), twoPhotoRes[i]);
                            Bitmap twoNewBitmap = Bitmap.createBitmap(twoPhotoResBitmap.getWidth(), twoPhotoResBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(twoNewBitmap);
                            canvas.drawBitmap(twoPhotoResBitmap, 0, 0, null);
                            twoPhotoViewlist.get(i).setImageBitmap(twoNewBitmap);
                        }
                    } else {
                        // 还原：未选择过的位置使用默认图片
                        for (int i = 0; i < 2; i++) {
                            // A slot without a remembered pick gets a copy of its default photo.
                            if (previousbitmapList.get(i) == null) {
                                Bitmap twoPhotoResBitmap = BitmapFactory.decodeResource(getResources(), twoPhotoRes[i]);
                                Bitmap twoNewBitmap = Bitmap.createBitmap(twoPhotoResBitmap.getWidth(), twoPhotoResBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(twoNewBitmap);
                                canvas.drawBitmap(twoPhotoResBitmap, 0, 0, null);
                                twoPhotoViewlist.get(i).setImageBitmap(twoNewBitmap);
                            } else {
                                twoPhotoViewlist.get(i).setImageBitmap(previousbitmapList.get(i));
                            }
                        }
                    }

                    //加载框
                    borderBitmap = BitmapFactory.decodeResource(getResources(), borderRes);
                    // The border overlay is rebuilt from blank input and mask bitmaps sized like
                    // the border drawable.
                    Bitmap decodeResource = Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Bitmap borderBasicBitmap = Bitmap.createBitmap(borderBitmap.getWidth(), borderBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Log.d(TAG, "borderBitmap: " + borderBitmap.getWidth() + " " + borderBitmap.getHeight());
                    borderPhoto2 = getBorderPhoto(borderBasicBitmap, borderBitmap, decodeResource);

                    // twoPhotoBitmapList goes back to the two defaults.
                    twoPhotoBitmapList.clear();
                    for (int i = 0; i < 2; i++) {
                        Bitmap twoPhotoResBitmap = BitmapFactory.decodeResource(getResources(), twoPhotoRes[i]);
                        twoPhotoBitmapList.add(twoPhotoResBitmap);
                    }
                    //保存到 SharedPreferences
                    for (int i = 0; i < 2; i++) {
                        // The default URIs are appended to twoPhotoSelectedPhotoList and stored
                        // under "selectedPhotoList", overwriting whatever that key held.
                        Uri uri = bitmapToUri(context, twoPhotoBitmapList.get(i));
                        twoPhotoSelectedPhotoList.add(uri.toString());
                    }
                    saveSelectedImageList(twoPhotoSelectedPhotoList, "selectedPhotoList");

                    // Blank canvas the size of the two-photo overlay.
                    Bitmap basicBitmap = Bitmap.createBitmap(borderPhoto2.getWidth(), borderPhoto2.getHeight(), Bitmap.Config.ARGB_8888);
                    //开始多次添加相框
                    for (int i = 0; i < 2; i++) {
                        // mWhichIMG2 doubles as the loop slot and is reset to 0 after the loop.
                        mWhichIMG2 = i;
                        Log.d("测试7", "setPhotoPath: " + mWhichIMG2);
                        if (i == 0) {
                            finalBitmap2 = generateBitmapWithImages(basicBitmap, borderPhoto2, twoPhotoViewlist, mWhichIMG2);
                            Log.d("测试8", "setPhotoPath: 2");
                        } else {
                            finalBitmap2 = generateBitmapWithImages(finalBitmap2, borderPhoto2, twoPhotoViewlist, mWhichIMG2);
                            Log.d("测试8", "setPhotoPath: 3");
                        }
                    }
                    mWhichIMG2 = 0; // 归零
                    hasDrawn = true;

                    //保存路径，用于还原
                    f3_path = FileUtil.saveBitmap(context, finalBitmap2);
                    // f3_path becomes the config's photoPath and initPath2, so the same path
                    // coming back counts as a restore.
                    Log.d("测试7", "setPhotoPath: f3_path:" + f3_path);
                    if (editWidgetConfig != null) {
                        editWidgetConfig.photoPath = f3_path;
                        Log.d("test1", "setPhotoPath: " + f3_path);
                    }
                    initPath2 = f3_path;
                    // photoIv shows the overlay; the slot views beneath it show the photos.
                    photoIv.setImageBitmap(borderPhoto2);
                }

                //两个布局的点击事件，序号带有 5 的偏移
                for (int i = 0; i < 2; i++) {
                    // Stored as i + 5 (5 or 6) and saved under "mWhichIMG2", which the constructor
                    // restores.
                    int finalWhich = i + 5;
                    twoPhotoViewlist.get(i).setOnClickListener(v -> {
                        mWhichIMG2 = finalWhich;
                        if (context instanceof ActivityImagePickObservable) {
                            ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                                @Override
                                public void onImagePicked(Uri pickedImage) {
                                    if (pickedImage != null) {
                                        ArrayList<Uri> croppedImages = new ArrayList<>();
                                        croppedImages.add(pickedImage);
                                        Intent intent = new Intent(context, CropPhotoActivity.class);
                                        // Both slots use the "Frame14" key; the slot goes as
                                        // which_photo, offset included.
                                        intent.putExtra("type_frame", "Frame14");
                                        intent.putExtra("theme_frame", theme);
                                        intent.putExtra("which_photo", mWhichIMG2);
                                        intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, croppedImages);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                        saveWhichImageIndex(mWhichIMG2, "mWhichIMG2");
                    });
                }

            } else if (mTypeId == 12 && whichtheme == 1) {
                // Single-photo theme of type 12: photoIv shows one masked photo and is brought in
                // front of the slot views.
                Log.d("测试12", "setPhotoPath: 进入到" + (whichtheme + 1) + "相片墙");
                //防止previousbitmaplist为空
                if (previousbitmapList.isEmpty()) {
                    // The four entries are needed because slot 0 holds this theme's remembered
                    // photo.
                    for (int i = 0; i < 4; i++) {
                        previousbitmapList.add(null);
                    }
                }
                //去掉框的view置顶
                photoIv.bringToFront();
                // Default path: re-mask the remembered pick if there is one, otherwise default
                // photo 12.
                if (TextUtils.equals(photoPath, "photo_path_def")) {
                    if (previousbitmapList.get(0)!=null){
                        Bitmap borderPhoto = getBorderPhoto(previousbitmapList.get(0), borderRes, maskRes);
                        photoIv.setImageBitmap(borderPhoto);
                    }else{
                        //说明是第一次创建，显示为默认图片
                        photoRes = defPhotoRes[12];
                        // First use: default photo 12 (frame_17_def_img) with this theme's border
                        // and mask.
                        Bitmap borderPhoto = getBorderPhoto(BitmapFactory.decodeResource(getResources(), photoRes), borderRes, maskRes);
                        photoIv.setImageBitmap(borderPhoto);
                    }
                }else{
                    // A crop path is shown as it is, and the source picture from
                    // BaseEditWidgetConfig.selectedUri is remembered in slot 0 for later restores.
                    Bitmap rahmenBitmap =FileUtil.getRahmenBitmap(context, photoPath);
                    photoIv.setImageBitmap(rahmenBitmap);
                    //记录选择的图片，用于还原
                    replaceBitmap(0,getBitmapFromUriString(context,BaseEditWidgetConfig.selectedUri),previousbitmapList);
                    // Slot 0 of previousbitmapList is shared with the other type 12 themes, so
                    // this pick also appears there on restore.
                    Log.d("测试6", "setPhotoPath:2");
                }

                if (photoIv instanceof AddImageView) {
                    ((AddImageView) photoIv).setDrawAdd(true);
                }

                //点击事件
                photoIv.setOnClickListener(new OnClickListener() {
                    // Taps start the crop screen with key "Frame13" and a fixed which_photo of 4.
                    @Override
                    public void onClick(View v) {
                        if (context instanceof ActivityImagePickObservable) {
                            ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                                @Override
                                public void onImagePicked(Uri pickedImage) {
                                    if (pickedImage != null) {
                                        ArrayList<Uri> croppedImages = new ArrayList<>();
                                        croppedImages.add(pickedImage);
                                        Intent intent = new Intent(context, CropPhotoActivity.class);
                                        intent.putExtra("type_frame", "Frame13");
                                        intent.putExtra("theme_frame", theme);
                                        intent.putExtra("which_photo", 4);
                                        intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, croppedImages);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                });
            }else if (mTypeId == 15) {
                // Type 15: one photo with rounded corners.
                if (TextUtils.equals(photoPath, "photo_path_def")) {
                    //说明是第一次创建，显示为默认图片
                    photoRes = defPhotoRes[mTypeId - 1];
                    // The default is framed with border and mask and rounded by dp_20; a saved
                    // crop below is rounded by dp_40 instead.
                    Bitmap borderPhoto = getBorderPhoto(BitmapFactory.decodeResource(getResources(), photoRes), borderRes, maskRes);
                    Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, borderPhoto, R.dimen.dp_20);
                    photoIv.setImageBitmap(roundBitmap);
                } else {
                    Bitmap rahmenBitmap = FileUtil.getRahmenBitmap(context, photoPath);
                    Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, rahmenBitmap, R.dimen.dp_40);
                    photoIv.setImageBitmap(roundBitmap);
                    Log.d("测试6", "setPhotoPath:2");
                }
                if (photoIv instanceof AddImageView) {
                    ((AddImageView) photoIv).setDrawAdd(true);
                }
            }  else if (mTypeId == 16) {
                // Type 16: the default photo is enlarged and rounded, while a saved crop is only
                // rounded.
                mBorderIv = ((ImageView) findViewById(R.id.border_photo));
                if (TextUtils.equals(photoPath, "photo_path_def")) {
                    photoRes = defPhotoRes[mTypeId - 1];
                    // Doubles the default photo, e.g. 200 by 160 px to 400 by 320 px, shifted up
                    // by 5 px, before rounding with dp_25.
                    Bitmap scaledBitmap = scaleBitmap(BitmapFactory.decodeResource(getResources(), photoRes), 2.0f);
                    Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, scaledBitmap, R.dimen.dp_25);
                    photoIv.setImageBitmap(roundBitmap);
                } else {
                    // A saved crop is rounded with dp_22, matching the corner radius used by
                    // setBorder.
                    Bitmap rahmenBitmap = FileUtil.getRahmenBitmap(context, photoPath);
                    Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, rahmenBitmap, R.dimen.dp_22);
                    photoIv.setImageBitmap(roundBitmap);
                }
                if (photoIv instanceof AddImageView) {
                    ((AddImageView) photoIv).setDrawAdd(true);
                }
            } else if (mTypeId == 17 && whichtheme == 0) {
                // Type 17 theme 0: three side-by-side slots, composited through
                // noReplaceCreateFrames.
                layoutParamsList.clear();// 清空集合
                photoIv.setClickable(false);
                // dp is the 150dp frame height and padding the 312dp frame width, both in pixels;
                // widths and horizontal margins scale with padding, heights and vertical margins
                // with dp.
                int dp = Utilities.pxFromDp(150, getContext().getResources().getDisplayMetrics());
                int padding = Utilities.pxFromDp(312, getContext().getResources().getDisplayMetrics());

                double widthProportion1 = 0.21;
                double heightProportion1 = 0.741;
                double marginLeft1 = 0.0899;
                double marginTop1 = 0.132;

                double leftMarginProportion2 = 0.3970;


                double rightMarginProportion3 = 0.704;


                // At dp 300 and padding 624 each slot is 131 by 222 px; the left margins are 56,
                // 247 and 439 px, and the top margin is 39 px.
                layoutParams1 = new RelativeLayout.LayoutParams((int) (padding * widthProportion1), (int) (dp * heightProportion1));
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.setMargins((int) (padding * marginLeft1), (int) (dp * marginTop1), (int) (padding * rightMarginProportion3), (int) (dp * marginTop1));

                layoutParams2 = new RelativeLayout.LayoutParams((int) (padding * widthProportion1), (int) (dp * heightProportion1));
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams2.setMargins((int) (padding * leftMarginProportion2), (int) (dp * marginTop1), (int) (padding * leftMarginProportion2), (int) (dp * marginTop1));

                layoutParams3 = new RelativeLayout.LayoutParams((int) (padding * widthProportion1), (int) (dp * heightProportion1));
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams3.setMargins((int) (padding * rightMarginProportion3), (int) (dp * marginTop1), (int) (padding * marginLeft1), (int) (dp * marginTop1));

                layoutParamsList.add(layoutParams1);
                layoutParamsList.add(layoutParams2);
                layoutParamsList.add(layoutParams3);

                // 获取该选择第几个图片
                mWhichThreeIMG4_2_1 = sharedPreferences.getInt("threeWhichIMG1",0);

                // The slot index is read again because a tap saves it under "threeWhichIMG1"
                // before the crop screen returns.
                noReplaceCreateFrames(context,3,R.id.rl_bg2,layoutParamsList,photoPath,finalBitmap3,PhotoRes4_2_1,borderRes,mWhichThreeIMG4_2_1,"threeWhichIMG1");
            } else if (mTypeId == 17 && whichtheme == 1) {
                // Theme 1: two slots, the second aligned to the parent's right edge, so its right
                // margin places it.
                Log.d("测2", "1setPhotoPath: " + whichtheme);
                layoutParamsList.clear();// 清空集合
                photoIv.setClickable(false);
                int dp = Utilities.pxFromDp(150, getContext().getResources().getDisplayMetrics());
                int padding = Utilities.pxFromDp(312, getContext().getResources().getDisplayMetrics());

                double widthProportion1 = 0.395;
                double heightProportion1 = 0.7850;
                double marginLeft1 = 0.096;
                double marginTop1 = 0.0484;
                double rightMargin1 = 0.5088;
                double bottomMargin1 = 0.166;

                double widthProportion2 = 0.3859;
                double heightProportion2 = 0.7636;
                double rightMargin2 = 0.5136;
                double marginTop2 = 0.1438;
                double marginLeft2 = 0.1004;
                double bottomMargin2 = 0.0925;


                // At dp 300 and padding 624, slot 1 is 246 by 235 px at left 59 and top 14.
                layoutParams1 = new RelativeLayout.LayoutParams((int) (padding * widthProportion1), (int) (dp * heightProportion1));
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.setMargins((int) (padding * marginLeft1), (int) (dp * marginTop1), (int) (padding * rightMargin1), (int) (dp * bottomMargin1));

                layoutParams2 = new RelativeLayout.LayoutParams((int) (padding * widthProportion2), (int) (dp * heightProportion2));
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.setMargins((int) (padding * rightMargin2), (int) (dp * marginTop2), (int) (padding * marginLeft2), (int) (dp * bottomMargin2));


                layoutParamsList.add(layoutParams1);
                layoutParamsList.add(layoutParams2);

                mWhichTwoIMG4_2_1 = sharedPreferences.getInt("twoWhichIMG1",0);
                // Two slots, PhotoRes4_2_2 defaults, index key "twoWhichIMG1".
                noReplaceCreateFrames(context,2,R.id.rl_bg2,layoutParamsList,photoPath,finalBitmap3,PhotoRes4_2_2,borderRes,mWhichTwoIMG4_2_1,"twoWhichIMG1");
            } else if (mTypeId == 17 && whichtheme == 2) {
                // Theme 2: a wide left slot and a narrower right-aligned slot.
                Log.d("测2", "2setPhotoPath: " + whichtheme);
                layoutParamsList.clear();// 清空集合
                photoIv.setClickable(false);
                int dp = Utilities.pxFromDp(150, getContext().getResources().getDisplayMetrics());
                int padding = Utilities.pxFromDp(312, getContext().getResources().getDisplayMetrics());

                double widthProportion1 = 0.62;
                double heightProportion1 = 0.67;
                double marginLeft1 = 0.06;
                double marginTop1 = 0.164;

                double widthProportion2 = 0.3;
                double heightProportion2 = 0.76;
                double leftMarginProportion2 = 0.58;
                double topMarginProportion2 = 0;
                double rightMarginProportion2 = 0.12;
                double bottomMarginProportion2 = 0.24;


                // At dp 300 and padding 624, slot 1 is 386 by 201 px at left 37 and top 49.
                layoutParams1 = new RelativeLayout.LayoutParams((int) (padding * widthProportion1), (int) (dp * heightProportion1));
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.setMargins((int) (padding * marginLeft1), (int) (dp * marginTop1), 0, 0);

                layoutParams2 = new RelativeLayout.LayoutParams((int) (padding * widthProportion2), (int) (dp * heightProportion2));
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.setMargins((int) (padding * leftMarginProportion2), (int) (dp * topMarginProportion2), (int) (padding * rightMarginProportion2), (int) (dp * bottomMarginProportion2));


                layoutParamsList.add(layoutParams1);
                layoutParamsList.add(layoutParams2);

                mWhichTwoIMG4_2_2 = sharedPreferences.getInt("twoWhichIMG2",0);
                // Two slots, PhotoRes4_2_3 defaults, index key "twoWhichIMG2".
                noReplaceCreateFrames(context,2,R.id.rl_bg2,layoutParamsList,photoPath,finalBitmap3,PhotoRes4_2_3,borderRes,mWhichTwoIMG4_2_2,"twoWhichIMG2");
            } else if (mTypeId == 17 && whichtheme == 3) {
                // Theme 3: three square slots sized from the frame height.
                Log.d("测2", "3setPhotoPath: " + whichtheme);
                layoutParamsList.clear();// 清空集合
                photoIv.setClickable(false);
                int dp = Utilities.pxFromDp(150, getContext().getResources().getDisplayMetrics());
                int padding = Utilities.pxFromDp(312, getContext().getResources().getDisplayMetrics());

                double widthProportion1 = 0.645;
                double heightProportion1 = 0.645;
                double marginLeft1 = 0.087;
                double marginTop1 = 0.182;

                double leftMarginProportion2 = 0.347;


                double rightMarginProportion3 = 0.606;


                // Width and height both come from dp, so at dp 300 each slot is 193 by 193 px.
                layoutParams1 = new RelativeLayout.LayoutParams((int) (dp * widthProportion1), (int) (dp * heightProportion1));
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams1.setMargins((int) (padding * marginLeft1), (int) (dp * marginTop1), (int) (padding * rightMarginProportion3), (int) (dp * marginTop1));

                layoutParams2 = new RelativeLayout.LayoutParams((int) (dp * widthProportion1), (int) (dp * heightProportion1));
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.setMargins((int) (padding * leftMarginProportion2), (int) (dp * marginTop1), (int) (padding * leftMarginProportion2), (int) (dp * marginTop1));

                layoutParams3 = new RelativeLayout.LayoutParams((int) (dp * widthProportion1), (int) (dp * heightProportion1));
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams3.setMargins((int) (padding * rightMarginProportion3), (int) (dp * marginTop1), (int) (padding * marginLeft1), (int) (dp * marginTop1));

                layoutParamsList.add(layoutParams1);
                layoutParamsList.add(layoutParams2);
                layoutParamsList.add(layoutParams3);
                mWhichThreeIMG4_2_2 = sharedPreferences.getInt("threeWhichIMG2",0);
                // Three slots, PhotoRes4_2_4 defaults, index key "threeWhichIMG2".
                noReplaceCreateFrames(context,3,R.id.rl_bg2,layoutParamsList,photoPath,finalBitmap3,PhotoRes4_2_4,borderRes,mWhichThreeIMG4_2_2,"threeWhichIMG2");
            }

            else {
                // All other types show one framed photo in photoIv. On the default path, a picture
                // selected earlier (selectedUri not at its default marker) is re-masked; otherwise
                // the type's default photo is.
                if (TextUtils.equals(photoPath, "photo_path_def")) {
                    if (!BaseEditWidgetConfig.selectedUri.equals("selected_photo_path_def")){
                        Bitmap mbitmap = getBitmapFromUriString(context, BaseEditWidgetConfig.selectedUri);
                        Bitmap borderPhoto = getBorderPhoto(mbitmap, borderRes, maskRes);
                        photoIv.setImageBitmap(borderPhoto);
                    }else{
                        //说明是第一次创建，显示为默认图片
                        photoRes = defPhotoRes[mTypeId - 1];
                        // First use: default photo mTypeId - 1 with the theme's border and mask;
                        // type 6 uses frame_6_def_img.
                        Bitmap borderPhoto = getBorderPhoto(BitmapFactory.decodeResource(getResources(), photoRes), borderRes, maskRes);
                        photoIv.setImageBitmap(borderPhoto);
                    }

                } else {
                    // A saved crop is shown as it is, since it was framed when it was saved.
                    Bitmap rahmenBitmap = FileUtil.getRahmenBitmap(context, photoPath);
                    photoIv.setImageBitmap(rahmenBitmap);
                }
                if (photoIv instanceof AddImageView) {
                    ((AddImageView) photoIv).setDrawAdd(true);
                }
                // This listener replaces the one from initListener and sends no which_photo extra.
                photoIv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String key = "Frame"+mTypeId;
                        if (context instanceof ActivityImagePickObservable) {
                            ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                                @Override
                                public void onImagePicked(Uri pickedImage) {
                                    if (pickedImage != null) {
                                        ArrayList<Uri> croppedImages = new ArrayList<>();
                                        croppedImages.add(pickedImage);
                                        Intent intent = new Intent(context, CropPhotoActivity.class);
                                        intent.putExtra("type_frame", key);
                                        intent.putExtra("theme_frame",theme);
                                        intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, croppedImages);
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    // 4_2的提取
    private void noReplaceCreateFrames(Context context, int picturesNum, int peopleId,List<RelativeLayout.LayoutParams> layoutParamsList,  String photoPath,  Bitmap finalBitmapNum, int[] PhotoResNum, int borderRes, int mWhichIMGNum, String KeyWhich) {
        // Builds a type 17 layout with picturesNum slots inside the container peopleId. On the
        // default path or the last composite path it shows the defaults, composites them under the
        // border scaled to 768 by 368, and saves the result as initPath3. Otherwise it puts the
        // newest pick into slot mWhichIMGNum and recomposites every slot. It then attaches tap
        // listeners that save the local slot index under KeyWhich.
        String SELECTED_PHOTO_LIST = "selectedPhotoList4";

        // The same view, bitmap and URI lists serve all four type 17 themes.
        ArrayList<Bitmap> threePhotoBitmapList4_2 = threePhotoBitmapList4_2_2;
        ArrayList<ImageView> AllViewList = threePhotoViewlist4_2_2;
        ArrayList<String> selectedPhotoList = threePhotoSelectedPhotoList4_2_2;

        // 防止添加到已经初始化好的list中
        if (AllViewList.size() < picturesNum) {
            // When the list is short, picturesNum new views are added, so the list can hold more
            // views than needed; only the first picturesNum are laid out and attached.
            for (int i = 0; i < picturesNum; i++) {
                ImageView threeIV = new AddImageView(context);
                threeIV.setScaleType(ImageView.ScaleType.FIT_XY);
                AllViewList.add(threeIV);
            }
        }

        // Filled with the defaults of whichever theme runs first.
        if (threePhotoBitmapList4_2.isEmpty()) {
            for (int i = 0; i < picturesNum; i++) {
                // PhotoResNum must hold at least picturesNum ids.
                Bitmap bitmapPhoto = BitmapFactory.decodeResource(getResources(), PhotoResNum[i]);
                threePhotoBitmapList4_2.add(bitmapPhoto);
            }
        }

        // view清除
        RelativeLayout rl_bg2 = findViewById(peopleId);
        // Every child of the container is removed before the slots are added back.
        rl_bg2.removeAllViews();

        // layoutParamsList must hold at least picturesNum entries.
        for (int i = 0; i < picturesNum; i++) {
            AllViewList.get(i).setLayoutParams(layoutParamsList.get(i));
        }


        // 将view添加到rl_bg2
        for (int i = 0; i < AllViewList.size(); i++) {
            // Only the first picturesNum views are attached, even when the list holds more.
            if (i >= picturesNum) {
                break;
            }
            ImageView iv = AllViewList.get(i);
            if (iv.getParent() != null) {
                ((ViewGroup) iv.getParent()).removeView(iv);
            }
            rl_bg2.addView(iv);
        }

        // 初始化或还原
        if (TextUtils.equals(photoPath, "photo_path_def") || initPath3.equals(photoPath)) {
            // 默认图片的赋值
            Log.d("测1","noReplaceCreateFrames: 初始化。。");
            // Initialize or restore: every slot shows its theme default.
            for (int j = 0; j < picturesNum; j++) {
                Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), PhotoResNum[j]);
                AllViewList.get(j).setImageBitmap(decodeResource);
            }

            // 加载边框并调整大小
            Bitmap newPictureFrame = BitmapFactory.decodeResource(getResources(), borderRes);
            // The border is stretched to 768 by 368 px whatever its source size.
            Bitmap addFrame4_2 = scaleBitmap(newPictureFrame, 768, 368);

            // 画布初始化，依次叠加前 j 张图片
            Bitmap basicBitmapS = Bitmap.createBitmap(addFrame4_2.getWidth(), addFrame4_2.getHeight(), Bitmap.Config.ARGB_8888);
            // Runs with j from 0 to picturesNum on the same canvas; each pass draws the first j
            // slots and then the border, and the last pass draws every slot under the border.
            for (int j = 0; j <= picturesNum; j++) {
                // The slot positions come from layoutParams1 to layoutParams3, the same objects
                // that setPhotoPath put into layoutParamsList.
                basicBitmapS = generateLargerBitmapWithImages(basicBitmapS, addFrame4_2, AllViewList, j);
            }

            // 用默认图片的副本重新填充
            for (int j = 0; j < picturesNum; j++) {
                // Slots are refilled with ARGB_8888 copies of the defaults.
                Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), PhotoResNum[j]);
                Bitmap decodeResourceNew = Bitmap.createBitmap(decodeResource.getWidth(), decodeResource.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(decodeResourceNew).drawBitmap(decodeResource, 0, 0, null);
                AllViewList.get(j).setImageBitmap(decodeResourceNew);
            }

            // A second scaled border becomes the background of border_photo below.
            Bitmap newFrame4_2 = scaleBitmap(BitmapFactory.decodeResource(getResources(), borderRes), 768, 368);

            // The slot bitmaps go back to the theme defaults.
            threePhotoBitmapList4_2.clear();
            for (int j = 0; j < picturesNum; j++) {
                threePhotoBitmapList4_2.add(BitmapFactory.decodeResource(getResources(), PhotoResNum[j]));
            }
            //保存到 SharedPreferences
            for (int j = 0; j < picturesNum; j++) {
                // Default URIs are appended to the shared list, which is stored under
                // "selectedPhotoList4".
                selectedPhotoList.add(bitmapToUri(context, threePhotoBitmapList4_2.get(j)).toString());
            }
            saveSelectedImageList(selectedPhotoList, SELECTED_PHOTO_LIST);

            // A second composite is drawn onto a separate blank canvas; only the earlier one is
            // saved.
            Bitmap newBasicBitmapS = Bitmap.createBitmap(newFrame4_2.getWidth(), newFrame4_2.getHeight(), Bitmap.Config.ARGB_8888);
            for (int j = 0; j <= picturesNum; j++) {
                generateLargerBitmapWithImages(newBasicBitmapS, newFrame4_2, AllViewList, j);
            }

            // border_photo shows the scaled border, and showing it keeps the default frame from
            // covering this one.
            View borderPhoto = findViewById(R.id.border_photo);
            borderPhoto.setBackgroundDrawable(new BitmapDrawable(newFrame4_2));

            // 设置为可见，代表有相框，防止被默认相框遮盖
            borderPhoto.setVisibility(VISIBLE);

            // 保存背景的路径
            String path = FileUtil.saveBitmap(context, basicBitmapS);
            // The saved composite becomes the config's photoPath and initPath3, so this path
            // coming back means restore.
            if (editWidgetConfig != null) {
                editWidgetConfig.photoPath = path;
            }
            // photoIv is hidden below because border_photo and the slot views show the frame.
            initPath3 = path;

            // 整体的layout消失
            photoIv.setVisibility(GONE);
        } else {
            // 将裁剪后的图片添加到框内
            selectedPhotoList = getSelectedImageList( SELECTED_PHOTO_LIST);
            // 更新图片取对应的url转为bitmap 加相框宽高
            String selectedImageUrl = selectedPhotoList.get(selectedPhotoList.size() - 1);
            // The newest pick is the last URI stored under "selectedPhotoList4".
            Bitmap mbitmap = getBitmapFromUriString(context, selectedImageUrl);

            // Slots with no image get their default resource so every slot has something to draw.
            for (int i = 0; i < picturesNum; i++) {
                Log.d("测试4", "noReplaceCreateFrames:AllViewlist[" + i + "]:" + AllViewList.get(i).getDrawable());
                // Only an empty slot is refilled; a slot that already has a picture keeps it.
                if (AllViewList.get(i).getDrawable() == null) {
                    // 没有图片时补上默认图片
                    AllViewList.get(i).setImageResource(PhotoResNum[i]);
                }
            }
            // 将点击的图片替换
            AllViewList.get(mWhichIMGNum).setImageBitmap(mbitmap);
            //更新图片后 将原来的图替换掉 后面还原和初始化设计也需要
            replaceBitmap(mWhichIMGNum, mbitmap, threePhotoBitmapList4_2);

            // 加载边框并调整大小
            Bitmap newPictureFrame = BitmapFactory.decodeResource(getResources(), borderRes);
            // The border is scaled to 768 by 368 px, as in the initialize path.
            Bitmap addFrame4_2 = scaleBitmap(newPictureFrame, 768, 368);

            // With an existing bitmap, every slot is drawn onto it again and then the border on
            // top.
            if (finalBitmapNum != null && !AllViewList.isEmpty()) {
                // Reassigning finalBitmapNum changes only this parameter, not the field the caller
                // passed in.
                finalBitmapNum = generateLargerBitmapWithImages(finalBitmapNum, addFrame4_2, AllViewList, picturesNum);
                Log.d("测1", "noReplaceCreateFrames: 1");
            } else {
                // Without one, the composite starts from a blank canvas the size of the scaled
                // border.
                Bitmap finalNewBitmap4_2_basicBitmapS = Bitmap.createBitmap(addFrame4_2.getWidth(), addFrame4_2.getHeight(), Bitmap.Config.ARGB_8888);
                finalBitmapNum = generateLargerBitmapWithImages(finalNewBitmap4_2_basicBitmapS, addFrame4_2, AllViewList, picturesNum);
                Log.d("测1", "noReplaceCreateFrames: 2");
            }

            // The saved file becomes f3_path and the config's photoPath.
            String path = FileUtil.saveBitmap(context, finalBitmapNum);
            f3_path = path;
            if (editWidgetConfig != null) {
                editWidgetConfig.photoPath = path;
            }

            // border_photo is shown with the scaled border as its background.
            View border_photo = findViewById(R.id.border_photo);
            border_photo.setVisibility(VISIBLE);
            // 调整背景
            border_photo.setBackgroundDrawable(new BitmapDrawable(addFrame4_2));

            photoIv.setVisibility(GONE);

        }

        // 为对应的view设置点击事件
        for (int i = 0; i < picturesNum; i++) {

            // Numbers slots across all type 17 themes for the crop screen: theme 0 uses 0 to 2,
            // theme 1 uses 3 and 4, theme 2 uses 5 and 6, and theme 3 uses 7 to 9. Slot 1 of theme
            // 2 sends 6.
            int finalWhichImg = i;
            //每个相框对应的图片
            switch (theme) {
                case 0:// 第一个主题
                    finalWhichImg = i;
                    break;
                case 1:// 第二个主题
                    finalWhichImg = 3 + i;
                    break;
                case 2:// 第三个主题
                    finalWhichImg = 5 + i;
                    break;
                case 3:// 第四个主题
                    finalWhichImg = 7 + i;
                    break;
            }
            Log.d("测3", "saveWhichImg: " + i + " finalWhichImg:" + finalWhichImg);

            // Captured copy of the global number for the listener.
            final int finalCurrentImg = finalWhichImg;
            int finalI = i;
            // Tapping opens the picker; a picked image goes to the crop screen with key "Frame17",
            // the theme and the global slot number.
            AllViewList.get(i).setOnClickListener(view -> {
                if (context instanceof ActivityImagePickObservable) {
                    ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                        @Override
                        public void onImagePicked(Uri pickedImage) {
                            if (pickedImage != null) {
                                ArrayList<Uri> croppedImages = new ArrayList<>();
                                croppedImages.add(pickedImage);
                                Intent intent = new Intent(context, CropPhotoActivity.class);
                                intent.putExtra("type_frame", "Frame17");
                                intent.putExtra("theme_frame", theme);
                                intent.putExtra("which_photo", finalCurrentImg);
                                intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, croppedImages);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
                // The local index is saved under KeyWhich, the key setPhotoPath reads back as
                // mWhichIMGNum.
                saveWhichImageIndex(finalI, KeyWhich);
            });
        }
    }

    /**
     * Replaces one list entry. An out-of-range index or a null bitmap leaves the list unchanged;
     * index 4 on a four-entry list is ignored.
     */
    public void replaceBitmap(int index, Bitmap bitmap, ArrayList<Bitmap> bitmaplist) {
        if (index >= 0 && index < bitmaplist.size()) {
            if (bitmap != null) {
                Log.d("FrameWidgetView", "replaceBitmap: 替换"+index);
                bitmaplist.set(index, bitmap);
            }
        }
    }


    /**
     * Chooses the theme's border and mask drawables. A FrameWidgetBean tag is stored and the
     * method returns at once, leaving theme and drawables untouched; any other tag clears the bean
     * so built-in frames are used.
     */
    public void setTheme(int position, Object tag) {
        if (tag instanceof FrameWidgetBean) {
            frameBean = (FrameWidgetBean) tag;
            return;
        } else {
            frameBean = null;
        }

        Log.d("测试2", "setTheme: " + position);
        whichtheme = position;
        theme = position;
        // Type 12 takes the border for its position but always the mask at index 4.
        if (mTypeId == 12) {
            borderRes = imgs[position];
            maskRes = imgBlacks[4];
        } else if (mTypeId == 14){
            // Type 14 always uses the first border and keeps the mask already set.
            borderRes = imgs[0];

        }else if (mTypeId == 17){
            // Type 17 sets only the border; its layouts build the frame without a mask.
            borderRes = imgs[position];

        } else {
            // Other types pick border and mask by position; type 6 at position 3 gets
            // photo_frame_7_2 and photo_frame_mask_7_2.
            borderRes = imgs[position];
            maskRes = imgBlacks[position];
        }


    }


    /**
     * Shows bitmap in border_photo through a rounded drawable whose corner size is dp_22.
     */
    public void setBorder(Bitmap bitmap) {
        mBorderIv = (ImageView) findViewById(R.id.border_photo);

        RoundCornerShapeDrawable d = new RoundCornerShapeDrawable(ShapeAppearanceModel.builder()
                .setAllCornerSizes(context.getResources().getDimensionPixelSize(R.dimen.dp_22)).build());
        d.setBitmap(bitmap);
        mBorderIv.setImageDrawable(d);
    }


    /**
     * Decodes the frame and mask resources and passes them to the bitmap overload.
     */
    private Bitmap getBorderPhoto(Bitmap input, int photoRes, int maskRes) {
        return getBorderPhoto(input, BitmapFactory.decodeResource(getResources(), photoRes), BitmapFactory.decodeResource(getResources(), maskRes));
    }

    /**
     * Frames input with a mask: the photo is scaled to the first bound from getMinBound and drawn
     * at its corner on a canvas the size of the third bound, merged with the scaled mask, and the
     * frame drawable is drawn over the result. The returned bitmap has the merged result's size.
     */
    private Bitmap getBorderPhoto(Bitmap input, Bitmap photo, Bitmap mask) {
        //裁减不规则的图像
        Bitmap dstBitmap = Utilities.dstBitmap(mask);

        //获取边界
        Rect[] dstBound = IconNormalizer.getInstance(context).getMinBound(dstBitmap);

        // Stretches input to the first bound on each axis; a 200 by 100 bound over a 400 by 400
        // photo gives 0.5 by 0.25.
        float scaleX = dstBound[0].width() * 1.0f / input.getWidth();
        float scaleY = dstBound[0].height() * 1.0f / input.getHeight();
        // A 2% enlargement, so 0.5 by 0.25 becomes 0.51 by 0.255 and the photo comes out 204 by
        // 102 px.
        scaleX = scaleX * 1.02f;
        scaleY = scaleY * 1.02f;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        //缩放图像
        Bitmap scalephoto = Bitmap.createBitmap(input, 0, 0, input.getWidth(), input.getHeight(), matrix, true);
        //创建画布的bitmap
        Bitmap dstBitmap2 = Bitmap.createBitmap(dstBound[2].width(), dstBound[2].height(), Bitmap.Config.ARGB_8888);
        //初始化画布
        Canvas canvas = new Canvas(dstBitmap2);
        // The photo is placed at the first bound's top-left corner inside the canvas.
        canvas.drawBitmap(scalephoto, dstBound[0].left, dstBound[0].top, null);

        Matrix m2 = new Matrix();
        // The mask is scaled evenly by the third bound's width over the mask width, for both axes.
        scaleX = dstBound[2].width() * 1.0f / mask.getWidth();
        scaleY = dstBound[2].width() * 1.0f / mask.getWidth();
        m2.postScale(scaleX, scaleY);

        // The source height taken here comes from dstBitmap.
        mask = Bitmap.createBitmap(mask, 0, 0, mask.getWidth(), dstBitmap.getHeight(), m2, true);
        // mergeMask combines the placed photo with the scaled mask over the mask's full area.
        Bitmap resultBitmap = CropPhotoActivity.mergeMask(dstBitmap2, mask, new Rect(0, 0, mask.getWidth(), mask.getHeight()));
        Bitmap bitmap = Bitmap.createBitmap(resultBitmap.getWidth(), resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Matrix m3 = new Matrix();
        // The frame is also scaled evenly, by the third bound's width over its own width.
        scaleX = dstBound[2].width() * 1.0f / photo.getWidth();
        scaleY = dstBound[2].width() * 1.0f / photo.getWidth();
        m3.postScale(scaleX, scaleY);
        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), m3, true);
        //画布覆盖掉
        canvas.save();
        // The intermediate canvas bitmap is wiped after the merge.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.restore();

        //创建canvas
        Canvas canvas1 = new Canvas(bitmap);

        // Masked photo first, then the frame over it, both at the origin.
        canvas1.drawBitmap(resultBitmap, new Matrix(), null);
        canvas1.drawBitmap(photo, new Matrix(), null);

        return bitmap;
    }

    /**
     * Stretches to an exact size with separate x and y factors; a 1536 by 736 border becomes 768
     * by 368 with factors 0.5 and 0.5. A null bitmap returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);

        // Filtering is enabled for a smoother result.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    // 将指定序号的 ImageView 图像画到大图上，再叠加边框
    private Bitmap generateBitmapWithImages(Bitmap basicBitmap, Bitmap mask4_2, ArrayList<ImageView> viewList, int img) {
        // Draws the photo of one slot (img) onto basicBitmap and then mask4_2 over the whole of
        // it, and returns basicBitmap itself, which must be mutable. Slot geometry comes from
        // layoutParams1 to layoutParams4, scaled from view pixels to overlay pixels. A slot index
        // outside 0 to 3, or a slot without a BitmapDrawable, gets only the overlay drawn.
        int maskWidth = mask4_2.getWidth();
        int maskHeight = mask4_2.getHeight();

        // Every draw below lands directly in basicBitmap.
        Canvas canvas = new Canvas(basicBitmap);

        // 缩放
        int width1 = Utilities.pxFromDp(150, getContext().getResources().getDisplayMetrics());
        int maskHeightDp = mask4_2.getHeight();

        // Factor from view pixels to overlay pixels: an overlay 600 px high over a 300 px frame
        // gives 2.0.
        float scaleXY = (float) maskHeightDp / width1;

        // 绘制指定 ImageView 的图像
        ImageView imageView = viewList.get(img);
        // Only BitmapDrawable images can be copied here; any other drawable is skipped.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
            Bitmap imageViewBitmap = ((BitmapDrawable) drawable).getBitmap();

            // 对应不同的值
            float viewIndex = 0;
            float viewIndex2 = 0;
            RelativeLayout.LayoutParams layoutParams = null;
            // Chooses which layoutParams field holds this slot's position and size.
            switch (img) {
                case 0:
                    viewIndex = layoutParams1.leftMargin;
                    viewIndex2 = layoutParams1.topMargin;
                    layoutParams = layoutParams1;
                    break;
                case 1:
                    viewIndex = layoutParams2.leftMargin;
                    viewIndex2 = layoutParams2.topMargin;
                    layoutParams = layoutParams2;
                    break;
                case 2:
                    viewIndex = layoutParams3.leftMargin;
                    viewIndex2 = layoutParams3.topMargin;
                    layoutParams = layoutParams3;
                    break;
                case 3:
                    viewIndex = layoutParams4.leftMargin;
                    viewIndex2 = layoutParams4.topMargin;
                    layoutParams = layoutParams4;
                    break;
            }
            if (layoutParams != null) {
                // At a factor of 2.0, a 108 by 132 slot at (21, 24) is drawn 216 by 264 at (42,
                // 48).
                float leftMargin = viewIndex * scaleXY;
                float topMargin = viewIndex2 * scaleXY;
                int scaledWidth = (int) (layoutParams.width * scaleXY);
                int scaledHeight = (int) (layoutParams.height * scaleXY);

                // 缩放
                Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                // The whole slot image is stretched to the scaled slot size, without keeping its
                // proportions.
                if (imageViewBitmap != null) {
                    Canvas canvas2 = new Canvas(scaledBitmap);
                    Rect srcRect = new Rect(0, 0, imageViewBitmap.getWidth(), imageViewBitmap.getHeight());
                    Rect destRect = new Rect(0, 0, scaledWidth, scaledHeight);
                    canvas2.drawBitmap(imageViewBitmap, srcRect, destRect, null);
                }

                // 将 ImageView 的图像绘制到画布上
                canvas.drawBitmap(scaledBitmap, leftMargin, topMargin, null);
            }
        }
        // 绘制蒙版图片到画布上
        canvas.drawBitmap(mask4_2, (maskWidth - mask4_2.getWidth()) / 2, (maskHeight - mask4_2.getHeight()) / 2, null);

        // Because each call draws the overlay again, calling once per slot leaves the overlay on
        // top of all the photos.
        return basicBitmap;
    }


    // 将前 img 个 ImageView 的图像画到大图上，再叠加边框
    private Bitmap generateLargerBitmapWithImages(Bitmap basicBitmap, Bitmap mask4_2, ArrayList<ImageView> viewList, int img) {
        // Like generateBitmapWithImages, but draws slots 0 to img - 1 in one call; img 0 draws
        // only the overlay. At most four slots have geometry.
        int maskWidth = mask4_2.getWidth();
        int maskHeight = mask4_2.getHeight();

        // basicBitmap is drawn on directly and returned.
        Canvas canvas = new Canvas(basicBitmap);

        // 缩放
        int width1 = Utilities.pxFromDp(150, getContext().getResources().getDisplayMetrics());
        int maskHeightDp = mask4_2.getHeight();

        // For the 368 px type 17 border over a 300 px frame the factor is about 1.23.
        float scaleXY = (float) maskHeightDp / width1;

        // 绘制每个 ImageView 的图像
        for (int i = 0; i < img; i++) {
            // viewList must hold at least img views.
            ImageView imageView = viewList.get(i);
            Drawable drawable = imageView.getDrawable();
            // A slot without a BitmapDrawable is skipped, but the overlay is still drawn.
            if (drawable instanceof BitmapDrawable) {
                Bitmap imageViewBitmap = ((BitmapDrawable) drawable).getBitmap();

                // 对应不同的值
                float viewIndex = 0;
                float viewIndex2 = 0;
                RelativeLayout.LayoutParams layoutParams = null;
                // Chooses the layoutParams field for slot i.
                switch (i) {
                    case 0:
                        viewIndex = layoutParams1.leftMargin;
                        viewIndex2 = layoutParams1.topMargin;
                        layoutParams = layoutParams1;
                        break;
                    case 1:
                        viewIndex = layoutParams2.leftMargin;
                        viewIndex2 = layoutParams2.topMargin;
                        layoutParams = layoutParams2;
                        break;
                    case 2:
                        viewIndex = layoutParams3.leftMargin;
                        viewIndex2 = layoutParams3.topMargin;
                        layoutParams = layoutParams3;
                        break;
                    case 3:
                        viewIndex = layoutParams4.leftMargin;
                        viewIndex2 = layoutParams4.topMargin;
                        layoutParams = layoutParams4;
                        break;
                }
                if (layoutParams != null) {
                    // At a factor of about 1.23, a 131 px wide slot at left 56 is drawn about 160
                    // px wide at about 68.
                    float leftMargin = viewIndex * scaleXY;
                    float topMargin = viewIndex2 * scaleXY;
                    int scaledWidth = (int) (layoutParams.width * scaleXY);
                    int scaledHeight = (int) (layoutParams.height * scaleXY);

                    // 缩放
                    Bitmap scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    // The slot image is stretched to fill the scaled rectangle.
                    if (imageViewBitmap != null) {
                        Canvas canvas2 = new Canvas(scaledBitmap);
                        Rect srcRect = new Rect(0, 0, imageViewBitmap.getWidth(), imageViewBitmap.getHeight());
                        Rect destRect = new Rect(0, 0, scaledWidth, scaledHeight);
                        canvas2.drawBitmap(imageViewBitmap, srcRect, destRect, null);
                    }

                    // 将 ImageView 的图像绘制到画布上
                    canvas.drawBitmap(scaledBitmap, leftMargin, topMargin, null);
                }
            }
        }
        // 绘制蒙版图片到画布上
        canvas.drawBitmap(mask4_2, (maskWidth - mask4_2.getWidth()) / 2, (maskHeight - mask4_2.getHeight()) / 2, null);

        // Returns the same bitmap object it was given, now drawn on.
        return basicBitmap;
    }


    //保存选择第几个数值
    private void saveWhichImageIndex(int whichImgIndex, String which) {
        // Writes into the same "myPrefs" file the constructor and setPhotoPath read from.
        SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(which, whichImgIndex);
        // apply writes to disk in the background; the in-memory value is visible to the next read
        // right away.
        editor.apply();
    }

    /**
     * The config receives every saved composite path through its photoPath field.
     */
    public void setEditConfig(BaseEditWidgetConfig editWidgetConfig) {
        this.editWidgetConfig = editWidgetConfig;
    }

    //通过string转bitmap
    public static Bitmap getBitmapFromUriString(Context context, String uriString) {
        // Decodes an image from a URI string through the content resolver, which also opens file
        // URIs such as those from bitmapToUri. Any exception is printed and null is returned.
        Bitmap bitmap = null;
        try {
            // 将字符串转换为Uri
            Uri imageUri = Uri.parse(uriString);

            // 打开输入流并解码为Bitmap对象
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            // openInputStream can return null, and then null is returned.
            if (inputStream != null) {
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close(); // 关闭输入流
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when the URI cannot be opened or decoded.
        return bitmap;
    }


    //取出集合的数据
    private ArrayList<String> getSelectedImageList(String useList) {
        // Reads a JSON string list from a preference key and always returns a list, never null.
        ArrayList<String> imageList;
        SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // A missing key reads as the given default.
        String imageListJson = sharedPreferences.getString(useList, ""); // 默认值为空字符串
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        Gson gson = new Gson();
        // Gson returns null when there is nothing to parse, and that case becomes a new empty list
        // below.
        imageList = gson.fromJson(imageListJson, listType);
        if (imageList == null) {
            imageList = new ArrayList<>(); // 如果列表为null，则创建一个新的空列表
        }
        return imageList;
    }


    //存集合数据
    private void saveSelectedImageList(ArrayList<String> selectedPhotoList, String useList) {
        // 将列表保存到SharedPreferences中
        SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        // Replaces the whole list stored under the key with the JSON of the given list.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 将列表转换为json字符串
        Gson gson = new Gson();
        // Serialized as a JSON array of strings, the form getSelectedImageList parses.
        String imageListJson = gson.toJson(selectedPhotoList);

        // Saved with apply, so the write completes in the background.
        editor.putString(useList, imageListJson);
        editor.apply();
    }

    //bitmap转uri
    public Uri bitmapToUri(Context context, Bitmap stitchedBitmap) {
        // Every call writes the same file name, so each call replaces the previous file and
        // returns the same Uri.
        File file = new File(context.getExternalCacheDir(), "four_bitmap.jpg");
        try {
            OutputStream outputStream = new FileOutputStream(file);
            // Stored as JPEG at quality 100, so any transparency is lost.
            stitchedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            // A write failure is only printed; the Uri is returned anyway.
            e.printStackTrace();
        }

        return Uri.fromFile(file);
    }


    //判断集合是否为初始化
    public boolean isEmptyList(ArrayList<Bitmap> bitmapList, int number) {
        // True when the first number entries are all null, for example [null, null, photo, null]
        // with number 2. The list must hold at least number entries.
        boolean isInitialized = true;
        // Stops at the first non-null entry.
        for (int i = 0; i < number; i++) {
            if (bitmapList.get(i) != null) {
                isInitialized = false;
                break;
            }
        }
        return isInitialized;
    }

    /**
     * Scales by one factor on both axes into a new bitmap with the source's config; 100 by 80 at
     * 2.0 becomes 200 by 160.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleFactor) {
        Bitmap scaledBitmap = Bitmap.createBitmap(
                (int) (bitmap.getWidth() * scaleFactor),
                (int) (bitmap.getHeight() * scaleFactor),
                bitmap.getConfig()
        );
        Canvas canvas = new Canvas(scaledBitmap);
        Matrix matrix = new Matrix();
        matrix.setScale(scaleFactor, scaleFactor);
        // The 5 px upward shift cuts off the top 5 px of the scaled image and leaves the bottom 5
        // px transparent.
        matrix.postTranslate(0, -5);

        // Drawn without a paint, so no filtering is applied.
        canvas.drawBitmap(bitmap, matrix, null);

        return scaledBitmap;
    }

}
