package com.galdetia.pocstar.common.utils;

import android.view.KeyEvent;

/**
 * Display names of key codes used as the PTT key.
 */
public class PttKeycodeUtils {

    private PttKeycodeUtils() {
    }

    /**
     * E.g. 24 gives "VOLUME_UP (24)"; codes without a name show as "KEY (1015)"; zero or less
     * (no key set) gives "".
     */
    public static String getPttKeycodeShowName(int keyCode) {
        if (keyCode <= 0) {
            return "";
        }
        String name = KeyEvent.keyCodeToString(keyCode);
        if (name == null || name.equals(String.valueOf(keyCode))) {
            return "KEY (" + keyCode + ")";
        }
        if (name.startsWith("KEYCODE_")) {
            name = name.substring("KEYCODE_".length());
        }
        return name + " (" + keyCode + ")";
    }
}
