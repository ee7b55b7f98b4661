/*
 * Holds the editing state of one widget, together with the string keys, type names and grouping
 * tables the editor uses. Widget types are plain strings: TABS lists the tab keys, CATEGORYSET
 * maps each tab key to the subtype strings shown under it, and the size arrays sort the same
 * strings by widget size. Those tables are filled in static initializers, which run in textual
 * order. Each instance carries the edit list that EditDynamicFragment turns into sections, plus
 * the current values for theme, title, colors, photos, dates and repeat mode.
 */
package com.collection.dalnorio.edit;

import android.graphics.Color;

import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.dalnorio.lib.base.edit.BaseEditWidgetConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The static tables are shared by every instance, while the public fields below hold per-widget
 * state.
 */
public class EditWidgetConfig extends BaseEditWidgetConfig {
    public static final String EDIT_PERMISSION = "permission";
    public static final String EDIT_TYPE = "type";
    public static final String EDIT_UPDATE_TIME = "update_time";
    public static final String EDIT_SELECTED_ENABLE = "selected_enable";
    public static final String EDIT_PAST_YEAR_ENABLE = "past_year_enable";
    public static final String EDIT_POSITION = "position";
    /** 标题 */
    public static final String EDIT_TITLE = "title";
    /** 主题 */
    public static final String EDIT_THEME = "theme";
    /** 背景图片 */
    public static final String EDIT_BG = "background";
    /** 字体颜色 */
    public static final String EDIT_FONT_COLOR = "font_color";
    /** 头像 */
    public static final String EDIT_PHOTO_PATH = "photo";
    /** 头像边框 */
    public static final String EDIT_BORDER = "border";
    /** 头像形状 */
    public static final String EDIT_SHAPE = "shape";
    /** 头像裁剪 */
    public static final String EDIT_ADJUST = "adjust";
    /** 重复周期 */
    public static final String EDIT_EVENT_REPEAT = "event_repeat";
    /** 目标日期 */
    public static final String EDIT_TARGET_DATE = "target_date";
    /** 是否是倒数日 */
    public static final String EDIT_IS_COUNT_DOWN = "is_count_down";
    /** 轮播列表 */
    public static final String EDIT_ROLL_PHOTOS = "roll_photos";
    /** 功能 */
    public static final String EDIT_FUNCTION = "function";
    /** 岛屿颜色 */
    public static final String EDIT_ISLAND_COLOR = "island_color";
    /**
     * Unlike most keys above it, this one carries no description comment.
     */
    public static final String EDIT_URL_ZIP = "url_zip";
    /** 无重复 */
    public static final int NO_REPEAT = 0;
    /** 每周重复 */
    public static final int WEEK_REPEAT = 1;
    /** 每月重复 */
    public static final int MONTH_REPEAT = 2;
    /** 每年重复 */
    public static final int YEAR_REPEAT = 3;
    public static final String WIDGET_CFG_BEAN_NAME = "widget_cfg_bean";
    /**
     * Default for fontColor, so a widget that has not been edited draws its text in white.
     */
    public static final int FONT_COLOR_DEF = Color.WHITE;
    /**
     * Same string value as EDIT_IS_COUNT_DOWN, so a lookup by either constant reaches the same
     * key.
     */
    public static final String IS_COUNT_DOWN = "is_count_down";
    /** 选取照片 */
    public static final String SELECTED_EDIT_PHOTO_PATH = "selected_photo";
    public static final String EDIT_FRAME = "frame";
    public static final String EDIT_DIFFICULTY = "difficulty";
    /** 装饰 */
    public static final String EDIT_DECORATION = "decoration";
    /** 收集 */
    public static final String EDIT_COLLECTION = "collection";
    /** 难度游戏 */
    public static final String EDIT_DIFFICULT_GAME = "diffcult_game";

    /**
     * Default for widgetSize until a real size is assigned.
     */
    public static final String WIDGET_SIZE_DEF = "widget_size_def";
    /** 日历 */
    public static final String TYPE_DATE = "Calendar";
    public static final String TYPE_DATE_1 = "Calendar1";
    public static final String TYPE_DATE_2 = "Calendar2";
    public static final String TYPE_DATE_3 = "Calendar3";
    public static final String TYPE_DATE_4 = "Calendar4";
    public static final String TYPE_DATE_5 = "Calendar5";
    public static final String TYPE_DATE_6 = "Calendar6";
    public static final String TYPE_DATE_7 = "Calendar7";
    /** 小组件合集 */
    public static final String TYPE_Widget_Set = "WidgetSet";
    public static final String TYPE_Widget_Set_1 = "WidgetSet1";
    public static final String TYPE_Widget_Set_2 = "WidgetSet2";
    public static final String TYPE_Widget_Set_3 = "WidgetSet3";
    public static final String TYPE_Widget_Set_4 = "WidgetSet4";
    public static final String TYPE_Widget_Set_5 = "WidgetSet5";
    public static final String TYPE_Widget_Set_6 = "WidgetSet6";
    public static final String TYPE_Widget_Set_7 = "WidgetSet7";
    public static final String TYPE_Widget_Set_8 = "WidgetSet8";
    public static final String TYPE_Widget_Set_9 = "WidgetSet9";
    public static final String TYPE_Widget_Set_10 = "WidgetSet10";
    /** 电量 */
    public static final String TYPE_BATTERY = "Battery";
    /**
     * These values use an underscore ("Battery_1"), unlike the clock and calendar values. Matching
     * is by exact string, so the constant should be used rather than a typed name.
     */
    public static final String TYPE_BATTERY_1 = "Battery_1";
    public static final String TYPE_BATTERY_2 = "Battery_2";
    public static final String TYPE_BATTERY_3 = "Battery_3";
    public static final String TYPE_BATTERY_4 = "Battery_4";
    public static final String TYPE_BATTERY_5 = "Battery_5";
    public static final String TYPE_BATTERY_6 = "Battery_6";

    //4*1小挂件
    public static final String TYPE_4X1 = "4x1";
    /** 倒计时 */
    public static final String TYPE_COUNTDOWN = "Countdown";
    /**
     * The category key is "Countdown" while the subtypes use "CountDown". Since string comparison
     * is case-sensitive, the key is not a prefix of its subtypes.
     */
    public static final String TYPE_COUNT_DOWN_1 = "CountDown1";
    public static final String TYPE_COUNT_DOWN_2 = "CountDown2";
    public static final String TYPE_COUNT_DOWN_3 = "CountDown3";
    public static final String TYPE_COUNT_DOWN_4 = "CountDown4";
    public static final String TYPE_COUNT_DOWN_5 = "CountDown5";
    public static final String TYPE_COUNT_DOWN_6 = "CountDown6";
    /** 时间 */
    public static final String TYPE_TIME = "Clock";
    public static final String TYPE_OS_DIGITAL_CLOCK = "os_digital_clock";
    public static final String TYPE_CLOCK_1 = "Clock1";
    public static final String TYPE_CLOCK_2 = "Clock2";
    public static final String TYPE_CLOCK_3 = "Clock3";
    public static final String TYPE_CLOCK_4 = "Clock4";
    public static final String TYPE_CLOCK_5 = "Clock5";
    public static final String TYPE_CLOCK_6 = "Clock6";
    /**
     * From here on, constant numbers and string values differ: TYPE_CLOCK_7 is "Clock9" through
     * TYPE_CLOCK_17 is "Clock19". The values "Clock7" and "Clock8" belong to TYPE_CLOCK_3_42 and
     * TYPE_CLOCK_4_42 below.
     */
    public static final String TYPE_CLOCK_7 = "Clock9";
    public static final String TYPE_CLOCK_8 = "Clock10";
    public static final String TYPE_CLOCK_9 = "Clock11";
    public static final String TYPE_CLOCK_10 = "Clock12";
    public static final String TYPE_CLOCK_11 = "Clock13";
    public static final String TYPE_CLOCK_12 = "Clock14";
    public static final String TYPE_CLOCK_13 = "Clock15";
    public static final String TYPE_CLOCK_14 = "Clock16";
    public static final String TYPE_CLOCK_15 = "Clock17";
    public static final String TYPE_CLOCK_16 = "Clock18";
    public static final String TYPE_CLOCK_17 = "Clock19";
    public static final String TYPE_CLOCK_3_42 = "Clock7";
    public static final String TYPE_CLOCK_4_42 = "Clock8";
    /** 框 */
    public static final String TYPE_FRAME = "Frame";
    public static final String TYPE_ROLL_PHOTO = "RollPhoto";

    /** 天气 */
    public static final String TYPE_WEATHER = "Weather";
    public static final String TYPE_WEATHER_1 = "Weather1";
    public static final String TYPE_WEATHER_2 = "Weather2";
    public static final String TYPE_WEATHER_3 = "Weather3";
    public static final String TYPE_WEATHER_4 = "Weather4";
    public static final String TYPE_WEATHER_5 = "Weather5";
    public static final String TYPE_WEATHER_6 = "Weather6";
    /** 游戏 */
    public static final String TYPE_GAME = "Game";//分类
    /**
     * The only game subtype, and also the only entry in MEDIUMCATEGORY.
     */
    public static final String TYPE_HUARONG_ROAD = "HuaRongRoad1";
    /** 岛屿 */
    public static final String TYPE_Island = "Island";//分类
    public static final String TYPE_ISLAND_1 = "Island_1";
    public static final String TYPE_QUOTE = "Quote";//金句
    public static final String TYPE_X_Panel = "X-Panel";
    public static final String TYPE_X_PANEL_1 = "X-Panel1";
    public static final String TYPE_X_PANEL_2 = "X-Panel2";
    public static final String TYPE_X_PANEL_3 = "X-Panel3";
    public static final String TYPE_X_PANEL_4 = "X-Panel4";
    public static final String TYPE_X_PANEL_5 = "X-Panel5";
    public static final String TYPE_X_PANEL_6 = "X-Panel6";
    /**
     * Tab keys in display order. Every key except "Recommend" and TYPE_QUOTE has a CATEGORYSET
     * entry; for those two, HashMap.get returns null.
     */
    public static String[] TABS = {
            "Recommend",
            TYPE_Widget_Set,
            TYPE_4X1,
            TYPE_TIME,
            TYPE_DATE,
            TYPE_COUNTDOWN,
            TYPE_WEATHER,
            TYPE_FRAME,
            TYPE_X_Panel,
            TYPE_BATTERY,
            TYPE_GAME,
            TYPE_Island,
            TYPE_QUOTE,
    };
    /**
     * Frame names are written as literals, and other arrays refer to them by position.
     * SMALLCATEGORY takes indices 12–20 (Frame3–Frame11) and the even indices 0–10 (Frame13,
     * Frame15, Frame12, Frame14, Frame1, Frame2). The odd indices 1–11 are RollPhoto, which sits
     * in EXTREMELYLARGECATEGORY, and Frame16–Frame20, which sit in LARGECATEGORY. Reordering or
     * inserting here silently changes which frames count as small.
     */
    public static final String[] TYPE_FRAMES = {
            "Frame13",
            TYPE_ROLL_PHOTO,
            "Frame15",
            "Frame16",
            "Frame12",
            "Frame17",
            "Frame14",
            "Frame18",
            "Frame1",
            "Frame19",
            "Frame2",
            "Frame20",
            "Frame3",
            "Frame4",
            "Frame5",
            "Frame6",
            "Frame7",
            "Frame8",
            "Frame9",
            "Frame10",
            "Frame11",
    };

    /**
     * Holds the same ten values as MAXIMUMCATEGORY, but it is a separate array; CATEGORYSET uses
     * MAXIMUMCATEGORY for the widget-set tab.
     */
    public static final String[] TYPE_Widget_Sets = {
            TYPE_Widget_Set_1,
            TYPE_Widget_Set_2,
            TYPE_Widget_Set_3,
            TYPE_Widget_Set_4,
            TYPE_Widget_Set_5,
            TYPE_Widget_Set_6,
            TYPE_Widget_Set_7,
            TYPE_Widget_Set_8,
            TYPE_Widget_Set_9,
            TYPE_Widget_Set_10
    };

    /**
     * Stored into CATEGORYSET as this same array object, so a change to either one shows in both.
     */
    public static final String[]  TYPE_BATTERYS={
            TYPE_BATTERY_1,
            TYPE_BATTERY_2,
            TYPE_BATTERY_3,
            TYPE_BATTERY_4,
            TYPE_BATTERY_5,
            TYPE_BATTERY_6
    };

    /**
     * Maps a tab key from TABS to the subtype strings under that tab, in listing order. The
     * entries are added in the static block further down. Several values are the very arrays
     * declared as fields (TYPE_FRAMES, TYPE_BATTERYS, MAXIMUMCATEGORY, LITEHORIZONTALCATEGORY),
     * not copies of them. The size arrays that follow (small, medium, large, extremely large,
     * maximum, lite horizontal) sort the same subtype strings by widget size.
     */
    public static final HashMap<String, String[]> CATEGORYSET = new HashMap<>();

    /** 小号 */
    public static String[] SMALLCATEGORY = {
            TYPE_BATTERY_1,
            TYPE_BATTERY_2,
            TYPE_BATTERY_3,
            TYPE_BATTERY_4,
            TYPE_BATTERY_5,
            TYPE_BATTERY_6,
            TYPE_CLOCK_1,
            TYPE_CLOCK_2,
            TYPE_CLOCK_3,
            TYPE_CLOCK_4,
            TYPE_CLOCK_5,
            TYPE_CLOCK_6,
            TYPE_CLOCK_7,
            TYPE_CLOCK_8,
            TYPE_CLOCK_9,
            TYPE_CLOCK_10,
            TYPE_CLOCK_11,
            TYPE_CLOCK_12,
            TYPE_CLOCK_13,
            TYPE_CLOCK_14,
            TYPE_CLOCK_15,
            TYPE_CLOCK_16,
            TYPE_CLOCK_17,
            TYPE_DATE_1,
            TYPE_DATE_2,
            TYPE_DATE_3,
            TYPE_DATE_4,
            TYPE_DATE_5,
            TYPE_DATE_7,
            TYPE_COUNT_DOWN_1,
            TYPE_COUNT_DOWN_2,
            TYPE_COUNT_DOWN_3,
            TYPE_COUNT_DOWN_4,
            TYPE_COUNT_DOWN_6,
            TYPE_WEATHER_1,
            TYPE_WEATHER_2,
            TYPE_WEATHER_3,
            TYPE_WEATHER_4,
            TYPE_ISLAND_1,
            TYPE_X_PANEL_5,
            TYPE_X_PANEL_3,
            TYPE_X_PANEL_1,
            TYPE_FRAMES[12],
            TYPE_FRAMES[13],
            TYPE_FRAMES[14],
            TYPE_FRAMES[15],
            TYPE_FRAMES[16],
            TYPE_FRAMES[17],
            TYPE_FRAMES[18],
            TYPE_FRAMES[19],
            TYPE_FRAMES[20],
            TYPE_FRAMES[0],
            TYPE_FRAMES[2],
            TYPE_FRAMES[4],
            TYPE_FRAMES[6],
            TYPE_FRAMES[8],
            TYPE_FRAMES[10],
    };
    /** 中号 */
    public static final String[] MEDIUMCATEGORY = {
            TYPE_HUARONG_ROAD
    };
    /** 大号 */
    public static String[] LARGECATEGORY = {
            TYPE_WEATHER_5,
            TYPE_WEATHER_6,
            TYPE_COUNT_DOWN_5,
            TYPE_DATE_6,
            TYPE_CLOCK_3_42,
            TYPE_CLOCK_4_42,
            TYPE_X_PANEL_6,
            TYPE_X_PANEL_4,
            TYPE_X_PANEL_2,
            "Frame17",
            "Frame18",
            "Frame19",
            "Frame20",
            "Frame16"
    };
    /** 特大号 */
    public static String[] EXTREMELYLARGECATEGORY = {
            TYPE_ROLL_PHOTO,
    };
    /** 最大号 */
    public static final String[] MAXIMUMCATEGORY = {
            TYPE_Widget_Set_1,
            TYPE_Widget_Set_2,
            TYPE_Widget_Set_3,
            TYPE_Widget_Set_4,
            TYPE_Widget_Set_5,
            TYPE_Widget_Set_6,
            TYPE_Widget_Set_7,
            TYPE_Widget_Set_8,
            TYPE_Widget_Set_9,
            TYPE_Widget_Set_10
    };
    /** 轻薄横向权组件 */
    public static final String[] LITEHORIZONTALCATEGORY = {
            "Time1",
            "Time7",
            "Time2",
            "Time3",
            "Time4",
            "Time5",
            "Time6",
            "Time8",
            "Time9",
            "Time10",
            "Time11",
            "Time12"
    };

    static {
        // Static initializers run in textual order, so any array field used in this block must be
        // declared above it; otherwise null would be stored. The subtypes are listed in this order
        // (Weather1, Weather6, Weather4 …), not in numeric order.
        CATEGORYSET.put(TYPE_WEATHER, new String[]{
                TYPE_WEATHER_1,
                TYPE_WEATHER_6,
                TYPE_WEATHER_4,
                TYPE_WEATHER_5,
                TYPE_WEATHER_2,
                TYPE_WEATHER_3,
        });

        // The two "_42" clock variants come right after their base variants (Clock3 then Clock7,
        // Clock4 then Clock8), so the mixed names keep each pair together.
        CATEGORYSET.put(TYPE_TIME, new String[]{
                TYPE_CLOCK_13,
                TYPE_CLOCK_14,
                TYPE_CLOCK_15,
                TYPE_CLOCK_16,
                TYPE_CLOCK_17,
                TYPE_CLOCK_11,
                TYPE_CLOCK_10,
                TYPE_CLOCK_9,
                TYPE_CLOCK_12,
                TYPE_CLOCK_7,
                TYPE_CLOCK_8,
                TYPE_CLOCK_6,
                TYPE_CLOCK_3,
                TYPE_CLOCK_3_42,
                TYPE_CLOCK_4,
                TYPE_CLOCK_4_42,
                TYPE_CLOCK_5,
                TYPE_CLOCK_1,
                TYPE_CLOCK_2,
        });

        // CountDown5 is the large variant, while the rest appear in SMALLCATEGORY.
        CATEGORYSET.put(TYPE_COUNTDOWN, new String[]{
                TYPE_COUNT_DOWN_6,
                TYPE_COUNT_DOWN_4,
                TYPE_COUNT_DOWN_3,
                TYPE_COUNT_DOWN_2,
                TYPE_COUNT_DOWN_5,
                TYPE_COUNT_DOWN_1,
        });

        // Calendar6 is in LARGECATEGORY, and the other six are in SMALLCATEGORY.
        CATEGORYSET.put(TYPE_DATE, new String[]{
                TYPE_DATE_7,
                TYPE_DATE_5,
                TYPE_DATE_3,
                TYPE_DATE_4,
                TYPE_DATE_6,
                TYPE_DATE_1,
                TYPE_DATE_2,
        });

        CATEGORYSET.put(TYPE_GAME, new String[]{
                TYPE_HUARONG_ROAD,
        });

        // Shares TYPE_FRAMES, so the frame tab also includes RollPhoto at position 1.
        CATEGORYSET.put(TYPE_FRAME, TYPE_FRAMES);

        CATEGORYSET.put(TYPE_BATTERY, TYPE_BATTERYS);

        CATEGORYSET.put(TYPE_X_Panel, new String[]{
                TYPE_X_PANEL_1,
                TYPE_X_PANEL_2,
                TYPE_X_PANEL_3,
                TYPE_X_PANEL_4,
                TYPE_X_PANEL_5,
                TYPE_X_PANEL_6,
        });

        // Uses MAXIMUMCATEGORY, not TYPE_Widget_Sets, even though the two hold the same ten
        // values.
        CATEGORYSET.put(TYPE_Widget_Set, MAXIMUMCATEGORY);

        CATEGORYSET.put(TYPE_Island, new String[]{
                TYPE_ISLAND_1,
        });

        // The "Time" strings under the 4x1 tab exist only as literals in LITEHORIZONTALCATEGORY
        // and FREEWIDGET, with no constants of their own.
        CATEGORYSET.put(TYPE_4X1, LITEHORIZONTALCATEGORY);
    }

    /** 免费组件 */
    public static final String[] FREEWIDGET={
            TYPE_Widget_Set_1,
            TYPE_Widget_Set_2,
            TYPE_CLOCK_13,
            TYPE_CLOCK_14,
            "Frame15",
            "Frame16",
            TYPE_DATE_5,
            TYPE_DATE_7,
            TYPE_WEATHER_1,
            TYPE_WEATHER_6,
            TYPE_COUNT_DOWN_4,
            TYPE_COUNT_DOWN_6,
            TYPE_X_PANEL_1,
            TYPE_X_PANEL_2,
            TYPE_BATTERY_1,
            TYPE_BATTERY_2,
            "Time1",
            "Time7"
    };
    /**
     * Names of the section controllers to show for this widget. EditDynamicFragment walks this
     * list in order and skips any name that has no controller.
     */
    public ArrayList<String> editList = new ArrayList<>();
    /**
     * Empty until set.
     */
    public String typeOfCategory = "";
    public boolean isNew = false;
    /**
     * -1 until a real widget id is assigned.
     */
    public int widgetId = -1;
    public String type;
    public boolean titleChange = false;
    public String title = "";
    /**
     * Defaults to 3; it is kept alongside the EDIT_DIFFICULTY key.
     */
    public int diffcult = 3;
    public String targetDate = "";
    public Boolean isCountDown = true;
    public int distanceDay = 0;
    /** 主题 */
    public int theme = 0;
    /**
     * Like fontColorChange, pastYearEnableChanged and selectedEnableChanged, this flag sits next
     * to the value it names and starts false; nothing in this class sets it.
     */
    public boolean themeChanged = false;
    public Object themeObj = null;
    /** 背景 */
    public String bgItem = "bg_def";
    public boolean fontColorChange = false;
    public int fontColor = FONT_COLOR_DEF;
    /**
     * Takes one of NO_REPEAT (0) to YEAR_REPEAT (3) and defaults to no repeat.
     */
    public int repeatEvent = NO_REPEAT;
    public String cropedUri = "croped_photo_path_def";
    public String selectedPhotoPath = "selected_photo_path";

    public String borderStr = "border_none";
    public String widgetSize = WIDGET_SIZE_DEF;
    /**
     * Stays 0 until assigned, since it has no initializer.
     */
    public long updateTime;
    public WidgetCfgBean widgetCfgBean;

    public boolean pastYearEnableChanged = false;
    public boolean selectedEnableChanged = false;
    public boolean selectedEnable;
    public boolean pastYearEnable;
    /**
     * The photo-path lists, previewUrlZip, type and widgetCfgBean have no initializer, so they
     * start null.
     */
    public ArrayList<String> selectedPhotoPaths;
    public ArrayList<String> pastYearPhotoPaths;
    public String previewUrlZip;

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // EditDynamicFragment's log line relies on this; it prints only the id, title and type,
        // not the edit list or photos.
        return "EditWidgetConfig{" +
                "widgetId=" + widgetId +
                ", title='" + title +
                "', type='" + type +
                "'}";
    }
}
