/*
 * Shows message groups with their name, unread count and a formatted last-message time. A check
 * mark appears on the group whose gid equals the "groupLastChoose" value stored through
 * SPStaticUtils. That value is reread only when addAllData is called, so a change saved elsewhere
 * appears at the next full data load.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.bean.entity.MsgGroupEntity;
import com.galdetia.pocstar.common.utils.MsgTimeUtils;
import com.galdetia.pocstar.large.databinding.LargeItemMsgGroupBinding;

import java.util.List;

/**
 * 功能描述: 消息组适配器
 */
public class MsgGroupAdapter extends CommAdapter<MsgGroupEntity, LargeItemMsgGroupBinding> {

    /**
     * -1 means no stored choice, and then no row shows the check mark.
     */
    private long groupLastChoose = -1;

    public MsgGroupAdapter(Context context, List<MsgGroupEntity> items) {
        super(context, items);
    }

    @Override
    public void convert(LargeItemMsgGroupBinding holder, MsgGroupEntity model, int position) {
        holder.tvGroupName.setText(model.group.name);
        //未读数
        holder.msgTip.show(model.unread);
        //最后一条消息的时间
        holder.tvLastTime.setText(MsgTimeUtils.formatMsgTime(model.unreadLastTimestamp));
        //显示选中界面
        if (model.group.gid == groupLastChoose) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }
    }

    @Override
    public LargeItemMsgGroupBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemMsgGroupBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void addAllData(List<MsgGroupEntity> items) {
        // Read before the base class receives the items, so rows bound from this data compare
        // against the newly stored gid.
        checkLastChooseGroup();
        super.addAllData(items);
    }

    private void checkLastChooseGroup() {
        groupLastChoose = SPStaticUtils.getLong("groupLastChoose", -1);

    }
}
