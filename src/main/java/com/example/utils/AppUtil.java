/*
 * Helpers for a feedback client: they create or reload a stored device identifier, convert chat
 * messages between MessageInfo objects and JSON arrays, encode a bitmap as Base64 text, launch the
 * feedback activity with version extras, check connectivity and tint the status bar. getUID leaves
 * file handling to FileUtil and gets new identifiers from getProduceUID. The two JSON readers
 * differ in the time field: the client format keeps it as text, while the service format carries
 * epoch milliseconds that are formatted to a date string. Status bar tinting picks its path by API
 * level: trySetNotificationBarColor from 21, and an inserted colored view on 19 and 20.
 */
package com.example.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.example.feedback_client.MainActivity;
import com.example.feedback_client.UpdateUI;
import com.example.user.MessageInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtil {

    public static int TitleColor;

    /**
     * 从file类型的地址取出最后的图片名称
     * @param imageUri
     * @return
     */
    public static String getImageName(String imageUri) {
        int index = imageUri.lastIndexOf("/");
        if (index != -1) {
            String imageName = imageUri.substring(index + 1);
            return imageName;
        }

        return null;
    }

    /**
     * 图片转成String
     */
    public static String bitmapToString(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100 keeps the most detail, but JPEG has no alpha channel, so transparent
        // pixels are not preserved.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        baos.close();
        // Base64.DEFAULT wraps lines at 76 characters and ends with a newline, so the result is
        // multi-line text.
        String imgString = Base64.encodeToString(bytes, Base64.DEFAULT);  //Base64.DEFAULT

        return imgString;
    }

    /**
     * 获取产生新的UID
     *
     * @return
     */
    public static String getUID(Context context) {
        String uid;
        String pathFeedBack = FileUtil.getPathStringFeedback(context);
        // The identifier is generated once and persisted, so later calls, even after a restart,
        // read the same value back for as long as the file exists.
        if (!FileUtil.isFileExist(context, FileUtil.FILENAME)) {//如果该文件不存在则创建并写入UID
            FileUtil.createFile(pathFeedBack, FileUtil.FILENAME);
            // Gives 20 decimal digits such as "04913827560182736459". Leading zeros are kept
            // because each digit is appended as a character.
            uid = getProduceUID(20);
            if(!TextUtils.isEmpty(uid))
            FileUtil.writeFile(uid, pathFeedBack, FileUtil.FILENAME);
        } else {//如果存在则直接读出UID
            // readFile joins all lines with no separator and returns null if the file cannot be
            // read, so the identifier returned here may be null.
            uid = FileUtil.readFile(pathFeedBack, FileUtil.FILENAME);
        }
        return uid;
    }

    /**
     * @param len 产生的uid的长度
     * @return
     */

    public static String getProduceUID(int len) {
        List list = new ArrayList();
        StringBuffer sb = new StringBuffer("");
        SecureRandom random = new SecureRandom();
        // Each pass appends one digit from 0 to 9 drawn from SecureRandom, so len 20 gives a
        // 20-character numeric string and len 0 gives an empty string.
        for (int i = 0; i < len; i++) {
            sb.append(random.nextInt(10));
        }
        String newUID = sb.toString();
        if (list.contains(newUID)) {
           getProduceUID(len);
           return newUID ="";
        }
        else {
            list.add(newUID);
            return newUID;
        }
    }

    /**
     * @param jsonData stringjson
     * @param messageInfo 当前MessageInfo
     * @return
     */
    public static MessageInfo getJsonData(String jsonData,MessageInfo messageInfo) throws JSONException {
        JSONObject jsonObject;
        // Null or empty input returns null without touching messageInfo.
        if (jsonData != null && !jsonData.equals("")) {
            // Malformed JSON or a missing "content" or "time" key throws JSONException to the
            // caller. Fields set before the failing key stay set on messageInfo.
            jsonObject = new JSONObject(jsonData);
            messageInfo.setMessage(jsonObject.getString("content"));
            messageInfo.setTime(jsonObject.getString("time"));
            // Source is fixed to 1 for every message parsed here, whatever the JSON holds.
            messageInfo.setSource(1);
            if (messageInfo != null)
                return messageInfo;
        }
        return null;
    }


    public static JSONArray listToJson(List<MessageInfo> list) {
        JSONArray jsonArray = new JSONArray();
        // Each message becomes an object with content, time, source and read keys, the same keys
        // josnToListByClient reads back. An empty list gives an empty array, and a null list
        // throws.
        for (int i = 0; i < list.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("content", list.get(i).getMessage());
                jsonObject.put("time", list.get(i).getTime());
                jsonObject.put("source", list.get(i).getSource());
                jsonObject.put("read", list.get(i).isRead());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                // A message whose put fails is left out, and the loop carries on with the rest.
                e.printStackTrace();
            }
        }

        return jsonArray;
    }




    /**
     * 客户端回复样式
     * json转
     */

    public static List<MessageInfo> josnToListByClient(String JsonStr) {
        List<MessageInfo> list =new ArrayList<>();
        //解析客户端发来的信息
        try {
            // One try wraps the whole loop, so the first bad entry ends parsing: messages before
            // it are returned and the rest are dropped. Invalid top-level JSON gives an empty
            // list.
            JSONArray jsonArray = new JSONArray(JsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                MessageInfo message = new MessageInfo();
                message.setMessage(json.getString("content"));
                // getString turns a numeric value into text, so both 1 and "1" parse. A
                // non-numeric value throws NumberFormatException, which the JSONException catch
                // does not handle.
                message.setSource(Integer.valueOf(json.getString("source")));
                message.setTime(json.getString("time"));
                message.setRead(json.getBoolean("read"));
                list.add(message);
            }


        } catch (JSONException e) {
            e.printStackTrace();

        }
        return list;
    }


    /**
     * sevice返回样式
     * json转对象list
     */
    public static List<MessageInfo> josnToListByService(String JsonStr) {
        // SimpleDateFormat uses the device's default time zone, so the same milliseconds render as
        // different text on devices in different zones.
        SimpleDateFormat simpleDateFormat  =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        List<MessageInfo> list = new ArrayList<>();
        //解析service返回的回复信息
        try {
            JSONArray jsonArray = new JSONArray(JsonStr);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject json1 = jsonArray.getJSONObject(j);
                MessageInfo message = new MessageInfo();
                message.setMessage(json1.getString("content"));
                message.setSource(Integer.valueOf(json1.getString("source")));
                String str = json1.getString("time");
                // time must be a decimal count of epoch milliseconds. Anything else throws
                // NumberFormatException, which is not caught here.
                long timelong =Long.parseLong(str);
                message.setTimeLong(timelong);
                message.setTime(simpleDateFormat.format(new Date(timelong)));
                Log.i("Feedback time",str+": timeStr "+timelong+": timeLong "+new Date(timelong)+": Date");
                // Service replies always start unread, unlike client entries, whose read flag
                // comes from the JSON.
                message.setRead(false);
                list.add(message);
            }


        }catch (JSONException e){
            e.printStackTrace();
            }

            return list;

    }
    /**
     * 跳转到反馈意见界面
     *
     * @param context
     */
    public static void startFeedBack(Context context) {
        try {
            // Both extras are passed as strings, so the int versionCode is converted with
            // String.valueOf.
            String product_version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            String product_version_code = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
            // The action string is set, but setClass makes the intent explicit, so this package's
            // MainActivity starts regardless of intent filters.
            Intent intent = new Intent("feedback.intent.openactivity");
            intent.setClass(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required when the Context is not an Activity, such as an
            // Application or Service.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("product_version", product_version); //product_version为应用版本
            intent.putExtra("product_version_code", product_version_code); //product_version_code为app版本号
            context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, no activity is started.
            e.printStackTrace();
        }
    }



    /**
     * 跳转到反馈意见界面
     *
     * @param context
     */
    public static void startFeedBack(Context context, String product_version, String product_version_code) {
        // Same launch as the one-argument overload, but with caller-supplied versions and no
        // PackageManager lookup.
        Intent intent = new Intent("feedback.intent.openactivity");
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("product_version", product_version); //product_version为应用版本
        intent.putExtra("product_version_code", product_version_code); //product_version_code为app版本号
        context.startActivity(intent);
    }

    public static UpdateUI updateUI(){
        // run is called directly on the calling thread before the object is returned, so no new
        // thread is started here.
        UpdateUI updateUI = new UpdateUI();
        updateUI.run();
        return updateUI;
    }



    /**
     * 网络是否连接的方法
     *
     * @param context
     * @return true:网络可用  false:网络不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true as soon as any network reports CONNECTED. That state means a link is up,
        // not that the internet is reachable.
        if (connectivity != null) {
            // 获取所有网络连接的信息
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    // 判断当前网络是否已经连接
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 设置状态栏颜色
     *
     * @param window   window
     * @param color    color
     * @param progress progress
     */
    public static void setWindowStatusBarColor(Window window, int color, int progress) {
        // From API 21 the bar color is set directly, and progress is ignored.
        if (Build.VERSION.SDK_INT >= 21) {
            trySetNotificationBarColor(window, color);
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {//4.4
            ViewGroup layout = (ViewGroup) window.findViewById(android.R.id.content);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int statusBarHeight = getStatusBarHeight(window.getContext());
            View child = layout.getChildAt(0);
            if (child != null) {
                // android.R.id.content is a FrameLayout, so its children carry
                // FrameLayout.LayoutParams.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) child.getLayoutParams();
                // Content is pushed down by progress plus the bar height, so progress 0 with a 72
                // px bar gives topMargin 72. A child already pushed down, or one that is itself
                // bar-height, is skipped, so repeated calls don't keep adding margin.
                if (lp != null && lp.topMargin < statusBarHeight && lp.height != statusBarHeight) {
                    //首先FitsSystemWindows设为false
                    child.setFitsSystemWindows(false);
                    lp.topMargin = progress + statusBarHeight;
                    child.setLayoutParams(lp);
                }
            }
            // A first child that already has the bar height is treated as the view added by an
            // earlier call and is only recolored, so views don't stack.
            View statusBarView = layout.getChildAt(0);
            if (statusBarView != null && statusBarView.getLayoutParams() != null &&
                    statusBarView.getLayoutParams().height == statusBarHeight) {
                statusBarView.setBackgroundColor(color);
                return;
            }

            statusBarView = new View(window.getContext());
            ViewGroup.LayoutParams lp =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            statusBarHeight);
            statusBarView.setBackgroundColor(color);
            // Index 0 places the bar first, and the content child keeps its top margin so it sits
            // below the bar.
            layout.addView(statusBarView, 0, lp);
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the framework's status_bar_height dimension by name. If it is absent the id is
        // 0 and the method returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            // The dimension is converted to whole pixels for the current display density.
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置状态栏颜色（21之后才有）
     *
     * @param window window
     * @param color  color
     */
    public static void trySetNotificationBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // Any Exception or NoSuchMethodError is swallowed, and the bar keeps its previous
            // color.
            try {
                // Translucent status must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added,
                // or setStatusBarColor has no visible effect.
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
            } catch (Exception | NoSuchMethodError ignore) {
            }
        }
    }
}
