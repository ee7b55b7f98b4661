/*
 * Robolectric tests of the battery widgets, which read the sticky battery broadcast that the setup
 * posts at 42% and charging. The first two tests build a design with the DesignEditor helpers,
 * pick a font colour or a theme, and check the pinned widget's level text and colours. The second
 * test then starts MainActivity, changes the battery to 41% and discharging, fires the one
 * scheduled alarm, and waits for the redraw and a new alarm. The third test sends each library
 * provider an update the way the system would, and checks that each one is declared with provider
 * metadata and draws the level.
 */
package com.collection.dalnorio.widgets;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.customview.FontColorSectionView;
import com.collection.dalnorio.customview.ThemeSectionView;
import com.collection.dalnorio.edit.EditActivity;
import com.dalnorio.lib.battery.Capsule1BatteryWidget;
import com.dalnorio.lib.battery.CapsuleBatteryWidget;
import com.dalnorio.lib.battery.CellBatteryWidget;
import com.dalnorio.lib.battery.HeartBatteryWidget;
import com.dalnorio.lib.battery.RingBatteryWidget;
import com.dalnorio.lib.battery.SimpleCircleBatteryWidget;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.util.ReflectionHelpers;

import androidx.recyclerview.widget.RecyclerView;

import stubs.StubRule;

/**
 * Battery designs from the editor and the library providers on their own; the hourly alarm
 * redraws placed widgets.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
    @Rule
    public final StubRule stub = new StubRule();
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a fresh process: the widget manager singleton of an earlier test holds that test's app
        ReflectionHelpers.setStaticField(WidgetHelperManager.class, "sInstance", null);
        // This is the state every test starts from, 42 out of 100 and charging; the "42" and "42%"
        // assertions rely on it.
        battery(42, BatteryManager.BATTERY_STATUS_CHARGING);
    }

    /**
     * Posts a sticky ACTION_BATTERY_CHANGED, so any later read of the sticky intent gets this
     * level and status. The scale is fixed at 100, so the level is also the percentage.
     */
    private void battery(int level, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, status));
    }


    @Test
    public void battery1ShowsTheLevelInTheChosenFontColour() throws Exception {
        // getChildAt(2) on the next statement is the third font item, which matches index 2 of the
        // font colour list checked at the end.
        EditActivity editor = open("Battery_1");
        ((RecyclerView) find(editor.getWindow().getDecorView(), FontColorSectionView.class)
                .findViewById(R.id.rv_font)).getChildAt(2).findViewById(R.id.riv_item).performClick();
        // Saves the design and pins it as SmallWidget with id 5; the view it returns is the placed
        // widget.
        View widget = saveAndPin(editor, SmallWidget.class, 5);
        TextView level = widget.findViewById(R.id.lib_capsule_battery_level2);
        // Battery_1 shows the bare number, where Battery_2 shows "42%".
        assertEquals("42", level.getText().toString());
        // The cast makes both sides int, so assertEquals compares the colour values and not boxed
        // objects.
        assertEquals((int) FontColorSectionView.Companion.getFontColorList().get(2), level.getCurrentTextColor());
    }

    @Test
    public void theAlarmRedrawsBattery2WhenChargingStops() throws Exception {
        // Selects the second theme item, whose level text is expected in white.
        EditActivity editor = open("Battery_2");
        ((RecyclerView) find(editor.getWindow().getDecorView(), ThemeSectionView.class).findViewById(R.id.theme_rv))
                .getChildAt(1).performClick();
        View widget = saveAndPin(editor, SmallWidget.class, 6);
        int charging = R.id.lib_simple_circle_battery_charging;
        TextView level = widget.findViewById(R.id.lib_simple_circle_battery_level);
        assertEquals("42%", level.getText().toString());
        assertEquals(Color.WHITE, level.getCurrentTextColor());
        // The icon is visible because the sticky status is CHARGING.
        assertEquals(View.VISIBLE, widget.findViewById(charging).getVisibility());

        // Setting up MainActivity schedules the update alarm; the next check expects exactly one.
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        // The battery changes before the alarm fires, so the redraw sees 41% and discharging.
        battery(41, BatteryManager.BATTERY_STATUS_DISCHARGING);
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The fired alarm has left the schedule, so the alarm awaited next must be a newly
        // scheduled one.
        assertNull(alarms.peekNextScheduledAlarm());
        await(() -> alarms.peekNextScheduledAlarm() != null);
        // The view is fetched again so that it shows the latest update for id 6.
        widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(6);
        assertTrue(texts(widget).contains("[41%]"));
        // Discharging hides the icon with INVISIBLE, which keeps its space, not GONE.
        assertEquals(View.INVISIBLE, widget.findViewById(charging).getVisibility());
        // The next alarm falls within an hour of now on the elapsed-realtime clock, so the redraw
        // repeats hourly.
        assertTrue(alarms.peekNextScheduledAlarm().triggerAtTime <= SystemClock.elapsedRealtime() + 3600_000);
    }

    @Test
    public void theSixLibraryProvidersAreDeclaredAndDrawTheLevelOnTheirOwn() throws Exception {
        // Widget ids 1 to 6 are bound one per provider, in this order, so id 4 is
        // HeartBatteryWidget.
        Class<?>[] providers = {CapsuleBatteryWidget.class, Capsule1BatteryWidget.class, CellBatteryWidget.class,
                HeartBatteryWidget.class, RingBatteryWidget.class, SimpleCircleBatteryWidget.class};
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        for (int id = 1; id <= providers.length; id++) {
            // setClass makes the intent explicit, so the query resolves only this class's manifest
            // entry; get(0) fails if the receiver is not declared.
            Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, providers[id - 1]);
            ActivityInfo declared = app.getPackageManager()
                    .queryBroadcastReceivers(update, PackageManager.GET_META_DATA).get(0).activityInfo;
            // A non-zero value is the resource id of the provider's appwidget-provider XML.
            assertNotEquals(0, declared.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
            // as the system does: the declared class, made with its no-arg constructor, gets the update
            widgets.bindAppWidgetId(id, update.getComponent());
            ((BroadcastReceiver) Class.forName(declared.name).getDeclaredConstructor().newInstance())
                    .onReceive(app, update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
            // Id 4, the heart, shows its level as an image, so its text is skipped here and its
            // drawable is checked after the loop. The class name is the failure message.
            assertTrue(declared.name, id == 4 || texts(widgets.getViewFor(id)).contains("[42"));
        }
        ImageView heart = widgets.getViewFor(4).findViewById(R.id.heart_battery_percent);
        // At level 42 the heart is expected to use the _50 background image.
        assertEquals(R.drawable.heart_battery_bg_50, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }
}
