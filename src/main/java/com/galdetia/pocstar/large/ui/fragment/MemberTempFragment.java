/*
 * Shows a member list loaded once from the SDK through MemberTempFgPresenter when the fragment
 * first becomes visible. Unlike the other member lists, it takes no arguments, has no selection
 * mode and keeps the group header hidden. Rows arrive through refreshRecyclerData and can be
 * narrowed by the search box. Invite-reminder callbacks are passed to the adapter, while the
 * group-header and clear-checked callbacks do nothing here.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.contract.MemberTempFgContract;
import com.galdetia.pocstar.common.presenter.MemberTempFgPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.databinding.LargeFragmentMemberBinding;
import com.galdetia.pocstar.large.ui.adapter.MemberAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class MemberTempFragment extends PocBaseFragment<MemberTempFgPresenter, LargeFragmentMemberBinding> implements MemberTempFgContract.View {
    private MemberAdapter adapter;
    /**
     * Starts empty, is never filled here, and is passed to the adapter as its third constructor
     * argument.
     */
    private final List<Types.Member> members = new ArrayList<>();

    public static MemberTempFragment newInstance() {
        return new MemberTempFragment();
    }

    @Override
    public LargeFragmentMemberBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMemberBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public MemberTempFgPresenter createPresenter() {
        return new MemberTempFgPresenter(this);
    }


    @Override
    public void initView() {
        initRecycler();
        viewBinding.vgSearch.setTextChangedListener((s, sequence, start, before, count) -> {
            // Each text change re-runs the adapter's filter with the current text.
            adapter.getFilter().filter(s);
        });
    }

    private void initRecycler() {
        adapter = new MemberAdapter(getContext(), null, members);
        // Case-sensitive substring match; a member without a user never matches, and user.name
        // must not be null or contains throws.
        adapter.setFilterCallback((entity, key) -> {
            if (entity.user == null) {
                return false;
            }
            return entity.user.name.contains(key);
        });
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the header is hidden here; no group type, selection mode or single-choice flag is
        // set on the adapter.
        viewBinding.llGroup.setVisibility(View.GONE);
    }

    /**
     * 在fragment第一次可见之后调用
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Runs on every first load, since this list has no mode that supplies its own rows.
        mPresenter.loadDataBySdk(true);
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void refreshRecyclerData(List<Types.Member> entities) {
        // The null check covers presenter callbacks that arrive before initView has created the
        // adapter.
        if (adapter != null) {
            adapter.addAllData(entities);
        }
    }

    @Override
    public void refreshGroupData(String groupName, String groupNum) { }

    @Override
    public void refreshCallInviteRemind(Types.Invite invite) {
        if (adapter != null) {
            adapter.refreshCallInviteRemind(invite);
        }
    }

    @Override
    public void refreshCallInviteRemind() {
        if (adapter != null) {
            adapter.refreshCallInviteRemindChange();
        }
    }

    @Override
    public void clearRecyclerChecked() {
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
