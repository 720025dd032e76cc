/*
 * The presenter prepares, configures, starts and stops capture. startRecord is told whether this
 * is the first start, and stopRecord is given a reason string. The view runs two timers, one for
 * recording and one for checks, and can close the screen.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Recorder audio capture contract.
 */
public interface RecorderAudioContract {
    interface View extends IView {
        void startTime();

        void stopTime();

        void startCheckTime();

        void stopCheckTime();

        void finishActivity();
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void stopRecord(String reason);

        public abstract void startRecord(boolean first);

        public abstract void initRecordConfig();

        public abstract void prepareRecord();
    }
}
