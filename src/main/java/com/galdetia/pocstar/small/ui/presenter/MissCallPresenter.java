/*
 * A presenter with no behaviour of its own, which only hands the view to
 * MissCallContract.Presenter.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.small.ui.contract.MissCallContract;

public class MissCallPresenter extends MissCallContract.Presenter {
    public MissCallPresenter(MissCallContract.View rootView) {
        super(rootView);
    }
}
