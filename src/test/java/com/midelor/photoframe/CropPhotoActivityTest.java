/*
 * Robolectric tests of the photo crop screens. The first writes a blank 800×200 PNG, starts
 * CropPhotoActivity with it as the only picked image, presses the action view and checks three
 * things: the activity finishes, its last broadcast names the same frame type, and that broadcast
 * carries a file name that exists under the app's files directory. The second checks that
 * CropPhotoActivity and NewCropPhotoActivity both give the X-Panel mask drawable for X-Panel4.
 */
package com.midelor.photoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropPhotoActivityTest {

    /** A photo wider than the frame is cropped into the frame and announced to the editor. */
    @Test
    public void widePhotoIsCroppedIntoTheFrame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(photo));
        // The frame type, theme index 0 and the list of picked Uris go in as extras. The Uri list
        // is keyed by the widget's constant.
        Intent start = new Intent(app, CropPhotoActivity.class).putExtra("type_frame", "Frame15")
                .putExtra("theme_frame", 0).putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, uris);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click.
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class, start).setup().get();
        activity.findViewById(R.id.action).performClick();

        assertTrue(activity.isFinishing());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is checked, so any sent earlier in the run do not affect
        // the result.
        Intent update = sent.get(sent.size() - 1);
        assertEquals(FrameRahmenWidget.ACTION_SHOW_RAHMEN_UPDATE_EVENT, update.getAction());
        assertEquals("Frame15", update.getStringExtra("type_frame"));
        // the crop is kept in the app's files, where the widget reads it
        assertTrue(new File(app.getFilesDir(), update.getStringExtra(CropPhotoActivity.PHOTO_FILE_PATH)).isFile());
    }

    /** X-Panel4's photo is cut with the X-Panel mask, by both crop screens. */
    @Test
    public void xPanel4UsesItsOwnMask() {
        // Index 1 of the array getFrameIcon returns is compared with the mask drawable.
        assertEquals(R.drawable.xpanel_photo_mask, CropPhotoActivity.getFrameIcon("X-Panel4", 0, 0)[1]);
        assertEquals(R.drawable.xpanel_photo_mask, NewCropPhotoActivity.getFrameIcon("X-Panel4", 0, 0)[1]);
    }
}
