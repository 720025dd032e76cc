/*
 * Stores and reads the rtp channel's watermark_ms setting through RWWrapper and turns it into a
 * label string. changeWaterMarkMs writes the value unchanged. getWaterMarkMs snaps it to one of
 * four steps on every read, and getWaterMarkStr picks the label for that step.
 */
package com.galdetia.pocstar.small.utils;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.small.R;

public class SlClientUtil implements SpConstants.SLCLIENT_JSON {

    private static final String CHANNEL_RTP = "rtp";

    /**
     * Rounds up to the next step. At most 80 gives 80, 81 to 120 gives 120, 121 to 160 gives 160,
     * and anything above gives 200. For example, a stored 100 reads back as 120.
     */
    public static long getWaterMarkMs() {
        long waterMarkMs = RWWrapper.getConfigNumber(CHANNEL_RTP, "watermark_ms", 80, false, false);
        if (waterMarkMs > 80) {
            if (waterMarkMs > 120) {
                if (waterMarkMs > 160) {
                    return 200L;
                } else {
                    return 160L;
                }
            } else {
                return 120L;
            }
        } else {
            return 80L;
        }
    }

    public static void changeWaterMarkMs(long watermarkMs) {
        RWWrapper.setConfigNumber(CHANNEL_RTP, "watermark_ms", watermarkMs, false, false);
    }

    public static String getWaterMarkStr() {
        long waterMarkMs = getWaterMarkMs();
        if (waterMarkMs == 120L) {
            return StringUtils.getString(R.string.cache_600ms);
        } else if (waterMarkMs == 160L) {
            return StringUtils.getString(R.string.cache_800ms);
        } else if (waterMarkMs == 200L) {
            return StringUtils.getString(R.string.cache_1s);
        } else {
            return StringUtils.getString(R.string.cache_400ms);
        }
    }
}
