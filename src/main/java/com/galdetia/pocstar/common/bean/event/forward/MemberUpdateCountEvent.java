package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** The online/total member count of my current group may have changed (after member, user or join events). */
public class MemberUpdateCountEvent extends ForwardEvent {
    public MemberUpdateCountEvent(SlEvent event) {
        super(event);
    }
}
