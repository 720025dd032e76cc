package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Member lists of my groups (kept per group, reloaded when member, user or group events say they changed) and my own
 * online/audio state.
 */
public class MemberWrapper {
    private static final String TAG = "LOG_TAG_MEMBER";
    private static volatile MemberWrapper sInstance;

    private final Map<Long, List<Types.Member>> members = new HashMap<>();

    public static MemberWrapper instance() {
        if (sInstance == null) {
            synchronized (MemberWrapper.class) {
                if (sInstance == null) {
                    sInstance = new MemberWrapper();
                }
            }
        }
        return sInstance;
    }

    private MemberWrapper() {
        SLPocWrapper.instance().client();
    }

    void onSdkEvent(SlEvent e) {
        switch (e.id()) {
            case SlEvent.MEMBER_STATUS:
                synchronized (members) {
                    members.remove(e.gid());
                }
                break;
            case SlEvent.NOTIFY_CONNECTED:
            case SlEvent.LOGOUT:
            case SlEvent.USERS_UPDATED:
            case SlEvent.GROUPS_UPDATED:
            case SlEvent.GROUPS_REMOVED:
            case SlEvent.GROUP_JOINED:
            case SlEvent.GROUP_LEAVING:
                synchronized (members) {
                    members.clear();
                }
                break;
            default:
                break;
        }
    }

    /** Members of a group (fromSdk: reload now). Never null. */
    public List<Types.Member> getMemberList(long gid, boolean fromSdk) {
        synchronized (members) {
            List<Types.Member> list = fromSdk ? null : members.get(gid);
            if (list == null) {
                list = load(gid);
                members.put(gid, list);
            }
            return new ArrayList<>(list);
        }
    }

    private static List<Types.Member> load(long gid) {
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null || gid == 0) {
            return new ArrayList<>();
        }
        try {
            return c.getMembers(gid);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "getMembers failed: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /** Members of all my groups, each user once (first group wins). */
    public List<Types.Member> getAllMemberList() {
        Map<Long, Types.Member> all = new LinkedHashMap<>();
        for (Types.Group g : GroupWrapper.instance().getGroupList()) {
            for (Types.Member m : getMemberList(g.gid, false)) {
                if (m.user != null && !all.containsKey(m.user.uid)) {
                    all.put(m.user.uid, m);
                }
            }
        }
        return new ArrayList<>(all.values());
    }

    /** Contacts: every user of my organisation except me, as members (ingroup = in my current group). Never null. */
    public List<Types.Member> getContactList() { // needed by MemberContactsFgPresenter
        List<Types.Member> list = new ArrayList<>();
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null) {
            return list;
        }
        long me = AccountWrapper.instance().getMyselfUid();
        long current = GroupWrapper.instance().getCurrentGroupGid();
        try {
            for (Types.User u : c.getUsers()) {
                if (u.uid == me) {
                    continue;
                }
                Types.Member m = new Types.Member();
                m.user = u;
                m.gid = current;
                m.ingroup = current != 0 && u.current_gid == current;
                m.audio_enabled = u.audio_enabled;
                m.priority = u.priority;
                list.add(m);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "getUsers failed: " + e.getMessage());
        }
        return list;
    }

    /** Last location a user reported (WGS84), null when none or the SDK is not running. */
    public Types.Location getMemberLocation(long uid) { // needed by MapFgPresenter
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null) {
            return null;
        }
        try {
            return c.getLocation(uid);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "getLocation failed: " + e.getMessage());
            return null;
        }
    }

    /** The member record of a user (from my current group, else any of my groups, else built from the user). */
    public Types.Member getMemberByUserId(long uid) {
        for (Types.Member m : getMemberList(GroupWrapper.instance().getCurrentGroupGid(), false)) {
            if (m.user != null && m.user.uid == uid) {
                return m;
            }
        }
        for (Types.Member m : getAllMemberList()) {
            if (m.user.uid == uid) {
                return m;
            }
        }
        Types.Member m = new Types.Member();
        m.user = AccountWrapper.instance().getUser(uid);
        if (m.user == null) {
            m.user = new Types.User();
            m.user.uid = uid;
            m.user.name = String.valueOf(uid);
        }
        m.audio_enabled = m.user.audio_enabled;
        return m;
    }

    /** "(online/total)" of my current group, "" when in no group. */
    public String currentGroupOnlineAndTotalMembersCountStr() {
        long gid = GroupWrapper.instance().getCurrentGroupGid();
        if (gid == 0) {
            return "";
        }
        List<Types.Member> list = getMemberList(gid, false);
        int online = 0;
        for (Types.Member m : list) {
            if (m.user != null && m.user.online) {
                online++;
            }
        }
        return "(" + online + "/" + list.size() + ")";
    }

    /** I am logged in and online (fromSdk: ask the SDK). */
    public boolean isMeOnline(boolean fromSdk) {
        if (!AccountWrapper.instance().isLogined(fromSdk)) {
            return false;
        }
        Types.User me = fromSdk ? AccountWrapper.instance().getUser(AccountWrapper.instance().getMyselfUid(), true)
                : AccountWrapper.instance().getMyself();
        return me != null && me.online;
    }

    /** My voice is disabled (by the server). */
    public boolean isMeAudioDisable() {
        Types.User me = AccountWrapper.instance().getMyself();
        return me != null && !me.audio_enabled;
    }
}
