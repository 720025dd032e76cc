package com.galdetia.pocstar.common.bean.event;

import com.ixlanex.slclient.Types;

/**
 * EventBus event: the user asked to send a call-back reminder to a member.
 */
public class MemberInviteRemindEvent {

    public final int type;
    public final Types.Member member;

    public MemberInviteRemindEvent(int type, Types.Member member) {
        this.type = type;
        this.member = member;
    }

    @Override
    public String toString() {
        return "MemberInviteRemindEvent{type=" + type + ", member=" + member + '}';
    }
}
