/*
 * Formats epoch-millisecond timestamps as date and time strings in the default locale and time
 * zone, and checks whether a Date falls on the current day. Each call builds its own
 * SimpleDateFormat, so the methods share no formatter state.
 */
package com.galdetia.pocstar.small.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SmallDataUtils {

    public static final String FORMAT_HH_MM = "HH:mm";
    public static final String FORMAT_MM_DD = "MM-dd";
    public static final String FORMAT_YY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";

    /**
     * Two instants count as the same day when their yyyy-MM-dd strings match in the default time
     * zone, so 23:59 and 00:01 on consecutive days give false.
     */
    public static boolean isToday(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String currentDate = sdf.format(date);
        String nowDate = sdf.format(new Date());
        return currentDate.equals(nowDate);
    }

    /**
     * Zero and negative timestamps give an empty string instead of a time; the two formatters
     * below follow the same rule.
     */
    public static String getFormatHHMM(long timeStamp) {
        if (timeStamp > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_HH_MM, Locale.getDefault());
            return sdf.format(new Date(timeStamp));
        }
        return "";
    }

    public static String getFormatYYMMDDHHMM(long timeStamp) {
        if (timeStamp > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_YY_MM_DD_HH_MM, Locale.getDefault());
            return sdf.format(new Date(timeStamp));
        }
        return "";
    }

    public static String getFormatMMDD(long timeStamp) {
        if (timeStamp > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_MM_DD, Locale.getDefault());
            return sdf.format(new Date(timeStamp));
        }
        return "";
    }

    /**
     * Drops the milliseconds by formatting to whole seconds and parsing back, so 12:00:00.750
     * becomes 12:00:00.000. Returns null if the parse fails.
     */
    public static Date getDate(long time) {
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String date = form.format(time);
        Date parsedDate = null;
        try {
            parsedDate = form.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }
}
