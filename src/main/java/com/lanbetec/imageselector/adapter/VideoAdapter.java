/*
 * Shows video thumbnails in a RecyclerView grid and keeps a selection that can be capped by a
 * maximum count. refresh supplies the backing list. onBindViewHolder loads each thumbnail with
 * Glide, shows a duration label for .mp4 paths and installs a click handler that selects the item.
 * Selection lives in two places that are updated together: the selected flag on each Image, which
 * drives the mask overlay, and the ordered mSelectImages list, whose size is reported to the
 * select listener. Unselecting redraws visible rows through the RecyclerView given to
 * setRecyclerView; without it, only the state changes and a visible mask stays until that row is
 * rebound.
 */
package com.lanbetec.imageselector.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lanbetec.imageselector.R;
import com.lanbetec.imageselector.entry.Image;
import com.lanbetec.imageselector.utils.LongToTimeUtils;
import com.lanbetec.imageselector.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Video adapter class
 *
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * Used for the Glide requests and for the toasts shown on a rejected click.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list set by refresh. It is null until then, and getItemCount reports 0 in that case.
     */
    private ArrayList<Image> mImages;
    private RecyclerView mRecyclerView;
    /**
     * Selected images in the order they were picked. The field is public and getSelectImages
     * returns this same list, so outside changes alter the adapter's state directly.
     */
    public ArrayList<Image> mSelectImages = new ArrayList<>();
    private OnImageZoomListener mImageZoomListener;
    /**
     * Adapter position of the last accepted click; -1 means no click has been accepted yet.
     */
    private int mSelectedPosition = -1;
    private int mLastSelectPosition = -1;
    
    /**
     * Each accepted click appends its position to this raw list; nothing in this class removes
     * entries.
     */
    private List mSelectPositionList = new ArrayList<>();
    /**
     * Selection limit. A value of 0 or below disables the limit, because the click check only
     * applies when mMaxCount > 0.
     */
    private int mMaxCount;
    private OnImageSelectListener mSelectListener;
    private OnItemClickListener mItemClickListener;
    boolean isUrlSelectTrackException = false;
    String videoFormatString;
    private String TAG = getClass().getName();
    private boolean isSingle;

    public VideoAdapter(Context context, int maxCount, boolean isSingle) {
        mSelectImages.clear();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mMaxCount = maxCount;
        this.isSingle = isSingle;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public VideoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = mInflater.inflate(R.layout.adapter_video_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
         // Nothing is bound until refresh has supplied a non-empty list.
         if (mImages != null && mImages.size() > 0) {
            final Image image = mImages.get(position);
            // Records the row index on the Image itself, so the Image carries the position it was
            // last bound at.
            image.setSelectedPosition(position);

            try {
                // Loads the content Uri when present, otherwise the file path. override(200, 200)
                // bounds the decoded size, and thumbnail(0.1f) shows a tenth-size version first.
                // Any exception is swallowed, so the row keeps whatever the ImageView already
                // holds.
                RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                        .load(image.getUri() != null ? (Object) image.getUri() : (Object) image.getPath())
                        .dontAnimate()
                        .dontTransform()
                        .override(200, 200)
                        .thumbnail(0.1f);
                requestBuilder.into(viewHolder.ivImage);
            } catch (Exception e) {
            }

            // Only paths ending in ".mp4" get a duration label, and the check is case-sensitive,
            // so "clip.MP4" hides it. The else branch matters because views are recycled and could
            // otherwise keep a previous row's label.
            if (mImages.get(position).getPath().endsWith(".mp4")) {
                viewHolder.mVideoLength.setVisibility(View.VISIBLE);
                viewHolder.mVideoLength.setText(LongToTimeUtils.timeParse(image.getLength()));
            } else {
                viewHolder.mVideoLength.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on an already selected item does nothing; deselection happens only
                    // through unSelectImage or the outside methods below.
                    if (!image.isSelected()) {
                        Image tempImage = mImages.get(position);
                        File imageFile = new File(tempImage.getPath());
                        // The file must still exist at its path before it can be selected;
                        // otherwise a toast is shown and nothing changes.
                        if (imageFile.exists()) {
                            // single-select mode: drop the previous choice first
                            if (mMaxCount == 1 && mSelectImages.size() == 1) {
                                unSelectImage(mSelectImages.get(0));
                            }
                            // Example: with mMaxCount 3 and three items chosen, 3 >= 3 shows the
                            // toast. With two chosen, the else branch selects the item.
                            if (mMaxCount > 0 && (mSelectImages.size() >= mMaxCount || tempImage.isSelected())) {
                                if (!tempImage.isSelected()) {
                                    ToastUtil.makeText(mContext, "Already selected " + mMaxCount + " videos", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                mSelectedPosition = position;

                                mSelectPositionList.add(mSelectedPosition);
                                // The flag is set before selectImage so the listener sees an
                                // already selected image. notifyItemChanged then rebinds the row
                                // so setItemSelect shows the mask.
                                tempImage.setSelected(true);
                                selectImage(tempImage);
                                notifyItemChanged(mSelectedPosition);
                            }
                        } else {
                            ToastUtil.makeText(mContext, "File not found or invalid", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // The mask follows the flag on every bind, so a recycled view never keeps another
            // row's mask.
            setItemSelect(viewHolder, mImages.get(position).isSelected());

        }
    }

    /**
     * Appends first and then reports the new size; for example, the third pick calls the listener
     * with 3.
     */
    private void selectImage(Image image) {
        mSelectImages.add(image);
        if (mSelectListener != null) {
            mSelectListener.OnImageSelect(image, true, mSelectImages.size());
        }
    }

    private void unSelectImage(Image image) {
        mSelectImages.remove(image);
        image.setSelected(false);
        if (mSelectListener != null) {
            mSelectListener.OnImageSelect(image, false, mSelectImages.size());
        }
        // indexOf compares with equals. An image not in the current list only has its state
        // changed and no row is redrawn.
        int position = mImages.indexOf(image);
        if (position < 0) {
            return;
        }
        // Only children currently on screen are checked. Off-screen rows pick up the cleared flag
        // when they are next bound.
        if (mRecyclerView != null) {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                //adapter position of the visible child
                int tempPosition = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i));
                if (tempPosition == position) {
                    //get ViewHolder according to child view
                    RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                    if (holder instanceof ViewHolder) {
                        setItemSelect((ViewHolder) holder, false);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mImages == null ? 0 : mImages.size();
    }

    public ArrayList<Image> getData() {
        return mImages;
    }

    /**
     * Stores the given list reference and rebinds every row. mSelectImages is not touched, so
     * images chosen from an earlier list stay in it.
     */
    public void refresh(ArrayList<Image> images) {
        this.mImages = images;
        notifyDataSetChanged();
    }

    private void setItemSelect(ViewHolder holder, boolean isSelect) {
        if (isSelect) {
            holder.ivMasking.setVisibility(View.VISIBLE);
        } else {
            holder.ivMasking.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when exactly one image is selected and that image is found in the current list. It
     * empties mSelectImages and rebinds that row.
     */
    private void clearImageSelect() {
        if (mImages != null && mSelectImages.size() == 1) {
            int lastSelectedPosition = mImages.indexOf(mSelectImages.get(0));
            if (lastSelectedPosition != -1) {
                mSelectImages.clear();
                notifyItemChanged(lastSelectedPosition);
            }
        }
    }

    public ArrayList<Image> getSelectImages() {
        return mSelectImages;
    }

    public void setOnImageSelectListener(OnImageSelectListener l) {
        this.mSelectListener = l;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    public void setOnImageZoomListener(OnImageZoomListener l) {
        this.mImageZoomListener = l;
    }

    /**
     * Stores pos, then rebinds the row recorded in mLastSelectPosition rather than the row at pos.
     */
    public void setSelectPosition(int pos) {
        mSelectedPosition = pos;
        notifyItemChanged(mLastSelectPosition);


    }

    /**
     * Clears only the item's flag and rebinds its row to hide the mask. mSelectImages keeps the
     * image and the listener is not called.
     */
    public void removeSelectionPosition(int currentPosition) {
        mImages.get(currentPosition).setSelected(false);
        notifyItemChanged(currentPosition);
    }

    /**
     * Same steps as unSelectImage, but the select listener is not notified.
     */
    public void unSelectImageFromOutSide(Image image) {
        image.setSelected(false);
        mSelectImages.remove(image);
        int current_position = mImages.indexOf(image);
        if (current_position < 0) {
            return;
        }
        // ArrayList.remove drops only the first occurrence. If the image was in the list twice, it
        // is still contained and its mask is left showing.
        if (!mSelectImages.contains(image)) {
            if (mRecyclerView != null) {
                for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                    //adapter position of the visible child
                    int tempPosition = mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i));
                    if (tempPosition == current_position) {
                        //get ViewHolder according to child view
                        RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
                        if (holder instanceof ViewHolder) {
                            setItemSelect((ViewHolder) holder, false);
                        }
                    }
                }
            }
        }
    }

    public interface OnImageZoomListener {
        void OnImageZoom(Image image, boolean isAdd, int selectCount);
    }

    /**
     * isAdd is true on select and false on unselect; selectCount is the size of mSelectImages
     * after the change.
     */
    public interface OnImageSelectListener {
        void OnImageSelect(Image image, boolean isAdd, int selectCount);
    }

    public interface OnItemClickListener {
        void OnItemClick(Image image, int position);
    }


    /**
     * Caches the item layout's views so binding does not look them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivImage, ivSelectIcon, ivMasking;
        TextView mVideoLength;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            ivSelectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            ivMasking = (ImageView) itemView.findViewById(R.id.iv_masking);
            mVideoLength = itemView.findViewById(R.id.video_length);
        }
    }
}
