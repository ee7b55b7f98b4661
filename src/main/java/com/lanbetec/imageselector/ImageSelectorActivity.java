/*
 * Runs the picker screen. onCreate sets up a three-column grid and asks for the media read
 * permission when it is missing. loadImages then fills mFolders on the UI thread and shows the
 * first folder. Tapping the folder name lists every folder. confirm takes the first selected image
 * and either returns it at once or starts the crop and waits for onActivityResult.
 * finishWithResult packs one-item path and Uri lists into the result, plus mCropPath when a crop
 * was made.
 */
package com.lanbetec.imageselector;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbetec.imageselector.adapter.VideoAdapter;
import com.lanbetec.imageselector.entry.Folder;
import com.lanbetec.imageselector.entry.Image;
import com.lanbetec.imageselector.model.ImageModel;
import com.lanbetec.imageselector.utils.ImageSelectorUtils;
import com.lanbetec.imageselector.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's pictures by folder and returns the one picked: its path under
 * ImageSelectorUtils.SELECT_RESULT and its Uri under SELECT_RESULT_URI. With needCrop the picture
 * first goes through the system crop to a cropSize square, whose file comes back under
 * SELECT_RESULT_WITH_CROP.
 */
public class ImageSelectorActivity extends AppCompatActivity {

    private static final String EXTRA_NEED_CROP = "need_crop";
    private static final String EXTRA_CROP_SIZE = "crop_size";
    /**
     * Separate request codes let onRequestPermissionsResult and onActivityResult ignore results
     * meant for other callers.
     */
    private static final int REQUEST_PERMISSION = 0x11;
    private static final int REQUEST_CROP = 0x12;

    private VideoAdapter mAdapter;
    private ArrayList<Folder> mFolders;
    private TextView mFolderName;
    /**
     * confirm sets this before the crop starts, and finishWithResult adds it only when it is set.
     */
    private String mCropPath;

    /**
     * cropSize is used for both the crop's width and height; for example, 300 gives a 300 by 300
     * square.
     */
    public static void openActivity(Activity activity, int requestCode, boolean needCrop, int cropSize) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_NEED_CROP, needCrop);
        intent.putExtra(EXTRA_CROP_SIZE, cropSize);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        mFolderName = findViewById(R.id.tv_folder_name);
        mFolderName.setOnClickListener(v -> chooseFolder());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm());
        RecyclerView rv = findViewById(R.id.rv_image);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new VideoAdapter(this, 1, true);
        mAdapter.setRecyclerView(rv);
        rv.setAdapter(mAdapter);
        // Images load now or after the grant arrives in onRequestPermissionsResult.
        // PermissionUtils.target33 picks which permission is asked for.
        if (PermissionUtils.hasExternalStoragePermission(this)) {
            loadImages();
        } else {
            requestPermissions(new String[]{PermissionUtils.target33(this)
                    ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSION) {
            return;
        }
        // A denial, or an empty grant array, closes the picker without setting a result.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            finish();
        }
    }

    private void loadImages() {
        // The folders arrive through a callback, and both mFolders and the views are set inside
        // runOnUiThread.
        ImageModel.loadImageForSDCard(this, folders -> runOnUiThread(() -> {
            mFolders = folders;
            showFolder(0);
        }));
    }

    private void showFolder(int index) {
        Folder folder = mFolders.get(index);
        mFolderName.setText(folder.getName());
        mAdapter.refresh(folder.getImages());
    }

    /**
     * This does nothing until the folders have loaded. The chosen index maps straight into
     * mFolders because names is built in the same order.
     */
    private void chooseFolder() {
        if (mFolders == null) {
            return;
        }
        String[] names = new String[mFolders.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mFolders.get(i).getName();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> showFolder(which)).show();
    }

    private void confirm() {
        ArrayList<Image> selected = mAdapter.getSelectImages();
        if (selected.isEmpty()) {
            return;
        }
        // Only the first selected image is used, and a tap with nothing selected is ignored.
        Image image = selected.get(0);
        if (getIntent().getBooleanExtra(EXTRA_NEED_CROP, false)) {
            int size = getIntent().getIntExtra(EXTRA_CROP_SIZE, 0);
            File dir = new File(getExternalCacheDir(), "crop");
            // The file is named from the current time in ms. mCropPath is set before cropImage, so
            // the path is ready when the crop returns.
            String name = System.currentTimeMillis() + ".png";
            mCropPath = new File(dir, name).getPath();
            ImageSelectorUtils.cropImage(this, image.getUri(), image.getPath(), REQUEST_CROP, size, size, dir.getPath(), name);
        } else {
            finishWithResult(image);
        }
    }

    private void finishWithResult(Image image) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(image.getUri());
        Intent data = new Intent();
        data.putStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT, paths);
        data.putParcelableArrayListExtra(ImageSelectorUtils.SELECT_RESULT_URI, uris);
        if (mCropPath != null) {
            data.putExtra(ImageSelectorUtils.SELECT_RESULT_WITH_CROP, mCropPath);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop finishes the picker, and a cancelled crop leaves it open. The
        // image is read again from the adapter's selection, as confirm did.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            finishWithResult(mAdapter.getSelectImages().get(0));
        }
    }
}
