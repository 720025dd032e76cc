package com.galdetia.pocstar.common.bean.event;

/**
 * EventBus event: the account's service permissions changed.
 */
public class ServicePermissionSwitchEvent {

    public ServicePermissionSwitchEvent() {
    }

    @Override
    public String toString() {
        return "ServicePermissionSwitchEvent";
    }
}
