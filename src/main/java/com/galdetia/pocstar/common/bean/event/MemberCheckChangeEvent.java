package com.galdetia.pocstar.common.bean.event;

import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * EventBus event: the checked members of a member list changed. {@link #type} 1 = the whole checked set,
 * 3 = a single member tapped.
 */
public class MemberCheckChangeEvent {

    public final int type;
    public final List<Types.Member> members;

    public MemberCheckChangeEvent(int type, List<Types.Member> members) {
        this.type = type;
        this.members = members;
    }

    @Override
    public String toString() {
        return "MemberCheckChangeEvent{type=" + type + ", members=" + (members == null ? 0 : members.size()) + '}';
    }
}
