/*
 * Presenter for the recorder photo viewer; it only binds the view and adds no behaviour of its
 * own.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderImageShowContract;

/**
 * Recorder photo viewer presenter.
 */
public class RecorderImageShowPresenter extends RecorderImageShowContract.Presenter {

    public RecorderImageShowPresenter(RecorderImageShowContract.View view) {
        super(view);
    }
}
