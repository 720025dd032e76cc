package com.galdetia.pocstar.common.biz.wrapper;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.CancelCallEvent;
import com.galdetia.pocstar.common.bean.event.CancelCallInviteEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.widget.CallFloatWindow;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.model.VoiceCallRecordEntity;
import com.galdetia.pocstar.large.ui.activity.VoiceCallInviteRemindActivity;
import com.galdetia.pocstar.large.ui.activity.VoiceCallReceivedInviteActivity;
import com.galdetia.pocstar.small.ui.activity.SingleCallActivity;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 语音呼叫：单呼、多呼、邀请通话（全双工/半双工）的发起、接听、拒绝、挂断，并处理 SDK 的呼叫事件：
 * <ul>
 * <li>62 收到邀请：勿扰时自动拒绝，自动应答时直接接听；忙（通话中/已有邀请/视频通话中）时弹出回呼提醒（大屏且开启回呼提醒）；
 * 否则按界面类型打开来电界面（大屏 VoiceCallReceivedInviteActivity，小屏 SingleCallActivity）</li>
 * <li>66 接通：CallManager 进入通话状态并开始计时，全双工时打开通话界面（邀请界面由各自的 presenter 关闭）</li>
 * <li>64 我的邀请被拒绝、67 当前来电被对方取消：通知邀请界面关闭（CancelCallInviteEvent）</li>
 * <li>65 对方挂断（或本人挂断全双工通话）：结束通话，关闭悬浮窗，通知通话界面（CancelCallEvent）</li>
 * </ul>
 * 每次呼叫在本地写一条通话记录（ExtraConstants.VoiceCallRecordState）。
 */
public class VoiceCallWrapper implements ExtraConstants.VoiceCallRecordState {

    private static final String TAG = "LOG_TAG_CALL";

    private static volatile VoiceCallWrapper instance;

    /** 正在发出邀请（邀请框显示中），期间不能发起新的呼叫 */
    public boolean inviting = false;
    /** 正在显示来电邀请界面 */
    public boolean receiveInviting = false;
    /** 通话对方的名称 */
    public String chatMemberName;

    /** 当前邀请（发出或收到），没有时为 null */
    private NewCallInviteEntity currentInvite;
    /** 回呼提醒界面上显示的邀请，没有时为 null */
    private NewCallInviteEntity remindInvite;

    public static VoiceCallWrapper instance() {
        if (instance == null) {
            synchronized (VoiceCallWrapper.class) {
                if (instance == null) {
                    instance = new VoiceCallWrapper();
                }
            }
        }
        return instance;
    }

    private VoiceCallWrapper() {
        EventBusUtil.register(this);
    }

    private static ISLPocClient client() {
        return SLPocWrapper.instance().client();
    }

    // ---------------------------------------------------------------- 发起

    /**
     * 邀请通话：对方接听后接通；全双工还是半双工由 RWWrapper.isFullDuplex() 决定。
     * 小屏界面会打开呼出等待界面 SingleCallActivity。
     *
     * @return false 发送失败（对方离线/忙，或自己已在邀请中）
     */
    public boolean whisperCall(long uid) {
        ISLPocClient c = client();
        if (c == null) return false;
        boolean fullDuplex = RWWrapper.isFullDuplex();
        boolean ok;
        try {
            ok = c.inviteCall(uid, fullDuplex);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "inviteCall " + e.getMessage());
            return false;
        }
        LogManger.print(Log.INFO, TAG, "whisperCall uid=" + uid + " fullDuplex=" + fullDuplex + " ok=" + ok);
        if (!ok) {
            return false;
        }
        NewCallInviteEntity entity = new NewCallInviteEntity();
        entity.inviter = AccountWrapper.instance().getMyselfUid();
        entity.invitee = uid;
        entity.inviterName = userName(uid);
        entity.direct = NewCallInviteEntity.DIRECT_OUTGOING;
        entity.timestamp = System.currentTimeMillis() / 1000;
        entity.isFullDuplexCall = fullDuplex;
        entity.received = false;
        currentInvite = entity;
        chatMemberName = entity.inviterName;
        CallManager.getInstance().setCallState(CallManager.CallState.INVITING);
        if (ConfigWrapper.instance().isScreenSmall()) {
            SingleCallActivity.start(entity);
        }
        return true;
    }

    /** 单呼（不需要对方接听）：与对方建立临时单呼组并加入；false 失败（对方离线等） */
    public boolean singleCall(long uid) {
        ISLPocClient c = client();
        if (c == null) return false;
        try {
            long gid = c.singleCall(uid);
            LogManger.print(Log.INFO, TAG, "singleCall uid=" + uid + " gid=" + gid);
            if (gid != 0) {
                saveRecord(gid, userName(uid), 1, OUTGOING_ACCEPTED, false, Collections.singletonList(uid));
            }
            return gid != 0;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "singleCall " + e.getMessage());
            return false;
        }
    }

    /** 多呼：与所选成员建立临时组并加入 */
    public void callMany(long[] uids) {
        ISLPocClient c = client();
        if (c == null || uids == null || uids.length == 0) return;
        try {
            long gid = c.callMany(uids);
            LogManger.print(Log.INFO, TAG, "callMany n=" + uids.length + " gid=" + gid);
            if (gid != 0) {
                ArrayList<Long> members = new ArrayList<>();
                for (long u : uids) members.add(u);
                Types.Group group = c.getGroup(gid);
                saveRecord(gid, group == null ? "" : group.name, 0, OUTGOING_ACCEPTED, false, members);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "callMany " + e.getMessage());
        }
    }

    /** 挂断当前通话，或取消自己发出的邀请 */
    public boolean hangUp() {
        ISLPocClient c = client();
        if (c == null) return false;
        try {
            boolean wasConnected = CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED;
            boolean ok = c.hangUp();
            LogManger.print(Log.INFO, TAG, "hangUp ok=" + ok);
            if (ok) {
                if (wasConnected) {
                    callEnded();
                }
                NewCallInviteEntity invite = currentInvite;
                if (invite != null && !invite.isInComing() && invite.isUnProcess()) {
                    invite.response = "cancel";
                    saveRecord(0, invite.inviterName, 1, OUTGOING_CANCELLED, invite.isFullDuplexCall,
                            Collections.singletonList(invite.invitee));
                }
                currentInvite = null;
                inviting = false;
            }
            return ok;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "hangUp " + e.getMessage());
            return false;
        }
    }

    // ---------------------------------------------------------------- 接听 / 拒绝

    /**
     * 接听邀请。邀请已失效时（回呼提醒）改为回呼对方
     */
    public void acceptCallInvite(NewCallInviteEntity entity) {
        if (entity == null) return;
        ISLPocClient c = client();
        if (c == null) return;
        try {
            if (entity.isInComing()) {
                RWWrapper.setFullDuplex(entity.isFullDuplexCall);
                boolean ok = c.acceptCall(entity.inviter);
                LogManger.print(Log.INFO, TAG, "acceptCall inviter=" + entity.inviter + " ok=" + ok);
                if (ok) {
                    entity.response = "accept";
                    if (currentInvite != null && sameInvite(currentInvite, entity)) {
                        currentInvite.response = "accept";
                    }
                    chatMemberName = entity.inviterName;
                    saveRecord(0, entity.inviterName, 1, INCOMING_ACCEPTED, entity.isFullDuplexCall,
                            Collections.singletonList(entity.inviter));
                } else {
                    // 邀请已不存在：回呼
                    LogManger.print(Log.INFO, TAG, "invite gone, call back " + entity.inviter);
                    whisperCall(entity.inviter);
                }
            } else {
                whisperCall(entity.invitee);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "acceptCall " + e.getMessage());
        }
    }

    /** 拒绝收到的邀请，或取消自己发出的邀请 */
    public void refuseCallInvite(NewCallInviteEntity entity) {
        if (entity == null) return;
        ISLPocClient c = client();
        if (c == null) return;
        try {
            boolean ok;
            if (entity.isInComing()) {
                ok = c.refuseCall(entity.inviter);
                if (ok) {
                    entity.response = "refuse";
                    saveRecord(0, entity.inviterName, 1, INCOMING_REFUSED, entity.isFullDuplexCall,
                            Collections.singletonList(entity.inviter));
                }
            } else {
                ok = c.cancelCall();
                if (ok) {
                    entity.response = "cancel";
                    saveRecord(0, entity.inviterName, 1, OUTGOING_CANCELLED, entity.isFullDuplexCall,
                            Collections.singletonList(entity.invitee));
                }
                inviting = false;
            }
            LogManger.print(Log.INFO, TAG, "refuseCallInvite " + entity + " ok=" + ok);
            if (currentInvite != null && sameInvite(currentInvite, entity)) {
                currentInvite = null;
            }
            if (CallManager.getInstance().getCallState() != CallManager.CallState.CONNECTED) {
                CallManager.getInstance().setCallState(CallManager.CallState.IDLE);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "refuseCallInvite " + e.getMessage());
        }
    }

    /** 收到的邀请未接听（来电界面超时关闭）：记为未接，不再占线；服务器上的邀请留作回呼提醒 */
    public void missCallInvite(NewCallInviteEntity entity) {
        if (entity == null || !entity.isInComing() || !entity.isUnProcess()) return;
        LogManger.print(Log.INFO, TAG, "invite missed " + entity);
        saveRecord(0, entity.inviterName, 1, INCOMING_MISSED, entity.isFullDuplexCall,
                Collections.singletonList(entity.inviter));
        if (currentInvite != null && sameInvite(currentInvite, entity)) {
            currentInvite = null;
        }
        if (CallManager.getInstance().getCallState() == CallManager.CallState.RINGING) {
            CallManager.getInstance().setCallState(CallManager.CallState.IDLE);
        }
    }

    /** 当前邀请（发出或收到），没有时为 null */
    public NewCallInviteEntity getCurrentInvite() {
        return currentInvite;
    }

    /** 回呼提醒界面上显示的邀请，没有时为 null */
    public NewCallInviteEntity getRemindInvite() {
        return remindInvite;
    }

    // ---------------------------------------------------------------- SDK 事件

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onSlEvent(SlEvent e) {
        switch (e.id()) {
            case SlEvent.CALL_INVITE_RECEIVED:
                onInviteReceived(e);
                break;
            case SlEvent.CALL_CONNECTED:
                onConnected(e);
                break;
            case SlEvent.CALL_REFUSED:
                onRefused(e);
                break;
            case SlEvent.CALL_CANCELLED:
                onCancelled(e);
                break;
            case SlEvent.CALL_HANGUP:
                onHangUp(e);
                break;
            case SlEvent.LOGOUT:
                currentInvite = null;
                inviting = false;
                if (CallManager.getInstance().getCallState() != CallManager.CallState.IDLE) {
                    callEnded();
                }
                break;
            default:
                break;
        }
    }

    private void onInviteReceived(SlEvent e) {
        Types.Invite invite = null;
        if (!TextUtils.isEmpty(e.content())) {
            invite = GsonUtils.fromJson(e.content(), Types.Invite.class);
        }
        NewCallInviteEntity entity = new NewCallInviteEntity();
        entity.inviter = e.uid();
        entity.invitee = AccountWrapper.instance().getMyselfUid();
        entity.inviterName = invite != null && !TextUtils.isEmpty(invite.inviter_name) ? invite.inviter_name : userName(e.uid());
        entity.direct = NewCallInviteEntity.DIRECT_INCOMING;
        entity.timestamp = invite != null && invite.timestamp > 0 ? invite.timestamp : System.currentTimeMillis() / 1000;
        entity.isFullDuplexCall = "full_duplex".equals(e.name()) || (invite != null && invite.full_duplex);
        entity.received = true;
        LogManger.print(Log.INFO, TAG, "invite received " + entity);

        if (RWWrapper.getUnDisturbedMode()) {
            LogManger.print(Log.INFO, TAG, "dnd: refuse invite");
            refuseCallInvite(entity);
            return;
        }
        boolean busy = CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED
                || receiveInviting || inviting || currentInvite != null
                || VideoWrapper.instance().isVideoStateProgress(VideoWrapper.STATE_CHATTING);
        if (busy) {
            if (!ConfigWrapper.instance().isScreenSmall() && !ConfigWrapper.instance().isScreenNone()
                    && ServiceAvailableWrapper.instance().isCallInviteReminder() && !BusyWrapper.isBusy()) {
                showInviteReminder(entity);
            } else {
                LogManger.print(Log.INFO, TAG, "busy: invite kept pending");
            }
            return;
        }
        currentInvite = entity;
        chatMemberName = entity.inviterName;
        RWWrapper.setFullDuplex(entity.isFullDuplexCall);
        if (RWWrapper.getAutoAccept()) {
            LogManger.print(Log.INFO, TAG, "auto answer");
            acceptCallInvite(entity);
            return;
        }
        CallManager.getInstance().setCallState(CallManager.CallState.RINGING);
        if (ConfigWrapper.instance().isScreenSmall()) {
            SingleCallActivity.start(entity);
        } else if (ConfigWrapper.instance().isScreenLarge() || ConfigWrapper.instance().isScreenMiddle()
                || ConfigWrapper.instance().isScreenXinDis()) {
            Intent intent = new Intent(BaseApplication.context(), VoiceCallReceivedInviteActivity.class);
            intent.putExtra("id", entity.inviter);
            intent.putExtra("data", entity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(intent);
        } else {
            LogManger.print(Log.INFO, TAG, "no screen: invite waits for key answer");
        }
    }

    private void showInviteReminder(NewCallInviteEntity entity) {
        remindInvite = entity;
        Intent intent = new Intent(BaseApplication.context(), VoiceCallInviteRemindActivity.class);
        intent.putExtra("data", entity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityUtils.startActivity(intent);
    }

    private void onConnected(SlEvent e) {
        boolean fullDuplex = "full_duplex".equals(e.name());
        String name = userName(e.uid());
        NewCallInviteEntity invite = currentInvite;
        if (invite != null && !invite.isInComing()) {
            invite.response = "accept";
            saveRecord(e.gid(), invite.inviterName, 1, OUTGOING_ACCEPTED, fullDuplex, Collections.singletonList(e.uid()));
        }
        currentInvite = null;
        inviting = false;
        chatMemberName = name;
        LogManger.print(Log.INFO, TAG, "call connected with " + name + " fullDuplex=" + fullDuplex);
        if (!fullDuplex) {
            // 半双工：进入临时单呼组对讲
            CallManager.getInstance().setCallState(CallManager.CallState.IDLE);
            return;
        }
        CallManager cm = CallManager.getInstance();
        cm.setCallState(CallManager.CallState.CONNECTED);
        cm.setMemberName(name);
        cm.setCallGid(e.gid());
        cm.startCallTime();
        Class<?> screen;
        if (ConfigWrapper.instance().isScreenSmall()) {
            screen = com.galdetia.pocstar.small.ui.activity.VoiceCallActivity.class;
        } else if (ConfigWrapper.instance().isScreenNone()) {
            return;
        } else {
            screen = com.galdetia.pocstar.large.ui.activity.VoiceCallActivity.class;
        }
        Intent intent = new Intent(BaseApplication.context(), screen);
        intent.putExtra("states", true);
        intent.putExtra("data", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityUtils.startActivity(intent);
    }

    private void onRefused(SlEvent e) {
        NewCallInviteEntity invite = currentInvite;
        if (invite == null || invite.isInComing() || invite.invitee != e.uid()) {
            return;
        }
        invite.response = "refuse";
        saveRecord(0, invite.inviterName, 1, OUTGOING_UNANSWERED, invite.isFullDuplexCall,
                Collections.singletonList(e.uid()));
        currentInvite = null;
        inviting = false;
        if (CallManager.getInstance().getCallState() != CallManager.CallState.CONNECTED) {
            CallManager.getInstance().reset();
        }
        EventBusUtil.post(new CancelCallInviteEvent());
    }

    private void onCancelled(SlEvent e) {
        NewCallInviteEntity invite = currentInvite;
        if (invite != null && invite.isInComing() && invite.inviter == e.uid()) {
            invite.response = "cancel";
            saveRecord(0, invite.inviterName, 1, INCOMING_MISSED, invite.isFullDuplexCall,
                    Collections.singletonList(e.uid()));
            currentInvite = null;
            if (CallManager.getInstance().getCallState() == CallManager.CallState.RINGING) {
                CallManager.getInstance().setCallState(CallManager.CallState.IDLE);
            }
            EventBusUtil.post(new CancelCallInviteEvent());
        }
    }

    private void onHangUp(SlEvent e) {
        LogManger.print(Log.INFO, TAG, "peer hung up " + e.uid());
        callEnded();
    }

    /** 通话结束：本地状态复位，关闭通话悬浮窗，通知通话界面（CancelCallEvent） */
    private static void callEnded() {
        CallManager.getInstance().reset();
        CallFloatWindow.getInstance().removeFloatWindow();
        EventBusUtil.post(new CancelCallEvent());
    }

    // ---------------------------------------------------------------- helpers

    private static boolean sameInvite(NewCallInviteEntity a, NewCallInviteEntity b) {
        return a.inviter == b.inviter && a.invitee == b.invitee && TextUtils.equals(a.direct, b.direct);
    }

    private static String userName(long uid) {
        Types.User u = AccountWrapper.instance().getUser(uid);
        return u == null || u.name == null ? String.valueOf(uid) : u.name;
    }

    private static void saveRecord(long gid, String name, int groupType, int state, boolean fullDuplex, java.util.List<Long> members) {
        VoiceCallRecordEntity record = new VoiceCallRecordEntity();
        record.gid = gid;
        record.groupName = name;
        record.groupType = groupType;
        record.inviteTime = System.currentTimeMillis() / 1000;
        record.state = state;
        record.isFullDuplexCall = fullDuplex;
        record.members = new ArrayList<>(members);
        DbManager.instance().insertOrReplaceVoiceCallRecord(record);
    }
}
