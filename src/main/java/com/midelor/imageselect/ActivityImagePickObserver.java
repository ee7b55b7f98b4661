/*
 * Receives picker results; both callbacks default to doing nothing.
 */
package com.midelor.imageselect;

import android.net.Uri;

import java.util.List;

public interface ActivityImagePickObserver {
    default void onImagePicked(Uri uri) {}
    default void onImagesPicked(List<Uri> uris) {}
}
