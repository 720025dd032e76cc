/*
 * Exposes, through a lazily created singleton, whether the network test feature is on, read as a
 * boolean from the poc channel config under the key service_nettest.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.SpConstants;

/**
 * 网络测试功能开关（服务器下发，SDK poc 通道 service_nettest，默认支持）
 */
public class NettestWrapper {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object.
     */
    private static volatile NettestWrapper instance;

    public static NettestWrapper getInstance() {
        if (instance == null) {
            synchronized (NettestWrapper.class) {
                if (instance == null) {
                    instance = new NettestWrapper();
                }
            }
        }
        return instance;
    }

    private NettestWrapper() {
    }

    public boolean isSupportTest() {
        return RWWrapper.getConfigBool(SpConstants.SLCLIENT_JSON.CHANNEL_POC, "service_nettest", true, false, false);
    }
}
