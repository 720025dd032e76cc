package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderFileHomeContract;

/**
 * Recorder file home presenter; the screen counts the files itself.
 */
public class RecorderFileHomePresenter extends RecorderFileHomeContract.Presenter {

    public RecorderFileHomePresenter(RecorderFileHomeContract.View view) {
        super(view);
    }
}
