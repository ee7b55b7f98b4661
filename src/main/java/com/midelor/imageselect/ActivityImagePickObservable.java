/*
 * Lets an activity run the system photo picker, either for one image or for up to 30, and pass the
 * result on to an observer. The per-instance state lives in an ImagePickStruct kept in the static
 * map, keyed by the implementing object. initPick must run first to register the launchers.
 * selectImage or selectImages then launches a picker and records the observer, and the result
 * callbacks look up that observer. unregisterImgPick releases the launchers and drops the map
 * entry.
 */
package com.midelor.imageselect;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.midelor.util.Utilities;

import java.util.HashMap;
import java.util.List;

public interface ActivityImagePickObservable {
    String TAG = "ImagePickObservable";

    /**
     * The map keeps each registered implementer reachable until unregisterImgPick removes it, and
     * lookups rely on the implementer's equals and hashCode.
     */
    public static HashMap<ActivityImagePickObservable, ImagePickStruct> map = new HashMap<ActivityImagePickObservable, ImagePickStruct>();

    /**
     * Must be called while the activity is still being created, because AndroidX throws if
     * registerForActivityResult runs once the activity is started. Calling it again replaces the
     * map entry with a new struct.
     */
    default void initPick(AppCompatActivity activity) {
        ImagePickStruct struct = new ImagePickStruct();
        map.put(this, struct);

        struct.imgPick = activity.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri result) {
                onImagePicked(result);
            }
        });

        if (Utilities.ATLEAST_KITKAT) {
            // Caps the multi-select picker at 30 images.
            struct.multiImgPick = activity.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(30), new ActivityResultCallback<List<Uri>>() {
                @Override
                public void onActivityResult(List<Uri> result) {
                    onImagesPicked(result);
                }
            });
        }
    }

    default void unregisterImgPick() {
        HashMap<ActivityImagePickObservable, ImagePickStruct> map = ActivityImagePickObservable.map;
        ImagePickStruct struct = map.get(this);
        if (struct == null) return;

        if (struct.imgPick != null) struct.imgPick.unregister();
        if (struct.multiImgPick != null) struct.multiImgPick.unregister();
        map.remove(this);
    }

    /**
     * Launches nothing before KitKat or before initPick has run. The observer is stored after the
     * launch and replaces any earlier one, so single and multiple picks share whichever observer
     * was set last.
     */
    default void selectImage(ActivityImagePickObserver observer) {
        ImagePickStruct struct = map.get(this);
        if (Utilities.ATLEAST_KITKAT && struct != null && struct.imgPick != null) {
            struct.imgPick.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            struct.observer = observer;
        }
    }

    default void selectImages(ActivityImagePickObserver observer) {
        ImagePickStruct struct = map.get(this);
        if (Utilities.ATLEAST_KITKAT && struct != null && struct.multiImgPick != null) {
            struct.multiImgPick.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            struct.observer = observer;
        }
    }

    default void onImagePicked(Uri uri) {
        ImagePickStruct struct = map.get(this);
        // results are only forwarded to an observer set by the last launch
        if (struct != null && struct.observer != null) struct.observer.onImagePicked(uri);
    }

    /**
     * The list is handed to the observer exactly as the picker returned it.
     */
    default void onImagesPicked(List<Uri> uris) {
        ImagePickStruct struct = map.get(this);
        if (struct != null && struct.observer != null) struct.observer.onImagesPicked(uris);
    }
}
