/*
 * Declares the view callbacks a presenter can drive and one abstract load method for SOS records;
 * the presenter receives its view through the BasePresenter constructor.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * SOS record list page contract.
 */
public interface SosRecordsFgContract {
    interface View extends IView {
        void searchWordChange(String newWord);

        void refreshSosList(List<Types.Alarm> data);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        /**
         * The meaning of uiType is left to the implementing presenter.
         */
        public abstract void loadSosData(int uiType);
    }
}
