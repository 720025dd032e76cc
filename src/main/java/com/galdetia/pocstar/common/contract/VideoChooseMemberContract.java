/*
 * The view declares nothing of its own, so the screen pulls state from the presenter: the checked
 * members, plus notifications when the fragment type or the shown page changes.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Video callee chooser contract.
 */
public interface VideoChooseMemberContract {
    interface View extends IView {
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract List<Types.Member> getCheckMembers();

        public abstract void refreshFragmentType(int fragmentType);

        public abstract void refreshPageChange();
    }
}
