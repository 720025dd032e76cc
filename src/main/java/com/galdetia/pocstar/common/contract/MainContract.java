/*
 * Declares the callbacks a home screen must accept and the operations its presenter offers. Two
 * View methods, refreshNewMsgTip and onSosEvent, have empty default bodies, so an implementer may
 * skip them; every other View method must be implemented. On the presenter side are default setup,
 * offline message and map loading, and sending text in a given MsgModeEnum mode.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.forward.ReportSosEvent;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

/**
 * Home screen contract, shared by the large home screens and extended by the small and none
 * contracts. The presenter keeps group, speaker, member count and unread badges current.
 */
public interface MainContract {
    interface View extends IView {
        void speakingState();

        void refreshMemberCount(String member);

        void refreshGroupInfo(String groupName, int type);

        void refreshUserName();

        void refreshMainMenuData();

        void refreshShieldAudioStatus();

        /**
         * Empty by default, so a view that does not override this ignores new-message tips.
         */
        default void refreshNewMsgTip(MsgModeEnum type) {
        }

        void refreshMissMsgCount(int count);

        void refreshGroupMsgCount();

        void refreshDispatcherMsgCount();

        void clearUnreadMsg(MsgUnreadClearEvent event);

        void sosSwitch(boolean open);

        void aes256OnOff(boolean open);

        boolean isMain();

        /**
         * Also empty by default, so SOS events are dropped unless the view overrides it.
         */
        default void onSosEvent(ReportSosEvent event) {
        }
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void initDefData();

        public abstract void loadOfflineMsg();

        public abstract void loadOfflineMap();

        public abstract void msgSendTxt(String text, MsgModeEnum mode);
    }
}
