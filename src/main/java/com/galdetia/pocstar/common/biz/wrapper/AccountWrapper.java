/*
 * Keeps a local copy of my account and the organisation's users, updated by SDK events passed to
 * the package-private onSdkEvent. Event handling loads data over ISLPocClient: loadSelf fills
 * myself and account, and loadUsers fills the uid map. The map is guarded by locking on itself,
 * while the scalar fields are volatile and written without a lock. Queries read the copy first and
 * fall back to the SDK. A RemoteException is logged or turned into false, 0, "" or null.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * My account and the users of the organisation, kept current from the SDK events (5 login, 4 logout, 27/29 self,
 * 32 users). The boolean arguments ("fromSdk") ask the SDK instead of the kept state.
 */
public class AccountWrapper {
    private static final String TAG = "LOG_TAG_ACCOUNT";
    /**
     * Double-checked locking needs volatile so a half-built instance is never seen.
     */
    private static volatile AccountWrapper sInstance;

    /**
     * Set on NOTIFY_CONNECTED and cleared on LOGOUT; isLogined(false) returns it unchanged.
     */
    private volatile boolean logined;
    private volatile Types.User myself;
    /**
     * Written only by loadSelf and not cleared on logout; getAccount hides it once myself is null.
     */
    private volatile String account;
    /**
     * Cache from uid to user; every read and write locks on this map.
     */
    private final Map<Long, Types.User> users = new HashMap<>();

    public static AccountWrapper instance() {
        if (sInstance == null) {
            synchronized (AccountWrapper.class) {
                if (sInstance == null) {
                    sInstance = new AccountWrapper();
                }
            }
        }
        return sInstance;
    }

    private AccountWrapper() {
        SLPocWrapper.instance().client();
    }

    private static ISLPocClient client() {
        return SLPocWrapper.instance().client();
    }

    // ---------------------------------------------------------------- state from events

    void onSdkEvent(SlEvent e) {
        switch (e.id()) {
            // After connecting, my record is loaded first, then every user, since a null id list
            // means a full reload.
            case SlEvent.NOTIFY_CONNECTED:
                logined = true;
                loadSelf();
                loadUsers(null);
                break;
            case SlEvent.LOGOUT:
                // Logout drops all cached state so that later queries see an empty account.
                logined = false;
                myself = null;
                synchronized (users) {
                    users.clear();
                }
                break;
            case SlEvent.SELF_CHANGED:
            case SlEvent.FENCE_CHANGED:
                loadSelf();
                break;
            case SlEvent.USERS_UPDATED:
                // Only the listed uids are reloaded. If my own uid (compared as its decimal
                // string) is among them, loadSelf also refreshes the myself field, which loadUsers
                // does not touch.
                loadUsers(e.update_id_list());
                if (myself != null && e.update_id_list().contains(String.valueOf(myself.uid))) {
                    loadSelf();
                }
                break;
            default:
                break;
        }
    }

    private void loadSelf() {
        ISLPocClient c = client();
        if (c == null) {
            // With no client, or when getSelf returns null, the previous myself and account stay
            // as they were.
            return;
        }
        try {
            Types.User u = c.getSelf();
            if (u != null) {
                myself = u;
                account = c.getAccount();
                synchronized (users) {
                    users.put(u.uid, u);
                }
            }
        } catch (RemoteException ex) {
            LogManger.print(Log.ERROR, TAG, "getSelf failed: " + ex.getMessage());
        }
    }

    /** Reloads the given uids, or all users when ids is null. */
    private void loadUsers(List<String> ids) {
        ISLPocClient c = client();
        if (c == null) {
            return;
        }
        try {
            if (ids == null) {
                List<Types.User> all = c.getUsers();
                // The list is fetched outside the lock and then swapped in under a single lock, so
                // readers see either the old map or the full new one.
                synchronized (users) {
                    users.clear();
                    for (Types.User u : all) {
                        users.put(u.uid, u);
                    }
                }
                return;
            }
            // Each id is fetched outside the lock. A null answer removes that uid, and an
            // exception part way through keeps the updates already made.
            for (String id : ids) {
                long uid = parse(id);
                Types.User u = c.getUser(uid);
                synchronized (users) {
                    if (u != null) {
                        users.put(uid, u);
                    } else {
                        users.remove(uid);
                    }
                }
            }
        } catch (RemoteException ex) {
            LogManger.print(Log.ERROR, TAG, "load users failed: " + ex.getMessage());
        }
    }

    private static long parse(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            // An id that is not a number becomes uid 0.
            return 0;
        }
    }

    // ---------------------------------------------------------------- queries

    /** Logged in (as the last SDK events say); fromSdk asks the SDK. */
    public boolean isLogined(boolean fromSdk) {
        if (fromSdk) {
            ISLPocClient c = client();
            try {
                // With fromSdk, a missing client or a RemoteException both report not logged in.
                return c != null && c.isLogined();
            } catch (RemoteException e) {
                return false;
            }
        }
        return logined;
    }

    /** My user record, null when not logged in. */
    public Types.User getMyself() {
        // If the session is up but my record is missing, for example because getSelf returned null
        // earlier, another load is tried on each call.
        if (myself == null && logined) {
            loadSelf();
        }
        return myself;
    }

    public long getMyselfUid() {
        Types.User u = getMyself();
        // Without a record the uid is 0, so getMyselfUidString gives "0".
        return u == null ? 0 : u.uid;
    }

    public long getMyselfUid(boolean fromSdk) {
        if (fromSdk) {
            loadSelf();
        }
        return getMyselfUid();
    }

    public String getMyselfUidString() {
        return String.valueOf(getMyselfUid());
    }

    public String getMyselfUidString(boolean fromSdk) {
        return String.valueOf(getMyselfUid(fromSdk));
    }

    /** My display name, "" when unknown. */
    public String getMyselfName() {
        Types.User u = getMyself();
        return u == null || u.name == null ? "" : u.name;
    }

    public String getMyselfName(boolean fromSdk) {
        if (fromSdk) {
            loadSelf();
        }
        return getMyselfName();
    }

    /** My account name, "" when not logged in. */
    public String getAccount() {
        // The field is read once into a local so that the null check and the returned value are
        // the same string.
        String a = account;
        return a == null || myself == null ? "" : a;
    }

    public String getAccount(boolean fromSdk) {
        if (fromSdk) {
            loadSelf();
        }
        return getAccount();
    }

    /** Account expiry (epoch seconds, 0 = never). */
    public long getAccountExpiredTime() {
        ISLPocClient c = client();
        try {
            // No client and a RemoteException both give 0.
            return c == null ? 0 : c.getAccountExpiredTime();
        } catch (RemoteException e) {
            return 0;
        }
    }

    /** I am outside my electronic fence. */
    public boolean isOverStep() {
        Types.User u = getMyself();
        return u != null && u.over_step;
    }

    /** A user by uid, null when unknown. */
    public Types.User getUser(long uid) {
        // A cache hit returns under the lock. A miss leaves the lock before the remote call in
        // getUser(uid, true).
        synchronized (users) {
            Types.User u = users.get(uid);
            if (u != null) {
                return u;
            }
        }
        return getUser(uid, true);
    }

    /** fromSdk: ask the SDK (and keep the answer). */
    public Types.User getUser(long uid, boolean fromSdk) {
        if (!fromSdk) {
            // This calls the one-argument getUser, which on a miss calls back here with true, so
            // the recursion ends after one round.
            return getUser(uid);
        }
        ISLPocClient c = client();
        if (c == null) {
            return null;
        }
        try {
            Types.User u = c.getUser(uid);
            // A null answer is not cached and, unlike in loadUsers, does not remove an existing
            // entry.
            if (u != null) {
                synchronized (users) {
                    users.put(uid, u);
                }
            }
            return u;
        } catch (RemoteException e) {
            return null;
        }
    }

    public boolean modifyName(String name) {
        ISLPocClient c = client();
        try {
            return c != null && c.modifyName(name);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "modifyName failed: " + e.getMessage());
            return false;
        }
    }

    public boolean modifyPassword(String oldPassword, String newPassword) {
        ISLPocClient c = client();
        try {
            boolean ok = c != null && c.modifyPassword(oldPassword, newPassword);
            // Only after the SDK accepts the change is the new password passed to
            // LoginWrapper.onPasswordChanged.
            if (ok) {
                LoginWrapper.instance().onPasswordChanged(newPassword);
            }
            return ok;
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "modifyPassword failed: " + e.getMessage());
            return false;
        }
    }
}
