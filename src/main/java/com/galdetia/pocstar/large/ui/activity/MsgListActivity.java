/*
 * Shows the message lists as pages of a ViewPager with a tab strip. The group chat page is always
 * present, and a session page is added only when the account permission allows it. The tabs list
 * records which TAB_ value each page holds, in page order, so showTab can turn the requested tab
 * into a page index. showTab reads that request from the launch intent and again from any later
 * intent delivered to onNewIntent.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.base.BaseFgPageAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.contract.EmptyContract;
import com.galdetia.pocstar.common.presenter.EmptyPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityGroupBinding;
import com.galdetia.pocstar.large.databinding.LargeLayoutTabCommonBinding;
import com.galdetia.pocstar.large.ui.fragment.MsgGroupFragment;
import com.galdetia.pocstar.large.ui.fragment.MsgSessionFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * The message lists: group chats and sessions, one tab each. Uses the tabbed list layout of the
 * group screen.
 */
public class MsgListActivity extends PocBaseActivity<EmptyPresenter, LargeActivityGroupBinding> implements EmptyContract.View {

    private static final String EXTRA_TAB = "tab";
    /**
     * Tab values of {@link #start(int)}.
     */
    public static final int TAB_GROUP = 1;
    public static final int TAB_SESSION = 2;

    /**
     * Page index to tab value, filled in initData in the same order as the fragments: [1, 2] with
     * sessions enabled, [1] without.
     */
    private final ArrayList<Integer> tabs = new ArrayList<>();

    /**
     * Opens the group chat list.
     */
    public static void start() {
        start(TAB_GROUP);
    }

    /**
     * Opens the list on a tab: 1 group chats, 2 sessions.
     */
    public static void start(int tab) {
        Intent intent = new Intent(BaseApplication.context(), MsgListActivity.class);
        intent.putExtra(EXTRA_TAB, tab);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityGroupBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityGroupBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.launcher_message);
    }

    @Override
    public void initData() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.main_group));
        fragments.add(MsgGroupFragment.newInstance());
        tabs.add(TAB_GROUP);
        // Sessions are listed only for accounts allowed to use them.
        if (AccountPermissionWrapper.instance().isMsgSessionEnable()) {
            titles.add(getString(R.string.msg_list_session));
            fragments.add(MsgSessionFragment.newInstance());
            tabs.add(TAB_SESSION);
        }
        // titles and fragments are parallel lists; after setupWithViewPager, each tab takes its
        // text from the adapter's page title.
        viewBinding.vpGroup.setAdapter(new BaseFgPageAdapter(getSupportFragmentManager(), titles, fragments));
        viewBinding.tabLayout.setupWithViewPager(viewBinding.vpGroup);
        // Custom tab views can only be set once setupWithViewPager has made the tabs.
        for (int i = 0; i < viewBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
            // Each tab gets its own unattached view, since setCustomView adds it to the tab.
            LargeLayoutTabCommonBinding tabBinding = LargeLayoutTabCommonBinding.inflate(getLayoutInflater(), null, false);
            tabBinding.tv.setText(titles.get(i));
            // getTabAt returns null only for an index out of range, which the loop bound prevents.
            if (tab != null) {
                tab.setCustomView(tabBinding.getRoot());
            }
        }
        // Runs after the pages and the tabs list exist, so the index lookup has entries to search.
        showTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest tab request.
        setIntent(intent);
        showTab(intent);
    }

    private void showTab(Intent intent) {
        // A null intent or a missing extra selects the group tab.
        int tab = intent == null ? TAB_GROUP : intent.getIntExtra(EXTRA_TAB, TAB_GROUP);
        // indexOf gives -1 for a tab with no page, for example TAB_SESSION when sessions are
        // disabled. Math.max then turns that into page 0, the group list. With sessions enabled,
        // TAB_SESSION gives index 1.
        int index = tabs.indexOf(tab);
        viewBinding.vpGroup.setCurrentItem(Math.max(index, 0));
    }
}
