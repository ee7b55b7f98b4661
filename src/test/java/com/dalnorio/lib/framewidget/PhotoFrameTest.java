/*
 * Drives the Frame15 design editor under Robolectric to check that a picked photo is cropped and
 * then shown in both the preview and a pinned widget. start opens the editor and keeps its shadow
 * and the preview's photo view, which all the tests share. pickPhoto answers the editor's pending
 * picker request with a generated image and returns the next activity the editor starts, which is
 * the crop screen. Each test runs that crop screen and waits for the preview to change. It then
 * compares bitmap sizes or pixels with the file the editor saved for widget 7.
 */
package com.dalnorio.lib.framewidget;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.customview.ThemeSectionView;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.widgets.SmallWidget;
import com.midelor.photoframe.CropPhotoActivity;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.midelor.photoframe.util.FileUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import stubs.StubRule;
import stubs.StubServer;

/**
 * Frame15 from the catalogue: a photo picked on the preview is cropped into the frame (a built-in
 * one, or one from the frame list), shown in the preview and in the saved, pinned widget.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFrameTest {
    @Rule
    public final StubRule stub = new StubRule();
    private EditActivity activity;
    private ShadowActivity editor;
    private ImageView photo;

    @Before
    public void start() throws Exception {
        activity = open("Frame15");
        editor = shadowOf(activity);
        // The view is captured once here, and the tests keep reading it after picking a listed
        // frame, so the photo view checked is always this one.
        photo = find(activity.getWindow().getDecorView(), FrameWidgetView.class).findViewById(R.id.iv_photo);
    }

    /** Taps a photo of the preview; the picker answers with a photo wider than the frame. */
    private Intent pickPhoto(View window) throws Exception {
        // The click makes the editor start the picker for a result, and the
        // getNextStartedActivityForResult call below consumes that request, so the click must come
        // first.
        window.performClick();
        File file = new File(activity.getCacheDir(), "photo.png");
        // The 800x200 image gives the cropped bitmap a width other than the one shown before, and
        // the first test waits on that width changing.
        Files.write(file.toPath(), StubServer.image("photo.png", 800, 200));
        // The picked file's URI is returned against the same request intent the editor started,
        // and the editor's reaction is the next started activity.
        editor.receiveResult(editor.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        return editor.getNextStartedActivity();
    }

    private static int[] size(Bitmap b) {
        return new int[]{b.getWidth(), b.getHeight()};
    }

    private static int[] shown(ImageView iv) {
        // The drawable must be a BitmapDrawable; any other drawable throws ClassCastException, and
        // no drawable throws NullPointerException.
        return size(((BitmapDrawable) iv.getDrawable()).getBitmap());
    }

    /** Saves and pins; the widget shows the photo the editor kept, drawn from its file. */
    private void assertPlacedWidgetShows(String kept) {
        ImageView placed = saveAndPin(activity, SmallWidget.class, 7).findViewById(R.id.iv_photo);
        String photoPath = activity.getSharedPreferences("widget_data_7", 0).getString("photo", "");
        // With a null argument only the path comparison is skipped, and the size check still runs
        // on whatever path widget 7 stored, or on "" if nothing was stored.
        if (kept != null) assertEquals(kept, photoPath);
        assertArrayEquals(size(FileUtil.getRahmenBitmap(activity, photoPath)), shown(placed));
    }

    @Test
    public void pickedPhotoIsCroppedIntoFrame15() throws Exception {
        // The earlier width lets the await below tell when the cropped bitmap has replaced the old
        // one.
        int[] before = shown(photo);
        Intent crop = pickPhoto(photo);
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        // This crop screen's result is read back from the application's broadcasts below, not
        // passed to receiveResult.
        Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get().findViewById(R.id.action).performClick();
        await(() -> shown(photo)[0] != before[0]);

        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The last broadcast carries the cropped file's path, and the placed widget must store
        // this same path.
        String cropped = sent.get(sent.size() - 1).getStringExtra(CropPhotoActivity.PHOTO_FILE_PATH);
        assertArrayEquals(size(FileUtil.getRahmenBitmap(activity, cropped)), shown(photo));
        assertPlacedWidgetShows(cropped);
    }

    /** Picks frame i of the frame list; its preview. */
    private FrameWidgetView pickListedFrame(int i) throws Exception {
        RecyclerView frames = find(find(activity.getWindow().getDecorView(), ThemeSectionView.class), RecyclerView.class);
        // Both listed frames must be present, because callers pick index 0 or 1.
        await(() -> frames.getChildCount() == 2);
        frames.getChildAt(i).findViewById(R.id.iv).performClick();
        // The preview is looked up again after the click rather than reused.
        return find(activity.getWindow().getDecorView(), FrameWidgetView.class);
    }

    /** The frame's crop screen crops the photo and hands it back to the editor; its result. */
    private Intent crop(Intent crop) {
        NewCropPhotoActivity cropper = Robolectric.buildActivity(NewCropPhotoActivity.class, crop).setup().get();
        cropper.findViewById(R.id.action).performClick();
        Intent result = shadowOf(cropper).getResultIntent();
        // This crop screen returns an activity result, which is handed to the editor against the
        // same request intent it started.
        editor.receiveResult(crop, Activity.RESULT_OK, result);
        return result;
    }

    @Test
    public void frameFromTheListIsDownloadedAndUsed() throws Exception {
        FrameWidgetView preview = pickListedFrame(0);
        // The frame's background appears once its files are in place, and these files are checked
        // under res/frame_widget/heart.
        await(() -> preview.findViewById(R.id.border_photo).getBackground() != null);
        File heart = new File(activity.getExternalFilesDir(null), "res/frame_widget/heart");
        assertTrue(new File(heart, "heart_back.png").isFile());

        Intent crop = pickPhoto(photo);
        // The crop request names the downloaded frame's first mask file.
        assertEquals(new File(heart, "heart_mask0.png").getPath(), crop.getStringExtra("mask_file"));
        crop(crop);
        // Both the photo and f3_path must be set before the size comparison is safe to run.
        await(() -> photo.getDrawable() != null && preview.f3_path != null);
        // the crop takes the frame back's size
        assertArrayEquals(size(BitmapFactory.decodeFile(new File(heart, "heart_back.png").getPath())), shown(photo));
        assertPlacedWidgetShows(null);
    }

    @Test
    public void twoWindowFrameKeepsItsPhotoOnThePlacedWidget() throws Exception {
        FrameWidgetView preview = pickListedFrame(1);
        RelativeLayout windows = preview.findViewById(R.id.rl_bg2);
        // The preview needs both windows in rl_bg2 and a first f3_path; that path is remembered so
        // the await after the crop can see it change.
        await(() -> windows.getChildCount() == 2 && preview.f3_path != null);
        String framed = preview.f3_path;
        // Child 0 is the left window, so the photo is picked for that window only.
        Intent result = crop(pickPhoto(windows.getChildAt(0)));
        await(() -> !framed.equals(preview.f3_path));

        // the middle of the left window shows the middle of the cropped photo
        saveAndPin(activity, SmallWidget.class, 7);
        Bitmap placed = FileUtil.getRahmenBitmap(activity, activity.getSharedPreferences("widget_data_7", 0).getString("photo", ""));
        Bitmap cropped = BitmapFactory.decodeFile(((Uri) result.getParcelableExtra("selected_crop_photo_path")).getPath());
        // The x coordinate is 27 percent of the width; for a 400-pixel-wide placed bitmap, x is
        // 400 * 27 / 100 = 108.
        assertEquals(cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2),
                placed.getPixel(placed.getWidth() * 27 / 100, placed.getHeight() / 2));
    }
}
