package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.EmptyContract;

/**
 * Patrol notice popup presenter; the popup shows the notice it is started with.
 */
public class PatrolNotifyPresenter extends EmptyContract.Presenter {

    public PatrolNotifyPresenter(EmptyContract.View view) {
        super(view);
    }
}
