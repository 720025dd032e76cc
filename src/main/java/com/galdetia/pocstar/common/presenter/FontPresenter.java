package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.FontContract;

/**
 * Font size screen presenter; the screen applies the scale through the application itself.
 */
public class FontPresenter extends FontContract.Presenter {

    public FontPresenter(FontContract.View view) {
        super(view);
    }
}
