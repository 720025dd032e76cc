package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Join-group preference contract: auto-join the default group or open the group list.
 */
public interface JoinGroupPreferenceContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setAutoJoinDefaultGroup(boolean autoJoin);

        public abstract boolean isDefaultEnterDefaultGroup();
    }
}
