/*
 * Answers one incoming video invite through VideoWrapper and reports the outcome to the view.
 * accept, refuse and miss each send one request and share the answered flag, so whichever runs
 * first wins and later calls return at once; cancelled only sets the flag and sends nothing. Each
 * callback calls the matching after-method whether the request succeeds or fails, except a failed
 * accept, which closes the screen as cancelled. The view may be gone when a callback fires, hence
 * the null checks.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.response.VideoCallResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoReceivedInviteContract;
import com.galdetia.pocstar.network.callback.JsonCallback;

/**
 * Incoming video invite (large and small screens): accept, refuse, miss (no answer in time) or
 * the inviter's cancel, answered through VideoWrapper.
 */
public class VideoReceivedInvitePresenter extends VideoReceivedInviteContract.Presenter {

    private static final String TAG = "LOG_TAG_VIDEO_CHAT";

    /** Set once the invite got its answer, so a late timer or cancel does not answer twice. */
    private boolean answered;

    public VideoReceivedInvitePresenter(VideoReceivedInviteContract.View view) {
        super(view);
    }

    /**
     * Accepts unless a voice call is going on; then the invite is refused as busy.
     */
    @Override
    public void accept() {
        // The flag is set before any request goes out, so a second tap or a late timer cannot send
        // another answer even while the first request is still in flight.
        if (answered) return;
        answered = true;
        // A connected voice call turns the accept into a busy refusal: STATE_CHATTING is set false
        // in VideoWrapper, a refuse request is sent, and the view gets afterBusy whether that
        // request succeeds or fails.
        if (CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
            LogManger.print(Log.INFO, TAG, "busy in a voice call, video invite refused");
            VideoWrapper.instance().setVideoState(VideoWrapper.STATE_CHATTING, false);
            VideoWrapper.instance().refuseInvite(new JsonCallback<VideoCallResponseBean.DataBean>() {
                @Override
                public void onSuccess(VideoCallResponseBean.DataBean data) {
                    if (mRootView != null) mRootView.afterBusy();
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    if (mRootView != null) mRootView.afterBusy();
                }
            });
            // Returns so that the accept request below is never sent after the busy refusal.
            return;
        }
        VideoWrapper.instance().acceptInvite(new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean data) {
                LogManger.print(Log.INFO, TAG, "video invite accepted " + VideoWrapper.instance().stateString());
                if (mRootView != null) mRootView.afterAccept();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (mRootView == null) return;
                // A no-permission failure adds a toast; any failure then closes the screen through
                // afterCancelled.
                if (code == JsonCallback.CODE_NO_PERMISSION) {
                    mRootView.showToastById(R.string.CALL_FAILED_NO_PERMISSION);
                }
                mRootView.afterCancelled();
            }
        });
    }

    @Override
    public void refuse() {
        if (answered) return;
        answered = true;
        VideoWrapper.instance().refuseInvite(new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean data) {
                if (mRootView != null) mRootView.afterRefuse();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (mRootView != null) mRootView.afterRefuse();
            }
        });
    }

    @Override
    public void miss() {
        if (answered) return;
        answered = true;
        VideoWrapper.instance().missInvite(new JsonCallback<VideoCallResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallResponseBean.DataBean data) {
                if (mRootView != null) mRootView.afterMiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (mRootView != null) mRootView.afterMiss();
            }
        });
    }

    /**
     * The inviter cancelled (or the dispatcher took the video); nothing is sent back.
     */
    @Override
    public void cancelled() {
        // Set without checking the flag, so a cancel after an answer still closes the screen, and
        // any accept, refuse or miss after it returns at once.
        answered = true;
        LogManger.print(Log.INFO, TAG, "video invite cancelled " + VideoWrapper.instance().stateString());
        if (mRootView != null) mRootView.afterCancelled();
    }
}
