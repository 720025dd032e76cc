/*
 * Follows system volume changes and, when the changed stream is the app's own volume stream,
 * stores the new level as the TTS volume, can speak it aloud, and posts a SysVolumeEvent on
 * EventBus under two configurations. The receiver is registered only through register(), which a
 * cloud-control setting gates.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.SysVolumeEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.helper.BroadcastHelper;
import com.galdetia.pocstar.common.utils.NumberUtils;

import org.greenrobot.eventbus.EventBus;

public class VolumeBroadcastReceiver extends BroadcastReceiver {
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String EXTRA_PREV_VOLUME_STREAM_VALUE = "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE";
    private static final String EXTRA_VOLUME_STREAM_VALUE = "android.media.EXTRA_VOLUME_STREAM_VALUE";

    /**
     * Does nothing unless the watch-system-volume setting is on; each call creates and registers a
     * new receiver instance.
     */
    public static void register() {
        if (CloudControlWrapper.getIsWatchSystemVolume()) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(VOLUME_CHANGED_ACTION);
            BroadcastHelper.registerReceiver(new VolumeBroadcastReceiver(), intentFilter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ObjectUtils.equals(intent.getAction(), VOLUME_CHANGED_ACTION)) {
            // A missing value extra reads as 0, and a missing stream type reads as -1, which is
            // then compared with the two accepted stream types.
            int value = intent.getIntExtra(EXTRA_VOLUME_STREAM_VALUE, 0);
            int changedStreamType = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
            int localVolumeType = AudioChannelManager.getLocalVolumeType();
            // A second stream type that is also accepted below; the int stream type is widened to
            // long for that comparison.
            long volumeX = RWWrapper.getXinStreamChange(localVolumeType);
            LogManger.print(Log.INFO, "LOG_TAG_CONFIG", "changedStreamType: " + changedStreamType + " localVolumeType: " + localVolumeType + " maxVolume: " + AudioChannelManager.getInstance().getMaxVolumeLevel(changedStreamType) + " value: " + value);
            // 监听当前类型的音量改变，或兼容X系列手机的音量类型改变
            if (changedStreamType == localVolumeType || changedStreamType == volumeX) {
                CommandSetWrapper.setTtsVolume(value);
                // The level is spoken only when volume TTS is enabled, and any current speech is
                // stopped first so the new level is spoken on its own.
                if (CloudControlWrapper.getVolumeTtsEnable()) {
                    TtsManager.stopTts(false);
                    TtsManager.playNormalTts(StringUtils.getString(R.string.sound_x, NumberUtils.numberToEnglish(value)), false);
                }

                // Each condition posts its own event, so when both hold, subscribers receive the
                // same change twice.
                if (ConfigWrapper.instance().isScreenXinDis()) {
                    EventBus.getDefault().post(new SysVolumeEvent(changedStreamType, value));
                }
                if (RWWrapper.getIsRecorderVersion()) {
                    EventBus.getDefault().post(new SysVolumeEvent(changedStreamType, value));
                }
            }
        }
    }
}
