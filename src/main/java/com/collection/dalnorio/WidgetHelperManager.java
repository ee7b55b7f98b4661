/*
 * Finds the app's placed home-screen widgets through AppWidgetManager and redraws each one by the
 * type string saved in its EditWidgetConfig. updateAllWidget collects ids per provider class into
 * the singleton's lists and passes every id to the static updateWidget dispatcher. It then stores
 * a comma-joined id list in a private preferences file. updateWidget picks the renderer with a
 * substring test for quote types and an exact switch for all other types. Static helpers also
 * redraw only battery-type small widgets and read, write or remove a per-widget display name in
 * the default preferences.
 */
package com.collection.dalnorio;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.collection.dalnorio.edit.EditActivity;
import com.collection.dalnorio.edit.EditWidgetConfig;
import com.collection.dalnorio.util.Utilities;
import com.collection.dalnorio.widgets.CalendarWidget;
import com.collection.dalnorio.widgets.ExtremelyLargeWidget;
import com.collection.dalnorio.widgets.HuarongWidgetProvider;
import com.collection.dalnorio.widgets.LargeWidget;
import com.collection.dalnorio.widgets.LibBatteryWidgets;
import com.collection.dalnorio.widgets.LiteHorizontalWidget;
import com.collection.dalnorio.widgets.LiteVerticalWidget;
import com.collection.dalnorio.widgets.MaximumWidget;
import com.collection.dalnorio.widgets.MediumWidget;
import com.collection.dalnorio.widgets.OSClockWidget;
import com.collection.dalnorio.widgets.SmallWidget;
import com.collection.dalnorio.widgets.WeatherWidget;
import com.collection.dalnorio.widgets.XPanelWidget;
import com.lanbetec.imageselector.model.ImageModel;
import com.lanbetec.imageselector.utils.DateUtils;
import com.dalnorio.lib.countdown.CountDownWidget;
import com.dalnorio.lib.framewidget.PhotoFrameWidget;
import com.dalnorio.lib.rollphoto.RollPhotoWidget;
import com.dalnorio.lib.timewidget.TimeWidget;
import com.dalnorio.lib.wellknown.NewWellKnownWidget;
import com.dalnorio.lib.widgetset.WidgetSetWidget;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One shared instance keeps the id lists between calls, so saveWidgetIds writes whatever the most
 * recent updateAllWidget found.
 */
public class WidgetHelperManager {
    /**
     * Created lazily by getInstance and never reset in this class.
     */
    private static WidgetHelperManager sInstance;
    /**
     * Per-provider id lists, emptied and refilled on each updateAllWidget; a list stays empty when
     * no widget of that provider is placed.
     */
    private final ArrayList<Integer> smallWidgetIds = new ArrayList();

    private final List<Integer> liteVerticalWidgetIds = new ArrayList();
    private final List<Integer> liteHorizontalWidgetIds = new ArrayList();

    private final List<Integer> mediumWidgetIds = new ArrayList();
    private final List<Integer> largeWidgetIds = new ArrayList();
    private final List<Integer> maximumWidgetIds = new ArrayList();
    private final List<Integer> extremelyLargeWidgetIds = new ArrayList();
    /**
     * Holds the application context, because the singleton outlives any Activity and must not keep
     * one alive.
     */
    private Context mContext;

    private WidgetHelperManager(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the same instance and ignore their
     * argument.
     */
    public static WidgetHelperManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WidgetHelperManager(context);
        }
        return sInstance;
    }

    /**
     * Clearing every list first lets ids of removed widgets drop out instead of piling up across
     * calls. Both this method and saveWidgetIds lock the same instance, so a save made through
     * them never sees lists half refilled.
     */
    public synchronized void updateAllWidget() {
        this.smallWidgetIds.clear();
        this.liteVerticalWidgetIds.clear();
        this.liteHorizontalWidgetIds.clear();
        this.mediumWidgetIds.clear();
        this.largeWidgetIds.clear();
        this.maximumWidgetIds.clear();
        this.extremelyLargeWidgetIds.clear();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.mContext);
        // getAppWidgetIds returns the ids bound to that provider, or an empty array when none is
        // placed. For example, two SmallWidget instances with ids 14 and 20 leave smallWidgetIds
        // as [14, 20].
        int[] smallIds = appWidgetManager.getAppWidgetIds(new ComponentName(this.mContext, SmallWidget.class));
        for (int i = 0; i < smallIds.length; i++) {
            this.smallWidgetIds.add(smallIds[i]);
        }
        int[] liteHorizontalIds = appWidgetManager.getAppWidgetIds(new ComponentName(this.mContext, LiteHorizontalWidget.class));
        for (int i = 0; i < liteHorizontalIds.length; i++) {
            this.liteHorizontalWidgetIds.add(liteHorizontalIds[i]);
        }
        int[] liteVerticalIds = appWidgetManager.getAppWidgetIds(new ComponentName(this.mContext, LiteVerticalWidget.class));
        for (int i = 0; i < liteVerticalIds.length; i++) {
            this.liteVerticalWidgetIds.add(liteVerticalIds[i]);
        }
        int[] mediumIds = appWidgetManager.getAppWidgetIds(new ComponentName(this.mContext, MediumWidget.class));
        for (int i = 0; i < mediumIds.length; i++) {
            this.mediumWidgetIds.add(mediumIds[i]);
        }
        int[] largeIds = appWidgetManager.getAppWidgetIds(new ComponentName(this.mContext, LargeWidget.class));
        for (int i = 0; i < largeIds.length; i++) {
            this.largeWidgetIds.add(largeIds[i]);
        }

        int[] maximumIds = appWidgetManager.getAppWidgetIds(new ComponentName(this.mContext, MaximumWidget.class));
        for (int i = 0; i < maximumIds.length; i++) {
            this.maximumWidgetIds.add(maximumIds[i]);
        }
        int[] extremelyLargeIds = appWidgetManager.getAppWidgetIds(new ComponentName(this.mContext, ExtremelyLargeWidget.class));
        for (int i = 0; i < extremelyLargeIds.length; i++) {
            this.extremelyLargeWidgetIds.add(extremelyLargeIds[i]);
        }
        // Each id is redrawn through the static dispatcher, which reads that widget's own saved
        // config, so the provider list an id came from does not pick its renderer.
        updateWidget(this.smallWidgetIds);
        updateWidget(this.liteHorizontalWidgetIds);
        updateWidget(this.liteVerticalWidgetIds);
        updateWidget(this.liteHorizontalWidgetIds);
        updateWidget(this.mediumWidgetIds);
        updateWidget(this.largeWidgetIds);
        updateWidget(this.maximumWidgetIds);
        updateWidget(this.extremelyLargeWidgetIds);
        // Runs after the lists are refilled, so the saved string matches the ids just found.
        saveWidgetIds();
    }

    /**
     * Walks the list by index and ignores the boolean result, so an id with no saved config is
     * skipped without any signal.
     */
    private void updateWidget(List<Integer> ids) {
        for (int i = 0; i < ids.size(); i++) {
            int id = ids.get(i);
            updateWidget(this.mContext, id);
        }
    }

    /**
     * Joins only the small, medium, large, maximum and extremely large lists, in that order; the
     * lite lists are not written. With small [5, 9] and medium [12], the stored value is "5,9,12".
     * If updateAllWidget has not run yet, all lists are empty and an empty string is stored.
     */
    public synchronized void saveWidgetIds() {
        StringBuilder sb = new StringBuilder();
        for (Integer id : this.smallWidgetIds) {
            sb.append(id);
            sb.append(",");
        }
        for (Integer id : this.mediumWidgetIds) {
            sb.append(id);
            sb.append(",");
        }
        for (Integer id : this.largeWidgetIds) {
            sb.append(id);
            sb.append(",");
        }
        for (Integer id : this.maximumWidgetIds) {
            sb.append(id);
            sb.append(",");
        }
        for (Integer id : this.extremelyLargeWidgetIds) {
            sb.append(id);
            sb.append(",");
        }
        String ids = sb.toString();
        // Drops the trailing comma, so "5,9,12," becomes "5,9,12". The emptiness check avoids
        // substring(0, -1), which would throw when no ids were appended.
        if (!ids.isEmpty()) {
            ids = ids.substring(0, ids.length() - 1);
        }
        // A private preferences file. apply() writes in the background, so a read right
        // after may still see the old value in another process.
        SharedPreferences.Editor editor = this.mContext.getSharedPreferences("WidgetConfigPreferences", Context.MODE_PRIVATE).edit();
        // Stored under "savedWidgetId" in the "WidgetConfigPreferences" file, replacing any
        // earlier value.
        editor.putString("savedWidgetId", ids);
        editor.apply();
    }

    /**
     * Queries the SmallWidget provider directly rather than the cached lists, so it works without
     * the singleton. Only configs whose type is Battery_1 to Battery_6 are redrawn; other types
     * and widgets with no saved config are left as they are.
     */
    public static void updateBatteryWidget(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        int[] appIds = manager.getAppWidgetIds(new ComponentName(context, SmallWidget.class));
        for (int i = 0; i < appIds.length; i++) {
            final EditWidgetConfig config = EditActivity.getSharedWidgetConfig(context, appIds[i]);
            if (config!=null){
                switch (config.type) {
                    case "Battery_1":
                    case "Battery_2":
                    case "Battery_3":
                    case "Battery_4":
                    case "Battery_5":
                    case "Battery_6":
                        new LibBatteryWidgets(context, manager, config.type, appIds[i]);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns false only when no config is saved for the id. It returns true for any saved config,
     * including types that no branch handles, in which case the widget is not redrawn.
     */
    public static boolean updateWidget(final Context context, final int widgetId) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        final EditWidgetConfig config = EditActivity.getSharedWidgetConfig(context, widgetId);
        if (config != null) {
            // The substring result is discarded, so this line does not affect which branch runs.
            config.type.substring(config.type.length() - 1, config.type.length());
            // The replace yields "quote", and contains is case-sensitive. Any type holding
            // lowercase "quote" anywhere goes to NewWellKnownWidget before the switch is reached,
            // even if it would also match a case below.
            if (config.type.contains("Quote".replace("Q", "q"))) {
                new NewWellKnownWidget(context, appWidgetManager, widgetId, config.type, config.previewUrlZip,config.widgetCfgBean);
            } else {
                // Cases match the whole type exactly and case-sensitively. There is no default
                // branch, so an unknown type is left undrawn.
                switch (config.type) {
                    case "Battery_1":
                    case "Battery_2":
                    case "Battery_3":
                    case "Battery_4":
                    case "Battery_5":
                    case "Battery_6":
                        new LibBatteryWidgets(context, appWidgetManager, config.type, widgetId);
                        break;

                    case "Weather1":
                    case "Weather2":
                    case "Weather3":
                    case "Weather4":
                    case "Weather5":
                    case "Weather6":
                        new WeatherWidget(context, appWidgetManager, widgetId, config.type);
                        break;

                    case "CountDown1":
                    case "CountDown2":
                    case "CountDown3":
                    case "CountDown4":
                    case "CountDown5":
                    case "CountDown6":
                        new CountDownWidget(context, widgetId, config.type);
                        break;


                    case "Calendar1":
                    case "Calendar2":
                    case "Calendar3":
                    case "Calendar4":
                    case "Calendar5":
                    case "Calendar6":
                    case "Calendar7":
                        new CalendarWidget(context, appWidgetManager, widgetId, config.type);
                        break;


                    case "Clock1":
                    case "Clock2":
                    case "Clock3":
                    case "Clock4":
                    case "Clock5":
                    case "Clock6":
                    case "Clock7":
                    case "Clock8":
                    case "Clock9":
                    case "Clock10":
                    case "Clock11":
                    case "Clock12":
                    case "Clock13":
                    case "Clock14":
                    case "Clock15":
                    case "Clock16":
                    case "Clock17":
                    case "Clock18":
                    case "Clock19":
                        new OSClockWidget(context, appWidgetManager, widgetId, config.type);
                        break;

                    case "Frame1":
                    case "Frame2":
                    case "Frame3":
                    case "Frame4":
                    case "Frame5":
                    case "Frame6":
                    case "Frame7":
                    case "Frame8":
                    case "Frame9":
                    case "Frame10":
                    case "Frame11":
                    case "Frame12":
                    case "Frame13":
                    case "Frame14":
                    case "Frame15":
                    case "Frame16":
                    case "Frame17":
                    case "Frame18":
                    case "Frame19":
                    case "Frame20":
                        new PhotoFrameWidget(context, widgetId, config.type);
                        break;

                    // Each X-Panel case passes a literal equal to config.type, so every branch
                    // here calls create with the type itself.
                    case "X-Panel1":
                        XPanelWidget.create(context, appWidgetManager, widgetId, "X-Panel1");
                        break;
                    case "X-Panel2":
                        XPanelWidget.create(context, appWidgetManager, widgetId, "X-Panel2");
                        break;
                    case "X-Panel3":
                        XPanelWidget.create(context, appWidgetManager, widgetId, "X-Panel3");
                        break;
                    case "X-Panel4":
                        XPanelWidget.create(context, appWidgetManager, widgetId, "X-Panel4");
                        break;
                    case "X-Panel5":
                        XPanelWidget.create(context, appWidgetManager, widgetId, "X-Panel5");
                        break;
                    case "X-Panel6":
                        XPanelWidget.create(context, appWidgetManager, widgetId, "X-Panel6");
                        break;

                    case "RollPhoto":
                        // config.updateTime is epoch milliseconds, and only the calendar day is
                        // compared with now. For example, an update at 23:50 followed by a call at
                        // 00:05 counts as a new day and triggers the reload.
                        Calendar pastYearTodayLastDate = Calendar.getInstance();
                        pastYearTodayLastDate.setTimeInMillis(config.updateTime);
                        boolean isSameDay = DateUtils.sameDay(pastYearTodayLastDate, Calendar.getInstance());
                        if (!isSameDay) {
                            // On success the callback stores the returned paths under
                            // "past_year_today_photos" and sets "date_change" to true in the
                            // per-widget file "widget_data_<id>". The file name includes the id,
                            // so flags never mix between widgets.
                            ImageModel.loadImageOfPastYearToday(context, 10, new ImageModel.PhotoCallback() {
                                @Override
                                public void onSuccess(ArrayList<String> paths) {
                                    Utilities.setPastYearTodayPictures(context, paths, "past_year_today_photos");
                                    context.getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE).edit().putBoolean(
                                            "date_change", true).apply();
                                }
                            });
                        }
                        // Built from the paths already held in config; the paths loaded by the
                        // callback above are not passed here.
                        new RollPhotoWidget(context, appWidgetManager, widgetId, config.pastYearPhotoPaths, config.selectedPhotoPaths);
                        break;

                    case "Time1":
                    case "Time2":
                    case "Time3":
                    case "Time4":
                    case "Time5":
                    case "Time6":
                    case "Time7":
                    case "Time8":
                    case "Time9":
                    case "Time10":
                    case "Time11":
                    case "Time12":
                        new TimeWidget(context, appWidgetManager, widgetId, config.type);
                        break;

                    case "HuaRongRoad1":
                        new HuarongWidgetProvider(context, appWidgetManager, widgetId);
                        break;

                    case "WidgetSet1":
                    case "WidgetSet2":
                    case "WidgetSet3":
                    case "WidgetSet4":
                    case "WidgetSet5":
                    case "WidgetSet6":
                    case "WidgetSet7":
                    case "WidgetSet8":
                    case "WidgetSet9":
                    case "WidgetSet10":
                        WidgetSetWidget.create(context, appWidgetManager, widgetId,  config.type,config.widgetCfgBean);
                        break;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Key is "widget_name_" plus the id, for example "widget_name_14"; returns an empty string
     * when no name was set or it was removed.
     */
    public static String getWidgetName(Context context, int widgetId) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("widget_name_" + widgetId, "");
    }

    public static void setWidgetName(Context context, int widgetId, String name) {
        // commit writes synchronously, so a getWidgetName call right after sees the new name; its
        // success result is ignored.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("widget_name_" + widgetId, name).commit();
    }


    public static void removeWidgetName(Context context, int widgetId) {
        // Removing the key makes getWidgetName fall back to an empty string for this id.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("widget_name_" + widgetId).commit();
    }

}
