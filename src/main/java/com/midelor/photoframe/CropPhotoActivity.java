/*
 * Lets the user place a chosen photo behind a photo-frame mask and, on confirm, turns the result
 * into an image that is saved and broadcast to the app's frame widgets. onCreate takes the mask
 * and frame artwork from one of two places: files named in the intent, or resource tables keyed by
 * the frame type and theme. It then hands the photo to the MySurfaceView panel through setupImage.
 * The apply click crops the panel's center to the mask size and cuts the mask out with mergeMask,
 * then either lays the frame image on top or trims the image to a computed bound; it saves the
 * file, updates the stored widget info and sends ACTION_SHOW_RAHMEN_UPDATE_EVENT. The mask bitmap
 * must be decoded before setupImage runs, because its size sets up the panel, and initPick in
 * onCreate is paired with unregisterImgPick in onDestroy.
 */
package com.midelor.photoframe;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanbetec.imageselector.view.MaskView;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.photoframe.util.IconNormalizer;
import com.midelor.photoframe.util.MySurfaceView;
import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.util.CollectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropPhotoActivity extends AppCompatActivity
        implements ActivityImagePickObservable {

    /**
     * Broadcast extra key under which the apply click sends the list of cropped image URIs, used
     * only for frame types 12, 14 and 17.
     */
    public static final String SELECTED_CROP_PHOTO_PATH = "selected_crop_photo_path";
    /**
     * Broadcast extra key holding the cropped URIs for frame types 12, 14 and 17, and the photo
     * URIs originally passed in for every other type.
     */
    public static final String SELECTED_PHOTO_FILE_PATH = "selected_photo_file_path";
    /**
     * Broadcast extra key for the path that FileUtil.saveBitmap returns for the finished image.
     */
    public static final String PHOTO_FILE_PATH = "photo_file_path";
    /**
     * Boolean intent extra; when true, onCreate opens the image picker as soon as setup is done.
     */
    public static final String EXTRA_CHANGE_PHOTO = "extra_change_photo";

    private static final String TAG = "CropPhotoActivity";
    /**
     * Frame type sent back in the broadcast; it stays empty when the activity runs from a mask
     * file.
     */
    String mType ="";

    /**
     * The photo currently shown in the panel; setupImage replaces it only when given a non-empty
     * list, so it can remain null.
     */
    private Uri uri;
    private MySurfaceView view;
    /**
     * Drawable ids of the frame overlay and its cut-out mask; both stay 0 in mask-file mode or
     * when no table entry matches the type.
     */
    private int icon;
    private int cutedge;
    private int widgetId;
    /**
     * Number N parsed from a "FrameN" type, or 0 otherwise; the apply click uses it to decide
     * whether to resize (16 skips it) and which URIs to broadcast.
     */
    private int whichId;
    /**
     * Stored settings of the widget being edited; null in mask-file mode or when the factory has
     * no entry for widgetId.
     */
    private PhotoWidgetInfo wInfo;
    private PhotoWidgetFactory factory;
    /**
     * Column passed to getFrameIcon to choose the mask for the frame rows that index masks by
     * photo slot instead of by theme.
     */
    private int mWhichPhoto;

    //选中的图片列表
    private ArrayList<String> images;
    //选中的图片列表中的Uri
    private ArrayList<Uri> uris;
    //相框的镂空蒙版
    private Bitmap bitmap;

    private Bitmap iconBitmap;//相框图片

    /**
     * Final composed image that is saved, stored in the widget info and broadcast.
     */
    private Bitmap mBitmap;
    /**
     * Mask-sized center crop of the panel snapshot; mergeMask recycles it, so it is not usable
     * afterwards.
     */
    private Bitmap firstBitmap;
    private MaskView maskView;
    private Bitmap viewBitmap;
    /**
     * Collects the URI from bitmapToUri; because the apply click ends with finish, it normally
     * holds a single entry.
     */
    private ArrayList<Uri> cropedUris;
    private IconNormalizer iconNormalizer;

    private String backFile = "";//背景图文件
    private String maskFile = "";//蒙版文件

    private static final int REQ_CODE = 230419;//选择图片的requestCode
    private String f2_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the image-pick helper before the layout is set; onDestroy undoes it with
        // unregisterImgPick.
        initPick(this);
        setContentView(R.layout.lib_rahmen_crop_photo);
        iconNormalizer = IconNormalizer.getInstance(this);
        Intent intent = getIntent();
        images = intent.getStringArrayListExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES);
        uris = intent.getParcelableArrayListExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI);
        backFile = intent.getStringExtra("back_file");
        maskFile = intent.getStringExtra("maskFile");

        cropedUris = new ArrayList<>();
        //有蒙版文件则使用文件中的蒙版，否则获取本地相框的信息。
        if (!TextUtils.isEmpty(maskFile)) {
            // In mask-file mode the decoded file becomes the mask; if it cannot be decoded there
            // is nothing to cut, so the activity closes at once.
            bitmap = BitmapFactory.decodeFile(maskFile);
            if (bitmap == null) {
                finish();
                return;
            }
            // The frame artwork shown over the panel comes from backFile here; icon stays 0, so
            // the apply click decodes backFile again for the overlay.
            if (!TextUtils.isEmpty(backFile)) {
                ImageView imageView = findViewById(R.id.rahmen);
                Bitmap bitmapFile = BitmapFactory.decodeFile(backFile);
                imageView.setImageBitmap(bitmapFile);
            }
        }else{
            Log.i(TAG, "onCreate: uris=="+uris);

            String type = intent.getStringExtra("type_frame");
            if (!TextUtils.isEmpty(type)) {
                if (type.startsWith("Frame")) {
                    // For example, a type of "Frame12" sets whichId to 12; a type that does not
                    // start with "Frame" leaves it at 0.
                    whichId = Integer.parseInt(type.replace("Frame", ""));
                }
            }
            Log.d("test3", "onCreate: " + whichId);
            f2_path = intent.getStringExtra("f2_photo");
            mWhichPhoto = intent.getIntExtra("which_photo", 0);
            int theme_frame = intent.getIntExtra("theme_frame", -1);

            Log.d("test2", "type== " + type);
            Log.d(TAG, "theme== " + theme_frame);

            widgetId = intent.getIntExtra(FrameRahmenWidget.EXTRA_WIDGET_ID, 0);
            Log.d(TAG, "widgetId== " + widgetId);

            factory = new PhotoWidgetFactory(this);
            wInfo = factory.getPhotoWidgetInfo(widgetId);
            Log.d(TAG, "wInfo== " + wInfo);

            // Without a stored widget and without a type there is nothing to look the frame up by.
            if (wInfo == null && TextUtils.isEmpty(type)) {
                finish();
                return;
            }

            // For an existing widget, the stored widget name overrides the type from the intent.
            if (widgetId != 0 && wInfo != null) {
                type = wInfo.getWidgetName();
            }
            mType = type;

            //获取相框自身和镂空部分的资源icon和cutedge
            if (theme_frame > -1) {
                // With a theme, the artwork comes from getFrameIcon's fixed tables; without one,
                // getCutEdgeResource looks it up by name in the resource arrays.
                int[] array = getFrameIcon(type, theme_frame, mWhichPhoto);
                icon = array[0];//背景图
                cutedge = array[1];//镂空图
            } else {
                int[] array = getCutEdgeResource(this, type);
                icon = array[0];//背景图
                cutedge = array[1];//镂空图
            }

            // The cut-out mask; its width and height set the crop size in setupImage and in the
            // apply click.
            bitmap = BitmapFactory.decodeResource(getResources(), cutedge);
            ImageView view = findViewById(R.id.rahmen);
            //相框
            view.setImageResource(icon);
            maskView = (MaskView) findViewById(R.id.mask_view);
            maskView.setFrameImage(bitmap, view.getTop());
            maskView.requestLayout();
            maskView.invalidate();
        }

        //图片画板
        view = (MySurfaceView) findViewById(R.id.rahmen_panel);
        //apply
        ((TextView) findViewById(R.id.action)).setOnClickListener(listener);
        //cancel
        ((TextView) findViewById(R.id.cancel)).setOnClickListener(listener);
        //修改相片
        findViewById(R.id.change_photo).setOnClickListener(listener);

        //显示图片
        setupImage(images, uris);
        view.setDrawingCacheEnabled(true);
        initListener();

        if(intent.getBooleanExtra(EXTRA_CHANGE_PHOTO, false)){
            changePhoto();
        }
    }

    /**
     * Points the panel at the first selected photo. A file path is turned into a file URI, then a
     * non-empty URI list overrides it; if both lists are empty, the previous uri is kept. The mask
     * size is passed before the image so the panel knows the area to frame. When there is a
     * widget, its source file is updated only from a path list, and its URI is always updated.
     */
    private void setupImage(ArrayList<String> images, ArrayList<Uri> uris) {
        if (CollectionUtils.isNotEmpty(images)) {
            String src = images.get(0);
            uri = Uri.fromFile(new File(src));
        }
        if (CollectionUtils.isNotEmpty(uris)) {
            uri = uris.get(0);
        }
        Log.d(TAG, "uri==" + uri);
        // bitmap must already hold the mask; both branches of onCreate set it before this call.
        view.setMaskSize(bitmap.getWidth(), bitmap.getHeight());
        view.setImageUri(uri);
        if (wInfo != null) {
            if (CollectionUtils.isNotEmpty(images)) {
                wInfo.setSourceFile(images.get(0));
            }
            wInfo.setUri(uri);
        }
    }

    /**
     * Opens the picker. A picked URI goes through setupImage with an empty path list, so the
     * widget's source file is left as it was while its URI changes, and the panel is then redrawn.
     * A null pick changes nothing.
     */
    private void changePhoto() {
        selectImage(new ActivityImagePickObserver() {
            @Override
            public void onImagePicked(Uri uri) {
                if (uri != null) {
                    ArrayList<String> images = new ArrayList<>();
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(uri);
                    setupImage(images, uris);
                    view.repaint();
                }
            }
        });
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            // Change-photo keeps the screen open. Apply composes the image, broadcasts it and then
            // closes. Cancel, or any other view, just reaches finish.
            if (arg0.getId() == R.id.change_photo) {
                changePhoto();
                return;
            } else if (arg0.getId() == R.id.action) {//确定按钮
                try {
                    viewBitmap = view.getSurfaceViewBitmap();
                    // Without a panel snapshot the click returns before finish, so the screen
                    // stays open.
                    if (viewBitmap == null) {
                        return;
                    }
                    // Takes a mask-sized piece from the center of the snapshot. Example: a
                    // 1080x1500 snapshot and an 800x800 mask give origin (140, 350). A snapshot
                    // smaller than the mask gives a negative origin, createBitmap throws, and the
                    // catch below lets the screen close without a broadcast.
                    firstBitmap = Bitmap.createBitmap(viewBitmap, (viewBitmap.getWidth() - bitmap.getWidth()) / 2,
                            (viewBitmap.getHeight() - bitmap.getHeight()) / 2, bitmap.getWidth(), bitmap.getHeight());
                    // mergeMask erases the photo wherever the mask is opaque, keeping it only
                    // under the mask's transparent opening.
                    viewBitmap = mergeMask(firstBitmap, bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));


                    // Resource artwork wins; backFile is the fallback whenever icon is 0, as in
                    // mask-file mode or for a table entry of 0.
                    if (icon > 0) {
                        iconBitmap = BitmapFactory.decodeResource(getResources(), icon);
                    } else if (!TextUtils.isEmpty(backFile)) {
                        iconBitmap = BitmapFactory.decodeFile(backFile);
                    }

                    if (iconBitmap != null) {
                        //照片在下，相框在上
                        mBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(mBitmap);
                        canvas.drawBitmap(viewBitmap, new Matrix(), null);
                        canvas.drawBitmap(iconBitmap, new Matrix(), null);
                    } else {
                        // With no frame artwork, the image is trimmed instead; for every frame
                        // except 16 it is first shrunk to fit iconNormalizer's max size.
                        if (whichId != 16) {
                            viewBitmap = resizeBitmap(viewBitmap, iconNormalizer.getmMaxSize(), iconNormalizer.getmMaxSize());
                        }

                        Rect[] rectArray = iconNormalizer.getMinBound(viewBitmap);
                        Rect outRect = rectArray[0];

                        // Only the first bound is used for cropping, and each of its sides is
                        // divided by the ratio of max size to the image's longer side. Example
                        // with max size 400: an 800x600 image is resized to 390x290, so scale is
                        // 400/390, about 1.026, and a side at 200 becomes 195. For frame 16 there
                        // is no resize, so scale is 0.5 and 200 becomes 400.
                        float scale = (float) iconNormalizer.getmMaxSize() / Math.max(viewBitmap.getWidth(), viewBitmap.getHeight());
                        outRect.top = (int) (outRect.top / scale);
                        outRect.right = (int) (outRect.right / scale);
                        outRect.left = (int) (outRect.left / scale);
                        outRect.bottom = (int) (outRect.bottom / scale);

                        int left = outRect.left;
                        int top = outRect.top;
                        int right = outRect.right;
                        int bottom = outRect.bottom;
                        // inRect and rect are read only for the log lines below.
                        Rect inRect = rectArray[1];
                        Rect rect = rectArray[2];

                        Log.d(TAG, "onClick:rect " + rect.width() + " " + rect.height());
                        Log.d(TAG, "onClick:inRect " + inRect.width() + " " + inRect.height());
                        //按最小边界裁剪
                        mBitmap = Bitmap.createBitmap(outRect.width(), outRect.height(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(mBitmap);
                        Rect inRect1 = new Rect(0, 0, outRect.width(), outRect.height());
                        Rect outRect1 = new Rect(left, top, right, bottom);
                        canvas.drawBitmap(viewBitmap, outRect1, inRect1, null);
                    }

                    // Two copies are written: a PNG in the cache for the URI list, and one through
                    // FileUtil for the path that is stored and broadcast.
                    Uri uri = bitmapToUri(CropPhotoActivity.this, mBitmap);
                    cropedUris.add(uri);
                    String path = FileUtil.saveBitmap(CropPhotoActivity.this, mBitmap);
                    if (wInfo != null) {
                        // The first stored path is this widget's photo: its old file is deleted
                        // and the entry is replaced, or the path is appended when the list is
                        // empty.
                        List<String> list = wInfo.getFilePathList();
                        if (list.size() > 0) {
                            String oldPath = list.get(0);
                            FileUtil.deleteRahmenImage(CropPhotoActivity.this, oldPath);
                            list.set(0, path);
                        } else {
                            list.add(path);
                        }
                        wInfo.setFilePathList(list);
                        factory.saveWidgetInfo(wInfo);
                    }

                    Intent intent = new Intent(FrameRahmenWidget.ACTION_SHOW_RAHMEN_UPDATE_EVENT);
                    intent.putExtra(PHOTO_FILE_PATH, path);
                    intent.putExtra("type_frame", mType);
                    Log.i(TAG, "onClick: " + cropedUris + uris);
                    // Frame types 12, 14 and 17 send the cropped URI under both keys; every other
                    // type sends the photos originally passed in, which stay null if the intent
                    // had none.
                    if (whichId == 12) {
                        if (cropedUris.size() > 1) {
                            Log.d(TAG, "onClick: " + cropedUris.get(0) + " " + cropedUris.get(1));
                        }
                        intent.putParcelableArrayListExtra(SELECTED_CROP_PHOTO_PATH, cropedUris);
                        intent.putParcelableArrayListExtra(SELECTED_PHOTO_FILE_PATH, cropedUris);
                    } else if (whichId == 14) {
                        intent.putParcelableArrayListExtra(SELECTED_CROP_PHOTO_PATH, cropedUris);
                        intent.putParcelableArrayListExtra(SELECTED_PHOTO_FILE_PATH, cropedUris);
                    } else if (whichId == 17) {
                        intent.putParcelableArrayListExtra(SELECTED_CROP_PHOTO_PATH, cropedUris);
                        intent.putParcelableArrayListExtra(SELECTED_PHOTO_FILE_PATH, cropedUris);
                    } else {
                        intent.putParcelableArrayListExtra(SELECTED_PHOTO_FILE_PATH, uris);
                    }
                    // Limits delivery to receivers in this app's own package.
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finish();
        }
    };

    /**
     * Installs a panel callback whose handlers only log, so moving or scaling the photo leaves
     * this activity's state unchanged.
     */
    private void initListener() {
        view.setModifyMySurfaceViewListener(new MySurfaceView.ModifyMySurfaceViewListener() {

            @Override
            public void getXY(float x, float y) {
            }

            @Override
            public void modifyMySurfaceView(Bitmap bitmap, Matrix matrix) {
                Log.d(TAG, "你移动或者扩大缩小了modifyMySurfaceView");
            }
        });

    }

    /**
     * Handles the picker result for REQ_CODE: the returned paths and URIs go through setupImage,
     * which prefers the URI list. Cancelled results and other request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE) {
            if (resultCode == RESULT_OK) {
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                ArrayList<Uri> uris = data.getParcelableArrayListExtra("select_result_uri");
                setupImage(paths, uris);
            }
        }
    }

    /**
     * 合并蒙版
     *
     * @param dst  bitmap
     * @param src  bitmap
     * @param rect 位置
     * @return result bitmap
     */
    public static Bitmap mergeMask(Bitmap dst, Bitmap src, Rect rect) {
        // A missing input or an already recycled mask returns dst unchanged and not recycled.
        if (dst == null || src == null || src.isRecycled()) {
            return dst;
        }
        int dst_w = dst.getWidth();
        int dst_h = dst.getHeight();
        // The result has dst's size: dst is drawn into rect, then the mask is stretched over the
        // whole result.
        Bitmap result = Bitmap.createBitmap(dst_w, dst_h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        int src_w = src.getWidth();
        int src_h = src.getHeight();

        canvas.drawBitmap(dst, new Rect(0, 0, dst_w, dst_h), rect, paint);
        Rect src_r = new Rect(0, 0, src_w, src_h);
        result.setHasAlpha(true);
        // DST_OUT keeps the destination alpha multiplied by one minus the mask alpha: a fully
        // opaque mask pixel clears the result, and a half-opaque one halves it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(src, src_r, new Rect(0, 0, dst_w, dst_h), paint);
        // dst is recycled here, so callers must not use it after this call; the apply click passes
        // a fresh crop.
        if (!dst.isRecycled()) {
            dst.recycle();
        }
        return result;
    }

    /**
     * Finds name in photo_frame_value and returns the background and mask at the same index from
     * the parallel photo_frame_bg and photo_frame_mask arrays. The first match wins, and no match
     * returns {0, 0}. Both id arrays are indexed by the name's position, so they need at least as
     * many entries as the names.
     */
    public static int[] getCutEdgeResource(Context context, String name) {
        int[] array = new int[2];

        TypedArray ta = context.getResources().obtainTypedArray(R.array.photo_frame_bg);
        int size = ta.length();
        int[] bg = new int[size];
        for (int i = 0; i < bg.length; i++) {
            bg[i] = ta.getResourceId(i, 0);
        }
        // Each TypedArray is recycled once its ids have been copied into a plain int array.
        ta.recycle();

        TypedArray tc = context.getResources().obtainTypedArray(R.array.photo_frame_mask);
        int sizec = tc.length();
        int[] mask = new int[sizec];
        for (int i = 0; i < mask.length; i++) {
            mask[i] = tc.getResourceId(i, 0);
        }
        tc.recycle();

        String[] names = context.getResources().getStringArray(R.array.photo_frame_value);
        for (int i = 0; i < names.length; i++) {
            if (TextUtils.equals(name, names[i])) {
                array[0] = bg[i];
                array[1] = mask[i];
                break;
            }
        }
        return array;
    }

    /**
     * Reads the frame number from a "FrameN" name and uses row N-1 of bg and mask. For example,
     * "Frame12" gives row 11. A name that is not a number falls back to 15, "X-Panel4" uses 18,
     * and a null name throws. theme, and for some rows mWhichPhoto, must be within the chosen
     * row's length.
     */
    public static int[] getFrameIcon(String name, int theme, int mWhichPhoto) {
        Log.d("test2", "type: " + name);
        Log.d("test2", "mWhichPhoto: " + mWhichPhoto);
        Log.d("test2", "theme: " + theme);
        int which = 15;
        try {
            which = Integer.parseInt(name.replace("Frame", ""));
        } catch (NumberFormatException e) {
            which = 15;
        }

        if (name.equals("X-Panel4")) {
            which = 18;
        }

        Log.d("test2", "getFrameIcon: " + which);

        int[] array = new int[2];
        // Row N-1 holds frame N's artwork. A background of 0 makes the apply click skip the
        // overlay and trim to the bound instead.
        int[][] bg = new int[][]{
                {R.drawable.photo_frame_1_1, R.drawable.photo_frame_1_2, R.drawable.photo_frame_heart_front, R.drawable.photo_frame_rectangle_front, R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3, R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2,
                        R.drawable.photo_frame_3_1, R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2, R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3, R.drawable.photo_frame_5_4},
                {R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3},
                {R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1},
                {R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2},
                {R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3},
                {R.drawable.photo_frame_6_1, R.drawable.photo_frame_6_2, R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2, R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2,
                        R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4, R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2, R.drawable.photo_frame_9_3, R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3},
                {R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2, R.drawable.photo_frame_7_3},
                {R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2, R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4},
                {R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2, R.drawable.photo_frame_9_3},
                {R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3},
                {R.drawable.photo_frame_11_1, R.drawable.photo_frame_11_2, R.drawable.photo_frame_11_3, R.drawable.photo_frame_11_4, R.drawable.photo_frame_11_5, R.drawable.photo_frame_11_6},
                {0, R.drawable.photo_frame_13_1, 0},
                {R.drawable.photo_frame_13_1, R.drawable.photo_frame_13_1},
                {0, 0},
                {R.drawable.photo_frame_mask_15_1},
                {0},
                {0, 0, 0, 0},
                {0}
        };

        int[][] mask = new int[][]{
                {R.drawable.photo_frame_mask_1_1, R.drawable.photo_frame_mask_1_2, R.drawable.photo_frame_heart_mask, R.drawable.photo_frame_rectangle_mask, R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3,
                        R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1, R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2, R.drawable.photo_frame_mask_5_1,
                        R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3, R.drawable.photo_frame_mask_5_4, R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2},
                {R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3},
                {R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1},
                {R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2},
                {R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3},
                {R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2, R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2, R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2,
                        R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4, R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3, R.drawable.photo_frame_mask_10_1,
                        R.drawable.photo_frame_mask_10_2, R.drawable.photo_frame_mask_10_3},
                {R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2, R.drawable.photo_frame_mask_7_3},
                {R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2, R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4},
                {R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3},
                {R.drawable.photo_frame_mask_10_1, R.drawable.photo_frame_mask_10_2, R.drawable.photo_frame_mask_10_3},
                {R.drawable.photo_frame_mask_11_1, R.drawable.photo_frame_mask_11_2, R.drawable.photo_frame_mask_11_3, R.drawable.photo_frame_mask_11_4, R.drawable.photo_frame_mask_11_5, R.drawable.photo_frame_mask_11_6},
                {R.drawable.photo_frame_mask_12_1, R.drawable.photo_frame_mask_12_2, R.drawable.photo_frame_mask_12_3, R.drawable.photo_frame_mask_12_4, R.drawable.photo_frame_mask_13_1, R.drawable.photo_frame_mask_14_1, R.drawable.photo_frame_mask_14_2},
                {R.drawable.photo_frame_mask_13_1, R.drawable.photo_frame_mask_13_1},
                {R.drawable.photo_frame_mask_14_1, R.drawable.photo_frame_mask_14_2},
                {R.drawable.photo_frame_mask_15_1},
                {R.drawable.photo_frame_mask_16_1},
                {R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_18_1, R.drawable.photo_frame_mask_18_2, R.drawable.photo_frame_mask_19_1, R.drawable.photo_frame_mask_19_2, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1},
                {R.drawable.xpanel_photo_mask}
        };
        // Row 11 (Frame12), and also Frame13 and Frame14, use row 11, with theme choosing the
        // frame and mWhichPhoto choosing the mask. Example: Frame13 with theme 1 and mWhichPhoto 4
        // gives bg[11][1], photo_frame_13_1, and mask[11][4], photo_frame_mask_13_1.
        int f = which - 1;
        if (f == 11) {
            array[0] = bg[f][theme];
            array[1] = mask[f][mWhichPhoto];
        } else if (f == 12) {
            array[0] = bg[11][theme];
            array[1] = mask[11][mWhichPhoto];
        } else if (f == 13) {
            array[0] = bg[11][theme];
            array[1] = mask[11][mWhichPhoto];
        } else if (f == 14) {
            // Frame15, and any name that fails to parse other than "X-Panel4", ignores both theme
            // and mWhichPhoto and uses column 0.
            array[0] = bg[f][0];
            array[1] = mask[f][0];
        } else if (f == 16) {
            // Frame17 picks the frame by theme but the mask by mWhichPhoto; row 16 has four
            // backgrounds and ten masks.
            array[0] = bg[16][theme];
            array[1] = mask[16][mWhichPhoto];
        } else {
            // All remaining rows use theme for both the frame and the mask, so theme must fit the
            // shorter of the two rows.
            array[0] = bg[f][theme];
            array[1] = mask[f][theme];
        }

        return array;
    }

    /**
     * Scales the bitmap to fit within newWidth x newHeight while keeping its aspect ratio, then
     * takes 10 pixels off each side. Example: 800x600 into 400x400 uses scale 0.5 and gives
     * 390x290. A side that comes out at zero or less makes createScaledBitmap throw.
     */
    public Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float scaleWidth = newWidth / (float) width;
        float scaleHeight = newHeight / (float) height;

        float scale = Math.min(scaleWidth, scaleHeight);

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap,
                (int) (width * scale) - 10, (int) (height * scale) - 10, true);

        return resizedBitmap;
    }

    /**
     * Writes the bitmap as a PNG to a fixed file name in the external cache and returns its file
     * URI, so each call overwrites the previous file. A write failure is only printed, and the URI
     * is still returned.
     */
    public Uri bitmapToUri(Context context, Bitmap bitmap) {

        File file = new File(context.getExternalCacheDir(), "four_bitmap.png");

        try {
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Uri uri = Uri.fromFile(file);
        return uri;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterImgPick();
    }

}
