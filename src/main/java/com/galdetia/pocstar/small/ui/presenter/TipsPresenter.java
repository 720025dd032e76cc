/*
 * Binds the tips view to a presenter that adds nothing beyond its base contract.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.small.ui.contract.TipsContract;

public class TipsPresenter extends TipsContract.Presenter {
    public TipsPresenter(TipsContract.View rootView) {
        super(rootView);
    }

}
