package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.MsgChooseImgContract;

/**
 * Image picker presenter; the picker reads the folders itself (MessageFolderEvent).
 */
public class MsgChooseImgPresenter extends MsgChooseImgContract.Presenter {

    public MsgChooseImgPresenter(MsgChooseImgContract.View view) {
        super(view);
    }
}
