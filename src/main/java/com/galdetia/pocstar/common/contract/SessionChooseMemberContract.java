/*
 * getCheckMembers returns the chosen members, and refreshDefCheckMembers supplies the default
 * ones. The presenter also reacts to the choose type, the fragment type and page changes. The view
 * shows only the number of checked members.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Session member chooser contract.
 */
public interface SessionChooseMemberContract {
    interface View extends IView {
        void refreshCheckedMemberNum(int count);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract List<Types.Member> getCheckMembers();

        public abstract void setUiChooseType(int uiChooseType);

        public abstract void refreshDefCheckMembers(List<Types.Member> members);

        public abstract void refreshFragmentType(int fragmentType);

        public abstract void refreshPageChange();
    }
}
