/*
 * Renders one photo-frame app widget and pushes it to the launcher, all from the constructor. The
 * constructor turns the type string into a numeric type id, then initData reads this widget's
 * preferences and builds mPhotoBitmap. A stored file path is loaded and rounded. The
 * "photo_path_def" placeholder instead has a default or editor-selected photo composited into a
 * frame and mask pair by getBorderPhoto. The constructor then picks a layout, adds a border
 * overlay for types 15 and 16, attaches a click intent that opens the editor, and calls
 * updateAppWidget. The fields filled in initData are read afterwards by the constructor and
 * initBorder, so that call order has to stay.
 */
package com.dalnorio.lib.framewidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.midelor.photoframe.CropPhotoActivity;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.photoframe.util.IconNormalizer;
import com.midelor.util.Utilities;
import com.dalnorio.lib.base.edit.BaseEditWidgetConfig;
import com.dalnorio.lib.base.utils.BitmapUtil;

/**
 * Creating an instance renders and updates the widget at once; resizeBitmap is the only other
 * public method.
 */
public class PhotoFrameWidget {
    public static final String TAG = "PhotoFrameWidget";
    /**
     * Raw type string such as "Frame12"; the digits after "Frame" become mTypeId.
     */
    private final String type;
    private final Context context;
    private final int widgetId;
    /**
     * Chooses the layout (above 15 uses the larger one), the frame and mask lists, the rounding
     * radii and whether a border overlay is drawn.
     */
    private int mTypeId;
    private final RemoteViews remoteViews;
    /**
     * Per-widget preference file, assigned in initData; the constructor reads it again for the
     * border and the intent extras.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Source photo for the placeholder case, before it is framed or rounded.
     */
    private Bitmap photoRes;
    private String borderItemStr;
    /**
     * Final image shown in iv_photo; on the placeholder path it stays null below API 29 or when
     * compositing throws.
     */
    private Bitmap mPhotoBitmap;
    /**
     * Index into both the frame list and the mask list picked in initData.
     */
    private int mTheme;
    private String mPhotoPath;

    public PhotoFrameWidget(Context context, int widgetId, String type) {
        this.context = context;
        this.widgetId = widgetId;
        this.type = type;
        iconNormalizer = IconNormalizer.getInstance(context);
        // Stripping "Frame" turns "Frame12" into 12; any other non-digit text left in the string
        // makes parseInt throw NumberFormatException. mTypeId must be set before initData, whose
        // switch reads it.
        mTypeId = Integer.parseInt(type.replace("Frame", ""));
        // Must run before sharedPreferences and mPhotoBitmap are used below, since it assigns
        // both.
        initData();
        Log.d("test8", "PhotoFrameWidget:mTypeId: " + mTypeId);
        Log.d("test8", "PhotoFrameWidget: mPhotoBitmap: " + mPhotoBitmap);
        if ( mTypeId > 15 ){
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.frame_widget_larger_layout);
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.frame_widget_layout);
        }
        // On the file-path branch a type 15 photo has already been rounded with dp_35 in initData;
        // this rounds the result again with dp_15.
        if ( mTypeId == 15 ){
            mPhotoBitmap = BitmapUtil.getRoundBitmap(context, mPhotoBitmap, R.dimen.dp_15);
        }
        remoteViews.setImageViewBitmap(R.id.iv_photo , mPhotoBitmap);
        // A missing key gives an empty string, which is not "border_none", so types 15 and 16
        // still call initBorder with an empty name prefix.
        borderItemStr = sharedPreferences.getString("border", "");

        if (( mTypeId == 16 || mTypeId == 15 ) && !borderItemStr.equals("border_none")) {
            initBorder();
        }
        Log.d("test7", "widgetId: " + widgetId);
        // The intent is implicit and resolved by its action string. Its extras give the editor the
        // widget id to refresh, the stored size and the category "Frame" plus the type id.
        Intent intent = new Intent();
        intent.setAction("com.collection.dalnorio.edit.EditActivity");
        intent.putExtra("need_update_widget_id", widgetId);
        intent.putExtra("widget_name", "CountDown");
        intent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));
        intent.putExtra("CATEGORY", "Frame"+mTypeId);
        // Android 12 and later require a mutability flag on every PendingIntent. The widget id as
        // request code keeps each widget's extras apart under FLAG_UPDATE_CURRENT.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.rl_bg, pendingIntent);
        // This is the only update call, so remoteViews changes made after it would not reach the
        // launcher.
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, remoteViews);
    }

    private void initBorder() {
        int resId;
        if ( mTypeId != 15 ){
            // The drawable is looked up by name at runtime: a border string "b" gives "bmedium"
            // for type 16 and "bsmall" for type 15. getIdentifier returns 0 when no drawable has
            // that name.
            resId = context.getResources().getIdentifier(borderItemStr + "medium", "drawable", context.getPackageName());
        } else {
            resId = context.getResources().getIdentifier(borderItemStr + "small", "drawable", context.getPackageName());
        }
        Bitmap borderBitmap = BitmapUtil.getRoundBitmap(context, resId, R.dimen.dp_18);
        remoteViews.setImageViewBitmap(R.id.border_photo, borderBitmap);
    }


    private void initData() {
        // The file is keyed by widget id, so each placed widget keeps its own theme, photo and
        // border.
        sharedPreferences = context.getSharedPreferences("widget_data_" + widgetId,Context.MODE_PRIVATE);
        // Frame18 to Frame20 are Frame17 in its themes 1 to 3, as the editor lists them.
        mTheme = sharedPreferences.getInt("theme", mTypeId > 17 ? mTypeId - 17 : -1);
        // Only the exact value "photo_path_def" takes the compositing branch; any other value, the
        // empty default included, is loaded as a file.
        mPhotoPath = sharedPreferences.getString("photo", "");
        int[] fr = null;
        int[] fr_mask = null;
        // Each type picks its frame and mask lists, and type 1 gathers the lists of types 2 to 5.
        // Any type outside 1 to 20 throws.
        switch (mTypeId){
            // The four entries of type 1's own come first, so theme 4 selects photo_frame_2_2 with
            // photo_frame_mask_2_2.
            case 1:
                fr = new int[]{R.drawable.photo_frame_1_1,R.drawable.photo_frame_1_2
                , R.drawable.photo_frame_heart_front, R.drawable.photo_frame_rectangle_front, R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3, R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1
                , R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2, R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3, R.drawable.photo_frame_5_4};
                fr_mask = new int[]{R.drawable.photo_frame_mask_1_1, R.drawable.photo_frame_mask_1_2
                , R.drawable.photo_frame_heart_mask, R.drawable.photo_frame_rectangle_mask,R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3, R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1
                , R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2, R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3, R.drawable.photo_frame_mask_5_4};
                break;
            case 2:
                fr = new int[]{R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3
                };
                break;
            case 3:
                fr = new int[]{R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1
                };
                break;
            case 4:
                fr = new int[]{R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2};
                fr_mask = new int[]{R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2};
                break;
            case 5:
                fr = new int[]{R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3, R.drawable.photo_frame_5_4
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3, R.drawable.photo_frame_mask_5_4
                };
                break;
            // Type 6 collects the lists of types 6 to 10, so theme 2 selects photo_frame_7_1 with
            // photo_frame_mask_7_1.
            case 6:
                fr = new int[]{R.drawable.photo_frame_6_1, R.drawable.photo_frame_6_2, R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2, R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2, R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4, R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2, R.drawable.photo_frame_9_3, R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2, R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2, R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2, R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4, R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3, R.drawable.photo_frame_mask_10_1, R.drawable.photo_frame_mask_10_2, R.drawable.photo_frame_mask_10_3
                };
                break;
            case 7:
                fr = new int[]{R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2, R.drawable.photo_frame_7_3
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2, R.drawable.photo_frame_mask_7_3
                };
                break;
            case 8:
                fr = new int[]{R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2, R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2, R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4
                };
                break;
            case 9:
                fr = new int[]{R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2, R.drawable.photo_frame_9_3
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3
                };
                break;
            case 10:
                fr = new int[]{R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_10_1, R.drawable.photo_frame_mask_10_2, R.drawable.photo_frame_mask_10_3
                };
                break;
            case 11:
                fr = new int[]{R.drawable.photo_frame_11_1, R.drawable.photo_frame_11_2, R.drawable.photo_frame_11_3, R.drawable.photo_frame_11_4, R.drawable.photo_frame_11_5, R.drawable.photo_frame_11_6
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_11_1, R.drawable.photo_frame_mask_11_2, R.drawable.photo_frame_mask_11_3, R.drawable.photo_frame_mask_11_4, R.drawable.photo_frame_mask_11_5, R.drawable.photo_frame_mask_11_6
                };
                break;
            case 12:
                // The frame list has 3 entries and the mask list 7, so only themes 0 to 2 index
                // both; a higher theme fails at fr[theme].
                fr = new int[]{R.drawable.photo_frame_12_1, R.drawable.photo_frame_13_1, R.drawable.photo_frame_14_1
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_12_1, R.drawable.photo_frame_mask_13_1, R.drawable.photo_frame_mask_14_1, R.drawable.photo_frame_mask_12_2, R.drawable.photo_frame_mask_12_3, R.drawable.photo_frame_mask_12_4, R.drawable.photo_frame_mask_14_2
                };
                break;
            case 13:
                fr = new int[]{R.drawable.photo_frame_13_1
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_13_1
                };
                break;
            case 14:
                fr = new int[]{R.drawable.photo_frame_14_1
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_14_1, R.drawable.photo_frame_mask_14_2
                };
                break;
            case 15:
                fr = new int[]{R.drawable.photo_frame_15_1
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_15_1
                };
                break;

            case 16:
                // Type 16 reuses the type 15 frame but pairs it with its own mask.
                fr = new int[]{R.drawable.photo_frame_15_1
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_16_1
                };
                break;
            case 17:
            case 18:
            case 19:
            case 20:
                // For Frame19 with no stored theme the index is 2, giving photo_frame_19_1 with
                // photo_frame_mask_19_1. Theme values from 4 to 9 exist only in the mask list.
                fr = new int[]{R.drawable.photo_frame_17_1, R.drawable.photo_frame_18_1, R.drawable.photo_frame_19_1, R.drawable.photo_frame_20_1
                };
                fr_mask = new int[]{R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_18_1, R.drawable.photo_frame_mask_19_1, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_18_2, R.drawable.photo_frame_mask_19_2, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1
                };
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + mTypeId);
        }
        if (TextUtils.equals(mPhotoPath, "photo_path_def")){
            Log.d(TAG, "initData??: "+mTypeId);
            // The photo comes from the editor's currently selected URI, unless that still holds
            // the "selected_photo_path_def" marker, in which case a bundled default is decoded.
            if (!BaseEditWidgetConfig.selectedUri.equals("selected_photo_path_def")) {
                photoRes = FrameWidgetView.getBitmapFromUriString(context, BaseEditWidgetConfig.selectedUri);
            } else {
                // Math.min caps the index so types 17 to 20 all use entry 16; type 1 uses entry 0.
                photoRes = BitmapFactory.decodeResource(context.getResources(), FrameWidgetView.defPhotoRes[Math.min(mTypeId, 17) - 1]);
            }

            // Below API 29 nothing is composited, and mPhotoBitmap stays null on this branch.
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    int theme = mTheme;
                    // An index outside fr, such as the -1 default theme of types 1 to 17, throws
                    // here. The empty catch then swallows it and leaves mPhotoBitmap unset.
                    int frSrc = fr[theme];
                    int maskSrc = fr_mask[theme];
                    mPhotoBitmap = getBorderPhoto(photoRes, frSrc, maskSrc);
                    // For type 16 the framed result is discarded and the raw photo, rounded with
                    // dp_15, is shown instead.
                    if ( mTypeId == 16 ){
                        mPhotoBitmap = BitmapUtil.getRoundBitmap(context, photoRes, R.dimen.dp_15);
                    }
                } catch (Exception e) {
                }
            }
        } else {
            Log.i(TAG, "initData: mPhotoPath="+mPhotoPath);
            // Type 15 is rounded with dp_35 here and again with dp_15 in the constructor; type 16
            // is rounded only here, with dp_25.
            mPhotoBitmap = FileUtil.getRahmenBitmap(context, mPhotoPath);
            if ( mTypeId == 15 ){
                mPhotoBitmap = BitmapUtil.getRoundBitmap(context, mPhotoBitmap, R.dimen.dp_35);
            }
            if ( mTypeId == 16 ){
                mPhotoBitmap = BitmapUtil.getRoundBitmap(context, mPhotoBitmap, R.dimen.dp_25);
            }
        }
    }


    /**
     * Decodes both resource ids and hands the bitmaps to the overload that does the compositing.
     */
    private Bitmap getBorderPhoto(Bitmap photo, int fr, int fr_mask) {
        Bitmap frBitmap = BitmapFactory.decodeResource(context.getResources(), fr);
        Bitmap fr_maskBitmap = BitmapFactory.decodeResource(context.getResources(), fr_mask);
        return getBorderPhoto(photo, frBitmap, fr_maskBitmap);
    }

    /**
     * 获取实际的框，位于mask的形状，然后绘制
     */
    private Bitmap getBorderPhoto(Bitmap photo, Bitmap fr, Bitmap fr_mask) {
        // getMinBound must return at least three rects. Here index 0 is the area the photo must
        // fill, and index 2 gives the size of the output canvas and the width every layer is
        // scaled to.
        Bitmap dstMask = Utilities.dstBitmap(fr_mask);
        Rect[] minBound = IconNormalizer.getInstance(context).getMinBound(dstMask);
        int photoWidth = photo.getWidth();
        int photoHeight = photo.getHeight();


        // The two axes are scaled separately to fill that area exactly, so aspect ratio is not
        // kept. A 1000x500 photo into a 300x300 area scales by 0.3 and 0.6.
        float ratioInMaskWidthPhoto = (1.0f * minBound[0].width()) / photoWidth;
        float ratioInMaskHeightPhoto = (1.0f * minBound[0].height()) / photoHeight;

        Matrix photoMatrix = new Matrix();
        photoMatrix.postScale(ratioInMaskWidthPhoto, ratioInMaskHeightPhoto);

        // The extra 2% turns a 300-pixel side into 306. The photo is drawn from the area's
        // top-left corner, so the extra 6 pixels spill past its right and bottom edges.
        float outRatio = 1.02F;

        photoMatrix.postScale(outRatio, outRatio);

        Bitmap reBitmap = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), photoMatrix, true);

        Bitmap background = Bitmap.createBitmap(minBound[2].width(), minBound[2].height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        // The photo sits at the inner area's offset on a transparent canvas the size of
        // minBound[2].
        canvas.drawBitmap(reBitmap, minBound[0].left, minBound[0].top, null);

        Matrix matrix = new Matrix();
        // Both axes use the width ratio, so the mask is scaled uniformly to the canvas width and
        // its height follows. The source height is taken from dstMask rather than from fr_mask.
        matrix.postScale((minBound[2].width() * 1.0f) / fr_mask.getWidth(), (minBound[2].width() * 1.0f) / fr_mask.getWidth());
        Bitmap mask = Bitmap.createBitmap(fr_mask, 0, 0, fr_mask.getWidth(), dstMask.getHeight(), matrix, true);

        int width = mask.getWidth();
        int height = mask.getHeight();

        // The photo canvas and the scaled mask go to CropPhotoActivity.mergeMask with a rect
        // covering the whole scaled mask.
        Bitmap mergeBitmap = CropPhotoActivity.mergeMask(background, mask, new Rect(0, 0, width, height));

        Bitmap border = Bitmap.createBitmap(mergeBitmap.getWidth(), mergeBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Matrix frameMatrix = new Matrix();
        // The frame uses the same width-based factor as the mask, so both line up from the origin.
        frameMatrix.postScale((minBound[2].width() * 1.0f) / fr.getWidth(), (minBound[2].width() * 1.0f) / fr.getWidth());

        Bitmap frame = Bitmap.createBitmap(fr, 0, 0, fr.getWidth(), fr.getHeight(), frameMatrix, true);

        Canvas canvas1 = new Canvas(border);
        canvas1.drawBitmap(mergeBitmap, new Matrix(), null);
        // The merged photo is drawn first and the frame after it, so the frame lies on top;
        // swapping the two draws would hide the frame.
        canvas1.drawBitmap(frame, new Matrix(), null);

        // 如果边框不存在，则直接将photoBitmap拉伸成iconSize大小
        if (fr == null) {
            // The merged image is shrunk to fit getmMaxSize, and its minBound[0] region is then
            // cropped out at that rect's size.
            Bitmap resized = resizeBitmap(mergeBitmap, iconNormalizer.getmMaxSize(), iconNormalizer.getmMaxSize());
            Log.d(TAG, "onClick: " + resized.getWidth());
            Log.d(TAG, "onClick:iconNormalizer.getmMaxSize " + iconNormalizer.getmMaxSize());
            Rect[] minBound1 = iconNormalizer.getMinBound(resized);
            Rect out = minBound1[0];

            float ratio = (1.0f * iconNormalizer.getmMaxSize()) / Math.max(resized.getWidth(), resized.getHeight());
            out.top /= ratio;
            out.right /= ratio;
            out.left /= ratio;
            out.bottom /= ratio;

            int top = out.top;
            int right = out.right;
            int left = out.left;
            int bottom = out.bottom;
            Rect minBoundRect = minBound1[1];
            Rect rect = minBound1[2];
            Log.d(TAG, "onClick:rect " + rect.width() + " " + rect.height());
            Log.d(TAG, "onClick:inRect " + minBoundRect.width() + " " + minBoundRect.height());
            border = Bitmap.createBitmap(out.width(), out.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(border);
            Rect dst = new Rect(0, 0, out.width(), out.height());
            canvas2.drawBitmap(resized, new Rect(left, top, right, bottom), dst, null);
        }

        return border;
    }

    private Bitmap getLargerBitmap(Bitmap bitmap) {
        Bitmap border;
        // Crops bitmap to the minBound[0] rect reported by getMinBound, after rescaling that rect
        // by the normalizer ratio.
        Rect[] minBound1 = iconNormalizer.getMinBound(bitmap);
        Rect out = minBound1[0];

        // The ratio is getmMaxSize over the longer side, and the rect is divided by it. With 192
        // and a 384-pixel side the ratio is 0.5, so a left of 10 becomes 20. Compound division on
        // the int fields truncates: at ratio 0.75, 10 becomes 13.
        float ratio = (1.0f * iconNormalizer.getmMaxSize()) / Math.max(bitmap.getWidth(), bitmap.getHeight());
        out.top /= ratio;
        out.right /= ratio;
        out.left /= ratio;
        out.bottom /= ratio;

        int top = out.top;
        int right = out.right;
        int left = out.left;
        int bottom = out.bottom;
        Rect minBoundRect = minBound1[1];
        Rect rect = minBound1[2];
        Log.d(TAG, "onClick:rect " + rect.width() + " " + rect.height());
        Log.d(TAG, "onClick:inRect " + minBoundRect.width() + " " + minBoundRect.height());
        border = Bitmap.createBitmap(out.width(), out.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(border);
        Rect dst = new Rect(0, 0, out.width(), out.height());
        // The source region is copied into a bitmap exactly its size, so the pixels are not
        // scaled.
        canvas2.drawBitmap(bitmap, new Rect(left, top, right, bottom), dst, null);
        return border;
    }

    /**
     * Assigned at the start of the constructor, before initData runs.
     */
    private IconNormalizer iconNormalizer;


    /**
     * 等比例缩小图片
     */
    public Bitmap resizeBitmap(Bitmap originalBitmap, int maxWidth, int maxHeight) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 计算缩放比例
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        Log.d(TAG, "resizeBitmap:scale " + scale);
        // Ten pixels are taken off each side after scaling. An 800x600 bitmap fit into 192x192
        // scales by 0.24 to 192x144, then becomes 182x134. A scaled side of 10 pixels or less
        // gives a non-positive size, and createScaledBitmap throws on that.
        int newWidth = (int) (width * scale) - 10;
        int newHeight = (int) (height * scale) - 10;

        Bitmap canvasBitmap = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
        Log.d(TAG, "resizeBitmap: " + canvasBitmap.getWidth() + " " + canvasBitmap.getHeight());
        return canvasBitmap;
    }

}
