/*
 * Lists today's patrol tasks in three lists: current, to-do and unfinished. loadData(bean)
 * receives a PatrolTodayResponseBean from the presenter and refills all three adapters. It shows a
 * "none" label for each empty list and ends pull-to-refresh. A reload is requested from initData,
 * from pull-to-refresh, from a successful PatrolCheckEvent and from a PatrolNotifyEvent of type 0
 * to 4. Both events are handled on the main thread. Tapping a task in any list opens
 * PatrolDetailsActivity with that task's jobid.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.util.Log;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.response.PatrolTodayResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.PatrolContract;
import com.galdetia.pocstar.common.presenter.PatrolPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityPatrolBinding;
import com.galdetia.pocstar.large.ui.adapter.PatrolAdapter;
import com.galdetia.pocstar.large.ui.adapter.PatrolCurrentAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolActivity extends PocBaseActivity<PatrolPresenter, LargeActivityPatrolBinding> implements PatrolContract.View {
    /**
     * One adapter per list; each is created with an empty list in its init method and refilled in
     * loadData(bean).
     */
    private PatrolCurrentAdapter mCurrentAdapter;
    private PatrolAdapter mUnfinishedAdapter;
    private PatrolAdapter mTodoAdapter;

    @Override
    public LargeActivityPatrolBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityPatrolBinding.inflate(inflater);
    }

    @Override
    public PatrolPresenter createPresenter() {
        return new PatrolPresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.patrol);
        // The records link opens PatrolRecordActivity with no extras.
        viewBinding.tvMoreRecords.setOnClickListener(view -> ActivityUtils.startActivity(PatrolRecordActivity.class));
        initCurrentTask();
        initTodoTask();
        initUnfinishedTask();
        // A pull starts the refresh spinner; loadData(bean) turns it off when the new data
        // arrives.
        viewBinding.refresh.setOnRefreshListener(() -> mPresenter.loadData());
    }

    private void initCurrentTask() {
        // The current-task adapter takes its click callback in the constructor, while the other
        // two lists set it through setOnItemClickListener.
        mCurrentAdapter = new PatrolCurrentAdapter(this, new ArrayList<>(), this::toDetailsPage);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerCurrentTask.setLayoutManager(layoutManager);
        viewBinding.recyclerCurrentTask.setAdapter(mCurrentAdapter);
    }

    /**
     * The job id travels under the "jobid" extra key, which the details page has to read with the
     * same key.
     */
    private void toDetailsPage(String jobid) {
        Intent intent = new Intent();
        intent.setClass(this, PatrolDetailsActivity.class);
        intent.putExtra("jobid", jobid);
        ActivityUtils.startActivity(intent);
    }

    private void initUnfinishedTask() {
        // Uses PatrolAdapter with third argument 1, while the to-do list uses 0; apart from that
        // and their data, the two lists are set up the same way.
        mUnfinishedAdapter = new PatrolAdapter(this, new ArrayList<>(), 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerUnfinishedTask.setLayoutManager(layoutManager);
        viewBinding.recyclerUnfinishedTask.setAdapter(mUnfinishedAdapter);
        mUnfinishedAdapter.setOnItemClickListener((position, data) -> toDetailsPage(data.getJobid()));
    }

    private void initTodoTask() {
        mTodoAdapter = new PatrolAdapter(this, new ArrayList<>(), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerTodoTask.setLayoutManager(layoutManager);
        viewBinding.recyclerTodoTask.setAdapter(mTodoAdapter);
        mTodoAdapter.setOnItemClickListener((position, data) -> toDetailsPage(data.getJobid()));
    }

    @Override
    public void initData() {
        mPresenter.loadData();
    }

    @Override
    public boolean useEventBus() {
        // Returns true so the base activity can register this screen for the two @Subscribe
        // handlers below.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolEvent(PatrolCheckEvent patrolCheckEvent) {
        // Only a successful check reloads the lists; a failed check event is ignored.
        if (patrolCheckEvent.isSuccess()) {
            mPresenter.loadData();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolNotifyEvent(PatrolNotifyEvent event) {
        // Every notify type is logged before filtering, including those that do not cause a
        // reload.
        LogManger.print(Log.INFO, "LOG_TAG_PATROL", "/patrolNotifyEvent serviceType=" + event.type);
        // 巡检任务相关的通知类型 0~4
        if (event.type == 0 || event.type == 1 || event.type == 2 ||
                event.type == 3 || event.type == 4) {
            // For example, type 3 reloads while type 5 is only logged.
            mPresenter.loadData();
        }
    }

    @Override
    public void loadData(PatrolTodayResponseBean patrolTodayBean) {
        // Each of the three blocks first hands its list to the adapter and then sets the matching
        // "none" label. A null or empty list shows the label; for example, an empty waiting list
        // shows tvTodoTaskNone, while a list of two hides it.
        mCurrentAdapter.addAllData(patrolTodayBean.getNow());
        if (patrolTodayBean.getNow() == null || patrolTodayBean.getNow().size() <= 0) {
            viewBinding.tvCurrentTaskNone.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvCurrentTaskNone.setVisibility(View.GONE);
        }

        mTodoAdapter.addAllData(patrolTodayBean.getWaiting());
        if (patrolTodayBean.getWaiting() == null || patrolTodayBean.getWaiting().size() <= 0) {
            viewBinding.tvTodoTaskNone.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvTodoTaskNone.setVisibility(View.GONE);
        }

        mUnfinishedAdapter.addAllData(patrolTodayBean.getMiss());
        if (patrolTodayBean.getMiss() == null || patrolTodayBean.getMiss().size() <= 0) {
            viewBinding.tvUnfinishedTaskNone.setVisibility(View.VISIBLE);
        } else {
            viewBinding.tvUnfinishedTaskNone.setVisibility(View.GONE);
        }

        // Only a pull-to-refresh turns the spinner on; loads from initData or events arrive while
        // it is off, so this check skips the call then.
        if (viewBinding.refresh.isRefreshing()) {
            viewBinding.refresh.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        // Maps the presenter's loading state onto the base activity's progress dialog, which
        // hideLoading dismisses.
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }
}
