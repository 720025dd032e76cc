package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.galdetia.pocstar.base.base.BaseApplication;

/**
 * SIM card checks.
 */
public class SimCardUtils {

    private SimCardUtils() {
    }

    /**
     * True when a SIM card is inserted (whatever its lock state).
     */
    public static boolean hasSIMCard() {
        TelephonyManager tm = (TelephonyManager) BaseApplication.context().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return false;
        }
        int state = tm.getSimState();
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
