/*
 * A settings row with two switches that choose which photos a rolling photo widget shows: pictures
 * from today's date in past years, and up to 10 photos the user picks. Both states are restored
 * from the "RollPhotos" preferences and saved on every toggle, then reported to the listener and
 * announced by broadcasts limited to this app. The past-year switch loads matching pictures and
 * broadcasts them, or an empty list when turned off. The select switch opens the host activity's
 * image picker, copies the picks to files on a background task, replaces the stored list and
 * broadcasts both lists. setListener must be called before any toggle, because the handlers call
 * the listener without a null check.
 */
package com.collection.dalnorio.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.collection.dalnorio.R;
import com.collection.dalnorio.util.Utilities;
import com.lanbetec.imageselector.model.ImageModel;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lib.request.PrefUtils;
import com.midelor.imageselect.ActivityImagePickObservable;
import com.midelor.imageselect.ActivityImagePickObserver;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.util.AsynHttpRequest;
import com.midelor.util.CollectionUtils;
import com.midelor.util.ToastUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class RollPhotoSectionView extends SectionView {
    private final SwitchMaterial pastYear;
    private final SwitchMaterial selectPhotos;
    private final SharedPreferences.Editor editor;
    private boolean isPastYear;
    private boolean isSelectPhotos;
    private onSwitchChangeListener listener;
    public static final String PREF_SELECTED_PICTURES = "pref_selected_pictures";
    public static final String PAST_YEAR_TODAY_PHOTOS = "past_year_today_photos";

    public RollPhotoSectionView(Context context, int appWidgetId, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.edititem_roll_photos, this, true);
        pastYear = findViewById(R.id.past_year);
        selectPhotos = findViewById(R.id.select_photos);

        SharedPreferences sharedPreferences = context.getSharedPreferences("RollPhotos", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        isPastYear = sharedPreferences.getBoolean("past_year_enable", false);
        isSelectPhotos = sharedPreferences.getBoolean("selected_enable", false);
        // Both states are applied before the listeners are attached, so restoring them sends no
        // broadcast and makes no listener call.
        pastYear.setChecked(isPastYear);
        selectPhotos.setChecked(isSelectPhotos);
        pastYear.setOnCheckedChangeListener(new SwitchMaterial.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@SuppressLint("UseSwitchCompatOrMaterialCode") @NonNull CompoundButton
                                                 buttonView, boolean isChecked) {
                isPastYear = isChecked;
                // apply() saves in the background; the in-memory field is what the rest of this
                // handler reads.
                editor.putBoolean("past_year_enable", isPastYear).apply();
                listener.onPastYearEnable(isPastYear);
                if (isPastYear) {
                    ImageModel.loadImageOfPastYearToday(context,10, new ImageModel.PhotoCallback() {
                        @Override
                        public void onSuccess(ArrayList<String> pictures) {
                            // The callback broadcasts whatever list the loader delivers, together
                            // with the current select-switch state, so receivers know whether
                            // picked photos are also on.
                            Intent rollPhotosIntent = new Intent(PAST_YEAR_TODAY_PHOTOS);
                            // setPackage limits delivery to this app's own receivers.
                            rollPhotosIntent.setPackage(context.getPackageName());
                            rollPhotosIntent.putStringArrayListExtra(PAST_YEAR_TODAY_PHOTOS, pictures);
                            rollPhotosIntent.putExtra("isSelectPhotos",isSelectPhotos);
                            context.sendBroadcast(rollPhotosIntent);
                        }
                    });
                } else {
                    // Turning the switch off sends an empty list, so receivers drop the past-year
                    // photos.
                    Intent rollPhotosIntent = new Intent(PAST_YEAR_TODAY_PHOTOS);
                    rollPhotosIntent.setPackage(context.getPackageName());
                    rollPhotosIntent.putStringArrayListExtra(PAST_YEAR_TODAY_PHOTOS, new ArrayList<>());
                    rollPhotosIntent.putExtra("isSelectPhotos",isSelectPhotos);
                    context.sendBroadcast(rollPhotosIntent);
                }
            }
        });
        selectPhotos.setOnCheckedChangeListener(new SwitchMaterial.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(@SuppressLint("UseSwitchCompatOrMaterialCode") @NonNull CompoundButton
                                                 buttonView, boolean isChecked) {
                isSelectPhotos = isChecked;
                editor.putBoolean("selected_enable", isSelectPhotos).apply();
                listener.onSelectedEnable(isSelectPhotos);
                if (isSelectPhotos) {
                    // The picker opens only when the context implements
                    // ActivityImagePickObservable; otherwise the switch stays on and the state is
                    // saved, but nothing is picked.
                    if (context instanceof ActivityImagePickObservable) {
                        ToastUtil.makeText(context,"Please select up to 10 photos",Toast.LENGTH_LONG).show();
                        ((ActivityImagePickObservable) context).selectImages(new ActivityImagePickObserver() {
                            @Override
                            public void onImagesPicked(List<Uri> uris) {
                                // An empty or null pick changes nothing, so the stored selection
                                // and its files stay as they were.
                                if (CollectionUtils.isNotEmpty(uris)) {
                                    AsynHttpRequest.doRunnableAsyncTask(() -> {
                                        ArrayList<String>  selectedPictures = new ArrayList<>();
                                        // At most the first 10 URIs are copied; for example, 15
                                        // picks give 10 reads. A URI whose stream comes back null
                                        // is skipped, so fewer paths can result.
                                        for(int i=0;i<uris.size()&&i<10;i++){
                                            Pair<InputStream, HttpURLConnection> wallpaper = FileUtil.readWallpaper(context, uris.get(i));
                                            if (wallpaper.first!=null){
                                                String s = FileUtil.saveBitmap(context, wallpaper.first);
                                                selectedPictures.add(s);
                                            }
                                        }
                                        // The old stored paths are read before being overwritten,
                                        // so their files can be deleted.
                                        ArrayList<String> value = Utilities.getPrefSelectedPictures(context,PREF_SELECTED_PICTURES);
                                        // 要删除的数据。
                                        for (int i=0;i<value.size()-1;i++) {
                                            if (!TextUtils.isEmpty(value.get(i)))
                                                PrefUtils.Companion.deleteFile(new File(value.get(i)));
                                        }
                                        // The new list is stored only after the old files are
                                        // deleted and all copying is done.
                                        Utilities.setPrefSelectedPictures(context,selectedPictures,PREF_SELECTED_PICTURES);
                                        Intent rollPhotosIntent = new Intent("roll_photos_changed");
                                        // The stored past-year list is sent along with the new
                                        // selection, so one broadcast carries both sets.
                                        rollPhotosIntent.putStringArrayListExtra("roll_photos_past_year",Utilities.getPastYearTodayPictures(context, PAST_YEAR_TODAY_PHOTOS));
                                        rollPhotosIntent.putStringArrayListExtra("roll_photos_selected",selectedPictures);
                                        rollPhotosIntent.putExtra("isSelectPhotos",true);
                                        rollPhotosIntent.setPackage(context.getPackageName());
                                        context.sendBroadcast(rollPhotosIntent);
                                    });
                                }
                            }
                        });
                    }
                } else {
                    // Turning selection off only announces the state; the stored selection and its
                    // files are kept.
                    Intent rollPhotosIntent = new Intent("switch_change");
                    rollPhotosIntent.setPackage(context.getPackageName());
                    rollPhotosIntent.putExtra("isSelectPhotos",isSelectPhotos);
                    context.sendBroadcast(rollPhotosIntent);
                }
            }
        });
    }

    public void setListener(onSwitchChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The host implements this to hear each switch's new state right after it is saved.
     */
    public interface onSwitchChangeListener {
        void onPastYearEnable(boolean switchState);
        void onSelectedEnable(boolean switchState);
    }

}
