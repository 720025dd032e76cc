/*
 * MVP contract for a member list: the view shows and dismisses progress, supplies its own id,
 * current group and view type, updates the group and itself, and takes the rows as MyMember
 * objects. The presenter adds nothing.
 */
package com.galdetia.pocstar.small.ui.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.small.bean.entity.MyMember;
import com.ixlanex.slclient.Types;

import java.util.List;

public interface SmallMemberListContract {

    interface View extends IView {

        void showProgressDialog();

        void dismissProgressDialog();

        long getMyId();

        void updateGroup();

        void updateMySelf();

        Types.Group getGroup();

        int getViewType();

        void refreshRecyclerData(List<MyMember> groupList);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(View view) {
            super(view);
        }

    }
}
