/*
 * Lists the members of a group for selection, under a visible header showing the group name and
 * number, in a mode taken from the uiType argument stored under "comm". In modes 5 and 6, the
 * caller's list is shown directly and presenter rows are ignored. In every other mode, the
 * caller's list becomes the default-checked set. The presenter then loads from the SDK once, on
 * first visibility, and pushes rows and header text back through refreshRecyclerData and
 * refreshGroupData. initView builds the adapter and must precede initData.
 */
package com.galdetia.pocstar.large.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.common.base.PocBaseFragment;
import com.galdetia.pocstar.common.contract.MemberFgContract;
import com.galdetia.pocstar.common.presenter.MemberFgPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.databinding.LargeFragmentMemberBinding;
import com.galdetia.pocstar.large.ui.adapter.MemberAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class MemberFragment extends PocBaseFragment<MemberFgPresenter, LargeFragmentMemberBinding> implements MemberFgContract.View {
    private MemberAdapter adapter;
    /**
     * Stays 1 only when there are no arguments; newInstance always supplies a mode under "comm".
     */
    private int uiChooseType = 1;
    /**
     * Rows for modes 5 and 6, taken from the arguments and shown without any presenter load.
     */
    private final List<Types.Member> members = new ArrayList<>();
    /**
     * Members pre-checked for every mode except 5 and 6; cleared by clearRecyclerChecked.
     */
    private final List<Types.Member> defCheckedMember = new ArrayList<>();

    /**
     * members must be an ArrayList or null, otherwise the cast throws ClassCastException; a null
     * list is skipped when read back in initView.
     */
    public static MemberFragment newInstance(int type, int uiType, List<Types.Member> members) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("comm", uiType);
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) members);
        MemberFragment instance = new MemberFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public LargeFragmentMemberBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMemberBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public MemberFgPresenter createPresenter() {
        return new MemberFgPresenter(this);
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
        // The adapter is built after defCheckedMember is filled, so the full pre-checked list
        // reaches it.
        initRecycler();
        viewBinding.vgSearch.setTextChangedListener((s, sequence, start, before, count) -> {
            // Each text change re-filters the adapter with the current text.
            adapter.getFilter().filter(s);
        });
    }

    private void initRecycler() {
        adapter = new MemberAdapter(getContext(), null, defCheckedMember);
        // Case-sensitive substring match; entries without a user never match, and user.name must be non-null.
        adapter.setFilterCallback((entity, key) -> entity.user != null && entity.user.name.contains(key));
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.recycler.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unlike the other member lists, the group header is shown here, and refreshGroupData
        // fills it; group type 1 marks this list.
        viewBinding.llGroup.setVisibility(View.VISIBLE);
        adapter.setUiGroupType(1);
        adapter.setUiChooseType(uiChooseType);
        // Mode 2 restricts the adapter to a single selection.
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
        // Modes 5 and 6 show the list from the arguments and never ask the presenter for data.
        if (isSessionMemberDelChoose() || isVoiceCallRecord()) {
            adapter.addAllData(members);
        } else {
            // The presenter gets the mode before loadDataBySdk runs.
            mPresenter.setUiChooseType(uiChooseType);
            mPresenter.loadDataBySdk(true);
        }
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
        // In modes 5 and 6 presenter rows are dropped, so the caller's list stays on screen.
        if (isSessionMemberDelChoose() || isVoiceCallRecord()) {
            return;
        }
        if (adapter != null) {
            adapter.addAllData(entities);
        }
    }

    @Override
    public void refreshGroupData(String groupName, String groupNum) {
        // The binding null check lets the presenter call this when no view binding exists, without
        // a NullPointerException.
        if (viewBinding != null) {
            viewBinding.tvCurrentGroupName.setText(groupName);
            viewBinding.tvGroupNum.setText(groupNum);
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
        // Clears the default-checked list and the adapter's checked state together, so a reload
        // starts with nothing selected.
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
