package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.MsgChooseImgPreviewContact;

/**
 * Picked image/video preview presenter; the preview works on the files it is given.
 */
public class MsgChooseImgPreviewPresenter extends MsgChooseImgPreviewContact.Presenter {

    public MsgChooseImgPreviewPresenter(MsgChooseImgPreviewContact.View view) {
        super(view);
    }
}
