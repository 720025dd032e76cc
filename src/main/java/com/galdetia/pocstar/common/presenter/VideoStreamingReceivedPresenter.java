package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.VideoStreamingReceivedContract;

/**
 * Incoming monitoring stream prompt presenter; the prompt opens the viewer itself.
 */
public class VideoStreamingReceivedPresenter extends VideoStreamingReceivedContract.Presenter {

    public VideoStreamingReceivedPresenter(VideoStreamingReceivedContract.View view) {
        super(view);
    }
}
