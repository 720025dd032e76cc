/*
 * Reads and sends call-invite reminders through the SDK client. Each method fetches the client
 * from SLPocWrapper on every call and never passes on a missing client or a RemoteException: it
 * returns an empty list or false instead, logging remote failures, so callers need no null or
 * exception handling. One shared instance is built lazily with double-checked locking.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * 回呼提醒：服务器保存的与我有关的通话邀请记录
 */
public class VoiceCallRecordWrapper {

    /**
     * Volatile is needed for the double-checked locking in instance(), so another thread never
     * sees a partly built object.
     */
    private static volatile VoiceCallRecordWrapper instance;

    public static VoiceCallRecordWrapper instance() {
        if (instance == null) {
            synchronized (VoiceCallRecordWrapper.class) {
                if (instance == null) {
                    instance = new VoiceCallRecordWrapper();
                }
            }
        }
        return instance;
    }

    private VoiceCallRecordWrapper() {
    }

    /** 与我有关的通话邀请（呼入和呼出，旧的在前），direct 为 incoming/outgoing */
    public List<Types.Invite> getCallInviteRemindList() {
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null) {
            return new ArrayList<>();
        }
        try {
            List<Types.Invite> invites = c.getInvites();
            // A null from the SDK becomes a new empty list; a non-null list is returned as the
            // client gave it.
            return invites == null ? new ArrayList<>() : invites;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, "LOG_TAG_CALL_INVITE_REMIND", "getInvites " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /** 向成员发回呼提醒：服务器记下一条未处理的邀请，对方收到邀请（忙时为回呼提醒）；false 发送失败 */
    public boolean sendCallInviteRemind(long uid) { // needed by MemberPresenter
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null) {
            return false;
        }
        try {
            // The duplex flag is read from RWWrapper at each send, so a changed setting applies to
            // the next invite.
            return c.inviteCall(uid, RWWrapper.isFullDuplex());
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, "LOG_TAG_CALL_INVITE_REMIND", "inviteCall " + e.getMessage());
            return false;
        }
    }
}
