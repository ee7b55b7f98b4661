package com.collection.dalnorio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import java.util.function.BooleanSupplier;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class CatalogueTest {
    @Rule
    public final StubRule stub = new StubRule();
    private FragmentActivity activity;

    @Before
    public void start() throws Exception {
        HomeFragment.widgetCfgBeans.clear();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View home() {
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        return activity.findViewById(R.id.loading);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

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
        assertEquals(19, items(pager, 3, R.id.recycler_view));    // Clock
        assertEquals(1, items(pager, 10, R.id.recycler_view));    // Game
        assertEquals(8, items(pager, 0, R.id.recycler_view_new)); // Recommend: is_new
        assertEquals(11, items(pager, 0, R.id.recycler_view));    // and is_recommend
        File preview = new File(activity.getExternalFilesDir(null), "res/preview/Clock15_preview/Clock15.png");
        await(preview::exists);
        assertTrue(preview.exists());
    }

    @Test
    public void serverDownHidesLoaderAndToasts() throws Exception {
        stub.server.stop();
        View loading = home();
        await(() -> loading.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.widget_load_fail_network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectWidgetListsTheDesignsOfItsSize() throws Exception {
        Intent intent = new Intent(activity, SelectWidgetActivity.class)
                .putExtra(SelectWidgetActivity.EXTRA_WIDGET_SIZE, "2x2")
                .putExtra(SelectWidgetActivity.EXTRA_WIDGET_ID, 7);
        SelectWidgetActivity select = Robolectric.buildActivity(SelectWidgetActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter() != null);
        assertEquals(63, list.getAdapter().getItemCount());
        assertEquals(View.GONE, select.findViewById(R.id.background).getVisibility());
    }
}
