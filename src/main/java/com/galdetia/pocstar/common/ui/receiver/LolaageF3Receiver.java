/*
 * Relays a vendor key-event broadcast as the app's standard key intent, copying the key action and
 * key code into "action" and "keyCode" extras; a missing extra is forwarded as -1, and any
 * exception is printed and dropped.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.common.helper.IntentHelper;

public class LolaageF3Receiver extends BroadcastReceiver {
    public static final String action = "com.lolaage.keyEvent";

    public static final String stdAction = "android.intent.action.stdIntent";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The null checks on intent and action run first, so a broadcast without an action is
            // skipped instead of throwing.
            if (intent != null && intent.getAction() != null && intent.getAction().equals(action)) {
                int keyAction = intent.getIntExtra("com.lolaage.keyEvent.KeyEventAction", -1);
                int keyCode = intent.getIntExtra("com.lolaage.keyEvent.keyCode", -1);
                Intent sendIntent = new Intent(stdAction);
                sendIntent.putExtra("action", keyAction);
                sendIntent.putExtra("keyCode", keyCode);
                IntentHelper.sendBroadcast(sendIntent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
