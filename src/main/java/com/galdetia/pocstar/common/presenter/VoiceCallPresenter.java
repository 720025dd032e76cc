/*
 * Closes the in-call screen through disconnectCall on either of two events: a hang-up from the
 * SDK, or leaving the group that the connected call runs in.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.contract.VoiceCallContract;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * In-call screen: closes the call screen when the other side hangs up or I leave the call's group.
 */
public class VoiceCallPresenter extends VoiceCallContract.Presenter {

    public VoiceCallPresenter(VoiceCallContract.View view) {
        super(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null || mRootView == null) return;
        // Any CALL_HANGUP closes the screen; its uid is only logged and is not compared with the
        // call's peer.
        if (slEvent.id() == SlEvent.CALL_HANGUP) {
            LogManger.print(Log.INFO, "LOG_TAG_CALL", "other side hung up " + slEvent.uid());
            mRootView.disconnectCall();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null || mRootView == null) return;
        // All three must hold: the event is a group leave, CallManager reports the call as
        // CONNECTED, and the left group's gid equals the call's gid. Leaving any other group keeps
        // the call up.
        if (slEvent.id() == SlEvent.GROUP_LEAVING && CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED
                && slEvent.gid() == CallManager.getInstance().getCallGid()) {
            LogManger.print(Log.INFO, "LOG_TAG_CALL", "left call group " + slEvent.gid());
            mRootView.disconnectCall();
        }
    }
}
