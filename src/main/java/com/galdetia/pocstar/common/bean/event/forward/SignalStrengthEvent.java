/*
 * Adds no fields; the class itself marks the forwarded SDK event as signal data.
 */
package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Signal parameters (id 11). */
public class SignalStrengthEvent extends ForwardEvent {
    public SignalStrengthEvent(SlEvent event) {
        super(event);
    }
}
