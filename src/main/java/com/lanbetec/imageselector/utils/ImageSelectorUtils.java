/*
 * Static helpers that start image picking through ImageSelectorActivity and start a system crop
 * activity on a local image file. The SELECT_RESULT keys are public names for result extras; the
 * methods here do not read or write them. cropImage needs only an existing source file and a
 * destination folder, and its result returns to the given activity's onActivityResult with the
 * given request code.
 */
package com.lanbetec.imageselector.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.lanbetec.imageselector.ImageSelectorActivity;

import java.io.File;

public class ImageSelectorUtils {

    public static final String SELECT_RESULT = "select_result";
    public static final String SELECT_RESULT_WITH_CROP = "select_result_with_crop";
    public static final String SELECT_RESULT_URI = "select_result_uri";

    /**
     * 打开相册选择图片
     *
     * @param activity 上下文
     */
    public static void openPhoto(Activity activity, int requestCode) {
        // Opens the picker with cropping off; the crop size of 0 is passed only because cropping
        // is off.
        openPhoto(activity, requestCode, false, 0);
    }

    public static void openPhoto(Activity activity, int requestCode, boolean needCrop, int cropSize) {
        ImageSelectorActivity.openActivity(activity, requestCode, needCrop, cropSize);
    }

    /**
     * 裁剪图片
     *
     * @param activity 上下文
     * @param sourceFilePath 原始图片文件路径
     * @param size 裁剪后的图片大小
     */
    public static void cropImage(Activity activity,
                                 Uri uri,
                                 String sourceFilePath,
                                 int requestCode,
                                 int size,
                                 int size1,
                                 String DESPath,
                                 String outputFileName) {

        // The cropped PNG goes to DESPath/outputFileName, and the folder is created first so the
        // crop app has somewhere to write.
        String outputPath = DESPath + File.separator + outputFileName;
        File dirFile = new File(DESPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // The source file must exist even when a uri is supplied; otherwise a toast is shown and
        // no activity starts.
        File file = new File(sourceFilePath);
        if (!file.exists()) {
            ToastUtil.makeText(activity, "image file not found", Toast.LENGTH_SHORT).show();
            return;
        }

        if (uri == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // size and size1 set both the aspect ratio and the output pixel size, so 300 and 200 give
        // a 3:2 crop saved as 300x200.
        intent.putExtra("aspectX", size);
        intent.putExtra("aspectY", size1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size1);
        intent.putExtra("scale", true);
        Uri out = Uri.fromFile(new File(outputPath));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.resolveActivity(activity.getPackageManager());

        // 判断是否能找到可以进行裁剪图片的app
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            ToastUtil.makeText(activity, "No app found", Toast.LENGTH_LONG).show();
        }
    }
}
