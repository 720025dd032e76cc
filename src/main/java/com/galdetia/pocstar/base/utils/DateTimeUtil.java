package com.galdetia.pocstar.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static time formatting helpers. Times are epoch milliseconds unless a method says otherwise; formatting uses the
 * device's time zone.
 */
public class DateTimeUtil {

    public static final String DATE_FORMAT_HHMM = "HH:mm";
    public static final String DATE_FORMAT_DATE2 = "yyyy/MM/dd";
    public static final String DATE_FORMAT_YYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_YYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Epoch values below this are taken as seconds by {@link #voiceRecordTime(long)}. */
    private static final long SECONDS_EPOCH_LIMIT = 100_000_000_000L;

    private DateTimeUtil() {
    }

    /**
     * @param millis  epoch milliseconds
     * @param pattern a {@link SimpleDateFormat} pattern, e.g. {@link #DATE_FORMAT_HHMM}
     */
    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Parses a {@link #DEFAULT_DATE_FORMAT} text ("2024-3-5 00:00:00" is accepted too) into epoch milliseconds;
     * text that does not parse gives 0.
     */
    public static long getCurrentTimeInLong(String date) {
        if (date == null) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(DEFAULT_DATE_FORMAT, Locale.getDefault()).parse(date.trim());
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A count of seconds as "mm:ss", or "H:mm:ss" from one hour on; a negative count shows "00:00".
     */
    public static String getTimeSecond(int seconds) {
        return formatDuration(Math.max(0, seconds) * 1000L);
    }

    /**
     * A record time for history lists: "HH:mm" for today, "MM-dd HH:mm" for this year, "yyyy-MM-dd HH:mm" before.
     * Accepts epoch seconds or milliseconds (values below 10^11 are taken as seconds).
     */
    public static String voiceRecordTime(long time) {
        long millis = time < SECONDS_EPOCH_LIMIT ? time * 1000L : time;
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
                return getTime(millis, DATE_FORMAT_HHMM);
            }
            return getTime(millis, "MM-dd HH:mm");
        }
        return getTime(millis, DATE_FORMAT_YYMMDDHHMM);
    }

    /**
     * Elapsed time of a running video call, "mm:ss" or "H:mm:ss".
     */
    public static String formatVideoConnectedTime(long elapsedMillis) {
        return formatDuration(elapsedMillis);
    }

    /**
     * Elapsed whole seconds while waiting for an answer, e.g. 12999 ms gives "12".
     */
    public static String formatVideoWaitingForResponseTime(long elapsedMillis) {
        return String.valueOf(Math.max(0, elapsedMillis) / 1000L);
    }

    /**
     * Elapsed time since a voice call invite was sent, "mm:ss" or "H:mm:ss".
     */
    public static String formatVoiceInvitedTime(long elapsedMillis) {
        return formatDuration(elapsedMillis);
    }

    private static String formatDuration(long millis) {
        long total = Math.max(0, millis) / 1000L;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%02d:%02d", m, s);
    }
}
