/*
 * Lets the user pick members for a session in one of several modes set by the "type" intent extra,
 * then returns the checked members to the caller as a result. initView reads the extras, sets the
 * title and confirm button for the mode, passes the mode and the pre-checked members to the
 * presenter, and wires an empty pager. initData then fills the shared titles and fragments lists
 * with one to three member-list pages and notifies the adapter. The presenter holds the checked
 * selection and reports its size through refreshCheckedMemberNum, while page switches report the
 * current page kind back to the presenter.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.listener.ViewPagerOnPageChangeListenerImpl;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.contract.SessionChooseMemberContract;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.presenter.SessionChooseMemberPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityMemberBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutTabCommonBinding;
import com.galdetia.pocstar.large.ui.fragment.MemberAllFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberContactsFragment;
import com.galdetia.pocstar.large.ui.fragment.MemberFragment;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

public class SessionChooseMemberActivity extends PocBaseActivity<SessionChooseMemberPresenter, LargeActivityMemberBinding> implements SessionChooseMemberContract.View {

    // 0: contacts, 1: current group members, 2: all members
    private int uiFragmentType = 1;
    /**
     * Members handed to each page as pre-checked; it is filled from the caller's list only in
     * modes 4 and 5, so it stays empty in mode 3 and in every other mode.
     */
    private final List<Types.Member> defCheckedMember = new ArrayList<>();
    /**
     * Copy of the "data" extra; it stays empty when the extra is absent.
     */
    private final List<Types.Member> fromDefCheckedMember = new ArrayList<>();

    /**
     * Selection mode from the "type" extra, default 1; 3, 4 and 5 are the modes tested by
     * isSessionAdd, isSessionMemberAddChoose and isSessionMemberDelChoose.
     */
    private int uiChooseType = 1;

    /**
     * Created in initPageView over the titles and fragments lists; refreshFragments calls
     * notifyDataSetChanged on it, so initPageView must have run first.
     */
    BaseFgPageAdapter fragmentAdapter;

    /**
     * Tab titles, kept index-aligned with fragments and with the custom tab views built in
     * initTabViews.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public LargeActivityMemberBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityMemberBinding.inflate(inflater);
    }

    @Override
    public SessionChooseMemberPresenter createPresenter() {
        return new SessionChooseMemberPresenter(this);
    }

    @Override
    public void initView() {
        LayoutCommonTitleBinding comTitleBinding = CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.member_list);

        uiChooseType = getIntent().getIntExtra("type", 1);

        List<Types.Member> tempData = getIntent().getParcelableArrayListExtra("data");
        if (tempData != null) {
            fromDefCheckedMember.clear();
            fromDefCheckedMember.addAll(tempData);
        }

        // Each of the three mode blocks hides the call controls, shows the confirm button and
        // starts it disabled at zero; a tap returns the presenter's checked members only when at
        // least one is checked.
        if (isSessionMemberAddChoose()) {
            comTitleBinding.tvTitle.setText(R.string.add_session_member);
            viewBinding.llCallOperation.setVisibility(View.GONE);
            viewBinding.tvSessionDefine.setVisibility(View.VISIBLE);
            viewBinding.tvSessionDefine.setOnClickListener(v -> {
                List<Types.Member> dataList = mPresenter.getCheckMembers();
                if (dataList != null && dataList.size() > 0) {
                    finishForResult(dataList);
                }
            });
            if (fromDefCheckedMember != null) {
                defCheckedMember.clear();
                defCheckedMember.addAll(fromDefCheckedMember);
            }
            refreshCheckedMemberNum(0);
        }
        // Mode 3 also pins the page kind to current group members and does not copy the caller's
        // list into defCheckedMember.
        if (isSessionAdd()) {
            uiFragmentType = 1;
            comTitleBinding.tvTitle.setText(R.string.add_session_member);
            viewBinding.llCallOperation.setVisibility(View.GONE);
            viewBinding.tvSessionDefine.setVisibility(View.VISIBLE);
            viewBinding.tvSessionDefine.setOnClickListener(v -> {
                List<Types.Member> dataList = mPresenter.getCheckMembers();
                if (dataList != null && dataList.size() > 0) {
                    finishForResult(dataList);
                }
            });
            refreshCheckedMemberNum(0);
        }

        if (isSessionMemberDelChoose()) {
            comTitleBinding.tvTitle.setText(R.string.delete_member);
            viewBinding.llCallOperation.setVisibility(View.GONE);
            viewBinding.tvSessionDefine.setVisibility(View.VISIBLE);
            viewBinding.tvSessionDefine.setOnClickListener(v -> {
                List<Types.Member> dataList = mPresenter.getCheckMembers();
                if (dataList != null && dataList.size() > 0) {
                    finishForResult(dataList);
                }
            });
            if (fromDefCheckedMember != null) {
                defCheckedMember.clear();
                defCheckedMember.addAll(fromDefCheckedMember);
            }
            refreshCheckedMemberNum(0);
        }

        // The presenter gets the mode and the pre-checked list before the pages are built, so both
        // sides start from the same selection.
        mPresenter.setUiChooseType(uiChooseType);
        mPresenter.refreshDefCheckMembers(defCheckedMember);
        initPageView();
    }

    private void initPageView() {
        fragmentAdapter = new BaseFgPageAdapter(getSupportFragmentManager(), titles, fragments);
        viewBinding.vpMember.setAdapter(fragmentAdapter);
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpMember);
        // Maps the selected page to its kind by class rather than by position, because which pages
        // exist depends on the module and permission checks; e.g. with contacts disabled and
        // all-members enabled, position 1 holds a MemberAllFragment and gives kind 2.
        viewBinding.vpMember.addOnPageChangeListener(new ViewPagerOnPageChangeListenerImpl() {
            @Override
            public void onPageSelected(int position) {
                Fragment currentTab = fragments.get(position);
                if (currentTab instanceof MemberContactsFragment) {
                    uiFragmentType = 0;
                } else if (currentTab instanceof MemberFragment) {
                    uiFragmentType = 1;
                } else if (currentTab instanceof MemberAllFragment) {
                    uiFragmentType = 2;
                }
                mPresenter.refreshFragmentType(uiFragmentType);
                mPresenter.refreshPageChange();
            }
        });
    }

    @Override
    public void refreshCheckedMemberNum(int count) {
        // Zero checked disables confirming; the count also goes into the button text, e.g. 3 is
        // formatted into the member_check_num string.
        if (count == 0) {
            viewBinding.tvSessionDefine.setEnabled(false);
        } else {
            viewBinding.tvSessionDefine.setEnabled(true);
        }
        viewBinding.tvSessionDefine.setText(String.format(getString(R.string.member_check_num), count));
    }

    @Override
    public void initData() {
        refreshFragments();
        mPresenter.setUiChooseType(uiChooseType);
    }

    /**
     * Rebuilds the page set in place by clearing and refilling the same list objects given to the
     * adapter, then derives the starting page kind, informs the presenter and rebuilds the tab
     * views.
     */
    public void refreshFragments() {
        titles.clear();
        fragments.clear();
        // Delete mode shows a single page with no tab strip; although its fragment is created with
        // kind 1, it is a MemberContactsFragment, so the check below sets uiFragmentType to 0.
        if (isSessionMemberDelChoose()) {
            viewBinding.tabLayout.setVisibility(View.GONE);
            titles.add(getString(R.string.member_current_user));
            fragments.add(MemberContactsFragment.newInstance(1, uiChooseType, defCheckedMember));
        } else {
            // Otherwise the current group page comes first, followed by the contacts and
            // all-members pages only when their checks pass, giving one to three tabs.
            titles.add(getString(R.string.member_current_user));
            fragments.add(MemberFragment.newInstance(1, uiChooseType, defCheckedMember));

            if (ServiceAvailableWrapper.instance().isContactModuleEnable()) {
                titles.add(getString(R.string.contact_list));
                fragments.add(MemberContactsFragment.newInstance(0, uiChooseType, defCheckedMember));
            }
            if (AccountPermissionWrapper.instance().isMemberAllEnable()) {
                titles.add(getString(R.string.member_list_all));
                fragments.add(MemberAllFragment.newInstance(2, uiChooseType, defCheckedMember));
            }
        }
        // Derives the starting page kind from the first fragment using the same class mapping as
        // onPageSelected.
        if (fragments.size() > 0) {
            Fragment currentTab = fragments.get(0);
            if (currentTab instanceof MemberContactsFragment) {
                uiFragmentType = 0;
            } else if (currentTab instanceof MemberFragment) {
                uiFragmentType = 1;
            } else if (currentTab instanceof MemberAllFragment) {
                uiFragmentType = 2;
            }
        }
        mPresenter.refreshFragmentType(uiFragmentType);
        mPresenter.refreshPageChange();
        fragmentAdapter.notifyDataSetChanged();
        // Runs after notifyDataSetChanged so the tab layout already holds one tab per title.
        initTabViews(titles);
    }

    /**
     * Replaces each tab's view with a custom layout showing the title at the same index, so the
     * tab count must not exceed the list size.
     */
    private void initTabViews(ArrayList<String> list) {
        for (int i = 0; i < viewBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
            LargeLayoutTabCommonBinding tabBinding = LargeLayoutTabCommonBinding.inflate(getLayoutInflater(), null, false);
            tabBinding.tv.setText(list.get(i));
            if (tab != null) {
                tab.setCustomView(tabBinding.getRoot());
            }
        }
    }

    /**
     * Returns the chosen members under the "data" key with RESULT_OK; the cast requires the
     * presenter's list to be an ArrayList, otherwise it throws ClassCastException.
     */
    private void finishForResult(List<Types.Member> dataList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) dataList);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        ActivityUtils.finishActivity(this);
    }

    private boolean isSessionMemberDelChoose() {
        return uiChooseType == 5;
    }

    private boolean isSessionMemberAddChoose() {
        return uiChooseType == 4;
    }

    private boolean isSessionAdd() {
        return uiChooseType == 3;
    }

    private boolean isFragmentCurrentGroupMember() {
        return uiFragmentType == 1;
    }
}
