package com.galdetia.pocstar.db.model;

import java.util.List;

/**
 * One entry of the voice call history, as kept by the message store.
 * {@link #groupType} is 0 for a group call and 1 for a call with members; {@link #inviteTime} is in seconds;
 * {@link #state} is one of the {@code ExtraConstants.VoiceCallRecordState} values (101-103 outgoing, 201-203 incoming);
 * {@link #members} holds the uids of the other parties.
 */
public class VoiceCallRecordEntity {

    /** Row id in the message store; null until stored. */
    public Long id;
    public long gid;
    public String groupName;
    public int groupType;
    public long inviteTime;
    public int state;
    public boolean isFullDuplexCall;
    public List<Long> members;

    public VoiceCallRecordEntity() {
    }

    @Override
    public String toString() {
        return "VoiceCallRecordEntity{id=" + id + ", gid=" + gid + ", groupName='" + groupName + "', groupType=" + groupType
                + ", inviteTime=" + inviteTime + ", state=" + state + ", isFullDuplexCall=" + isFullDuplexCall
                + ", members=" + members + '}';
    }
}
