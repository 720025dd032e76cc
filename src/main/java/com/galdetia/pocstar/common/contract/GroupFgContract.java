package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Group list page contract: the presenter reads the groups from the SDK and the watch-all state.
 */
public interface GroupFgContract {
    interface View extends IView {
        void refreshData(List<Types.Group> entities);

        void refreshWatchAllGroupBtn(boolean isWatchGroupAll);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void loadDataBySdk();
    }
}
