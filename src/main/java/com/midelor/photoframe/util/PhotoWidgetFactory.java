/*
 * Stores and reads per-widget settings in a shared preferences file, keyed by app widget id. Each
 * widget has a main entry holding its image paths and name joined by '|', plus optional '_uri' and
 * '_sourceFile' entries. saveWidgetInfo writes these entries, getPhotoWidgetInfo parses them back
 * into a PhotoWidgetInfo, and deleteWidgetInfo removes them along with the listed image files.
 */
package com.midelor.photoframe.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PhotoWidgetFactory {
    private static String RAHMEN_SHARE_PRE = "rahmen_share_pre";
    public static final String PHOTO_WIDGET_MASK_PATH = "photo_widget_mask_path";
    public static final String PHOTO_WIDGET_MASK_RESOURCE_NAME = "photo_widget_mask_res_name";
    public static final String PHOTO_WIDGET_BACK_PATH = "photo_widget_back_path";
    public static final String PHOTO_WIDGET_BACK_RESOURCE_NAME = "photo_widget_back_res_name";

    private SharedPreferences shared;
    private static final String TAG = "PhotoWidgetFactory";

    public PhotoWidgetFactory(Context context) {
        // MODE_MULTI_PROCESS makes each getSharedPreferences call check whether another process
        // has changed the file.
        shared = context.getSharedPreferences(RAHMEN_SHARE_PRE,Context.MODE_MULTI_PROCESS);
    }

    /**
     * Returns null when no main entry exists for the id; a missing '_uri' entry parses the empty
     * string, giving an empty Uri rather than null.
     */
    public PhotoWidgetInfo getPhotoWidgetInfo(int appWidgetId)
    {
        String info = shared.getString("" + appWidgetId, "");
        Uri uri = Uri.parse(shared.getString(appWidgetId+"_uri",""));
        String sourceFile = shared.getString(appWidgetId+"_sourceFile","");
        Log.d(TAG, "getPhotoWidgetInfo info==" + info);
        if(!info.equals(""))
        {
            PhotoWidgetInfo photoWidgetInfo = new PhotoWidgetInfo();
            photoWidgetInfo.setWidgetId(appWidgetId);
            photoWidgetInfo.setUri(uri);
            photoWidgetInfo.setSourceFile(sourceFile);

            String widgetName = "";
            // A saved value looks like '|a.png|b.png|Name': cut is 12, the name is 'Name', and
            // splitting '|a.png|b.png' yields an empty first element that the loop from 1 skips,
            // leaving [a.png, b.png].
            int cut = info.lastIndexOf("|");
            Log.d(TAG, "cut==" + cut);
            // cut 0 means no paths, as in '|Name', so only the name is read and the path list is
            // left unset; cut -1 uses the whole string as the name.
            if(cut <= 0)
                widgetName = info.substring(cut + 1);
            else
            {
                widgetName = info.substring(cut + 1);
                info = info.substring(0, cut);
                String[] imagesPath = info.split("\\|");
                List<String> imagesPathList = new ArrayList<String>();
                for(int i = 1; i < imagesPath.length; i++)
                    imagesPathList.add(imagesPath[i]);
                photoWidgetInfo.setFilePathList(imagesPathList);
            }
            photoWidgetInfo.setWidgetName(widgetName);
            return photoWidgetInfo;
        }
        return null;
    }

    public void saveWidgetInfo(PhotoWidgetInfo photoWidgetInfo)
    {
        List<String> filePathList = photoWidgetInfo.getFilePathList();
        String widgetName = photoWidgetInfo.getWidgetName();
        int appWidgetId = photoWidgetInfo.getWidgetId();

        // The leading '|' keeps a separator at index 0 even for an empty list, which the reader
        // uses to tell the name from the paths.
        String info = "|";
        //要保存的数据
        for(int i = 0; i < filePathList.size(); i++)
        {
            info += filePathList.get(i) + "|";
        }
        info += widgetName;
        Log.d(TAG, "saveWidgetInfo info==" + info);
        SharedPreferences.Editor editor = shared.edit();
        // These entries are written only when set, so an older value stays if the new info lacks
        // one.
        if (photoWidgetInfo.getUri() != null) {
            //保存原始的uri,编辑时可以读取
            editor.putString(appWidgetId + "_uri", photoWidgetInfo.getUri().toString());
        }
        if (!TextUtils.isEmpty(photoWidgetInfo.getSourceFile())) {
            editor.putString(appWidgetId + "_sourceFile", photoWidgetInfo.getSourceFile());
        }
        // commit writes synchronously, so the data is stored before the method returns.
        editor.putString("" + appWidgetId, info).commit();
    }

    public void deleteWidgetInfo(Context context,int appWidgetId)
    {
        // Info is read before the entries are removed so its file paths can still be deleted
        // afterwards.
        PhotoWidgetInfo info = getPhotoWidgetInfo(appWidgetId);
        shared.edit().remove("" + appWidgetId).remove(appWidgetId+"_uri").remove(appWidgetId+"_sourceFile").commit();
        if (info == null) {
            return;
        }
        List<String> filepaths = info.getFilePathList();
        if (filepaths == null) {
            return;
        }
        for (int i = 0; i < filepaths.size(); i++) {
            FileUtil.deleteRahmenImage(context, filepaths.get(i));
        }

    }
}
