/*
 * Helpers for loading gallery photos: looking up the MediaStore content URI for a file path, and
 * decoding a file downsampled toward a requested size. photoSourcePhotos is a process-wide list of
 * prepared bitmaps that RollPhotoView reuses when it is non-empty and refills after each load.
 */
package com.dalnorio.lib.rollphoto;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.util.ArrayList;

public class PhotoUtil {


    /**
     * Empty means nothing is cached; RollPhotoView refills it under a lock on this list and clears
     * it when its inputs change.
     */
    public static ArrayList<Bitmap> photoSourcePhotos = new ArrayList<>();


    /**
     * 获取path路径下的图片的URI
     * @param path 图片的位置
     */
    public static Uri getUriFromFilePath(Context context, String path) {
        // Below Android Q this returns null; from Q up it asks MediaStore for the row whose DATA
        // column equals path, builds the URI from its _ID, and returns null when no row matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri filesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String columnNameArr[] = {MediaStore.Images.Media._ID};
            String whereClause = MediaStore.Images.Media.DATA + " = ? ";
            String whereArgs[] = {path};
            Cursor cursor = context.getContentResolver().query(filesUri, columnNameArr, whereClause, whereArgs, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }


    /**
     * Decodes in two passes: the first reads only the image bounds, the second decodes pixels with
     * a sample size computed from them; any exception or out-of-memory error gives null.
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Each ratio is rounded to the nearest int and the larger wins, e.g. a 4000x3000 image
        // with a 1080x2340 request gives 4 and 1, so the sample size is 4; an unreadable file
        // reports bounds of -1, which round to 0 and are clamped to 1.
        int width = (int) ((double) options.outWidth / reqWidth + 0.5);
        int height = (int) ((double) options.outHeight / reqHeight + 0.5);
        if (width < height) {
            width = height;
        }
        if (width < 1) {
            width = 1;
        }
        options.inJustDecodeBounds = false;
        try {
            options.inSampleSize = width;
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Exception e) {
            return null;
        }
    }


}
