package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** My own user data changed (id 27; 32 when the update list holds my uid). */
public class SelfEvent extends ForwardEvent {
    public SelfEvent(SlEvent event) {
        super(event);
    }
}
