package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.SettingCustomPttKeyContract;

/**
 * Custom PTT key screen presenter; the screen stores the key itself.
 */
public class SettingCustomPttKeyPresenter extends SettingCustomPttKeyContract.Presenter {

    public SettingCustomPttKeyPresenter(SettingCustomPttKeyContract.View view) {
        super(view);
    }
}
