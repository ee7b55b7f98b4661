/*
 * Keeps one process-wide list of launcher apps for the current user. loadApps queries the package
 * manager for launcher activities and builds each entry's launch intent, title and icon bitmap
 * into a local list. It then swaps that list into sApps under a lock, and cloneInfos copies each
 * entry under the same lock. Copies share the ComponentName, Intent, UserHandle and Bitmap
 * objects, so only changes to their fields, such as mSelected, stay private.
 */
package com.midelor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.os.UserHandle;

import androidx.core.graphics.drawable.DrawableKt;

import java.util.ArrayList;

/**
 * A launchable app of this user. loadApps reads them from the package manager; cloneInfos hands
 * out copies, so a caller may mark them selected without touching the loaded list.
 */
public class ShortcutInfo {

    /**
     * Every access in this class is synchronized on this list.
     */
    private static final ArrayList<ShortcutInfo> sApps = new ArrayList<>();

    public ComponentName mComponentName;
    public Intent mIntent;
    public UserHandle mUserHandle;
    public String mTitle;
    public Bitmap mIcon;
    public boolean mSelected;

    public static void loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<ShortcutInfo> apps = new ArrayList<>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            ActivityInfo ai = ri.activityInfo;
            ShortcutInfo info = new ShortcutInfo();
            info.mComponentName = new ComponentName(ai.packageName, ai.name);
            // NEW_TASK lets the intent start from a non-activity context. RESET_TASK_IF_NEEDED
            // applies when an existing task of the app is brought forward.
            info.mIntent = new Intent(main).setComponent(info.mComponentName)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            info.mUserHandle = Process.myUserHandle();
            CharSequence label = ri.loadLabel(pm);
            info.mTitle = label == null ? ai.packageName : label.toString();
            Drawable icon = ri.loadIcon(pm);
            // Icons without an intrinsic size report -1, so each side is clamped to at least 1
            // pixel for toBitmap.
            info.mIcon = DrawableKt.toBitmap(icon, Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), null);
            apps.add(info);
        }
        // The list is built outside the lock, so readers wait only for the swap.
        synchronized (sApps) {
            sApps.clear();
            sApps.addAll(apps);
        }
    }

    public static ArrayList<ShortcutInfo> cloneInfos() {
        ArrayList<ShortcutInfo> copies = new ArrayList<>();
        synchronized (sApps) {
            for (ShortcutInfo app : sApps) {
                ShortcutInfo copy = new ShortcutInfo();
                copy.mComponentName = app.mComponentName;
                copy.mIntent = app.mIntent;
                copy.mUserHandle = app.mUserHandle;
                copy.mTitle = app.mTitle;
                copy.mIcon = app.mIcon;
                copy.mSelected = app.mSelected;
                copies.add(copy);
            }
        }
        return copies;
    }
}
