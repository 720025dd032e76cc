package com.galdetia.pocstar.common.bean.entity;

import com.ixlanex.slclient.Types;

/**
 * A group in the group-chat list: the group, its unread count and the time (ms) of its last message.
 */
public class MsgGroupEntity {

    public Types.Group group;
    public int unread;
    public long unreadLastTimestamp;

    public MsgGroupEntity() {
    }

    public MsgGroupEntity(Types.Group group, int unread, long unreadLastTimestamp) {
        this.group = group;
        this.unread = unread;
        this.unreadLastTimestamp = unreadLastTimestamp;
    }

    @Override
    public String toString() {
        return "MsgGroupEntity{group=" + group + ", unread=" + unread + ", unreadLastTimestamp=" + unreadLastTimestamp + '}';
    }
}
