/*
 * Supplies the nine cells of a 3x3 icon grid in a widget, one of them blank, and moves cells in
 * response to clicks. The factory builds a number list through ArrayIcon, maps it to icons and
 * records where the blank drawable sits. A click arrives as a position stored under click_position
 * in the Click preferences. The next getViewAt call passes that position and the blank position to
 * ArrayIcon.swapItem, rebuilds the cells and clears the key. When ArrayIcon.isSuccess holds, it
 * starts a new grid and broadcasts IS_SUCCESS_EQUAL_TRUE to MediumWidget. Each cell's fill-in
 * intent carries its position, the widget id, the blank positions and the number list.
 */
package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetManager;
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

//实现服务的适配器类RemoteViewsFactory，提供RemoteViews对象给调用处。
public class GridWidgetService3 extends RemoteViewsService {
    private static final String TAG = "GridWidgetService3";
    private String IMAGE_ITEM = "imgage_item";
    private String TEXT_ITEM = "text_item";
    private Context mContext;
    private ArrayList<HashMap<String, Object>> data;
    /**
     * Set by each factory's constructor from that widget's preferences; because it is a field of
     * the service, the last factory built overwrites it.
     */
    private int difficulty;
    private static volatile int time = 0;
    private int widgetNums;

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        // widgetNums is read from the binding intent and used only for logging.
        widgetNums = intent.getIntExtra("widgetNums",0);
        Log.i(TAG, "onGetViewFactory: widgetNums=" + widgetNums);
        return new GridRemoteViewsFactory(this, intent);
    }

    /**
     * 该类主要负责将数据和RemoteViews对象进行绑定；
     * 通过这个类，我们实现集合类Widget的GridView的各个item数据的设置。
     */
    private class GridRemoteViewsFactory implements RemoteViewsFactory {

        private RemoteViews itemView;
        private Context mContext;
        private int mAppWidgetId;
        private ArrayList<Icon> mData;

        private ArrayList<Integer> mNumberArrayList;
        /**
         * Status codes for setGameStatus; only status 3 reads an end type.
         */
        private final int GAME_STATUS_END = 3;//游戏状态 --> 结束
        private final int GAME_STATUS_PLAYING = 4;//游戏状态 --> 正在进行
        private int gameStatus;//游戏当前状态
        private int gameEndType;//游戏结束类型

        private String IMAGE_ITEM = "imgage_item";
        private String TEXT_ITEM = "text_item";
        private ArrayList<HashMap<String, Object>> data;

        public GridRemoteViewsFactory(Context context, Intent intent) {
            mContext = context;
            // Widget id from the standard extra, or 0 when absent; it names the preferences file
            // and is copied into each cell's click intent.
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            Log.i(TAG, "GridRemoteViewsFactory: mAppwidgetId=" + mAppWidgetId);
            SharedPreferences preferences = context.getSharedPreferences("widget_data_"+mAppWidgetId, MODE_PRIVATE);
            // Defaults to 0 and only feeds the logged num value in initGridViewData.
            difficulty = preferences.getInt("difficulty", 0);

        }

        @Override
        public void onCreate() {
            //在这里初始化数据列表
            Log.d(TAG,"onCreate");
            // data, mNumberArrayList, mData and blankPositions must all exist before getCount or
            // getViewAt runs.
            initGridViewData();

        }

        @Override
        public int getCount() {
            //返回数据集合的长度
            return data.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // The Click file has no widget id in its name, so one pending click is shared by all
            // widgets using this service.
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("Click", MODE_PRIVATE);
            int clickPosition = sharedPreferences.getInt("click_position", -1);
            //有点击位置时 交换数据
            if (clickPosition > -1) {
                HashMap<String, Object> sHashMap = new HashMap<String, Object>();
                sHashMap.put("NumberArrayList1", mNumberArrayList);

                // Passes the clicked cell and the newest blank position to ArrayIcon.swapItem;
                // getLast throws NoSuchElementException if getData found no blank cell.
                int result = ArrayIcon.swapItem(mNumberArrayList, mData, clickPosition, blankPositions.getLast());
                // A result above -1 counts as a completed move: the clicked cell becomes the blank
                // one, and the icons are rebuilt from the changed number list.
                if (result > -1) {
                    addBlankPosition(clickPosition);
                    // getData replaces blankPositions with a new list holding the single blank it
                    // finds, so the entry added just above is not kept.
                    getData();
                    if (ArrayIcon.isSuccess(mNumberArrayList)) {
                        // On a solved grid, a new number list is generated and MediumWidget is
                        // notified by an explicit broadcast.
                        initGridViewData();
                        Intent intent = new Intent(mContext, MediumWidget.class);
                        intent.setAction("IS_SUCCESS_EQUAL_TRUE");
                        mContext.sendBroadcast(intent);
                    }
                }
                // The key is reset to -1 with a synchronous commit whether or not the move took
                // effect, so the later getViewAt calls for the remaining cells do not apply the
                // same click again.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("click_position", -1);
                editor.commit();

            }
            //获取GridView的每一个item视图
            itemView = new RemoteViews(mContext.getPackageName(), R.layout.item_grid_icon_3);
            HashMap<String, Object> map = null;
            //图片
            map = data.get(position);
            // Each data map holds a drawable resource id under IMAGE_ITEM, which is cast back to
            // Integer here.
            itemView.setImageViewResource(R.id.img_icon, (Integer) map.get(IMAGE_ITEM));
            final Intent intent = new Intent();
            // These extras go into the fill-in intent merged with the collection's click template;
            // LinkedList and ArrayList are Serializable, so both lists can travel as extras.
            intent.putExtra("com.skywang.test.COLLECTION_VIEW_EXTRA", position);
            intent.putExtra("customWidgetId",mAppWidgetId);
            //传递空白块位置, 在点击时据此交换
            intent.putExtra("current_blank_position", blankPositions);
            intent.putExtra("isPlaying", true);
            ArrayIcon.isSuccess(mNumberArrayList);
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
        public long getItemId(int i) {
            return i;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public void onDataSetChanged() {
            Log.i(TAG, "onDataSetChanged: ...");
        }

        @Override
        public void onDestroy() {
            // Empties data, so getCount returns 0 until initGridViewData runs again.
            data.clear();
        }

        /**
         * 设置当前游戏状态
         *
         * @param intArgs 参数
         */
        private void setGameStatus(int... intArgs) {
            // The first argument is the status. Only GAME_STATUS_END reads a second argument as
            // the end type, so passing 3 alone throws ArrayIndexOutOfBoundsException; any other
            // status sets the end type to -1.
            this.gameStatus = intArgs[0];
            if (gameStatus == GAME_STATUS_END) {
                setGameEndType(intArgs[1]);
            } else {
                setGameEndType(-1);
            }
        }

        /**
         * 设置结束方式
         *
         * @param gameEndType 结束类型
         */
        private void setGameEndType(int gameEndType) {
            this.gameEndType = gameEndType;
        }

        /**
         * 初始化GridView的数据
         */
        private void initGridViewData() {

            // A fresh list replaces any earlier one, so getCount follows the new grid.
            data = new ArrayList<>();

            // num is only logged; the grid size comes from the fixed 9 below.
            int num = difficulty * difficulty;

            Log.i(TAG, "initGridViewData: num==" + num);
            //获取数字数列
            mNumberArrayList = ArrayIcon.getNumberArrayList(9);


            Log.i(TAG, "initGridViewData: mNumberArrayList==" + mNumberArrayList.toString());

            getData();

        }

        /**
         * Rebuilds data in place from mNumberArrayList: nine maps of icon resource ids, then a
         * scan for the first cell that shows R.drawable.blank.
         */
        private void getData() {
            if (data.size() > 0) {
                data.clear();
            }

            //获取icon数列

            mData = ArrayIcon.getIconArrayList(mNumberArrayList);

            // 遍历填充数据
            for (int i = 0; i < 9; i++) {

                // Reads exactly nine icons, so ArrayIcon.getIconArrayList must return at least
                // nine entries.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put(IMAGE_ITEM, mData.get(i).getiId());
                data.add(map);
            }
            // 获取空白块位置
            blankPositions = new LinkedList<Integer>();
            for (int i = 0; i < data.size(); i++) {
                // break stops at the first blank cell, so blankPositions holds at most one entry.
                if ((int) data.get(i).get(IMAGE_ITEM) == R.drawable.blank) {
                    // 空白块位置
                    blankPositions.add(i);
                    break;
                }
            }

        }


        /**
         * 空白图片（图标）位置信息,可以动态添加
         */
        public LinkedList<Integer> blankPositions;

        public void setBlankPositions(LinkedList<Integer> blankPositions) {
            this.blankPositions = blankPositions;
        }

        /**
         * 获取当前空白位置
         *
         * @return 当前空白位置
         */
        public int getCurrentBlankPosition() {
            // 空白位置范围(当前空白位置)
            return blankPositions.getLast();
        }

        /**
         * 获取上一个空白位置
         *
         * @return 上一个空白位置, 没有时为 -1
         */
        public int getLastBlankPosition() {
            // Returns the second-to-last entry, or -1 when there are fewer than two entries: for
            // [4, 7] it returns 4.
            int position = -1;
            if (blankPositions.size() >= 2) {
                position = blankPositions.get(blankPositions.size() - 2);//此处拿到的是上一个空白位置
            }
            return position;
        }

        /**
         * 移除已使用的空白位置
         */
        public void removeBlankPosition() {
            // removeLast throws NoSuchElementException on an empty list.
            blankPositions.removeLast();
        }

        /**
         * 返回空白位置容器
         *
         * @return 空白位置容器
         */
        public LinkedList<Integer> getBlankPositions() {
            return blankPositions;
        }

        /**
         * 添加新的空白位置
         */
        public void addBlankPosition(int position) {
            // Appends the position, so it becomes the one that getLast and getCurrentBlankPosition
            // return.
            blankPositions.add(position);
        }


    }
}
