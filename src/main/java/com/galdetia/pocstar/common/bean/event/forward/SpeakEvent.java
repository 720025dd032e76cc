package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Floor events, posted sticky: 54 I speak, 55 I stop, 56 request refused, 57 mic taken, 59/60 member starts/stops. */
public class SpeakEvent extends ForwardEvent {
    public SpeakEvent(SlEvent event) {
        super(event);
    }
}
