/*
 * Sends LED theme commands to the device as a broadcast, and records the last theme and parameter
 * in local settings. It also stores the TTS volume for later reads. The class keeps no state of
 * its own, and its calls do not depend on each other.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;

/**
 * 设备命令集：灯效主题、TTS 音量。灯效命令以广播发给设备（action {@link #ACTION_LED_THEME}），当前值记在本地设置里
 */
public class CommandSetWrapper {

    private static final String TAG = "LOG_TAG_LED";

    public static final String ACTION_LED_THEME = "com.ixlanex.slclient.action.LED_THEME";
    public static final String EXTRA_THEME = "theme";
    public static final String EXTRA_LOOP = "loop";

    /**
     * 切换灯效
     *
     * @param theme 主题：ON_STANDBY（待机）、VIDEO_RECORD（录像）、SNAPSHOT（拍照）
     * @param loop  主题参数（循环方式/开关）
     */
    public static void ledControl(String theme, long loop) {
        // Both values are saved before the broadcast, so the stored theme is the last one
        // requested even if no receiver handles the intent.
        SPStaticUtils.put(SpConstants.LED_THEME, theme);
        SPStaticUtils.put(SpConstants.LED_VALUE, loop);
        Intent intent = new Intent(ACTION_LED_THEME);
        intent.putExtra(EXTRA_THEME, theme);
        intent.putExtra(EXTRA_LOOP, loop);
        BaseApplication.context().sendBroadcast(intent);
        LogManger.print(Log.DEBUG, TAG, "ledControl theme=" + theme + " loop=" + loop);
    }

    /** 设置 TTS 播报音量（与系统音量同级数），TtsManager 播报时使用 */
    public static void setTtsVolume(int value) {
        // The value is only stored, with no range check; readers get it from SPStaticUtils.
        SPStaticUtils.put(SpConstants.TTS_VOLUME, value);
        LogManger.print(Log.DEBUG, "LOG_TAG_CONFIG", "setTtsVolume " + value);
    }
}
