/*
 * Binds a list of bitmaps to image cells in a RecyclerView and turns a tap on a cell into an
 * app-internal broadcast carrying the tapped index. The adapter keeps its own copy of the list,
 * and setBitmaps replaces that copy and redraws every row.
 */
package com.dalnorio.lib.rollphoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    /**
     * Action of the broadcast sent on each tap; CLICK_POSITION below is the int extra key that
     * holds the tapped index.
     */
    public static final String ROLL_PHOTO_DISPLAY_ACTION = "Roll_Photo_Display_Action";
    public static final String CLICK_POSITION = "click_position";
    /**
     * The adapter's own list: the constructor and setBitmaps copy entries into it, so later
     * changes to a caller's list are not seen until setBitmaps is called again.
     */
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    Context context;
    public PhotoAdapter(Context context,ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps.addAll(bitmaps);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.photo.setImageBitmap(bitmaps.get(position));
        holder.photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ROLL_PHOTO_DISPLAY_ACTION);
                // The index sent is the position captured when this row was last bound.
                intent.putExtra(CLICK_POSITION,position);
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        this.bitmaps.clear();
        this.bitmaps.addAll(bitmaps);
        // Every row is rebound because the whole list may have changed, not just some items.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView photo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
        }
    }
}
