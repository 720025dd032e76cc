package com.galdetia.pocstar.common.utils;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * Screen and font scale checks.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * True when the enlarged font scale is in use (font scale above 1).
     */
    public static boolean isZoomScale() {
        return BaseApplication.context().getResources().getConfiguration().fontScale > 1.0f + 0.01f;
    }
}
