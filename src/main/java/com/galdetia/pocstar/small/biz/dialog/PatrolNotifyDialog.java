/*
 * Shows a patrol-plan notice with the plan name and start time, then closes itself after four
 * seconds. onCreate sizes and centres the window, using an overlay type when that permission is
 * granted. It then fills the views through updateViewData and schedules the delayed dismiss.
 * dismiss skips closing when the host activity is already destroyed.
 */
package com.galdetia.pocstar.small.biz.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.response.PatrolNotifyBean;
import com.galdetia.pocstar.common.utils.FloatWindowUtils;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallDialogPatrolNoticeBinding;

public class PatrolNotifyDialog extends Dialog {

    private final SmallDialogPatrolNoticeBinding binding;
    private final Context mContext;
    private final PatrolNotifyBean patrolBean;

    public PatrolNotifyDialog(Context context, PatrolNotifyBean patrolBean) {
        super(context, R.style.small_setNoticeDialogStyle);
        binding = SmallDialogPatrolNoticeBinding.inflate(LayoutInflater.from(context));
        mContext = context;
        this.patrolBean = patrolBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            // Without overlay permission, the window keeps its default type and stays tied to the
            // host context.
            if (FloatWindowUtils.getInstance().checkPermission()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        //刷新数据
        updateViewData();

        // Closes the notice on the UI thread 4000 ms after creation, whether or not the user has
        // already dismissed it.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (mContext != null) {
                dismiss();
            }
        }, 4000);
    }

    /**
     * A destroyed host screen has already taken the dialog's window with it, so there is nothing
     * left to remove; this covers the delayed dismiss as well as the host's own.
     */
    @Override
    public void dismiss() {
        if (!(mContext instanceof Activity) || !((Activity) mContext).isDestroyed()) {
            super.dismiss();
        }
    }

    /**
     * Does nothing when no bean was supplied. Otherwise it shows the plan name and the start time,
     * formatted with DateTimeUtil's DATE_FORMAT_HHMM pattern.
     */
    public void updateViewData(){
        if (binding == null || patrolBean == null) {
            return;
        }

        binding.patrolTitle.setText(patrolBean.getPlanname());
        binding.patrolTime.setText(DateTimeUtil.getTime(patrolBean.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM));
    }
}
