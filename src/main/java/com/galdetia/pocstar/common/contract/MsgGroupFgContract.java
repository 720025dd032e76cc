/*
 * The presenter loads group message data from the SDK, and the view shows a list of
 * MsgGroupEntity, refreshes the missed-call entry and clears unread badges.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.entity.MsgGroupEntity;

import java.util.List;

/**
 * Group message list page contract.
 */
public interface MsgGroupFgContract {
    interface View extends IView {
        void refreshGroupList(List<MsgGroupEntity> data);

        void refreshMissCall();

        void clearUnread();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadDataBySdk();
    }
}
