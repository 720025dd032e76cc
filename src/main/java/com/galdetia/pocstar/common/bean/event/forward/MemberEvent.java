package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Member status changed in a group (id 36). */
public class MemberEvent extends ForwardEvent {
    public MemberEvent(SlEvent event) {
        super(event);
    }
}
