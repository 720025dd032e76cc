/*
 * Lists queued call invitations and lets the user start a single call from one of them. initView
 * sets up a RecyclerView with a CommAdapter that shows the inviter name, the invite time and a
 * role icon for each entry. initData asks the presenter to load the queue, and the result comes
 * back through refreshQueue into the adapter. Tapping an item passes it to the presenter's
 * singleCall, and the presenter can close the screen through exitActivity.
 */
package com.galdetia.pocstar.large.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.base.PocBaseActivity;
import com.galdetia.pocstar.common.bean.entity.CallInviteRemindEntity;
import com.galdetia.pocstar.common.contract.InviteQueueContract;
import com.galdetia.pocstar.common.presenter.InviteQueuePresenter;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeActivityInviteQueueBinding;
import com.galdetia.pocstar.large.databinding.LargeItemInviteRemindQueueBinding;
import com.ixlanex.slclient.Types;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe ：会话邀请提醒队列
 */
public class InviteQueueActivity extends PocBaseActivity<InviteQueuePresenter,LargeActivityInviteQueueBinding> implements InviteQueueContract.View {

    /**
     * Created in initView and used by refreshQueue, so rows can only be added after initView has
     * run.
     */
    CommAdapter<CallInviteRemindEntity, LargeItemInviteRemindQueueBinding> adapter;

    public static void start() {
        Intent intent = new Intent(BaseApplication.context(), InviteQueueActivity.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public LargeActivityInviteQueueBinding initViewBinding(LayoutInflater inflater) {
        return LargeActivityInviteQueueBinding.inflate(inflater);
    }

    @Override
    public InviteQueuePresenter createPresenter() {
        return new InviteQueuePresenter(this);
    }

    @Override
    public void initView() {
        CommUtils.initCommTitle(this, viewBinding.rlTitle, R.string.invite_remind_queue_title);
        viewBinding.recycler.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recycler.addItemDecoration(RecyclerUtil.getDefaultLine());

        adapter = new CommAdapter<CallInviteRemindEntity, LargeItemInviteRemindQueueBinding>(this, new ArrayList<>()) {
            // One formatter per adapter is reused for every row; its no-argument constructor
            // formats in the device's default time zone and locale.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            @Override
            public void convert(LargeItemInviteRemindQueueBinding holder, CallInviteRemindEntity item, int pos) {
                Types.Invite invite = item.invite;

                holder.tvName.setText(invite.inviter_name);
                // invite.timestamp is multiplied by 1000, so it is read as seconds. For example, a
                // timestamp of 60 becomes 60000 ms, one minute after the epoch in local time.
                holder.tvTime.setText(simpleDateFormat.format(invite.timestamp * 1000L));

                Types.User user = item.user;
                holder.ivRole.setImageResource(getRoleResId(user));

            }

            // Picks the icon from the user's role and online state. A null user gets the offline
            // user icon. Role 3 selects the dispatcher icons and any other role the user icons,
            // and online selects the online variant. For example, an offline user with role 3 gets
            // the offline dispatcher icon.
            private int getRoleResId(Types.User user) {
                int avatarIconResId = R.mipmap.member__ic__user_offline;
                if(user != null) {
                    // role 3 is a dispatcher
                    boolean isDispatcher = user.role == 3;
                    if(user.online) {
                        avatarIconResId = isDispatcher?R.mipmap.member__ic__dispatcher_online:R.mipmap.member__ic__user_online;
                    }else {
                        avatarIconResId = isDispatcher?R.mipmap.member__ic__dispatcher_offline:R.mipmap.member__ic__user_offline;
                    }
                }
                return avatarIconResId;
            }

            @Override
            public LargeItemInviteRemindQueueBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean b) {
                return LargeItemInviteRemindQueueBinding.inflate(inflater,parent,b);
            }
        };

        viewBinding.recycler.setAdapter(adapter);

        // The listener receives the clicked entry itself and passes it on to the presenter
        // unchanged.
        adapter.setOnItemClickListener((position, remind) -> {
            mPresenter.singleCall(remind);
        });
    }

    @Override
    public void initData() {
        mPresenter.loadInviteRemindQueue();
    }

    @Override
    public void refreshQueue(List<CallInviteRemindEntity> queue) {
        // An empty queue leaves the list untouched; a non-empty queue is handed to addAllData.
        if(queue.size()>0){
            adapter.addAllData(queue);
        }
    }

    @Override
    public void exitActivity() {
        ActivityUtils.finishActivity(this);
    }
}
