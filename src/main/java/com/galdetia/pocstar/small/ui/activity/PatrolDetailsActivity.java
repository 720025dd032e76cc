/*
 * Shows the details of one patrol job. initData reads the job id from the intent and asks the
 * presenter to load it, and the presenter answers through refreshDetails. refreshDetails then
 * either shows a finished or missed summary panel or the list of check points through
 * loadLocations. While the job is processing, a CountDownTimer shows the time left. Any old timer
 * is cancelled before a new one starts, and again on destroy. Successful check-in events, and
 * notify events for this job, set isCheck and reload, so the summary panel can replace the list.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.util.Log;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.response.PatrolDetailBean;
import com.galdetia.pocstar.common.bean.response.TaskStatusEnum;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.contract.PatrolDetailsContract;
import com.galdetia.pocstar.common.presenter.PatrolDetailsPresenter;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityPatrolDetailsBinding;
import com.galdetia.pocstar.small.ui.adapter.PatrolDetailsAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatrolDetailsActivity extends StdAdapterBaseActivity<PatrolDetailsPresenter, SmallActivityPatrolDetailsBinding> implements PatrolDetailsContract.View {

    /**
     * At most one timer is alive at a time: every start goes through stopCountDownTimer first,
     * which cancels the timer and nulls this field, so stopping twice does nothing.
     */
    CountDownTimer countDownTimer;
    PatrolDetailsAdapter patrolAdapter;
    /**
     * When true, refreshDetails shows the summary panel for failed or successful jobs instead of
     * the point list. It comes from the "isCheck" extra and is forced to true after a successful
     * check-in or a notify event of type 1 or 2.
     */
    private boolean isCheck = false;

    @Override
    public SmallActivityPatrolDetailsBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivityPatrolDetailsBinding.inflate(inflater);
    }

    @Override
    public PatrolDetailsPresenter createPresenter() {
        return new PatrolDetailsPresenter(this);
    }


    @Override
    public void initView() {

        patrolAdapter = new PatrolDetailsAdapter(this, new ArrayList<>());
        viewBinding.patrolPointList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.patrolPointList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.patrolPointList.setAdapter(patrolAdapter);
        // Only the second setRecyclerInfo flag differs on IP310 devices; the other arguments are
        // the same.
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.patrolPointList, patrolAdapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.patrolPointList, patrolAdapter);
        }

        viewBinding.tvTitle.setAutoFocused(true);

    }


    @Override
    public void initData() {
        // Without a "jobid" extra nothing is loaded and the screen stays empty. isCheck falls back
        // to false when its extra is absent, as happens with the one-argument start.
        if(getIntent()!=null&&getIntent().hasExtra("jobid")){
            patrolJobId = getIntent().getStringExtra("jobid");
            isCheck = getIntent().getBooleanExtra("isCheck", false);
            mPresenter.loadDetails(patrolJobId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initData, which reads getIntent(); otherwise the previous job
        // id would be reloaded.
        setIntent(intent);
        // Only intents that have an action and also carry NFC tag or NDEF extras are skipped. Any
        // other intent, including one with no action, runs initData again.
        if (intent != null && intent.getAction() != null) {
            // NFC 打卡的 intent 不重新加载
            if (intent.hasExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) || intent.hasExtra(NfcAdapter.EXTRA_TAG)) {
                return;
            }
        }
        initData();
    }

    /**
     * 结束倒计时
     */
    private void stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the job id and cancels the countdown, so timer ticks stop writing to the
        // destroyed views.
        patrolJobId = "";
        stopCountDownTimer();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * 加载所有打卡点列表
     *
     * @param bean 详情
     */
    private void loadLocations(PatrolDetailBean bean) {
        viewBinding.rlStep.setVisibility(View.VISIBLE);
        // Shows progress as current over maximum, e.g. current 2 and maximum 5 give "2/5".
        viewBinding.tvCurrentStep.setText(bean.getCurrentProgress() + "/" + bean.getMaxProgress());

        viewBinding.viewTaskOver.setVisibility(View.GONE);
        viewBinding.patrolPointList.setVisibility(View.VISIBLE);

        patrolAdapter.addAllData(bean.getLocations());
        // Cancels any timer from an earlier load, so a job that is no longer processing does not
        // keep counting down.
        stopCountDownTimer();

        // Only the processing state enables check-in. A status that matches none of the four
        // branches leaves tvTimeLeft and the action state as they were.
        if (bean.getJobstatus() == TaskStatusEnum.processing.getValue()) {
            viewBinding.tvTimeLeft.setVisibility(View.VISIBLE);
            // The value is treated as seconds, since startCountDownTimer multiplies it by 1000;
            // e.g. 90 starts a 90,000 ms timer.
            int countdown = bean.getEndcountdown();
            String planCountDownStr = DateTimeUtil.getTimeSecond(countdown);
            viewBinding.tvTimeLeft.setText(planCountDownStr);

            startCountDownTimer(countdown);

            viewBinding.patrolStates.setActionEnable(true);//允许打卡
        } else if (bean.getJobstatus() == TaskStatusEnum.not_start.getValue()) {//未开始
            viewBinding.tvTimeLeft.setVisibility(View.VISIBLE);
            viewBinding.tvTimeLeft.setText(getString(R.string.patrol_not_started));
            viewBinding.patrolStates.setActionEnable(false);
        } else if (bean.getJobstatus() == TaskStatusEnum.failed.getValue()) {//未完成
            viewBinding.tvTimeLeft.setVisibility(View.VISIBLE);
            viewBinding.tvTimeLeft.setText(getString(R.string.patrol_task_missed));
            viewBinding.tvTimeLeft.setTextColor(ColorUtils.getColor(android.R.color.holo_red_light));
            viewBinding.patrolStates.setActionEnable(false);
        } else if (bean.getJobstatus() == TaskStatusEnum.success.getValue()) {//已完成
            viewBinding.tvTimeLeft.setVisibility(View.VISIBLE);
            viewBinding.tvTimeLeft.setText(getString(R.string.patrol_completed));
            viewBinding.tvTimeLeft.setTextColor(ColorUtils.getColor(android.R.color.holo_green_light));
            viewBinding.patrolStates.setActionEnable(false);
        }
    }


    private void startCountDownTimer(int countdown) {
        stopCountDownTimer();
        // The 1000L makes the multiplication long, so large second counts cannot overflow an int.
        // Ticks arrive every 1000 ms, and onTick truncates to whole seconds, e.g. 59,400 ms shows
        // as 59 seconds.
        countDownTimer = new CountDownTimer(countdown * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String data = DateTimeUtil.getTimeSecond((int) (millisUntilFinished / 1000));
                viewBinding.tvTimeLeft.setText(data);
            }

            @Override
            public void onFinish() {
                // Writes the zero text explicitly, because the last onTick need not land exactly
                // on zero.
                viewBinding.tvTimeLeft.setText("00:00");
            }
        }.start();
    }

    @Override
    public void refreshDetails(PatrolDetailBean bean) {
        viewBinding.tvTitle.setText(bean.getPlanname());

        // With isCheck false the point list is always shown, whatever the job status.
        if (isCheck) {
            if (bean.getJobstatus() == TaskStatusEnum.failed.getValue()) {//未完成，顯示任務已結束
                viewBinding.itemImg.setImageResource(R.mipmap.small_icon_patrol_task_over);
                viewBinding.viewTaskOver.setVisibility(View.VISIBLE);
                viewBinding.patrolPointList.setVisibility(View.GONE);
                viewBinding.itemStatus.setText(getString(R.string.patrol_task_over));
                viewBinding.itemProgress.setText(getString(R.string.patrol_task_missed) + "(" + bean.getCurrentProgress() + "/" + bean.getMaxProgress() + ")");
                viewBinding.rlStep.setVisibility(View.GONE);

                viewBinding.patrolStates.setActionEnable(false);
            } else if (bean.getJobstatus() == TaskStatusEnum.success.getValue()) {
                viewBinding.viewTaskOver.setVisibility(View.VISIBLE);
                viewBinding.patrolPointList.setVisibility(View.GONE);
                viewBinding.itemImg.setImageResource(R.mipmap.small_icon_patrol_task_finish);
                viewBinding.rlStep.setVisibility(View.GONE);
                viewBinding.itemStatus.setText(getString(R.string.patrol_task_over));
                viewBinding.itemProgress.setText(getString(R.string.patrol_completed) + "(" + bean.getCurrentProgress() + "/" + bean.getMaxProgress() + ")");

                viewBinding.patrolStates.setActionEnable(false);
            } else {//继续显示所有打卡点
                loadLocations(bean);
            }
        } else {
            loadLocations(bean);
        }

        // The return handler is attached only once details have arrived, not in initView.
        viewBinding.patrolStates.setReturnClickEvent(view -> {
            onReturnFinishActivity();
        });

    }

    /**
     * Leaves the "isCheck" extra unset, which initData reads as false.
     */
    public static void start(String jobId) {
        Intent intent = new Intent(BaseApplication.context(), PatrolDetailsActivity.class);
        intent.putExtra("jobid", jobId);
        ActivityUtils.startActivity(intent);
    }

    public static void start(String jobId, boolean isCheck) {
        Intent intent = new Intent(BaseApplication.context(), PatrolDetailsActivity.class);
        intent.putExtra("jobid", jobId);
        intent.putExtra("isCheck", isCheck);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 打卡成功后刷新详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolEvent(PatrolCheckEvent event) {
        // Failed check-ins are ignored. A success reloads with isCheck true, so a job that is now
        // complete shows the summary panel.
        if (event.isSuccess()) {
            isCheck = true;
            mPresenter.loadDetails(patrolJobId);
        }
    }

    /**
     * 巡检通知回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolNotifyEvent(PatrolNotifyEvent event) {
        LogManger.print(Log.INFO, "LOG_TAG_PATROL", "/patrolNotifyEvent serviceType=" + event.type);
        // Events for other jobs are ignored. Types 1 and 2 reload, type 3 closes the screen, and
        // any other type is only logged.
        if(event.patrol.getJobid().equals(patrolJobId)){
            if (event.type == 1 || event.type == 2) {
                isCheck = true;
                mPresenter.loadDetails(patrolJobId);
            } else if (event.type == 3) {//关闭详情页面
                finish();
            }
        }
    }
}
