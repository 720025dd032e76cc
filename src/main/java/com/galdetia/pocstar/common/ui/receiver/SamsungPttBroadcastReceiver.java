/*
 * Listens for a vendor hard-key report broadcast and, for the key code treated here as PTT, starts
 * speaking on press (type 1) and stops on release (type 2), both under the "pttSpeak" tag. Other
 * keys and report types are ignored.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;

public class SamsungPttBroadcastReceiver extends BroadcastReceiver {

    private static final int KEYCODE_PTT = 1015;

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.samsung.android.knox.intent.action.HARD_KEY_REPORT".equals(intent.getAction())) {
            // The defaults of 0 and -1 never match the PTT code or a handled type, so a report
            // missing either extra does nothing.
            int keyCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_CODE", 0);
            int type = intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", -1);
            if (keyCode == KEYCODE_PTT && type == 1) {// press ptt
                LogManger.print(Log.INFO, "LOG_TAG_COMM", "XCover Key pressed!!!!");
                TalkWrapper.instance().startSpeak("pttSpeak");
            } else if (keyCode == KEYCODE_PTT && type == 2) {// release ptt
                LogManger.print(Log.INFO, "LOG_TAG_COMM", "XCover Key released!!!!");
                TalkWrapper.instance().stopSpeak("pttSpeak");
            }
        }
    }
}
