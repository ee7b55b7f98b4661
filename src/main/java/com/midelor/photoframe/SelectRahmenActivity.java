/*
 * Shows a three-column grid of photo-frame styles and, when one is tapped, records the chosen
 * style for a widget id and moves on to cropping. The static starter puts the widget id and a drop
 * flag into the launch intent, and onCreate builds the style list from resource arrays and wires
 * up the grid. A tap saves a PhotoWidgetInfo through PhotoWidgetFactory. It then either forwards
 * images already carried by the launch intent to NewCropPhotoActivity or opens the system photo
 * picker. A picked image goes to the crop screen for a result, and that result closes this
 * activity.
 */
package com.midelor.photoframe;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArraySet;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.photoframe.util.PhotoWidgetFactory;
import com.midelor.photoframe.util.PhotoWidgetInfo;
import com.midelor.util.Utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectRahmenActivity extends AppCompatActivity {

    private static final String TAG = "SelectRahmenActivity";
    private RecyclerView recyclerView;
    private TextView btnCancel;
    private SelectRahmenAdapter adapter;
    /**
     * One entry per frame style, filled once by initData before the adapter exists; positions
     * follow the order of the resource arrays.
     */
    private List<RahmenWidgetType> list = new ArrayList<>();
    private int screenWidth;
    private int screenHeight;
    private float density;
    private boolean isSuccess = false;
    /**
     * Read from the launch intent only when a style is tapped, so it stays 0 until then;
     * onConfirmSelected relies on the tap having set it.
     */
    private int widgetId;
    private ActivityResultLauncher<PickVisualMediaRequest> imagePicker;
    private ArraySet<Bitmap> bitmaps = new ArraySet<>();
    /**
     * Grid spacing in pixels, derived from 12 dp in onCreate and shared by the item decoration and
     * the cell size formula.
     */
    private int padding = 0;
    /**
     * Static, so the value from the last startActivityWithWidgetId call is shared by every
     * instance; it is written after startActivity returns.
     */
    private static boolean inWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate...");
        setContentView(R.layout.rahemn_selelct_activity);
        // Computed before the adapter and the decoration are created because both read it.
        padding = Utilities.pxFromDp(12, getResources().getDisplayMetrics());
        initData();
        recyclerView = findViewById(R.id.rahmen_rv);
        btnCancel = findViewById(R.id.tv_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Utilities.hideNotificationBar(getWindow());
        Utilities.hideStatusBarAndroidP(getWindow());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
        adapter = new SelectRahmenAdapter();
        recyclerView.setAdapter(adapter);
        // Three columns; the decoration and the cell size below assume this count through their %
        // 3 and / 3.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Column index within the row. Example: with padding 36, column 0 gets 36 on the
                // left and 18 on the right, column 1 gets 18 on each side, and column 2 keeps the
                // zero offsets from super; every cell gets 36 on top.
                int childPosition = parent.getChildAdapterPosition(view) % 3;
                outRect.top = padding;
                if (childPosition == 0) {
                    outRect.left = padding;
                    outRect.right = padding / 2;
                } else if (childPosition == 1) {
                    outRect.left = padding / 2;
                    outRect.right = padding / 2;
                }
            }
        });
        // Activity result launchers must be registered during creation, before the activity
        // starts; launching later from a tap is then allowed.
        initImagePick();
    }

    /**
     * Builds the style list by pairing index i of the preview drawable array with index i of the
     * frame name array. The name array must have at least as many entries, or stringArray[i]
     * throws. A missing resource id comes back as 0, and every style is tagged with the size
     * "4X3".
     */
    private void initData() {
        TypedArray ta = getResources().obtainTypedArray(R.array.photo_frame_bg_preview);
        final int length = ta.length();
        int[] typeIds = new int[length];
        for (int i = 0; i < length; i++) {
            typeIds[i] = ta.getResourceId(i, 0);
        }
        // A TypedArray must be recycled after use, so the ids are copied out before this call.
        ta.recycle();
        String[] stringArray = getResources().getStringArray(R.array.photo_frame_value);
        for (int i = 0; i < length; i++) {
            RahmenWidgetType type = new RahmenWidgetType();
            type.setType(stringArray[i]);
            type.setIcon(typeIds[i]);
            type.setSize("4X3");
            list.add(type);
        }
    }

    private void initImagePick() {
        // The picker hands back null when the user backs out without choosing; the activity then
        // simply stays open.
        imagePicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (null != uri) {
                onConfirmSelected(uri);
            }
        });
    }

    /**
     * Restricts the picker to images; the result arrives in the callback registered in
     * initImagePick.
     */
    public void selectImagePathFromAlbum() {
        imagePicker.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /**
     * Wraps the single picked image in a list because the crop screen reads the same list extra
     * that carries several images.
     */
    private void onConfirmSelected(Uri uri) {
        ArrayList<Uri> uriArrayList = new ArrayList<>();
        uriArrayList.add(uri);
        Intent toCrop = new Intent(SelectRahmenActivity.this, NewCropPhotoActivity.class);
        toCrop.putExtra(FrameRahmenWidget.EXTRA_WIDGET_ID, widgetId);
        toCrop.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, uriArrayList);
        // Goes on only when a PhotoWidgetInfo exists for widgetId, which the tap handler saves
        // through bulitWidget just before opening the picker; if none is found the activity closes
        // without cropping.
        PhotoWidgetInfo info = new PhotoWidgetFactory(this).getPhotoWidgetInfo(widgetId);
        Log.d(TAG, "wInfo== " + info);
        if (info == null) {
            finish();
            return;
        }
        // Started for a result so that onActivityResult can close this screen once cropping ends.
        startActivityForResult(toCrop, 24906);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including cancel, closes the activity, so backing out of cropping also
        // leaves the selection screen.
        if (requestCode == 24906) {
            finish();
        }
    }

    /**
     * Decodes a drawable resource's raw bytes at full size for a grid thumbnail; an IOException on
     * close is only logged and the bitmap is still returned.
     */
    private Bitmap getBitmapForImgResource(int resId) {
        InputStream ins = getResources().openRawResource(resId);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeStream(ins);
        try {
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds list entries to grid cells; a click on a cell starts the selection flow.
     */
    private class SelectRahmenAdapter extends RecyclerView.Adapter<Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(SelectRahmenActivity.this).inflate(R.layout.rahmen_item, parent, false);
            return new Holder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (null == lp) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Square cells are sized from the shorter screen side so the grid fits in either
            // orientation. Example: a shorter side of 1080 and padding of 36 give (1080 - 144) / 3
            // = 312 px.
            lp.width = lp.height = (Math.min(screenWidth, screenHeight) - padding * 4) / 3;
            holder.itemView.setLayoutParams(lp);
            RahmenWidgetType type = list.get(position);
            // A new bitmap is decoded on every bind, including rebinds of recycled cells.
            holder.iv.setImageBitmap(getBitmapForImgResource(type.getIcon()));
            holder.iv.setTag(type);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isSuccess = true;
                    String rahmenType = type.getType();
                    // The widget id and drop flag come from the intent built by
                    // startActivityWithWidgetId; a missing id yields 0.
                    widgetId = getIntent().getIntExtra(FrameRahmenWidget.EXTRA_WIDGET_ID, 0);
                    boolean isDropWidget = getIntent().getBooleanExtra(FrameRahmenWidget.EXTRA_IS_DROP_WIDGET, false);
                    Log.d(TAG, "type==" + rahmenType);
                    // The style is saved before the image branch, so it stays stored even if the
                    // user then cancels the picker.
                    bulitWidget(rahmenType, widgetId);
                    ArrayList<String> pathList = getIntent().getStringArrayListExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES);
                    ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI);
                    // The user picks a photo only when neither a path list nor a URI list was
                    // passed. Otherwise both lists, either of which may be null, go straight to
                    // the crop screen.
                    if (pathList == null && uris == null) {
                        selectImagePathFromAlbum();
                        return;
                    }
                    Intent intent = new Intent(SelectRahmenActivity.this, NewCropPhotoActivity.class);
                    intent.putExtra(FrameRahmenWidget.EXTRA_WIDGET_ID, widgetId);
                    intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES, pathList);
                    intent.putExtra(FrameRahmenWidget.EXTRA_IS_SELECT_IMAGES_URI, uris);
                    // Started without a result and followed by finish, unlike the picker path,
                    // which waits for the crop result.
                    startActivity(intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Holds the single image view of a rahmen_item cell.
     */
    class Holder extends RecyclerView.ViewHolder {
        ImageView iv;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.rahmen_type);
        }
    }

    /**
     * Stores a record holding only the widget id and style name through PhotoWidgetFactory; the
     * tap handler calls it before any image is chosen.
     */
    public void bulitWidget(String type, int id) {
        PhotoWidgetFactory factory = new PhotoWidgetFactory(this);
        PhotoWidgetInfo info = new PhotoWidgetInfo();
        info.setWidgetId(id);
        info.setWidgetName(type);
        factory.saveWidgetInfo(info);
    }

    /**
     * Entry point that passes the widget id and drop flag as extras, so callers need no knowledge
     * of the extra keys.
     */
    public static void startActivityWithWidgetId(Context context, int widgetId, boolean isDropWidget, boolean inW) {
        Intent intent = new Intent(context, SelectRahmenActivity.class);
        intent.putExtra(FrameRahmenWidget.EXTRA_WIDGET_ID, widgetId);
        intent.putExtra(FrameRahmenWidget.EXTRA_IS_DROP_WIDGET, isDropWidget);
        context.startActivity(intent);
        inWidget = inW;
    }

    /**
     * Plain holder for one style: its name from photo_frame_value, its preview drawable id and a
     * size label.
     */
    public class RahmenWidgetType {
        private String type;
        private int icon;
        private String size;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }

}
