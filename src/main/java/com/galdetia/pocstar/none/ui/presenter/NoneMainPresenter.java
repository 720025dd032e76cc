/*
 * Handles bus events on the main thread. It speaks broadcast text when the service-desk config
 * equals 1, and speaks a fence warning when a fence event reports an overstep. It also drives the
 * SOS alarm: a received SOS starts a tone and a long vibration and records that SOS's uuid, and a
 * close event carrying the same uuid stops the alarm and announces the sender. onSosEvent and
 * stopSosSound share the isSosPlaying and lastReceivedSosUUid fields, so any new alarm path must
 * set both and clear both through stopSosSound.
 */
package com.galdetia.pocstar.none.ui.presenter;

import android.util.Log;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.BroadcastMsgEvent;
import com.galdetia.pocstar.common.bean.event.ElectronicFenceEvent;
import com.galdetia.pocstar.common.bean.event.MapSosEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.TtsManager;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.presenter.MainPresenter;
import com.galdetia.pocstar.common.utils.SmallVibrateUtils;
import com.galdetia.pocstar.none.ui.contract.NoneMainContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoneMainPresenter extends MainPresenter {
    /**
     * True from the moment onSosEvent starts an alarm until stopSosSound ends it; while it is
     * false, stopSosSound does nothing.
     */
    private boolean isSosPlaying = false;
    private static final String TAG = "NoneMainPresenter";

    public NoneMainPresenter(NoneMainContract.View view) {
        super(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void broadcastMsgEvent(BroadcastMsgEvent broadcastMsgEvent) {
        if (ConfigWrapper.getServiceDesk() == 1) {
            if (broadcastMsgEvent != null) {
                LogManger.print(Log.DEBUG, "NoneMainPresenter", "NEW_BROADCAST");
                TtsManager.playBroadcastTts(broadcastMsgEvent.getBroadcastText());
            }
        }
    }

    /**
     * Sticky, so a fence event posted before this presenter registers on the bus is still
     * delivered when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onElectronicFenceEvent(ElectronicFenceEvent electronicFenceEvent) {
        if (electronicFenceEvent != null && electronicFenceEvent.isOverStep()) {
            LogManger.print(Log.DEBUG, TAG, "ElectronicFenceEvent");
            TtsManager.playFenceTts();
        }
    }

    /**
     * uuid of the SOS whose alarm is sounding; stopSosSound resets it to 0.
     */
    private long lastReceivedSosUUid;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSosEvent(MapSosEvent event) {
        if (event.code == MapSosEvent.CODE_SOS_RECEIVED) {
            //接收到SOS消息以后，根据云控判断是否可以打开SOS报警
            if (CloudControlWrapper.getSosGetOtherEnable()) {
                // Stops any alarm already sounding first, so the new SOS replaces it and its uuid
                // overwrites the one tracked.
                stopSosSound(true);
                PlayToneWrapper.sosReceived();
                SmallVibrateUtils.longVibrator();
                isSosPlaying = true;
                lastReceivedSosUUid = event.receivedSosUuid;
                LogManger.print(Log.INFO, "LOG_TAG_SOS", "SOS_RECEIVE uuid: " + lastReceivedSosUUid);
            }
        } else if (event.code == MapSosEvent.CODE_SOS_CLOSED) {
            LogManger.print(Log.INFO, "LOG_TAG_SOS", "SOS_HANDLE lastReceivedSosUUid: " + lastReceivedSosUUid + "/closedSosUuid: " + event.closedSosUuid);
            // Only closing the SOS currently tracked stops the alarm and announces it; a close for
            // an older SOS is only logged.
            if (event.closedSosUuid == lastReceivedSosUUid) {
                stopSosSound(true);
                // The sender name fills the placeholder in the localized "processed" string.
                String ttsText = String.format(BaseApplication.context().getString(R.string.sos_name_processed), event.closedSosSender);
                TtsManager.playNormalTts(ttsText, true);
                LogManger.print(Log.INFO, "LOG_TAG_SOS", "playNormalTts  " + ttsText);
            }
        }
    }

    /**
     * resetDefLedTheme is handed to CloudControlWrapper.getLedThemeLoop to choose the LED theme
     * set for the standby state.
     */
    public void stopSosSound(boolean resetDefLedTheme) {
        LogManger.print(Log.DEBUG, TAG, "stopSosSound isSosPlaying: " + isSosPlaying);
        // The guard makes repeated calls harmless: once the alarm is stopped, a second call only
        // logs.
        if (isSosPlaying) {
            CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(resetDefLedTheme));
            PlayToneWrapper.stopPlay();
            SmallVibrateUtils.cancelVibrator();
            lastReceivedSosUUid = 0;//数据清零
            isSosPlaying = false;
        }
    }
}
