package com.collection.dalnorio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.collection.dalnorio.widgets.MediumWidget;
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
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity activity = mine();
        ShadowActivity main = shadowOf(activity);
        activity.findViewById(R.id.ll_feedback).performClick();
        Intent feedback = main.getNextStartedActivity();
        assertEquals("feedback.intent.openactivity", feedback.getAction());
        assertEquals(com.example.feedback_client.MainActivity.class.getName(), feedback.getComponent().getClassName());
        activity.findViewById(R.id.ll_rate).performClick();
        assertEquals("market://details?id=com.collection.dalnorio", main.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.ll_use_guide).performClick();
        assertEquals(GuideActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.ll_my_widget).performClick();
        assertEquals(MyWidgetActivity.class.getName(), main.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myWidgetsListsThePlacedWidgetsByName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppWidgetManager widgets = AppWidgetManager.getInstance(main);
        shadowOf(widgets).bindAppWidgetId(7, new ComponentName(main, SmallWidget.class));
        shadowOf(widgets).bindAppWidgetId(8, new ComponentName(main, MediumWidget.class));
        WidgetHelperManager.setWidgetName(main, 7, "Clock15");
        WidgetHelperManager.setWidgetName(main, 8, "HuaRongRoad1");
        MyWidgetActivity list = Robolectric.buildActivity(MyWidgetActivity.class).setup().get();
        GridView small = list.findViewById(R.id.grid_view_small);
        GridView medium = list.findViewById(R.id.grid_view_medium);
        assertEquals("Clock15", small.getAdapter().getItem(0));
        assertEquals("HuaRongRoad1", medium.getAdapter().getItem(0));
        assertEquals(0, ((GridView) list.findViewById(R.id.grid_view_large)).getAdapter().getCount());
    }
}
