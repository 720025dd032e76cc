/*
 * Full-screen alert shown after a fall, with a current-speaker strip and a cancel button. The
 * constructor registers it on the EventBus and wakes and unlocks the device; registration lasts
 * until dismiss(), which also stops the alert tone. onCreate binds the views and draws the
 * immediate-report state. It makes the window full-screen and transparent, turns it into an
 * overlay when floating-window permission is granted, and blocks back and outside touches.
 * Speaking and member events refresh who is talking and the current group, and cancel only acts
 * after setCancelClickable(true).
 */
package com.galdetia.pocstar.large.biz.dialog;

import android.util.Log;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.circleprogress.BaseCountDownCircleProgressView;
import com.galdetia.pocstar.common.biz.widget.circleprogress.CountDownCircleProgressView;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownEvent;
import com.galdetia.pocstar.common.utils.AppUtils;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.FloatWindowUtils;
import com.galdetia.pocstar.large.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 撞倒提醒界面
 */
public class MandownDialog extends Dialog {
    private TextView tvSpeakName, tvGroupName;
    private LinearLayout llSpeakerNow;
    private ImageView ivFallLabel, ivSpeakState;
    private CountDownCircleProgressView countDownCircleProgressView;
    private TextView tvTime;
    private Button btnCancel;
    private TextView tvFallTips;
    private TextView tvFallTips2;
    private ImageView ivEffect;
    /**
     * Kept to read the group label string.
     */
    private Context mContext;

    /**
     * Notified only when cancel is both allowed and pressed.
     */
    private final OnActionListener mListener;

    /**
     * Starts false, so the cancel button does nothing until enabled.
     */
    private boolean isCancelClickable = false;

    public MandownDialog(Context context, OnActionListener listener) {
        super(context);
        mContext = context;
        this.mListener = listener;
        // Registration begins here and ends in dismiss().
        EventBus.getDefault().register(this);
        AppUtils.wakeUpAndUnlock();
    }

    public void setCancelClickable(boolean isCancelClickable) {
        this.isCancelClickable = isCancelClickable;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event) {
        event.slEvent();
        // Takes the highest-priority speaking state. When it is idle, the speaker row, name and
        // group are hidden and the icon switches to its idle image.
        SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", "" + entity);
        llSpeakerNow.setVisibility(entity.idle ? View.GONE : View.VISIBLE);
        tvSpeakName.setText(BizUtil.speakerName(entity));
        tvSpeakName.setVisibility(entity.idle ? View.GONE : View.VISIBLE);
        tvGroupName.setVisibility(entity.idle ? View.GONE : View.VISIBLE);
        refreshGroupName();
        ivSpeakState.setImageResource(entity.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event) {
        // Only member event id 36 triggers the same speaker-strip refresh as speakEvent; other ids
        // are ignored.
        if (event.slEvent().id() == 36) {
            SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
            LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", "" + entity);
            llSpeakerNow.setVisibility(entity.idle ? View.GONE : View.VISIBLE);
            tvSpeakName.setText(BizUtil.speakerName(entity));
            tvSpeakName.setVisibility(entity.idle ? View.GONE : View.VISIBLE);
            tvGroupName.setVisibility(entity.idle ? View.GONE : View.VISIBLE);
            refreshGroupName();
            ivSpeakState.setImageResource(entity.idle ? R.mipmap.video__ic__speaking_idle : R.mipmap.video__ic__speaking);
        }
    }

    private void refreshGroupName() {
        // The label is the "current group" string joined by StringUtil.contact with the current
        // group name.
        tvGroupName.setText(StringUtil.contact(mContext.getString(R.string.current_group),
                GroupWrapper.instance().getCurrentGroupName(true)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.large_dialog_mandown);
        countDownCircleProgressView = (CountDownCircleProgressView) findViewById(R.id.countDownCircleProgressView);
        tvTime = (TextView) findViewById(R.id.tvTime);
        btnCancel = findViewById(R.id.btnCancel);
        tvFallTips = findViewById(R.id.tvFallTips);
        tvFallTips2 = findViewById(R.id.tvFallTips2);
        tvSpeakName = findViewById(R.id.tvSpeakName);
        tvGroupName = findViewById(R.id.tvGroupName);
        llSpeakerNow = findViewById(R.id.ll_speaker_now);
        ivFallLabel = findViewById(R.id.ivFallLabel);
        ivSpeakState = findViewById(R.id.ivSpeakState);
        ivEffect = findViewById(R.id.ivEffect);

        // Starts in the immediate-report state, which is any non-zero status.
        setStatus(1);

        Window window = getWindow();
        if (window != null) {
            // 设置无边距
            View v = window.getDecorView();
            // Zero decor padding lets the content reach the window edges.
            v.setPadding(0, 0, 0, 0);
            // 设置位置、大小
            WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
            if (p != null) {
                // MATCH_PARENT in both directions plus the transparent background make the dialog
                // cover the screen with only the layout's own background showing.
                p.gravity = Gravity.CENTER;// 中间居中
                p.width = ViewGroup.LayoutParams.MATCH_PARENT;
                p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(p);
            // 设置背景
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // 兼容浮窗样式
            FloatWindowUtils floatWindowUtils = FloatWindowUtils.getInstance();
            // With floating-window permission the window becomes an overlay so it can appear above
            // other apps. Android O and later use TYPE_APPLICATION_OVERLAY for this; earlier
            // versions use TYPE_SYSTEM_ALERT.
            if (floatWindowUtils.checkPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
        }
        // Back and outside touches cannot close it; only the cancel button can, once enabled.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCancelClickable) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        //关闭 撞倒 铃音
        PlayToneWrapper.stopPlay();
        // Balances the register call in the constructor.
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * 设置状态
     *
     * @param status 0：倒计时   其他：立即上报
     */
    private void setStatus(int status) {
        // Status 0 shows the countdown ring, time and first tip.
        if (status == 0) {//倒计时
            ivEffect.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            ivFallLabel.setVisibility(View.VISIBLE);
            countDownCircleProgressView.setVisibility(View.VISIBLE);

            tvFallTips.setVisibility(View.VISIBLE);
            tvFallTips2.setVisibility(View.GONE);

            // A wait time below 5 seconds is raised to 5: a configured 3 gives a 5000 ms countdown
            // and an initial "00:05".
            long totalTimeSecond = SOSWrapper.instance().manDownWaitTime < 5 ? 5 : SOSWrapper.instance().manDownWaitTime;
            tvTime.setText(formatDuration(totalTimeSecond));
            countDownCircleProgressView.startCountDown(totalTimeSecond * 1000, new BaseCountDownCircleProgressView.OnCountDownListener() {
                @Override
                public void onTick(long millisFinish) {
                    // Remaining milliseconds are truncated to whole seconds, so 4999 ms shows
                    // "00:04".
                    tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(millisFinish)));
                }

                @Override
                public void onFinish() {
                    tvTime.setText(formatDuration(0));
                    // At zero the view switches to the report state and MandownEvent(1) is posted
                    // for the rest of the app.
                    setStatus(1);
                    EventBus.getDefault().post(new MandownEvent(1));
                }
            });

            // Both branches start the man-down tone; dismiss stops it.
            PlayToneWrapper.mandownSend();
        } else {
            // Any other status hides the countdown parts and shows the effect image and the second
            // tip.
            ivEffect.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            ivFallLabel.setVisibility(View.GONE);
            countDownCircleProgressView.setVisibility(View.GONE);
            tvFallTips.setVisibility(View.GONE);
            tvFallTips2.setVisibility(View.VISIBLE);

            PlayToneWrapper.mandownSend();
        }
    }

    /**
     * Called when the enabled cancel button is pressed, before the dialog closes.
     */
    public interface OnActionListener {
        void onCancel();
    }

    /**
     * Minutes come from second % 3600 / 60 and seconds from second % 60, so hours are dropped: 125
     * gives "02:05", and 3725 gives "02:05" as well.
     */
    public static String formatDuration(long second) {
        return String.format(Locale.getDefault(), "%02d:%02d", second % 3600 / 60, second % 60);
    }
}
