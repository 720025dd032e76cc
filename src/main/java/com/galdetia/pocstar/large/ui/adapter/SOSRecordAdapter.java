/*
 * Lists SOS alarm records with the reporter's name, the group the alarm was raised in and the
 * report time, coloured by whether the alarm is handled. The reporter comes from the alarm itself
 * when one is attached, and otherwise from the account lookup by reporter id. The group comes from
 * the group lookup by gid. Taps on a row go to an optional listener set after construction.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.DateTimeUtil;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemSosRecodsBinding;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * SOS告警的记录
 */

public class SOSRecordAdapter extends CommAdapter<Types.Alarm, LargeItemSosRecodsBinding> {
    /**
     * Set through setItemClickListener and may stay null, in which case row taps do nothing.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public LargeItemSosRecodsBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemSosRecodsBinding.inflate(inflater, parent, attachToRoot);
    }

    public SOSRecordAdapter(Context context, List<Types.Alarm> list) {
        super(context, list);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void addClickListener(LargeItemSosRecodsBinding binding, Types.Alarm alarm) {
        // The inherited addClickListener runs first, then a tap handler that captures this row's
        // alarm is added to the item view.
        super.addClickListener(binding, alarm);
        binding.rlItem.setOnClickListener(view -> {
            if (itemClickListener == null) return;
            itemClickListener.onSOSRecordClick(alarm);
        });
    }

    @Override
    public void convert(LargeItemSosRecodsBinding binding, Types.Alarm alarm, int pos) {
        if (alarm == null) return;
        Types.User user;
        if (alarm.reporter_user != null) {
            user = alarm.reporter_user;
        } else {
            user = AccountWrapper.instance().getUser(alarm.reporter);
        }
        Types.Group group = GroupWrapper.instance().getGroup(alarm.gid);
        if (user != null) {
            binding.tvName.setText(user.name);
        }
        // A group of type 2 and a group that cannot be found both show the fixed label TEMP
        // instead of a name.
        if (group != null) {
            if (group.type == 2) {
                binding.tvGroup.setText("TEMP");
            } else {
                binding.tvGroup.setText(group.name);
            }
        } else {
            binding.tvGroup.setText("TEMP");
        }
        // report_epoch is multiplied by 1000L to give milliseconds; the long literal keeps the
        // product from overflowing int, since 1,700,000,000 × 1000 is beyond the int range.
        binding.tvTime.setText(DateTimeUtil.voiceRecordTime(alarm.report_epoch * 1000L));
        // Status 3 selects the unhandled colour set for all three text fields; every other status
        // gets the handled set.
        if (alarm.status == 3) {
            binding.tvTime.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_time_unhandled));
            binding.tvName.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_name_unhandled));
            binding.tvGroup.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_group_unhandled));
        } else {
            binding.tvTime.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_time_handled));
            binding.tvName.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_name_handled));
            binding.tvGroup.setTextColor(mContext.getResources().getColor(R.color.pocstar_sos_record_item_group_handled));
        }
    }

    public interface OnItemClickListener {
        void onSOSRecordClick(Types.Alarm alarm);
    }
}
