/*
 * Drives the photo section of the editor. createView builds a PhotoSectionView for the config's
 * frame type and theme and, for a stored widget, opens that widget's preference file.
 * setEditWidgetConfig restores the preview from the static EditWidgetConfig.selectedUri and
 * re-broadcasts the saved photo when the stored frame type matches. It also installs a listener
 * for picking, cropping and clearing photos. A picked image goes through the host's image picker
 * into CropPhotoActivity. setPhotoPath reports a chosen photo and updates the config, the static
 * uri and, for some frame types, per-group uri lists kept as JSON in "myPrefs".
 */
package com.collection.dalnorio.edit.control;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.collection.dalnorio.customview.PhotoSectionView;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.model.EditWidgetConfigModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.photoframe.CropPhotoActivity;
import com.midelor.photoframe.FrameRahmenWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PhotoController implements CustomizationSectionController<PhotoSectionView> {
    private static final String TAG = "PhotoController";
    private EditWidgetConfig editWidgetConfig;
    private Context context;
    private PhotoSectionView photoSectionView;
    /**
     * Holds a copy of whichever uri list setPhotoPath loaded last; it is replaced on every load
     * rather than added to.
     */
    private ArrayList<String> selectedPhotoList = new ArrayList<>();
    private ArrayList<String> cropedPhotoList = new ArrayList<>();
    /**
     * Set only for widget ids above 0; while it is null, setEditWidgetConfig skips re-broadcasting
     * the saved photo.
     */
    private SharedPreferences mSharedPreferences;
    private EditWidgetConfigModel editWidgetConfigModel;
    private int widgetId;
    @Override
    public boolean isAvailable(@NonNull Context context) {
        return true;
    }

    @NonNull
    @Override
    public PhotoSectionView createView(@NonNull  Context context, @NonNull EditWidgetConfigModel editWidgetConfigModel, int widgetId, @NonNull EditWidgetConfig editWidgetConfig) {
        photoSectionView = new PhotoSectionView(context,null);
        this.editWidgetConfigModel = editWidgetConfigModel;
        this.context = context;
        if (widgetId > 0) {
            mSharedPreferences = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
            String title = mSharedPreferences.getString("title", "");
        }
        // The preview frame is chosen from the config given here, before setEditWidgetConfig runs.
        photoSectionView.setFrame(editWidgetConfig.type, editWidgetConfig.theme);
        return photoSectionView;
    }

    @Override
    public void setEditWidgetConfig(@NonNull EditWidgetConfig config) {
        this.editWidgetConfig = config;
        if (photoSectionView != null) {
            // selectedUri is static, so its value carries across controller instances. The
            // sentinel "selected_photo_path_def" means no photo, and in that case the preview is
            // cleared by passing null.
            if (!TextUtils.equals(EditWidgetConfig.selectedUri, "selected_photo_path_def")) {
                photoSectionView.setSelectedPhotoUri(EditWidgetConfig.selectedUri);
            } else {
                photoSectionView.setSelectedPhotoUri(null);
            }
            if (mSharedPreferences != null) {
                String type = mSharedPreferences.getString("type", "");
                // The saved photo is replayed only when the stored frame type matches the config:
                // a stored "Frame12" with config "Frame12" broadcasts, but with config "Frame14"
                // it does not. Missing keys fall back to the sentinel strings, which are still
                // sent.
                if (type.equals(config.type)) {
                    String photoPath = mSharedPreferences.getString("photo", "photo_path_def");
                    String selectedPhoto = mSharedPreferences.getString("selected_photo", "selected_photo_path_def");
                    ArrayList<Uri> photos = new ArrayList<>();
                    photos.add(Uri.parse(selectedPhoto));
                    Intent intent = new Intent(FrameRahmenWidget.ACTION_SHOW_RAHMEN_UPDATE_EVENT);
                    intent.putExtra("photo_file_path", photoPath);
                    intent.putExtra("type_frame", config.type);
                    intent.putParcelableArrayListExtra("selected_photo_file_path", photos);
                    // setPackage limits delivery of the broadcast to receivers in this app's own
                    // package.
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                }
            }
            photoSectionView.setOnSelectedPhotoListener(new PhotoSectionView.OnSelectedPhotoListener() {

                @Override
                public void setPhotoPath(String type, String photoPath, Parcelable uri) {
                    Log.i("PhotoController", "setPhotoPath:photoPath== type " + type + " " + config.type);
                    // Reports for a different frame type are ignored; TextUtils.equals also treats
                    // two nulls as equal.
                    if (TextUtils.equals(type, config.type)) {
                        Log.d("测试11", "setPhotoPath:TextUtils.... " + TextUtils.equals(type, config.type) + " " + type);
                        // An empty path resets photoPath and the static uri to their sentinels and
                        // clears the preview. In both branches the config is posted to the model
                        // at the end.
                        if (TextUtils.isEmpty(photoPath)) {
                            Log.d(TAG, "setPhotoPath: 没有选择图片");
                            config.photoPath = "photo_path_def";
                            EditWidgetConfig.selectedUri = "selected_photo_path_def";

                            photoSectionView.clearPhoto();
                        } else {
                            config.photoPath = photoPath;
                            // uri must be non-null whenever photoPath is non-empty, since its
                            // string form becomes the static selected uri.
                            EditWidgetConfig.selectedUri = uri.toString();
                            // 部分相框需要保存已选图片地址
                            Log.d("test3", "setPhotoPath: " + type);
                            // Each pick appends to one list per frame group. Frame12, Frame14 and
                            // Frame15 each have their own key, while Frame17 to Frame20 share
                            // "selectedPhotoList4". Nothing removes duplicates, so picking the
                            // same uri twice stores it twice. Other frame types save no list.
                            if (type.equals("Frame12")) {
                                selectedPhotoList = getSelectedImageList("selectedPhotoList");
                                selectedPhotoList.add(EditWidgetConfig.selectedUri);
                                saveSelectedImageList(selectedPhotoList, "selectedPhotoList");
                            }
                            else if (type.equals("Frame14")) {
                                selectedPhotoList = getSelectedImageList("selectedPhotoList2");
                                selectedPhotoList.add(EditWidgetConfig.selectedUri);
                                saveSelectedImageList(selectedPhotoList, "selectedPhotoList2");
                            }
                            else if (type.equals("Frame15")) {
                                selectedPhotoList = getSelectedImageList("selectedPhotoList3");
                                selectedPhotoList.add(EditWidgetConfig.selectedUri);
                                saveSelectedImageList(selectedPhotoList, "selectedPhotoList3");
                            }
                            else if (type.equals("Frame17") ||
                                        type.equals("Frame18") ||
                                        type.equals("Frame19") ||
                                        type.equals("Frame20")) {
                                selectedPhotoList = getSelectedImageList("selectedPhotoList4");
                                selectedPhotoList.add(EditWidgetConfig.selectedUri);
                                saveSelectedImageList(selectedPhotoList, "selectedPhotoList4");
                            }
                        }

                        editWidgetConfigModel.getEditWidgetConfig().postValue(config);
                    }
                }

                @Override
                public void startSelectPhoto() {
                    // If the context does not implement ActivityImagePickObservable, nothing
                    // happens. A picked uri is sent to CropPhotoActivity as a one-element list,
                    // together with the frame type and theme; a null result is dropped.
                    if (context instanceof ActivityImagePickObservable) {
                        ((ActivityImagePickObservable) context).selectImage(new ActivityImagePickObserver() {
                            @Override
                            public void onImagePicked(Uri uri) {
                                if (uri != null) {
                                    ArrayList<Uri> images = new ArrayList<>();
                                    images.add(uri);
                                    Intent cropIntent = new Intent(context, CropPhotoActivity.class);
                                    cropIntent.putExtra("type_frame", config.type);
                                    cropIntent.putExtra("theme_frame", config.theme);
                                    cropIntent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, images);
                                    context.startActivity(cropIntent);
                                }
                            }
                        });
                    }

                }

                @Override
                public void clearPhotoPath() {
                    // Clearing resets the same fields as an empty setPhotoPath but leaves the
                    // saved uri lists in "myPrefs" untouched.
                    config.photoPath = "photo_path_def";
                    EditWidgetConfig.selectedUri = "selected_photo_path_def"; // 清空图片是把默认图片赋值给selectedUri
                    editWidgetConfigModel.getEditWidgetConfig().postValue(config);
                    photoSectionView.clearPhoto();
                }
            });
        }
    }

    // 保存图片地址列表
    private void saveSelectedImageList(ArrayList<String> images, String listname) {
        // Lists are kept in "myPrefs" (MODE_PRIVATE), apart from the per-widget files, so
        // they are shared across widgets. Two uris are stored as a two-element JSON array.
        SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        // 将列表转换为JSON字符串
        String json = gson.toJson(images);
        // 将JSON字符串保存到SharedPreferences中
        editor.putString(listname, json);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSelectedImageList already sees this list.
        editor.apply();
    }

    // 读取图片地址列表
    private ArrayList<String> getSelectedImageList(String photolistname) {
        // 获取SharedPreferences
        SharedPreferences sharedPreferences = context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        String defaultJson = ""; // 默认值
        // 获取JSON字符串并转换为列表
        String json = sharedPreferences.getString(photolistname, defaultJson);
        Type type = new TypeToken<List<String>>() {
        }.getType();
        Gson gson = new Gson();
        // When parsing yields null, the check below substitutes an empty list, so callers can
        // always append.
        ArrayList<String> imageList = gson.fromJson(json, type);

        // 检查列表是否为空
        if (imageList == null) {
            imageList = new ArrayList<>();
        }

        // 返回图片路径列表
        return imageList;
    }

    /**
     * Each call overwrites the same "four_bitmap.jpg" in the external cache at JPEG quality 100.
     * If writing fails, null is returned.
     */
    public Uri bitmapToUri(Context context, Bitmap bitmap) {
        // 创建一个文件对象
        File file = new File(context.getExternalCacheDir(), "four_bitmap.jpg");
        // 创建一个输出流并将 Bitmap 写入输出流
        try {
            OutputStream outputStream = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // The stream is closed before the result is checked, so the file is released whether
            // compress succeeded or not.
            outputStream.close();
            if (!written) {
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // 获取Uri对象
        Uri uri = Uri.fromFile(file);
        return uri;
    }
}
