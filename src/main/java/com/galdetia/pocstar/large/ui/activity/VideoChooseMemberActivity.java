/*
 * Lets the user pick members for a video call from up to three tabbed lists, and returns the picks
 * to the caller as an activity result. initView builds the title bar and the empty pager. initData
 * then fills the shared titles and fragments lists according to the account's permissions and
 * rebuilds the tab views. The page-change listener maps the selected fragment's class to a type
 * number and hands it to the presenter. The presenter also supplies the checked members when the
 * right title button is tapped. initPageView must run before refreshFragments, because
 * refreshFragments calls notifyDataSetChanged on the adapter that initPageView creates.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.listener.ViewPagerOnPageChangeListenerImpl;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.contract.VideoChooseMemberContract;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.presenter.VideoChooseMemberPresenter;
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

/**
 * 待发起视频的成员列表
 */
public class VideoChooseMemberActivity extends PocBaseActivity<VideoChooseMemberPresenter, LargeActivityMemberBinding> implements VideoChooseMemberContract.View {

    /**
     * 当前fragment类型
     * 0通信录 1群组成员 2全部成员
     */
    private int uiFragmentType = 1;

    /**
     * The adapter is given these same list objects in initPageView. refreshFragments clears and
     * refills them in place and never reassigns them. Entries are appended in pairs, so index i of
     * titles always labels index i of fragments.
     */
    BaseFgPageAdapter fragmentAdapter;
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();

   @Override
    public LargeActivityMemberBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityMemberBinding.inflate(layoutInflater);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public VideoChooseMemberPresenter createPresenter() {
        return new VideoChooseMemberPresenter(this);
    }

    @Override
    public void initView() {
        LayoutCommonTitleBinding titleBinding = CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.member_list);
        // Resets to the current-group type on every initView, matching the field's initial value.
        uiFragmentType = 1;
        titleBinding.imgRight.setVisibility(View.VISIBLE);
        viewBinding.llCallOperation.setVisibility(View.GONE);
        titleBinding.imgRight.setImageResource(R.mipmap.member__btn__video_invite);
        titleBinding.imgRight.setOnClickListener(v -> {
            // The network check comes before reading the selection, so an offline tap only shows a
            // toast and the screen stays open.
            if (!NetworkUtils.isConnected()) {
                showToastById(R.string.network_err);
                return;
            }

            List<Types.Member> checkedMembers = mPresenter.getCheckMembers();
            // With nothing checked, the tap does nothing: no result is set and the activity stays
            // open.
            if(checkedMembers!=null && checkedMembers.size()>0) {
                finishForResult(checkedMembers);
            }
        });

        initPageView();
    }

    private void initPageView() {
        // Built over the still-empty lists; refreshFragments fills them later from initData.
        fragmentAdapter = new BaseFgPageAdapter(getSupportFragmentManager(), titles, fragments);
        viewBinding.vpMember.setAdapter(fragmentAdapter);
        // setupWithViewPager creates one tab per adapter page. The custom tab views are applied
        // afterwards in initTabViews, so they have to be rebuilt whenever the pages change.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpMember);

        viewBinding.vpMember.addOnPageChangeListener(new ViewPagerOnPageChangeListenerImpl() {

            @Override
            public void onPageSelected(int position) {
                // The type comes from the fragment's class, not from its position. For example,
                // without contacts permission the current-group page sits at position 0 but still
                // maps to type 1. If no class matches, the previous type is kept and sent to the
                // presenter again.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof MemberContactsFragment) {
                    uiFragmentType = 0;
                } else if (fragment instanceof MemberFragment) {
                    uiFragmentType = 1;
                } else if (fragment instanceof MemberAllFragment) {
                    uiFragmentType = 2;
                }
                mPresenter.refreshFragmentType(uiFragmentType);
                mPresenter.refreshPageChange();

            }
        });
    }

    @Override
    public void initData() {
        refreshFragments();
    }

    /**
     * 构建页面Fragment，并刷新TITLE
     */
    public void refreshFragments() {
        titles.clear();
        fragments.clear();

        // The first argument of each newInstance matches the type numbers used by the page
        // listener (0, 1, 2); the second is 2 for all three lists. Tabs keep the fixed order
        // contacts, current group, all members. Any tab whose permission check fails is skipped,
        // so between zero and three pages result.
        if (ServiceAvailableWrapper.instance().isContactModuleEnable()) {// 若有通讯录权限，显示通讯录
            titles.add(getString(R.string.contact_list));
            fragments.add(MemberContactsFragment.newInstance(0, 2, new ArrayList<>()));
        }
        if (AccountPermissionWrapper.instance().isMemberCurrentEnable()) {// 若有当前主组成员权限，显示当前主组成员
            titles.add(getString(R.string.member_current_user));
            fragments.add(MemberFragment.newInstance(1, 2, new ArrayList<>()));
        }
        if (AccountPermissionWrapper.instance().isMemberAllEnable()) {// 若有所有成员权限，显示所有成员
            titles.add(getString(R.string.member_list_all));
            fragments.add(MemberAllFragment.newInstance(2, 2, new ArrayList<>()));
        }
        // Tabs are rebuilt after the adapter is notified, so the tab count matches the refilled
        // pages before custom views are attached.
        fragmentAdapter.notifyDataSetChanged();

        initTabViews(titles);
    }

    private void initTabViews(ArrayList<String> titles) {
        // Walks the tabs now in the layout and reads titles by the same index, which relies on the
        // tab count equalling titles.size(). Each tab gets a freshly inflated view showing its
        // title.
        for (int i = 0; i < viewBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
            LargeLayoutTabCommonBinding commonTabViewBinding = LargeLayoutTabCommonBinding.inflate(getLayoutInflater(), null, false);
            commonTabViewBinding.tv.setText(titles.get(i));
            // getTabAt returns null for an index out of range; such a tab is just skipped.
            if(tab!=null) {
                tab.setCustomView(commonTabViewBinding.getRoot());
            }
        }
    }

    /*** 拿到选中的Member数据后，返回*/
    private void finishForResult(List<Types.Member> data) {
        Bundle bundle = new Bundle();
        // The result is keyed "data", and the list must be an ArrayList of Parcelable members for
        // this cast to hold.
        bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) data);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // setResult comes before finishing so the caller receives RESULT_OK along with the list.
        setResult(RESULT_OK, intent);
        ActivityUtils.finishActivity(this);
    }

    private boolean isFragmentCurrentGroupMember() {
        return uiFragmentType == 1;
    }

}
