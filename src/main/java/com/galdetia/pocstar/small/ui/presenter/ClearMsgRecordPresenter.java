/*
 * Clears message history by first asking the remote side through MediaWrapper, and only wipes the
 * local records through MsgManager when the callback reports success. On failure the local
 * messages are kept and a toast shows the failure text from the common module's resources.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.manager.MsgManager;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.ui.contract.ClearMsgRecordContract;

public class ClearMsgRecordPresenter extends ClearMsgRecordContract.Presenter {
    public ClearMsgRecordPresenter(ClearMsgRecordContract.View rootView) {
        super(rootView);
    }

    @Override
    public void clearAllMsg() {
        MediaWrapper.instance().clearRemoteMsg((success) -> {
            if (success) {
                MsgManager.getInstance().clearAllMsg();
            } else {
                SmallToastUtil.showToast(R.string.clear_record_fail);
            }
        });


    }
}
