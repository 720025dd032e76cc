package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Users updated (id 32, update_id_list = uids). */
public class UserEvent extends ForwardEvent {
    public UserEvent(SlEvent event) {
        super(event);
    }
}
