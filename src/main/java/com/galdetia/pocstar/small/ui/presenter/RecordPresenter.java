/*
 * A presenter with no behaviour of its own, which only hands the view to RecordContract.Presenter.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.small.ui.contract.RecordContract;

public class RecordPresenter extends RecordContract.Presenter {
    public RecordPresenter(RecordContract.View rootView) {
        super(rootView);
    }
}
