// Stand-in for the VT980Q infrared-LED driver: the IR state is kept in settings and announced by broadcast.
package com.galdetia.pocstar.common.utils;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * Infrared lamp of the VT980Q body camera. Automatic mode lets the device switch the lamp with
 * the light level; manual mode sets it on or off. The state is stored under
 * {@value #KEY_IR_AUTO} and {@value #KEY_IR_ON}, and each change is sent to the device as a
 * {@value #ACTION_IR_CONTROL} broadcast with the extras {@value #EXTRA_AUTO} and {@value #EXTRA_ON}.
 */
public class LedUtils {

    public static final String ACTION_IR_CONTROL = "com.galdetia.pocstar.action.IR_CONTROL";
    public static final String EXTRA_AUTO = "auto";
    public static final String EXTRA_ON = "on";
    public static final String KEY_IR_AUTO = "vt980q_ir_auto";
    public static final String KEY_IR_ON = "vt980q_ir_on";

    private LedUtils() {
    }

    /**
     * Turns the automatic IR mode on or off.
     */
    public static void irAutoControlVT980Q(boolean auto) {
        SPStaticUtils.put(KEY_IR_AUTO, auto);
        send();
    }

    /**
     * Switches the IR lamp on or off by hand.
     */
    public static void irControlVT980Q(boolean on) {
        SPStaticUtils.put(KEY_IR_ON, on);
        send();
    }

    public static boolean isIRAutoOnVT980Q() {
        return SPStaticUtils.getBoolean(KEY_IR_AUTO, false);
    }

    public static boolean isIROnVT980Q() {
        return SPStaticUtils.getBoolean(KEY_IR_ON, false);
    }

    private static void send() {
        Intent intent = new Intent(ACTION_IR_CONTROL);
        intent.putExtra(EXTRA_AUTO, isIRAutoOnVT980Q());
        intent.putExtra(EXTRA_ON, isIROnVT980Q());
        LogManger.print(Log.INFO, "LOG_TAG_LED", "IR auto=" + isIRAutoOnVT980Q() + " on=" + isIROnVT980Q());
        BaseApplication.context().sendBroadcast(intent);
    }
}
