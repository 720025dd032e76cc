package com.galdetia.pocstar.common.biz.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose three callbacks may each be overridden alone; those not overridden ignore
 * the change.
 */
public abstract class TextChangeListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the changed text matters to the users of this class.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Overridden by the users that react while typing.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Overridden by the users that react once the edit is applied.
    }
}
