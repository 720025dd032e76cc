/*
 * Listens on the event bus for SDK fire alerts and opens the fire tip screen that matches the
 * current screen type. The alert content is passed as the "data" extra. The bus registration
 * happens in the private constructor, so alerts are handled only after instance() has been called
 * once.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.large.ui.activity.ReceiveFireTipActivity;
import com.galdetia.pocstar.large.ui.activity.ReceiveFireTipMiddleActivity;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 火情提醒：收到平台下发的火情（SDK 82），按界面类型打开火情提醒页（大屏 / 中屏 / 小屏），数据放在 "data"（json）
 */
public class FireTipWrapper {

    private static final String TAG = "LOG_TAG_COMM";

    /**
     * The field is volatile for the double-checked locking in instance().
     */
    private static volatile FireTipWrapper instance;

    public static FireTipWrapper instance() {
        if (instance == null) {
            synchronized (FireTipWrapper.class) {
                if (instance == null) {
                    instance = new FireTipWrapper();
                }
            }
        }
        return instance;
    }

    private FireTipWrapper() {
        EventBusUtil.register(this);
    }

    /**
     * Runs on the main thread; priority 100 puts it before lower-priority subscribers to SlEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onSlEvent(SlEvent e) {
        // Other event ids, and alerts with empty content, are ignored.
        if (e.id() != SlEvent.FIRE_ALERT || TextUtils.isEmpty(e.content())) {
            return;
        }
        LogManger.print(Log.INFO, TAG, "fire alert from " + e.uid() + ": " + e.content());
        Class<? extends Activity> screen;
        ConfigWrapper config = ConfigWrapper.instance();
        // Middle is checked first. Large and xin_dis share the large activity, while small covers
        // all three small types. None, or any other type, is logged and nothing is shown.
        if (config.isScreenMiddle()) {
            screen = ReceiveFireTipMiddleActivity.class;
        } else if (config.isScreenLarge() || config.isScreenXinDis()) {
            screen = ReceiveFireTipActivity.class;
        } else if (config.isScreenSmall()) {
            screen = com.galdetia.pocstar.small.ui.activity.ReceiveFireTipActivity.class;
        } else {
            LogManger.print(Log.INFO, TAG, "no screen: fire alert not shown");
            return;
        }
        Intent intent = new Intent(BaseApplication.context(), screen);
        intent.putExtra("data", e.content());
        // NEW_TASK is needed because the intent is built from the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }
}
