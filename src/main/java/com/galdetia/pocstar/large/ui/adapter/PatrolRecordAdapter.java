/*
 * Shows patrol history as groups, one group for each inner list of the nested list passed in. Each
 * group has a header row and child rows, inflated from two fixed layouts. Headers show a month
 * label formatted from an item's start time. Children show the plan name, start date, start time,
 * time range and a status, shown either as an icon or as a text label depending on the parsed job
 * status.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;

import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.response.PatrolHistoryResponseBean;
import com.galdetia.pocstar.common.bean.response.TaskStatusEnum;
import com.galdetia.pocstar.common.utils.MsgTimeUtils;
import com.galdetia.pocstar.large.R;
import com.sunfusheng.GroupViewHolder;
import com.sunfusheng.HeaderGroupRecyclerViewAdapter;

import java.util.List;

/**
 * 大屏-巡检历史记录 adapter
 */

public class PatrolRecordAdapter extends HeaderGroupRecyclerViewAdapter<PatrolHistoryResponseBean.Item> {
    /**
     * Kept to resolve the status label strings when binding children.
     */
    private Context mContext;

    public PatrolRecordAdapter(Context context, List<List<PatrolHistoryResponseBean.Item>> data) {
        super(context, data);
        mContext = context;
    }

    @Override
    public int getHeaderLayoutId(int groupPosition) {
        // 配置这组头部需要加载的资源布局
        return R.layout.large_item_patrol_header;
    }

    @Override
    public int getChildLayoutId(int groupPosition) {
        // 配置这组子元素需要加载的资源布局
        return R.layout.large_item_patrol;
    }

    /**
     * The start time goes through Long.valueOf before formatting, so a value that does not parse
     * as a whole number throws here.
     */
    @Override
    public void onBindHeaderViewHolder(GroupViewHolder holder, PatrolHistoryResponseBean.Item model, int groupPosition) {
        //设置头部数据
        holder.setText(R.id.tv_month, MsgTimeUtils.formatPatrolTime(Long.valueOf(model.getStarttime())));
    }

    // 绑定子元素ViewHolder
    @Override
    public void onBindChildViewHolder(GroupViewHolder holder, PatrolHistoryResponseBean.Item model, int groupPosition, int childPosition) {
        //设置子元素数据
        holder.setText(R.id.tv_patrol_name, model.getPlanname());
        holder.setText(R.id.tv_start_date, DateTimeUtil.getTime(model.getStarttime(), DateTimeUtil.DATE_FORMAT_DATE2));
        holder.setText(R.id.tv_start_time, DateTimeUtil.getTime(model.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM));
        // Both ends use the hour-minute format and are joined by " - ", so the date part of either
        // end is not shown in this field.
        holder.setText(R.id.tv_time, DateTimeUtil.getTime(model.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM) + " - " + DateTimeUtil.getTime(model.getEndtime(), DateTimeUtil.DATE_FORMAT_HHMM));

        // An unrecognised job status parses to null and binding stops here, after the text fields
        // are set, without touching the status icon or label.
        TaskStatusEnum taskStatusEnum = TaskStatusEnum.parse(model.getJobstatus());
        if (null == taskStatusEnum) {
            return;
        }

        //根据任务状态显示对应的界面
        if (taskStatusEnum.getValue() == TaskStatusEnum.failed.getValue()) {
            // 任务失败
            holder.setVisible(R.id.iv_check_status, true);
            // Failed and successful tasks show the icon and hide the text label; the two cases
            // differ only in the image.
            holder.setVisible(R.id.tv_status, false);
            holder.setImageResource(R.id.iv_check_status, R.mipmap.patrol_no_check);
        } else if (taskStatusEnum.getValue() == TaskStatusEnum.success.getValue()) {
            // 任务成功
            holder.setVisible(R.id.iv_check_status, true);
            holder.setVisible(R.id.tv_status, false);
            holder.setImageResource(R.id.iv_check_status, R.mipmap.patrol_record_finished);
        } else if (taskStatusEnum.getValue() == TaskStatusEnum.not_start.getValue()) {
            // 任务未开始
            holder.setVisible(R.id.iv_check_status, false);
            // Tasks that have not started or are in progress show the text label instead, with the
            // icon hidden.
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status, mContext.getString(R.string.patrol_task_upcoming));
        } else if (taskStatusEnum.getValue() == TaskStatusEnum.processing.getValue()) {
            // 任务进行中
            holder.setVisible(R.id.iv_check_status, false);
            holder.setVisible(R.id.tv_status, true);
            holder.setText(R.id.tv_status, mContext.getString(R.string.patrol_in_progress));
        }
    }
}
