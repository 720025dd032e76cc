/*
 * MVP contract for an account setting choice screen: the view adds nothing to IView, and the
 * presenter builds the choice list from a SettingItemEvent and handles a click on a watermark
 * item.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.small.bean.entity.AccountChooseItem;
import com.galdetia.pocstar.small.bean.entity.SettingItemEvent;

import java.util.List;

public interface AccountSetChooseContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
        public abstract List<AccountChooseItem> getChooseList(SettingItemEvent itemEvent);
        public abstract void onWaterMarkMsClick(AccountChooseItem item);
    }
}
