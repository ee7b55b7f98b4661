/*
 * Opens the WidgetSet1 design and waits for its resources to download and its camera tile to
 * render. It then pins the design on a maximum widget and checks the wallpaper, date and memory
 * text. A second test checks that a second open reuses the downloaded folder. A third checks the
 * DateService month grid. The Wallpaper shadow records the bitmap set, and start fixes the memory
 * figures before each test so the RAM text is predictable.
 */
package com.dalnorio.lib.widgetset;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.widgets.MaximumWidget;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import stubs.StubRule;

/**
 * WidgetSet1 from the catalogue: its resources come from the stub, then preview, save and pin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetSetTest.Wallpaper.class)
public class WidgetSetTest {
    /**
     * Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class and fails to load
     * at sdk 35; this one keeps the bitmap set.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        /**
         * The field is static and keeps the last bitmap passed to setBitmap; it is read after
         * saveAndPin.
         */
        static Bitmap bitmap;

        @Implementation
        protected int setBitmap(Bitmap b, Rect crop, boolean backup, int which) {
            bitmap = b;
            // A nonzero return is the wallpaper id that WallpaperManager returns on success.
            return 1;
        }
    }

    @Rule
    public final StubRule stub = new StubRule();
    private EditActivity activity;

    @Before
    public void start() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8L << 30 is 8 GiB total and 3L << 30 is 3 GiB available, which the widget must show as
        // "3G/8G".
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
    }

    /** Opens WidgetSet1 and waits for its preview's camera tile, drawn from the resources. */
    private void openSet1() throws InterruptedException {
        activity = open("WidgetSet1");
        ImageView[] camera = new ImageView[1];
        // The preview and its camera tile appear later, so the lookup is redone on each poll.
        await(() -> {
            WidgetSetView set = find(activity.getWindow().getDecorView(), WidgetSetView.class);
            camera[0] = set == null ? null : set.findViewById(R.id.camera);
            return camera[0] != null && camera[0].getDrawable() != null;
        });
        assertNotNull(camera[0].getDrawable());
    }

    private File res() {
        // The design's downloaded resources are stored here, and both tests check files inside
        // this folder.
        return new File(activity.getExternalFilesDir(null), "res/widget_res/WidgetSet/WidgetSet1");
    }

    @Test
    public void set1DownloadsPreviewsAndDrawsOnAMaximumWidget() throws Exception {
        openSet1();
        // The loading toast shows that this open fetched the resources.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.loading_widget_resource)));
        assertTrue(new File(res(), "widget_wallpaper.jpg").exists());

        ((CheckBox) activity.findViewById(R.id.picture_save)).setChecked(true);
        View widget = saveAndPin(activity, MaximumWidget.class, 9);
        // With picture_save checked, the bitmap passed to the Wallpaper shadow must match the
        // resource image's width.
        assertEquals(Wallpaper.bitmap.getWidth(), WidgetSetView.getBitmapFromRes(activity, "WidgetSet1", "widget_wallpaper.jpg").getWidth());
        Calendar now = Calendar.getInstance();
        // "%tb." is the locale's short month name followed by a dot.
        assertEquals(String.format("%tb.", now), ((TextView) widget.findViewById(R.id.month_tv)).getText().toString());
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), ((TextView) widget.findViewById(R.id.day_tv)).getText().toString());
        assertEquals("3G/8G", ((TextView) widget.findViewById(R.id.RAM)).getText().toString());
        assertNotNull(((ImageView) widget.findViewById(R.id.camera)).getDrawable());
    }

    @Test
    public void secondOpenUsesTheDownloadedResources() throws Exception {
        openSet1();
        File mark = new File(res(), "mark");
        // The marker file survives the second open only if that open leaves the folder as it is.
        assertTrue(mark.createNewFile());
        // The reset makes the check below count only toasts from the second open.
        ShadowToast.reset();
        openSet1();
        assertTrue(mark.exists());
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.loading_widget_resource)));
    }

    @Test
    public void monthGridPadsToTheFirstWeekdayAndMarksToday() {
        DateService service = Robolectric.buildService(DateService.class).create().get();
        RemoteViewsService.RemoteViewsFactory days = service.onGetViewFactory(new Intent().putExtra("widgetIds", 2));
        days.onCreate();
        Calendar first = Calendar.getInstance();
        int today = first.get(Calendar.DAY_OF_MONTH);
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK is 1 for Sunday, so blanks counts the cells before the 1st; if the 1st is a
        // Wednesday (4), that gives 3 blanks, and a 31-day month has 34 cells.
        int blanks = first.get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals(blanks + first.getActualMaximum(Calendar.DAY_OF_MONTH), days.getCount());
        // Today sits at blanks + today - 1; with 3 blanks, day 10 is at index 12.
        View cell = days.getViewAt(blanks + today - 1).apply(service, null);
        assertEquals(String.valueOf(today), ((TextView) cell.findViewById(R.id.date_text)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.current_date_iv).getVisibility());
        View blank = days.getViewAt(0).apply(service, null);
        // Cell 0 is blank unless the month starts on a Sunday, in which case it holds "1".
        assertEquals(blanks == 0 ? "1" : "", ((TextView) blank.findViewById(R.id.date_text)).getText().toString());
    }
}
