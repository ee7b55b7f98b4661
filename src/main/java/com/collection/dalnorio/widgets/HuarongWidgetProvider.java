/*
 * Drives a sliding-tile puzzle widget. It draws a 3x3 or 4x4 board layout chosen by the widget's
 * stored difficulty and attaches a grid adapter served by GridWidgetService3 or
 * GridWidgetService4. A tap broadcast stores the widget id and tapped index in the "Click"
 * preferences and asks the grid to reload so the service applies the move; the first tap also
 * starts a one-second timer that redraws the elapsed time and saves it as time_<id>. The
 * IS_SUCCESS_EQUAL_TRUE broadcast marks the last tapped widget solved, which halts its timer, and
 * shows a win screen with the saved time and a restart button whose broadcast resets the flags and
 * redraws the board. Per-widget values in the shared "Click" file are kept apart by an id suffix.
 */
package com.collection.dalnorio.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.collection.dalnorio.R;
import com.collection.dalnorio.util.ArrayIcon;

import java.util.ArrayList;

/**
 * Implementation of App Widget functionality.
 */
public class HuarongWidgetProvider extends BaseWidgets {

    public static final String CURRENT_BLANK_POSITION = "current_blank_position";
    /**
     * Tap intents append the widget id to this action, and onReceive matches with contains, so
     * every suffixed form reaches the tap branch.
     */
    public static final String COLLECTION_VIEW_ACTION = "com.skywang.test.COLLECTION_VIEW_ACTION";
    public static final String COLLECTION_VIEW_EXTRA = "com.skywang.test.COLLECTION_VIEW_EXTRA";
    public static final String BT_REFRESH_ACTION = "com.skywang.test.BT_REFRESH_ACTION";
    private static final String TAG = "HuarongWidgetProvider";

    private int difficulty;
    private Context context;
    private SharedPreferences sharedPreferences;
    private ArrayList<Integer> mNumberArrayList;
    private RemoteViews views;
    private MyAsyncTask countdownAsyncTask;
    private ArrayList<Icon> mData;
    private int gameStatus;
    private final int GAME_STATUS_END = 3;
    private final int GAME_STATUS_PLAYING = 4;
    private int widgetId;
    private int gameEndType;
    private Handler handler;
    private Runnable runnable;
    private AppWidgetManager appWidgetManager;
    private boolean isFirstClicked = true;

    public HuarongWidgetProvider() {

    }

    public HuarongWidgetProvider(Context context) {
        this.context = context;
    }

    /**
     * Reads this widget's difficulty, 0 when never stored, and draws the board at once.
     */
    public HuarongWidgetProvider(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
        SharedPreferences sharedPreferences = context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
        difficulty = sharedPreferences.getInt("difficulty", 0);
        updateAppWidget(context, appWidgetManager, widgetId, difficulty);
    }

    /**
     * Any difficulty other than 3 gets the 4x4 layout and GridWidgetService4, so a missing value
     * of 0 draws a 4x4 board.
     */
    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int difficulty) {
        context.getString(R.string.appwidget_text);
        // Construct the RemoteViews object
        initData();
        if (difficulty == 3) {
            views = new RemoteViews(context.getPackageName(), R.layout.huarong_widget_3);
        } else {
            views = new RemoteViews(context.getPackageName(), R.layout.huarong_widget_4);
        }
        Intent clickIntent = new Intent(context, MediumWidget.class);
        // The suffixed action and the id as data make each widget's template intent distinct, so
        // with the shared request code 0 and FLAG_UPDATE_CURRENT one widget's PendingIntent does
        // not replace another's extras; onReceive also parses the data back into the widget id.
        clickIntent.setAction(COLLECTION_VIEW_ACTION + appWidgetId);
        clickIntent.setPackage(context.getPackageName());
        clickIntent.setData(Uri.parse(appWidgetId + ""));
        clickIntent.putExtra("difficulty", difficulty);
        clickIntent.putExtra("isFirstClick", true);
        // FLAG_MUTABLE lets each cell's fill-in intent add its extras when that cell is tapped.
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        views.setPendingIntentTemplate(R.id.grid_photo, pending);

        // 设置适配器
        Intent intent;
        if (difficulty == 3) {
            intent = new Intent(context, GridWidgetService3.class);
        } else {
            intent = new Intent(context, GridWidgetService4.class);
        }
        // Giving each widget's service intent its own data keeps the adapters of different widgets
        // apart, since intents that differ only in extras compare equal.
        intent.setData(Uri.parse(appWidgetId + ""));
        views.setRemoteAdapter(R.id.grid_photo, intent);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * A gameStatus of 0 means no status was set yet; the number list is made once, sized
     * difficulty squared, for example 9 for difficulty 3.
     */
    private void initData() {
        if (gameStatus == 0) {
            setGameStatus(GAME_STATUS_PLAYING);
        }
        if (mNumberArrayList == null) {
            mNumberArrayList = ArrayIcon.getNumberArrayList(difficulty * difficulty);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.i(TAG, "onDeleted: ....");
        // Resetting click_position below keeps a stale tap from being applied by the grid
        // factory's next getViewAt.
        stopCountdown();
        SharedPreferences clickPreferences = context.getSharedPreferences("Click", Context.MODE_PRIVATE);  //记录前一次点击的位置
        SharedPreferences.Editor clickEdit = clickPreferences.edit();
        clickEdit.putInt("click_position", -1);    //重置点击位置
        clickEdit.commit();
    }

    /**
     * The first argument is the new status; GAME_STATUS_END needs a second argument for the end
     * type, and any other status resets the end type to -1.
     */
    private void setGameStatus(int... gameStatusAndEndType) {
        gameStatus = gameStatusAndEndType[0];
        if (gameStatus == GAME_STATUS_END) {
            setGameEndType(gameStatusAndEndType[1]);
        } else {
            setGameEndType(-1);
        }
    }

    private void setGameEndType(int gameEndType) {
        this.gameEndType = gameEndType;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        Log.i(TAG, "onUpdate: ...");
        for (int appWidgetId : appWidgetIds) {
            // This passes each widget's stored difficulty. A missing value is 0, which selects
            // the 4x4 layout.
            int storedDifficulty = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE).getInt("difficulty", 0);
            updateAppWidget(context, appWidgetManager, appWidgetId, storedDifficulty);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: gameType=" + gameStatus);
        Log.i("onReceive", "onReceive: ...==" + intent.getAction() + "   intent=" + intent);
        super.onReceive(context, intent);
        int appWidgetId = 0;
        Uri data = intent.getData();
        if (data != null) {
            // The data holds the widget id as plain digits, as set by updateAppWidget and the win
            // screen; other text throws NumberFormatException, and a broadcast without data falls
            // back to id 0.
            appWidgetId = Integer.parseInt(String.valueOf(data));
        }
        Log.i(TAG, "onReceive: appWidgetId=" + appWidgetId);
        String action = intent.getAction();
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, HuarongWidgetProvider.class);

        SharedPreferences clickPreferences = context.getSharedPreferences("Click", Context.MODE_PRIVATE);  //记录前一次点击的位置
        // The field keeps the shared "Click" file for countdown and the timer runnable, which read
        // it later, so onReceive must set it before they run.
        sharedPreferences = clickPreferences;
        Log.i(TAG, "onReceive: appWidgetId=" + context);
        boolean isFirstClick = intent.getBooleanExtra("isFirstClick", true);
        if (action.contains(COLLECTION_VIEW_ACTION)) {
            widgetId = appWidgetId;
            // The difficulty comes from the template intent built in updateAppWidget, and is 0 if
            // absent.
            difficulty = intent.getIntExtra("difficulty", 0);
            Log.i(TAG, "onReceive: diff==" + difficulty);
            setGameStatus(GAME_STATUS_PLAYING);
            Log.i(TAG, "onReceive: isFirstClick = " + true);

            if (difficulty == 3) {
                views = new RemoteViews(context.getPackageName(), R.layout.huarong_widget_3);
            } else {
                views = new RemoteViews(context.getPackageName(), R.layout.huarong_widget_4);
            }
            // Makes the grid fetch its cells again; the factory's getViewAt is what reads
            // click_position and applies the move.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.grid_photo);
            int clickPosition = intent.getIntExtra(COLLECTION_VIEW_EXTRA, -1);
            Log.i(TAG, "onReceive: numberList==" + intent.getIntegerArrayListExtra("numberList"));
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The widget id is kept because the success broadcast sent by the grid factory carries
            // no id or data.
            edit.putInt("last_click_appWidgetId", appWidgetId);
            edit.putInt("click_position", clickPosition);
            edit.putBoolean("isFirstClicked", false);
            edit.commit();
            clickPosition = intent.getIntExtra(COLLECTION_VIEW_EXTRA, -1);
            Intent intent1;
            if (difficulty == 3) {
                intent1 = new Intent(context, GridWidgetService3.class);
            } else {
                intent1 = new Intent(context, GridWidgetService4.class);
            }
            intent1.putExtra("clickPosition", 2);
            if (difficulty == 3) {
                views = new RemoteViews(context.getPackageName(), R.layout.huarong_widget_3);
            } else {
                views = new RemoteViews(context.getPackageName(), R.layout.huarong_widget_4);
            }
            views.setRemoteAdapter(R.id.grid_photo, intent1);
            // Only the first tap of a fresh or restarted game starts the timer, because countdown
            // checks isFirstClick_<id>.
            countdown(context, appWidgetId);
        }
        // Here appWidgetId is 0, since the success broadcast has no data, so
        // last_click_appWidgetId names the widget that was solved.
        if (action.equals("IS_SUCCESS_EQUAL_TRUE")) {
            Log.i(TAG, "onReceive: isSuccess==" + sharedPreferences.getBoolean("isSuccess_" + appWidgetId, false) + " appWidgetId==" + appWidgetId);
            int last_click_appWidgetId = sharedPreferences.getInt("last_click_appWidgetId", -1);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // With isSuccess_<id> set, the timer runnable stops rescheduling at its next tick.
            edit.putBoolean("isSuccess_" + last_click_appWidgetId, true);
            edit.commit();
            views = new RemoteViews(context.getPackageName(), R.layout.huarong_win_layout);
            int time = sharedPreferences.getInt("time_" + last_click_appWidgetId, -1);
            String str_hour;
            // For example, 3725 seconds gives hour 1, minutes 62 % 60 = 2 and second 5, shown as
            // 01:02:05.
            int hour = time / 60 / 60;
            if (hour < 10) {
                str_hour = "0" + hour;
            } else {
                str_hour = hour + "";
            }
            String str_minutes;
            int minutes = time / 60 % 60;
            if (minutes < 10) {
                str_minutes = "0" + minutes;
            } else {
                str_minutes = minutes + "";
            }
            String str_second;
            int second = time % 60;
            if (second < 10) {
                str_second = "0" + second;
            } else {
                str_second = second + "";
            }
            // With no saved time, -1 would format as 00:00:0-1, so the fixed text is shown
            // instead.
            if (time > -1) {
                views.setTextViewText(R.id.used_time_tv, "" + str_hour + ":" + str_minutes + ":" + str_second + "");
            } else {
                views.setTextViewText(R.id.used_time_tv, "00:00:00");
            }
            Intent clickIntent = new Intent(context, MediumWidget.class);
            // The restart intent carries the solved widget's id as data so the restart branch can
            // parse it back; its action differs from the tap template, so the two PendingIntents
            // with request code 0 stay separate.
            clickIntent.setData(Uri.parse(last_click_appWidgetId + ""));
            clickIntent.setAction("restart_game_action");
            PendingIntent pending = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            views.setOnClickPendingIntent(R.id.btn_restart, pending);
            appWidgetManager.updateAppWidget(last_click_appWidgetId, views);
        } else if (action.equals("restart_game_action")) {
            Log.i(TAG, "onReceive: 重新开始" + appWidgetId);
            // Restart reads the difficulty from this widget's own preferences, marks the game as
            // unsolved and at its first tap in the "Click" file the timer reads, then redraws
            // through updateAppWidget.
            SharedPreferences sharedPreferences = context.getSharedPreferences("widget_data_" + appWidgetId, Context.MODE_PRIVATE);
            difficulty = sharedPreferences.getInt("difficulty", 0);
            widgetId = appWidgetId;
            SharedPreferences.Editor edit1 = clickPreferences.edit();
            // With isFirstClick_<id> back to true, the next tap starts a new timer whose count
            // begins at 0.
            edit1.putBoolean("isFirstClick_" + appWidgetId, true);
            edit1.putBoolean("isSuccess_" + appWidgetId, false);
            edit1.commit();
            updateAppWidget(context, appWidgetManager, appWidgetId, difficulty);
        }
    }

    /**
     * Starts the per-widget timer once per game: the flag reads true when never written and is set
     * false right after the first post, so later taps post no second runnable.
     */
    private void countdown(Context context, int appWidgetId) {
        boolean isSuccess = false;
        boolean isFirstClick = sharedPreferences.getBoolean("isFirstClick_" + appWidgetId, true);
        isSuccess = sharedPreferences.getBoolean("isSuccess_" + appWidgetId, false);
        Log.i(TAG, "countdown: ==" + isSuccess);
        if (isFirstClick) {
            // countDownHandle must run before the post, since it creates both handler and
            // runnable.
            countDownHandle(context, appWidgetId);
            handler.post(runnable);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isFirstClick_" + appWidgetId, false);
            edit.commit();
        }
    }

    private void countDownHandle(Context context, int appWidgetId) {
        // The no-argument Handler binds to the looper of the calling thread, the one running
        // onReceive.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.i(TAG, "handleMessage: ....");
            }
        };
        runnable = new Runnable() {
            // The runnable owns its count of elapsed seconds, so each new timer starts again from
            // 0.
            int time = 0;

            @Override
            public void run() {
                boolean isFirstClick = sharedPreferences.getBoolean("isFirstClick_" + appWidgetId, true);
                boolean isSuccess = sharedPreferences.getBoolean("isSuccess_" + appWidgetId, false);
                // Once isSuccess_<id> is true, the runnable neither counts nor reschedules, which
                // ends the loop.
                if (!isSuccess) {
                    this.time++;
                    // Each tick reposts itself one second later; this is the only place the loop
                    // continues.
                    handler.postDelayed(this, 1 * 1000);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    Log.i(TAG, "run: difficult==" + difficulty);
                    // For a difficulty other than 3 or 4, the views last assigned to the field are
                    // reused.
                    if (difficulty == 3) {
                        views = new RemoteViews(context.getPackageName(), R.layout.huarong_widget_3);
                    } else if (difficulty == 4) {
                        views = new RemoteViews(context.getPackageName(), R.layout.huarong_widget_4);
                    }

                    int tempTime = time;
                    String str_minute;
                    // Minutes are not wrapped at 60: 125 seconds shows 02:05, and 3600 shows
                    // 60:00.
                    int minute = tempTime / 60;
                    if (minute < 10) {
                        str_minute = "0" + minute;
                    } else {
                        str_minute = minute + "";
                    }
                    String str_time;
                    int second = tempTime % 60;
                    if (second < 10) {
                        str_time = "0" + second;
                    } else {
                        str_time = second + "";
                    }

                    views.setTextViewText(R.id.text, str_minute + ":" + str_time);
                    // Instruct the widget manager to update the widget
                    appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // The win screen formats this saved count.
                    edit.putInt("time_" + appWidgetId, time);
                    edit.commit();
                }
            }
        };
    }

    /**
     * Counts ten one-second steps on a background thread, calling publishProgress before each
     * step, and stops early when cancelled.
     */
    public class MyAsyncTask extends AsyncTask {
        private volatile int time;
        private int mAppWidgetId;
        private Context mContext;

        public MyAsyncTask(Context context, int appWidgetId) {
            Log.i(TAG, "MyAsyncTask: ,,,");
            this.mAppWidgetId = appWidgetId;
            this.mContext = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Log.i(TAG, "doInBackground: ...");
            // The loop ends when time reaches 10; an interrupted sleep restores the interrupt flag
            // and leaves time unchanged for that pass.
            for (time = 0; time >= 0 && time < 10; ) {
                // cancel(true) interrupts the sleep, and this check then returns before the next
                // step.
                if (isCancelled())
                    return null;
                publishProgress();
                try {
                    Thread.sleep(1 * 1000);
                    time++;
                    Log.i(TAG, "doInBackground: ...= " + time);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
        }
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    /**
     * Does nothing when no task is stored or the task is already cancelled; otherwise it cancels
     * with interruption.
     */
    private void stopCountdown() {
        if (countdownAsyncTask == null) {
            return;
        }
        if (!countdownAsyncTask.isCancelled()) {
            countdownAsyncTask.cancel(true);
        }
    }
}
