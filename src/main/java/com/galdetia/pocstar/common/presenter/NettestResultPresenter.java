package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.NettestResultContract;

/**
 * Network test JSON result screen presenter; the text comes with the intent.
 */
public class NettestResultPresenter extends NettestResultContract.Presenter {

    public NettestResultPresenter(NettestResultContract.View view) {
        super(view);
    }
}
