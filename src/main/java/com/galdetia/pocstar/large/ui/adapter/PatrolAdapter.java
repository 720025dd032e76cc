/*
 * Shows patrol plans with their name, start date, start time and a start–end time range, all
 * formatted by DateTimeUtil. The status given to the constructor applies to every row: 0 shows a
 * "starting soon" label only for plans flagged isStartsoon, and 1 hides that label and shows the
 * patrol_no_check icon instead.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.bean.response.PatrolBean;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemPatrolBinding;

import java.util.List;

/**
 * 功能描述: 巡查计划适配器
 */
public class PatrolAdapter extends CommAdapter<PatrolBean, LargeItemPatrolBinding> {

    /**
     * Fixed for the adapter's lifetime; there is no setter, so changing the mode needs a new
     * adapter.
     */
    private int status;
    public PatrolAdapter(Context context, List<PatrolBean> items,int status) {
        super(context, items);
        this.status=status;
    }

    @Override
    public void convert(LargeItemPatrolBinding holder, PatrolBean model, int position) {
        holder.tvPatrolName.setText(model.getPlanname());
        holder.tvStartDate.setText(DateTimeUtil.getTime(model.getStarttime(), DateTimeUtil.DATE_FORMAT_DATE2));
        holder.tvStartTime.setText(DateTimeUtil.getTime(model.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM));
        // Start and end are both formatted as HH:MM, so the range does not show a date when a plan
        // spans days.
        holder.tvTime.setText(DateTimeUtil.getTime(model.getStarttime(), DateTimeUtil.DATE_FORMAT_HHMM) + " - " + DateTimeUtil.getTime(model.getEndtime(),DateTimeUtil.DATE_FORMAT_HHMM));
        // Any status other than 0 or 1 leaves both views' visibility untouched, so they keep
        // whatever state the layout or a recycled row last had.
        if (status==0) {
            holder.tvStatus.setVisibility(model.isStartsoon()?View.VISIBLE:View.GONE);
            holder.ivCheckStatus.setVisibility(View.GONE);
        }else if(status==1){
            holder.tvStatus.setVisibility(View.GONE);
            holder.ivCheckStatus.setImageResource(R.mipmap.patrol_no_check);
            holder.ivCheckStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LargeItemPatrolBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemPatrolBinding.inflate(inflater,parent,attachToRoot);
    }
}
