package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.LockScreenNotificationContract;

/**
 * Lock-screen message popup presenter; the popup listens for its close event itself.
 */
public class LockScreenNotificationPresenter extends LockScreenNotificationContract.Presenter {

    public LockScreenNotificationPresenter(LockScreenNotificationContract.View view) {
        super(view);
    }
}
