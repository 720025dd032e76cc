/*
 * Closes the call-back reminder popup when its caller's invite ends. Each call event is matched to
 * the invite VoiceCallWrapper holds as the reminder by comparing that invite's inviter with the
 * event's uid. Events from any other caller leave the popup open, and so do all events when no
 * reminder is held.
 */
package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallInviteRemindContract;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Call-back reminder popup: closes itself when the reminding caller cancels its invite or its
 * call gets connected.
 */
public class VoiceCallInviteRemindPresenter extends VoiceCallInviteRemindContract.Presenter {

    public VoiceCallInviteRemindPresenter(VoiceCallInviteRemindContract.View view) {
        super(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null || mRootView == null) return;
        NewCallInviteEntity shown = VoiceCallWrapper.instance().getRemindInvite();
        if (shown == null || shown.inviter != slEvent.uid()) return;
        // Only a cancel or a connect closes the popup; other events from the same caller are
        // ignored.
        if (slEvent.id() == SlEvent.CALL_CANCELLED || slEvent.id() == SlEvent.CALL_CONNECTED) {
            mRootView.finishSelf();
        }
    }
}
