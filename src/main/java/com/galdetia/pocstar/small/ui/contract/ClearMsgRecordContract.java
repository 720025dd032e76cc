/*
 * MVP contract whose presenter exposes a single action, clearAllMsg, for a view that adds nothing
 * beyond IView.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface ClearMsgRecordContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
        public abstract void clearAllMsg();
    }
}
