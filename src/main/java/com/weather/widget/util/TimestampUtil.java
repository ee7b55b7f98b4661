package com.weather.widget.util;

public class TimestampUtil {
    /** Now, in epoch ms: the unit of the last-updated time the widgets compare with. */
    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }
}
