/*
 * Holds the Bluetooth accessory configuration currently in use, as a lazily created singleton.
 * applyConfig stores the entity, saves it as JSON under "configId" with SPStaticUtils, and loads
 * the asset that entity names. It then splits that asset into optional "hfp", "spp" and "ble"
 * sections and posts a UseConfigEvent on the main thread. clearApply wipes memory and the stored
 * entry and posts UseConfigEvent(1). disconnect wipes only the in-memory state and posts nothing.
 * Incoming SPP data is handed to ParserWrapper with the "spp" section, and only while that section
 * is non-empty.
 */
package com.galdetia.pocstar.common.ble;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.biz.log.LogManger;

import org.json.JSONException;
import org.json.JSONObject;

public class BleConfigWrapper {

    private static BleConfigWrapper instance;

    private BleConfigWrapper() {
    }

    public static BleConfigWrapper instance() {
        if (instance == null) {
            synchronized (BleConfigWrapper.class) {
                if (instance == null) {
                    instance = new BleConfigWrapper();
                }
            }
        }
        return instance;
    }

    private ConfigEntity config;
    private JSONObject hfp;
    private JSONObject spp;
    private JSONObject ble;

    {
        hfp = null;
        spp = null;
        ble = null;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public void applyConfig(final ConfigEntity config) {
        this.config = config;
        // The entity's config field is used as the asset to read; its JSON text drives the section
        // parsing below.
        final String mac = config.config;
        final String json = Utils.getFromAssets(BaseApplication.context(), mac);
        LogManger.info("应用配置:" + config);
        try {
            SPStaticUtils.put("configId", GsonUtils.toJson(config));
            // The sections are reset before parsing so that ones missing from the new asset do not
            // keep values from an earlier config. If the JSON fails to parse, all three stay null,
            // even though the entity and stored entry are already updated.
            hfp = null;
            spp = null;
            ble = null;
            JSONObject obj = new JSONObject(json);
            if (obj.has("hfp")) {
                hfp = obj.optJSONObject("hfp");
            }
            if (obj.has("spp")) {
                spp = obj.optJSONObject("spp");
            }
            if (obj.has("ble")) {
                ble = obj.optJSONObject("ble");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Posted even after a parse failure, so listeners should check the sections rather than
        // assume they loaded.
        EventBusUtil.postMainThread(new UseConfigEvent());
    }

    public void clearApply() {
        this.config = null;
        this.hfp = null;
        this.spp = null;
        this.ble = null;
        //清除已使用的配置
        SPStaticUtils.remove("configId");
        EventBusUtil.postMainThread(new UseConfigEvent(1));
    }

    /**
     * Unlike clearApply, this keeps the saved "configId" and posts no event.
     */
    public void disconnect() {
        this.config = null;
        this.hfp = null;
        this.spp = null;
        this.ble = null;
    }

    public boolean useSppProtocol() {
        // length() counts keys, so an "spp" section that is present but empty {} also disables SPP
        // parsing.
        return spp != null && spp.length() > 0;
    }

    public void parseProtocolSpp(byte[] buffer, String readStr) {
        if (useSppProtocol()) {
            ParserWrapper.parseProtocolSpp(spp, buffer, readStr);
        }
    }


}
