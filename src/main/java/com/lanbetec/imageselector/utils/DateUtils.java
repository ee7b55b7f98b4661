package com.lanbetec.imageselector.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * True when past falls on today's month and day in an earlier year.
     */
    public static boolean pastYearToday(Calendar today, Calendar past) {
        return past.get(Calendar.YEAR) < today.get(Calendar.YEAR)
                && past.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && past.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
