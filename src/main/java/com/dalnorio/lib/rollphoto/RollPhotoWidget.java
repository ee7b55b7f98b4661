/*
 * Builds and pushes one update for a photo widget: the constructor reads that widget's
 * preferences, draws a themed rounded background, fills ten image slots with photos and attaches a
 * click action, then hands the views to AppWidgetManager. Photos come from file paths, first from
 * ids and then, if the selected switch is on and slots remain, from selected_ids, capped at
 * photoCounts. Each photo is decoded, cropped and rounded by getBitmapsByPaths, which tries
 * getBitmapForQ before PhotoUtil.decodeBitmap. Decoded bitmaps are kept in the static
 * PhotoUtil.photoSourcePhotos list, so later refreshes can reuse them without reading files.
 */
package com.dalnorio.lib.rollphoto;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import com.dalnorio.lib.base.utils.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class RollPhotoWidget {
    /**
     * Photos for the ten slots, in order. When the ids photos fit within photoCounts this field is
     * replaced by that list itself, and selected photos are then appended to the same list.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private RemoteViews remoteViews;

    /**
     * Display size in pixels, set only on the decode path and before getBitmapsByPaths runs.
     * PhotoUtil.decodeBitmap receives both as its target size, and cropBitmap uses a third of the
     * width.
     */
    private int screenHeight;
    private int screenWidth;
    private Context context;
    /**
     * Caches the content Uri found for each file path, so getBitmapForQ looks each path up only
     * once per instance; it starts empty for every new widget object.
     */
    private HashMap<String, Uri> mFileUriMap = new HashMap<>();
    /**
     * Upper bound on photos taken, matching the ten image slots filled below.
     */
    private int photoCounts = 10;

    public RollPhotoWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, ArrayList<String> ids, ArrayList<String> selected_ids) {
        this.context = context;
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.roll_photos_widget_layout);
        // Each widget id has its own preferences file, so the settings of one widget instance do
        // not affect another.
        SharedPreferences sharedPreferences = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE);
        int theme = sharedPreferences.getInt("theme",-1);
        boolean selectedPhotoSwitch = sharedPreferences.getBoolean("selected_enable", false);
        
        // Themes 0 to 9 map to background1 to background10, e.g. theme 3 draws background4; any
        // other value, including the -1 read when no theme is stored, uses background1.
        switch (theme){
            case 0:
                Bitmap bitmap1 = BitmapUtil.getRoundBitmap(context,R.drawable.background1,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap1);
                break;
            case 1:
                Bitmap bitmap2 = BitmapUtil.getRoundBitmap(context,R.drawable.background2,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap2);
                break;
            case 2:
                Bitmap bitmap3 = BitmapUtil.getRoundBitmap(context,R.drawable.background3,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap3);
                break;
            case 3:
                Bitmap bitmap4 = BitmapUtil.getRoundBitmap(context,R.drawable.background4,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap4);
                break;
            case 4:
                Bitmap bitmap5 = BitmapUtil.getRoundBitmap(context,R.drawable.background5,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap5);
                break;
            case 5:
                Bitmap bitmap6 = BitmapUtil.getRoundBitmap(context,R.drawable.background6,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap6);
                break;
            case 6:
                Bitmap bitmap7 = BitmapUtil.getRoundBitmap(context,R.drawable.background7,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap7);
                break;
            case 7:
                Bitmap bitmap8 = BitmapUtil.getRoundBitmap(context,R.drawable.background8,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap8);
                break;
            case 8:
                Bitmap bitmap9 = BitmapUtil.getRoundBitmap(context,R.drawable.background9,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap9);
                break;
            case 9:
                Bitmap bitmap10 = BitmapUtil.getRoundBitmap(context,R.drawable.background10,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap10);
                break;
            default:
                Bitmap bitmap_default = BitmapUtil.getRoundBitmap(context,R.drawable.background1,R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.background,bitmap_default);
                break;
        }
        // Photos are decoded again when this flag is set or the static list is empty, as after a
        // restart. Otherwise the static PhotoUtil.photoSourcePhotos list is reused, which avoids
        // decoding files on every refresh.
        boolean data_change = sharedPreferences.getBoolean("date_change",false);
        if (data_change || PhotoUtil.photoSourcePhotos.isEmpty()){
            PhotoUtil.photoSourcePhotos.clear();
            // These must be set before getBitmapsByPaths is called, because it reads both sizes.
            screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
            screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int counts = photoCounts;
            ArrayList<Bitmap> bitmapsFromSelect;
            ArrayList<Bitmap> bitmapsFromSelected;
            bitmapsFromSelect = getBitmapsByPaths(ids);

            // counts tracks the slots left after the ids photos. With 12 decoded, counts becomes
            // -2 and only the first 10 are copied; with 4, counts becomes 6 and the list is used
            // as is; with exactly 10, counts is 0 and no selected photos are added. If no ids
            // photo decodes, counts stays 10.
            if (bitmapsFromSelect.size()>0){
                counts = counts - bitmapsFromSelect.size();
                if (counts<0){
                    for (int i = 0;i<photoCounts;i++){
                        bitmaps.add(bitmapsFromSelect.get(i));
                    }
                }else {
                    bitmaps = bitmapsFromSelect;
                }
            }

            // Selected photos fill only the remaining slots, in list order, and the loop stops
            // early when fewer are available, e.g. 6 free slots and 2 selected photos add just 2.
            if (counts>0&&selectedPhotoSwitch){
                bitmapsFromSelected = getBitmapsByPaths(selected_ids);
                if (bitmapsFromSelected.size()>0){
                    for (int i = 0;i<counts;i++){
                        if (i<=(bitmapsFromSelected.size()-1)){
                            bitmaps.add(bitmapsFromSelected.get(i));
                        }else {
                            break;
                        }
                    }
                }
            }
            // Fewer than ten photos repeat through the modulo index: with 3 photos the slots show
            // photos 0, 1, 2, 0, 1, 2, 0, 1, 2, 0.
            if (bitmaps.size()>0){
                remoteViews.setImageViewBitmap(R.id.image1,bitmaps.get(0));
                remoteViews.setImageViewBitmap(R.id.image2,bitmaps.get(1%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image3,bitmaps.get(2%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image4,bitmaps.get(3%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image5,bitmaps.get(4%bitmaps.size()));

                remoteViews.setImageViewBitmap(R.id.image6,bitmaps.get(5%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image7,bitmaps.get(6%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image8,bitmaps.get(7%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image9,bitmaps.get(8%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image10,bitmaps.get(9%bitmaps.size()));
                // Only real photos are cached. The default images below are not, so the static
                // list stays empty and the next refresh decodes again.
                PhotoUtil.photoSourcePhotos.addAll(bitmaps);
            }else {
                // With no photos, four bundled images are rounded and cycled across the ten slots
                // as 1, 2, 3, 4, 1, 2, 3, 4, 1, 2.
                Bitmap defaultBitmap1 = BitmapUtil.getRoundBitmap(context,BitmapFactory.decodeResource(context.getResources(), R.drawable.default_photo_1),R.dimen.dp_15);
                Bitmap defaultBitmap2 = BitmapUtil.getRoundBitmap(context,BitmapFactory.decodeResource(context.getResources(), R.drawable.default_photo_2),R.dimen.dp_15);
                Bitmap defaultBitmap3 = BitmapUtil.getRoundBitmap(context,BitmapFactory.decodeResource(context.getResources(), R.drawable.default_photo_3),R.dimen.dp_15);
                Bitmap defaultBitmap4 = BitmapUtil.getRoundBitmap(context,BitmapFactory.decodeResource(context.getResources(), R.drawable.default_photo_4),R.dimen.dp_15);
                remoteViews.setImageViewBitmap(R.id.image1,defaultBitmap1);
                remoteViews.setImageViewBitmap(R.id.image2,defaultBitmap2);
                remoteViews.setImageViewBitmap(R.id.image3,defaultBitmap3);
                remoteViews.setImageViewBitmap(R.id.image4,defaultBitmap4);
                remoteViews.setImageViewBitmap(R.id.image5,defaultBitmap1);

                remoteViews.setImageViewBitmap(R.id.image6,defaultBitmap2);
                remoteViews.setImageViewBitmap(R.id.image7,defaultBitmap3);
                remoteViews.setImageViewBitmap(R.id.image8,defaultBitmap4);
                remoteViews.setImageViewBitmap(R.id.image9,defaultBitmap1);
                remoteViews.setImageViewBitmap(R.id.image10,defaultBitmap2);
            }
            // Clearing the flag lets the next refresh take the cached path, as long as the static
            // list is not empty; update_time records when this decode ran.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("date_change",false);
            editor.putLong("update_time", Calendar.getInstance().getTimeInMillis());
            editor.apply();
        }else {
            if (PhotoUtil.photoSourcePhotos.size()>0){
                // Copies the shared cache into this instance's list and fills the slots with the
                // same modulo cycling as the decode path.
                bitmaps.addAll(PhotoUtil.photoSourcePhotos);
                remoteViews.setImageViewBitmap(R.id.image1,bitmaps.get(0));
                remoteViews.setImageViewBitmap(R.id.image2,bitmaps.get(1%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image3,bitmaps.get(2%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image4,bitmaps.get(3%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image5,bitmaps.get(4%bitmaps.size()));

                remoteViews.setImageViewBitmap(R.id.image6,bitmaps.get(5%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image7,bitmaps.get(6%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image8,bitmaps.get(7%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image9,bitmaps.get(8%bitmaps.size()));
                remoteViews.setImageViewBitmap(R.id.image10,bitmaps.get(9%bitmaps.size()));
            }
        }
        Intent intent = new Intent();
        // Tapping the widget opens the edit activity, named by class within this package, and
        // passes this widget's id and fixed name, size and category extras.
        intent.setComponent(new ComponentName(context.getPackageName(), "com.collection.dalnorio.edit.EditActivity"));
        // The action includes the widget id so each widget gets its own PendingIntent. Otherwise,
        // with the shared request code 0 and FLAG_UPDATE_CURRENT, the intents would match and one
        // widget's extras would replace another's.
        intent.setAction("Update_action_" + appWidgetId);
        intent.putExtra("need_update_widget_id", appWidgetId);
        intent.putExtra("widget_name", "RollPhoto");
        intent.putExtra("widget_size", "4x3");
        intent.putExtra("CATEGORY", "RollPhoto");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(R.id.roll_photo_widget,pendingIntent);

        // Nothing is shown until this call, which replaces the widget's previous view contents
        // with this whole set.
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * Turns paths into rounded, cropped bitmaps in the same order. Any path whose file is missing,
     * or that neither decoder can read, is skipped, so the result can be shorter than the input or
     * empty.
     */
    private ArrayList<Bitmap> getBitmapsByPaths(ArrayList<String> bitmap_path){
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        for (String path:bitmap_path){
            File photoFile = new File(path);
            if (photoFile.exists()){
                // The Uri-based decode is tried first; on other API levels, or when it yields
                // null, the path is decoded directly at screen size.
                Bitmap bitmap = getBitmapForQ(photoFile.getPath());
                if (bitmap==null){
                    bitmap = PhotoUtil.decodeBitmap(path,screenWidth,screenHeight);
                }
                if (bitmap!=null){
                    // The crop arguments are fixed: ratio 0.5765766 and a target width of a third
                    // of the screen width, e.g. 360 for a display 1080 pixels wide.
                    Bitmap bitmap1 = BitmapUtil.cropBitmap(bitmap, 0.5765766f, screenWidth/3f);
                    Bitmap bitmapRound = BitmapUtil.getRoundBitmap(context,bitmap1,R.dimen.dp_15);
                    bitmaps.add(bitmapRound);
                }
            }
        }
        return bitmaps;
    }
    /**
     * Decodes through a content Uri only on API level 29. It returns null on every other level,
     * and also when no Uri is found or decoding throws, which tells the caller to use its fallback
     * decoder.
     */
    private Bitmap getBitmapForQ(String path){
        if (Build.VERSION.SDK_INT == 29) {
            Bitmap bitmap = null;
            Uri uri = mFileUriMap.get(path);
            // A failed lookup is not stored in the map, so it is retried on the next call for that
            // path.
            if (uri == null) {
                uri = PhotoUtil.getUriFromFilePath(context, path);
                if (uri != null) {
                    mFileUriMap.put(path, uri);
                }
            }
            if (uri != null) {
                try {
                    ImageDecoder.Source source = ImageDecoder.createSource(context.getContentResolver(), uri);
                    // ImageDecoder calls this listener before allocating the pixels, so the
                    // allocator set here decides what kind of bitmap is returned.
                    bitmap = ImageDecoder.decodeBitmap(source, (decoder, info, source1) -> {
                        //设置成软件解码
                        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                    });
                } catch (Exception e) {
                }
            }
            return bitmap;
        } else {
            return null;
        }
    }
}
