/*
 * Maps a vendor's PTT key-down and key-up broadcasts to starting and stopping speech under the
 * "pttSpeak" tag; any other action is ignored.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;

public class SonimKeyReceiver extends BroadcastReceiver {
    private static final String PTT_KEY_DOWN = "com.sonim.intent.action.PTT_KEY_DOWN";
    private static final String PTT_KEY_UP = "com.sonim.intent.action.PTT_KEY_UP";

    @Override
    public void onReceive(Context context, Intent intent) {
        // equals is called on the constants, so a null action matches neither branch.
        String action = intent.getAction();
        if (PTT_KEY_DOWN.equals(action)) {
            TalkWrapper.instance().startSpeak("pttSpeak");
        } else if (PTT_KEY_UP.equals(action)) {
            TalkWrapper.instance().stopSpeak("pttSpeak");
        }
    }
}
