/*
 * The view adds nothing; only the presenter's controlRedLed switches the red LED, with true for on
 * and false for off.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Recorder camera contract.
 */
public interface RecorderCameraContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void controlRedLed(boolean on);
    }
}
