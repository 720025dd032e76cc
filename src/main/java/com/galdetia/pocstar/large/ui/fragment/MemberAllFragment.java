/*
 * Lists members for selection in a mode taken from the uiType argument, stored under "comm". In
 * modes 5 and 6, the caller's list is shown as-is and presenter results are ignored. In every
 * other mode, the caller's list becomes the default-checked set. Rows then arrive through
 * refreshRecyclerData after the presenter is asked to load and to sync member data. That sync
 * repeats whenever the fragment becomes visible again. initView must run before initData, because
 * initView creates the adapter that initData configures.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.base.biz.filter.FilterCallback;
import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.MemberAllFgContract;
import com.galdetia.pocstar.common.presenter.MemberAllFgPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.databinding.LargeFragmentMemberBinding;
import com.galdetia.pocstar.large.ui.adapter.MemberAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class MemberAllFragment extends PocBaseFragment<MemberAllFgPresenter, LargeFragmentMemberBinding> implements MemberAllFgContract.View {
    private MemberAdapter adapter;
    /**
     * Stays 1 only when the fragment has no arguments; newInstance always writes a value under
     * "comm" that initView reads over it.
     */
    private int uiChooseType = 1;
    /**
     * Rows for modes 5 and 6, copied from the arguments in initView and pushed straight to the
     * adapter in lazyLoadData.
     */
    private final List<Types.Member> members = new ArrayList<>();
    /**
     * Members pre-checked in the adapter for every mode except 5 and 6; emptied again by
     * clearRecyclerChecked.
     */
    private final List<Types.Member> defCheckedMember = new ArrayList<>();

    /**
     * members must be an ArrayList or null, otherwise the cast throws ClassCastException; a null
     * list reads back as null and is skipped in initView.
     */
    public static MemberAllFragment newInstance(int type, int uiType, List<Types.Member> members) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("comm", uiType);
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) members);
        MemberAllFragment instance = new MemberAllFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public LargeFragmentMemberBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMemberBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public MemberAllFgPresenter createPresenter() {
        return new MemberAllFgPresenter(this);
    }


    @Override
    public void initView() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            uiChooseType = bundle.getInt("comm");
            ArrayList<Types.Member> inputData = bundle.getParcelableArrayList("data");
            if (inputData != null) {
                if (isSessionMemberDelChoose() || isVoiceCallRecord()) { //SESSION 删选人员
                    members.clear();
                    members.addAll(inputData);
                } else {
                    defCheckedMember.addAll(inputData); //创建组会话默认勾选人员
                }

            }
        }
        // The adapter is built only after defCheckedMember has been filled, so it receives the
        // complete pre-checked list.
        initRecycler();
        viewBinding.vgSearch.setTextChangedListener((s, sequence, start, before, count) -> {
            // Each text change re-runs the adapter's filter with the current text, using the match
            // rule set in initRecycler.
            adapter.getFilter().filter(s);
        });
    }

    private void initRecycler() {
        // null is passed as the second argument; rows are supplied later through addAllData.
        adapter = new MemberAdapter(getContext(), null, defCheckedMember);
        adapter.setFilterCallback(new FilterCallback<Types.Member>() {
            @Override
            public boolean isMatch(Types.Member entity, String key) {
                // Case-sensitive substring match; entries without a user never match, as in
                // MemberTempFragment, and user.name must be non-null.
                return entity.user != null && entity.user.name.contains(key);
            }
        });
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewBinding.llGroup.setVisibility(View.GONE);
        // Group type 2 for this list, with the group header hidden just above; the contacts list
        // uses 0 and the group member list 1.
        adapter.setUiGroupType(2);
        adapter.setUiChooseType(uiChooseType);
        // Mode 2 limits the adapter to a single selection.
        if (isVideoChooseMember()) {
            adapter.setSingleChoose(true);
        }
    }

    /**
     * 在fragment第一次可见之后调用
     */
    @Override
    protected void lazyLoadData() {
        super.lazyLoadData();
        // Modes 5 and 6 never call the presenter on first load; the list from the arguments is
        // shown instead.
        if (isSessionMemberDelChoose() || isVoiceCallRecord()) {
            adapter.addAllData(members);
        } else {
            // The mode is handed to the presenter before loadData and syncMemberData are called.
            mPresenter.setUiChooseType(uiChooseType);
            mPresenter.loadData(true);
            mPresenter.syncMemberData();
        }
    }

    /**
     * 在fragment可见之后调用(非第一次)
     */
    @Override
    protected void onVisibleReload() {
        super.onVisibleReload();
        // This runs in every mode, including 5 and 6, but in those modes refreshRecyclerData drops
        // whatever the presenter sends back.
        mPresenter.syncMemberData();
        LogManger.print(Log.ERROR, "LOG_TAG_MEMBER", "MemberAllFragment onVisibleReload");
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
        // This guard stops presenter results from replacing the caller's list in modes 5 and 6.
        if (isSessionMemberDelChoose() || isVoiceCallRecord()) {
            return;
        }
        // The null check covers presenter callbacks that arrive before initView has created the
        // adapter.
        if (adapter != null) {
            adapter.addAllData(entities);
        }
    }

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
        // Clears both the default-checked list and the adapter's own checked state, so a later
        // reload starts with nothing selected.
        if (defCheckedMember != null) {
            defCheckedMember.clear();
        }
        if (adapter != null) {
            adapter.clearChecked();
        }
    }

    private boolean isVideoChooseMember() {
        return uiChooseType == 2;
    }

    private boolean isSessionMemberDelChoose() {
        return uiChooseType == 5;
    }

    private boolean isVoiceCallRecord() {
        return uiChooseType == 6;
    }
}
