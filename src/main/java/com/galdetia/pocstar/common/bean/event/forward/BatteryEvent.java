/*
 * Adds no state of its own; ForwardEvent holds the wrapped SDK event.
 */
package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Battery state (id 12). */
public class BatteryEvent extends ForwardEvent {
    public BatteryEvent(SlEvent event) {
        super(event);
    }
}
