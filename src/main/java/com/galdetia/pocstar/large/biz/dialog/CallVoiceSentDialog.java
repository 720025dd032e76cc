/*
 * Shows an outgoing voice call while it waits for the other side to answer. show() registers for
 * bus events, starts the elapsed-time chronometer, plays the invite tone and sets
 * VoiceCallWrapper's inviting flag; dismiss() undoes each of these. The dialog can close through
 * the cancel button, clicked by the user, by the timeout tick or by a cancel-invite event; that
 * path also resets CallManager unless the call has connected. Capture and pass-back events instead
 * only notify the caller's listener and dismiss.
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.event.CancelCallInviteEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonCameraEvent;
import com.galdetia.pocstar.common.bean.event.forward.InputJsonEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.AudioChannelManager;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.large.databinding.LargeDialogVoiceSendInviteBinding;
import com.ixlanex.slclient.SlEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 普通语音 或者对讲机语音发起呼叫，等待对方接听
 */
public class CallVoiceSentDialog extends Dialog {

    private LargeDialogVoiceSendInviteBinding callBinding;

    /**
     * Caller's cancel action; the capture and pass-back handlers call it with a null view.
     */
    private View.OnClickListener cancelClick;

    public CallVoiceSentDialog(Context context, View.OnClickListener click) {
        super(context, R.style.CommDialog);
        this.cancelClick = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callBinding = LargeDialogVoiceSendInviteBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(callBinding.getRoot());
        callBinding.chronometer.setOnChronometerTickListener(chronometer -> {
            // Each tick measures elapsed time from the chronometer base and replaces the text with
            // the formatted invite duration.
            long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
            chronometer.setText(DateTimeUtil.formatVoiceInvitedTime(elapsedMillis));
            // The timeout is 60 s in full-duplex mode and 30 s otherwise. Reaching it clicks
            // cancel, which dismisses the dialog and stops the ticks.
            if (elapsedMillis >= (RWWrapper.isFullDuplex() ? 60 * 1000 : 30 * 1000)) {
                LogManger.print("LOG_TAG_TALK", "30s 内对方未接 toast  对方未接，您可以通过发消息给对方留言");
                ToastUtils.showShort(R.string.not_pick_up_message);
                callBinding.btnCancel.performClick();
            }
        });

        callBinding.btnCancel.setOnClickListener(v -> {
            if (cancelClick != null) {
                cancelClick.onClick(v);
            }
            // The reset is skipped once connected, so an answered call is not torn down here.
            if(CallManager.getInstance().getCallState() != CallManager.CallState.CONNECTED){
                CallManager.getInstance().reset();
            }
            dismiss();
        });

        // Volume keys adjust the stream AudioChannelManager picks for local audio.
        setVolumeControlStream(AudioChannelManager.getLocalVolumeType());
    }

    @Override
    public void show() {
        // super.show() must come first: on the first show it runs onCreate, which creates the
        // callBinding used below.
        super.show();
        EventBusUtil.register(this);
        callBinding.chronometer.start();
        PlayToneWrapper.sendVoiceInvite();
        VoiceCallWrapper.instance().inviting = true;
    }

    @Override
    public void dismiss() {
        // dismiss relies on onCreate having run, since callBinding is created there.
        callBinding.chronometer.stop();
        callBinding.chronometer.setBase(SystemClock.elapsedRealtime());
        PlayToneWrapper.stopPlay();
        VoiceCallWrapper.instance().inviting = false;
        // Balances the registration made in show.
        EventBusUtil.unregister(this);
        super.dismiss();
    }

    /**
     * Three handlers share this name, and EventBus delivers by parameter type. Each acts only on
     * event id 10 with specific names. It notifies the listener with a null view and dismisses,
     * without the CallManager reset done by the cancel button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonCameraEvent c) {
        SlEvent s = c.event;
        if (s.id() != 10) {
            return;
        }
        if ("capture_image_media".equalsIgnoreCase(s.name())) {
            if (cancelClick != null)
                cancelClick.onClick(null);
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(InputJsonEvent c) {
        SlEvent s = c.event;
        if (s.id() != 10) {
            return;
        }
        if ("local_capture_image".equalsIgnoreCase(s.name()) || "local_capture_video".equalsIgnoreCase(s.name())) {
            if (cancelClick != null)
                cancelClick.onClick(null);
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inputJsonEvent(SlEvent s) {
        if (s.id() != 10) {
            return;
        }
        if ("video_pass_back".equalsIgnoreCase(s.name())) {
            if (cancelClick != null)
                cancelClick.onClick(null);
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCancelCallInviteEvent(CancelCallInviteEvent event) {
        LogManger.print("LOG_TAG_CALL", "收到取消通话邀请事件，接收类：CallVoiceSentDialog");
        // Goes through the cancel button so the listener, the CallManager reset and dismiss all
        // run.
        if (null != callBinding && null != callBinding.btnCancel) {
            callBinding.btnCancel.performClick();
        }
    }
}
