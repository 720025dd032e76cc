/*
 * Shows one patrol job's details: the job id comes from the launching intent,
 * PatrolDetailsPresenter loads it, and the result comes back through refreshDetails.
 * refreshDetails fills the status header, the progress slider and counter, and rebuilds the
 * checkpoint list as a StepView fed by VerticalAdapter. While a job is in progress, a
 * CountDownTimer shows the remaining seconds, and each start cancels the previous timer.
 * patrolJobId is the shared key: intents set it, reloads use it, and EventBus events are filtered
 * by it so only events for this job reload or close the screen.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.event.PatrolCheckEvent;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;
import com.galdetia.pocstar.common.bean.response.PatrolDetailBean;
import com.galdetia.pocstar.common.bean.response.TaskStatusEnum;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.step.StepView;
import com.galdetia.pocstar.common.biz.widget.step.adapter.StepAdapter;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.contract.PatrolDetailsContract;
import com.galdetia.pocstar.common.presenter.PatrolDetailsPresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityPatrolDetailBinding;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 巡检任务详情页
 */
public class PatrolDetailsActivity extends PocBaseActivity<PatrolDetailsPresenter, LargeActivityPatrolDetailBinding>
        implements PatrolDetailsContract.View {

    @Override
    public LargeActivityPatrolDetailBinding initViewBinding(LayoutInflater layoutInflater) {
        return LargeActivityPatrolDetailBinding.inflate(layoutInflater);
    }

    @Override
    public void preInit() {
    }

    @Override
    public PatrolDetailsPresenter createPresenter() {
        return new PatrolDetailsPresenter(this);
    }

    /**
     * Reads the "jobid" extra into patrolJobId and loads details only when the value is non-empty.
     * An intent without that extra leaves patrolJobId unchanged, so later event-driven reloads
     * keep using the earlier id.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("jobid")) {
                patrolJobId = getIntent().getStringExtra("jobid");
                LogManger.print(Log.INFO, "LOG_TAG_PATROL", "/patrolNotifyEvent serviceType=" + patrolJobId);
                if (!TextUtils.isEmpty(patrolJobId))
                    mPresenter.loadDetails(patrolJobId);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // initData reads getIntent(), so the new intent must be stored first or the old job id
        // would be reloaded.
        setIntent(intent);
        if (intent != null) {
            if (intent.getAction() != null) {
                // An intent with an action that carries NDEF messages or an NFC tag returns here,
                // before initData, so the job already on screen stays shown.
                if (intent.hasExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) ||
                        intent.hasExtra(NfcAdapter.EXTRA_TAG))
                    return;
            }
        }
        initData();
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.patrol);
        // Disabled so the user cannot drag it; refreshDetails alone sets its range and value.
        viewBinding.sliderProgress.setEnabled(false);
    }

    /**
     * Maps jobstatus through TaskStatusEnum.parse to the status icon, the status text and the
     * visibility of the remaining-time row. A status matching none of the four branches leaves
     * these views as they were. Only the processing branch starts a countdown.
     */
    private void setStatus(PatrolDetailBean bean) {
        TaskStatusEnum statusEnum = TaskStatusEnum.parse(bean.getJobstatus());
        if (statusEnum.getValue() == TaskStatusEnum.not_start.getValue()) {// 未开始
            viewBinding.ivStatus.setImageResource(R.mipmap.patrol_task_not_start);
            viewBinding.tvStatus.setText(getString(R.string.patrol_task_not_started));
            viewBinding.tvStatus.setVisibility(View.VISIBLE);
            viewBinding.llLeftTime.setVisibility(View.GONE);
        } else if (statusEnum.getValue() == TaskStatusEnum.processing.getValue()) {// 进行中
            viewBinding.ivStatus.setImageResource(R.mipmap.patrol_task_start);
            viewBinding.tvStatus.setText(getString(R.string.patrol_nfc_tips));
            viewBinding.tvStatus.setVisibility(View.VISIBLE);
            viewBinding.llLeftTime.setVisibility(View.VISIBLE);

            // endcountdown is taken as seconds: 125 gives a 125000 ms timer. The text is set
            // before the timer starts, so the value shows before the first tick.
            int endCountDown = bean.getEndcountdown();
            String duration = DateTimeUtil.getTimeSecond(endCountDown);
            viewBinding.tvLeftTime.setText(duration);
            startCountDownTimer(endCountDown);
        } else if (statusEnum.getValue() == TaskStatusEnum.success.getValue()) {// 成功
            viewBinding.ivStatus.setImageResource(R.mipmap.patrol_task_finish);
            viewBinding.tvStatus.setVisibility(View.GONE);
            viewBinding.llLeftTime.setVisibility(View.GONE);
        } else if (statusEnum.getValue() == TaskStatusEnum.failed.getValue()) {// 失败
            viewBinding.ivStatus.setImageResource(R.mipmap.patrol_task_over);
            viewBinding.tvStatus.setVisibility(View.GONE);
            viewBinding.llLeftTime.setVisibility(View.GONE);
        }
    }

    /**
     * The one running countdown, or null when none is active; startCountDownTimer and
     * stopCountDownTimer are the only code here that replaces it.
     */
    CountDownTimer countDownTimer;

    /*
     *  启动倒计时定时任务
     */
    private void startCountDownTimer(int second) {
        // Cancels any earlier timer so repeated reloads do not leave several timers writing to
        // tvLeftTime.
        stopCountDownTimer();
        // The 1000L long literal makes the product long, so large second counts do not overflow
        // int; the timer ticks once per second.
        countDownTimer = new CountDownTimer(second * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59600 ms remaining displays as 59 seconds.
                int second = (int) (millisUntilFinished / 1000);
                String duration = DateTimeUtil.getTimeSecond(second);
                viewBinding.tvLeftTime.setText(duration);
            }

            @Override
            public void onFinish() {
                viewBinding.tvLeftTime.setText("00:00");
            }
        };
        countDownTimer.start();
    }

    /**
     * 停止倒计时任务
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
        // Clears the job id and cancels the timer so no further tick writes to this screen's
        // views.
        patrolJobId = "";
        stopCountDownTimer();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Called by the presenter with freshly loaded data; each call fully redraws the header,
     * progress and checkpoint list.
     */
    @Override
    public void refreshDetails(PatrolDetailBean patrolDetailBean) {
        setStatus(patrolDetailBean);
        // The range is set before the progress so the current value is applied against the new
        // maximum.
        viewBinding.sliderProgress.setRange(0, patrolDetailBean.getMaxProgress());
        viewBinding.sliderProgress.setProgress(patrolDetailBean.getCurrentProgress());

        // For example, current progress 3 and maximum 5 give "3/5".
        viewBinding.tvCurrentStep.setText(patrolDetailBean.getCurrentProgress() + "/" + patrolDetailBean.getMaxProgress());
        viewBinding.tvTaskTitle.setText(patrolDetailBean.getPlanname());
        viewBinding.tvTaskTime.setText(getString(R.string.patrol_plan_start_time) + DateTimeUtil.getTime(patrolDetailBean.getStarttime(), DateTimeUtil.DATE_FORMAT_YYMMDDHHMM));

        // Removes the previous StepView so a reload replaces the checkpoint list instead of
        // stacking a second one below it.
        viewBinding.llStep.removeAllViews();

        StepView view = new StepView(this);
        view.setAdapter(new VerticalAdapter(patrolDetailBean.getLocations()));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        viewBinding.llStep.addView(view);
        // Called after the view is attached, so StepView builds its rows from the adapter set
        // above.
        view.onDataChanged();
    }

    /**
     * Builds one checkpoint row per location; which fields show depends on locationstatus. A
     * status matching none of the checks, such as processing, keeps the layout's default
     * visibility.
     */
    private class VerticalAdapter extends StepAdapter<PatrolDetailBean.Locations> {

        public VerticalAdapter(List<PatrolDetailBean.Locations> list) {
            super(list);
        }

        @Override
        public View getItem(StepView<PatrolDetailBean.Locations> stepView, int position, PatrolDetailBean.Locations data) {
            View item = LayoutInflater.from(PatrolDetailsActivity.this).inflate(R.layout.large_item_patrol_check_point, null);
            TextView tv_check_point_name = item.findViewById(R.id.tv_check_point_name);
            TextView tv_check_point_time = item.findViewById(R.id.tv_check_point_time);
            TextView tv_check_name = item.findViewById(R.id.tv_check_name);
            TextView tv_status = item.findViewById(R.id.tv_status);
            // Not-started checkpoints show only their name.
            if (data.getLocationstatus() == TaskStatusEnum.not_start.getValue()) {
                tv_check_name.setVisibility(View.GONE);
                tv_check_point_time.setVisibility(View.GONE);
                tv_status.setVisibility(View.GONE);
            }
            // Missed checkpoints hide the clock-in details and show the missed label instead.
            if (data.getLocationstatus() == TaskStatusEnum.failed.getValue()) {
                tv_check_name.setVisibility(View.GONE);
                tv_check_point_time.setVisibility(View.GONE);
                tv_status.setVisibility(View.VISIBLE);
                tv_status.setText(getString(R.string.patrol_task_missed));
            } else if (data.getLocationstatus() == TaskStatusEnum.success.getValue()) {
                // Successful checkpoints show the clock-in time in the HHMM format and the member
                // name found by clockinuid.
                tv_check_point_time.setText(DateTimeUtil.getTime(data.getClockintime(), DateTimeUtil.DATE_FORMAT_HHMM));
                tv_check_name.setText(MemberWrapper.instance().getMemberByUserId(data.getClockinuid()).user.name);
                tv_check_name.setVisibility(View.VISIBLE);
                tv_check_point_time.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
            }
            tv_check_point_name.setText(data.getLocationname());
            return item;
        }
    }

    /**
     * 通知页面开启
     */
    public static void start(String patrolJobId) {
        // Sets the same "jobid" extra that initData reads.
        Intent intent = new Intent(BaseApplication.context(), PatrolDetailsActivity.class);
        intent.putExtra("jobid", patrolJobId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolEvent(PatrolCheckEvent event) {
        // A successful check-in reloads the current job so progress and checkpoints update;
        // unsuccessful events are ignored.
        if (event.isSuccess()) {
            // 重新获取任务详情
            mPresenter.loadDetails(patrolJobId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void patrolNotifyEvent(PatrolNotifyEvent event) {
        LogManger.print(Log.INFO, "LOG_TAG_PATROL", "/patrolNotifyEvent serviceType=" + event.type);
        // Events for other job ids are ignored. Types 1 and 2 reload the details, type 3 closes
        // the screen, and any other type does nothing.
        if (event.patrol.getJobid().equals(patrolJobId)) {
            if (event.type == 1 || event.type == 2) {
                // 重新获取任务详情
                mPresenter.loadDetails(patrolJobId);
            } else if (event.type == 3) {
                PatrolDetailsActivity.this.finish();
            }
        }

    }
}
