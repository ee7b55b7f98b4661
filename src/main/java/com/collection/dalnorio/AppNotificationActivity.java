/*
 * Lists the device's launchable apps, each with a switch, in a RecyclerView built in code and
 * filled by AppsAdapter. The rows come from the static AppInfo.sAllAppInfos. loadApps must fill
 * that list before the adapter is made, and it runs only while the list is empty. Each package
 * appears once, and this app is left out.
 */
package com.collection.dalnorio;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.adapter.AppsAdapter;
import com.collection.dalnorio.util.AppInfo;

import java.util.Collections;
import java.util.HashSet;

/**
 * The launchable apps, each with a switch: the island shows the notifications of the apps
 * switched on (AppInfo.mSelectedApps). The list is read once per process, sorted by title.
 */
public class AppNotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty list is read as not loaded yet, so if no other app has a launcher entry, the
        // query runs again on each open.
        if (AppInfo.sAllAppInfos.isEmpty()) {
            loadApps();
        }
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new AppsAdapter(this));
        setContentView(rv);
    }

    private void loadApps() {
        PackageManager pm = getPackageManager();
        // MAIN plus LAUNCHER matches the activities a home screen shows, so packages with no
        // launcher entry are never offered.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        HashSet<String> added = new HashSet<>();
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            String pkg = ri.activityInfo.packageName;
            // notifications are told apart by package: one row per app
            if (pkg.equals(getPackageName()) || !added.add(pkg)) {
                continue;
            }
            Drawable icon = ri.loadIcon(pm);
            // Icons with no intrinsic size report -1, for example a ColorDrawable. Math.max(1, …)
            // turns that into a 1x1 bitmap, since toBitmap needs a positive width and height.
            AppInfo.sAllAppInfos.add(new AppInfo(String.valueOf(ri.loadLabel(pm)),
                    DrawableKt.toBitmap(icon, Math.max(1, icon.getIntrinsicWidth()), Math.max(1, icon.getIntrinsicHeight()), null), pkg));
        }
        // Sorts by title ignoring case, so "camera" comes before "Maps" even though lower case
        // follows upper case by code point.
        Collections.sort(AppInfo.sAllAppInfos, (a, b) -> a.mTitle.compareToIgnoreCase(b.mTitle));
    }
}
