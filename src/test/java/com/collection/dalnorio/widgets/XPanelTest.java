/*
 * Tests X-Panel designs from the editor through to the placed widget, under a custom shadow of
 * AppWidgetManager. Setup clears the WidgetHelperManager singleton and posts a sticky battery
 * broadcast of 42 out of 100, so panels read "Power 42%". The tests check the texts a panel draws,
 * the intents its tiles start and a redraw on a Wi-Fi state broadcast. They also check that the
 * texts of a 2x2 panel stay inside the cell without overlapping, and that X-Panel5 starts a
 * foreground service whose partial updates step through animation frames while the other texts
 * stay the same.
 */
package com.collection.dalnorio.widgets;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.billing.PrimeController;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.views.XPanelWidgetView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.StubRule;

/**
 * X-Panel designs from the editor: what a placed panel shows, its tiles, the Wi-Fi redraw, and
 * the animation service of X-Panel5.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = XPanelTest.Host.class)
public class XPanelTest {
    /** Like the system's widget service, ignores updates for ids no launcher placed (-1). */
    @Implements(AppWidgetManager.class)
    public static class Host extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(int id, RemoteViews views) {
            // Updates for ids of zero or less are dropped, so the shadow's stored views stay
            // untouched when the app updates an id no launcher placed.
            if (id > 0) super.updateAppWidget(id, views);
        }

        /** Applies a partial update onto the placed view, as a launcher does. */
        @Implementation
        protected void partiallyUpdateAppWidget(int id, RemoteViews views) {
            // Reapplying the partial RemoteViews onto the view already held for the id changes
            // only what they carry; the other texts stay as the last full update drew them.
            if (id > 0) views.reapply(RuntimeEnvironment.getApplication(), getViewFor(id));
        }
    }

    @Rule
    public final StubRule stub = new StubRule();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a fresh process: the widget manager singleton of an earlier test holds that test's app
        ReflectionHelpers.setStaticField(WidgetHelperManager.class, "sInstance", null);
        // Level 42 at scale 100 is 42%, which the panel shows as "Power 42%".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @After
    public void stop() {
        MainActivity.isPrime = false;
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void xPanel1ShowsTheDeviceOpensSettingsAndFollowsWifi() throws Exception {
        EditActivity editor = open("X-Panel1");
        // The editor's preview and the pinned widget must agree on the battery text.
        assertEquals("Power 42%", text(find(editor.getWindow().getDecorView(), XPanelWidgetView.class), R.id.battery_tv));
        View widget = saveAndPin(editor, SmallWidget.class, 5);
        assertEquals("Power 42%", text(widget, R.id.battery_tv));
        Calendar now = Calendar.getInstance();
        // The date is unpadded year/month/day, with Calendar's zero-based month plus one, so month
        // index 2 shows as 3.
        assertEquals(now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1) + "/"
                + now.get(Calendar.DAY_OF_MONTH), text(widget, R.id.date_tv));
        assertTrue(text(widget, R.id.memory).endsWith(" GB"));
        assertEquals("On", text(widget, R.id.wifi_switch));

        // Tiles are plain clicks on the drawn view, and each must start its settings screen
        // through the application.
        widget.findViewById(R.id.rl_bg5).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        widget.findViewById(R.id.system_battery).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(app).getNextStartedActivity().getAction());

        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // Wi-Fi is disabled and the state change is broadcast, which makes the app redraw widget
        // 5. The view is then fetched again from the shadow, not read from the earlier reference.
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
        shadowOf(Looper.getMainLooper()).idle();
        widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(5);
        assertEquals("Off", text(widget, R.id.wifi_switch));
    }

    @Test
    public void xPanel1FitsItsTwoByTwoCellWithNoTextOverAnother() throws Exception {
        View widget = saveAndPin(open("X-Panel1"), SmallWidget.class, 7);
        // a 2x2 cell: 110 x 110 dp (res/xml/widget_info_small.xml)
        int size = Math.round(110 * app.getResources().getDisplayMetrics().density);
        // Measuring and laying out at exactly the cell's pixel size gives each text real bounds;
        // at density 2, for example, 110 dp is 220 px.
        widget.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, size, size);
        List<Rect> placed = new ArrayList<>();
        for (int id : new int[]{R.id.battery_tv, R.id.wifi_switch, R.id.cellular_switch, R.id.memory,
                R.id.num_day_tv, R.id.week_tv, R.id.date_tv}) {
            View view = widget.findViewById(id);
            // Each rect starts in its view's own coordinates and is offset into the widget's, so
            // all rects are compared in one space.
            Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
            ((ViewGroup) widget).offsetDescendantRectToMyCoords(view, r);
            // An empty rect means the text got no room; a rect that sticks past the cell would be
            // clipped.
            assertTrue(text(widget, id) + " at " + r + " is not shown within the widget",
                    !r.isEmpty() && new Rect(0, 0, size, size).contains(r));
            // Each text is checked against all earlier ones, so every pair among the seven is
            // tested once.
            for (Rect other : placed) {
                assertFalse(text(widget, id) + " at " + r + " is drawn over another text", Rect.intersects(r, other));
            }
            placed.add(r);
        }
    }

    @Test
    public void savedXPanel5StartsTheForegroundAnimationService() throws Exception {
        PrimeController.setPruchased(app, true);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8L << 30 is 8 GiB and 3L << 30 is 3 GiB, shown as "3GB" over "/8GB".
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        View widget = saveAndPin(open("X-Panel5"), SmallWidget.class, 6);
        assertEquals("3GB", text(widget, R.id.RAM_tv));
        assertEquals("/8GB", text(widget, R.id.RAM_Max_tv));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());

        // The texts are captured before the service runs, so its ticks can be shown to leave them
        // unchanged.
        String shown = texts(widget);
        // The service is created and started with the intent the save produced.
        UpdateService service = Robolectric.buildService(UpdateService.class, started).create().startCommand(0, 1).get();
        assertEquals("Widget Update Service", shadowOf(shadowOf(service).getLastForegroundNotification())
                .getContentTitle());
        Set<String> frames = new HashSet<>();
        // Five ticks of 20 ms, reading the dog image's source resource after each; more than two
        // distinct walkdog_ frames shows the animation advanced.
        for (int tick = 0; tick < 5; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            ImageView dog = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(6).findViewById(R.id.walkdog_gif);
            frames.add(app.getResources().getResourceEntryName(shadowOf(dog.getDrawable()).getCreatedFromResId()));
        }
        assertTrue(frames + " are not several of the dog's frames", frames.size() > 2
                && frames.stream().allMatch(frame -> frame.startsWith("walkdog_")));
        assertEquals(shown, texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(6)));
        // The test built the service itself, so it destroys it by hand.
        service.onDestroy();
    }
}
