/*
 * MVP contract for a message detail screen: the presenter turns a MsgEntity into two display
 * strings, the sender name and the sender group name.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.db.model.MsgEntity;

public interface MessageDetailContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
        public abstract String getFromName(MsgEntity msg);
        public abstract String getFromGroupName(MsgEntity msg);
    }
}
