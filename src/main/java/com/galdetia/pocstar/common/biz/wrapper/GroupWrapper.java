package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * My groups, current group and watched groups, kept current from the SDK events (31 list, 37 removed, 38 watch,
 * 34 joined, 35 leaving). Group type: 0 normal, 1 dispatch, 2 temporary, 3 area. Boolean "fromSdk" arguments ask the
 * SDK instead of the kept state.
 */
public class GroupWrapper {
    private static final String TAG = "LOG_TAG_GROUP";
    public static final int TYPE_TEMP = 2;
    public static final int TYPE_AREA = 3;
    private static final int TYPE_MAX = 4;
    private static volatile GroupWrapper sInstance;

    private final Map<Long, Types.Group> groups = new LinkedHashMap<>();
    private final Set<Long> watched = new LinkedHashSet<>();
    private volatile Types.Group current;
    private volatile boolean currentKnown;

    public static GroupWrapper instance() {
        if (sInstance == null) {
            synchronized (GroupWrapper.class) {
                if (sInstance == null) {
                    sInstance = new GroupWrapper();
                }
            }
        }
        return sInstance;
    }

    private GroupWrapper() {
        SLPocWrapper.instance().client();
    }

    private static ISLPocClient client() {
        return SLPocWrapper.instance().client();
    }

    // ---------------------------------------------------------------- state from events

    void onSdkEvent(SlEvent e) {
        switch (e.id()) {
            case SlEvent.NOTIFY_CONNECTED:
            case SlEvent.GROUPS_UPDATED:
            case SlEvent.GROUPS_REMOVED:
                loadGroups();
                loadWatched();
                loadCurrent();
                break;
            case SlEvent.GROUP_WATCH_CHANGED:
                loadWatched();
                break;
            case SlEvent.GROUP_JOINED:
            case SlEvent.GROUP_LEAVING:
            case SlEvent.GROUP_JOIN_ERROR:
                if (e.id() == SlEvent.GROUP_JOINED && getGroup(e.gid()) == null) {
                    loadGroups();
                }
                loadCurrent();
                break;
            case SlEvent.LOGOUT:
                synchronized (groups) {
                    groups.clear();
                    watched.clear();
                }
                current = null;
                currentKnown = true;
                break;
            default:
                break;
        }
    }

    private void loadGroups() {
        ISLPocClient c = client();
        if (c == null) {
            return;
        }
        try {
            List<Types.Group> list = c.getGroups();
            synchronized (groups) {
                groups.clear();
                for (Types.Group g : list) {
                    groups.put(g.gid, g);
                }
            }
        } catch (RemoteException ex) {
            LogManger.print(Log.ERROR, TAG, "getGroups failed: " + ex.getMessage());
        }
    }

    private void loadWatched() {
        ISLPocClient c = client();
        if (c == null) {
            return;
        }
        try {
            long[] ids = c.getWatchGroupIds();
            synchronized (groups) {
                watched.clear();
                for (long id : ids) {
                    watched.add(id);
                }
            }
        } catch (RemoteException ex) {
            LogManger.print(Log.ERROR, TAG, "getWatchGroupIds failed: " + ex.getMessage());
        }
    }

    private void loadCurrent() {
        ISLPocClient c = client();
        if (c == null) {
            return;
        }
        try {
            long gid = c.getCurrentGroupId();
            Types.Group g = gid == 0 ? null : getGroup(gid);
            if (gid != 0 && g == null) {
                g = c.getGroup(gid);
            }
            current = g;
            currentKnown = true;
        } catch (RemoteException ex) {
            LogManger.print(Log.ERROR, TAG, "getCurrentGroupId failed: " + ex.getMessage());
        }
    }

    // ---------------------------------------------------------------- current group

    /** My current group, null when in no group. */
    public Types.Group getCurrentGroup() {
        if (!currentKnown) {
            loadCurrent();
        }
        return current;
    }

    public Types.Group getCurrentGroup(boolean fromSdk) {
        if (fromSdk) {
            loadCurrent();
        }
        return getCurrentGroup();
    }

    /** Replaces the kept current group; null makes the next read ask the SDK again. */
    public void setCurrentGroup(Types.Group group) {
        current = group;
        currentKnown = group != null;
    }

    public long getCurrentGroupGid() {
        Types.Group g = getCurrentGroup();
        return g == null ? 0 : g.gid;
    }

    /** Name of my current group, "" when in no group. */
    public String getCurrentGroupName(boolean fromSdk) {
        Types.Group g = getCurrentGroup(fromSdk);
        return g == null || g.name == null ? "" : g.name;
    }

    public boolean isCurrentGroup(Types.Group group) {
        return group != null && group.gid == getCurrentGroupGid();
    }

    public boolean isCurrentTempGroup(boolean fromSdk) {
        return isTempGroup(getCurrentGroup(fromSdk));
    }

    /** group is my current group, temporary and not a single-call group. */
    public boolean isCurrentTempAndNotSingleGroup(Types.Group group, boolean fromSdk) {
        Types.Group cur = getCurrentGroup(fromSdk);
        return group != null && cur != null && cur.gid == group.gid && isTempGroup(group) && !group.single;
    }

    /** A temporary group made for a call with one user. */
    public boolean isSingleGroup(Types.Group group, boolean fromSdk) {
        if (group == null) {
            return false;
        }
        Types.Group g = fromSdk ? fresh(group.gid, group) : group;
        return isTempGroup(g) && g.single;
    }

    private Types.Group fresh(long gid, Types.Group fallback) {
        ISLPocClient c = client();
        try {
            Types.Group g = c == null ? null : c.getGroup(gid);
            return g == null ? fallback : g;
        } catch (RemoteException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- lists

    /** My groups. */
    public List<Types.Group> getGroupList() {
        synchronized (groups) {
            if (groups.isEmpty() && AccountWrapper.instance().isLogined(false)) {
                loadGroups();
            }
            return new ArrayList<>(groups.values());
        }
    }

    /** My groups except the given one. */
    public List<Types.Group> getGroupListExceptCurrent(long gid) {
        List<Types.Group> out = new ArrayList<>();
        for (Types.Group g : getGroupList()) {
            if (g.gid != gid) {
                out.add(g);
            }
        }
        return out;
    }

    /** The groups I watch (listen to besides the current one). */
    public List<Types.Group> getWatchGroupList() {
        List<Types.Group> out = new ArrayList<>();
        synchronized (groups) {
            for (long gid : watched) {
                Types.Group g = groups.get(gid);
                if (g != null) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    public boolean isWatched(long gid) {
        synchronized (groups) {
            return watched.contains(gid);
        }
    }

    /** One of my groups, null when unknown. */
    public Types.Group getGroup(long gid) {
        synchronized (groups) {
            return groups.get(gid);
        }
    }

    /** Name of a group, "" when unknown. */
    public String groupName(long gid) {
        Types.Group g = getGroup(gid);
        return g == null || g.name == null ? "" : g.name;
    }

    // ---------------------------------------------------------------- types

    public boolean isTempGroup(Types.Group group) {
        return group != null && group.type == TYPE_TEMP;
    }

    public boolean isTempGroup(long gid) {
        return isTempGroup(getGroup(gid));
    }

    /** Area groups are always watched. */
    public boolean isAreaGroup(Types.Group group) {
        return group != null && group.type == TYPE_AREA;
    }

    /** True when type has no group icon (valid types are 0..4). */
    public boolean illegalGroupType(int type) {
        return type < 0 || type > TYPE_MAX;
    }

    /** uidA and uidB are in the same group now. */
    public boolean isInSameGroup(long uidA, long uidB) {
        Types.User a = AccountWrapper.instance().getUser(uidA, true);
        Types.User b = AccountWrapper.instance().getUser(uidB, true);
        return a != null && b != null && a.current_gid != 0 && a.current_gid == b.current_gid;
    }

    /** uid is in group gid now. */
    public boolean isInThatGroup(long uid, long gid) {
        Types.User u = AccountWrapper.instance().getUser(uid, true);
        return u != null && gid != 0 && u.current_gid == gid;
    }

    // ---------------------------------------------------------------- feature switches (SDK config "poc")

    public boolean isGroupListEnable() {
        return RWWrapper.getConfigBool("poc", "group_list_enabled", true, false, false);
    }

    /** Changing the group is allowed. */
    public boolean isChGroupEnable() {
        return RWWrapper.getConfigBool("poc", "change_group_enabled", true, false, false);
    }

    /** Watching (listening to) groups is allowed. */
    public boolean isGroupListenerEnable() {
        return RWWrapper.getConfigBool("poc", "group_listen_enabled", true, false, false);
    }

    public boolean isCallRecordEnable() {
        return RWWrapper.getConfigBool("poc", "call_record_enabled", true, false, false);
    }

    // ---------------------------------------------------------------- actions

    /** Asks to join a group; the result comes as GroupEvent 34 (joined) or 61 (error). */
    public boolean joinGroup(long gid) {
        ISLPocClient c = client();
        try {
            return c != null && c.joinGroup(gid);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "joinGroup failed: " + e.getMessage());
            return false;
        }
    }

    /** Leaves the current group (a temporary group is closed for me). */
    public void leaveGroup() {
        ISLPocClient c = client();
        try {
            if (c != null) {
                c.leaveGroup();
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "leaveGroup failed: " + e.getMessage());
        }
    }

    /** Toggles watching a group (area groups stay watched). */
    public void watchGroup(Types.Group group) {
        if (group == null) {
            return;
        }
        ISLPocClient c = client();
        try {
            if (c != null && !c.watchGroup(group.gid, !isWatched(group.gid))) {
                LogManger.print(Log.INFO, TAG, "watch change refused for " + group.gid);
            }
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "watchGroup failed: " + e.getMessage());
        }
    }

    /** Watches (true) or stops watching (false) a group; GroupEvent 38 follows. False if refused. */
    public boolean watchGroup(long gid, boolean watch) {
        ISLPocClient c = client();
        try {
            return c != null && c.watchGroup(gid, watch);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "watchGroup failed: " + e.getMessage());
            return false;
        }
    }
}
