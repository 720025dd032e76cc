/*
 * MVP contract for the leader group setting screen: the view replaces its rows with Types.Group
 * data and shows and dismisses a progress dialog.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

public interface SmallLeaderGroupSetContract {
    interface View extends IView {
        void refreshRecyclerData(List<Types.Group> groupList);

        void showProgressDialog();

        void dismissProgressDialog();

        /**
         * Receives the raw event id together with the affected gid.
         */
        void handleGroupChangedEvent(int event, long gid);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
