/*
 * Turns a source image into a framed picture in three steps that must run in order. initBitmap
 * loads the image through FileUtil.readWallpaper, straightens it by its EXIF orientation, shrinks
 * it if it exceeds the given bounds, and stores the context used later. setFrameType looks up the
 * frame and mask drawables for a style name. getCropBitmap cuts a centred, mask-sized piece of the
 * photo, clears it with the mask and draws the frame on top. The working bitmap lives in bitmapTmp
 * and is replaced at each stage.
 */
package com.midelor.photoframe.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import com.midelor.photoframe.R;
import com.midelor.util.IOUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class CropUtil {

    private static final String TAG = "CropUtil";

    /**
     * Working image; each step replaces it with its own output, so getBitmapTmp returns whichever
     * stage ran last.
     */
    private Bitmap bitmapTmp;
    private int[] imgs;
    /**
     * Index 0 holds the frame drawable id and index 1 the mask drawable id; setFrameType sets them
     * and getCropBitmap reads them.
     */
    private int[] resources;

    /**
     * Set only by initBitmap, so setFrameType and getCropBitmap need initBitmap to have run first.
     */
    private Context context;

    public void initBitmap(Uri imagePath, int definWidth, int definHeight, Context context) {
        this.context = context;

        ExifInterface ei = null;
        try {
            // Content URIs must be read through the ContentResolver; any other URI is treated as a
            // file path.
            if ("content".equals(imagePath.getScheme())) {
                InputStream exifIs = context.getContentResolver().openInputStream(imagePath);
                if (exifIs != null) {
                    try {
                        ei = new ExifInterface(exifIs);
                    } finally {
                        IOUtil.close(exifIs);
                    }
                }
            } else {
                ei = new ExifInterface(imagePath.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the EXIF data cannot be read, the image is treated as unrotated.
        int orientation = ei != null
                ? ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                : ExifInterface.ORIENTATION_UNDEFINED;
        Log.d(TAG, "result==" + orientation);
        int degree = 0;

        // Only the three pure rotations are mapped; mirrored orientations keep degree 0.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }

        Pair<InputStream, HttpURLConnection> wallpaperResult = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            wallpaperResult = FileUtil.readWallpaper(this.context, imagePath);
            is = wallpaperResult.first;
            conn = wallpaperResult.second;
            bitmapTmp = BitmapFactory.decodeStream(is);
            // A stream that cannot be decoded yields a blank 1000 x 2000 bitmap, so the later
            // steps still have something to crop.
            if (bitmapTmp == null) {
                Toast.makeText(this.context, "Invalid Photo", Toast.LENGTH_LONG).show();
                bitmapTmp = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
            }
            Log.d(TAG, "bitmapTmp== width==" + bitmapTmp.getWidth() + "bitmapTemp height==" + bitmapTmp.getHeight());
            Matrix m = new Matrix();
            m.setRotate(degree, definWidth / 2, definHeight / 2);
            // Applying the matrix through createBitmap gives the rotated image, with width and
            // height swapped for 90 and 270 degrees.
            bitmapTmp = Bitmap.createBitmap(bitmapTmp, 0, 0, bitmapTmp.getWidth(), bitmapTmp.getHeight(), m, false);
            // Scaling happens when either side exceeds its bound: the width becomes half the
            // screen width and the height keeps the aspect ratio. Example: a 4000 x 3000 photo on
            // a 1080 px wide screen becomes 540 x (3000 * 540 / 4000) = 540 x 405.
            if (bitmapTmp.getWidth() > definWidth || bitmapTmp.getHeight() > definHeight) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int newWidth = metrics.widthPixels / 2;
                int newHeight = bitmapTmp.getHeight() * newWidth / bitmapTmp.getWidth();
                Log.d(TAG, "newWidth==" + newWidth);
                bitmapTmp = Bitmap.createScaledBitmap(bitmapTmp, newWidth, newHeight, false);
            }
        } catch (Exception e) {
            // Any failure is only logged, and bitmapTmp keeps whatever it held at that point,
            // possibly null.
            e.printStackTrace();
        } finally {
            // The stream and, for http, the connection from readWallpaper are released here,
            // because that method leaves closing them to its caller.
            IOUtil.close(is);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public Bitmap getBitmapTmp() {
        return bitmapTmp;
    }

    /**
     * Matches the style name against photo_frame_value and takes the frame and mask ids at the
     * same index from photo_frame_bg and photo_frame_mask, so the three arrays must line up. With
     * no match, both ids stay 0.
     */
    public void setFrameType(String photoFrameType) {
        resources = new int[2];
        TypedArray ta = context.getResources().obtainTypedArray(R.array.photo_frame_bg);
        imgs = new int[ta.length()];
        for (int i = 0; i < imgs.length; i++) {
            imgs[i] = ta.getResourceId(i, 0);
        }
        ta.recycle();
        TypedArray mtype = context.getResources().obtainTypedArray(R.array.photo_frame_mask);
        int[] mtypes = new int[mtype.length()];
        for (int i = 0; i < mtypes.length; i++) {
            mtypes[i] = mtype.getResourceId(i, 0);
        }
        mtype.recycle();
        String[] mstrs = context.getResources().getStringArray(R.array.photo_frame_value);
        for (int i = 0; i < mstrs.length; i++) {
            if (TextUtils.equals(photoFrameType, mstrs[i])) {
                resources[0] = imgs[i];
                resources[1] = mtypes[i];
                break;
            }
        }
    }

    /**
     * Needs setFrameType first, since resources is null until then; returns null when no image was
     * loaded.
     */
    public Bitmap getCropBitmap() {
        Log.d(TAG, "getCropbitmap");
        int headerResource = resources[0];
        int maskResource = resources[1];
        if (bitmapTmp != null) {
            Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), maskResource);
            // Centred crop of the mask's size. Example: a 540 x 405 photo with a 400 x 300 mask
            // starts at ((540 - 400) / 2, (405 - 300) / 2) = (70, 52). The photo must be at least
            // as large as the mask on both sides, or createBitmap rejects the negative offset.
            bitmapTmp = Bitmap.createBitmap(bitmapTmp, (bitmapTmp.getWidth() - maskBitmap.getWidth()) / 2, (bitmapTmp.getHeight() - maskBitmap.getHeight()) / 2, maskBitmap.getWidth(), maskBitmap.getHeight());
            int mWidth = maskBitmap.getWidth();
            int mHeight = maskBitmap.getHeight();
            bitmapTmp = mergeMask(bitmapTmp, maskBitmap, new Rect(0, 0, mWidth, mHeight));
            Bitmap headerBitmap = BitmapFactory.decodeResource(context.getResources(), headerResource);
            int headerWidth = headerBitmap.getWidth();
            int headerHeight = headerBitmap.getHeight();
            // The result takes the frame's size, with the masked photo drawn at the origin
            // underneath the frame.
            Bitmap b = Bitmap.createBitmap(headerWidth, headerHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.drawBitmap(bitmapTmp, new Matrix(), null);
            canvas.drawBitmap(headerBitmap, new Matrix(), null);
            return b;

        } else {
            return null;
        }
    }

    /**
     * Returns a new bitmap with bgd drawn into dst and fgd, stretched over the whole area, used as
     * a mask. bgd is recycled on success, so callers must use only the returned bitmap. If fgd is
     * missing or recycled, bgd comes back unchanged and not recycled.
     */
    private static Bitmap mergeMask(Bitmap bgd, Bitmap fgd, Rect dst) {
        if (bgd == null || fgd == null || fgd.isRecycled()) {
            return bgd;
        }
        int bgd_w = bgd.getWidth();
        int bgd_h = bgd.getHeight();
        Bitmap nbm = Bitmap.createBitmap(bgd_w, bgd_h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(nbm);
        Paint paint = new Paint();
        int fgd_w = fgd.getWidth();
        int fgd_h = fgd.getHeight();
        cv.drawBitmap(bgd, new Rect(0, 0, bgd_w, bgd_h), dst, paint);
        Rect frc = new Rect(0, 0, fgd_w, fgd_h);
        nbm.setHasAlpha(true);
        // Cut the mask shape out of the photo
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // DST_OUT keeps the photo scaled by one minus the mask's alpha, so opaque mask pixels
        // become transparent and transparent ones keep the photo.
        cv.drawBitmap(fgd, frc, new Rect(0, 0, bgd_w, bgd_h), paint);
        if (!bgd.isRecycled()) {
            bgd.recycle();
        }
        return nbm;
    }


}
