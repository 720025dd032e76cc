/*
 * Renders one row per Member for several member-list screens and keeps a uid-keyed set of checked
 * members that survives rebinding. uiChooseType picks the screen mode, and convert applies a chain
 * of rules in which later checks override earlier ones to decide whether the checkbox shows.
 * addClickListener turns checkbox and row taps into checkedMember edits and MemberCheckChangeEvent
 * posts. A uid-keyed map of call-invite records is rebuilt from VoiceCallRecordWrapper and picks
 * the bell icon for each row. The setters should run before data is added, because addData reads
 * the current mode when it builds that map.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.bean.event.MemberInviteRemindEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallRecordWrapper;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMemberBinding;
import com.ixlanex.slclient.Types.Group;
import com.ixlanex.slclient.Types.Invite;
import com.ixlanex.slclient.Types.Member;
import com.ixlanex.slclient.Types.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述: 成员适配器
 */
public class MemberAdapter extends CommAdapter<Member, LargeItemMemberBinding> {

    /**
     * Keyed by the other party's uid, as worked out in refreshCallInviteRemindData. It stays null
     * until that method runs in common-member or contacts mode with the reminder service
     * available.
     */
    private Map<Long, Invite> callInviteMap;
    /**
     * 当前登录用户的uid
     */
    private long currentUid = -1L;
    /**
     * Defaults to 0, which matches none of the CHOOSE_TYPE constants, so every is* helper returns
     * false until setUiChooseType is called.
     */
    private int uiChooseType;
    private boolean singleChoose = false;
    /**
     * Only 1 counts as a normal group here; any other value sends getRoleResId to the branch that
     * ignores group membership.
     */
    private int uiGroupType = 1;//默认普通组

    /**
     * These are the only values the is* helpers compare uiChooseType against.
     */
    private static final int CHOOSE_TYPE_SESSION_ADD = 3;//会话创建时选择人
    private static final int CHOOSE_TYPE_SESSION_ADD_MEMBER = 4;//会话页面 新增人员
    private static final int CHOOSE_TYPE_SESSION_DEL_MEMBER = 5;//会话页面 删除人员
    private static final int CHOOSE_TYPE_VOICE_RECORD = 6;//通话记录
    private static final int CHOOSE_TYPE_CONTRACT = 7;//联系人选择
    private static final int CHOOSE_TYPE_SESSION_MEMBER = 8;//会话成员

    private static final int CHOOSE_TYPE_COMMON_MEMBER = 1;//成员列表

    private static final int CHOOSE_TYPE_VIDEO_MEMBER = 2;//视频选人列表

    /**
     * Keyed by user.uid, so the same user added twice is stored once. Entries passed as defaults
     * are also kept here.
     */
    private final Map<Long, Member> checkedMember;//存放选中的人员
    private Group currentGroup;//当前组
    private boolean callDispatcherEnabled;//是否允许呼叫调度员
    /**
     * In session add-member mode, addClickListener disables the checkbox for these members;
     * clearChecked empties this list as well.
     */
    private final List<Member> defCheckedMember;//存放默认选中的人员   这一部分人不允许移除

    /**
     * @param defChecked 默认选中的成员，不允许移除
     */
    public MemberAdapter(Context context, List<Member> items, List<Member> defChecked) {
        super(context, items);
        // Used in convert to spot the logged-in user, who never gets a checkbox and gets the "me"
        // suffix.
        this.currentUid = AccountWrapper.instance().getMyselfUid();
        currentGroup = GroupWrapper.instance().getCurrentGroup();
        callDispatcherEnabled = RWWrapper.callDispatcherEnabled();
        checkedMember = new HashMap<>();
        defCheckedMember = new ArrayList<>();
        addDefCheckedMember(defChecked);
    }

    /**
     * A null or empty list is ignored. Each entry needs a non-null user, since its uid becomes the
     * key in checkedMember.
     */
    private void addDefCheckedMember(List<Member> members) {
        if (members != null && members.size() > 0) {
            defCheckedMember.addAll(members);
            for (Member member : members) {
                checkedMember.put(member.user.uid, member);
            }
        }
    }

    @Override
    public void convert(LargeItemMemberBinding holder, Member model, int position) {
        User user = model.user;

        // Rows with no user are logged and left unbound, because every later step reads user
        // fields.
        if (user == null) {
            LogManger.print(Log.ERROR, "LOG_TAG_MEMBER", "user为空，不予显示: "+position);
            return;
        }

        boolean isMine = user.uid == currentUid;//判断是否是当前用户
        boolean shownGroupMember = uiGroupType == 1;//该界面是否展示组成员    1-普通组
        boolean fromGroup = model.ingroup;//是否属于组成员
        /**
         * 是否是调度员
         */
        boolean isDispatcher = user.role == 3;
        boolean audioEnabled = user.audio_enabled;//是否允许发语音
        // A member flagged ingroup counts as online even when user.online is false, and this value
        // drives the icon, the bell and the checkbox.
        boolean userOnline = user.online || model.ingroup;//用户是否在线
        /**
         * 获取当前组   判断是否是调度组
         */
        if (currentGroup == null) {
            currentGroup = GroupWrapper.instance().getCurrentGroup();
        }

        // A group of type 2 is what this code treats as a dispatch group; inside it the bell and,
        // in the default rules, the checkbox are hidden.
        boolean dispatcherGroup = currentGroup != null && currentGroup.type == 2;//是否在调度组内
        String name = user.name;
        if (isMine) {
            name = name + mContext.getString(R.string.member_list_me);
        }
        //设名字
        holder.tvName.setText(name);

        //获取图标
        int roleRes = getRoleResId(userOnline, fromGroup, shownGroupMember, isDispatcher, audioEnabled);
        holder.ivRole.setImageResource(roleRes);
        //白色铃铛 回呼提醒
        boolean isCallInviteRemind = userOnline && !isMine && !dispatcherGroup && isCommonMember() && ServiceAvailableWrapper.instance().isCallInviteReminder() && AccountPermissionWrapper.instance().isMemberCreateSingleEnable();

        if (isCallInviteRemind) {
            holder.imgBalls.setVisibility(View.VISIBLE);
            holder.imgBalls.setImageResource(getInviteRemindResId(model));
        } else {
            holder.imgBalls.setVisibility(View.GONE);
        }
        /**
         * 隐藏选择框
         * 离线
         * 是自己
         * 在调度组中
         */
        boolean isGoneCheckBox = !userOnline
                || isMine
                || dispatcherGroup;
        //不允许呼叫调度员
        if (!callDispatcherEnabled && isDispatcher) {
            isGoneCheckBox = true;
        }
        // In video mode the base rule is reset, and the next check hides the checkbox again for
        // offline users. A dispatcher who is online stays selectable even when calling dispatchers
        // is off.
        if (isVideoChooseMember()) {
            isGoneCheckBox = false;
        }

        if (isVideoChooseMember() && !userOnline) {
            isGoneCheckBox = true;
        }

        if (isSessionMemberDelChoose()) {
            isGoneCheckBox = false;
        }

        if (isSessionMemberAddChoose()) {
            isGoneCheckBox = false;
        }

        if (isSessionAddChoose()) {
            isGoneCheckBox = false;
        }
        if (isSessionMember()) {
            isGoneCheckBox = true;
        }
        if (isVoiceCallRecord()) {
            isGoneCheckBox = true;
        }
        // Common-member, call-record and contacts screens hide every checkbox when the account may
        // create neither single nor temporary calls.
        if ((isCommonMember() || isVoiceCallRecord() || isContacts()) && (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable() && !AccountPermissionWrapper.instance().isMemberCreateTempEnable())) {
            isGoneCheckBox = true;
        }
        if (isMine) {
            isGoneCheckBox = true;
        }
        //选中的成员
        boolean isChecked = checkedMember != null && checkedMember.containsKey(user.uid);
        if (isGoneCheckBox) {
            holder.cbMember.setVisibility(View.GONE);
        } else {
            holder.cbMember.setVisibility(View.VISIBLE);
        }
        //取消监听
        holder.cbMember.setOnCheckedChangeListener(null);
        holder.cbMember.setChecked(isChecked);
    }

    @Override
    public void addClickListener(LargeItemMemberBinding viewBinding, Member member, int position) {
        //如果是会话添加成员 且默认选中
        if (isSessionMemberAddChoose() && defCheckedMember.contains(member)) {
            //不可点击
            viewBinding.cbMember.setEnabled(false);
        } else {
            viewBinding.cbMember.setEnabled(true);
            //扩大点击面积
            ClickUtils.expandClickArea(viewBinding.cbMember, 30);
            // Each change updates checkedMember by uid and then posts a copy of all checked
            // members, so subscribers never hold the live map.
            viewBinding.cbMember.setOnCheckedChangeListener((buttonView, isChecked) -> {
                //选择框不可见时不处理
                if (!viewBinding.cbMember.isShown()) {
                    return;
                }

                User item = member.user;
                final long itemId = item.uid;
                if (isChecked) {
                    // In single-choice mode, checking a new row first refreshes the one previously
                    // checked so it redraws unchecked, then empties the map. This clears
                    // default-checked entries too.
                    if (singleChoose) {
                        if (checkedMember.size() == 1) {
                            //单选   先刷新上一个选中项
                            Long key = checkedMember.keySet().iterator().next();
                            refreshByModel(checkedMember.get(key));
                        }
                        checkedMember.clear();
                    }
                    checkedMember.put(itemId, member);
                } else {
                    checkedMember.remove(itemId);
                }
                EventBusUtil.post(new MemberCheckChangeEvent(1, new ArrayList<>(checkedMember.values())));

            });
            // Only the common-member and contacts screens get row-body, bell and root click
            // handling; other modes react to the checkbox alone.
            if (isCommonMember() || isContacts()) {
                viewBinding.llItem.setOnClickListener(v -> {
                    //选择框不可见时不处理
                    if (!viewBinding.cbMember.isShown()) {
                        return;
                    }
                    List<Member> checkList = new ArrayList<>();
                    checkList.add(member);
                    // Posts just this member rather than the checked set.
                    EventBusUtil.post(new MemberCheckChangeEvent(3, checkList));

                });

                viewBinding.imgBalls.setOnClickListener(v -> {
                    // Stops a new reminder while my own earlier one is still unprocessed.
                    boolean canSendInviteRemind = canSendInviteRemind(member);
                    if (canSendInviteRemind) {
                        EventBusUtil.post(new MemberInviteRemindEvent(3, member));
                    }

                });

                viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routes a tap on the whole row through the checkbox, so the same listener
                        // and isShown guard apply.
                        viewBinding.cbMember.performClick();
                    }
                });
            } else if (isVideoChooseMember()) {
                viewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewBinding.cbMember.performClick();
                    }
                });
            }
        }
    }

    /**
     * 获取白色铃声的资源
     *
     * @param member
     * @return
     */
    private int getInviteRemindResId(Member member) {
        // Starts from the normal bell, which is also the result when there is no map, no record or
        // the response is not "unprocess".
        int resId = R.mipmap.member_ic_bells_normal;
        if (callInviteMap == null) {
            return resId;
        }
        Invite invite = callInviteMap.get(member.user.uid);
        if (invite == null) {
            return resId;
        }
        //未处理的回呼提醒
        if (StringUtils.equals("unprocess", invite.response)) {
            long myselfUid = AccountWrapper.instance().getMyselfUid();
            if (StringUtils.equals("incoming", invite.direct)) {
                //对方打给我 的记录
                if (invite.inviter == myselfUid) {
                    //我发起的
                    resId = R.mipmap.member_ic_bells_sended;
                } else if (invite.invitee == myselfUid) {
                    resId = R.mipmap.member_ic_bells_pending;
                }
            } else if (StringUtils.equals("outgoing", invite.direct)) {
                //我打给对方
                if (invite.inviter == myselfUid) {
                    //我发起的
                    resId = R.mipmap.member_ic_bells_sended;
                } else if (invite.invitee == myselfUid) {
                    resId = R.mipmap.member_ic_bells_pending;
                }
            }
        } else {
            resId = R.mipmap.member_ic_bells_normal;
        }
        return resId;
    }

    /**
     * 判断是否可以点击
     *
     * @param member
     * @return
     */
    private boolean canSendInviteRemind(Member member) {
        if (callInviteMap == null) {
            //没有提醒记录
            return true;
        }
        Invite invite = callInviteMap.get(member.user.uid);
        if (invite == null) {
            //没有提醒记录
            return true;
        }
        long myselfUid = AccountWrapper.instance().getMyselfUid();
        //我发起的
        if (invite.inviter == myselfUid) {
            //如果response状态是未处理  我就不可以再发起了
            if (!StringUtils.isEmpty(invite.response) && StringUtils.equals(invite.response, "unprocess")) {
                //不可以发起了
                return false;
            }
        }
        return true;
    }

    /**
     * 获取展示的类型
     *
     * @param userOnline   在线
     * @param fromGroup    从组中
     * @param shownGroup   显示组
     * @param isDispatcher 调度员
     * @param audioEnabled 允许说话
     * @return 资源id
     */
    private int getRoleResId(boolean userOnline, boolean fromGroup, boolean shownGroup, boolean isDispatcher, boolean audioEnabled) {

        // Example: online, normal-group view, not in the group, not a dispatcher, audio enabled
        // gives member__ic__user_out_group. The same user with audio disabled gets the
        // audio-disabled online icon instead.
        int resId = R.mipmap.member__ic__user_online;

        if (userOnline) {
            //是普通组
            if (shownGroup) {
                //是组成员
                if (fromGroup) {
                    if (isDispatcher) {
                        resId = R.mipmap.member__ic__dispatcher_online;
                    } else {
                        if (audioEnabled) {
                            resId = R.mipmap.member__ic__user_online;
                        } else {
                            resId = R.mipmap.member__ic__user_online_audio__disable;
                        }
                    }
                } else {
                    if (isDispatcher) {
                        resId = R.mipmap.member__ic__dispatcher_out_group;
                    } else {
                        if (!audioEnabled) {
                            resId = R.mipmap.member__ic__user_online_audio__disable;
                        } else {
                            resId = R.mipmap.member__ic__user_out_group;
                        }
                    }
                }
            } else {//不是普通组  在线图标
                if (isDispatcher) {
                    resId = R.mipmap.member__ic__dispatcher_online;
                } else {
                    if (audioEnabled) {
                        resId = R.mipmap.member__ic__user_online;
                    } else {
                        resId = R.mipmap.member__ic__user_online_audio__disable;
                    }
                }
            }
        } else {//离线 离线图标
            if (isDispatcher) {
                resId = R.mipmap.member__ic__dispatcher_offline;
            } else {
                if (audioEnabled) {
                    resId = R.mipmap.member__ic__user_offline;
                } else {
                    resId = R.mipmap.member__ic__user_offline_audio__disable;
                }
            }
        }
        return resId;
    }

    @Override
    public void addData(List<Member> items) {
        // Group, dispatcher permission and invite records are reloaded before the new items are
        // handed to the base class, so the rows bound next see fresh state.
        currentGroup = GroupWrapper.instance().getCurrentGroup();
        callDispatcherEnabled = RWWrapper.callDispatcherEnabled();
        refreshCallInviteRemindData();
        super.addData(items);
    }

    /**
     * Picks the other party's uid from the invite's direction. The whole invite map is rebuilt
     * only when that uid has a row in the current data, and then only that row is refreshed.
     */
    public void refreshCallInviteRemind(Invite invite) {
        long toUid = -1;
        //刷新该item
        if (StringUtils.equals("incoming", invite.direct)) {
            //对方打给我 的记录
            toUid = invite.inviter;
        } else if (StringUtils.equals("outgoing", invite.direct)) {
            //我打给对方
            toUid = invite.invitee;
        }
        if (toUid != -1) {
            Member member = GsonUtils.fromJson("{}", Member.class);
            User user = GsonUtils.fromJson("{}", User.class);
            user.uid = toUid;
            member.user = user;
            List<Member> members = getAllData();
            int index = getModelIndex(toUid, members);
            if (index != -1) {
                refreshCallInviteRemindData();
                notifyItemChanged(index);
            }
        }
    }

    /**
     * 刷新为全部数据
     */
    public void refreshCallInviteRemindChange() {
        // Snapshot of the uids that had records before the rebuild. Their union with the new keys
        // is notified, so rows that lost a record also redraw to the normal bell.
        List<Long> oldUids = callInviteMap == null ? new ArrayList<>() : new ArrayList<>(callInviteMap.keySet());
        refreshCallInviteRemindData();
        // Stays null when the current mode or service never built a map, and then no row is
        // notified.
        if (callInviteMap != null) {
            //获取集合 得到所有的索引出来改变
            List<Member> members = getAllData();
            // Notifies rows whose uid has a record before or after the rebuild.
            for (Long uid : callInviteMap.keySet()) {
                if (!oldUids.contains(uid)) {
                    oldUids.add(uid);
                }
            }
            for (Long uid : oldUids) {
                int index = getModelIndex(uid, members);
                if (index != -1) {
                    LogManger.print(Log.INFO, "LOG_TAG_MEMBER", "呼叫列表 刷新回呼提醒 有记录变更的 项 index=" + index + "  uid=" + uid + "   " + this);
                    notifyItemChanged(index);
                }
            }

        }
    }

    /**
     * 校验索引
     *
     * @param uid
     * @return
     */
    private int getModelIndex(Long uid, List<Member> members) {
        // Builds a probe Member carrying only the uid and finds it with List.indexOf, so matching
        // depends on Member.equals. The result is -1 when nothing matches.
        Member member = GsonUtils.fromJson("{}", Member.class);
        User user = GsonUtils.fromJson("{}", User.class);
        user.uid = uid;
        member.user = user;
        return members.indexOf(member);
    }

    /**
     * Outside common-member or contacts mode, or with the reminder service off, the map is left as
     * it was.
     */
    private void refreshCallInviteRemindData() {
        //成员或联系人页面  且回呼提醒可用
        boolean isCallInviteRemind = (isCommonMember() || isContacts()) && ServiceAvailableWrapper.instance().isCallInviteReminder();
        if (isCallInviteRemind) {
            if (callInviteMap == null) {
                callInviteMap = new HashMap<>();
            }
            callInviteMap.clear();
            List<Invite> callInviteList = VoiceCallRecordWrapper.instance().getCallInviteRemindList();
            LogManger.print(Log.VERBOSE, "LOG_TAG_MEMBER", "呼叫列表数据 callInviteList:" + callInviteList);
            for (Invite remind : callInviteList) {
                // An invite whose direct is neither "outgoing" nor "incoming" is stored under uid
                // 0. When several invites share one counterpart, the last one in the list
                // overwrites the others.
                long uid = 0L;
                if (StringUtils.equals("outgoing", remind.direct)) {
                    //我打给对方
                    uid = remind.invitee;
                } else if (StringUtils.equals("incoming", remind.direct)) {
                    //对方打给我 的记录
                    uid = remind.inviter;
                }

                callInviteMap.put(uid, remind);
            }
            LogManger.print(Log.VERBOSE, "LOG_TAG_MEMBER", "处理后的回呼提醒记录:" + callInviteMap.toString());
        }
    }


    @Override
    public LargeItemMemberBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return LargeItemMemberBinding.inflate(inflater, parent, attachToRoot);
    }

    public List<Member> getCheckedMembers() {
        // Returns a new list so callers cannot change the internal map.
        return new ArrayList<>(checkedMember.values());
    }

    /**
     * Also drops the default-checked members, then rebinds every row so all checkboxes clear.
     */
    public void clearChecked() {
        defCheckedMember.clear();
        checkedMember.clear();
        notifyDataSetChanged();
    }

    public void setUiGroupType(int uiGroupType) {
        this.uiGroupType = uiGroupType;
    }

    public void setUiChooseType(int uiChooseType) {
        this.uiChooseType = uiChooseType;
    }

    public void setSingleChoose(boolean singleChoose) {
        this.singleChoose = singleChoose;
    }

    private boolean isContacts() {
        return uiChooseType == CHOOSE_TYPE_CONTRACT;
    }

    private boolean isCommonMember() {

        return uiChooseType == CHOOSE_TYPE_COMMON_MEMBER;
    }

    private boolean isVideoChooseMember() {
        return uiChooseType == CHOOSE_TYPE_VIDEO_MEMBER;
    }

    private boolean isSessionMemberDelChoose() {
        return uiChooseType == CHOOSE_TYPE_SESSION_DEL_MEMBER;
    }

    private boolean isSessionMemberAddChoose() {
        return uiChooseType == CHOOSE_TYPE_SESSION_ADD_MEMBER;
    }

    private boolean isSessionAddChoose() {
        return uiChooseType == CHOOSE_TYPE_SESSION_ADD;
    }

    private boolean isSessionMember() {
        return uiChooseType == CHOOSE_TYPE_SESSION_MEMBER;
    }

    private boolean isVoiceCallRecord() {
        return uiChooseType == CHOOSE_TYPE_VOICE_RECORD;
    }

}
