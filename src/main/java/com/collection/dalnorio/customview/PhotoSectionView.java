/*
 * A settings row that shows the chosen photo for a frame widget and passes photo choices to a
 * listener. Taps on the photo or on the delete icon go to OnSelectedPhotoListener. The photo
 * itself arrives in a broadcast with the frame-update action; the receiver built in receivePhoto
 * turns it into a rounded thumbnail and hands it back through setPhotoPath. setFrame must give the
 * view its frame type first, because the thumbnail is only updated when the broadcast's type_frame
 * equals it. The receiver is registered in the constructor, registered again on reattach and
 * unregistered on detach, with receiverRegistered keeping these in step.
 */
package com.collection.dalnorio.customview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.collection.dalnorio.R;
import com.dalnorio.lib.base.utils.BitmapUtil;
import com.midelor.photoframe.FrameRahmenWidget;

import java.util.ArrayList;

public class PhotoSectionView extends SectionView {
    private static final String TAG = "PositionView";

    /**
     * Public tables of default images. Some resources fill more than one position (frame_17 and
     * frame_23 twice here, and frame_22 also in PhotoRes4_2_1), so one image can back several
     * indices.
     */
    public static final int[] photoRes = {
            R.drawable.frame_1_def_img,
            R.drawable.frame_2_def_img,
            R.drawable.frame_3_def_img,
            R.drawable.frame_4_def_img,
            R.drawable.frame_5_def_img,
            R.drawable.frame_6_def_img,
            R.drawable.frame_7_def_img,
            R.drawable.frame_8_def_img,
            R.drawable.frame_9_def_img,
            R.drawable.frame_10_def_img,
            R.drawable.frame_11_def_img,
            R.drawable.frame_17_def_img,
            R.drawable.frame_17_def_img,
            R.drawable.frame_23_def_img,
            R.drawable.frame_23_def_img,
            R.drawable.frame_24_def_img,
            R.drawable.frame_22_def_img
    };
    public static final int[] fourPhotoRes = {
            R.drawable.frame_12_def_img,
            R.drawable.frame_13_def_img,
            R.drawable.frame_14_def_img,
            R.drawable.frame_15_def_img
    };
    public static final int[] twoPhotoRes = {
            R.drawable.frame_18_def_img,
            R.drawable.frame_19_def_img
    };
    public static final int[] PhotoRes4_2_1 = {
            R.drawable.frame_20_def_img,
            R.drawable.frame_21_def_img,
            R.drawable.frame_22_def_img
    };
    public static final int[] PhotoRes4_2_2 = {
            R.drawable.frame_25_def_img,
            R.drawable.frame_26_def_img
    };
    public static final int[] PhotoRes4_2_3 = {
            R.drawable.frame_27_def_img,
            R.drawable.frame_28_def_img
    };
    public static final int[] PhotoRes4_2_4 = {
            R.drawable.frame_29_def_img,
            R.drawable.frame_30_def_img,
            R.drawable.frame_31_def_img
    };

    public final ImageView photoIv;
    private final Context context;
    public static final String SELECTED_PHOTO_PATH = "selected_photo_path";
    public static final String PHOTO_PATH_DEF = "photo_path_def";
    public static final String CROPED_PHOTO_PATH_DEF = "croped_photo_path_def";
    public static final String SELECTED_PHOTO_PATH_DEF = "selected_photo_path_def";
    private final ImageView deleteIv;
    /**
     * Null until setFrame runs; the receiver compares each broadcast's frame type with it.
     */
    private String type;
    private int theme;
    private OnSelectedPhotoListener listener;
    private final LinearLayout linearLayout1;
    private BroadcastReceiver photoReceiver;
    /**
     * Stops the same receiver from being registered twice, and stops an unregister when it is not
     * registered, which would throw IllegalArgumentException.
     */
    private boolean receiverRegistered;

    public PhotoSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.edititem_photo, this, true);
        linearLayout1 = findViewById(R.id.linearLayout1);
        photoIv = findViewById(R.id.iv_select_photo);
        deleteIv = findViewById(R.id.iv_delete);
        // Taps are ignored until setOnSelectedPhotoListener has been called.
        photoIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.startSelectPhoto();
            }
        });
        deleteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.clearPhotoPath();
            }
        });
        receivePhoto(context);
    }

    private void receivePhoto(Context context) {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            private ArrayList<Parcelable> uris;
            private ArrayList<Parcelable> cropedUris;

            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "onReceive: type==" + type);
                String selectedPhotoUri = "";
                // Repeats the filter's action check, so setPhotoPath below still runs for any
                // delivery, with an empty path if the action differs.
                if (TextUtils.equals(intent.getAction(), FrameRahmenWidget.ACTION_SHOW_RAHMEN_UPDATE_EVENT)) {
                    selectedPhotoUri = intent.getStringExtra("photo_file_path");
                    String type_frame = intent.getStringExtra("type_frame");
                    uris = intent.getParcelableArrayListExtra("selected_photo_file_path");
                    cropedUris = intent.getParcelableArrayListExtra("selected_crop_photo_path");

                    // The first selected URI is decoded and rounded with the dp_20 radius before
                    // the type check, so even broadcasts meant for another frame pay for the
                    // decode.
                    final Bitmap originBitmap = BitmapUtil.uri2Bitmap(context, (Uri) uris.get(0));
                    Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, originBitmap, R.dimen.dp_20);
                    if (TextUtils.equals(type_frame, type)) {
                        // Frame12, Frame14, Frame15 and Frame16 hide the photo row instead of
                        // showing a thumbnail.
                        if (!(type_frame.equals("Frame14") || type_frame.equals("Frame12")
                                || type_frame.equals("Frame15") || type_frame.equals("Frame16"))) {
                            photoIv.setImageBitmap(roundBitmap);
                            deleteIv.setVisibility(VISIBLE);
                            // For Frame17 the thumbnail is shown, further taps are disabled and
                            // clearPhotoPath fires, all before setPhotoPath at the end of
                            // onReceive.
                            if (type_frame.equals("Frame17")) {
                                if ((listener != null)) {
                                    photoIv.setClickable(false);
                                    listener.clearPhotoPath();
                                }
                            }
                        } else {
                            linearLayout1.setVisibility(GONE);
                        }
                    } else {
                        // A broadcast for another frame type only hides the delete icon and leaves
                        // the current thumbnail.
                        deleteIv.setVisibility(GONE);
                    }
                }
                // The listener hears about every broadcast, whether or not the frame type matched,
                // and always with this view's type rather than the broadcast's.
                if (listener != null)
                    listener.setPhotoPath(type, selectedPhotoUri, uris.get(0));
            }
        };
        photoReceiver = broadcastReceiver;
        registerPhotoReceiver();
    }

    private void registerPhotoReceiver() {
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app arrive; ContextCompat applies
        // the flag only where the platform supports it.
        ContextCompat.registerReceiver(
                context,
                photoReceiver,
                new IntentFilter(FrameRahmenWidget.ACTION_SHOW_RAHMEN_UPDATE_EVENT),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        receiverRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On the first attach after construction the flag is already true, so registration happens
        // here only after an earlier detach.
        if (!receiverRegistered) {
            registerPhotoReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters through the same context that was used to register.
        if (receiverRegistered) {
            context.unregisterReceiver(photoReceiver);
            receiverRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    /**
     * The type must not be null, since contains would throw; any type containing "Frame", such as
     * "Frame3", hides the photo row at once.
     */
    public void setFrame(String type, int theme) {
        this.type = type;
        Log.i(TAG, "setFrame: type==" + type);
        this.theme = theme;
        if(type.contains("Frame")){
            linearLayout1.setVisibility(GONE);
        }
    }

    public void setSelectedPhotoUri(String selectedPhotoUri) {
        // A null or empty URI string falls through to clearPhoto.
        if (!TextUtils.isEmpty(selectedPhotoUri) && !selectedPhotoUri.equals(null)) {
            final Bitmap originBitmap = BitmapUtil.uri2Bitmap(context, Uri.parse(selectedPhotoUri));
            Bitmap roundBitmap = BitmapUtil.getRoundBitmap(context, originBitmap, R.dimen.dp_20);
            photoIv.setImageBitmap(roundBitmap);
            deleteIv.setVisibility(VISIBLE);
        } else {
            clearPhoto();
        }
    }

    /**
     * Shows the placeholder icon and hides the delete icon without notifying the listener.
     */
    public void clearPhoto() {
        deleteIv.setVisibility(GONE);
        photoIv.setImageResource(R.mipmap.selected_photo_ic);
    }

    public void setOnSelectedPhotoListener(OnSelectedPhotoListener listener) {
        this.listener = listener;
    }

    /**
     * The host implements this to start the picker, receive the chosen photo path with its first
     * URI, and clear the stored path.
     */
    public interface OnSelectedPhotoListener {
        void startSelectPhoto();

        void setPhotoPath(String type, String path, Parcelable Uris);

        void clearPhotoPath();

    }

}
