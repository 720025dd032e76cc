package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallReceivedInviteContract;

/**
 * Incoming voice call invite: accept or refuse it through VoiceCallWrapper.
 */
public class VoiceCallReceivedInvitePresenter extends VoiceCallReceivedInviteContract.Presenter {

    public VoiceCallReceivedInvitePresenter(VoiceCallReceivedInviteContract.View view) {
        super(view);
    }

    @Override
    public void accept(NewCallInviteEntity invite) {
        if (invite == null) {
            LogManger.print(Log.WARN, "LOG_TAG_TALK", "accept without invite");
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_TALK", "accept invite of " + invite.inviterName);
        VoiceCallWrapper.instance().acceptCallInvite(invite);
    }

    @Override
    public void refuse(NewCallInviteEntity invite) {
        if (invite == null) {
            LogManger.print(Log.WARN, "LOG_TAG_TALK", "refuse without invite");
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_TALK", "refuse invite of " + invite.inviterName);
        VoiceCallWrapper.instance().refuseCallInvite(invite);
    }
}
