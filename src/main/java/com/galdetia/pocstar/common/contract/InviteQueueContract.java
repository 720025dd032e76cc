/*
 * MVP contract for the call-back reminder queue. The presenter loads the queue and gives it to
 * refreshQueue, starts a call from a chosen reminder, and can close the screen through
 * exitActivity.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.entity.CallInviteRemindEntity;

import java.util.List;

/**
 * Call-back reminder queue contract.
 */
public interface InviteQueueContract {
    interface View extends IView {
        void refreshQueue(List<CallInviteRemindEntity> queue);

        void exitActivity();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void singleCall(CallInviteRemindEntity remind);

        public abstract void loadInviteRemindQueue();
    }
}
