/*
 * Plays and stops the alert for a received SOS, which is a tone plus a long vibration, shown only
 * when cloud control allows SOS from others. isPlay records whether an alert was started, so
 * stopping undoes the LED, tone and vibration only when something is active.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CommandSetWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.utils.SmallVibrateUtils;
import com.galdetia.pocstar.small.ui.contract.ReceiveSosContract;

public class ReceiveSosPresenter extends ReceiveSosContract.Presenter {

    private boolean isPlay = false;

    public ReceiveSosPresenter(ReceiveSosContract.View rootView) {
        super(rootView);
    }


    @Override
    public String formatTime(long l) {
        return DateTimeUtil.getTime(l, DateTimeUtil.DATE_FORMAT_YYMMDDHHMM);
    }

    @Override
    public void playSosSound() {
        if (CloudControlWrapper.getSosGetOtherEnable()) {
            // Any alert already playing is stopped first, so a repeated SOS restarts the tone
            // instead of layering a second one. When the setting is off, nothing plays and isPlay
            // stays as it was.
            stopSosSound(true, true);
            PlayToneWrapper.sosReceived();
            SmallVibrateUtils.longVibrator();
            isPlay = true;
        }
    }


    @Override
    public void stopSosSound(boolean stopTone, boolean onlyStandby) {
        // When nothing is playing, no LED, tone or vibration call is made. With stopTone false the
        // tone keeps playing, but the LED is reset and the vibration cancelled. The flag is
        // cleared in every case.
        if (isPlay) {
            // 恢复待机灯效
            CommandSetWrapper.ledControl("ON_STANDBY", CloudControlWrapper.getLedThemeLoop(onlyStandby));
            if (stopTone) {
                PlayToneWrapper.stopPlay();
            }
            //取消震动
            SmallVibrateUtils.cancelVibrator();
        }
        isPlay = false;
    }
}
