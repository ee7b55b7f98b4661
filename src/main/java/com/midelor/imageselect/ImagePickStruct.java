/*
 * Per-activity picker state: the two launchers registered by initPick and the observer set by the
 * latest launch.
 */
package com.midelor.imageselect;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;

public class ImagePickStruct {
    ActivityResultLauncher<PickVisualMediaRequest> imgPick;
    ActivityResultLauncher<PickVisualMediaRequest> multiImgPick;
    ActivityImagePickObserver observer;
}
