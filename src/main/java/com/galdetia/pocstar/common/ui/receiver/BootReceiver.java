package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.ui.activity.RecorderHomeActivity;

/**
 * Device started: with "start on boot" on (settings screen), opens the start screen of the app's UI profile. The
 * process start itself starts the SDK service, which logs in again with the saved session.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        boolean autoBoot = CommUtils.isAutoBoot();
        LogManger.print(Log.INFO, "LOG_TAG_COMM", "boot completed, start on boot=" + autoBoot);
        if (!autoBoot || ConfigWrapper.instance().isScreenNone()) {
            return;
        }
        Class<?> start;
        if (RWWrapper.getIsRecorderVersion()) {
            start = RecorderHomeActivity.class;
        } else if (ConfigWrapper.instance().isScreenSmall() || ConfigWrapper.instance().isScreenXinDis()) {
            start = com.galdetia.pocstar.small.ui.activity.LoginActivity.class;
        } else {
            start = com.galdetia.pocstar.large.ui.activity.LoginActivity.class;
        }
        context.startActivity(new Intent(context, start).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
