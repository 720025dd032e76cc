/*
 * Answers which screen layout the app runs with by comparing AppConfig.screenType() with the known
 * type constants on each call. A changed type is therefore seen on the next call, with no cached
 * value. It also reads a few settings from SPStaticUtils and parses the switchable platform list
 * from JSON. The screen checks are instance methods on a lazily created singleton; the settings
 * reads are static.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.bean.entity.ServerPlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品/界面形态配置。界面类型取自应用配置 {@link AppConfig#screenType()}（设置项 {@link SpConstants#SCREEN_TYPE}）
 */
public class ConfigWrapper {

    /**
     * The field is volatile so the double-checked locking in instance() never hands out a partly
     * built object.
     */
    private static volatile ConfigWrapper instance;

    public static ConfigWrapper instance() {
        if (instance == null) {
            synchronized (ConfigWrapper.class) {
                if (instance == null) {
                    instance = new ConfigWrapper();
                }
            }
        }
        return instance;
    }

    private ConfigWrapper() {
    }

    /** 大屏（平板/手机）界面 */
    public boolean isScreenLarge() {
        return AppConfig.SCREEN_LARGE.equals(AppConfig.screenType());
    }

    /** 中屏（扩展机）界面，使用 large 模块 */
    public boolean isScreenMiddle() {
        return AppConfig.SCREEN_MIDDLE.equals(AppConfig.screenType());
    }

    /** 小屏（按键机）界面，包含 small_xin、small_hybrid */
    public boolean isScreenSmall() {
        String type = AppConfig.screenType();
        // Three type strings count as small, so this is also true for small_xin and small_hybrid;
        // xin_dis is not among them.
        return AppConfig.SCREEN_SMALL.equals(type) || AppConfig.SCREEN_SMALL_XIN.equals(type)
                || AppConfig.SCREEN_SMALL_HYBRID.equals(type);
    }

    public boolean isScreenSmallXin() {
        return AppConfig.SCREEN_SMALL_XIN.equals(AppConfig.screenType());
    }

    /** 小屏混合（可切换平台） */
    public boolean isScreenSmallHybrid() {
        return AppConfig.SCREEN_SMALL_HYBRID.equals(AppConfig.screenType());
    }

    public boolean isScreenXinDis() {
        return AppConfig.SCREEN_XIN_DIS.equals(AppConfig.screenType());
    }

    /** 无界面 */
    public boolean isScreenNone() {
        return AppConfig.SCREEN_NONE.equals(AppConfig.screenType());
    }

    public boolean isMainVolumeControlVisible() {
        // Defaults to visible when the setting was never written.
        return SPStaticUtils.getBoolean(SpConstants.MAIN_VOLUME_CONTROL_VISIBLE, true);
    }

    /** 收到视频推流页面的路由 */
    public static final String ROUTE_VIDEO_STREAMING_RECEIVED = "/large/VideoStreamingReceivedActivity";

    /** 收到视频推流的页面路由（应用启动时登记，见 FontPocBaseApplication） */
    public String videoSteamingReceivedARouterUrl() {
        return ROUTE_VIDEO_STREAMING_RECEIVED;
    }

    /** 服务台模式：1 只显示广播 */
    public static int getServiceDesk() {
        // Defaults to 0 when the setting is unset.
        return SPStaticUtils.getInt(SpConstants.SERVICE_DESK, 0);
    }

    public static boolean isPlatformEnable() {
        return SPStaticUtils.getBoolean(SpConstants.PLATFORM_ENABLE, false);
    }

    /** 可切换的平台列表，设置项 {@link SpConstants#PLATFORM_LIST}（json 数组） */
    public static List<ServerPlatform> getPlatformServerList() {
        String json = SPStaticUtils.getString(SpConstants.PLATFORM_LIST, "");
        // A missing or empty setting gives a new empty list rather than null.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<ServerPlatform> list = GsonUtils.fromJson(json, GsonUtils.getListType(ServerPlatform.class));
        // A null parse result is also turned into an empty list, so callers never need a null
        // check.
        return list != null ? list : new ArrayList<>();
    }
}
