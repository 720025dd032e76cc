/*
 * Converts layout sizes between dp and px, and formats audio durations given in milliseconds as
 * minute′second″ labels.
 */
package com.galdetia.pocstar.large.utils;

import android.content.Context;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

public class CommUtils {

    /**
     * Rounds to nearest by adding 0.5 before truncating: 3dp at density 2.75 gives 8.25 + 0.5 =
     * 8.75, returned as 8.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same rounding in reverse: 15px at density 2.0 gives 7.5 + 0.5 = 8.0, returned as 8.
     */
    public static int px2dip(Context context, int pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }



    /**
     * datetime must be a decimal millisecond count. Unparsable text prints the exception and
     * leaves time at 0, which yields an empty string. SESSION mode caps at 60000 ms and rounds
     * seconds up, so 61880 becomes 60000 and formats as 1′0″, and 1500 gives 2″. Other modes go to
     * getAudioTime unchanged.
     */
    public static String convertAudioTime(MsgModeEnum mode, String datetime) {
        long time = 0;
        try {
            time = Long.parseLong(datetime);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (mode == MsgModeEnum.SESSION){
            if (time == 0){
                return "";
            }else if (time < 1000){
                return 1 + "″";
            }else {
                long maxTime = 60000;
                System.out.println("maxTime=" + maxTime + " duration=" + time);
                if (time > maxTime) {
                    time = maxTime;
                }
                int h, m, s;
                h = (int) (time / (1000 * 60 * 60));
                m = (int) ((time - h * 1000 * 60 * 60) / (1000 * 60));
                s = (int) Math.ceil((time - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000d);
                if (h == 0){
                    if (m == 0){
                        return s + "″";
                    }else {
                        return m + "′" + s + "″";
                    }
                }else {
                    return "";
                }
            }
        }else {
            return getAudioTime(time);
        }

    }

    /**
     * Seconds are truncated here, so 61880 gives 1′1″ and 1999 gives 1″. Any value under 1000 ms
     * other than 0 shows 1″, and an hour or more returns an empty string.
     */
    public static String getAudioTime(long time) {
        if (time == 0){
            return "";
        }else if (time < 1000){
            return 1 + "″";
        }else {
            int h, m, s;
            h = (int) (time / (1000 * 60 * 60));
            m = (int) ((time - h * 1000 * 60 * 60) / (1000 * 60));
            s = (int) ((time - h * 1000 * 60 * 60 - m * 1000 * 60) / 1000);
            if (h == 0){
                if (m == 0){
                    return s + "″";
                }else {
                    return m + "′" + s + "″";
                }
            }else {
                return "";
            }
        }
    }
    public static void main(String[] args) {
        System.out.println("AAA   " + (convertAudioTime(MsgModeEnum.GROUP, "61880")));

    }

}
