package com.galdetia.pocstar.common.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Helpers of the small account screen.
 */
public class SmallCommUtils {

    private SmallCommUtils() {
    }

    /**
     * Opens the system language settings.
     */
    public static Intent languageIntent() {
        Intent intent = new Intent(Settings.ACTION_LOCALE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * ICCID of the SIM in the given slot (0 or 1), or "" when there is none.
     */
    public static String getICCID(Context context, int slot) {
        String[] codes = DeviceUtils.instance().getIccid();
        if (slot < 0 || slot >= codes.length || codes[slot] == null) {
            return "";
        }
        return codes[slot];
    }

    /**
     * Current network: "WIFI", "ETHERNET", "5G", "4G", "3G", "2G", "UNKNOWN" or "NONE".
     */
    public static String getNetworkType() {
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        switch (type) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_ETHERNET:
                return "ETHERNET";
            case NETWORK_5G:
                return "5G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_2G:
                return "2G";
            case NETWORK_NO:
                return "NONE";
            default:
                return "UNKNOWN";
        }
    }
}
