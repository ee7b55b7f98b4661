/*
 * Gives ImageSelectorActivity a media store holding one picture and checks that selecting it and
 * confirming finishes the activity with the picture's path in its result. The nested Media
 * provider returns the same single row for any query. Its static path is set before registration,
 * so the row points at an empty file that exists in the cache.
 */
package com.lanbetec.imageselector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.imageselector.utils.ImageSelectorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectorActivityTest {

    /** The media store, holding one picture. */
    public static class Media extends ContentProvider {
        /**
         * The field is static so the test can set it before Robolectric creates the provider
         * instance.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            // Values fill the projection by position, so addRow throws IllegalArgumentException
            // unless the caller asks for exactly four columns.
            c.addRow(new Object[]{path, "cat.png", 1L, 7L});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void returnsThePicturePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "Camera/cat.png");
        picture.getParentFile().mkdirs();
        picture.createNewFile();
        Media.path = picture.getPath();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // Both permissions are granted so the activity may read images whichever one the SDK level
        // checks.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);

        ImageSelectorActivity activity = Robolectric.buildActivity(ImageSelectorActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_image);
        // the pictures load on a worker thread
        for (int i = 0; i < 200 && rv.getAdapter().getItemCount() == 0; i++) {
            SystemClock.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The RecyclerView has no child views until it is measured and laid out, and 480x800
        // leaves room for the first item.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        rv.getChildAt(0).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();

        assertTrue(activity.isFinishing());
        // The result holds the chosen paths as a string list under SELECT_RESULT, and its first
        // entry must be the cache file.
        assertEquals(picture.getPath(), shadowOf(activity).getResultIntent().getStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT).get(0));
    }
}
