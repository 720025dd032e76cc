/*
 * MVP contract for a received SOS: the presenter formats a long time value as a string and starts
 * or stops the SOS sound.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

public interface ReceiveSosContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
        public abstract String formatTime(long time);
        public abstract void playSosSound();
        /**
         * Two flags control stopping: stopTone and onlyStandby.
         */
        public abstract void stopSosSound(boolean stopTone, boolean onlyStandby);
    }
}
