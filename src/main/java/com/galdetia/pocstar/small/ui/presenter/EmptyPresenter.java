/*
 * A presenter with no behaviour of its own, which only hands the view to EmptyContract.Presenter.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.small.ui.contract.EmptyContract;

public class EmptyPresenter extends EmptyContract.Presenter {
    public EmptyPresenter(EmptyContract.View rootView) {
        super(rootView);
    }
}
