package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.SosRecordsContract;

/**
 * SOS records screen presenter; the record pages have their own presenters.
 */
public class SosRecordsPresenter extends SosRecordsContract.Presenter {

    public SosRecordsPresenter(SosRecordsContract.View view) {
        super(view);
    }
}
