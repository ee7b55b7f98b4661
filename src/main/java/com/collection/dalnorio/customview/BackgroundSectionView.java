/*
 * Shows a horizontal strip of thirty background thumbnails and reports the chosen one by name. The
 * constructor builds two parallel lists: bgList holds the drawable ids to show, and bgItemStr
 * holds the name passed to the listener, so index i in one must match index i in the other.
 * selectedBg is the selection index they share. Item clicks, the return button,
 * setBackgroundListener and setBackground all write it, and the adapter reads it on each bind.
 * Index 0 is the default entry, and -1 comes from indexOf when a name is not found; both hide the
 * return button.
 */
package com.collection.dalnorio.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.R;
import com.dalnorio.lib.base.utils.BitmapUtil;

import java.util.ArrayList;

public class BackgroundSectionView extends SectionView {
    public static final String BG_ITEM_PHOTO = "bg_photo" ; // 自定义图片
    public static final String BG_ITEM_GIF = "bg_gif"; // 自定义GIF动画
    public static final String BG_ITEM_TRANSPARENT = "bg_transparent" ; // 透明背景
    /**
     * Name reported for index 0, the first entry of bgItemStr.
     */
    public static final String BG_ITEM_DEF = "bg_def" ; // 默认背景
    /**
     * Drawable ids for the thumbnails in display order; its size is the adapter's item count.
     */
    ArrayList<Integer> bgList=new ArrayList<>();
    /**
     * Names reported to the listener, one for each entry of bgList at the same index.
     */
    ArrayList<String> bgItemStr =new ArrayList<>();
    RecyclerView mBackgroundRv;
    public RecyclerView.Adapter<BackgroundViewHolder> mAdapter;
    /**
     * Index of the highlighted item; 0 is the default entry and -1 means the last name looked up
     * was not in bgItemStr.
     */
    private int selectedBg;
    private BackgroundSelectListener listener;
    private ImageView returnBackground;
    private int position2;

    public BackgroundSectionView(Context context) {
        this(context ,null);
    }

    public BackgroundSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.edititem_bg, this, true);
        returnBackground=findViewById(R.id.return_background);
        Log.d("bgtest1", "onClick: "+(returnBackground!=null));
        mBackgroundRv=findViewById(R.id.rv_editable_items);
        if(returnBackground!=null){
            returnBackground.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("bgtest1", "onClick: 被点击");
                    // Resets to the default entry: scrolls back to the start, moves the selection
                    // to index 0 and redraws both the old and the new row so the old one loses its
                    // mark.
                    if(mBackgroundRv!=null&&mBackgroundRv.getAdapter()!=null){
                        if(mBackgroundRv.getAdapter().getItemCount()>0){
                            mBackgroundRv.smoothScrollToPosition(0);
                            int tempPosition=selectedBg;
                            selectedBg=0;
                            mAdapter.notifyItemChanged(tempPosition);
                            mAdapter.notifyItemChanged(selectedBg);
                            if(listener!=null){
                                // Reports the default name, since the selection is now index 0.
                                listener.onBackgroundSelect(bgItemStr.get(0));
                            }

                        }
                    }
                    if(selectedBg==0||selectedBg==-1){
                        returnBackground.setVisibility(View.INVISIBLE);
                    }
                }
            });
            // At construction selectedBg still holds the int default of 0, so the button starts
            // hidden.
            if(selectedBg==0||selectedBg==-1){
                returnBackground.setVisibility(View.INVISIBLE);
            }
        }


        mAdapter = new RecyclerView.Adapter<BackgroundViewHolder>() {
            @Override
            public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.edititem_bg_item, parent, false);
                return new BackgroundViewHolder(itemView);
            }

            @Override
            public void onBindViewHolder(BackgroundViewHolder holder, final int position) { ;
                // Rows are recycled, so each bind first hides the mark and shows a flat
                // placeholder colour before the thumbnail is set.
                holder.selected.setVisibility(View.GONE);
                holder.imageView.setImageDrawable(new ColorDrawable(0xFFF6F7F9));

                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams((int)(getResources().getDimension(R.dimen.dp_40)),
                            (int) (getResources().getDimension(R.dimen.dp_40)));
                }
                layoutParams.width=(int)(getResources().getDimension(R.dimen.dp_40));
                // Item 2 gets a black tint on its selection mark; every other item has the tint
                // cleared, because a holder can be reused at any position.
                if(position == 2){
                    holder.selected.setColorFilter(Color.BLACK);
                }else{
                    holder.selected.setColorFilter(null);
                }

                holder.textView.setVisibility(View.GONE);
                // The thumbnail is the drawable at this index in bgList, passed to
                // BitmapUtil.getRoundBitmap together with the dp_40 dimension resource id.
                holder.imageView.setImageBitmap(BitmapUtil.getRoundBitmap(context,bgList.get(position),R.dimen.dp_40));
                // Item 0 keeps the mark hidden from the reset above even when selected; other
                // items show it only when they equal selectedBg.
                if(position != 0){
                    holder.selected.setVisibility(selectedBg == position ? View.VISIBLE : View.GONE);
                }
                // Item 2 also gets an oval stroke background in gray_shallow with a dp_7 stroke
                // width; other items have any background cleared, again because holders are
                // reused.
                if(position == 2){
                    ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                    shapeDrawable.getPaint().setColor(ContextCompat.getColor(context, R.color.gray_shallow));
                    shapeDrawable.getPaint().setStrokeWidth( context.getResources().getDimensionPixelSize(R.dimen.dp_7));
                    shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
                    holder.imageView.setBackground(shapeDrawable);
                }else{
                    holder.imageView.setBackground(null);
                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time. The click moves the selection,
                        // redraws the previous and the new row, reports the name at that index,
                        // and shows the return button unless item 0 was tapped.
                        int i = position;
                        int tempselectedBg = selectedBg;
                        selectedBg = position;
                        // Example: selection at 3 and item 5 tapped; rows 3 and 5 are redrawn, the
                        // listener gets bg_5, and the return button becomes visible.
                        mAdapter.notifyItemChanged(tempselectedBg);
                        mAdapter.notifyItemChanged(selectedBg);
                        if(listener != null) {
                            listener.onBackgroundSelect(bgItemStr.get(position));
                        }
                        if(i==0||i==-1){
                            returnBackground.setVisibility(View.INVISIBLE);
                        }else{
                            returnBackground.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            public void setSelectBg(int selectBg) {
                selectedBg = selectBg;
            }

            @Override
            public int getItemCount() {
                // The count follows bgList, so bgItemStr must hold at least as many names or a
                // click would index past its end.
                return bgList.size();
            }
        };
        // Index 0 pairs the bg_none drawable with BG_ITEM_DEF; indices 1 to 29 pair drawable bg_N
        // with the name bg_N.
        bgList.add(R.drawable.bg_none);
        bgList.add(R.drawable.bg_1);
        bgList.add(R.drawable.bg_2);
        bgList.add(R.drawable.bg_3);
        bgList.add(R.drawable.bg_4);
        bgList.add(R.drawable.bg_5);
        bgList.add(R.drawable.bg_6);
        bgList.add(R.drawable.bg_7);
        bgList.add(R.drawable.bg_8);
        bgList.add(R.drawable.bg_9);
        bgList.add(R.drawable.bg_10);
        bgList.add(R.drawable.bg_11);
        bgList.add(R.drawable.bg_12);
        bgList.add(R.drawable.bg_13);
        bgList.add(R.drawable.bg_14);
        bgList.add(R.drawable.bg_15);
        bgList.add(R.drawable.bg_16);
        bgList.add(R.drawable.bg_17);
        bgList.add(R.drawable.bg_18);
        bgList.add(R.drawable.bg_19);
        bgList.add(R.drawable.bg_20);
        bgList.add(R.drawable.bg_21);
        bgList.add(R.drawable.bg_22);
        bgList.add(R.drawable.bg_23);
        bgList.add(R.drawable.bg_24);
        bgList.add(R.drawable.bg_25);
        bgList.add(R.drawable.bg_26);
        bgList.add(R.drawable.bg_27);
        bgList.add(R.drawable.bg_28);
        bgList.add(R.drawable.bg_29);
        bgItemStr.add(BG_ITEM_DEF);
        bgItemStr.add("bg_1");
        bgItemStr.add("bg_2");
        bgItemStr.add("bg_3");
        bgItemStr.add("bg_4");
        bgItemStr.add("bg_5");
        bgItemStr.add("bg_6");
        bgItemStr.add("bg_7");
        bgItemStr.add("bg_8");
        bgItemStr.add("bg_9");
        bgItemStr.add("bg_10");
        bgItemStr.add("bg_11");
        bgItemStr.add("bg_12");
        bgItemStr.add("bg_13");
        bgItemStr.add("bg_14");
        bgItemStr.add("bg_15");
        bgItemStr.add("bg_16");
        bgItemStr.add("bg_17");
        bgItemStr.add("bg_18");
        bgItemStr.add("bg_19");
        bgItemStr.add("bg_20");
        bgItemStr.add("bg_21");
        bgItemStr.add("bg_22");
        bgItemStr.add("bg_23");
        bgItemStr.add("bg_24");
        bgItemStr.add("bg_25");
        bgItemStr.add("bg_26");
        bgItemStr.add("bg_27");
        bgItemStr.add("bg_28");
        bgItemStr.add("bg_29");
        // Lays the items out in a single horizontal row, left to right.
        mBackgroundRv.setLayoutManager(new LinearLayoutManager(context,  RecyclerView.HORIZONTAL, false));
        mBackgroundRv.setAdapter(mAdapter);
        // Adds a dp_12 gap to the right of every item.
        mBackgroundRv.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = (int) getResources().getDimension(R.dimen.dp_12);
            }
        });
    }

    /**
     * Looks up the starting selection by name before storing the listener; an unknown name gives
     * -1, so no row shows the mark and the return button stays hidden.
     */
    public void setBackgroundListener(String bgType, BackgroundSelectListener listener) {
        selectedBg = bgItemStr.indexOf(bgType);
        this.listener = listener;
        showReturnForSelection();
    }

    /** The return button shows for any choice other than the default. */
    private void showReturnForSelection() {
        if(returnBackground!=null){
            returnBackground.setVisibility(selectedBg==0||selectedBg==-1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Sets the selection from a name without calling the listener, then rebinds every row so the
     * mark moves to the new item.
     */
    public void setBackground(String bgName) {
        selectedBg=bgItemStr.indexOf(bgName);
        showReturnForSelection();
        Log.i("ceshi", "setBackground: selectedBG=" + selectedBg);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the three views of one row, found once per inflated row so that binds do not search
     * again.
     */
    class BackgroundViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selected;
        TextView textView;

        public BackgroundViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.bg_item_old);
            selected = itemView.findViewById(R.id.bg_item_selected);
            textView = itemView.findViewById(R.id.bg_item_tv);
        }
    }

    /**
     * Receives the name from bgItemStr for each chosen item, such as bg_def for the first entry or
     * bg_7 for index 7.
     */
    public interface BackgroundSelectListener {
        void onBackgroundSelect(String bgName);
    }
}
