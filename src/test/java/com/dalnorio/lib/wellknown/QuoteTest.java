/*
 * Covers quote designs three ways. A prime quote design is previewed and then pinned as a 4x2
 * large widget. WellKnownView loads a daily quote and its picture. WellKnownRequest delivers the
 * quote list. After each test, MainActivity.isPrime is set back to false.
 */
package com.dalnorio.lib.wellknown;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.collection.dalnorio.MainActivity;
import com.collection.dalnorio.billing.PrimeController;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.widgets.LargeWidget;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.StubRule;

/**
 * Quote designs from the catalogue, and the daily quote and quote list of the older classes.
 */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {
    @Rule
    public final StubRule stub = new StubRule();
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void stop() {
        MainActivity.isPrime = false;
    }

    @Test
    public void quoteDesignPreviewsSavesAndShowsItsPicture() throws Exception {
        PrimeController.setPruchased(context, true);   // quotes are prime: the user is paid here
        EditActivity activity = open("quote_7_4x2");
        ImageView[] picture = new ImageView[1];
        // The preview and its picture appear later, so the lookup is repeated on every poll, and
        // the one-slot array carries the found view out of the lambda.
        await(() -> {
            NewWellKnownView preview = find(activity.getWindow().getDecorView(), NewWellKnownView.class);
            picture[0] = preview == null ? null : preview.findViewById(R.id.picture);
            return picture[0] != null && picture[0].getDrawable() != null;
        });
        assertNotNull(picture[0].getDrawable());
        View widget = saveAndPin(activity, LargeWidget.class, 4);
        assertNotNull(((ImageView) widget.findViewById(R.id.picture)).getDrawable());
        // Widget 4's stored widget_size must match the design's 4x2 span.
        assertEquals("4x2", context.getSharedPreferences("widget_data_4", 0).getString("widget_size", ""));
    }

    @Test
    public void dailyQuoteAndItsPictureComeFromTheQuoteServer() throws Exception {
        // The view is built directly with a context and 1, with no editor involved.
        WellKnownView view = new WellKnownView(context, 1);
        TextView content = view.findViewById(R.id.no_photo_content_tv);
        await(() -> content.getText().length() > 0);
        // The shown text must equal the static WellKnownInfo.content filled during the load.
        assertEquals(WellKnownInfo.content, content.getText().toString());
        assertNotNull(WellKnownInfo.note);
        assertNotNull(((ImageView) view.findViewById(R.id.background_iv)).getDrawable());
    }

    @Test
    public void quoteListNamesEachDesignWithItsSpan() throws Exception {
        ArrayList<NodeBean<WellKnownBean>> list = new ArrayList<>();
        WellKnownRequest.INSTANCE.requestFrame(context, "WellKnown", new Request.Callback<WellKnownBean>() {
            public void onResult(ArrayList<NodeBean<WellKnownBean>> nodes) { }
            // Only onUpgrade collects nodes, so the test expects the list to arrive through that
            // callback, and results passed to onResult are ignored.
            public void onUpgrade(ArrayList<NodeBean<WellKnownBean>> nodes) { list.addAll(nodes); }
            public void onFail(Throwable t) { }
        });
        await(() -> !list.isEmpty());
        // Six designs are expected, and the fourth (index 3) must be WellKnown4 with span 4x2.
        assertEquals(6, list.size());
        assertEquals("WellKnown4", list.get(3).getResources().getWidget_name());
        assertEquals("4x2", list.get(3).getResources().getSpan());
    }
}
