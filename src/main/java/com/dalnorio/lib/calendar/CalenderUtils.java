/*
 * Builds the intent that opens a calendar app from the widget. getCalenderIntent looks for one
 * fixed calendar activity, then for the same class under that package's canonical name, and
 * otherwise falls back to a generic calendar-category intent. getIntent builds the launcher-style
 * intent used once an activity is found.
 */
package com.dalnorio.lib.calendar;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public class CalenderUtils {
    /**
     * Each entry in components is tried in order and the first one found wins; getActivityInfo
     * throws NameNotFoundException when the component is absent.
     */
    public static Intent getCalenderIntent(PackageManager packageManager) {
        Intent calendarIntent;
        boolean isCalendarResolved = false;
        ComponentName[] components = new ComponentName[]{
                new ComponentName("com.android.calendar",
                        "com.android.calendar.AllInOneActivity"),
        };
        ActivityInfo activityInfo = null;

        for (int i = 0, length = components.length; i < length; i++) {
            try {
                activityInfo = packageManager.getActivityInfo(components[i], 0);
                isCalendarResolved = true;
                break;
            } catch (PackageManager.NameNotFoundException e) {
                // Fall back to the canonical package name
                try {
                    // currentToCanonicalPackageNames maps the package's current name to its
                    // canonical one, and the same class name is looked up under it.
                    String[] alternativePackageNames = packageManager.currentToCanonicalPackageNames(new String[]{components[i].getPackageName()});
                    ComponentName canonicalComponent = new ComponentName(alternativePackageNames[0], components[i].getClassName());
                    activityInfo = packageManager.getActivityInfo(canonicalComponent, 0);
                    isCalendarResolved = true;
                    break;
                } catch (PackageManager.NameNotFoundException f) {
                }
            }
        }
        if (!isCalendarResolved) {
            // No known calendar activity, use the generic calendar category
            calendarIntent = new Intent(Intent.ACTION_MAIN);
            calendarIntent.addCategory(Intent.CATEGORY_APP_CALENDAR);
        } else if (activityInfo != null) {
            calendarIntent = getIntent(activityInfo.packageName, activityInfo.name);
        } else {
            calendarIntent = null;
        }
        return calendarIntent;
    }

    public static Intent getIntent(String packageName, String className) {
        Intent navigationIntent = new Intent(Intent.ACTION_MAIN);
        navigationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is required when starting from a context that is not an Activity;
        // RESET_TASK_IF_NEEDED resets an existing task of that app when it is brought forward, as
        // a launcher does.
        navigationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        navigationIntent.setComponent(new ComponentName(packageName, className));
        return navigationIntent;
    }
}
