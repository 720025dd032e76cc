package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.base.ApiManager;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.RecorderCameraContract;

/**
 * Body-camera capture screen: the infrared (red) lamp that the light sensor switches in automatic
 * night mode.
 */
public class RecorderCameraPresenter extends RecorderCameraContract.Presenter {

    private static final int INFRARED_ON_BRIGHTNESS = 100;

    /** Last state sent, so repeated sensor readings do not resend it; null before the first. */
    private Boolean redLedOn;

    public RecorderCameraPresenter(RecorderCameraContract.View view) {
        super(view);
    }

    @Override
    public void controlRedLed(boolean on) {
        if (redLedOn != null && redLedOn == on) return;
        redLedOn = on;
        LogManger.print(Log.INFO, "LOG_TAG_RECORDER", "infrared lamp " + (on ? "on" : "off"));
        ApiManager.getInstance().getDeviceManager().setInfraredBrightness(on ? INFRARED_ON_BRIGHTNESS : 0);
    }
}
