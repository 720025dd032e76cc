package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Call events: 62 invite received, 63 accepted, 64 refused, 65 hung up, 66 connected, 67 inviter cancelled. */
public class CallEvent extends ForwardEvent {
    public CallEvent(SlEvent event) {
        super(event);
    }
}
