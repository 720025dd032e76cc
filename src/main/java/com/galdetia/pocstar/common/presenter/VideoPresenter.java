package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoContract;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Video call / pass-back screen (large and small): tells the screen how my invite was answered,
 * when the dispatcher stops pulling my video and when the call page must close because a
 * monitoring stream is being watched instead.
 */
public class VideoPresenter extends VideoContract.Presenter {

    private static final String TAG = "LOG_TAG_VIDEO_CHAT";

    public VideoPresenter(VideoContract.View view) {
        super(view);
    }

    /**
     * Raw SDK events; VideoWrapper (higher priority) has already updated the video state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSlEvent(SlEvent event) {
        if (mRootView == null) return;
        switch (event.id()) {
            case SlEvent.VIDEO_INVITE_ACCEPTED:
                LogManger.print(Log.INFO, TAG, "invitation accepted " + VideoWrapper.instance().stateString());
                mRootView.invitationAccepted();
                break;
            case SlEvent.VIDEO_INVITE_REFUSED:
                if ("miss".equalsIgnoreCase(event.name())) {
                    mRootView.showToastById(R.string.VIDEO_MEMBER_MISS_INVITATION);
                    mRootView.invitationMissed();
                } else if ("busy".equalsIgnoreCase(event.name())) {
                    mRootView.invitationBusying();
                } else {
                    mRootView.invitationRefused();
                }
                break;
            case SlEvent.VIDEO_PASS_BACK_STOP:
                mRootView.showToastById(R.string.close_pass_back);
                mRootView.afterDispatcherStopPassBack();
                break;
            default:
                break;
        }
    }

    /**
     * 24: the chat was stopped to watch a monitoring stream, so the call page goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoEvent(VideoEvent event) {
        if (mRootView != null && event.code == 24) {
            mRootView.hungUp();
        }
    }
}
