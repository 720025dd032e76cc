package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.RecorderFileListContract;

/**
 * Recorder file list presenter; the screen lists the files itself.
 */
public class RecorderFileListPresenter extends RecorderFileListContract.Presenter {

    public RecorderFileListPresenter(RecorderFileListContract.View view) {
        super(view);
    }
}
