/*
 * Tests the floating notification bar service and the permission switch that starts it. @Before
 * grants the overlay app-op and lists NotificationMonitorService among the enabled notification
 * listeners. @After resets the static MainActivity.isPrime and AppInfo.mSelectedApps, which both
 * tests change. The first test creates the service, takes the window view it adds, and drives it
 * with package-scoped broadcasts: notifications from an app that was not chosen and from one that
 * was, then size and position values, then removal. The second test checks that switch_4 turns
 * itself back off and opens PrimeProActivity unless isPrime is set, and otherwise starts the
 * service.
 */
package com.collection.dalnorio.widgets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.collection.dalnorio.customview.PermissionView;
import com.collection.dalnorio.util.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantAccess() {
        shadowOf((AppOpsManager) app.getSystemService(APP_OPS)).setMode(AppOpsManager.OP_SYSTEM_ALERT_WINDOW,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The value takes the form package/class name of the listener service.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationMonitorService.class.getName());
    }

    @After
    public void reset() {
        // Static state outlives a test, so it is reset here.
        MainActivity.isPrime = false;
        AppInfo.mSelectedApps.clear();
    }

    private static final String APP_OPS = android.content.Context.APP_OPS_SERVICE;

    private void send(Intent intent) {
        // setPackage limits delivery to this app's receivers; idling runs their handlers before
        // the caller asserts.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chosenAppsNotificationShowsUntilRemoved() {
        // com.chat is the only chosen app, so only its notifications fill the bar.
        AppInfo.mSelectedApps.add(new AppInfo("Chat", null, "com.chat"));
        Robolectric.buildService(FloatingWindowService.class).create();
        // The first view the service added to the WindowManager during creation is the bar.
        View bar = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().get(0);

        // A notification from an app that was not chosen leaves the normal shape in place.
        send(new Intent("notification-event").putExtra("notificationPkg", "com.other").putExtra("title", "Spam"));
        assertNotNull(bar.findViewById(R.id.normal_shape));
        send(new Intent("notification-event").putExtra("notificationPkg", "com.chat").putExtra("title", "Hello"));
        assertEquals("Hello", ((TextView) bar.findViewById(R.id.wechat_title)).getText().toString());
        assertTrue(bar.findViewById(R.id.messages_ll).isShown());

        // The width is a percentage of the screen: on a 1080 px wide display, 80 gives 864.
        send(new Intent("SeekBarValues").putExtra("widthValue", 80).putExtra("heightValue", 50).putExtra("xValue", 0).putExtra("yValue", 0));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) bar.getLayoutParams();
        assertEquals(app.getResources().getDisplayMetrics().widthPixels * 80 / 100, lp.width);
        assertEquals(0, lp.x);

        // Removing the chosen app's notification takes the message views away and restores the
        // normal shape.
        send(new Intent("notification-remove").putExtra("notificationPkg", "com.chat"));
        assertNull(bar.findViewById(R.id.wechat_title));
        assertNotNull(bar.findViewById(R.id.normal_shape));
    }

    @Test
    public void switchIsPrimeOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionView view = new PermissionView(activity, null);
        view.switch_4.setChecked(true);
        // Without prime, checking the switch flips it back off.
        assertFalse(view.switch_4.isChecked());
        assertEquals(PrimeProActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedService());

        // With isPrime set, the same check starts FloatingWindowService.
        MainActivity.isPrime = true;
        view.switch_4.setChecked(true);
        assertEquals(FloatingWindowService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
