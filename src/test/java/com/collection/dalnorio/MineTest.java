/*
 * Opens the Mine page through MainActivity's mine_rl button and checks the intent each of its rows
 * starts. It also checks that My Widgets lists a design after DesignEditor has saved and pinned
 * it.
 */
package com.collection.dalnorio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.collection.dalnorio.edit.DesignEditor;
import com.collection.dalnorio.widgets.SmallWidget;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Rule
    public final StubRule stub = new StubRule();

    private MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();   // the first-run terms
        main.findViewById(R.id.mine_rl).performClick();
        // Idling lets the click's page switch lay out the Mine rows before they are clicked.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity activity = mine();
        ShadowActivity main = shadowOf(activity);
        // getNextStartedActivity removes the intent it returns, so each read right after a click
        // sees only that row's intent.
        activity.findViewById(R.id.ll_feedback).performClick();
        Intent feedback = main.getNextStartedActivity();
        assertEquals("feedback.intent.openactivity", feedback.getAction());
        assertEquals(com.example.feedback_client.MainActivity.class.getName(), feedback.getComponent().getClassName());
        activity.findViewById(R.id.ll_rate).performClick();
        // The rate row opens this package's store page through a market: URI.
        assertEquals("market://details?id=com.collection.dalnorio", main.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ll_use_guide).performClick();
        assertEquals(GuideActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_my_widget).performClick();
        assertEquals(MyWidgetActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWidgetsListsThePlacedWidgetsByDesign() throws Exception {
        // Pinned under id 7 with the SmallWidget provider, so it must show in the small grid while
        // the large grid stays empty.
        DesignEditor.saveAndPin(DesignEditor.open("CountDown4"), SmallWidget.class, 7);
        MyWidgetActivity list = Robolectric.buildActivity(MyWidgetActivity.class).setup().get();
        GridView small = list.findViewById(R.id.grid_view_small);
        // Items of the small grid are design type names, the first being the pinned CountDown4.
        assertEquals("CountDown4", small.getAdapter().getItem(0));
        assertEquals(0, ((GridView) list.findViewById(R.id.grid_view_large)).getAdapter().getCount());
    }
}
