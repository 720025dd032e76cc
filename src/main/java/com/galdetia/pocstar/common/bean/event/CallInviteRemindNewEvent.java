package com.galdetia.pocstar.common.bean.event;

import com.ixlanex.slclient.Types;

/**
 * EventBus event (posted sticky): a call-back reminder was added to the invite queue.
 */
public class CallInviteRemindNewEvent {

    public final Types.Invite invite;

    public CallInviteRemindNewEvent(Types.Invite invite) {
        this.invite = invite;
    }

    @Override
    public String toString() {
        return "CallInviteRemindNewEvent{invite=" + invite + '}';
    }
}
