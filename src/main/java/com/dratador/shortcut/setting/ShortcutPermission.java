package com.dratador.shortcut.setting;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import androidx.core.content.pm.ShortcutManagerCompat;

/**
 * Whether the launcher may add this app's shortcuts and widgets: 0 granted, -1 denied, 1 ask each
 * time, 2 unknown. Only MIUI keeps a separate switch for it (app op 10017); elsewhere the
 * launcher's pin support decides.
 */
public class ShortcutPermission {
    private static final int OP_INSTALL_SHORTCUT = 10017;

    public static int check(Context context) {
        if ("Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                int mode = (int) AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                        .invoke(ops, OP_INSTALL_SHORTCUT, Binder.getCallingUid(), context.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED ? 0 : mode == AppOpsManager.MODE_IGNORED ? -1 : 1;
            } catch (Exception e) {
                Log.w("ShortcutPermission", "check: " + e);
                return 2;
            }
        }
        return ShortcutManagerCompat.isRequestPinShortcutSupported(context) ? 0 : 2;
    }
}
