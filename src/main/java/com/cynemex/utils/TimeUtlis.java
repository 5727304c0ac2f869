package com.cynemex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtlis {

    /**
     * "yyyy-MM-dd HH:mm:ss" to milliseconds.
     */
    public static long dateToStamp(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
    }

    public static String timeFormat(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd" of the given time.
     */
    public static String ms2DateOnlyDay(long millis) {
        return timeFormat("yyyy-MM-dd", millis);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of the given time.
     */
    public static String ms2DateOnlyDayTime(long millis) {
        return timeFormat("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * A count of seconds as "HH:mm:ss", e.g. 3725 gives "01:02:05".
     */
    public static String getTimeString(long seconds) {
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
