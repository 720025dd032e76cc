package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** My own SOS was reported (id 96, uuid() identifies it). */
public class ReportSosEvent extends ForwardEvent {
    public ReportSosEvent(SlEvent event) {
        super(event);
    }
}
