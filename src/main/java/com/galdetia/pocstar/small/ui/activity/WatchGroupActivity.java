/*
 * Shows the groups that can be monitored and lets the user toggle monitoring of a group by tapping
 * its row. initView builds the list, and initData starts loadDataBySdk(true). That method cancels
 * any load still pending, shows a progress dialog and fetches the group list on a single
 * background thread. A successful result goes to refreshRecyclerData, which hides the dialog and
 * fills the adapter. onDestroy cancels a pending load before it tears down the adapter.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityAccountBinding;
import com.galdetia.pocstar.small.ui.adapter.WatchGroupAdapter;
import com.galdetia.pocstar.small.ui.contract.EmptyContract;
import com.galdetia.pocstar.small.ui.presenter.EmptyPresenter;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * 监听组列表页面
 */
public class WatchGroupActivity extends StdAdapterBaseActivity<EmptyPresenter, SmallActivityAccountBinding> implements EmptyContract.View {
    /**
     * 组列表适配器
     */
    private WatchGroupAdapter watchGroupAdapter;
    /**
     * The load currently in flight, kept so that a new load or onDestroy can cancel it; null when
     * no load is pending.
     */
    private ThreadUtils.Task<List<Types.Group>> loadTask = null;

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
        // The cast assumes the list sits in a LinearLayout; all four margins are set to zero.
        LinearLayout.LayoutParams buttonLP = (LinearLayout.LayoutParams) viewBinding.accountList.getLayoutParams();
        buttonLP.setMargins(0, 0, 0, 0);
        viewBinding.accountList.setLayoutParams(buttonLP);
        //初始化列表视图
        watchGroupAdapter = new WatchGroupAdapter(this, null);
        viewBinding.accountList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.accountList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.accountList.setAdapter(watchGroupAdapter);
        // Only the second flag passed to setRecyclerInfo differs between IP310 devices and other
        // devices.
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.accountList, watchGroupAdapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.accountList, watchGroupAdapter);
        }
        viewBinding.accountTitle.setText(BaseApplication.context().getString(R.string.setting_selector_watch_group));// 监听组
        viewBinding.accountStates.setReturnClickEvent(view -> onReturnFinishActivity());
        watchGroupAdapter.setOnItemClickListener((pos, group) -> {
            // Taps on area groups are ignored; any other group has its monitoring state toggled.
            if (!GroupWrapper.instance().isAreaGroup(group)) {
                BizUtil.watchGroupOrCancel(group);
            }
        });
    }

    @Override
    public void initData() {
        loadDataBySdk(true);
    }

    @Override
    protected void onDestroy() {
        // The load is cancelled first so that its callbacks do not reach the adapter after the
        // adapter has been destroyed.
        cancelLoadDataBySdk();
        if (null != watchGroupAdapter) {
            watchGroupAdapter.onDestroy();
        }
        super.onDestroy();
    }

    public void loadDataBySdk(boolean bLoading) {
        // Only one load runs at a time, because any earlier task is cancelled before a new one is
        // built.
        cancelLoadDataBySdk();
        if (bLoading)
            showProgressDialog();
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "开始导入监听群组列表Loading" + bLoading);
        loadTask = new ThreadUtils.Task<List<Types.Group>>() {
            @Override
            public List<Types.Group> doInBackground() {
                // Runs on the worker thread; the returned list is handed to onSuccess on the main
                // thread.
                return GroupWrapper.instance().getGroupList();
            }

            @Override
            public void onSuccess(List<Types.Group> result) {
                // refreshRecyclerData also dismisses the progress dialog shown by loadDataBySdk.
                refreshRecyclerData(result);
                LogManger.print("LOG_TAG_GROUP", "导入监听群组列表成功，个数: " + result.size());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
                // On failure the dialog is closed and the list keeps whatever it showed before.
                dismissProgressDialog();
                LogManger.print("LOG_TAG_GROUP", "导入监听群组列表失败: " + t);
            }
        };
        // executeBySingle uses a single-thread pool, so loads run one after another.
        ThreadUtils.executeBySingle(loadTask);
    }

    private void cancelLoadDataBySdk() {
        if (null != loadTask) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
    }

    /**
     * 更新监听群组列表
     */
    public void refreshRecyclerData(List<Types.Group> monitorList) {
        if (null != watchGroupAdapter) {
            dismissProgressDialog();
            watchGroupAdapter.addAllData(monitorList);
        }
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "监听群组列表刷新：" + monitorList.size());
    }
}
