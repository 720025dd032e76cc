/*
 * Turns channel-knob broadcasts that carry an absolute channel number into relative channel-step
 * broadcasts by comparing each number with the last one seen.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.helper.IntentHelper;

public class SwitchGroupReceiver extends BroadcastReceiver {

    public static final String SWITCH_GROUP_RUGGEAR_V1 = "com.ruggear.intent.action.PTT.CHANNEL";
    public static final String SWITCH_GROUP_RUGGEAR_V2 = "android.intent.action.PTT.CHANNEL";
    public static final String SWITCH_GROUP_VP760 = "com.dfl.knob";
    public static final String STANDARD_CHANNEL_UP = "com.shli.pocstar.CHANNEL.UP";
    public static final String STANDARD_CHANNEL_DOWN = "com.shli.pocstar.CHANNEL.DOWN";
    /**
     * Static, so it is shared by every instance and kept between broadcasts; it starts at 0, which
     * the first knob event is compared against.
     */
    private static int lastChannelId = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(TextUtils.isEmpty(action)){
            return;
        }
        // Any other non-empty action leaves this at 0; that counts as a step down unless the last
        // value was 0 or below, and it resets lastChannelId to 0.
        int channelId = 0;
        switch (action){
            case SWITCH_GROUP_VP760:{//VP760
                channelId = intent.getIntExtra("frequencyNum", 0);
                break;
            }
            case SWITCH_GROUP_RUGGEAR_V1:
            case SWITCH_GROUP_RUGGEAR_V2: {
                channelId = intent.getIntExtra("id", 0);
                break;
            }
        }
        LogManger.print(Log.INFO, "KeyBroadcastReceiver", "channelId:" + channelId + "   lastChannelId:" + lastChannelId);
        boolean isUp = true;
        // A rise or an unchanged number counts as up: last 3 and new 5 gives true, last 5 and new
        // 2 gives false.
        if (channelId >= lastChannelId) {
            isUp = true;
        } else {
            isUp = false;
        }
        sendSwitchGroupBroadcast(isUp);

        // Updated after sending so the next event is compared with this one.
        lastChannelId = channelId;
    }

    /**
     * An up step sends CHANNEL_DOWN and a down step sends CHANNEL_UP.
     */
    private void sendSwitchGroupBroadcast(boolean isUp) {
        if (isUp) {
            IntentHelper.sendBroadcast(new Intent(STANDARD_CHANNEL_DOWN));
        } else {
            IntentHelper.sendBroadcast(new Intent(STANDARD_CHANNEL_UP));
        }
    }
}
