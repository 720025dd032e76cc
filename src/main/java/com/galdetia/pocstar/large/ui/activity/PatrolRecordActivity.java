/*
 * Lists past patrol jobs in a grouped list with sticky headers, pull-to-refresh, paging when the
 * list is scrolled to its end, and a single-day date filter. PatrolRecordPresenter does the
 * loading: loadData(true) requests from the first page, loadData(false) the next page, and
 * search(start, end) the picked day. Results come back through refreshList, which replaces the
 * adapter's groups and updates loadMore, the flag that gates further paging. Tapping a row opens
 * PatrolDetailsActivity for that row's job.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.response.PatrolHistoryResponseBean;
import com.galdetia.pocstar.common.contract.PatrolRecordContract;
import com.galdetia.pocstar.common.databinding.LayoutCommonTitleBinding;
import com.galdetia.pocstar.common.presenter.PatrolRecordPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityPatrolRecordsBinding;
import com.galdetia.pocstar.large.ui.adapter.PatrolRecordAdapter;
import com.sunfusheng.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 巡检历史任务界面
 */
public class PatrolRecordActivity extends PocBaseActivity<PatrolRecordPresenter, LargeActivityPatrolRecordsBinding>
        implements PatrolRecordContract.View, OnDatePickedListener {

    private PatrolRecordAdapter mAdapter;
    /**
     * True while more pages may exist. Pull-to-refresh sets it back to true; it becomes false when
     * the presenter reports no more pages or a load-more returns nothing.
     */
    private boolean loadMore = true;

    @Override
    public LargeActivityPatrolRecordsBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityPatrolRecordsBinding.inflate(layoutInflater);
    }

    @Override
    public PatrolRecordPresenter createPresenter() {
        return new PatrolRecordPresenter(this);
    }

    @Override
    public void initView() {
        LayoutCommonTitleBinding layoutCommonTitleBinding = CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.patrol_task_history);
        layoutCommonTitleBinding.imgRight.setVisibility(View.VISIBLE);
        layoutCommonTitleBinding.imgRight.setImageResource(R.mipmap.patrol_record_date_picker);
        layoutCommonTitleBinding.imgRight.setOnClickListener(v -> {
            DatePicker picker = new DatePicker(this);
            DateWheelLayout wheelLayout = picker.getWheelLayout();
            // Allows dates from ten years back up to today, with today selected, so no future day
            // can be picked.
            wheelLayout.setRange(DateEntity.yearOnFuture(-10), DateEntity.today(), DateEntity.today());
            picker.getCancelView().setTextColor(0xFF363636);
            picker.getOkView().setTextColor(0xFF00B4A3);
            wheelLayout.setResetWhenLinkage(false);
            wheelLayout.setStyle(R.style.large_WheelDatePickerStyle);
            picker.getTopLineView().setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = getDimen(R.dimen.d16);
            layoutParams.rightMargin = getDimen(R.dimen.d16);
            wheelLayout.setLayoutParams(layoutParams);
            // The picked date arrives in onDatePicked below.
            picker.setOnDatePickedListener(this);
            picker.show();
        });

        initHistoryTask();
    }

    private void initHistoryTask() {
        mAdapter = new PatrolRecordAdapter(this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        viewBinding.recyclerRecords.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerRecords.addItemDecoration(new StickyHeaderDecoration());
        viewBinding.recyclerRecords.setAdapter(mAdapter);


        // 下拉刷新
        viewBinding.refresh.setOnRefreshListener(() -> {
            // Reset before reloading so paging works again after a refresh.
            loadMore = true;
            mPresenter.loadData(true);
        });

        // 上拉加载更多
        viewBinding.recyclerRecords.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.recyclerRecords.getLayoutManager();
                if (layoutManager != null) {
                    // Records the last visible position on every scroll for the idle check below.
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops and the list can still scroll up, meaning it is
                // not resting at the top.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.canScrollVertically(-1)) {
                    // Requests the next page when the last adapter item is visible; with 20 items,
                    // a last visible position of 19 triggers it, as long as loadMore is still
                    // true.
                    if (lastVisibleItem + 1 == mAdapter.getItemCount() && loadMore) {
                        mPresenter.loadData(false);
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener((adapter, item, itemPosition, childPosition) -> {
            Intent intent = new Intent(this, PatrolDetailsActivity.class);
            // Uses the same "jobid" extra that PatrolDetailsActivity.initData reads.
            intent.putExtra("jobid", item.getJobid());
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    public void initData() {
        mPresenter.loadData(true);
    }

    @Override
    public void refreshList(List<List<PatrolHistoryResponseBean.Item>> data, boolean refresh, boolean noMorePage) {
        // A refresh clears the adapter before showing the first page; an empty first page shows
        // the no-data toast.
        if (refresh) {
            // Clears the list first, so an empty refresh result leaves nothing stale on screen.
            mAdapter.setGroups(new ArrayList<>());
            // A first page that is also the last turns off paging at once.
            if (noMorePage)
                loadMore = false;
            if (data != null && data.size() > 0) {
                mAdapter.setGroups(data);
            } else {
                ToastUtils.showShort(R.string.no_data);
            }
        } else {
            // 上拉加载
            if (data != null && data.size() > 0) {
                // Replaces the adapter groups with the list the presenter passes in.
                mAdapter.setGroups(data);
                if (noMorePage)
                    loadMore = false;
            } else {
                // An empty next page stops further paging requests.
                ToastUtils.showShort(R.string.no_more_data);
                loadMore = false;
            }
        }
        // Stops the pull-to-refresh spinner on both paths, whichever way the load was started.
        if (viewBinding.refresh.isRefreshing())
            viewBinding.refresh.setRefreshing(false);
    }


    @Override
    public void onDatePicked(int year, int month, int day) {
        // Builds bounds covering the whole picked day, from 00:00:00 to 23:59:59.
        // DateTimeUtil.getCurrentTimeInLong converts them to longs before they are passed to
        // search.
        String startTimeString = year + "-" + month + "-" + day + " 00:00:00";
        String endTimeString = year + "-" + month + "-" + day + " 23:59:59";
        long startTime = DateTimeUtil.getCurrentTimeInLong(startTimeString);
        long endTime = DateTimeUtil.getCurrentTimeInLong(endTimeString);
        mPresenter.search(startTime, endTime);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolEvent(PatrolCheckEvent event) {
    }
}
