/*
 * MVP contract for an account list whose view refreshes a single entry from a SettingItemEvent;
 * the presenter only hands its view to BasePresenter.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;

public interface SmallAccountListContract {
    interface View extends IView {
        void refreshItem(SettingItemEvent settingItemEvent);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
