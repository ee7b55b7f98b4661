/*
 * Refreshes the app's widgets when its broadcast arrives, then schedules the next refresh with
 * AlarmManager. onReceive asks WidgetHelperManager to update the widgets, then calls setUpAlarm
 * and then setUpHourlyAlarm. Both methods build an equal PendingIntent through
 * getRefreshWidgetPendingIntent, so each scheduling call cancels and replaces the alarm the other
 * left. After onReceive only the next-hour alarm stays pending, and it is delivered as a
 * DATE_CHANGE_ACTION broadcast to this package.
 */
package com.collection.dalnorio.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.collection.dalnorio.WidgetHelperManager;

import java.util.Calendar;

public class DateChangeBroadcastReceiver extends BroadcastReceiver {

    public static final String TAG = "DateChange";

    /**
     * Action string carried by every alarm intent that getRefreshWidgetPendingIntent builds.
     */
    public static final String DATE_CHANGE_ACTION = "DATE_CHANGE_ACTION";

    private static Handler sMainHandler;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "onReceive: " + intent.getAction());

        // 刷新组件状态
        WidgetHelperManager.getInstance(context).updateAllWidget();

        setUpAlarm(context);
        setUpHourlyAlarm(context);
    }

    /**
     * 定时发送广播
     */
    public static void setUpAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight today plus 24 hours is the next midnight, so at 22:30 the delay is 1.5 hours.
        // The delay is added to elapsed realtime, so a wall-clock change after scheduling does not
        // shift it.
        long interval = calendar.getTimeInMillis() + 24 * 60 * 60 * 1000 - System.currentTimeMillis();
        PendingIntent sender = getRefreshWidgetPendingIntent(context);
        try {
            am.cancel(sender);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later this variant may fire during Doze. ELAPSED_REALTIME does not
                // wake a sleeping device, so delivery can wait until the device wakes.
                am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
                        + interval, sender);
            } else {
                am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, sender);
            }
        }catch (Exception ignored) {}
    }

    public static void setUpHourlyAlarm(Context context) {
        //获取AlarmManager系统服务
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 获取当前时间
        Calendar calendar = Calendar.getInstance();
        // 设置到下一个整点
        calendar.add(Calendar.MINUTE, 60 - calendar.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // At 14:20:35 the add gives 15:00:35 and zeroing the seconds gives 15:00:00, a delay of 39
        // minutes 25 seconds; at exactly minute 0 the add moves a full hour ahead.
        long interval = calendar.getTimeInMillis() - System.currentTimeMillis();
        PendingIntent sender = getRefreshWidgetPendingIntent(context);
        try {
            am.cancel(sender);
            // 设置每小时执行一次
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
                        + interval, sender);
            } else {
                am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, sender);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static PendingIntent getRefreshWidgetPendingIntent(Context context) {
        Intent intent = new Intent(DATE_CHANGE_ACTION);
        intent.setPackage(context.getPackageName());
        // The package restriction keeps the broadcast inside this app. Request code 0 and the
        // fixed action make every call return an equal PendingIntent, which FLAG_UPDATE_CURRENT
        // reuses.
        return PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
