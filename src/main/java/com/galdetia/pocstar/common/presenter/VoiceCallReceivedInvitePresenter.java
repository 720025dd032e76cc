package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallReceivedInviteContract;

/**
 * Incoming voice call invite: accept or refuse it through VoiceCallWrapper. The screen's invite
 * comes with its intent; without one the invite the wrapper is ringing for is answered. A screen
 * that closes with the invite still unanswered (timeout) leaves it missed.
 */
public class VoiceCallReceivedInvitePresenter extends VoiceCallReceivedInviteContract.Presenter {

    public VoiceCallReceivedInvitePresenter(VoiceCallReceivedInviteContract.View view) {
        super(view);
    }

    @Override
    public void accept(NewCallInviteEntity invite) {
        invite = orRinging(invite);
        if (invite == null) {
            LogManger.print(Log.WARN, "LOG_TAG_TALK", "accept: no invite is ringing");
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_TALK", "accept invite of " + invite.inviterName);
        VoiceCallWrapper.instance().acceptCallInvite(invite);
    }

    @Override
    public void refuse(NewCallInviteEntity invite) {
        invite = orRinging(invite);
        if (invite == null) {
            LogManger.print(Log.WARN, "LOG_TAG_TALK", "refuse: no invite is ringing");
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_TALK", "refuse invite of " + invite.inviterName);
        VoiceCallWrapper.instance().refuseCallInvite(invite);
    }

    private static NewCallInviteEntity orRinging(NewCallInviteEntity invite) {
        if (invite != null) {
            return invite;
        }
        NewCallInviteEntity current = VoiceCallWrapper.instance().getCurrentInvite();
        return current != null && current.isInComing() && current.isUnProcess() ? current : null;
    }

    @Override
    public void onActivityDestroy() {
        NewCallInviteEntity ringing = orRinging(null);
        if (ringing != null) {
            VoiceCallWrapper.instance().missCallInvite(ringing);
        }
        super.onActivityDestroy();
    }
}
