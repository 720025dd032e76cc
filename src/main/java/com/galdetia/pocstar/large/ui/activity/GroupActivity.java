/*
 * Shows a tabbed pager of group-related lists. initData builds the tabs from two GroupWrapper
 * switches: a group list tab, then a call record tab, each added only when its switch is on. The
 * title list and the fragment list stay index-aligned; they are handed to BaseFgPageAdapter and
 * linked to the TabLayout, and then each tab gets a custom view that shows its title. start
 * launches the screen from the application context.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.material.tabs.TabLayout;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.contract.GroupContract;
import com.galdetia.pocstar.common.presenter.GroupPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityGroupBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutTabCommonBinding;
import com.galdetia.pocstar.large.ui.fragment.GroupFragment;
import com.galdetia.pocstar.large.ui.fragment.VoiceCallRecordFragment;

import java.util.ArrayList;

/**
 * @describe : 组列表Activity
 */
public class GroupActivity extends PocBaseActivity<GroupPresenter, LargeActivityGroupBinding> implements GroupContract.View {

    /**
     * A static entry point that needs no Activity: the intent is built on the application context
     * and ActivityUtils starts it.
     */
    public static void start() {
        Intent groupIntent = new Intent(BaseApplication.context(), GroupActivity.class);
        ActivityUtils.startActivity(groupIntent);
    }

    @Override
    public LargeActivityGroupBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityGroupBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.title_group_list);
    }

    @Override
    public void initData() {
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<Fragment> fgList = new ArrayList<>();

        // Titles and fragments are added in pairs, so index i in each list describes the same tab.
        // If both switches are off, both lists stay empty.
        if (GroupWrapper.instance().isGroupListEnable()) {
            titleList.add(getString(R.string.main_group));
            fgList.add(GroupFragment.newInstance());
        }

        if (GroupWrapper.instance().isCallRecordEnable()) {
            titleList.add(getString(R.string.call_list));
            fgList.add(VoiceCallRecordFragment.newInstance());
        }

        viewBinding.vpGroup.setAdapter(new BaseFgPageAdapter(getSupportFragmentManager(), titleList, fgList));
        // This must run after setAdapter so that the TabLayout creates one tab per page;
        // initTabViews depends on those tabs existing.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpGroup);

        initTabViews(titleList);
    }

    /**
     * Replaces each tab's default view with an inflated layout that holds its title. The loop
     * indexes titleList by tab position, which works because the tabs were built from the same
     * list. With both features on, tab 0 gets the main group title and tab 1 the call list title.
     */
    private void initTabViews(ArrayList<String> titleList) {
        for (int i = 0; i < viewBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
            LargeLayoutTabCommonBinding binding = LargeLayoutTabCommonBinding.inflate(getLayoutInflater(), null, false);
            binding.tv.setText(titleList.get(i));
            if (null != tab) {
                tab.setCustomView(binding.getRoot());
            }
        }

    }

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter(this);
    }

}
