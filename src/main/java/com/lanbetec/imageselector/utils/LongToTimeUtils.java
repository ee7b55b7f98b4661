/*
 * Formats a millisecond duration as a zero-padded minutes:seconds string.
 */
package com.lanbetec.imageselector.utils;

public class LongToTimeUtils {
    private static final String TAG = "LongToTimeUtils";

    public static String timeParse(long duration) {
        String time = "";
        long minute = duration / 60000;
        // Leftover milliseconds are dropped: 125999 gives minute 2 and seconds 5, so "02:05".
        long seconds = (int) Math.floor(duration % 60000 / 1000);
        if (minute < 10) {
            time += "0";
        }
        time += minute + ":";
        if (seconds < 10) {
            time += "0";
        }
        time += seconds;
        return time;
    }

}
