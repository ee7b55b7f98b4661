/*
 * Checks the RollPhoto design with a fake media store. The past-year button must keep only the
 * photo taken four years ago today. The three picked photos must be copied into the external
 * cache. The ten image slots of the pinned widget must show exactly three distinct bitmaps. The
 * nested Media provider is registered under the MediaStore authority before each test, so the
 * editor's media queries reach it.
 */
package com.dalnorio.lib.rollphoto;

import static com.collection.dalnorio.edit.DesignEditor.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.collection.dalnorio.customview.RollPhotoSectionView;
import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.util.Utilities;
import com.collection.dalnorio.widgets.ExtremelyLargeWidget;
import com.lanbetec.imageselector.ImageSelectorActivityTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.StubRule;
import stubs.StubServer;

/**
 * RollPhoto from the catalogue: this day's photos of past years come from the media store, picked
 * photos are copied into the app, previewed, and roll in the saved, pinned widget.
 */
@RunWith(RobolectricTestRunner.class)
public class RollPhotoTest {

    /** The media store: a photo taken on this day four years ago (leap days too), one the day before. */
    public static class Media extends ImageSelectorActivityTest.Media {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Rows fill the caller's projection by position, so addRow throws
            // IllegalArgumentException unless the projection has exactly three columns.
            MatrixCursor c = new MatrixCursor(projection);
            Calendar day = Calendar.getInstance();
            // Subtracting years keeps the month and day where the target year has them, so the
            // first row falls on today's date.
            day.add(Calendar.YEAR, -4);
            c.addRow(new Object[]{"/sdcard/DCIM/then.jpg", day.getTimeInMillis(), 0L});
            // The second row is one day earlier, and the assert below expects it to be filtered
            // out, leaving only then.jpg.
            day.add(Calendar.DAY_OF_MONTH, -1);
            c.addRow(new Object[]{"/sdcard/DCIM/eve.jpg", day.getTimeInMillis(), 0L});
            return c;
        }
    }

    @Rule
    public final StubRule stub = new StubRule();

    @Before
    public void start() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    @Test
    public void pickedPhotosRollInThePlacedWidget() throws Exception {
        EditActivity activity = open("RollPhoto");
        RollPhotoSectionView section = find(activity.getWindow().getDecorView(), RollPhotoSectionView.class);
        section.findViewById(R.id.past_year).performClick();
        // The past-year lookup finishes asynchronously, so the stored list is polled until it
        // fills.
        await(() -> !Utilities.getPastYearTodayPictures(activity, "past_year_today_photos").isEmpty());
        assertEquals(List.of("/sdcard/DCIM/then.jpg"), Utilities.getPastYearTodayPictures(activity, "past_year_today_photos"));

        section.findViewById(R.id.select_photos).performClick();
        ShadowActivity editor = shadowOf(activity);
        ClipData photos = null;
        // The widths are 300, 400 and 500 at a height of 200, so all three images differ; the
        // first creates the ClipData and the others are added as items.
        for (int i = 0; i < 3; i++) {
            File f = new File(activity.getCacheDir(), i + ".png");
            Files.write(f.toPath(), StubServer.image(f.getName(), 300 + 100 * i, 200));
            if (photos == null) photos = ClipData.newRawUri("", Uri.fromFile(f));
            else photos.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent picked = new Intent();
        picked.setClipData(photos);
        // All three picks reach the editor's pending request through clip data, with no data URI
        // set.
        editor.receiveResult(editor.getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        RollPhotoView preview = find(activity.getWindow().getDecorView(), RollPhotoView.class);
        await(() -> preview.recyclerView.getAdapter().getItemCount() == 3);
        ArrayList<String> copies = Utilities.getPrefSelectedPictures(activity, RollPhotoSectionView.PREF_SELECTED_PICTURES);
        assertEquals(3, copies.size());
        // Each stored path under the external cache shows the picks were copied there rather than
        // kept at their cache-dir paths.
        for (String copy : copies) assertTrue(copy.startsWith(activity.getExternalCacheDir().getPath()));

        View widget = saveAndPin(activity, ExtremelyLargeWidget.class, 12);
        Set<Bitmap> shown = new HashSet<>();
        // The set collapses repeated bitmaps, so the ten slots must together hold exactly the
        // three photos.
        for (int id : new int[]{R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5,
                R.id.image6, R.id.image7, R.id.image8, R.id.image9, R.id.image10}) {
            shown.add(((BitmapDrawable) ((ImageView) widget.findViewById(id)).getDrawable()).getBitmap());
        }
        assertEquals(3, shown.size());
    }
}
