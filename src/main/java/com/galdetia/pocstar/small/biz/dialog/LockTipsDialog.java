/*
 * Shows a dialog naming who is currently talking and in which group, with a running talk timer.
 * Both show() and showSpeaking() fill the two text views through updateViewData, and the dialog
 * appears only when that returns true. showSpeaking also starts the chronometer, and dismiss stops
 * and hides it, so the timer does not keep running after the dialog closes.
 */
package com.galdetia.pocstar.small.biz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.utils.StringUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SpeakingStatusWrapper;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallDialogNoticeBinding;

public class LockTipsDialog extends Dialog {

    private SmallDialogNoticeBinding binding;

    public LockTipsDialog(Context context) {
        super(context, R.style.small_setNoticeDialogStyle);
        binding = SmallDialogNoticeBinding.inflate(LayoutInflater.from(context));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // TYPE_SYSTEM_ERROR places the window in the system layer instead of inside an
            // activity's window stack.
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    /**
     * Reads the highest-priority speaking state from SpeakingStatusWrapper. It returns false,
     * which blocks show(), when nobody is talking (idle) or the text could not be built.
     */
    public boolean resetViewData() {
        if(binding != null){
            SpeakingStatusWrapper.SpeakingStatusEntity speakingStatusEntity = SpeakingStatusWrapper.instance().topLevelSpeaking();
            if (speakingStatusEntity != null && !speakingStatusEntity.idle) {
                return updateViewData(speakingStatusEntity);
            }
        }
        return false;
    }

    @Override
    public void show() {
        if(resetViewData()) super.show();
    }

    @Override
    public void dismiss() {
        stopTimer();
        super.dismiss();
    }

    /**
     * Returns false without touching the views when either text cannot be built, so callers use
     * the result to decide whether to display at all.
     */
    public boolean updateViewData(SpeakingStatusWrapper.SpeakingStatusEntity speakingStatusEntity){
        if(binding == null || speakingStatusEntity == null) return false;
        String speakingGroupName;
        if (speakingStatusEntity.isMemberSpeakingInWatchGroup) {
            //当前监控组中有成员讲话，使用监控组名
            speakingGroupName = speakingStatusEntity.watchGroupName;
        } else{
            //使用当前组名
            speakingGroupName = GroupWrapper.instance().getCurrentGroupName(false);
        }

        if (speakingGroupName == null) {
            LogManger.print(android.util.Log.WARN, "LOG_TAG_SPEAKING_STATUS", "Speaking group name is null");
            return false;
        }

        // When the local user is speaking, the 'my' string is shown instead of a name, so
        // speakingName is only required for other speakers.
        if(speakingStatusEntity.meSpeaking){
            binding.lockDialogSpeaker.setText(StringUtil.contact(StringUtils.getString(R.string.my),
                    " ",
                    StringUtils.getString(R.string.notice_speak)));
        } else{
            if (speakingStatusEntity.speakingName == null) {
                LogManger.print(android.util.Log.WARN, "LOG_TAG_SPEAKING_STATUS", "Speaking name is null");
                return false;
            }

            binding.lockDialogSpeaker.setText(StringUtil.contact(speakingStatusEntity.speakingName,
                    " ",
                    StringUtils.getString(R.string.notice_speak)));
        }

        binding.lockDialogGroup.setText(StringUtil.contact(StringUtils.getString(R.string.notice_group), speakingGroupName));
        return true;
    }

    /**
     * Refreshes the text on every call, but starts the timer and shows the dialog only while it is
     * hidden. Repeated updates therefore keep the same timer running.
     */
    public boolean showSpeaking(SpeakingStatusWrapper.SpeakingStatusEntity speakingStatusEntity) {
        boolean titleExist = updateViewData(speakingStatusEntity);
        //标题显示正常并且当前对话框未显示时才显示
        if (titleExist && !isShowing()) {
            startTimer();
            super.show();
        }
        return titleExist;
    }

    private void startTimer(){
        //启动当前讲话时长计时
        binding.lockDialogtimer.setVisibility(View.VISIBLE);
        binding.lockDialogtimer.setBase(SystemClock.elapsedRealtime());
        // This is computed right after setBase, so the difference is near zero, hour is 0 and the
        // format becomes "00:%s". With the chronometer's own mm:ss, this reads for example
        // 00:01:23 after 83 seconds.
        int hour = (int) ((SystemClock.elapsedRealtime() - binding.lockDialogtimer.getBase()) / 1000 / 60);
        binding.lockDialogtimer.setFormat("0" + hour + ":%s");
        binding.lockDialogtimer.start();
    }

    private void stopTimer(){
        //结束当前讲话时长计时
        binding.lockDialogtimer.setVisibility(View.GONE);
        binding.lockDialogtimer.stop();
    }

}
