/*
 * Saves bitmaps as PNG files in the app's private storage, loads and deletes them by name, and
 * opens a readable stream for an image URI. saveBitmap returns the generated file name, which
 * getRahmenBitmap and deleteRahmenImage take as filePath. readWallpaper chooses a source by URI
 * scheme and returns the stream together with any HTTP connection it opened, so the caller can
 * close both.
 */
package com.dalnorio.lib.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class FileUtil {

    /**
     * The file is named after the current time in milliseconds. Two saves within the same
     * millisecond get the same name, and the second overwrites the first. PNG ignores the quality
     * value of 100. The method returns "" if writing fails.
     */
    public static String saveBitmap(Context context, Bitmap saveBitmap) {
        OutputStream outputStream = null;
        Date d = new Date();
        long time = d.getTime();
        String imageName = time + ".png";
        try {
            outputStream = context.openFileOutput(imageName, Context.MODE_MULTI_PROCESS);
            saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
        }catch (Exception e){
            imageName = "";
            e.printStackTrace();
        }finally {
            // Any exception from this repeated flush and close is swallowed.
            try {
                outputStream.flush();
                outputStream.close();
            }catch (Exception e){}
        }

        return imageName;
    }

    /**
     * A missing file is printed and yields null, as does data that BitmapFactory cannot decode.
     * The finally block closes the stream in every case.
     */
    public static Bitmap getRahmenBitmap(Context context, String filePath){
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = context.openFileInput(filePath);
            bitmap = BitmapFactory.decodeStream(fileInputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {}
            }
        }
        return bitmap;
    }

    public static void deleteRahmenImage(Context context, String filePath){
        // The boolean result of deleteFile is dropped, so a name with no file behind it passes
        // silently.
        context.deleteFile(filePath);
    }

    /**
     * 读取Wallpaper的本地功能
     * @param context
     * @param tmpWallpaperPath
     * @return
     */
    public static Pair<InputStream, HttpURLConnection> readWallpaper(Context context, Uri tmpWallpaperPath){
        if (tmpWallpaperPath == null) {
            throw new IllegalArgumentException("Uri cannot be empty");
        }

        // Any scheme other than content, file and plain "http" (including "https"), and any
        // failure on a handled path, leave the stream null. The connection is non-null only on the
        // http path and is returned so that the caller can disconnect it.
        InputStream currentWallpaper = null;
        HttpURLConnection httpURLConnection = null;

        final String scheme = tmpWallpaperPath.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try {
                currentWallpaper = context.getContentResolver().openInputStream(
                        tmpWallpaperPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            final List<String> paths = tmpWallpaperPath.getPathSegments();
            if (paths != null && paths.size() > 1
                    && "android_asset".equals(paths.get(0))) {
                // file:///android_asset/... is read from the app's assets
                final AssetManager a = context.getAssets();
                final StringBuilder assetPathBuilder = new StringBuilder();
                for (int i = 1; i < paths.size(); i++) {
                    if (i > 1) {
                        assetPathBuilder.append("/");
                    }
                    assetPathBuilder.append(paths.get(i));
                }
                final String assetPath = assetPathBuilder.toString();
                try {
                    currentWallpaper = a.open(assetPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    currentWallpaper = new FileInputStream(new File(tmpWallpaperPath.getPath()));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("http".equals(scheme)) {
            try {
                URL url = new URL(tmpWallpaperPath.toString());
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setDoInput(true);
                // The connect timeout is 6000 ms. No read timeout is set, so reading the stream
                // waits with no time limit.
                httpURLConnection.setConnectTimeout(6000);
                httpURLConnection.connect();
                currentWallpaper = httpURLConnection.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new Pair<InputStream, HttpURLConnection>(currentWallpaper, httpURLConnection);
    }
}
