/*
 * Stores and reads the product settings (the screen type and two boolean version flags) in the
 * SPStaticUtils store, under SpConstants keys. lazyInitConfig writes defaults only for keys that
 * are absent, and it replaces a stored screen type that is not one of the seven known values with
 * large. The getters read with the same fallbacks, so screenType returns a known value even before
 * that call, or after a bad value is stored later. lazyInitServerConfig saves back whatever
 * ServerOption.load returns and logs it with the current platform name.
 */
package com.galdetia.pocstar.common;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.network.ServerOption;

/**
 * 应用配置（产品形态；服务器地址见 ServerOption），保存在本地设置（SPStaticUtils）里，键见 {@link SpConstants}。
 * <p>
 * 界面类型 {@link SpConstants#SCREEN_TYPE}：large（默认）| middle | small | small_xin | small_hybrid | xin_dis | none。
 * 在启动前写入该设置即可切换界面类型，例如 {@code SPStaticUtils.put("screen_type", "small")}。
 */
public class AppConfig {

    private static final String TAG = "LOG_TAG_CONFIG";

    /**
     * Each value here must also be tested in isKnownScreenType; a type left out there is read as
     * large by screenType and overwritten by lazyInitConfig.
     */
    public static final String SCREEN_LARGE = "large";
    public static final String SCREEN_MIDDLE = "middle";
    public static final String SCREEN_SMALL = "small";
    public static final String SCREEN_SMALL_XIN = "small_xin";
    public static final String SCREEN_SMALL_HYBRID = "small_hybrid";
    public static final String SCREEN_XIN_DIS = "xin_dis";
    public static final String SCREEN_NONE = "none";

    /**
     * 初始化应用配置：把缺省的产品配置写入本地设置（已有的值保持不变），未知的界面类型改回 large
     */
    public static void lazyInitConfig(Context context) {
        if (!SPStaticUtils.contains(SpConstants.SCREEN_TYPE)) {
            SPStaticUtils.put(SpConstants.SCREEN_TYPE, SCREEN_LARGE);
        } else if (!isKnownScreenType(SPStaticUtils.getString(SpConstants.SCREEN_TYPE))) {
            LogManger.print(Log.WARN, TAG, "unknown screen_type " + SPStaticUtils.getString(SpConstants.SCREEN_TYPE) + ", use large");
            SPStaticUtils.put(SpConstants.SCREEN_TYPE, SCREEN_LARGE);
        }
        // Written only when the key is absent, so a flag set to true survives every restart.
        if (!SPStaticUtils.contains(SpConstants.RECORDER_VERSION)) {
            SPStaticUtils.put(SpConstants.RECORDER_VERSION, false);
        }
        if (!SPStaticUtils.contains(SpConstants.PTT360_OLD_VERSION)) {
            SPStaticUtils.put(SpConstants.PTT360_OLD_VERSION, false);
        }
        LogManger.print(Log.INFO, TAG, "app config: screen_type=" + screenType()
                + " recorder=" + isRecorderVersion() + " ptt360Old=" + isPtt360OldVersion()
                + " package=" + (context != null ? context.getPackageName() : null));
    }

    /**
     * 初始化服务器配置：把当前生效的服务器地址（未保存过的用默认值）保存下来；切换过平台时记录平台名
     */
    public static void lazyInitServerConfig() {
        ServerOption option = ServerOption.load();
        ServerOption.save(option);
        LogManger.print(Log.INFO, TAG, "server config: " + option
                + " platform=" + SPStaticUtils.getString(SpConstants.PLATFORM_CURRENT, ""));
    }

    /** 界面类型 */
    public static String screenType() {
        String type = SPStaticUtils.getString(SpConstants.SCREEN_TYPE, SCREEN_LARGE);
        // A value stored after lazyInitConfig ran, such as "tiny", still yields large here,
        // without rewriting the store.
        return isKnownScreenType(type) ? type : SCREEN_LARGE;
    }

    public static boolean isRecorderVersion() {
        return SPStaticUtils.getBoolean(SpConstants.RECORDER_VERSION, false);
    }

    public static boolean isPtt360OldVersion() {
        return SPStaticUtils.getBoolean(SpConstants.PTT360_OLD_VERSION, false);
    }

    private static boolean isKnownScreenType(String type) {
        return SCREEN_LARGE.equals(type) || SCREEN_MIDDLE.equals(type) || SCREEN_SMALL.equals(type)
                || SCREEN_SMALL_XIN.equals(type) || SCREEN_SMALL_HYBRID.equals(type)
                || SCREEN_XIN_DIS.equals(type) || SCREEN_NONE.equals(type);
    }
}
