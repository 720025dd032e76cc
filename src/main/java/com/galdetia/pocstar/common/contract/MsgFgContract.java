/*
 * Feeds a message list view from a presenter that is pointed at either an SDK Types.Group or a
 * stored SessionEntity, with a MsgModeEnum for the group type. The view receives a full list,
 * pages of older history, single additions, single-item updates, a voice stop and the unread
 * count. setUIVisibility tells the presenter whether the page is on screen.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Message list page contract: loads, pages and updates the messages of a group or session.
 */
public interface MsgFgContract {
    interface View extends IView {
        void refreshRecycler(List<MsgEntity> msgs);

        void refreshRecyclerHistory(List<MsgEntity> msgs);

        void refreshRecyclerAdd(MsgEntity entity);

        void refreshRecyclerItem(MsgEntity entity);

        void refreshRecyclerItemVoiceStop();

        void refreshUnreadMsgCount(int count);

        void clearMsg();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setMsgGroup(Types.Group group);

        public abstract void setMsgSession(SessionEntity session);

        public abstract boolean isTempGroup();

        /**
         * Takes the ID of the first loaded message as the anchor for paging.
         */
        public abstract void loadMsgHistory(String firstMsgId);

        public abstract void setMsgGroupType(MsgModeEnum msgGroupType);

        public abstract void loadMsg();

        public abstract void setUIVisibility(boolean visible);
    }
}
