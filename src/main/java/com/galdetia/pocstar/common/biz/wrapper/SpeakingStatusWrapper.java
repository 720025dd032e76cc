package com.galdetia.pocstar.common.biz.wrapper;

import android.os.RemoteException;
import android.util.Log;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocClient;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.HashMap;
import java.util.Map;

/**
 * Who speaks where, kept from the SDK speak events (54..60) and resynchronised from the SDK on group changes.
 * {@link #topLevelSpeaking()} gives the one state the screens show: me speaking, else a member of my current group,
 * else a member of a watched group, else idle.
 */
public class SpeakingStatusWrapper {
    private static final String TAG = "LOG_TAG_SPEAKING_STATUS";
    private static volatile SpeakingStatusWrapper sInstance;

    /** What the screens show about the floor. */
    public static class SpeakingStatusEntity {
        /** Nobody I hear speaks. */
        public boolean idle = true;
        public boolean meSpeaking;
        /** The speaker is in a watched group, not in my current group. */
        public boolean isMemberSpeakingInWatchGroup;
        public String watchGroupName;
        public long speakingUid;
        /** Name of the speaker, null when idle. */
        public String speakingName;
        public long gid;
        public String groupName;

        @Override
        public String toString() {
            return "SpeakingStatusEntity{idle=" + idle + ", meSpeaking=" + meSpeaking
                    + ", isMemberSpeakingInWatchGroup=" + isMemberSpeakingInWatchGroup + ", watchGroupName=" + watchGroupName
                    + ", speakingUid=" + speakingUid + ", speakingName=" + speakingName + ", gid=" + gid
                    + ", groupName=" + groupName + '}';
        }
    }

    /** gid -> uid speaking there (others than me). */
    private final Map<Long, Long> speakers = new HashMap<>();
    private final Map<Long, String> speakerNames = new HashMap<>();
    private volatile long mySpeakingGid;
    private volatile SpeakingStatusEntity top = new SpeakingStatusEntity();

    public static SpeakingStatusWrapper instance() {
        if (sInstance == null) {
            synchronized (SpeakingStatusWrapper.class) {
                if (sInstance == null) {
                    sInstance = new SpeakingStatusWrapper();
                }
            }
        }
        return sInstance;
    }

    private SpeakingStatusWrapper() {
    }

    void onSdkEvent(SlEvent e) {
        switch (e.id()) {
            case SlEvent.START_SPEAK:
                mySpeakingGid = e.gid();
                break;
            case SlEvent.STOP_SPEAK:
            case SlEvent.MIC_TAKEN:
                mySpeakingGid = 0;
                break;
            case SlEvent.MEMBER_START_SPEAK:
                synchronized (speakers) {
                    speakers.put(e.gid(), e.uid());
                    speakerNames.put(e.gid(), e.name());
                }
                break;
            case SlEvent.MEMBER_STOP_SPEAK:
                synchronized (speakers) {
                    Long s = speakers.get(e.gid());
                    if (s != null && s == e.uid()) {
                        speakers.remove(e.gid());
                        speakerNames.remove(e.gid());
                    }
                }
                break;
            case SlEvent.NOTIFY_CONNECTED:
            case SlEvent.GROUP_JOINED:
            case SlEvent.GROUP_LEAVING:
            case SlEvent.GROUP_WATCH_CHANGED:
            case SlEvent.GROUPS_REMOVED:
                resync();
                break;
            case SlEvent.LOGOUT:
                mySpeakingGid = 0;
                synchronized (speakers) {
                    speakers.clear();
                    speakerNames.clear();
                }
                break;
            default:
                return;
        }
        recompute();
    }

    /** Asks the SDK who speaks in my current and watched groups. */
    private void resync() {
        ISLPocClient c = SLPocWrapper.instance().client();
        if (c == null) {
            return;
        }
        long me = AccountWrapper.instance().getMyselfUid();
        Map<Long, Long> now = new HashMap<>();
        try {
            long cur = c.getCurrentGroupId();
            if (cur != 0) {
                now.put(cur, c.getSpeaker(cur));
            }
            for (long gid : c.getWatchGroupIds()) {
                now.put(gid, c.getSpeaker(gid));
            }
        } catch (RemoteException ex) {
            LogManger.print(Log.ERROR, TAG, "resync failed: " + ex.getMessage());
            return;
        }
        long mine = 0;
        synchronized (speakers) {
            speakers.clear();
            speakerNames.clear();
            for (Map.Entry<Long, Long> en : now.entrySet()) {
                long uid = en.getValue();
                if (uid == 0) {
                    continue;
                }
                if (uid == me) {
                    mine = en.getKey();
                } else {
                    speakers.put(en.getKey(), uid);
                    Types.User u = AccountWrapper.instance().getUser(uid);
                    speakerNames.put(en.getKey(), u == null ? String.valueOf(uid) : u.name);
                }
            }
        }
        mySpeakingGid = mine;
    }

    private void recompute() {
        SpeakingStatusEntity e = new SpeakingStatusEntity();
        long cur = GroupWrapper.instance().getCurrentGroupGid();
        if (mySpeakingGid != 0) {
            e.idle = false;
            e.meSpeaking = true;
            e.speakingUid = AccountWrapper.instance().getMyselfUid();
            e.speakingName = AccountWrapper.instance().getMyselfName();
            e.gid = mySpeakingGid;
            e.groupName = GroupWrapper.instance().groupName(mySpeakingGid);
        } else {
            synchronized (speakers) {
                Long inCurrent = cur == 0 ? null : speakers.get(cur);
                if (inCurrent != null) {
                    e.idle = false;
                    e.speakingUid = inCurrent;
                    e.speakingName = speakerNames.get(cur);
                    e.gid = cur;
                    e.groupName = GroupWrapper.instance().groupName(cur);
                } else {
                    for (Map.Entry<Long, Long> en : speakers.entrySet()) {
                        if (GroupWrapper.instance().isWatched(en.getKey())) {
                            e.idle = false;
                            e.isMemberSpeakingInWatchGroup = true;
                            e.speakingUid = en.getValue();
                            e.speakingName = speakerNames.get(en.getKey());
                            e.gid = en.getKey();
                            e.groupName = e.watchGroupName = GroupWrapper.instance().groupName(en.getKey());
                            break;
                        }
                    }
                }
            }
        }
        top = e;
    }

    /** The floor state to show; never null. */
    public SpeakingStatusEntity topLevelSpeaking() {
        return top;
    }

    /** I hold the floor. */
    public boolean meSpeaking() {
        return top.meSpeaking;
    }
}
