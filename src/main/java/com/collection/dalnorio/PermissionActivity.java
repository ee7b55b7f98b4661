/*
 * A screen with two permission rows, each opening the system settings page where that access is
 * granted. The grant happens outside the app, so onResume, which runs on first show and again on
 * return from settings, redraws both state icons from PermissionView's checks. The static
 * startActivity lets any context open the screen.
 */
package com.collection.dalnorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.collection.dalnorio.customview.PermissionView;
import com.collection.dalnorio.databinding.WidgetPermissionActivityMainBinding;

/**
 * The two accesses the floating island needs: drawing over other apps, and reading notifications
 * (for NotificationMonitorService). Each row shows whether it is granted and opens its settings
 * page; the states are read again on return.
 */
public class PermissionActivity extends AppCompatActivity {

    private WidgetPermissionActivityMainBinding binding;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PermissionActivity.class);
        // A context that is not an Activity, such as a service, has no task to start into, so
        // FLAG_ACTIVITY_NEW_TASK is added. From an activity, the screen joins that activity's
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WidgetPermissionActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        // The package: URI opens the overlay setting for this app alone instead of the list of all
        // apps.
        binding.llPermission.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getPackageName()))));
        // No package is given, so this opens the general notification-listener list and the user
        // has to find the app there.
        binding.llDate.setOnClickListener(v -> startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")));
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState(binding.ivFloatingWindowPermission, PermissionView.checkFloatPermission(this));
        showState(binding.ivNotificationPermission, PermissionView.hasPermissionNotification(this));
    }

    private static void showState(ImageView iv, boolean granted) {
        iv.setImageResource(granted ? R.drawable.permission_granted : R.drawable.permission_denied);
    }
}
