/*
 * Shows a searchable, paged list of video call records; tapping a record returns the other party's
 * id to the caller when that user is online. Every load goes through requestDimData(page, size,
 * keyword), and the result lands in refreshData, which hands the rows to the adapter. Three
 * triggers share currentPage, trim, loadMore and loading: a search text change, pull-to-refresh
 * and scrolling to the bottom. A VideoEvent with code 1, received over EventBus, closes the
 * screen.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.VideoEvent;
import com.galdetia.pocstar.common.bean.response.VideoCallRecordResponseBean;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.contract.VideoCallRecordContract;
import com.galdetia.pocstar.common.presenter.VideoCallRecordPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVideoRecordBinding;
import com.galdetia.pocstar.large.ui.adapter.VideoCallRecordAdapter;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCallRecordActivity extends PocBaseActivity<VideoCallRecordPresenter, LargeActivityVideoRecordBinding> implements VideoCallRecordAdapter.VideoRecordListener, VideoCallRecordContract.View {

    /**
     * Created in initView; refreshData and the scroll check use it, so it must exist before the
     * first response arrives.
     */
    private VideoCallRecordAdapter adapter;
    /**
     * Cleared when a page comes back empty. Pull-to-refresh and a new search set it back to true.
     */
    private boolean loadMore = true;
    /**
     * Set while a load-more page request is pending.
     */
    private boolean loading = false;
    /**
     * Rows asked for in each request; the same value is sent for every page.
     */
    public int pageSize = 30;
    /**
     * Page counter starting at 1. Search and refresh reset it to 1, and the scroll listener raises
     * it by one per load-more request.
     */
    public int currentPage = 1;
    /**
     * Keyword sent with every request; it is empty on the first load and after pull-to-refresh.
     */
    private String trim = "";
    /**
     * Holds only the latest page: refreshData replaces it with the response's list instead of
     * adding to it.
     */
    public List<VideoCallRecordResponseBean.DataBean.RowsBean> RowsBeans = new ArrayList<VideoCallRecordResponseBean.DataBean.RowsBean>();

    @Override
    public LargeActivityVideoRecordBinding initViewBinding(LayoutInflater inflater) {

        return LargeActivityVideoRecordBinding.inflate(inflater);
    }

    @Override
    public VideoCallRecordPresenter createPresenter() {
        return new VideoCallRecordPresenter(this);
    }

    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), VideoCallRecordActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        // The first load asks for page 1 with 30 rows and an empty keyword.
        mPresenter.requestDimData(currentPage, pageSize, trim);
    }

    @Override
    public void refreshData(VideoCallRecordResponseBean.DataBean rows) {
        // Clearing the pending flag lets the scroll listener request the next page.
        loading = false;
        RowsBeans = rows.rows;
        // An empty page stops further paging. On page 1 the empty list still goes to the adapter;
        // on a later page a "no more data" toast is shown instead.
        if (RowsBeans.isEmpty()) {
            loadMore = false;
            if (currentPage == 1) {
                adapter.addAllData(RowsBeans);
            } else {
                ToastUtils.showShort(getString(R.string.no_more_data));
            }
        } else {
            adapter.addAllData(RowsBeans);
        }
        adapter.notifyDataSetChanged();
        // Stops the spinner when this response answers a pull-to-refresh.
        if (viewBinding.refresh.isRefreshing()) {
            viewBinding.refresh.setRefreshing(false);
        }

    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.video_call_history);
        // The adapter starts empty; rows reach it only through refreshData.
        adapter = new VideoCallRecordAdapter(this, new ArrayList<>());
        adapter.setVideoRecordListener(this);
        viewBinding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.rvRecord.addItemDecoration(RecyclerUtil.getDefaultLine());
        viewBinding.rvRecord.setAdapter(adapter);
        // Every text change restarts from page 1 with the new keyword. Paging is turned back on.
        viewBinding.vgSearch.setTextChangedListener((text, all, after, start, before) -> {
            //输入内容
            trim = text;
            //重新请求
            currentPage = 1;
            loadMore = true;
            loading = false;
            RowsBeans.clear();
            mPresenter.requestDimData(currentPage, pageSize, trim);
        });

        // Pull-to-refresh drops the keyword too, clearing the search box, then reloads page 1 with
        // paging turned back on.
        viewBinding.refresh.setOnRefreshListener(() -> {
            currentPage = 1;
            trim = "";
            loadMore = true;
            loading = false;
            viewBinding.vgSearch.setText(trim);
            RowsBeans.clear();
            mPresenter.requestDimData(currentPage, pageSize, trim);
        });

        // Loads the next page when scrolling stops, the list is not at the top, the last row is
        // visible and no page request is pending. For example, with 30 rows and last visible position 29, 29 + 1 == 30, so page 2
        // is requested.
        viewBinding.rvRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event and read once scrolling settles.
            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) viewBinding.rvRecord.getLayoutManager();
                if (layoutManager != null) {
                    lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the top, so a short list that fits on screen
                // never asks for another page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.canScrollVertically(-1)) {
                    if (lastVisibleItem + 1 == adapter.getItemCount() && loadMore && !loading) {
                        currentPage++;
                        loading = true;
                        mPresenter.requestDimData(currentPage, pageSize, trim);
                    }
                }

            }
        });
    }

    @Override
    public void onVideoRecordClick(View v, VideoCallRecordResponseBean.DataBean.RowsBean rowsBean) {
        if (v.getId() == R.id.clickRecord) {
            String myUserId = AccountWrapper.instance().getMyselfUidString();
            // With no own id available, the tap does nothing.
            if (myUserId != null) {
                String toUserId;
                if (myUserId.equals(rowsBean.fromId)) {
                    toUserId = rowsBean.toId;
                } else {
                    toUserId = rowsBean.fromId;
                }

                Types.User userObj = AccountWrapper.instance().getUser(StringUtil.parse2Long(toUserId));
                // Only a known user marked offline is stopped here. An unknown user (null) goes on
                // to setResultBundle, which rejects it there.
                if (userObj != null && !userObj.online) {//若对方离线
                    ToastUtils.showShort(R.string.out_of_line);
                    return;
                }
                setResultBundle(StringUtil.parse2Long(toUserId));
            }
        }
    }

    /**
     * 收到code为1的视频事件时关闭页面
     */
    @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEvent event) {
        if (event.code == 1) {
            finish();
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void setResultBundle(long toId) {
        // The user is looked up again. Only a known, online user is returned as the long extra
        // "data" with RESULT_OK, and the screen closes; otherwise a toast shows and the screen
        // stays open.
        Types.User userObj = AccountWrapper.instance().getUser(toId);
        if (userObj != null && userObj.online) {
            Intent intent = new Intent();
            intent.putExtra("data", toId);
            setResult(RESULT_OK, intent);
            ActivityUtils.finishActivity(mActivity);
        } else {
            ToastUtils.showShort(R.string.out_of_line);
        }

    }
}
