package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** My account logged in on another device (id 8). */
public class AccountTransferEvent extends ForwardEvent {
    public AccountTransferEvent(SlEvent event) {
        super(event);
    }
}
