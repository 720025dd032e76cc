package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.UpgradeContract;

/**
 * Upgrade screen presenter; the download runs through UpgradeWrapper from the screen.
 */
public class UpgradePresenter extends UpgradeContract.Presenter {

    public UpgradePresenter(UpgradeContract.View view) {
        super(view);
    }
}
