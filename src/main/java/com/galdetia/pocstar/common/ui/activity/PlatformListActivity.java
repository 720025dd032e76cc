/*
 * Shows the configured server platforms as a single-choice list and switches to the one the user
 * picks. initView sets up the adapter and its click handler, then initData fills the list. The
 * platform whose name equals SwiftPlatformManager's current name is passed to every row as the
 * selected value, and focus starts on that row. A click hands the row's platform to
 * SwiftPlatformManager and leaves the screen.
 */
package com.galdetia.pocstar.common.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.SwiftPlatformManager;
import com.galdetia.pocstar.common.biz.wrapper.ConfigWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.AccountChooseItem;
import com.galdetia.pocstar.small.databinding.SmallActivityAccountBinding;
import com.galdetia.pocstar.small.ui.adapter.AccountChooseAdapter;
import com.galdetia.pocstar.small.ui.contract.EmptyContract;
import com.galdetia.pocstar.small.ui.presenter.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Choice of the server platform on the key-driven screens: the configured platforms, the one in
 * use marked. Picking one switches to it and closes the list. Uses the small choice-list layout.
 */
public class PlatformListActivity extends StdAdapterBaseActivity<EmptyPresenter, SmallActivityAccountBinding> implements EmptyContract.View {

    private AccountChooseAdapter chooseAdapter;

    @Override
    public SmallActivityAccountBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityAccountBinding.inflate(inflater);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void initView() {
        // The account-state area of the shared layout is hidden; only the title and the list are
        // used.
        viewBinding.accountStates.setVisibility(View.GONE);
        viewBinding.accountTitle.setText(R.string.platform_switch);
        chooseAdapter = new AccountChooseAdapter(this, new ArrayList<>());
        viewBinding.accountList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.accountList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.accountList.setAdapter(chooseAdapter);
        setRecyclerInfo(true, DeviceUtils.isIP310(), true, viewBinding.accountList, chooseAdapter);
        chooseAdapter.setOnItemClickListener((position, item) -> {
            // Each row's value is the ServerPlatform itself, set in initData, so the cast holds
            // for every row.
            ServerPlatform platform = (ServerPlatform) item.getValue();
            LogManger.print(Log.INFO, "LOG_TAG_COMM", "platform chosen: " + platform);
            SwiftPlatformManager.instance().setPlatform(platform);
            onReturnFinishActivity();
        });
    }

    @Override
    public void initData() {
        String current = SwiftPlatformManager.instance().getCurrentPlatformName();
        List<ServerPlatform> platforms = ConfigWrapper.getPlatformServerList();
        List<AccountChooseItem> items = new ArrayList<>();
        Object selected = null;
        if (platforms != null) {
            for (ServerPlatform platform : platforms) {
                // Platforms with a null name never match. If several share the current name, the
                // last one in the list becomes selected, since the loop does not stop at the first
                // match.
                if (platform.getName() != null && platform.getName().equals(current)) {
                    selected = platform;
                }
            }
            // A second pass is needed because every row takes the final selected value, which is
            // known only after the whole list has been scanned.
            for (ServerPlatform platform : platforms) {
                items.add(new AccountChooseItem(platform.getName(), platform, selected));
            }
        }
        chooseAdapter.addAllData(items);
        // Focus goes to the selected platform's index, or to row 0 when the list is null or
        // nothing matched. For example, a current name held by the third platform gives index 2.
        resetFocusViewIndex(Math.max(platforms == null || selected == null ? 0 : platforms.indexOf(selected), 0));
    }
}
