package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Key/command input (id 10): prev, next, ptt_up/ptt_down, local_capture_image/video and other keys. */
public class InputJsonEvent extends ForwardEvent {
    public InputJsonEvent(SlEvent event) {
        super(event);
    }
}
