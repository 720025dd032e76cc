/*
 * Shows today's patrol tasks in a single list and opens a details screen for a tapped task.
 * initData and two EventBus subscribers call the presenter's loadData. The presenter answers
 * through loadData(PatrolTodayResponseBean), which tags each task with a status from its group and
 * joins the groups in waiting, in-progress, finished, missed order. It then switches between the
 * list and a no-data view. The up/down indicators are enabled according to item count, and focus
 * is placed on the first in-progress task.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.common.bean.response.PatrolTodayResponseBean;
import com.galdetia.pocstar.common.bean.response.TaskStatusEnum;
import com.galdetia.pocstar.common.contract.PatrolContract;
import com.galdetia.pocstar.common.presenter.PatrolPresenter;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityPatrolBinding;
import com.galdetia.pocstar.small.ui.adapter.PatrolAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolActivity extends StdAdapterBaseActivity<PatrolPresenter, SmallActivityPatrolBinding> implements PatrolContract.View {

    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty in initView and is filled only by loadData.
     */
    private PatrolAdapter patrolAdapter;

    @Override
    public SmallActivityPatrolBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityPatrolBinding.inflate(layoutInflater);
    }

    @Override
    public void initData() {
        mPresenter.loadData();
    }

    @Override
    public PatrolPresenter createPresenter() {
        return new PatrolPresenter(this);
    }

    @Override
    public void initView() {
        patrolAdapter = new PatrolAdapter(this, new ArrayList<>());
        linearLayoutManager = new LinearLayoutManager(this);
        viewBinding.patrolList.setLayoutManager(linearLayoutManager);
        viewBinding.patrolList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        patrolAdapter.setOnItemClickListener((pos, item) -> toPatrolDetails(item));
        viewBinding.patrolList.setAdapter(patrolAdapter);
        setRecyclerInfo(true, true, true, viewBinding.patrolList, patrolAdapter);
        // Both indicators are enabled before any data arrives; loadData sets them again from the
        // item count.
        viewBinding.itemMoreUp.setEnabled(true);
        viewBinding.itemMoreDown.setEnabled(true);
        viewBinding.patrolStates.setReturnClickEvent((view) -> onReturnFinishActivity());
    }

    private void toPatrolDetails(PatrolBean item) {
        Intent intent = new Intent(this, PatrolDetailsActivity.class);
        // The task id travels under the "jobid" extra, so the details screen must read the same
        // key.
        intent.putExtra("jobid", item.getJobid());
        ActivityUtils.startActivity(intent);
    }

    /**
     * Delivered on the main thread. Only a successful check reloads the list; a failed one leaves
     * it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolEvent(PatrolCheckEvent patrolEvent) {
        if (patrolEvent.isSuccess()) {
            mPresenter.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolNotifyEvent(PatrolNotifyEvent patrolNotifyEvent) {
        // Notify types 0 through 4 trigger a reload. Any other type is ignored.
        if (patrolNotifyEvent.type == 0 ||
                patrolNotifyEvent.type == 1 ||
                patrolNotifyEvent.type == 2 ||
                patrolNotifyEvent.type == 3 ||
                patrolNotifyEvent.type == 4) {
            mPresenter.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData(PatrolTodayResponseBean bean) {
        // Any group may be null or empty, and such a group is skipped.
        List<PatrolBean> waiting = bean.getWaiting();
        List<PatrolBean> now = bean.getNow();
        List<PatrolBean> finish = bean.getFinish();
        List<PatrolBean> miss = bean.getMiss();

        // The concatenation order sets each row's position. The focus index below relies on the
        // waiting tasks coming first.
        List<PatrolBean> allData = new ArrayList<>();
        if (waiting != null && waiting.size() > 0) {
            for (PatrolBean item : waiting) {
                // Writes into the bean objects themselves and overwrites any status the response
                // carried with the status of the group the item arrived in.
                item.status = TaskStatusEnum.not_start.getValue();
            }
            allData.addAll(waiting);
        }
        if (now != null && now.size() > 0) {
            for (PatrolBean item : now) {
                item.status = TaskStatusEnum.processing.getValue();
            }
            allData.addAll(now);
        }
        if (finish != null && finish.size() > 0) {
            for (PatrolBean item : finish) {
                item.status = TaskStatusEnum.success.getValue();
            }
            allData.addAll(finish);
        }
        if (miss != null && miss.size() > 0) {
            for (PatrolBean item : miss) {
                item.status = TaskStatusEnum.failed.getValue();
            }
            allData.addAll(miss);
        }

        // With no tasks, the list and both indicators are hidden and the no-data text is shown.
        if (allData.size() == 0) {
            viewBinding.itemMoreUp.setVisibility(View.GONE);
            viewBinding.itemMoreDown.setVisibility(View.GONE);
            viewBinding.patrolList.setVisibility(View.GONE);
            viewBinding.tvNoData.setVisibility(View.VISIBLE);
        } else {
            viewBinding.itemMoreUp.setVisibility(View.VISIBLE);
            viewBinding.itemMoreDown.setVisibility(View.VISIBLE);
            viewBinding.patrolList.setVisibility(View.VISIBLE);
            viewBinding.tvNoData.setVisibility(View.GONE);
            patrolAdapter.addAllData(allData);
            // With a single row there is nothing to move between, so both indicators are disabled.
            if (allData.size() == 1) {
                viewBinding.itemMoreUp.setEnabled(false);
                viewBinding.itemMoreDown.setEnabled(false);
            } else {
                viewBinding.itemMoreUp.setEnabled(true);
                viewBinding.itemMoreDown.setEnabled(true);
                // focus the first in-progress task, which follows the waiting ones
                if (now == null || now.size() == 0) {
                    // With no in-progress tasks, the first row takes focus.
                    resetFocusViewIndex(0);
                } else {
                    // For example, 3 waiting and 2 in-progress tasks give index 3, the first
                    // in-progress row. With no waiting tasks, the in-progress rows start at 0.
                    if (waiting != null && waiting.size() > 0) {
                        resetFocusViewIndex(waiting.size());
                    } else {
                        resetFocusViewIndex(0);
                    }
                }
            }
        }
    }

    /**
     * No loading indicator is shown on this screen.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Left empty like hideLoading, so loading shows nothing here.
     */
    @Override
    public void showLoading() {

    }
}
