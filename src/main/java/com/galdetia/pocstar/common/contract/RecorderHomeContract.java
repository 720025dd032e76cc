/*
 * The three presenter actions, ray, flash and police, take no arguments, so any on or off state is
 * kept by the implementation; the view adds nothing.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Recorder home contract: LED keys.
 */
public interface RecorderHomeContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void controlRayLed();

        public abstract void controlFlashLed();

        public abstract void controlPoliceLed();
    }
}
