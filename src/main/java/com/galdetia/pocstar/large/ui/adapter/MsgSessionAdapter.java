/*
 * Shows message sessions with their name, member count, an icon for a single or group session, and
 * unread count. The session whose id equals the stored "sessionLastChoose" value gets a check
 * mark; that value is reloaded from SPStaticUtils each time addData is called, before the new
 * items are passed on.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMsgSessionBinding;

import java.util.List;

/**
 * 功能描述: 消息会话适配器
 */
public class MsgSessionAdapter extends CommAdapter<SessionEntity, LargeItemMsgSessionBinding> {

    private long sessionLastChoose = -1;

    public MsgSessionAdapter(Context context, List<SessionEntity> items) {
        super(context, items);
    }

    @Override
    public void convert(LargeItemMsgSessionBinding holder, SessionEntity model, int position) {
        holder.tvGroupName.setText(model.name);
        // A null member list shows as "(0)".
        holder.tvGroupSize.setText("(" + (model.members == null ? 0 : model.members.size()) + ")");
        //头像设置
        if (isSingleSession(model)) {
            holder.ivIcon.setImageResource(R.mipmap.member__ic__user_online);
        } else {
            holder.ivIcon.setImageResource(R.mipmap.group__ic__group_normal);
        }
        //未读数目
        holder.msgTip.show(model.unRead);
        //显示选中界面
        if (model.sessionId == sessionLastChoose) {
            holder.ivChoose.setVisibility(View.VISIBLE);
        } else {
            holder.ivChoose.setVisibility(View.GONE);
        }
    }

    @Override
    public LargeItemMsgSessionBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemMsgSessionBinding.inflate(inflater, parent, attachToRoot);
    }

    private boolean isSingleSession(SessionEntity session) {
        if (session.members == null) {
            return true;
        }
        return session.members.size() <= 2;
    }

    @Override
    public void addData(List<SessionEntity> items) {
        // Refreshed first so the rows bound from these items use the current stored choice.
        checkLastChooseSession();
        super.addData(items);
    }


    private void checkLastChooseSession() {
        sessionLastChoose = SPStaticUtils.getLong("sessionLastChoose", -1);
    }
}
