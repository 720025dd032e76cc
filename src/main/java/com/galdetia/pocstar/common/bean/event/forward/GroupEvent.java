package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Group events: 31 list updated, 37 groups removed, 38 watch list changed, 34 joined, 35 leaving, 61 join error. */
public class GroupEvent extends ForwardEvent {
    public GroupEvent(SlEvent event) {
        super(event);
    }
}
