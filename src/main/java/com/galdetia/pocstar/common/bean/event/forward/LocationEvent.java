package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** My location was reported (id 15). */
public class LocationEvent extends ForwardEvent {
    public LocationEvent(SlEvent event) {
        super(event);
    }
}
