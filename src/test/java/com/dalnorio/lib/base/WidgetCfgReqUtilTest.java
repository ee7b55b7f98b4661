/*
 * Tests WidgetCfgReqUtil.requestWidgetCfg against the stub server; it reports a cached catalogue
 * through onResult, a fresh one through onUpgrade, or a failure through onFail. The first request
 * has no cache, so the catalogue arrives as an upgrade. The second request gets the cached list at
 * once and, after the server has answered, no upgrade. A stopped server yields onFail, and
 * download unpacks a widget set so isDownloadRes turns true and its wallpaper can be loaded.
 */
package com.dalnorio.lib.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.lib.request.NodeBean;
import com.lib.request.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.StubRule;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WidgetCfgReqUtilTest {
    @Rule
    public final StubRule stub = new StubRule();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records whichever callbacks fire; a null field means that callback never came.
     */
    static class Result implements Request.Callback<WidgetCfgBean> {
        ArrayList<NodeBean<WidgetCfgBean>> cached, upgraded;
        Throwable failed;

        public void onResult(ArrayList<NodeBean<WidgetCfgBean>> nodes) { cached = nodes; }
        public void onUpgrade(ArrayList<NodeBean<WidgetCfgBean>> nodes) { upgraded = nodes; }
        public void onFail(Throwable t) { failed = t; }
    }

    /**
     * Polls for up to 500 rounds of 20 ms, about ten seconds, idling the main looper each round so
     * posted callbacks run; it returns even if done stays false, and the assertions then fail.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsCatalogueThenServesCacheWhenServerAnswersNoUpdate() throws Exception {
        Result first = new Result();
        WidgetCfgReqUtil.INSTANCE.requestWidgetCfg(context, first);
        await(() -> first.upgraded != null || first.failed != null);
        assertNull(first.failed);
        // With nothing cached yet, onResult is not called.
        assertNull(first.cached);
        WidgetCfgBean huaRong = first.upgraded.stream().map(NodeBean::getResources)
                .filter(b -> "HuaRongRoad1".equals(b.getType())).findFirst().get();
        assertEquals("Game", huaRong.getCategory());
        assertEquals("3x3", huaRong.getSpan());
        assertTrue(huaRong.getPrime());

        Result second = new Result();
        WidgetCfgReqUtil.INSTANCE.requestWidgetCfg(context, second);
        // The second request's cached list arrives synchronously, before any waiting.
        assertEquals(first.upgraded.size(), second.cached.size());
        // A served count of 2 means the second request reached the server; the sleep and idle let
        // its answer be delivered before checking that no upgrade came.
        await(() -> stub.server.served.get() == 2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(second.upgraded);
        assertNull(second.failed);
    }

    @Test
    public void serverDownFails() throws Exception {
        stub.server.stop();
        Result r = new Result();
        WidgetCfgReqUtil.INSTANCE.requestWidgetCfg(context, r);
        await(() -> r.failed != null);
        assertNotNull(r.failed);
        assertNull(r.upgraded);
    }

    @Test
    public void downloadUnpacksWidgetSetResources() throws Exception {
        Result list = new Result();
        WidgetCfgReqUtil.INSTANCE.requestWidgetCfg(context, list);
        await(() -> list.upgraded != null);
        WidgetCfgBean set = list.upgraded.stream().map(NodeBean::getResources)
                .filter(b -> "WidgetSet4".equals(b.getType())).findFirst().get();
        // Before the download the set's resources are absent.
        assertFalse(WidgetCfgReqUtil.INSTANCE.isDownloadRes(context, set));
        boolean[] done = new boolean[1];
        WidgetCfgReqUtil.INSTANCE.download(context, set, new Request.DownloadCallback() {
            public void onProgress(long transPortedBytes, long totalBytes) { }
            public void onSuc() { done[0] = true; }
            public void onError() { }
        });
        await(() -> done[0]);
        assertTrue(WidgetCfgReqUtil.INSTANCE.isDownloadRes(context, set));
        assertNotNull(com.dalnorio.lib.widgetset.WidgetSetView.getBitmapFromRes(context, "WidgetSet4", "widget_wallpaper.jpg"));
    }
}
