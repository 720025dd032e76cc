/*
 * Binds each current patrol task to a row showing its plan name and its start and end times in the
 * hour-minute format. The row's check button reports the task's job id to the listener given at
 * construction. There is no setter, so that listener stays for the adapter's lifetime and may be
 * null, in which case taps are ignored.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.large.databinding.LargeItemPatrolCurrentBinding;

import java.util.List;

/**
 * 当前任务的adapter
 */

public class PatrolCurrentAdapter extends CommAdapter<PatrolBean, LargeItemPatrolCurrentBinding> {
    /**
     * Receives the job id of the row whose check button was tapped; null turns reporting off.
     */
    private OnCheckListener mListener;

    public PatrolCurrentAdapter(Context context, List<PatrolBean> list, OnCheckListener listener) {
        super(context, list);
        mListener = listener;
    }

    @Override
    public void convert(LargeItemPatrolCurrentBinding binding, final PatrolBean entity, int position) {
        binding.tvCurrentTaskName.setText(entity.getPlanname());
        binding.tvCurrentTaskTime.setText(DateTimeUtil.getTime(entity.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM) + " - " + DateTimeUtil.getTime(entity.getEndtime(), DateTimeUtil.DATE_FORMAT_HHMM));
        // A new click listener is set on every bind and captures this call's entity, so a reused
        // row reports the task it shows now.
        binding.tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null != mListener) {
                    mListener.check(entity.getJobid());
                }
            }
        });
    }

    @Override
    public LargeItemPatrolCurrentBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemPatrolCurrentBinding.inflate(inflater, parent, attachToRoot);
    }

    public interface OnCheckListener {
        void check(String jobId);
    }
}
