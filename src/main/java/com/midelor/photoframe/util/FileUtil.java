/*
 * Static helpers for image files: copying or saving images under names built from the current
 * time, reading saved frames back, and opening a readable stream for an image URI. Files written
 * with openFileOutput are addressed by bare name, the same name that getRahmenBitmap and
 * deleteRahmenImage accept. readWallpaper returns a stream and, for http, the open connection, and
 * the caller must close both.
 */
package com.midelor.photoframe.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;

import com.midelor.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.List;

public class FileUtil {

    /**
     * Copies the file at path into app-private storage under the current time in milliseconds plus
     * ".png", and returns that name, or "" on any failure.
     */
    public static String copyFile(Context context, String path) {
        String name = new Date().getTime() + ".png";
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            fis = new FileInputStream(path);
            byte[] buffer = new byte[1024 * 4];
            int len = -1;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            return name;
        } catch (Exception e) {
            return "";
        } finally {
            IOUtil.close(fis);
            // The stream is already closed on success, or null after an early failure, so errors
            // here are ignored.
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Writes the whole stream into the external cache directory and returns the full path, or ""
     * on failure; the input stream is not closed here.
     */
    public static String saveBitmap(Context context, InputStream is) {
        Date date = new Date();
        String path = context.getExternalCacheDir() + "/" + date.getTime() + ".png";
        FileOutputStream fos = null;
        try {
            File mfile = new File(path);
            mfile.createNewFile();
            fos = new FileOutputStream(mfile);
            int len = -1;
            byte[] buffer = new byte[8 * 1024];
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Encodes the bitmap as PNG into app-private storage and returns the bare file name, or "" on
     * failure; the quality argument has no effect on lossless PNG.
     */
    public static String saveBitmap(Context context, Bitmap bm) {
        String name = new Date().getTime() + ".png";
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(name, Context.MODE_MULTI_PROCESS);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return name;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Decodes a file written by copyFile or saveBitmap(Context, Bitmap). It returns null when the
     * file is missing, and decodeStream also gives null for data it cannot decode.
     */
    public static Bitmap getRahmenBitmap(Context context, String name) {
        try {
            FileInputStream is = context.openFileInput(name);
            try {
                return BitmapFactory.decodeStream(is);
            } finally {
                IOUtil.close(is);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteRahmenImage(Context context, String name) {
        context.deleteFile(name);
    }

    /**
     * Opens a stream for content, file and http URIs; other schemes, or a failed open, give a null
     * stream. The connection is non-null only for http, and the caller closes the stream and
     * disconnects.
     */
    public static Pair<InputStream, HttpURLConnection> readWallpaper(Context context, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be empty");
        }
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try {
                inputStream = context.getContentResolver().openInputStream(uri);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            List<String> paths = uri.getPathSegments();
            if (paths != null && paths.size() > 1 && "android_asset".equals(paths.get(0))) {
                AssetManager asset = context.getAssets();
                StringBuilder fileName = new StringBuilder();
                for (int i = 1; i < paths.size(); i++) {
                    if (i > 1) {
                        fileName.append("/");
                    }
                    fileName.append(paths.get(i));
                }
                try {
                    inputStream = asset.open(fileName.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                File imageFile = new File(uri.getPath());
                try {
                    inputStream = new FileInputStream(imageFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if ("http".equals(scheme)) {
            try {
                URL url = new URL(uri.toString());

                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                // The connection attempt gives up after 6000 ms.
                connection.setConnectTimeout(6000);
                connection.connect();
                inputStream = connection.getInputStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return new Pair<>(inputStream, connection);
    }


}
