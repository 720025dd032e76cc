package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event (posted sticky): the user's position relative to the electronic fence changed;
 * {@link #isOverStep()} is true when the user is outside it.
 */
public class ElectronicFenceEvent {

    private final boolean overStep;

    public ElectronicFenceEvent(boolean overStep) {
        this.overStep = overStep;
    }

    public boolean isOverStep() {
        return overStep;
    }

    @Override
    public String toString() {
        return "ElectronicFenceEvent{overStep=" + overStep + '}';
    }
}
