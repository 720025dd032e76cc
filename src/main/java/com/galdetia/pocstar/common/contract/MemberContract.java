/*
 * Couples the member screen with a presenter that is configured through setUiChooseType and
 * setFragmentType, loads members from the SDK, and drives calls through call, cancelInvite,
 * exitCall and hangUp. The view gets call state back through refreshCallBtn and the call dialog,
 * and receives the list of checked members.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Member screen contract: choose members, call them (PTT temp group or full duplex) and hang up.
 */
public interface MemberContract {
    interface View extends IView {
        void setFgTypeData(boolean isCurrentTemp);

        void refreshCheckMember(List<Types.Member> list);

        void clearRecyclerChecked();

        /**
         * Three independent flags: whether a call is active, and whether the exit and disconnect
         * buttons are enabled.
         */
        void refreshCallBtn(boolean isInCall, boolean callExitEnable, boolean callDisconnectEnable);

        void showCallDialog();

        void dismissCallDialog();

        void exitActivity();

        void callMember(List<Types.Member> members);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract boolean isShowingTempGroup();

        public abstract void exitCall();

        public abstract void call(List<Types.Member> members);

        /**
         * Unlike the other call actions, this one returns a boolean outcome to the caller.
         */
        public abstract boolean hangUp();

        public abstract void setUiChooseType(int uiChooseType);

        public abstract void setFragmentType(int fragmentType);

        public abstract void loadDataBySdk();

        public abstract void cancelInvite();
    }
}
