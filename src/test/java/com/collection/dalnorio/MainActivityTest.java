/*
 * Checks MainActivity's start: it shows one tab per EditWidgetConfig.TABS entry and starts
 * GuideActivity with the first-run terms. Once the terms' go button has been clicked, a later
 * MainActivity starts nothing.
 */
package com.collection.dalnorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.guide.GuideActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StubRule stub = new StubRule();

    @Test
    public void startShowsHomeTabsAndTheFirstRunTerms() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the posted work that adds the tabs and starts the guide before either is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(R.id.tab_ll);
        assertEquals(EditWidgetConfig.TABS.length, tabs.getTabCount());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void acceptedTermsAreNotShownAgain() {
        // Built with no intent, as the guide opens on a fresh install.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.terms_go).performClick();
        assertTrue(guide.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Acceptance outlives the guide instance, so the second launch starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
