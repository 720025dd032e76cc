/*
 * MVP contract with no members beyond IView and BasePresenter, for screens that need only the base
 * wiring.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface EmptyContract {
    interface View extends IView {

    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
