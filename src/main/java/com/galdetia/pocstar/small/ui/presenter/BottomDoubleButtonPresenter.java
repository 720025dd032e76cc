/*
 * Supplies a tips view's two button labels from string resources: yes first and cancel second, so
 * index 0 is the confirming choice.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.ui.contract.TipsContract;

import java.util.ArrayList;
import java.util.List;

public class BottomDoubleButtonPresenter extends TipsContract.Presenter {
    public BottomDoubleButtonPresenter(TipsContract.View rootView) {
        super(rootView);
    }

    @Override
    public List<String> getCacheList() {
        List<String> chooseItems = new ArrayList<>();
        chooseItems.add(StringUtils.getString(R.string.yes));
        chooseItems.add(StringUtils.getString(R.string.cancel));
        return chooseItems;
    }
}
