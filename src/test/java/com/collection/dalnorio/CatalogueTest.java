/*
 * Checks the home catalogue against the StubRule's server: the tab count and design counts per
 * tab, a preview download, and a tap on a design that opens the editor. It also covers the loader
 * hiding and a network-error toast when the server is down, and the select screen listing the
 * designs of one size. Asynchronous results are awaited through DesignEditor.await.
 */
package com.collection.dalnorio;

import static com.collection.dalnorio.edit.DesignEditor.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.edit.EditWidgetConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CatalogueTest {
    @Rule
    public final StubRule stub = new StubRule();
    private MainActivity activity;

    @Before
    public void start() {
        // widgetCfgBeans is static, so it is emptied before each test instead of relying on a new
        // activity to reset it.
        HomeFragment.widgetCfgBeans.clear();
    }

    /** The app's start: Home on MainActivity. */
    private View home() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns the loading view so the tests can check it is hidden once the catalogue arrives
        // or fails.
        return activity.findViewById(R.id.loading);
    }

    /**
     * instantiateItem plus finishUpdate commits the page's fragment, and idling lets it create its
     * view; only then does requireView succeed. tab is a pager position and list is a RecyclerView
     * id inside that page.
     */
    private int items(ViewPager pager, int tab, int list) {
        PagerAdapter adapter = pager.getAdapter();
        Fragment page = (Fragment) adapter.instantiateItem(pager, tab);
        adapter.finishUpdate(pager);
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) page.requireView().findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void tabsListTheServersDesigns() throws Exception {
        View loading = home();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(EditWidgetConfig.TABS.length, pager.getAdapter().getCount());
        // Pager positions 3, 10 and 0 are the Clock, Game and Recommend tabs; the expected counts
        // are the numbers of designs the stub server gives each list.
        assertEquals(19, items(pager, 3, R.id.recycler_view));    // Clock
        assertEquals(1, items(pager, 10, R.id.recycler_view));    // Game
        assertEquals(8, items(pager, 0, R.id.recycler_view_new)); // Recommend: is_new
        assertEquals(11, items(pager, 0, R.id.recycler_view));    // and is_recommend
        // Previews are written under the external files dir as
        // res/preview/<name>_preview/<name>.png; the test waits for Clock15's to appear.
        File preview = new File(activity.getExternalFilesDir(null), "res/preview/Clock15_preview/Clock15.png");
        await(preview::exists);
        assertTrue(preview.exists());

        shadowOf(activity).clearNextStartedActivities();   // the first-run terms
        Fragment clock = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        RecyclerView designs = clock.requireView().findViewById(R.id.recycler_view);
        // A RecyclerView outside a laid-out window has no children until it is measured and laid
        // out; 1080x1920 leaves room for at least its first item.
        designs.measure(0, 0);
        designs.layout(0, 0, 1080, 1920);
        designs.getChildAt(0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        // The first Clock item is Clock15, passed to the editor as its category extra.
        assertEquals("Clock15", edit.getStringExtra(EditActivity.EXTRA_CATEGORY));
    }

    @Test
    public void serverDownHidesLoaderAndToasts() throws Exception {
        // With the server stopped before launch, the catalogue request fails; the loader must
        // still hide and the network-error toast must show.
        stub.server.stop();
        View loading = home();
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.widget_load_fail_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectWidgetListsTheDesignsOfItsSize() throws Exception {
        // Built but not set up, so MainActivity's startup never runs; it serves only as the
        // Context for the explicit intent.
        activity = Robolectric.buildActivity(MainActivity.class).get();
        Intent intent = new Intent(activity, SelectWidgetActivity.class)
                .putExtra(SelectWidgetActivity.EXTRA_WIDGET_SIZE, "2x2")
                .putExtra(SelectWidgetActivity.EXTRA_WIDGET_ID, 7);
        SelectWidgetActivity select = Robolectric.buildActivity(SelectWidgetActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        // 63 is the number of designs the stub gives for size 2x2.
        assertEquals(63, list.getAdapter().getItemCount());
        assertEquals(View.GONE, select.findViewById(R.id.background).getVisibility());
    }
}
