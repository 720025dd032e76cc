package com.galdetia.pocstar.small.ui.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.small.ui.contract.SingleCallContract;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Single call invite screen: answers or refuses an incoming invite, cancels an outgoing one, and
 * closes the screen when the SDK reports how the invite ended.
 */
public class SingleCallPresenter extends SingleCallContract.Presenter {

    private static final String LOG_TAG = "LOG_TAG_CALL";

    public SingleCallPresenter(SingleCallContract.View view) {
        super(view);
    }

    /**
     * Answers the invite; the call screen follows once the SDK reports the call connected.
     */
    public void accept(NewCallInviteEntity entity) {
        LogManger.print(Log.INFO, LOG_TAG, "single call accept " + entity);
        VoiceCallWrapper.instance().acceptCallInvite(entity);
        if (mRootView != null) {
            mRootView.finishSelf();
        }
    }

    /**
     * Refuses an incoming invite, or cancels this user's own invite.
     */
    public void refuse(NewCallInviteEntity entity) {
        LogManger.print(Log.INFO, LOG_TAG, "single call refuse " + entity);
        VoiceCallWrapper.instance().refuseCallInvite(entity);
    }

    /**
     * Ends this user's own full-duplex call attempt.
     */
    public void mySelfRefuse() {
        boolean ok = VoiceCallWrapper.instance().hangUp();
        LogManger.print(Log.INFO, LOG_TAG, "single call self refuse, hang up ok=" + ok);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        SlEvent slEvent = event == null ? null : event.slEvent();
        if (slEvent == null || mRootView == null || mRootView.isFinishSelf()) {
            return;
        }
        LogManger.print(Log.DEBUG, LOG_TAG, "single call event " + slEvent.id());
        switch (slEvent.id()) {
            case SlEvent.CALL_ACCEPTED:
            case SlEvent.CALL_CONNECTED:
                // Outgoing: the callee answered. Incoming: answered elsewhere (e.g. auto answer).
                mRootView.inviterHandle(true, slEvent.id());
                mRootView.finishSelf();
                break;
            case SlEvent.CALL_REFUSED:
                mRootView.inviterHandle(false, slEvent.id());
                break;
            case SlEvent.CALL_CANCELLED:
                // The inviter withdrew the invite (another caller's cancel is not this screen's).
                NewCallInviteEntity ringing = VoiceCallWrapper.instance().getCurrentInvite();
                if (ringing == null || ringing.inviter == slEvent.uid()) {
                    mRootView.cancelInviteCall();
                }
                break;
            case SlEvent.CALL_HANGUP:
                // Each of the two reacts only to its own side (received / sent invite).
                mRootView.callHandle();
                mRootView.inviterHandle(false, slEvent.id());
                break;
            default:
                break;
        }
    }
}
