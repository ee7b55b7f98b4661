/*
 * Holds an app's title, icon bitmap and package name, plus two shared static lists of such entries
 * that any code can fill and read.
 */
package com.collection.dalnorio.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AppInfo {

    public static final ArrayList<AppInfo> sAllAppInfos = new ArrayList<>();

    public static final ArrayList<AppInfo> mSelectedApps = new ArrayList<>();
    public Bitmap mIcon;

    public String mTitle;

    public String mPackageName;

    public AppInfo() {
    }

    public AppInfo(String title, Bitmap icon, String packageName) {
        mTitle = title;
        mIcon = icon;
        mPackageName = packageName;
    }
}
