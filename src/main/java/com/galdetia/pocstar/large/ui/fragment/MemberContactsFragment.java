/*
 * Lists the user's contacts for selection in a mode taken from the uiType argument, stored under
 * "comm". In modes 5 and 6, the caller's list is shown directly and presenter results are
 * discarded. In every other mode, the caller's list is the default-checked set. Rows then come
 * through refreshRecyclerData after the presenter loads and syncs contacts. That contact sync
 * repeats each time the fragment becomes visible again. initView creates the adapter and must run
 * before initData configures it.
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
import com.galdetia.pocstar.common.contract.MemberContactsFgContract;
import com.galdetia.pocstar.common.presenter.MemberContactsFgPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.databinding.LargeFragmentMemberBinding;
import com.galdetia.pocstar.large.ui.adapter.MemberAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class MemberContactsFragment extends PocBaseFragment<MemberContactsFgPresenter, LargeFragmentMemberBinding> implements MemberContactsFgContract.View {
    private MemberAdapter adapter;
    /**
     * Stays 1 only without arguments; newInstance always stores a mode under "comm", which
     * initView reads over this default.
     */
    private int uiChooseType = 1;
    /**
     * Rows for modes 5 and 6, copied from the arguments and pushed to the adapter unchanged on
     * first load.
     */
    private final List<Types.Member> members = new ArrayList<>();
    /**
     * Members shown pre-checked for every mode except 5 and 6; emptied by clearRecyclerChecked.
     */
    private final List<Types.Member> defCheckedMember = new ArrayList<>();

    /**
     * members must be an ArrayList or null, or the cast throws ClassCastException; a null list is
     * read back as null and skipped in initView.
     */
    public static MemberContactsFragment newInstance(int type, int uiType, List<Types.Member> members) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("comm", uiType);
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) members);
        MemberContactsFragment instance = new MemberContactsFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public LargeFragmentMemberBinding initViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return LargeFragmentMemberBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    public MemberContactsFgPresenter createPresenter() {
        return new MemberContactsFgPresenter(this);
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
        // The adapter is created only after defCheckedMember is filled, so the pre-checked list is
        // complete when it is passed in.
        initRecycler();
        viewBinding.vgSearch.setTextChangedListener((s, sequence, start, before, count) -> {
            // Every text change filters the adapter by the current text through the callback set
            // in initRecycler.
            adapter.getFilter().filter(s);
        });
    }

    private void initRecycler() {
        // null is passed as the second argument; rows arrive later through addAllData.
        adapter = new MemberAdapter(getContext(), null, defCheckedMember);
        adapter.setFilterCallback(new FilterCallback<Types.Member>() {
            @Override
            public boolean isMatch(Types.Member entity, String key) {
                // Case-sensitive; entries without a user never match, and user.name must be non-null.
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
        // Group type 0 for the contacts list, with the group header hidden; the other member lists
        // use 1 and 2.
        adapter.setUiGroupType(0);
        adapter.setUiChooseType(uiChooseType);
        // Mode 2 switches the adapter to single selection.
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
        // Modes 5 and 6 skip the presenter entirely on first load and show the list from the
        // arguments.
        if (isSessionMemberDelChoose() || isVoiceCallRecord()) {
            adapter.addAllData(members);
        } else {
            // The presenter receives the mode before loadData and syncContacts run.
            mPresenter.setUiChooseType(uiChooseType);
            mPresenter.loadData(true);
            mPresenter.syncContacts();
        }
    }

    /**
     * 在fragment可见之后调用(非第一次)
     */
    @Override
    protected void onVisibleReload() {
        super.onVisibleReload();
        // This runs in every mode, but in modes 5 and 6 refreshRecyclerData discards the results.
        mPresenter.syncContacts(); //同步好友状态
        LogManger.print(Log.ERROR, "LOG_TAG_MEMBER", "MemberContactsFragment onVisibleReload");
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
        // This guard keeps presenter data from overwriting the caller's list in modes 5 and 6.
        if (isSessionMemberDelChoose() || isVoiceCallRecord()) {
            return;
        }
        // The null check covers callbacks that arrive before initView has built the adapter.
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
        // Resets both the default-checked list and the adapter's checked state, so no earlier
        // selection is applied again.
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
