package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Connection notices, posted sticky: id 5 = NOTIFY_CONNECTED (login ok), 22 = SESSION_CONNECTED, 3 = login failed, 4 = logged out. */
public class NotifyEvent extends ForwardEvent {
    public NotifyEvent(SlEvent event) {
        super(event);
    }
}
