/*
 * Presenter for the recorder video player; it only binds the view and adds no behaviour of its
 * own.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderVideoPlayContract;

/**
 * Recorder video player presenter.
 */
public class RecorderVideoPlayPresenter extends RecorderVideoPlayContract.Presenter {

    public RecorderVideoPlayPresenter(RecorderVideoPlayContract.View view) {
        super(view);
    }
}
