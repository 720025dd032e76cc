package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** SDK session events: id 1 = SDK initialised. */
public class SessionEvent extends ForwardEvent {
    public SessionEvent(SlEvent event) {
        super(event);
    }
}
