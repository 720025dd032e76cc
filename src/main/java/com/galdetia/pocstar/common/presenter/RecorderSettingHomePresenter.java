/*
 * Presenter for the recorder settings home screen; it only passes the view to its base and adds no
 * behaviour.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderSettingHomeContract;

/**
 * Recorder settings home presenter.
 */
public class RecorderSettingHomePresenter extends RecorderSettingHomeContract.Presenter {

    public RecorderSettingHomePresenter(RecorderSettingHomeContract.View view) {
        super(view);
    }
}
