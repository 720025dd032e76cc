/*
 * Converts a custom LED request, which carries an on/off flag and a hex color string, into a
 * light-control broadcast whose color is an int. A parsing failure in getColor is caught and
 * logged, and in that case nothing is sent.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.helper.IntentHelper;

public class NotifyCustomLedReceiver extends BroadcastReceiver {
    public static final String action = "com.android.action.PTT_LIGHT_CONTROL_ACTION";
    private static final String EXTRA_ON_MS = "on";
    private static final String EXTRA_COLOR = "color";
    static int last_color;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Only intents with a "custom" extra are handled; the rebroadcast built below has no
            // such extra, so it would not pass this check again if it reached this receiver.
            if (intent != null && intent.hasExtra("custom")) {
                boolean on = intent.getBooleanExtra(EXTRA_ON_MS, false);
                String colorStr = intent.getStringExtra(EXTRA_COLOR);
                int color = getColor(colorStr);
                Intent ledIntent = new Intent(action);
                ledIntent.putExtra(EXTRA_ON_MS, on);
                ledIntent.putExtra(EXTRA_COLOR, color);
                IntentHelper.sendBroadcast(ledIntent);
                LogManger.print(Log.ERROR, "LOG_TAG_LED", "on=" + on + " color=" + color + " colorStr=" + colorStr);
            }

        } catch (Exception e) {
            LogManger.print(Log.ERROR, "LOG_TAG_LED", e);
        }
    }

    /**
     * Parses an optional "0x"-prefixed hex string as an unsigned 32-bit value. Up to five digits
     * go straight to Integer.parseInt; longer strings go through Long.parseLong and are kept only
     * if the upper 32 bits are zero, so "0xFF00FF00" becomes long 4278255360 and then int
     * -16711936. Null, empty, minus-prefixed or over-long input throws NumberFormatException.
     */
    private int getColor(String value) {
        if (value == null) {
            throw new NumberFormatException("null");
        }
        if (value.startsWith("0x")) {
            value = value.substring(2);
        }
        int len = value.length();
        if (len <= 0) {
            throw new NumberFormatException("For input string: \"" + value + "\"");
        }
        if (value.charAt(0) == '-') {
            throw new NumberFormatException(String.format("Illegal leading minus sign on unsigned string %s.", value));
        }
        if (len <= 5) { // Integer.MAX_VALUE = 0x7fffffff
            return Integer.parseInt(value, 16);
        }
        long ret = Long.parseLong(value, 16);
        if ((ret & 0xffffffff00000000L) == 0) {
            return (int) ret;
        } else {
            throw new NumberFormatException(String.format("String value %s exceeds range of unsigned int.", value));
        }
    }
}
