/*
 * Has the same view callbacks as the all-members page plus refreshGroupData, which shows the
 * current group's name and number. The presenter is set up with setUiChooseType and loads from the
 * SDK, optionally behind a progress dialog.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Current-group members page contract.
 */
public interface MemberFgContract {
    interface View extends IView {
        void showProgressDialog();

        void dismissProgressDialog();

        void refreshRecyclerData(List<Types.Member> entities);

        void refreshCallInviteRemind(Types.Invite invite);

        void refreshCallInviteRemind();

        void clearRecyclerChecked();

        /**
         * The group number is passed as text, not as a number.
         */
        void refreshGroupData(String groupName, String groupNum);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setUiChooseType(int uiChooseType);

        public abstract void loadDataBySdk(boolean showProgress);
    }
}
