/*
 * Shows a call-back reminder for an invite passed in the intent's "data" extra. Tapping the info
 * area accepts it, the queue action marks the user busy, and refuse declines it and reposts it as
 * a sticky CallInviteRemindNewEvent. refreshUserInfo runs at start and again from onNewIntent, so
 * a newer reminder replaces the shown inviter while the screen stays open. The reminder tone plays
 * only when no video invite or chat is in progress. onDestroy stops the tone and undoes the
 * CoreUiWrapper status that refreshUserInfo entered.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.CallInviteRemindNewEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.BusyWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VideoWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.VoiceCallInviteRemindContract;
import com.galdetia.pocstar.common.presenter.VoiceCallInviteRemindPresenter;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityVoiceCallInviteRemindBinding;
import com.ixlanex.slclient.Types;

public class VoiceCallInviteRemindActivity extends PocBaseActivity<VoiceCallInviteRemindPresenter, LargeActivityVoiceCallInviteRemindBinding> implements VoiceCallInviteRemindContract.View {

    /**
     * Latest invite read from the intent; it stays null until a "data" extra is read, and accept
     * and refuse pass it on as is.
     */
    private NewCallInviteEntity newCallInviteEntity;

    /**
     * Converted form of newCallInviteEntity, reposted on refuse.
     */
    private Types.Invite invite;


    @Override
    public void preInit() {
        super.preInit();
    }

    @Override
    public LargeActivityVoiceCallInviteRemindBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityVoiceCallInviteRemindBinding.inflate(inflater);
    }

    @Override
    public VoiceCallInviteRemindPresenter createPresenter() {
        return new VoiceCallInviteRemindPresenter(this);
    }

    @Override
    public void initView() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        this.viewBinding.llInfo.setOnClickListener((View.OnClickListener) view -> {
            VoiceCallWrapper.instance().acceptCallInvite(newCallInviteEntity);
            ActivityUtils.finishActivity(mActivity);
        });

        this.viewBinding.tvQueue.setOnClickListener((View.OnClickListener) view -> {
            // Queueing only switches on busy mode and closes; nothing is sent for the invite
            // itself.
            BusyWrapper.active();
            ActivityUtils.finishActivity(mActivity);
        });

        this.viewBinding.tvRefuse.setOnClickListener((View.OnClickListener) view -> {
            VoiceCallWrapper.instance().refuseCallInvite(newCallInviteEntity);
            // Posted as sticky, so a subscriber that registers after this screen closes still
            // receives the refused invite.
            EventBusUtil.postStickyMainThread(new CallInviteRemindNewEvent(invite));
            ActivityUtils.finishActivity(mActivity);
        });

    }

    @Override
    public void initData() {
        refreshUserInfo(getIntent());

        boolean inviting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_INVITING);
        boolean chatting = VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);

        // During a video invite or chat the reminder is still shown, but without the tone.
        if (!inviting && !chatting) {
            PlayToneWrapper.receivedVoiceInviteReminder();
            LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "收到回呼提醒并且弹出回呼提醒提示框");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "正处在回呼提醒提示状态，又收到了一个新的回呼提醒，刷新UI，讲新的回呼提醒信息更新到UI");
        // initData is not run again, so a second reminder updates the name and invite but does not
        // replay the tone.
        refreshUserInfo(intent);
    }

    private void refreshUserInfo(Intent intent) {
        if (intent != null) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                // Only the "data" extra is read; a value of another type would throw
                // ClassCastException at this cast.
                newCallInviteEntity = (NewCallInviteEntity) mBundle.getSerializable("data");
                LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "收到邀请 数据信息： " + newCallInviteEntity);

                // A missing entity leaves the previously shown name and invite in place.
                if (newCallInviteEntity != null) {
                    viewBinding.tvUsername.setText(String.format("%s:%s", getString(R.string.comm_name), newCallInviteEntity.inviterName));
                    invite = NewCallInviteEntity.toInvite(newCallInviteEntity);
                    // Entered on every refresh and undone once by resetNormalStatus in onDestroy.
                    CoreUiWrapper.enterCustomIterator("new_call_in", false);
                }

            }
        }
    }

    @Override
    public void finishSelf() {
        ActivityUtils.finishActivity(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {

        // Tone and UI status are restored before the base class tears the activity down.
        PlayToneWrapper.stopPlay();
        CoreUiWrapper.resetNormalStatus();
        LogManger.info("LOG_TAG_CALL_INVITE_REMIND", "UI onDestroy() 停止播放提示音 隐藏回呼提醒提示框");
        super.onDestroy();
    }
}
