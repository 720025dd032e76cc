package com.galdetia.pocstar.common.bean.event.forward;

import com.ixlanex.slclient.SlEvent;

/** Camera/recorder commands (id 10): capture_image_media, recorder_capture_*, recorder_*_led. */
public class InputJsonCameraEvent extends ForwardEvent {
    public InputJsonCameraEvent(SlEvent event) {
        super(event);
    }
}
