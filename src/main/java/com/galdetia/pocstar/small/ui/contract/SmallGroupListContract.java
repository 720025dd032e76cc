/*
 * MVP contract for a group list: the view shows and dismisses a progress dialog, replaces its rows
 * with Types.Group data, reacts to a group change and opens a member list.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

public interface SmallGroupListContract {
    interface View extends IView {
        void showProgressDialog();

        void dismissProgressDialog();

        void refreshRecyclerData(List<Types.Group> groupList);

        /**
         * Receives the raw event id together with the affected gid.
         */
        void handleGroupChangedEvent(int event, long gid);

        void gotoMemberListActivity();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
