/*
 * The presenter is given a long session ID and loads that session's members, optionally behind a
 * progress dialog.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Session member list contract.
 */
public interface SessionMemberContract {
    interface View extends IView {
        void showProgressDialog();

        void dismissProgressDialog();

        void refreshRecyclerData(List<Types.Member> members);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * Takes a long, while MsgSessionModifyContract identifies sessions by a String.
         */
        public abstract void setSessionId(long sessionId);

        public abstract void loadData(boolean showProgress);
    }
}
