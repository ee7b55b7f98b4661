/*
 * Shows a photo-frame widget whose frame image comes from the PhotoWidgetInfo that
 * PhotoWidgetFactory stores under its widget id. The constructor inflates the layout and draws the
 * saved frame. A tap re-reads the stored info: if a readable photo exists, a dialog offers to
 * reselect the frame, change the photo or resize; otherwise fillWidgetPanel opens
 * SelectRahmenActivity. While the view is attached, a receiver for ACTION_SHOW_RAHMEN_UPDATE_EVENT
 * redraws the frame from freshly read info, so other screens refresh it by sending that broadcast.
 */
package com.midelor.photoframe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.midelor.photoframe.util.FileUtil;
import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.util.Utilities;

import java.io.File;
import java.util.ArrayList;

public class FrameRahmenWidget extends FrameLayout {
    public static String ACTION_SHOW_RAHMEN_UPDATE_EVENT = "com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT";
    public static String ACTION_SELECT_RAHMEN_TO_PHOTO = "com.xmodel.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO";
    public static int REQUESTCODE_SELECT_RAHMEN = 1201;
    public static int WIDGET_ID_DEFAULT = -1;
    /**
     * These extra keys carry the widget id, photo uris and source paths to SelectRahmenActivity
     * and NewCropPhotoActivity, which read them back under the same names.
     */
    public static String EXTRA_WIDGET_ID = "widget_id";
    public static String EXTRA_IS_SELECT_IMAGES_URI = "is_select_images_uri";
    public static String EXTRA_IS_SELECT_IMAGES = "is_select_images";
    public static String EXTRA_IS_DROP_WIDGET = "is_drop_widget";
    private PhotoWidgetFactory factory;
    private int widget_id = WIDGET_ID_DEFAULT;
    private View mView;
    private ResizeListener resizeListener;

    /**
     * Reads the stored info again on each event, so the redraw shows whatever was saved most
     * recently; a missing entry leaves the current image in place.
     */
    private BroadcastReceiver updateWidget = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getAction(), ACTION_SHOW_RAHMEN_UPDATE_EVENT)) {
                PhotoWidgetInfo photoWidgetInfo = factory.getPhotoWidgetInfo(widget_id);
                if (photoWidgetInfo != null) {
                    showSavePhoto(photoWidgetInfo);
                }
            }
        }
    };

    public FrameRahmenWidget(Context context, int widget_id) {
        super(context);
        this.widget_id = widget_id;
        // Inflating into this view attaches the layout as a child, so mView is this widget and
        // finds the frame_view and rahmen children.
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rahmen_photo_widget, this);
        View frameView = mView.findViewById(R.id.frame_view);
        factory = new PhotoWidgetFactory(context);
        PhotoWidgetInfo photoWidgetInfo = factory.getPhotoWidgetInfo(widget_id);

        frameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the info again at click time rather than reusing the constructor's copy,
                // because the photo may have changed since the view was built.
                PhotoWidgetInfo wInfo = factory.getPhotoWidgetInfo(widget_id);
                // A non-null uri is required even when only the source file path is set.
                if (wInfo != null && wInfo.getUri() != null && (!TextUtils.isEmpty(wInfo.getUri().toString()) || !TextUtils.isEmpty(wInfo.getSourceFile()))) {
                    // the stored photo is usable if either its uri or its source file can still be opened
                    boolean isUriValid = false;
                    try {
                        // The descriptor is opened only to prove the uri is still readable, and
                        // try-with-resources closes it at once. Any failure, such as a revoked
                        // permission or a deleted file, falls through to the source-file check.
                        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(wInfo.getUri(), "r")) {
                            isUriValid = true;
                        }
                    } catch (Exception e) {
                        try {
                            // A null source path makes new File throw, which the empty catch turns
                            // into an unreadable photo.
                            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(Uri.fromFile(new File(wInfo.getSourceFile())), "r")) {
                                isUriValid = true;
                            }
                        } catch (Exception exception) {
                        }
                    }
                    if (isUriValid == true) {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                        builder.setItems(R.array.frame_items, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The index follows the order of R.array.frame_items: 0
                                        // reselects the frame for the current photo, 1 changes the
                                        // photo, and any later item calls the resize listener if
                                        // one is set.
                                        if (i == 0) {
                                            ArrayList<Uri> uris = new ArrayList<>();
                                            uris.add(wInfo.getUri());
                                            ArrayList<String> list = new ArrayList<>();
                                            list.add(wInfo.getSourceFile());
                                            Intent intent = new Intent(context, SelectRahmenActivity.class);
                                            intent.putExtra(EXTRA_IS_SELECT_IMAGES_URI, uris);
                                            intent.putExtra(EXTRA_IS_SELECT_IMAGES, list);
                                            intent.putExtra(EXTRA_WIDGET_ID, widget_id);
                                            getContext().startActivity(intent);
                                        } else if (i == 1) {
                                            Intent intent = new Intent(context, NewCropPhotoActivity.class);
                                            intent.putExtra(EXTRA_WIDGET_ID, wInfo.getWidgetId());
                                            ArrayList<Uri> uris = new ArrayList<>();
                                            uris.add(wInfo.getUri());
                                            ArrayList<String> list = new ArrayList<>();
                                            list.add(wInfo.getSourceFile());
                                            intent.putExtra(EXTRA_IS_SELECT_IMAGES, list);
                                            intent.putExtra(EXTRA_IS_SELECT_IMAGES_URI, uris);
                                            // This flag is passed only on this path, so
                                            // NewCropPhotoActivity is told the request comes from
                                            // an existing widget.
                                            intent.putExtra("extra_change_photo", true);
                                            getContext().startActivity(intent);
                                        } else if (resizeListener != null) {
                                            resizeListener.sizeChange();
                                        }
                                    }

                                }
                        ).create();
                        // The corner radius is set on the builder's background before show, so the
                        // dialog is drawn with 8dp corners.
                        Drawable background = builder.getBackground();
                        if (background instanceof MaterialShapeDrawable) {
                            float cornerSize = Utilities.pxFromDp(8, context.getResources().getDisplayMetrics());
                            ((MaterialShapeDrawable) background).setCornerSize(cornerSize);
                        }

                        builder.show();
                        return;
                    }
                }
                // Reached when no info is stored, the uri is null, both strings are empty, or
                // neither location can be opened. The user then picks again from scratch.
                fillWidgetPanel(getContext(), widget_id);
            }
        });

        if (photoWidgetInfo != null) {
            showSavePhoto(photoWidgetInfo);
        }
    }


    public static void fillWidgetPanel(Context context, int widgetId) {
        SelectRahmenActivity.startActivityWithWidgetId(context, widgetId, false, false);
    }

    /**
     * Uses the first saved file path. An empty list leaves path null, and the frame then falls
     * back to the first resource that CropPhotoActivity.getCutEdgeResource returns for the widget
     * name.
     */
    protected void showSavePhoto(PhotoWidgetInfo widgetInfo) {
        String path = null;
        try {
            path = widgetInfo.getFilePathList().get(0);
        } catch (IndexOutOfBoundsException e) {
        }

        ImageView view = mView.findViewById(R.id.rahmen);
        if (TextUtils.isEmpty(path)) {
            String cn = widgetInfo.getWidgetName();
            int resId = CropPhotoActivity.getCutEdgeResource(getContext(), cn)[0];
            view.setImageResource(resId);
        } else {
            view.setImageBitmap(FileUtil.getRahmenBitmap(getContext(), path));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // The receiver is not exported, so only broadcasts from this app's own package reach
            // it. Registration errors are ignored, and the widget then simply stops refreshing.
            ContextCompat.registerReceiver(getContext(), updateWidget, new IntentFilter(ACTION_SHOW_RAHMEN_UPDATE_EVENT), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Matches the registration in onAttachedToWindow. The exception is swallowed because
            // unregisterReceiver throws when the receiver was never registered.
            getContext().unregisterReceiver(updateWidget);
        } catch (Exception e) {
        }
    }

    public String getTitle() {
        return getContext().getString(R.string.frame_widget_title);
    }

    /**
     * When no listener is set, the dialog's resize item does nothing.
     */
    public void setResizeListener(ResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    public interface ResizeListener {
        void sizeChange();
    }

}
