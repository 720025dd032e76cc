package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderSettingListContract;

/**
 * Recorder settings list presenter; the screen reads and writes the settings through RWWrapper.
 */
public class RecorderSettingListPresenter extends RecorderSettingListContract.Presenter {

    public RecorderSettingListPresenter(RecorderSettingListContract.View view) {
        super(view);
    }
}
