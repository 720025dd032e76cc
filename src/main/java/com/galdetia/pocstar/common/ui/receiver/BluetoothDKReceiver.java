/*
 * Turns vendor-specific hands-free (HFP) headset events into app actions: the first event argument
 * names a command and the second gives its value. TALK starts or stops speaking, SOS sends an
 * alert, and CALL rebroadcasts an accept or reject intent for another component to handle. Any
 * such event, even one without usable arguments, sets a public static flag that other code can
 * read.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.TalkWrapper;
import com.galdetia.pocstar.common.helper.IntentHelper;

import java.util.Arrays;

public class BluetoothDKReceiver extends BroadcastReceiver {
    /**
     * 收到耳机厂商自定义 HFP 事件时置为 true
     */
    public static boolean isHFPCommandReceived = false;

    private static final String TAG = "LOG_TAG_BLUETOOTH";

    private static final String SOS_STRING = "SOS";
    private static final String PTT_TALK_STRING = "TALK";
    private static final String CALL_STRING = "CALL";

    private static final String CALL_ACCEPT_INTENT = "android.intent.action.CALL.accept";
    private static final String CALL_REJECT_INTENT = "android.intent.action.CALL.reject";

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        LogManger.print(Log.DEBUG, TAG, "DellKing Debug BT action: " + action);
        if (BluetoothHeadset.ACTION_VENDOR_SPECIFIC_HEADSET_EVENT.equals(action)) {
            // Set ahead of the null checks so that an event with missing or short arguments still
            // counts as received.
            isHFPCommandReceived = true;

            Bundle extras = intent.getExtras();
            if (extras != null) {
                Object[] hfpArgsObjects = (Object[]) extras.get(BluetoothHeadset.EXTRA_VENDOR_SPECIFIC_HEADSET_EVENT_ARGS);
                LogManger.print(Log.DEBUG, TAG, "reDellKing: "  + Arrays.toString(hfpArgsObjects));
                // With fewer than two arguments there is no name/value pair, so the event is only
                // logged and nothing else happens.
                if (hfpArgsObjects != null && hfpArgsObjects.length >= 2) {
                    // String.valueOf and string concatenation turn a null element into "null"
                    // instead of throwing, so the switch below never receives a null; an Integer 1
                    // and a String "1" both become "1".
                    String eventName = String.valueOf(hfpArgsObjects[0]);
                    String eventValue = "" + hfpArgsObjects[1];

                    LogManger.print(Log.DEBUG, TAG, "DellKing BT eventName: " + eventName + "/eventValue: " + eventValue);

                    switch (eventName) {
                        case PTT_TALK_STRING:
                            // Values other than "1" and "0" are ignored; the same "bluetoothSpeak"
                            // tag is passed to both start and stop.
                            if ("1".equals(eventValue)) {
                                TalkWrapper.instance().startSpeak("bluetoothSpeak");
                            } else if ("0".equals(eventValue)) {
                                TalkWrapper.instance().stopSpeak("bluetoothSpeak");
                            }
                            break;
                        case SOS_STRING:
                            // Only "1" triggers an alert; a value of "0" has no cancel path here.
                            if ("1".equals(eventValue)) {
                                SOSWrapper.instance().sendSOS();
                            }
                            break;
                        case CALL_STRING:
                            if ("1".equals(eventValue)) {
                                // The call itself is not answered here; the accept or reject
                                // intent is left to whatever component listens for these actions.
                                IntentHelper.sendBroadcast(new Intent(CALL_ACCEPT_INTENT));
                            } else if ("0".equals(eventValue)) {
                                IntentHelper.sendBroadcast(new Intent(CALL_REJECT_INTENT));
                            }
                            break;
                    }
                }

            }
        }
    }



}
