package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.MsgShareSelectGroupContract;

/**
 * Forward-to-group chooser presenter; the chooser lists the groups through GroupWrapper.
 */
public class MsgShareSelectGroupPresenter extends MsgShareSelectGroupContract.Presenter {

    public MsgShareSelectGroupPresenter(MsgShareSelectGroupContract.View view) {
        super(view);
    }
}
