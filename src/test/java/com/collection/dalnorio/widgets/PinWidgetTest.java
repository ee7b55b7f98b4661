/*
 * Drives the pin-a-widget flow end to end under Robolectric: a design is opened in the editor,
 * saved and bound to a widget id, and the test then reads back two things, the preferences file
 * named "widget_data_" plus the id and the TextViews of the view the shadow widget manager holds
 * for that id. Taps on widget views go through tap, which clicks, drains the main looper, checks
 * which activity the PendingIntent resolves to and builds that activity. This lets each test chain
 * widget to selector to editor and back to widget. The tests share the application and shadow
 * manager fields.
 */
package com.collection.dalnorio.widgets;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;
import com.collection.dalnorio.SelectWidgetActivity;
import com.collection.dalnorio.edit.EditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.StubRule;

/** A design saved, pinned and drawn; re-edited from its tap; placeholders filled; removal. */
@RunWith(RobolectricTestRunner.class)
public class PinWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the real AppWidgetManager; its createWidget, bindAppWidgetId and getViewFor stand
     * in for a launcher placing and drawing widgets.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    @Rule
    public final StubRule stub = new StubRule();

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no view
     * has that id.
     */
    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Each widget keeps its settings in its own file, so data(7) opens "widget_data_7" with mode
     * 0, which is MODE_PRIVATE.
     */
    private SharedPreferences data(int id) {
        return app.getSharedPreferences("widget_data_" + id, 0);
    }

    /** Taps the view and returns the activity its PendingIntent started, built and set up. */
    private <T extends Activity> T tap(View v, Class<T> type) throws InterruptedException {
        v.performClick();
        // The click only queues the PendingIntent; idling the main looper lets it run, so the
        // started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The intent is resolved through the package manager, so an implicit intent also passes if
        // it lands on the expected class.
        assertEquals(type.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        T activity = Robolectric.buildActivity(type, next).setup().get();
        // Waits until any loading view is gone or hidden, so callers get the activity with its
        // data in place; an activity with no loading view passes at once.
        await(() -> activity.findViewById(R.id.loading) == null
                || activity.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        return activity;
    }

    /** Waits for the editor's move to the home screen after a save. */
    private void awaitHome() throws InterruptedException {
        // The lambda stores the intent it polled in a one-slot array, since a captured local must
        // be effectively final.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(next[0].hasCategory(Intent.CATEGORY_HOME));
    }

    /** Taps the selector's item of this design. */
    private EditActivity pick(SelectWidgetActivity select, String type) throws InterruptedException {
        RecyclerView list = select.findViewById(R.id.recycler_view);
        await(() -> list.getChildCount() > 0);
        // The loop has no upper bound. If no item carries the wanted text,
        // findViewHolderForAdapterPosition returns null past the adapter's end and the loop ends
        // with a NullPointerException.
        for (int i = 0; ; i++) {
            list.scrollToPosition(i);
            // Idling 20 ms after each scroll lets the RecyclerView bind the newly shown position
            // before its holder is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (type.equals(text(item, R.id.tv_widget))) return tap(item, EditActivity.class);
        }
    }

    @Test
    public void freeDesignIsPinnedDrawnAndRedrawnAfterReEdit() throws Exception {
        // Widget 7 gets the design and widget 8 gets a second copy; the later re-edit of widget 7
        // must not reach widget 8.
        View widget = saveAndPin(open("CountDown4"), SmallWidget.class, 7);
        assertEquals("CountDown4", data(7).getString("type", null));
        assertEquals("Allen's birthday", text(widget, R.id.tv_title));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.save_widget_suc)));
        // Each save ends with a home intent, which must be consumed here so that the next
        // getNextStartedActivity reads a later start.
        awaitHome();
        saveAndPin(open("CountDown4"), SmallWidget.class, 8);
        awaitHome();

        // Tapping the background opens the editor for widget 7, so a save there rewrites only that
        // widget's view and stored title.
        EditActivity editor = tap(widget.findViewById(R.id.rl_bg), EditActivity.class);
        ((EditText) editor.findViewById(R.id.ed_title)).setText("Exam");
        editor.findViewById(R.id.btn_save_widget).performClick();
        assertEquals("Exam", text(widgets.getViewFor(7), R.id.tv_title));
        assertEquals("Exam", data(7).getString("title", null));
        // Widget 8 keeps the default title, which shows the save was keyed by widget id.
        assertEquals("Allen's birthday", text(widgets.getViewFor(8), R.id.tv_title));
    }

    @Test
    public void placeholderOpensTheSelectorThatFillsIt() throws Exception {
        // createWidget binds a fresh id with the placeholder layout and no saved data, as a newly
        // placed widget has.
        int id = widgets.createWidget(SmallWidget.class, R.layout.widget_default_small);
        SelectWidgetActivity select = tap(widgets.getViewFor(id).findViewById(R.id.widget_container), SelectWidgetActivity.class);
        EditActivity editor = pick(select, "CountDown4");
        editor.findViewById(R.id.btn_save_widget).performClick();
        assertEquals("CountDown4", data(id).getString("type", null));
        assertEquals("Allen's birthday", text(widgets.getViewFor(id), R.id.tv_title));
        // A system onUpdate afterwards redraws from the stored type, so the filled design survives
        // a refresh instead of falling back to the placeholder.
        new SmallWidget().onUpdate(app, AppWidgetManager.getInstance(app), new int[]{id});
        assertEquals("Allen's birthday", text(widgets.getViewFor(id), R.id.tv_title));
    }

    @Test
    public void onXiaomiTheOptionsOfThePlacedWidgetStandInForTheCallback() throws Exception {
        // there the launcher changes the new widget's options instead of calling back
        ShadowBuild.setBrand("Xiaomi");
        // Pin requests are marked supported and the save asks to pin; id 6 is bound only
        // afterwards, as a launcher would place it.
        EditActivity editor = open("CountDown4");
        widgets.setRequestPinAppWidgetSupported(true);
        editor.findViewById(R.id.btn_save_widget).performClick();
        widgets.bindAppWidgetId(6, new ComponentName(app, SmallWidget.class));
        // Only an options-changed broadcast for id 6 follows, never a pin callback, yet the saved
        // design must land on that id.
        new SmallWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 6));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("CountDown4", data(6).getString("type", null));
        assertEquals("Allen's birthday", text(widgets.getViewFor(6), R.id.tv_title));
    }

    @Test
    public void eachSizePlaceholderOpensTheSelectorForItsSize() {
        // Providers and sizes are paired by index, so each placeholder's click must start the
        // selector with its own size string.
        AppWidgetProvider[] providers = {new MediumWidget(), new LargeWidget(), new ExtremelyLargeWidget(),
                new MaximumWidget(), new LiteHorizontalWidget(), new LiteVerticalWidget()};
        String[] sizes = {"3x3", "4x2", "4x3", "4x6", "4x1", "1x2"};
        for (int i = 0; i < sizes.length; i++) {
            // Every provider gets the same layout, so the differing size extra must come from the
            // provider class.
            int id = widgets.createWidget(providers[i].getClass(), R.layout.widget_default_small);
            widgets.getViewFor(id).findViewById(R.id.widget_container).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(SelectWidgetActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(sizes[i], next.getStringExtra("widget_size"));
            // the 1x2 placeholder, as the code has it, names no widget
            assertEquals(i == 5 ? -1 : id, next.getIntExtra("widget_id", -1));
        }
    }

    @Test
    public void removalClearsTheDataAndTheSelectorNoLongerFillsIt() throws Exception {
        saveAndPin(open("CountDown4"), SmallWidget.class, 8);
        awaitHome();
        // The selector is built while widget 8 still has data, opened as if to fill that 2x2
        // widget.
        SelectWidgetActivity select = Robolectric.buildActivity(SelectWidgetActivity.class, new Intent(app, SelectWidgetActivity.class)
                .putExtra("widget_size", "2x2").putExtra("widget_id", 8)).setup().get();
        // Deleting the widget must empty its preferences file; the selector built before the
        // removal then opens the editor with widget_id 0.
        new SmallWidget().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 8));
        assertTrue(data(8).getAll().isEmpty());
        assertEquals(0, pick(select, "CountDown4").getIntent().getIntExtra("widget_id", -1));
    }
}
