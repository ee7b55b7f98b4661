/*
 * Robolectric test of the app picker. install() registers fake launcher activities with the shadow
 * package manager. The activity is then started with an empty selection, and its RecyclerView is
 * laid out by hand. The test taps the first row, presses done and expects the result intent to
 * carry exactly the Alpha component.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.midelor.compat.ComponentKey;
import com.welrovan.select.list.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChoseAppsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call adds a ResolveInfo that answers the MAIN/LAUNCHER query. The label comes from
     * nonLocalizedLabel, so no resources are needed.
     */
    private void install(String pkg, String label) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        // The activity class is named pkg + ".Main", which is the ComponentName the final
        // assertion expects.
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** The launchable apps are listed A to Z; the one tapped comes back as the result. */
    @Test
    public void returnsTheAppsPicked() {
        // Zeta is installed first, so Alpha landing on row 0 shows the list is sorted by label,
        // not by install order.
        install("com.zeta", "Zeta");
        install("com.alpha", "Alpha");
        Intent start = new Intent(app, ChoseAppsActivity.class)
                .putParcelableArrayListExtra(ChoseAppsActivity.EXTRA_SELECTED_APPS, new ArrayList<ComponentKey>());
        ChoseAppsActivity activity = Robolectric.buildActivity(ChoseAppsActivity.class, start).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Measuring and laying out the list by hand makes its rows exist as children before
        // getChildAt(0) is used.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        assertTrue(rv.getAdapter().getItemCount() >= 2);

        rv.getChildAt(0).performClick();
        activity.findViewById(R.id.done).performClick();
        // The picked apps come back in the result intent under INTENT_KEY_APPS, a different key
        // from the one used for input.
        ArrayList<ComponentKey> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra(ChoseAppsActivity.INTENT_KEY_APPS);
        assertEquals(1, picked.size());
        assertEquals(new ComponentName("com.alpha", "com.alpha.Main"), picked.get(0).componentName);
    }
}
