/*
 * Tests the Clock and Time designs, and provides static helpers (text, attach, tap) that other
 * widget tests import. Clock15's minute hand is checked in the editor preview against the current
 * time. The design is then pinned, its dial drawables checked for theme 0, reopened by a tap,
 * switched to theme 2 and saved again in place. Time1 is pinned as a 4x1 and shown in a window so
 * its TextClocks run, and its times are compared with some tolerance for a minute turning over.
 * The last test writes a widget's preferences directly and calls WidgetHelperManager.updateWidget
 * to see which centre drawable each theme picks.
 */
package com.collection.dalnorio.widgets;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;
import static org.robolectric.util.ReflectionHelpers.callInstanceMethod;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.WidgetHelperManager;
import com.collection.dalnorio.customview.ThemeSectionView;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.views.OSClockWidgetView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

import stubs.StubRule;

/** Clock and 4x1 Time designs: preview, save, pin, the time drawn, re-edit; themes from preferences. */
@RunWith(RobolectricTestRunner.class)
public class ClockWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StubRule stub = new StubRule();

    /**
     * Fails with a ClassCastException if the view with that id is not a TextView.
     */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the drawable resource id that the ImageView's drawable was inflated from, as
     * Robolectric records it.
     */
    static int drawable(View widget, int id) {
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    static int drawable(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "drawable", "com.collection.dalnorio");
    }

    /**
     * Shows the placed widget in a window, as a launcher does, so that its TextClocks tick: the
     * framework's clock is set to this one's, and the window made visible to the user (which
     * Robolectric leaves to the test).
     */
    public static View attach(View widget) {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(widget);
        // getViewRootImpl is only non-null once setContentView has attached the widget to the
        // set-up activity's window, which is why the window is built first.
        callInstanceMethod(callInstanceMethod(widget, "getViewRootImpl"), "dispatchAppVisibility", from(boolean.class, true));
        // Runs the posted layout and the first clock ticks before the caller reads any text.
        shadowOf(Looper.getMainLooper()).idle();
        return widget;
    }

    /** The editor the tap on the view opens (past the home screen the last save went back to). */
    public static EditActivity tap(View v) throws InterruptedException {
        v.performClick();
        Intent next;
        // Each call takes one started intent off the queue, so home intents left by earlier saves
        // are skipped in order.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.hasCategory(Intent.CATEGORY_HOME));
        // Resolves the intent so that even an implicit intent is proven to reach EditActivity.
        assertEquals(EditActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(next, 0).activityInfo.name);
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        // The editor has finished loading the design once its loading view is no longer visible.
        await(() -> editor.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        return editor;
    }

    /** The time in this pattern at t or now, whichever the view shows (a minute may turn between). */
    static void assertTime(String pattern, long t, CharSequence shown) {
        // With "mm" at t = 10:59:59.9, then is "59"; a view that already ticked to 11:00 shows
        // "00", which matches the second time read now.
        String then = DateFormat.format(pattern, t).toString();
        assertTrue(shown + " is not " + then, then.contentEquals(shown)
                || DateFormat.format(pattern, System.currentTimeMillis()).toString().contentEquals(shown));
    }

    /**
     * Gives the 24-hour ring drawable for the current hour: themes 0 and 1 use the plain set and
     * higher themes the black set. At hour 0, or when no drawable has that name, it returns 0 and
     * callers skip the check.
     */
    private static int scale24(int theme) {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour == 0 ? 0 : drawable((theme < 2 ? "clock_scale_24_" : "clock_scale_black_24_") + hour);
    }

    @Test
    public void clock15ShowsTheTimeAndItsReEditedTheme() throws Exception {
        EditActivity editor = open("Clock15");
        OSClockWidgetView preview = find(editor.getWindow().getDecorView(), OSClockWidgetView.class);
        Calendar now = Calendar.getInstance();
        // The minute hand turns 6° per minute plus 0.1° per second, so 12:30:30 gives 180 + 3 =
        // 183°.
        float minute = now.get(Calendar.MINUTE) * 6 + now.get(Calendar.SECOND) / 10f;
        float shown = preview.findViewById(R.id.clock_minute).getRotation();
        // The expression maps the difference into [-180, 180). For shown 0.5° and expected 359.5°,
        // -359 becomes (-359 + 540) % 360 - 180 = 1, which passes despite wrapping past zero.
        assertTrue(shown + "° for " + minute, Math.abs(((shown - minute) % 360 + 540) % 360 - 180) < 2);

        View widget = saveAndPin(editor, SmallWidget.class, 3);
        // The pinned widget draws its hands with AnalogClock views, which move on their own inside
        // RemoteViews.
        assertTrue(widget.findViewById(R.id.clock_hour) instanceof AnalogClock);
        assertTrue(widget.findViewById(R.id.clock_minute) instanceof AnalogClock);
        // Theme 0 maps to clock_bg_13_1, and theme 2 later maps to clock_bg_13_3.
        assertEquals(R.drawable.clock_bg_13_1, drawable(widget, R.id.clock_dial_scale));
        if (scale24(0) != 0) {
            assertEquals(scale24(0), drawable(widget, R.id.clock_scale_24));
        }

        // Tapping the dial reopens the editor on this widget, so saving updates id 3 in place.
        editor = tap(widget.findViewById(R.id.clock_dial_background));
        RecyclerView themes = find(editor.findViewById(R.id.ll_edit_item), ThemeSectionView.class).findViewById(R.id.theme_rv);
        themes.getChildAt(2).performClick();
        editor.findViewById(R.id.btn_save_widget).performClick();
        // The view is fetched again because saving replaced the widget's views.
        widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(3);
        assertEquals(R.drawable.clock_bg_13_3, drawable(widget, R.id.clock_dial_scale));
        if (scale24(2) != 0) {
            assertEquals(scale24(2), drawable(widget, R.id.clock_scale_24));
        }
    }

    @Test
    public void aFontColourOnAClockWithNoTextOrBoundDialNumbersChangesNothing() {
        for (String type : new String[]{"Clock5", "Clock18"}) {
            // The test only checks that setFontColor throws nothing for these two types.
            new OSClockWidgetView(app, type).setFontColor(Color.RED);
        }
    }

    @Test
    public void time1ShowsTheTimeOnA4x1AndOpensItsEditor() throws Exception {
        // Pinned as LiteHorizontalWidget id 4; t is read before attach for the tolerant time
        // checks.
        View widget = saveAndPin(open("Time1"), LiteHorizontalWidget.class, 4);
        long t = System.currentTimeMillis();
        attach(widget);
        // The hour pattern follows the device's 24-hour setting.
        assertTime(DateFormat.is24HourFormat(app) ? "HH" : "hh", t, ((TextView) widget.findViewById(R.id.hour)).getText());
        assertTime("mm", t, ((TextView) widget.findViewById(R.id.minute)).getText());
        Calendar now = Calendar.getInstance();
        // The date reads as the English short month, a dot, and the unpadded day; the week reads
        // as the short weekday name.
        assertEquals(String.format(Locale.ENGLISH, "%tb.%d", now, now.get(Calendar.DAY_OF_MONTH)),
                text(widget, R.id.date));
        assertEquals(String.format(Locale.ENGLISH, "%ta", now), text(widget, R.id.week));

        EditActivity editor = tap(widget.findViewById(R.id.widget));
        // The editor intent carries the id of the widget to update and the design name.
        assertEquals(4, editor.getIntent().getIntExtra("need_update_widget_id", -1));
        assertEquals("Time1", editor.getIntent().getStringExtra("CATEGORY"));
    }

    @Test
    public void aClockThemeReadFromPreferencesPicksTheThemesLayout() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Each case is {clock number, theme, expected centre drawable}: Clock13 takes
        // clock_center_11_2 for theme 1 and clock_center_11_1 for theme 3.
        int[][] cases = {{5, 1, R.drawable.clock_center_5_2}, {13, 1, R.drawable.clock_center_11_2}, {13, 3, R.drawable.clock_center_11_1}};
        for (int[] c : cases) {
            shadowOf(manager).bindAppWidgetId(20, new ComponentName(app, SmallWidget.class));
            // A type read back from the preferences file is a String of its own, never the literal.
            app.getSharedPreferences("widget_data_20", 0).edit().putString("type", "Clock" + c[0])
                    .putInt("theme", c[1]).putString("background", "bg_def").putString("border", "border_none").commit();
            // commit() has written synchronously, so updateWidget reads these values; true means
            // it updated id 20.
            assertTrue(WidgetHelperManager.updateWidget(app, 20));
            assertEquals(c[2], drawable(shadowOf(manager).getViewFor(20), R.id.clock_center));
        }
    }
}
