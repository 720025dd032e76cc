package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderSettingVoiceContract;

/**
 * Recorder volume setting presenter; the screen follows the system volume itself.
 */
public class RecorderSettingVoicePresenter extends RecorderSettingVoiceContract.Presenter {

    public RecorderSettingVoicePresenter(RecorderSettingVoiceContract.View view) {
        super(view);
    }
}
