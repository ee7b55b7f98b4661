/*
 * A settings row with a switch that turns a floating window service on or off. The switch only
 * works for prime users and needs two system permissions. The constructor inflates the layout,
 * restores the last switch state from the "PermissionSwitch" preferences and installs the toggle
 * listener. For a prime user, each toggle goes first through sendBroadcast, which announces the
 * new state and saves it, and then the service is started or stopped. Non-prime users are sent to
 * the purchase screen and the switch is forced back off. The static helpers check overlay access,
 * notification listener access and running services, and need no instance.
 */
package com.collection.dalnorio.customview;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.collection.dalnorio.widgets.FloatingWindowService;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class PermissionView extends SectionView {
    private static final String TAG = "PermissionView";
    public final ImageView permissionIv;
    public final LinearLayout llPermission;
    public final SwitchMaterial switch_4;
    /**
     * One editor is kept for the view's whole life and reused by every sendBroadcast call.
     */
    private final SharedPreferences.Editor edit;
    /**
     * This class sets this field only in the constructor, from the stored "aSwitch4" value, so
     * later toggles do not change it.
     */
    public Boolean switchChecked4 = false;
    public Context mContext;

    public PermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext =  context;
        LayoutInflater.from(context).inflate(R.layout.edititem_permission, this, true);
        permissionIv = findViewById(R.id.iv_permission);
        llPermission = findViewById(R.id.ll_permission);
        switch_4 = findViewById(R.id.switch_4);
        SharedPreferences sp = context.getSharedPreferences("PermissionSwitch", Context.MODE_PRIVATE);
        edit = sp.edit();
        switchChecked4 = sp.getBoolean("aSwitch4", false);
        // The saved state is applied before the listener is attached, so restoring it neither
        // broadcasts nor starts or stops the service.
        switch_4.setChecked(switchChecked4);
        switch_4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (MainActivity.isPrime) {
                    // The state is broadcast and saved before the permission check, so "on" is
                    // stored even when the service is not started for lack of access.
                    sendBroadcast(isChecked);
                    if (isChecked) {
                        // the floating window needs both overlay and notification listener access
                        if (checkFloatPermission(mContext) && hasPermissionNotification(mContext) ) {
                            Intent intent = new Intent(mContext, FloatingWindowService.class);
                            mContext.startService(intent);
                        } else {
                            Toast.makeText(mContext , "Please turn on full access",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Intent intent = new Intent(mContext, FloatingWindowService.class);
                        mContext.stopService(intent);
                    }
                } else {
                    // Non-prime toggles never reach sendBroadcast, so the stored state stays as it
                    // was; the switch is forced off and the purchase screen opened.
                    switch_4.setChecked(false);
                    Intent intent = new Intent(mContext, PrimeProActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Returns false below API 26; on newer versions both MODE_ALLOWED and MODE_IGNORED count as
     * granted.
     */
    private static boolean hasPermissionFloatingWindow(Context context) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            int checkResult = appOpsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName());
            result = checkResult == AppOpsManager.MODE_ALLOWED || checkResult == AppOpsManager.MODE_IGNORED;
        }
        return result;
    }

    /**
     * Picks one of three checks by API level: reflection below 23, the AppOps check from 26, and
     * Settings.canDrawOverlays for 23 to 25. Any exception in the reflective path gives false.
     */
    public static boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT<23) {
            // AppOpsManager.checkOp is not public before API 23, so it is reached through reflection
            try {
                Class<?> cls = Class.forName("android.content.Context");
                Field declaredField = cls.getDeclaredField("APP_OPS_SERVICE");
                declaredField.setAccessible(true);
                Object obj = declaredField.get(cls);
                // If the reflected constant is not a String, no service can be looked up, so
                // access is reported as denied.
                if (!(obj instanceof String)) {
                    return false;
                }
                String serviceName = (String) obj;
                obj = cls.getMethod("getSystemService", String.class).invoke(context, serviceName);
                cls = Class.forName("android.app.AppOpsManager");
                Field modeAllowedField = cls.getDeclaredField("MODE_ALLOWED");
                modeAllowedField.setAccessible(true);
                Method checkOp = cls.getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                int result = (Integer) checkOp.invoke(obj, 24, Binder.getCallingUid(),context.getPackageName());
                // Only an exact match with the reflected MODE_ALLOWED counts here, while the API
                // 26+ branch also accepts MODE_IGNORED.
                return result == modeAllowedField.getInt(cls);
            } catch (Exception e) {
                return false;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
                // A missing AppOps service is treated as no permission rather than risking a
                // NullPointerException.
                if (appOpsManager == null) {
                    return false;
                }
                int checkResult = appOpsManager.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName());
                return checkResult == AppOpsManager.MODE_ALLOWED || checkResult == AppOpsManager.MODE_IGNORED;
        } else {
                return Settings.canDrawOverlays(context);
        }
    }
    /**
     * Reads the secure setting that lists enabled notification listeners as colon-separated
     * component names. Returns true as soon as one entry's package equals this app's package; for
     * example "a/.X:b/.Y" gives two entries, and the second matches when the package is "b". A
     * null or empty setting gives false.
     */
    public static boolean hasPermissionNotification(Context context){
        String packageName = context.getPackageName();
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(enabledListeners)) {
            String[] listenerNames = enabledListeners.split(":");
            int i = 0;
            while (true)
            {
                int count = listenerNames.length;
                if (i >= count) {
                    break;
                }
                // Entries that cannot be parsed come back null and are skipped rather than ending
                // the scan.
                ComponentName componentName = ComponentName.unflattenFromString(listenerNames[i]);
                if ((null != componentName) && (TextUtils.equals(packageName, componentName.getPackageName())))
                    return true;
                i += 1;
            }
        }
        return false;
    }
    /**
     * Sends the implicit "PermissionSwitch" action with the state under "aSwitch4", the same key
     * used in the preferences. commit() writes synchronously, so the value is saved before the
     * listener goes on.
     */
    private void sendBroadcast(boolean isChecked) {
        String action = "PermissionSwitch";
        Intent intent = new Intent(action);
        intent.putExtra("aSwitch4", isChecked);
        getContext().sendBroadcast(intent);
        edit.putBoolean("aSwitch4", isChecked);
        edit.commit();
    }

    /**
     * Compares the name against the class name of each running service the system reports, up to
     * 100, so the caller must pass the fully qualified class name. It returns on the first match.
     */
    public static boolean isServiceRunning(String servicename, Context context) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(100);
        Iterator<ActivityManager.RunningServiceInfo> services = servicesList.iterator();
        while (services.hasNext()) {
            if (servicename.equals(services.next().service.getClassName())) {
                isRunning = true;
                return isRunning;
            }
        }
        return isRunning;
    }
}
