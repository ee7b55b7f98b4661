/*
 * Runtime checks and one request for the storage and media read permissions an image or video
 * picker needs. The four has-methods treat devices below Android M as granted, since runtime
 * permissions start there. Three of them then use target33 to choose between the Android 13 media
 * permissions and READ_EXTERNAL_STORAGE. Only requestOnlyExternalStoragePermission actually asks
 * the user, and the answer arrives in the activity's onRequestPermissionsResult with the same
 * request code.
 */
package com.lanbetec.imageselector.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {


    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private PermissionUtils() {
    }

    /**
     * 检测 READ_EXTERNAL_STORAGE 权限
     */
    public static boolean hasExternalStoragePermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        // READ_MEDIA_IMAGES applies only when both the device and the app's targetSdkVersion are
        // 13 or higher; otherwise the older storage permission still applies.
        if (target33(context)) {
            return context.checkSelfPermission(
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            return context.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 系统版本与 targetSdkVersion 是否都不低于 Android 13 (33)
     */
    public static boolean target33(Context context) {
        // Both conditions are needed: an app targeting 32 on a device running 33 still uses
        // READ_EXTERNAL_STORAGE, and an app targeting 33 on an older device cannot use the new
        // permission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo.targetSdkVersion >= android.os.Build.VERSION_CODES.TIRAMISU) {
                return true;
            }
        }
        return false;
    }

    /**
     * 空实现,不申请任何权限
     */
    public static void reqReadMediaImagesPermission(Activity activity, int requestCode) {
    }

    /**
     * 检测 READ_MEDIA_IMAGES 权限 Android 13 (33) 新特性,api没有定义
     */
    public static boolean hasReadMediaImagesPermission(Context context) {
        // Same decision as hasExternalStoragePermission, so the two return the same answer for any
        // context.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        if (target33(context)) {
            return context.checkSelfPermission(
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        } else {
            return context.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 检测 READ_MEDIA_VIDEO 权限 Android 13 (33) 新特性,api没有定义
     */
    public static boolean hasReadMediaVideoPermission(Context context) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        if (target33(context)) {
            return context.checkSelfPermission(
                    Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
        } else {
            return context.checkSelfPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * 空实现,不申请任何权限
     */
    public static void reqReadMediaVideoPermission(Activity activity, int requestCode) {
    }

    /**
     * 检测 READ_EXTERNAL_STORAGE 权限
     */
    public static boolean hasOnlyExternalStoragePermission(Context context) {
        // Unlike the methods above, this ignores target33 and checks READ_EXTERNAL_STORAGE on M
        // and above.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || context.checkSelfPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请 READ_EXTERNAL_STORAGE 权限
     *
     * @param activity    activity
     * @param requestCode 返回码
     */
    public static void requestOnlyExternalStoragePermission(Activity activity, int requestCode) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }
        // Asks only when the permission is not yet granted, so no dialog and no callback follow
        // when it is already held.
        if (!hasOnlyExternalStoragePermission(activity)) {
            activity.requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
        }
    }

    /**
     * 空实现,不申请任何权限
     */
    public static void requestExternalStoragePermission(Activity activity, int requestCode) {
    }

}
