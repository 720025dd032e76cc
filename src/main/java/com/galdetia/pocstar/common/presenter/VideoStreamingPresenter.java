package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.VideoStreamingContract;

/**
 * Monitoring stream viewer presenter; the viewer plays the stream it is started with.
 */
public class VideoStreamingPresenter extends VideoStreamingContract.Presenter {

    public VideoStreamingPresenter(VideoStreamingContract.View view) {
        super(view);
    }
}
