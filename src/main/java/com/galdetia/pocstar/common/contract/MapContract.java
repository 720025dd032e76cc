/*
 * Declares map screen callbacks only; the presenter adds no operations to its base, so every
 * method here is one the view implements.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;

/**
 * Map screen contract: SOS close, address and distance lines, unhandled-SOS flag.
 */
public interface MapContract {
    interface View extends IView {
        void closedSos(long closedSosUuid);

        /**
         * Coordinates arrive as two separate doubles, together with address text that is already
         * resolved.
         */
        void refreshAddress(double lat, double lon, String address);

        void refreshDesc(String nickName, String distance, String time);

        void refreshUnHandleSosRecordFlag(boolean containUnHandleSos);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }
    }
}
