/*
 * MVP contract for login: the presenter's goToMain takes an Intent and returns a boolean, while
 * the view saves the device slot, reports successful init and supplies an extra Intent.
 */
package com.galdetia.pocstar.small.ui.contract;

import android.content.Intent;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface LoginSmallContract {
    interface View extends IView {
        void saveLoginDeviceSlot();

        void initSuccess();

        Intent getExtraIntent();
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }
        public abstract boolean goToMain(Intent intent);
    }
}
