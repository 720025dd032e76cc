/*
 * MVP contract whose presenter supplies a list of strings for the view, by default an empty one.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

import java.util.ArrayList;
import java.util.List;

public interface TipsContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
        /**
         * A new empty list is built on every call, so callers may add to it without affecting
         * later calls.
         */
        public List<String> getCacheList() { return new ArrayList<>(); } // TipsPresenter has no list; BottomDoubleButtonPresenter overrides
    }
}
