/*
 * Launches the app the way a launcher does, under Robolectric with a StubServer connected, and
 * prints each screen it reaches. start resolves this package's launcher activity and builds it,
 * then polls the main looper until the home ViewPager has an adapter. It shows whatever activity
 * that launch started next (the first-run screen) before home. Last, it saves and pins a design
 * through DesignEditor and shows the widget view the AppWidgetManager shadow returns. Each show
 * lays its root out at 720x1280, prints its visible texts, and writes a PNG only in native
 * graphics mode.
 */
package com.collection.dalnorio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.collection.dalnorio.edit.DesignEditor;
import com.collection.dalnorio.widgets.SmallWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StubServer;

/**
 * The start command (build/start.sh), not a test: launches the app as a launcher does and shows
 * its first screens and a widget it places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer stub = new StubServer(0);
        stub.connect();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER inside this package; get(0) throws
        // if the manifest declares none.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // Naming the component makes the launch intent explicit, as a launcher's is.
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The adapter is set only after later main-looper work, so the loop polls up to 300 times
        // at 20 ms, about six seconds; if that runs out, the loop just ends and home is shown as
        // it stands.
        for (int i = 0; i < 300 && pager.getAdapter() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // This is null when the launch started nothing, for instance once the first-run terms have
        // been accepted.
        Intent next = shadowOf(main).getNextStartedActivity();
        if (next != null) {
            Activity guide = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            show("first-run", guide);
        }
        show("home", main);
        // a free design saved in the editor and placed as a launcher does
        show("widget", "CountDown4", DesignEditor.saveAndPin(DesignEditor.open("CountDown4"), SmallWidget.class, 1));
        stub.stop();
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name, activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static void show(String name, String what, View root) throws Exception {
        // Both specs are EXACTLY: 360dp at xhdpi (2x) is 720 px and 640dp is 1280 px, matching the
        // @Config qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        // Runs posted layout and drawing work before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + name + " screen (" + what + ") ==");
        texts(root);
        // Real pixels come only from native graphics, selected by the robolectric.graphicsMode
        // property; otherwise only the texts are printed.
        if (GraphicsMode.Mode.NATIVE.name().equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start/" + name + ".png");
            // Creates target/start when it is missing; the same name overwrites the PNG on each
            // run.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        }
    }

    /**
     * Walks depth-first, skipping a hidden view together with all of its children, and prints
     * non-empty TextView texts in child order.
     */
    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
