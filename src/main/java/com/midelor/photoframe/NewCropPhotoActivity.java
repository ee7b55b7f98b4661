/*
 * Lets the user position a photo behind a frame mask and turns the result into a cut-out image for
 * a photo widget. onCreate picks the mask and background in one of three ways: from decoded files,
 * from resource ids, or by looking up a frame type through getFrameIcon or getCutEdgeResource. It
 * then hands the mask size and the first photo Uri to the surface view through setupImage. On
 * confirm, the click listener snapshots the surface view, crops its centre to the mask size and
 * punches out the mask with mergeMask. It then composes the result with the background or trims it
 * to IconNormalizer bounds, writes cache copies, updates the stored widget record and broadcasts
 * an update. The fields bitmap (the mask), backBitmap, uri and wInfo are shared by onCreate,
 * setupImage and the confirm path, and the picker must be registered before changePhoto can launch
 * it.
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
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.lanbetec.imageselector.utils.ToastUtil;
import com.lanbetec.imageselector.view.MaskView;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.photoframe.util.IconNormalizer;
import com.midelor.photoframe.util.MySurfaceView;
import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.util.CollectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewCropPhotoActivity extends AppCompatActivity {

    /**
     * Extra key under which the update broadcast carries the path of the saved crop.
     */
    public static final String PHOTO_FILE_PATH = "photo_file_path";
    /**
     * Holds the same text as the literal that onCreate reads to decide whether to open the picker
     * right away.
     */
    public static final String EXTRA_CHANGE_PHOTO = "extra_change_photo";
    /**
     * Key for the source Uri in the result intent, and also for the single-element Uri list in the
     * update broadcast.
     */
    public static final String SELECTED_PHOTO_FILE_PATH = "selected_photo_file_path";
    /**
     * Key for the crop file Uri in the result intent.
     */
    public static final String SELECTED_CROP_PHOTO_PATH = "selected_crop_photo_path";
    private static final String TAG = "CropPhotoActivity";
    private static final int REQ_CODE = 230419;
    /**
     * Surface view the user pans and zooms the photo in; its snapshot is what gets cropped on
     * confirm.
     */
    private MySurfaceView view;
    /**
     * Frame background drawn over the masked photo; when it stays null, confirm takes the trimming
     * path instead.
     */
    private Bitmap backBitmap;
    /**
     * Mask bitmap; its width and height set the crop size and the surface view's mask size, and a
     * failed decode ends the activity in the file and resource branches.
     */
    private Bitmap bitmap;
    private Bitmap fristBit;
    private Bitmap bt;
    private Bitmap bit;
    private MaskView maskView;
    /**
     * Background and mask resource ids taken from the frame lookup in the third onCreate branch.
     */
    private int icon;
    private int cutedge;
    /**
     * Final composed image that is written to cache, saved and broadcast.
     */
    private Bitmap mBitmap;
    private int widgetId;
    private ArrayList<String> images;
    private ArrayList<Uri> uris;
    private ArrayList<Uri> cropedUris;
    /**
     * Stored widget record, or null; when present it is updated and saved on confirm.
     */
    private PhotoWidgetInfo wInfo;
    private String f2_path;
    private int mWhichPhoto;
    /**
     * Frame number parsed from a "FrameN" type; the value 16 makes confirm skip the resize step.
     */
    private int whichId;
    String mType = "";
    private PhotoWidgetFactory factory;
    /**
     * Optional mask and background sources passed in as file paths or resource ids; a non-empty
     * maskFile takes priority over maskResId.
     */
    private String backFile = "";
    private String maskFile = "";
    private int backResId = 0;
    private int maskResId = 0;

    private ActivityResultLauncher<PickVisualMediaRequest> imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_rahmen_crop_photo);
        mIconNormalizer = IconNormalizer.getInstance(this);
        Intent intent = getIntent();
        // The image paths and Uris picked earlier arrive as extras; only the first element of each
        // is used later.
        images = intent.getStringArrayListExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES);
        uris = intent.getParcelableArrayListExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI);
        backFile = intent.getStringExtra("back_file");
        maskFile = intent.getStringExtra("mask_file");
        backResId = intent.getIntExtra("back_res_id", 0);
        maskResId = intent.getIntExtra("mask_res_id", 0);
        cropedUris=new ArrayList<>();
        ImageView imageView = findViewById(R.id.rahmen);
        Log.i(TAG, "onCreate: uris==" + uris);

        // Three exclusive branches: a mask file path, then a mask resource id, otherwise a
        // frame-type lookup.
        if (!TextUtils.isEmpty(maskFile)) {
            try {
                // decodeFile returns null for an unreadable path, which the next check turns into
                // an early finish.
                bitmap = BitmapFactory.decodeFile(maskFile);
            } catch (Exception e) {

            }
            if (bitmap == null) {
                finish();
                return;
            }
            // The background file is optional; this branch never loads widget info, so confirm
            // skips the widget-record update.
            if (!TextUtils.isEmpty(backFile)) {
                try {
                    backBitmap =BitmapFactory.decodeFile(backFile);
                    imageView.setImageBitmap(backBitmap);
                } catch (Exception e) {

                }

            }
        } else if (maskResId != 0) {
            bitmap = BitmapFactory.decodeResource(getResources(), maskResId);
            if (bitmap == null) {
                finish();
                return;
            }
            if (backResId != 0) {
                backBitmap = BitmapFactory.decodeResource(getResources(), backResId);
            }
            // With backResId 0, backBitmap is null and the image view is cleared.
            imageView.setImageBitmap(backBitmap);
            // Only this branch and the lookup branch load the widget record, keyed by the widget
            // id extra.
            widgetId = intent.getIntExtra(FrameRahmenWidget.EXTRA_WIDGET_ID, 0);
            factory = new PhotoWidgetFactory(this);
            wInfo = factory.getPhotoWidgetInfo(widgetId);
        } else {
            String type_frame = intent.getStringExtra("type_frame");
            // For example "Frame7" yields whichId 7.
            if (!TextUtils.isEmpty(type_frame) && type_frame.startsWith("Frame")) {
                whichId = Integer.parseInt(type_frame.replace("Frame", ""));
            }
            f2_path = intent.getStringExtra("f2_photo");
            mWhichPhoto = intent.getIntExtra("which_photo", 0);
            // A theme of -1, the default, selects the name-based resource lookup instead of the
            // frame table.
            int type =intent.getIntExtra("theme_frame",-1);

            widgetId = intent.getIntExtra(FrameRahmenWidget.EXTRA_WIDGET_ID, 0);
            factory = new PhotoWidgetFactory(this);
            wInfo = factory.getPhotoWidgetInfo(widgetId);
            // Without a stored record there must be a frame type to look up, otherwise there is
            // nothing to show.
            if (wInfo == null && TextUtils.isEmpty(type_frame)) {
                finish();
                return;
            }
            // With a non-zero widgetId and stored info, the info's name replaces the intent's
            // frame type.
            if (widgetId != 0 && wInfo != null) {
                type_frame = wInfo.getWidgetName();
            }
            mType = type_frame;
            int[] imageResource;
            // With a theme, the table lookup uses the frame number, the theme and which photo slot
            // is being edited.
            if (type>-1){
                 imageResource = getFrameIcon(type_frame,type, mWhichPhoto);
            }else {

                imageResource = getCutEdgeResource(this, type_frame);
            }
            // Element 0 is the background resource and element 1 is the mask resource.
            icon = imageResource[0];
            cutedge = imageResource[1];
            bitmap = BitmapFactory.decodeResource(getResources(), cutedge);
            backBitmap = BitmapFactory.decodeResource(getResources(), imageResource[0]);
            imageView.setImageBitmap(backBitmap);
        }

        maskView = findViewById(R.id.mask_view);

        view = findViewById(R.id.rahmen_panel);

        // The mask view overlays the same mask bitmap so the user sees the cut-out area while
        // positioning.
        maskView.setFrameImage(bitmap, imageView.getTop());

        maskView.requestLayout();
        maskView.invalidate();

        TextView tv_action = findViewById(R.id.action);
        tv_action.setOnClickListener(listener);
        TextView tv_cancel = findViewById(R.id.cancel);
        tv_cancel.setOnClickListener(listener);
        View tv_change = findViewById(R.id.change_photo);
        tv_change.setOnClickListener(listener);

        // Must run after both the mask and the surface view are assigned, because it reads the
        // mask size and calls into the view.
        setupImage(images, uris);

        view.setDrawingCacheEnabled(true);
        initListener();
        // The picker is registered here, before changePhoto below can launch it.
        initImagePick();

        boolean isChangePhoto = intent.getBooleanExtra("extra_change_photo", false);
        if (isChangePhoto) {
            changePhoto();
        }

    }

    private Uri uri;

    /**
     * Takes only the first Uri; when the list is empty the previous uri field is kept, which on
     * the first call is null.
     */
    private void setupImage(ArrayList<String> images, ArrayList<Uri> uris) {
        if (CollectionUtils.isNotEmpty(uris)) {
            uri = uris.get(0);
        }
        Log.d(TAG, "uri==" + uri);
        // The surface view gets the mask dimensions so the photo can be laid out against the
        // cut-out area.
        view.setMaskSize(bitmap.getWidth(), bitmap.getHeight());
        view.setImageUri(uri);
        // Keeps the widget record in step with the shown photo, so a later save stores the current
        // source path and Uri.
        if (wInfo != null) {
            if (CollectionUtils.isNotEmpty(images)) {
                wInfo.setSourceFile(images.get(0));
            }
            wInfo.setUri(uri);
        }
    }

    private void changePhoto() {
        selectImagePathFromAlbum();
    }

    private IconNormalizer mIconNormalizer;
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Changing the photo returns early and keeps the activity open.
            if (v.getId() == R.id.change_photo) {
                changePhoto();
                return;
            }
            // Only the action button builds an image; cancel and any other id fall through to
            // finish.
            if (v.getId() == R.id.action) {
                bt = view.getSurfaceViewBitmap();
                if (bt != null && bitmap != null) {
                    // Crops the centre of the snapshot to the mask size. For example, a 1080x1500
                    // snapshot with a 600x800 mask gives x=240, y=350 and a 600x800 region. The
                    // snapshot must be at least as large as the mask on both axes, because
                    // createBitmap rejects a region outside its source.
                    fristBit = Bitmap.createBitmap(bt, (bt.getWidth() - bitmap.getWidth()) / 2,
                            (bt.getHeight() - bitmap.getHeight()) / 2, bitmap.getWidth(), bitmap.getHeight());//用参数坐标后剩余的矩形截取，新生成一个bitmap。
                    Log.d(TAG, "onClick: bitmap" + bitmap.getWidth() + " " + bitmap.getHeight());
                    // mergeMask recycles fristBit and returns a new bitmap with the mask's opaque
                    // areas cleared.
                    bt = mergeMask(fristBit, bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
                    // With a background, the canvas takes the background's size and the background
                    // is drawn last, so it covers the masked photo.
                    if (backBitmap != null) {
                        mBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(mBitmap);
                        canvas.drawBitmap(bt, new Matrix(), null);
                        canvas.drawBitmap(backBitmap, new Matrix(), null);
                    } else {
                        // Frame 16 keeps its full size; other frames are first fitted into the
                        // normalizer's maximum size.
                        if (whichId != 16) {
                            bt = resizeBitmap(bt, mIconNormalizer.getmMaxSize(), mIconNormalizer.getmMaxSize());
                        }
                        // Element 0 of the returned bounds is rescaled and used as the crop area;
                        // elements 1 and 2 are only logged.
                        Rect[] rects = mIconNormalizer.getMinBound(bt);
                        Rect outRect = rects[0];
                        // Each edge is divided by size, and the compound assignment truncates back
                        // to int. For example, with a max size of 200 and a 190x150 image, size is
                        // about 1.0526 and a left of 20 becomes 19.
                        float size = (float) mIconNormalizer.getmMaxSize() / Math.max(bt.getWidth(), bt.getHeight());
                        outRect.top /= size;
                        outRect.right /= size;
                        outRect.left /= size;
                        outRect.bottom /= size;
                        int left = outRect.left;
                        int top = outRect.top;
                        int right = outRect.right;
                        int bottom = outRect.bottom;
                        Rect inRect = rects[1];
                        Rect bounRect = rects[2];
                        Log.d(TAG, "onClick:rect " + bounRect.width() + " " + bounRect.height());
                        Log.d(TAG, "onClick:inRect " + inRect.width() + " " + inRect.height());
                        // The output is exactly the bound's size, and the source region is copied
                        // into it at the origin.
                        mBitmap = Bitmap.createBitmap(outRect.width(), outRect.height(), Bitmap.Config.ARGB_8888);//创建一个指定宽度和高度，内容都为透明的Bitmap
                        Canvas canvas = new Canvas(mBitmap);
                        Rect dstrect = new Rect(0, 0, outRect.width(), outRect.height());
                        Rect srcrect = new Rect(left, top, right, bottom);
                        canvas.drawBitmap(bt, srcrect, dstrect, null);//前三个参数分别为源图bitmap对象、源图的裁剪矩形、画布上的目标矩形。
                    }

                    // Cache copies are written first so the result intent can carry their file
                    // Uris as element 0 (source) and element 1 (crop).
                    Uri[] uris = getCacheSourceAndCropUri(NewCropPhotoActivity.this, mBitmap, uri);

                    Intent intent = new Intent();
                    intent.putExtra(SELECTED_PHOTO_FILE_PATH, uris[0]);
                    intent.putExtra(SELECTED_CROP_PHOTO_PATH, uris[1]);
                    setResult(RESULT_OK, intent);

                    // A separate saved copy whose path goes into the widget record and the
                    // broadcast.
                    String cropPath = FileUtil.saveBitmap(NewCropPhotoActivity.this, mBitmap);

                    // Replaces the first stored path, deleting the file it pointed to, or appends
                    // when the list is empty, then persists the record.
                    if (wInfo != null) {
                        List<String> filePathList = wInfo.getFilePathList();
                        if (filePathList.size() > 0) {
                            String cacheFilePath = filePathList.get(0);
                            FileUtil.deleteRahmenImage(NewCropPhotoActivity.this, cacheFilePath);
                            filePathList.set(0
                                    , cropPath);
                        } else {
                            filePathList.add(cropPath);
                        }
                        wInfo.setUri(uris[0]);
                        wInfo.setFilePathList(filePathList);
                        factory.saveWidgetInfo(wInfo);
                    }
                    // setPackage limits delivery to receivers in this app.
                    Intent actionIntent = new Intent(FrameRahmenWidget.ACTION_SHOW_RAHMEN_UPDATE_EVENT);
                    // The editor's photo section reads the crop and the picked photo from it.
                    actionIntent.putExtra(PHOTO_FILE_PATH, cropPath);
                    actionIntent.putParcelableArrayListExtra(SELECTED_PHOTO_FILE_PATH, new ArrayList<>(Collections.singletonList(uri)));
                    actionIntent.setPackage(getPackageName());
                    sendBroadcast(actionIntent);
                } else {
                    // A missing snapshot or mask shows a toast and still finishes below, without
                    // setting a result.
                    ToastUtil.makeText(NewCropPhotoActivity.this, "Something error happen", Toast.LENGTH_SHORT).show();
                }
            }
            // Reached after confirm, cancel, or a failed snapshot.
            NewCropPhotoActivity.this.finish();
        }
    };

    /**
     * The surface view callbacks only log; moving or zooming the photo changes nothing here.
     */
    private void initListener() {
        view.setModifyMySurfaceViewListener(new MySurfaceView.ModifyMySurfaceViewListener() {

            public void getXY(float x, float y) {
            }

            public void modifyMySurfaceView(Bitmap bitmap, Matrix matrix) {
                Log.d(TAG, "你移动或者扩大缩小了modifyMySurfaceView");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * registerForActivityResult is called from onCreate, before the activity starts; a null Uri
     * means the user cancelled and is ignored.
     */
    private void initImagePick() {
        imagePicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (uri) -> {
            if (uri != null) {
                onConfirmSelected(uri);
            }
        });
    }

    /**
     * Wraps the new Uri as a one-element list so setupImage takes it as the first photo, then
     * redraws the surface view.
     */
    private void onConfirmSelected(Uri uri) {
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        setupImage(images, uris);
        view.repaint();
    }

    /**
     * Restricts the system picker to images.
     */
    public void selectImagePathFromAlbum() {
        imagePicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns a new ARGB copy of bitmap drawn into mRect, with bitmap2 stretched over the whole
     * output and applied as DST_OUT. Where the mask alpha is 255 the result becomes transparent;
     * where it is 0 the photo is unchanged. When the mask is null or recycled, the input is
     * returned as is and not recycled; otherwise the input is recycled, so callers must not reuse
     * it.
     */
    public static Bitmap mergeMask(Bitmap bitmap, Bitmap bitmap2, Rect mRect) {
        if (bitmap == null || bitmap2 == null) {
            return bitmap;
        }

        if (bitmap2.isRecycled()) {
            return bitmap;
        }

        int width = bitmap.getWidth();
        int hight = bitmap.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, hight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);

        Paint paint = new Paint();
        int srcBSize = bitmap2.getWidth();
        int srcBSizeHight = bitmap2.getHeight();

        canvas.drawBitmap(bitmap, new Rect(0, 0, width, hight), mRect, paint);


        Rect rect = new Rect(0, 0, srcBSize, srcBSizeHight);
        // Marks the output as carrying alpha so the cleared areas stay transparent when drawn or
        // saved.
        bmp.setHasAlpha(true);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The mask is scaled to the full output size, so a mask of a different size still covers
        // the whole image.
        canvas.drawBitmap(bitmap2, rect, new Rect(0, 0, width, hight), paint);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bmp;
    }

    /**
     * Looks up the frame background and mask resources for the given frame type.
     *
     * @param context
     * @param type
     * @return background resource id and mask resource id
     */
    public static int[] getCutEdgeResource(Context context, String type) {
        // Returns {0, 0} when no value matches type.
        int[] result = new int[2];

        // The background, mask and value arrays are parallel: the index of the matching value
        // picks one entry from each.
        TypedArray arrayFrame = context.getResources().obtainTypedArray(R.array.photo_frame_bg);
        int cutEdgeLen = arrayFrame.length();
        int[] resIdsFrame = new int[cutEdgeLen];
        for (int i = 0; i < resIdsFrame.length; i++) {
            resIdsFrame[i] = arrayFrame.getResourceId(i, 0);
        }
        arrayFrame.recycle();

        TypedArray array = context.getResources().obtainTypedArray(R.array.photo_frame_mask);
        cutEdgeLen = array.length();
        int[] resIds = new int[cutEdgeLen];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = array.getResourceId(i, 0);
        }
        array.recycle();

        String[] values = context.getResources().getStringArray(R.array.photo_frame_value);
        // Stops at the first match, so with duplicate values only the first index counts.
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(type, values[i])) {
                result[0] = resIdsFrame[i];
                result[1] = resIds[i];
                break;
            }
        }

        return result;
    }

    /**
     * Returns {background id, mask id}. The number comes from "FrameN", falls back to 15 when the
     * rest does not parse, and "X-Panel4" forces 18. For example "Frame12" with theme 1 and
     * whichPhoto 4 gives index 11, background photo_frame_13_1 and mask photo_frame_mask_13_1.
     */
    public static int[] getFrameIcon(String type, int theme, int whichPhoto) {
        Log.d("test2", "type: " + type);
        Log.d("test2", "mWhichPhoto: " + whichPhoto);
        Log.d("test2", "theme: " + theme);
        int numFrame = 15;
        try {
            numFrame = Integer.parseInt(type.replace("Frame", ""));
        } catch (NumberFormatException nE) {
        }

        if (type.equals("X-Panel4")) numFrame = 18;
        Log.d("test2", "getFrameIcon: " + numFrame);
        int[] imageArray = new int[2];

        // Rows of both tables are indexed by frame number minus one.
        final int[][] figureIdsMask = {
                {R.drawable.photo_frame_mask_1_1, R.drawable.photo_frame_mask_1_2, R.drawable.photo_frame_heart_mask, R.drawable.photo_frame_rectangle_mask,
                        R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3,
                        R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1, R.drawable.photo_frame_mask_4_1,
                        R.drawable.photo_frame_mask_4_2, R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3,
                        R.drawable.photo_frame_mask_5_4, R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2},
                {R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3},
                {R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1},
                {R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2},
                {R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3},
                {R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2, R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2,
                        R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2, R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4,
                        R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3, R.drawable.photo_frame_mask_10_1,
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
                {R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_18_1, R.drawable.photo_frame_mask_18_2,
                        R.drawable.photo_frame_mask_19_1, R.drawable.photo_frame_mask_19_2, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1},

                {R.drawable.xpanel_photo_mask}
        };

        // Background table with the same row layout as the mask table; an entry of 0 means no
        // background drawable for that slot.
        final int[][] figureIds = {
                {R.drawable.photo_frame_1_1, R.drawable.photo_frame_1_2, R.drawable.photo_frame_heart_front, R.drawable.photo_frame_rectangle_front, R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3, R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1, R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2, R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3, R.drawable.photo_frame_5_4},
                {R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3},
                {R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1},
                {R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2},
                {R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3},

                {R.drawable.photo_frame_6_1, R.drawable.photo_frame_6_2, R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2, R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2, R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4, R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2,
                        R.drawable.photo_frame_9_3, R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3},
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
                {0},
        };

        // Frame numbers start at 1, so "Frame1" selects row 0 and "X-Panel4" (18) selects the last
        // row.
        int index = numFrame - 1;
        // Rows 11 and 16 use the theme for the background and which-photo for the mask. Indexes 12
        // and 13 reuse row 11, index 14 always takes column 0, and every other row uses the theme
        // for both.
        if (index == 11) {
            imageArray[0] = figureIds[index][theme];
            imageArray[1] = figureIdsMask[index][whichPhoto];
        } else if (index == 12) {
            imageArray[0] = figureIds[11][theme];
            imageArray[1] = figureIdsMask[11][whichPhoto];
        } else if (index == 13) {
            imageArray[0] = figureIds[11][theme];
            imageArray[1] = figureIdsMask[11][whichPhoto];
        } else if (index == 14) {
            imageArray[0] = figureIds[index][0];
            imageArray[1] = figureIdsMask[index][0];
        } else if (index == 16) {
            imageArray[0] = figureIds[16][theme];
            imageArray[1] = figureIdsMask[16][whichPhoto];
        } else {
            imageArray[0] = figureIds[index][theme];
            imageArray[1] = figureIdsMask[index][theme];
        }

        return imageArray;
    }

    /**
     * Scales src to fit inside w by h while keeping its aspect ratio, then takes 10 pixels off
     * each side. For example, 400x300 into 200x200 gives ratio 0.5, then 200x150, then 190x140.
     */
    public Bitmap resizeBitmap(Bitmap src, int w, int h) {
        int width = src.getWidth();
        int height = src.getHeight();
        float fw = (float) w / width;
        float fh = (float) h / height;
        float zoomRatio = Math.min(fw, fh);
        src = Bitmap.createScaledBitmap(src, (int) (width * zoomRatio) - 10, (int) (height * zoomRatio) - 10, true);
        return src;
    }

    /**
     * Both cache files share one timestamp so a source and its crop can be paired by name.
     */
    public Uri[] getCacheSourceAndCropUri(Context context, Bitmap bitmap, Uri sourceUri) {
        long currentTime = System.currentTimeMillis();

        File cropFile = new File(context.getExternalCacheDir(), currentTime + "_crop" + ".png");
        try {
            cropFile.createNewFile();
            OutputStream fos = new FileOutputStream(cropFile);
            // The crop is written as lossless PNG; the quality value has no effect for PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File sourceFile = new File(context.getExternalCacheDir(), currentTime + "_source" + ".png");
        try {
            sourceFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(sourceFile);
            Log.i(TAG, "getCacheSourceAndCropUri: " + sourceUri);
            // The source is copied byte for byte from the content resolver, so the file keeps the
            // picked image's own encoding whatever its extension.
            InputStream inputStream = context.getContentResolver().openInputStream(sourceUri);
            byte[] buff = new byte[8192];
            int len;
            while ((len = inputStream.read(buff)) > 0) {
                fos.write(buff, 0, len);
            }
            fos.flush();
            fos.close();
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Exceptions above are only printed, so the Uris are returned even when a write failed.
        return new Uri[]{Uri.fromFile(sourceFile), Uri.fromFile(cropFile)};
    }
}
