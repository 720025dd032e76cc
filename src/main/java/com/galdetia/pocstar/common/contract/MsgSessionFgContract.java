/*
 * The presenter loads sessions, deletes a SessionEntity and creates a session from chosen SDK
 * users. The view shows the session list, clears unread state and receives the new session through
 * finishCreateMySession.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * Session list page contract.
 */
public interface MsgSessionFgContract {
    interface View extends IView {
        void refreshRecyclerData(List<SessionEntity> data);

        void clearUnread();

        void finishCreateMySession(SessionEntity sessionEntity);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadData();

        public abstract void sessionDel(SessionEntity session);

        /**
         * Takes an ArrayList rather than a List, so callers must supply that concrete type.
         */
        public abstract void sessionAdd(ArrayList<Types.User> users);
    }
}
