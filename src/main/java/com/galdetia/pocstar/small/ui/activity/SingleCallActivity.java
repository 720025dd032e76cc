/*
 * Shows a pending one-to-one call invitation, either received or placed by this user, and closes
 * it on accept, refuse, a presenter result or timeout. start passes a NewCallInviteEntity as the
 * "data" extra. initView reads it, picks a 30 s or 60 s timeout, sets up the buttons and plays the
 * matching tone, and initData starts a one-second Timer. Each tick is handed to timeHandler, which
 * shows elapsed time for outgoing invitations and clicks the cancel button once the timeout is
 * reached. Cancel, presenter callbacks and timeout all end in finishSelf, which does its work
 * once; onDestroy stops the timer and the tone.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivitySingleCallBinding;
import com.galdetia.pocstar.small.ui.contract.SingleCallContract;
import com.galdetia.pocstar.small.ui.presenter.SingleCallPresenter;

import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 单呼页面
 */
public class SingleCallActivity extends StdAdapterBaseActivity<SingleCallPresenter, SmallActivitySingleCallBinding> implements SingleCallContract.View {
    /**
     * The entity is read back with getSerializableExtra under the same "data" key, so the two keys
     * must stay in step.
     */
    public static void start(NewCallInviteEntity value) {
        Intent intent = new Intent(BaseApplication.context(), SingleCallActivity.class);
        intent.putExtra("data", value);
        ActivityUtils.startActivity(intent);
    }

    private NewCallInviteEntity singleCallEntity;
    /**
     * Created with the activity and cancelled by cancelTimer, which then sets it to null.
     */
    private Timer timer = new Timer();
    /**
     * Elapsed milliseconds since the timer started. It is written on the Timer thread and read by
     * timeHandler.
     */
    private long time;
    /**
     * Lets the confirm button send accept only once.
     */
    private boolean hasClick = false;
    /**
     * Set by finishSelf. Once it is true, isFinishSelf makes further finishSelf calls return at
     * once.
     */
    private boolean isBtnEvent = false;

    /**
     * Compared with time, in milliseconds. It is 30000 (30 s) for half-duplex and 60000 (60 s) for
     * full-duplex invitations.
     */
    private int invitationTimeoutMs = 30000;

    @Override
    public SmallActivitySingleCallBinding initViewBinding(LayoutInflater inflater) {
        return SmallActivitySingleCallBinding.inflate(inflater);
    }

    @Override
    public SingleCallPresenter createPresenter() {
        return new SingleCallPresenter(this);
    }

    @Override
    public void initView() {
        // Without the entity the screen has nothing to show, so it closes at once. initData and
        // timeHandler both check singleCallEntity for null.
        singleCallEntity = (NewCallInviteEntity) getIntent().getSerializableExtra("data");
        if (singleCallEntity == null) {
            LogManger.print("LOG_TAG_COMM", "SingleCallActivity need NewCallInviteEntity ");
            finish();
            return;
        }

        // Set before initData schedules the timer, so the first tick compares against the right
        // limit.
        invitationTimeoutMs = singleCallEntity.isFullDuplexCall ? 60000 : 30000;
        CoreUiWrapper.resetNormalStatus();

        AppUtils.wakeUpAndUnlock();
        // This flag is cleared again in onDestroy, after super.onDestroy.
        VoiceCallWrapper.instance().receiveInviting = true;
        hasClick = false;
        // Incoming: the confirm button is shown and focused, the cancel text is the plain cancel
        // string, and the received-invite tone plays. Outgoing: confirm is made INVISIBLE, so it
        // keeps its layout space but cannot be chosen, and focus goes to cancel.
        if (singleCallEntity.isInComing()) {//被呼-单呼
            CoreUiWrapper.enterCustomIterator("new_call_in");
            viewBinding.singleCallConfirm.setVisibility(View.VISIBLE);
            viewBinding.singleCallCancel.setText(R.string.singlecall_cancel);
            PlayToneWrapper.receivedVoiceInvite();
            viewBinding.singleCallConfirm.setFocusable(true);
            viewBinding.singleCallConfirm.requestFocus();
        } else {//主呼-单呼
            CoreUiWrapper.enterCustomIterator("new_call_out");
            viewBinding.singleCallConfirm.setVisibility(View.INVISIBLE);
            viewBinding.singleCallCancel.setText(R.string.singlecall_cancel_host);
            viewBinding.singleCallCancel.setFocusable(true);
            viewBinding.singleCallCancel.requestFocus();
            PlayToneWrapper.sendVoiceInvite();//播放通话邀请
        }
        viewBinding.singleCallName.setAutoFocused(true);
        viewBinding.singleCallHint.setAutoFocused(true);
        // hasClick is not reset in this class, so later presses are ignored even while the screen
        // stays open.
        viewBinding.singleCallConfirm.setOnClickListener((view) -> {
            if (hasClick) return;
            hasClick = true;
            if (mPresenter != null && singleCallEntity != null) {
                mPresenter.accept(singleCallEntity);
            }
        });
        // timeHandler also clicks this button on timeout, so a timeout follows the same refuse
        // path as a manual cancel.
        viewBinding.singleCallCancel.setOnClickListener(view -> onReturnFinishActivity());

        setRecyclerInfo(true, true, false);
    }

    @Override
    public void initData() {
        if (singleCallEntity != null) {
            // Received invitations show the inviter's name and store it in chatMemberName; the
            // hint depends on full or half duplex. Other invitations show elapsed time in the name
            // field, formatted from time, which is still 0.
            if (singleCallEntity.isReceived()) {
                VoiceCallWrapper.instance().chatMemberName = singleCallEntity.inviterName;
                if (singleCallEntity.isFullDuplexCall) {
                    viewBinding.singleCallName.setText(singleCallEntity.inviterName);
                    viewBinding.singleCallHint.setText(R.string.join_voice_communication);
                } else {
                    viewBinding.singleCallName.setText(singleCallEntity.inviterName);
                    viewBinding.singleCallHint.setText(R.string.singlecall_callhint);
                }
            } else {
                viewBinding.singleCallName.setText(TimeUtils.millis2String(time, "mm:ss"));
                viewBinding.singleCallHint.setText(R.string.singlecall_waitinghint);
            }
        }
        // Ticks run on the Timer thread with no initial delay. The first tick already sets time to
        // 1000. The UI work is handed to timeHandler on the looper that created the activity.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                time += 1000;
                timeHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    /**
     * Built on Looper.myLooper() while the activity is constructed, so messages run on that
     * looper's thread and may touch views; requireNonNull throws if that thread has no looper.
     * Half-duplex example: tick n runs at (n-1)*1000 ms and sets time to n*1000. So time first
     * reaches 30000 on tick 30, about 29 s after the timer starts. Once the cancel click has
     * nulled singleCallEntity, later messages do nothing.
     */
    private final Handler timeHandler = new Handler(Objects.requireNonNull(Looper.myLooper())) {
        @Override
        public void handleMessage(Message msg) {
            if (singleCallEntity != null) {
                // Incoming invitations only watch the timeout. Outgoing ones also redraw the
                // elapsed time and show a no-response toast on timeout.
                if (singleCallEntity.isInComing()) {//被呼-单呼
                    if (time >= invitationTimeoutMs) {
                        viewBinding.singleCallCancel.performClick();
                    }
                } else {//主呼-单呼
                    viewBinding.singleCallName.setText(TimeUtils.millis2String(time, "mm:ss"));
                    if (time >= invitationTimeoutMs) {
                        viewBinding.singleCallCancel.performClick();
                        SmallToastUtil.showToast(R.string.singlecall_noresponse);
                    }
                }
            }
        }
    };

    @Override
    public void inviterHandle(boolean acceptResult, int notifyFrom) {
        // Handles the answer to an invitation this user placed. A refusal also resets CallManager,
        // and the screen closes either way.
        if (singleCallEntity != null && !singleCallEntity.isReceived()) {
            if (!acceptResult) CallManager.getInstance().reset();
            finishSelf();
        }
    }

    @Override
    public void callHandle() {
        // Applies only to received invitations; it resets CallManager and closes.
        if (singleCallEntity != null && singleCallEntity.isReceived()) {
            CallManager.getInstance().reset();
            finishSelf();
        }
    }

    @Override
    public boolean isFinishSelf() {
        return isBtnEvent;
    }

    //防止未响应通话Box和已经控制过的通话Box动作两次
    @Override
    public void finishSelf() {
        // Because of the isBtnEvent guard, resetNormalStatus and the finish run only once.
        if (isFinishSelf()) return;
        isBtnEvent = true;
        CoreUiWrapper.resetNormalStatus();
        ActivityUtils.finishActivity(this, true);
    }

    @Override
    public void cancelInviteCall() {
        // Skipped when the activity is already finishing or destroyed, so a late cancel does not
        // refuse the call again.
        if (!isFinishing() && !isDestroyed()) {
            onReturnFinishActivity();
        }
    }

    @Override
    public void onReturnFinishActivity() {
        // Clears inviting even when there is no entity. The CallManager reset, the presenter call
        // and nulling singleCallEntity happen only on the first call, because the entity is nulled
        // afterwards.
        VoiceCallWrapper.instance().inviting = false;
        if (singleCallEntity != null && mPresenter != null) {
            CallManager.getInstance().reset();
            // mySelfRefuse is used only for an outgoing full-duplex invitation that is still
            // unprocessed; every other case, including any incoming one, sends refuse with the
            // entity. Example: full duplex, unprocessed, not incoming gives false || false ||
            // false, so mySelfRefuse runs.
            if (!singleCallEntity.isFullDuplexCall || !singleCallEntity.isUnProcess() || singleCallEntity.isInComing()) {
                mPresenter.refuse(singleCallEntity);
            } else {
                mPresenter.mySelfRefuse();
            }
            singleCallEntity = null;
        }
        finishSelf();
    }

    @Override
    protected void onStdUp(String data) {
        // Up moves focus from confirm to cancel and does nothing when cancel already has focus.
        if (viewBinding.singleCallConfirm.hasFocus()) {
            viewBinding.singleCallCancel.setFocusable(true);
            viewBinding.singleCallCancel.requestFocus();
        }
    }

    @Override
    protected void onStdDown(String data) {
        // Down moves focus from cancel to confirm only while confirm is visible, which is the
        // incoming case.
        if (viewBinding.singleCallCancel.hasFocus()) {
            if (viewBinding.singleCallConfirm.getVisibility() == View.VISIBLE) {
                viewBinding.singleCallConfirm.setFocusable(true);
                viewBinding.singleCallConfirm.requestFocus();
            }
        }
    }

    //region 生命周期
    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no new ticks run during teardown. receiveInviting is
        // cleared only after super.onDestroy.
        cancelTimer();
        PlayToneWrapper.stopPlay();
        super.onDestroy();
        VoiceCallWrapper.instance().receiveInviting = false;
    }
    //endregion

    /**
     * 停止通话时间计时器
     */
    private void cancelTimer() {
        // The null check lets this be called more than once. cancel stops future ticks but not
        // messages already sent to timeHandler.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
