/*
 * Shows the group list in a RecyclerView along with a watch-all-groups toggle button.
 * createPresenter ties a GroupFgPresenter to this view. On the first lazy load that presenter is
 * asked to load groups from the SDK. It then pushes rows back through refreshData and the toggle's
 * selected state through refreshWatchAllGroupBtn. initView has to run before either callback,
 * because both use the adapter or the binding set up there.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.base.BaseFragment;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.GroupFgContract;
import com.galdetia.pocstar.common.presenter.GroupFgPresenter;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.databinding.LargeFragmentGroupBinding;
import com.galdetia.pocstar.large.ui.adapter.GroupAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class GroupFragment extends BaseFragment<GroupFgPresenter, LargeFragmentGroupBinding> implements GroupFgContract.View {
    private GroupAdapter groupAdapter;

    public static GroupFragment newInstance() {
        return new GroupFragment();
    }

    @Override
    public LargeFragmentGroupBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentGroupBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public GroupFgPresenter createPresenter() {
        return new GroupFgPresenter(this);
    }

    @Override
    public void initView() {
        // Starts the adapter on an empty list so the RecyclerView can be attached at once; rows
        // only arrive later through refreshData.
        groupAdapter = new GroupAdapter(getActivity(), new ArrayList<>());
        viewBinding.gvGroupList.setLayoutManager(new LinearLayoutManager(getActivity()));
        viewBinding.gvGroupList.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.gvGroupList.setAdapter(groupAdapter);
        // A click hands the watch-or-cancel choice to BizUtil; the button's selected look changes
        // only when the presenter later calls refreshWatchAllGroupBtn.
        viewBinding.isWatchGroup.setOnClickListener(view -> BizUtil.watchAllGroupOrCancel());
        // Visibility is decided once here from GroupWrapper's listener setting and is not checked
        // again while the view lives.
        viewBinding.isWatchGroup.setVisibility(GroupWrapper.instance().isGroupListenerEnable() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // super.lazyLoadData runs first, then the presenter is asked for groups; the result comes
        // back asynchronously through refreshData.
        mPresenter.loadDataBySdk();
    }

    @Override
    public void refreshData(List<Types.Group> entities) {
        // entities must not be null, since its size is read for this debug log before the list is
        // handed to the adapter.
        LogManger.print(Log.DEBUG, "LOG_TAG_GROUP", entities.size() + " entities=" + entities);
        groupAdapter.addAllData(entities);
    }

    @Override
    public void refreshWatchAllGroupBtn(boolean isWatchGroupAll) {
        viewBinding.isWatchGroup.setSelected(isWatchGroupAll);
    }


}
