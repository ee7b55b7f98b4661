/*
 * Reads image and video entries from MediaStore external storage and turns them into lists for the
 * picker. The two folder loaders each query on a new thread and build Image objects newest first.
 * splitFolder then groups them into a leading all-items Folder followed by one Folder per parent
 * directory name. DataCallback.onSuccess is called on that worker thread, so callers that touch
 * views must post back to the main thread themselves. loadImageOfPastYearToday works the same way
 * but returns plain paths filtered by date, while loadOneRandomImage queries synchronously on the
 * caller's thread.
 */
package com.lanbetec.imageselector.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lanbetec.imageselector.R;
import com.lanbetec.imageselector.entry.Folder;
import com.lanbetec.imageselector.entry.Image;
import com.lanbetec.imageselector.utils.DateUtils;
import com.lanbetec.imageselector.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 图片数据提供类
 * <p>
 * 根据时间的先后顺序排序图片
 */
public class ImageModel {
    private static String TAG = "ImageModel";
    /**
     * Per-extension tallies from the latest loadVideoForSDCard run, used only for debug logging.
     * They are static, so concurrent loads share them.
     */
    private static int mp4Count = 0, rmvbCount = 0, movCount = 0, aviCount = 0, wmvCount = 0, mpgCount = 0, flvCount = 0, f4vCount = 0, mkvCount = 0, webmCount = 0,
            datCount = 0, vobCount = 0, asfCount = 0, tsCount = 0;

    /**
     * 加载sd卡视频数据
     *
     * @param context
     * @param callback
     */
    public static void loadVideoForSDCard(final Context context, final DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Folder> allFolder;
                try {
                    // Reset first so the logged counts describe only this query.
                    mkvCount = 0;
                    mp4Count = 0;
                    aviCount = 0;
                    datCount = 0;
                    asfCount = 0;
                    movCount = 0;
                    flvCount = 0;
                    f4vCount = 0;
                    rmvbCount = 0;
                    tsCount = 0;
                    vobCount = 0;
                    webmCount = 0;
                    wmvCount = 0;

                    Uri mImageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    Log.d(TAG, "run: mImageUri = " + mImageUri);

                    ContentResolver mContentResolver = context.getContentResolver();

                    // Sorted by DATE_ADDED ascending; the reverse further down turns this into
                    // newest first.
                    Cursor cursor = mContentResolver.query(mImageUri, new String[]{
                                    MediaStore.Video.Media.DATA,
                                    MediaStore.Video.Media.TITLE,
                                    MediaStore.Video.Media.DATE_ADDED,
                                    MediaStore.Video.Media._ID,
                                    MediaStore.Video.Media.DURATION}, null,
                            null, MediaStore.Video.Media.DATE_ADDED);

                    ArrayList<Image> images = new ArrayList<>();  //用于展示相册初始数据

                    if (cursor != null) {
                        try {
                        // The finally closes the cursor even when a row throws. That exception
                        // then reaches the outer catch, which discards every row read so far.
                        while (cursor.moveToNext()) {
                            //获取视频的路径
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));

                            // Takes the text after the last dot: "/x/clip.mp4" gives "mp4". A path
                            // with no dot gives lastIndexOf -1, so the whole path is used.
                            // Matching is case-sensitive, so "MP4" matches no branch.
                            String substring = path.substring(path.lastIndexOf(".") + 1, path.length());
                            if (substring.equals("mp4")) {
                                mp4Count++;
                            } else if (substring.equals("mkv")) {
                                mkvCount++;
                            } else if (substring.equals("avi")) {
                                aviCount++;
                            } else if (substring.equals("dat")) {
                                datCount++;
                            } else if (substring.equals("asf")) {
                                asfCount++;
                            } else if (substring.equals("mov")) {
                                movCount++;
                            } else if (substring.equals("flv")) {
                                flvCount++;
                            } else if (substring.equals("f4v")) {
                                f4vCount++;
                            } else if (substring.equals("rmvb")) {
                                rmvbCount++;
                            } else if (substring.equals("ts")) {
                                tsCount++;
                            } else if (substring.equals("vob")) {
                                vobCount++;
                            } else if (substring.equals("webm")) {
                                webmCount++;
                            } else if (substring.equals("wmv")) {
                                wmvCount++;
                            }

                            // Only these thirteen extensions become Image entries; any other row
                            // is neither counted nor listed.
                            if (substring.equals("mp4") || substring.equals("mkv") || substring.equals("webm") || substring.equals("avi") || substring.equals("dat")
                                    || substring.equals("asf") || substring.equals("mov") || substring.equals("flv") || substring.equals("f4v") || substring.equals("rmvb")
                                    || substring.equals("ts") || substring.equals("vob") || substring.equals("wmv")) {
                                //获取视频名称
                                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                                //获取视频时间
                                long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

                                // MediaStore reports DURATION in milliseconds; it becomes the
                                // Image length that the adapter formats for its label.
                                long length = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID)); // 获取视频的id  这个其实就是视频数据库中的"_ID"
                                // Builds a content Uri from the row id; the adapter loads this Uri
                                // in preference to the path.
                                Uri uri = ContentUris.withAppendedId(mImageUri, id);
                                Image image = new Image(path, time, name, length, uri);
                                image.setVideo(true);
                                images.add(image);
                            }
                        }

                        } finally {
                            cursor.close();
                        }
                    }

                    Log.d(TAG, "run: mp4Count = " + mp4Count);
                    Log.d(TAG, "run: mkvCount = " + mkvCount);
                    Log.d(TAG, "run: aviCount = " + aviCount);
                    Log.d(TAG, "run: datCount = " + datCount);
                    Log.d(TAG, "run: asfCount = " + asfCount);
                    Log.d(TAG, "run: movCount = " + movCount);
                    Log.d(TAG, "run: flvCount = " + flvCount);
                    Log.d(TAG, "run: f4vCount = " + f4vCount);
                    Log.d(TAG, "run: rmvbCount = " + rmvbCount);
                    Log.d(TAG, "run: tsCount = " + tsCount);
                    Log.d(TAG, "run: vobCount = " + vobCount);
                    Log.d(TAG, "run: webmCount = " + webmCount);
                    Log.d(TAG, "run: webmCount = " + webmCount);

                    Collections.reverse(images);
                    // Passing true selects the all-videos title for the leading folder.
                    allFolder = splitFolder(context, images, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any failure, the callback still receives a list holding one empty
                    // all-videos folder, so the caller always gets a result.
                    allFolder = splitFolder(context, new ArrayList<Image>(), true);
                }
                callback.onSuccess(allFolder);
            }
        }).start();
    }

    /**
     * 加载sd卡数据
     *
     * @param context
     * @param callback
     */
    public static void loadImageForSDCard(final Context context, final DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = context.getContentResolver();
                Cursor cursor = mContentResolver.query(mImageUri, new String[]{
                                MediaStore.Images.Media.DATA,
                                MediaStore.Images.Media.DISPLAY_NAME,
                                MediaStore.Images.Media.DATE_ADDED,
                                MediaStore.Images.Media._ID}, null,
                        null, MediaStore.Images.Media.DATE_ADDED);

                ArrayList<Image> images = new ArrayList<>();  //用于展示相册初始数据

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        //获取图片的路径
                        try {
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            //获取图片名称
                            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                            //获取图片时间
                            long time = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)); // 获取图片的id
                            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                            // Images get a fixed length of 1L; the value is not a duration.
                            images.add(new Image(path, time, name, 1L, uri));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cursor.close();
                }
                // The query returned oldest first; reversing gives newest first, as with videos.
                Collections.reverse(images);
                ArrayList<Folder> allFolder = splitFolder(context, images, false);
                callback.onSuccess(allFolder);
            }
        }).start();
    }

    public static void loadImageOfPastYearToday(final Context context, final int max, final PhotoCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = context.getContentResolver();
                // Sorted by DATE_TAKEN ascending, so rows are scanned oldest first.
                Cursor cursor = mContentResolver.query(mImageUri, new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.MediaColumns.DATE_TAKEN, MediaStore.MediaColumns.DATE_MODIFIED},
                        null, null, MediaStore.MediaColumns.DATE_TAKEN);

                ArrayList<String> images = new ArrayList<>();  //用于展示相册初始数据

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        try {
                            // Both calendars are created for each row, so "today" is read afresh
                            // on every iteration.
                            Calendar todayCalendar = Calendar.getInstance();
                            Calendar pastCalendar = Calendar.getInstance();

                            long mImageDataTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_TAKEN));
                            // fall back to the modification time (in seconds) when no capture time is stored
                            if (mImageDataTaken == 0) {
                                long mCreatedTime = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
                                // Seconds are multiplied to milliseconds so both branches use the
                                // same unit; for example, 1,500 becomes 1,500,000.
                                pastCalendar.setTimeInMillis(mCreatedTime * 1000);
                            } else {
                                pastCalendar.setTimeInMillis(mImageDataTaken);
                            }
                            // Whether a row matches is decided by DateUtils.pastYearToday from
                            // today and the row's time; rows that do not match are skipped before
                            // the path is read.
                            boolean isPastYearToday = DateUtils.pastYearToday(todayCalendar, pastCalendar);
                            if (!isPastYearToday) {
                                continue;
                            }
                            //获取图片的路径
                            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            images.add(path);
                            // Stops once the list holds max paths: with max 5 the loop breaks
                            // after the fifth. With max 0 or below, 1 > -1 after the first add, so
                            // one path is still returned. Because scanning is oldest first, these
                            // are the earliest matches.
                            if (images.size() > (max - 1)) {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    cursor.close();
                }
                // Reverses the collected paths so the later-taken ones come first.
                Collections.reverse(images);
                callback.onSuccess(images);
            }
        }).start();
    }

    /**
     * Runs on the caller's thread. It returns null when there are no rows, when the DATA column is
     * absent, or when the query throws.
     */
    public static String loadOneRandomImage(Context context) {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();

        Cursor cursor = null;
        String path = null;
        try {
            cursor = mContentResolver.query(mImageUri, new String[]{
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media._ID}, null,
                    null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    Random rand = new Random();
                    // nextInt(count) yields 0 to count - 1, so the move always lands on an
                    // existing row; for example, 10 rows give 0 to 9.
                    cursor.moveToPosition(rand.nextInt(cursor.getCount()));

                    int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column >= 0) {
                        path = cursor.getString(column);
                    }
                }
            }
        } catch (Throwable e) {
            // Throwable is caught so that errors as well as exceptions end in a null result; the
            // finally still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    public interface PhotoCallback {
        void onSuccess(ArrayList<String> images);
    }

    /**
     * 分离文件夹
     *
     * @param context
     * @param images
     * @param isVideo
     */
    private static ArrayList<Folder> splitFolder(Context context, ArrayList<Image> images, boolean isVideo) {
        ArrayList<Folder> folders = new ArrayList<>();
        // The first folder is always the all-items folder holding the whole list, and it is
        // returned even when the list is empty.
        int allPhotosTitleRes = isVideo ? R.string.all_videos : R.string.all_pictures;
        String folderName = context.getResources().getString(allPhotosTitleRes);
        folders.add(new Folder(folderName, images));

        if (images == null || images.isEmpty()) {
            return folders;
        }

        int size = images.size();
        for (int i = 0; i < size; i++) {
            String path = images.get(i).getPath();
            String folderNa = getFolderName(path);
            // Images without a parent directory name are left out of the per-directory folders but
            // stay in the all-items folder.
            if (!StringUtils.isNotEmptyString(folderNa)) {
                continue;
            }

            // Finds the folder by name, creating and appending it on first use.
            Folder folder = getFolder(folderNa, folders);
            folder.addImage(images.get(i));
        }
        return folders;
    }

    /**
     * 通过图片路径获取所在文件夹的名称
     *
     * @param imagePath
     * @return
     */
    private static String getFolderName(String imagePath) {
        if (StringUtils.isNotEmptyString(imagePath)) {
            // Example: "/storage/emulated/0/DCIM/a.mp4" splits into "", "storage", "emulated",
            // "0", "DCIM", "a.mp4", and the second-to-last part, "DCIM", is returned. A bare
            // "a.mp4" gives one part and returns "".
            String[] pathSplit = imagePath.split(File.separator);
            if (pathSplit.length >= 2) {
                return pathSplit[pathSplit.length - 2];
            }
        }
        return "";
    }

    /**
     * find the folder with the given name, adding a new one if absent
     *
     * @param name
     * @param folders
     * @return
     */
    private static Folder getFolder(String name, List<Folder> folders) {
        // Linear search by exact name. Grouping uses only the last directory name, so
        // "/a/Camera/x.jpg" and "/b/Camera/y.jpg" land in the same Folder.
        if (!folders.isEmpty()) {
            int size = folders.size();
            for (int i = 0; i < size; i++) {
                Folder folder = folders.get(i);
                if (name.equals(folder.getName())) {
                    return folder;
                }
            }
        }
        // New folders are appended, so folder order follows first appearance in the newest-first
        // image list.
        Folder newFolder = new Folder(name);
        folders.add(newFolder);
        return newFolder;
    }

    public interface DataCallback {
        void onSuccess(ArrayList<Folder> folders);
    }


}
