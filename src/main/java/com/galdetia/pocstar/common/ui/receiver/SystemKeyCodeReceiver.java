/*
 * Forwards hardware key events as the app's standard key intent with "action" and "keyCode"
 * extras, and handles one vendor PTT button broadcast directly by toggling speech.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.helper.IntentHelper;

import java.util.Objects;

public class SystemKeyCodeReceiver extends BroadcastReceiver {
    public static final String action = "android.intent.action.stdIntent";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Objects.equals(intent.getAction(), "com.cyrus.intent.action.PTT_BUTTON")) {
                // That broadcast carries no press or release state, so each one flips speaking
                // according to whether this user is speaking now.
                if (SpeakingStatusWrapper.instance().meSpeaking()) {
                    TalkWrapper.instance().stopSpeak("pttSpeak");
                } else {
                    TalkWrapper.instance().startSpeak("pttSpeak");
                }
                return;
            }
            // The standard key-event extra is tried first, with "keyevent" as the fallback.
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null) {
                keyEvent = intent.getParcelableExtra("keyevent");
            }
            // A repeat count of 0 filters out the auto-repeat events of a held key, so one down
            // and the up are forwarded.
            if (keyEvent != null && keyEvent.getRepeatCount() == 0) {
                int keyAction = keyEvent.getAction();
                int keyCode = keyEvent.getKeyCode();
                LogManger.debug("SystemKeyCodeReceiver 收到广播：" + intent.getAction() + "/ keyAction:" + keyAction + "/ keyCode:" + keyCode);
                // The forwarded intent carries no key-event extra, so if it reached this receiver
                // it would find no key event and stop at the null check.
                Intent sendIntent = new Intent(action);
                sendIntent.putExtra("action", keyAction);
                sendIntent.putExtra("keyCode", keyCode);
                IntentHelper.sendBroadcast(sendIntent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
