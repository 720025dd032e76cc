package com.galdetia.pocstar.common.utils;

import android.text.TextUtils;

import com.galdetia.pocstar.base.base.BaseApplication;

import org.json.JSONObject;

/**
 * Key codes of the named standard input actions. They are read from the "std_keys" object of the
 * SDK config (config.json, see {@link AssetUtils}), which maps an action name to an Android key
 * code, e.g. {@code "std_keys": {"nettest_up": 19}}.
 */
public class AssetsInputUtils {

    public static final String CONFIG_FILE = "config.json";
    public static final String STD_KEYS = "std_keys";

    private AssetsInputUtils() {
    }

    /**
     * Key code mapped to the action, or null when the config maps none.
     */
    public static Integer getStdKeyCode(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String json = AssetUtils.readConfigJson(CONFIG_FILE, BaseApplication.context().getPackageName());
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject keys = new JSONObject(json).optJSONObject(STD_KEYS);
            if (keys == null || !keys.has(name)) {
                return null;
            }
            int code = keys.optInt(name, Integer.MIN_VALUE);
            return code == Integer.MIN_VALUE ? null : code;
        } catch (Exception e) {
            return null;
        }
    }
}
