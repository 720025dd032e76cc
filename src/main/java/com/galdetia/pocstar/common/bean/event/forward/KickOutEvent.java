package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** The server forced me offline (id 7). */
public class KickOutEvent extends ForwardEvent {
    public KickOutEvent(SlEvent event) {
        super(event);
    }
}
