package com.galdetia.pocstar.common.presenter;

import com.galdetia.pocstar.common.contract.GroupContract;

/**
 * Group screen presenter; the group pages have their own presenters.
 */
public class GroupPresenter extends GroupContract.Presenter {

    public GroupPresenter(GroupContract.View view) {
        super(view);
    }
}
