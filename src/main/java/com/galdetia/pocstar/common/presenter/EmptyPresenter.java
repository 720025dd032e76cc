package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.EmptyContract;

/**
 * Presenter of screens that do their work through wrappers and their own event subscriptions.
 */
public class EmptyPresenter extends EmptyContract.Presenter {

    public EmptyPresenter(EmptyContract.View view) {
        super(view);
    }
}
