package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.DebugContract;

/**
 * Debug screens presenter; the debug screens talk to the wrappers directly.
 */
public class DebugPresenter extends DebugContract.Presenter {

    public DebugPresenter(DebugContract.View view) {
        super(view);
    }
}
