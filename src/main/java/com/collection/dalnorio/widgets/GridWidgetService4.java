/*
 * Supplies the sixteen cells of a sliding-tile board to a widget's grid and applies the tile move
 * that a tap recorded. A factory builds a number list through ArrayIcon, maps it to icon drawables
 * in data and records where the blank tile sits. HuarongWidgetProvider stores a tapped index under
 * click_position in the "Click" preferences, and the next getViewAt call applies that tap and
 * clears it. When ArrayIcon reports the board solved, the factory starts a new board and
 * broadcasts IS_SUCCESS_EQUAL_TRUE to MediumWidget. Each cell's fill-in intent carries its
 * position and the current board, so a later tap can be recorded again.
 */
package com.collection.dalnorio.widgets;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.collection.dalnorio.R;
import com.collection.dalnorio.util.ArrayIcon;
import com.collection.dalnorio.util.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class GridWidgetService4 extends RemoteViewsService {
    private static final String TAG = "GridWidgetService4";
    /**
     * Shared by every factory this service creates; each factory's constructor overwrites it with
     * its own widget's stored difficulty, which defaults to 0.
     */
    private int difficulty ;
    private Context mContext;
    private ArrayList<HashMap<String, Object>> data;
    private String IMAGE_ITEM = "imgage_item";
    private String TEXT_ITEM = "text_item";
    /**
     * Set from the widgetNums extra each time a factory is requested, and 0 when that extra is
     * absent.
     */
    private int widgetNums ;
    private static volatile int time = 0 ;


    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
       widgetNums = intent.getIntExtra("widgetNums", 0) ;
       Log.i(TAG, "onGetViewFactory: widgetNums=" + widgetNums);
        return new GridRemoteViewsFactory(this, intent);
    }

    /**
     * Holds one board: mNumberArrayList is the tile order, getData rebuilds mData and data from
     * it, and blankPositions ends with the blank tile's current index.
     */
    private class GridRemoteViewsFactory implements RemoteViewsFactory {
        private ArrayList<HashMap<String, Object>> data;
        private ArrayList<Icon> mData ;
        private Context mContext;
        private ArrayList<Integer> mNumberArrayList ;
        public LinkedList<Integer> blankPositions ;
        private final int GAME_STATUS_END = 3 ;
        private final int GAME_STATUS_PLAYING = 4 ;
        private int mAppWidgetId;
        private int gameStatus ;
        private int gameEndType ;
        private String IMAGE_ITEM = "imgage_item";
        private String TEXT_ITEM = "text_item";
        private RemoteViews itemView ;
        public GridRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            // A missing appWidgetId extra gives 0, so the preferences file read is then
            // widget_data_0.
            mAppWidgetId = intent.getIntExtra("appWidgetId", 0);
            SharedPreferences sp = context.getSharedPreferences("widget_data_" + mAppWidgetId, MODE_PRIVATE);
            difficulty = sp.getInt("difficulty", 0);
        }

        @Override
        public void onCreate() {
            Log.d(TAG , "onCreate") ;
            initGridViewData();
        }

        @Override
        public void onDataSetChanged() {
            // Nothing is reloaded here; a data-changed notice leads to fresh getViewAt calls, and
            // the first of those applies any pending tap.
            Log.i(TAG, "onDataSetChanged: ...");
        }

        @Override
        public void onDestroy() {
            // After this, getCount returns 0 until initGridViewData runs again.
            data.clear();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            Log.i(TAG, "getViewAt: ...");
            SharedPreferences clickPreferences = mContext.getSharedPreferences("Click", MODE_PRIVATE);
            // A value of -1 means no tap is pending.
            int clickPosition = clickPreferences.getInt("click_position", -1);
            if (clickPosition > -1){
                 HashMap<String, Object> args = new HashMap<>();
                 Log.i(TAG, "getViewAt: mNumberArray==" + mNumberArrayList);
                 args.put("NumberArrayList1", mNumberArrayList);
                 // Asks ArrayIcon to swap the tapped cell with the last recorded blank index; only
                 // a result above -1 leads to the rebuild below. getLast throws
                 // NoSuchElementException if no blank was recorded.
                 int endFlag = ArrayIcon.swapItem(mNumberArrayList, mData, clickPosition, blankPositions.getLast());
                 if (endFlag > -1){
                     addBlankPosition(clickPosition);
                     // getData rebuilds the cells from the changed number list and replaces
                     // blankPositions with a new list that holds only the first blank index it
                     // finds.
                     getData();
                     if (ArrayIcon.isSuccess(mNumberArrayList)) {
                         // A solved board is replaced at once, so the cells drawn after this call
                         // show the new board.
                         initGridViewData();
                         Intent intent = new Intent(mContext, MediumWidget.class);
                         intent.setAction("IS_SUCCESS_EQUAL_TRUE");
                         mContext.sendBroadcast(intent);
                     }
                 }
                 // Clearing the tap with a synchronous commit keeps the other getViewAt calls of
                 // the same refresh from applying it again; left in place, every cell fetched
                 // would swap once more.
                 SharedPreferences.Editor editor = clickPreferences.edit();
                 editor.putInt("click_position", -1);
                 editor.commit();
             }
            itemView = new RemoteViews(mContext.getPackageName(), R.layout.item_grid_icon);
            // position must be below getCount, which is 16 after initGridViewData.
            HashMap<String, Object> item = data.get(position) ;
            itemView.setImageViewResource(R.id.img_icon, (int) item.get(IMAGE_ITEM));
            Intent intent = new Intent();
            // The key matches HuarongWidgetProvider.COLLECTION_VIEW_EXTRA, under which that
            // provider's onReceive reads the tapped index.
            intent.putExtra("com.skywang.test.COLLECTION_VIEW_EXTRA", position);
            intent.putExtra("customWidgetId", mAppWidgetId);
            intent.putExtra("current_blank_position", blankPositions);
            intent.putExtra("isPlaying", true);
            ArrayIcon.isSuccess(mNumberArrayList) ;
            intent.putExtra("numberList", mNumberArrayList);
            itemView.setOnClickFillInIntent(R.id.img_icon, intent);

            return itemView;
        }

        @Override
        public RemoteViews getLoadingView() {
            return new RemoteViews(mContext.getPackageName(), R.layout.widget_loading);
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * The first argument is the new status; a GAME_STATUS_END call must also pass an end type,
         * or the array access throws, while any other status resets the end type to -1.
         */
        private void setGameStatus(int... gameStatusAndEndType){
            gameStatus = gameStatusAndEndType[0];
            if (gameStatus == GAME_STATUS_END){
                setGameEndType(gameStatusAndEndType[1]);
            }else {
                setGameEndType(-1);
            }
        }
        private void setGameEndType(int gameEndType){
            this.gameEndType = gameEndType ;
        }
        private void initGridViewData() {
            //创建数据集
            data = new ArrayList<>();
            Log.i(TAG, "initGridViewData: num==" + (difficulty * difficulty));
            // The board is fixed at 16 cells here, and getData reads exactly 16 icons, so both
            // must change together.
            mNumberArrayList = ArrayIcon.getNumberArrayList(16);
            Log.i(TAG, "initGridViewData: mNumberArrayList==" + mNumberArrayList.toString());
            getData();
        }
        private void getData(){
            if (data.size() > 0){
                data.clear();
            }
            mData = ArrayIcon.getIconArrayList(mNumberArrayList);
            for (int i = 0; i < 16; i++) {
                //将图像的ID添加到data中
                HashMap<String, Object> item = new HashMap<>();
                item.put(IMAGE_ITEM, mData.get(i).getiId());
                data.add(item);
            }
            // Only the first cell drawn with R.drawable.blank is recorded; if none exists the list
            // stays empty, and getLast in getViewAt or getCurrentBlankPosition throws
            // NoSuchElementException.
            blankPositions = new LinkedList<>() ;
            for (int i = 0; i < data.size(); i++) {
                if ((int) data.get(i).get(IMAGE_ITEM) == R.drawable.blank){
                    blankPositions.add(i) ;
                    break ;
                }
            }
        }
        public void setBlankPositions(LinkedList<Integer> blankPositions) {
            this.blankPositions = blankPositions;
        }
        public int getCurrentBlankPosition() {
           return blankPositions.getLast();
        }
        /**
         * Returns the next-to-last entry, or -1 when fewer than two are stored; for [5, 9] it
         * returns 5.
         */
        public int getLastBlankPosition(){
            int lastBlankPosition = -1 ;
            if (blankPositions.size() >= 2){
                lastBlankPosition = blankPositions.get(blankPositions.size() - 2);
            }
            return lastBlankPosition;
        }
        /**
         * Throws NoSuchElementException on an empty list.
         */
        public void removeBlankPosition(){
            blankPositions.removeLast() ;
        }

        public LinkedList<Integer> getBlankPositions() {
            return blankPositions;
        }

        public void addBlankPosition(int blankPosition){
            blankPositions.add(blankPosition);
        }
    }
}
