/*
 * Binds patrol task rows with the plan name, a start time built from a localized format string,
 * and a status label. The label is chosen by matching the parsed TaskStatusEnum value against the
 * failed, success, not-started and processing states. Focus changes go to the adapter's listeners.
 */
package com.galdetia.pocstar.small.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.common.bean.response.TaskStatusEnum;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallItemPatrolBinding;

import java.util.List;

public class PatrolAdapter extends CommAdapter<PatrolBean, SmallItemPatrolBinding> {

    @Override
    public SmallItemPatrolBinding createViewBinding(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToRoot) {
        return SmallItemPatrolBinding.inflate(inflater, viewGroup, attachToRoot);
    }

    public PatrolAdapter(Context context, List<PatrolBean> list) {
        super(context, list);
    }

    @Override
    public void convert(SmallItemPatrolBinding binding, PatrolBean item, int position) {

        // Every focus change goes to onItemFocusListener with the task. onStdKeyFocusListener
        // receives only the row position, and only on gaining focus.
        binding.itemLay.setOnFocusChangeListener((v, hasFocus) -> {
            binding.itemName.setSelected(hasFocus);
            binding.itemTime.setSelected(hasFocus);
            binding.itemStatus.setSelected(hasFocus);
            if (onItemFocusListener != null) {
                onItemFocusListener.onFocusChange(hasFocus, item);
            }
            if (hasFocus) {
                if (onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(position);
                }
            }
        });

        // The start time is formatted with DATE_FORMAT_HHMM and inserted into the
        // patrol_task_start_time_format string.
        binding.itemName.setText(item.getPlanname());
        binding.itemTime.setText(String.format(getStringByResId(R.string.patrol_task_start_time_format),
                        DateTimeUtil.getTime(item.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM))
                );

        // parse returns null for a status it does not recognise; the status text is then left
        // empty.
        binding.itemStatus.setText("");
        TaskStatusEnum taskStatus = TaskStatusEnum.parse(item.status);
        if(taskStatus == null) return;
        // Statuses are compared by getValue. A parsed status outside these four keeps the empty
        // text set above, which also stops a recycled row from showing the previous item's label.
        if (taskStatus.getValue() == TaskStatusEnum.failed.getValue()) {
            binding.itemStatus.setText(String.format(getStringByResId(R.string.patrol_task_status_format), getStringByResId(R.string.patrol_task_missed)));
        } else if (taskStatus.getValue() == TaskStatusEnum.success.getValue()) {
            binding.itemStatus.setText(String.format(getStringByResId(R.string.patrol_task_status_format), getStringByResId(R.string.patrol_completed)));
        } else if (taskStatus.getValue() == TaskStatusEnum.not_start.getValue()) {
            binding.itemStatus.setText(String.format(getStringByResId(R.string.patrol_task_status_format), getStringByResId(R.string.patrol_not_started)));
        } else if (taskStatus.getValue() == TaskStatusEnum.processing.getValue()) {
            binding.itemStatus.setText(String.format(getStringByResId(R.string.patrol_task_status_format), getStringByResId(R.string.patrol_in_progress)));
        }

    }

}
