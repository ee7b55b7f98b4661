package com.dratador.shortcut.setting;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the screen where the user allows the launcher to add this app's widgets: MIUI's permission
 * editor, else the app's details in Settings. The result comes back as request 100.
 */
public class AllRequest {
    private final Activity activity;

    public AllRequest(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        Intent editor = new Intent("miui.intent.action.APP_PERM_EDITOR")
                .putExtra("extra_pkgname", activity.getPackageName());
        try {
            activity.startActivityForResult(editor, 100);
        } catch (ActivityNotFoundException e) {
            activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())), 100);
        }
    }
}
