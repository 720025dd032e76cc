package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.SwitchStoragePathContract;

/**
 * Storage path screen presenter; the screen stores the chosen root itself.
 */
public class SwitchStoragePathPresenter extends SwitchStoragePathContract.Presenter {

    public SwitchStoragePathPresenter(SwitchStoragePathContract.View view) {
        super(view);
    }
}
