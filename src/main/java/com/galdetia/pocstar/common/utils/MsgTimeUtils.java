package com.galdetia.pocstar.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels of message and patrol lists.
 */
public class MsgTimeUtils {

    /**
     * Values below this are taken as seconds rather than milliseconds.
     */
    private static final long SECONDS_LIMIT = 100_000_000_000L;

    private MsgTimeUtils() {
    }

    /**
     * Today's messages show "HH:mm", older ones of this year "MM-dd HH:mm", earlier years
     * "yyyy-MM-dd HH:mm".
     *
     * @param millis message time in milliseconds
     */
    public static String formatMsgTime(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(millis);
        String pattern;
        if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            pattern = now.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Month header of the patrol history, "yyyy-MM".
     *
     * @param time start time, in milliseconds or (for small values) seconds
     */
    public static String formatPatrolTime(long time) {
        long millis = time < SECONDS_LIMIT ? time * 1000L : time;
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date(millis));
    }
}
