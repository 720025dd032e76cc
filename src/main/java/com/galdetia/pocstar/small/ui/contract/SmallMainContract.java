/*
 * Narrows the shared MainContract for the small main screen. The view adds a speak-status change
 * and a per-item refresh. It gives empty default bodies to nine MainContract view methods, so
 * implementers need not write them.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.contract.MainContract;
import com.galdetia.pocstar.small.bean.entity.ItemModel;

public interface SmallMainContract {
    interface View extends MainContract.View {
        /**
         * Returns a boxed Boolean, so a caller that unboxes it must allow for null.
         */
        Boolean speakStatusChange(boolean visible);

        /**
         * 刷新item
         */
        void refreshItem(ItemModel itemModel);

        /**
         * The defaults below do nothing, so presenter calls to them have no effect unless the
         * implementing view overrides them.
         */
        @Override
        default void clearUnreadMsg(MsgUnreadClearEvent event) {}

        @Override
        default void refreshDispatcherMsgCount() {}

        @Override
        default void refreshGroupMsgCount() {}

        @Override
        default void refreshMemberCount(String count) {}

        @Override
        default void refreshMissMsgCount(int count) {}

        @Override
        default void refreshShieldAudioStatus() {}

        @Override
        default void refreshUserName() {}

        @Override
        default void sosSwitch(boolean open) {}

        @Override
        default void speakingState() {}
    }


    abstract class Presenter extends MainContract.Presenter {
        public Presenter(View view) {
            super(view);
        }
    }
}
