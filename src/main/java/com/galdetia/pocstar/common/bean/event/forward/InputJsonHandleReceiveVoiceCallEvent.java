package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Answer keys for an incoming call (id 10): accept_voice_call, refuse_voice_call. */
public class InputJsonHandleReceiveVoiceCallEvent extends ForwardEvent {
    public InputJsonHandleReceiveVoiceCallEvent(SlEvent event) {
        super(event);
    }
}
