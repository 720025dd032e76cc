/*
 * Lets the user choose which patrol job a scanned NFC code should check in to. The launching
 * intent supplies the code and a parcelable list of candidate jobs. Tapping a row passes that
 * job's id and the code to patrolCheck, and a successful PatrolCheckEvent closes the screen. A new
 * intent rebuilds the list from its new extras through initView.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.content.Intent;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.common.bean.response.PatrolTodayResponseBean;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.PatrolContract;
import com.galdetia.pocstar.common.presenter.PatrolPresenter;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityPatrolSelectBinding;
import com.galdetia.pocstar.small.ui.adapter.PatrolSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolSelectActivity extends StdAdapterBaseActivity<PatrolPresenter, SmallActivityPatrolSelectBinding> implements PatrolContract.View {

    /**
     * Kept in a field so the click lambda reads the code from the most recent intent after
     * onNewIntent.
     */
    private String nfcCode;
    private List<PatrolBean> mList = new ArrayList<>();

    @Override
    public SmallActivityPatrolSelectBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityPatrolSelectBinding.inflate(inflater);
    }

    @Override
    public PatrolPresenter createPresenter() {
        return new PatrolPresenter(this);
    }


    @Override
    public void initView() {

        nfcCode = getIntent().getStringExtra("nfcCode");
        // Replaces the initial empty list; the result is null if the "list" extra is absent.
        mList = getIntent().getParcelableArrayListExtra("list");

        PatrolSelectAdapter patrolAdapter = new PatrolSelectAdapter(this, mList);
        // Each tap sends the tapped job's id with the scanned code; the screen closes only when a
        // successful check event arrives.
        patrolAdapter.setOnItemClickListener((position, bean) -> {
            patrolCheck(bean.getJobid(), nfcCode);
        });
        viewBinding.patrolList.setLayoutManager(new LinearLayoutManager(this));
        // onNewIntent runs initView again on the same RecyclerView, so this check stops a second
        // divider from stacking up with each new intent.
        if (viewBinding.patrolList.getItemDecorationCount() == 0) {
            viewBinding.patrolList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        }
        viewBinding.patrolList.setAdapter(patrolAdapter);
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.patrolList, patrolAdapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.patrolList, patrolAdapter);
        }

        viewBinding.recordStates.setReturnClickEvent(view -> {
            onReturnFinishActivity();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so initView reads the new code and list, then builds a fresh
        // adapter for them.
        setIntent(intent);
        LogManger.print(Log.INFO, "LOG_TAG_PATROL", "onNewIntent");
        initView();
    }

    /**
     * All data arrives as intent extras that initView reads, so nothing is loaded here.
     */
    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * This screen shows only the intent's list, so presenter results are not used.
     */
    @Override
    public void loadData(PatrolTodayResponseBean bean) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolCheckEvent(PatrolCheckEvent event) {
        // A failed check-in keeps the screen open so the user can pick another job.
        if (event.isSuccess()) {
            finish();
        }
    }
}
