/*
 * Full-screen man-down alert with two stages: a countdown stage that gives the user time to
 * cancel, and a sending stage. setStatus switches which views are visible and plays the man-down
 * tone. When the countdown runs out, it switches itself to the sending stage and posts
 * MandownEvent(1). While open, the dialog updates a speaker line from EventBus speaking and member
 * events. Dismissing unregisters it from the bus, calls the listener and stops the tone, but only
 * after setCancelClickable(true) has been called.
 */
package com.galdetia.pocstar.small.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetia.pocstar.common.bean.event.forward.MemberEvent;
import com.galdetia.pocstar.common.bean.event.forward.SpeakEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.widget.circleprogress.BaseCountDownCircleProgressView;
import com.galdetia.pocstar.common.biz.widget.circleprogress.CountDownCircleProgressView;
import com.galdetia.pocstar.common.biz.wrapper.PlayToneWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.common.biz.wrapper.falldown.MandownEvent;
import com.galdetia.pocstar.common.utils.BizUtil;
import com.galdetia.pocstar.common.utils.FloatWindowUtils;
import com.galdetia.pocstar.small.R;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MandownDialog extends Dialog {

    private CountDownCircleProgressView countDownCircleProgressView;
    private TextView tvTime;
    private Button btnCancel;
    private TextView tvFallTips;
    private TextView tvFallTips2;
    private TextView tvSpeakName;
    private ImageView ivFallLabel;
    private ImageView ivEffect;
    /**
     * Gates dismiss(): while false, both the cancel button and any dismiss call leave the dialog
     * open.
     */
    private boolean isCancelClickable = false;

    public MandownDialog(Context mContext, OnActionListener mListener){
        super(mContext);
        this.mContext = mContext;
        this.mListener = mListener;
    }

    public void setCancelClickable(boolean clickable){
        isCancelClickable = clickable;
    }


    /**
     * Notified from dismiss() just before the tone stops and the dialog closes.
     */
    public interface OnActionListener{
        void onCancel();
    }

    private final OnActionListener mListener;

    /**
     * Runs on the main thread because it touches views. It re-reads the top-level speaking state
     * on every speak event and hides the speaker line when that state is idle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void speakEvent(SpeakEvent event){
        event.slEvent();
        SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
        LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", entity+"");

        tvSpeakName.setText(BizUtil.speakerName(entity));
        tvSpeakName.setVisibility(entity.idle?View.GONE:View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void memberEvent(MemberEvent event){
        // Only the member event with id 36 refreshes the speaker line; all others are ignored.
        if(event.slEvent().id() == 36){
            SpeakingStatusWrapper.SpeakingStatusEntity entity = SpeakingStatusWrapper.instance().topLevelSpeaking();
            LogManger.print(Log.INFO, "LOG_TAG_SPEAKING_STATUS", entity+"");

            tvSpeakName.setText(BizUtil.speakerName(entity));
            tvSpeakName.setVisibility(entity.idle?View.GONE:View.VISIBLE);
        }
    }

    private Context mContext;


    /**
     *
     * @param status 0 跌倒提醒阶段，其他 跌倒发送阶段
     */
    private void setStatus(int status){
        if (status == 0) {
            ivEffect.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            ivFallLabel.setVisibility(View.VISIBLE);
            countDownCircleProgressView.setVisibility(View.VISIBLE);
            tvFallTips.setVisibility(View.VISIBLE);
            tvFallTips2.setVisibility(View.GONE);

            // Wait times under 5 seconds are raised to 5. For example, a configured 3 gives a 5000
            // ms countdown starting at 00:05.
            long manDownWaitTime = SOSWrapper.instance().manDownWaitTime;
            if (manDownWaitTime < 5) {
                manDownWaitTime = 5;
            }
            tvTime.setText(formatDuration(manDownWaitTime));

            countDownCircleProgressView.startCountDown(manDownWaitTime * 1000, new BaseCountDownCircleProgressView.OnCountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converts the remaining milliseconds to whole seconds by truncating, so 4999
                    // ms shows 00:04.
                    tvTime.setText(formatDuration(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    tvTime.setText(formatDuration(0));
                    setStatus(1);
                    EventBus.getDefault().post(new MandownEvent(1));
                }
            });
            PlayToneWrapper.mandownSend();
        } else {
            ivEffect.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            ivFallLabel.setVisibility(View.GONE);
            countDownCircleProgressView.setVisibility(View.GONE);
            tvFallTips.setVisibility(View.GONE);
            tvFallTips2.setVisibility(View.VISIBLE);
            PlayToneWrapper.mandownSend();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.small_dialog_mandown);

        countDownCircleProgressView = findViewById(R.id.countDownCircleProgressView);
        tvTime = findViewById(R.id.tvTime);
        btnCancel = findViewById(R.id.btnCancel);
        tvFallTips = findViewById(R.id.tvFallTips);
        tvFallTips2 = findViewById(R.id.tvFallTips2);
        tvSpeakName = findViewById(R.id.tvSpeakName);
        ivFallLabel = findViewById(R.id.ivFallLabel);
        ivEffect = findViewById(R.id.ivEffect);

        // The dialog opens straight in the sending stage, so no countdown is started here.
        setStatus(1);

        Window window = getWindow();
        if (window != null) {
            // Zero decor padding, MATCH_PARENT attributes and a transparent background let the
            // layout fill the whole screen.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            if (lp != null) {
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);

            // Overlay window types are applied only when the overlay permission check passes. API
            // 26 and later need TYPE_APPLICATION_OVERLAY in place of TYPE_SYSTEM_ALERT.
            if (FloatWindowUtils.getInstance().checkPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
        }
        setCanceledOnTouchOutside(false);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden dismiss, so the click is ignored until cancel
                // has been made clickable.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        if (!isCancelClickable)
            return;
        // The listener call, the tone stop and the bus unregistration all run before the window
        // closes, so subscribers stop receiving events once it is gone.
        if(mListener!=null){
            mListener.onCancel();
        }
        PlayToneWrapper.stopPlay();

        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    /**
     * Hours are dropped, because minutes come from the remainder within the hour. For example,
     * 3725 s leaves 125 s, shown as 02:05.
     */
    public static String formatDuration(long totalSeconds) {
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
