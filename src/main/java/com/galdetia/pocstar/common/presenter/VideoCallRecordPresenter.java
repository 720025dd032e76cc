package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.response.VideoCallRecordResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.contract.VideoCallRecordContract;
import com.galdetia.pocstar.network.callback.JsonCallback;

/**
 * Video call history from the video service, a page at a time, filtered by a keyword.
 */
public class VideoCallRecordPresenter extends VideoCallRecordContract.Presenter {

    public VideoCallRecordPresenter(VideoCallRecordContract.View view) {
        super(view);
    }

    /**
     * A failed request shows an empty page, so the screen stops its refresh and paging.
     */
    @Override
    public void requestDimData(int currentPage, int pageSize, String keyword) {
        VideoWrapper.instance().requestCallRecords(currentPage, pageSize, keyword, new JsonCallback<VideoCallRecordResponseBean.DataBean>() {
            @Override
            public void onSuccess(VideoCallRecordResponseBean.DataBean data) {
                if (mRootView != null) {
                    mRootView.refreshData(data == null ? new VideoCallRecordResponseBean.DataBean() : data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                if (mRootView != null) {
                    mRootView.showToastById(R.string.network_err);
                    mRootView.refreshData(new VideoCallRecordResponseBean.DataBean());
                }
            }
        });
    }
}
