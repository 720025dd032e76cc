package com.galdetia.pocstar.common.bean.event;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.response.VersionUpgradeBean;

/**
 * EventBus event: the user answered the upgrade prompt ({@link #sure} true = upgrade now) for version {@link #data}.
 */
public class UpgradeEvent {

    public final boolean sure;
    public final VersionUpgradeBean.Data data;

    public UpgradeEvent(boolean sure, VersionUpgradeBean.Data data) {
        this.sure = sure;
        this.data = data;
    }

    public static void postSureUpgradeEvent(VersionUpgradeBean.Data data) {
        EventBusUtil.post(new UpgradeEvent(true, data));
    }

    public static void postCancelUpgradeEvent(VersionUpgradeBean.Data data) {
        EventBusUtil.post(new UpgradeEvent(false, data));
    }

    @Override
    public String toString() {
        return "UpgradeEvent{sure=" + sure + ", data=" + data + '}';
    }
}
