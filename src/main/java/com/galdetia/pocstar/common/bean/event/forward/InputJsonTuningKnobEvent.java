package com.galdetia.pocstar.common.bean.event.forward;

/** A knob/key name re-posted by the member screen together with the page shown when it arrived. */
public class InputJsonTuningKnobEvent {
    public final String name;
    public final int page;

    public InputJsonTuningKnobEvent(String name, int page) {
        this.name = name;
        this.page = page;
    }

    public String getName() {
        return name;
    }
}
