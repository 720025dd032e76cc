package com.galdetia.pocstar.common;

/**
 * 功能开关（编译期/调试开关），只读；offline_map_is_loadfinish 由离线地图加载完成时置位。
 */
public class Switcher {

    /** 隐藏消息列表里的PTT录音 */
    public static boolean hiddenPttAudio = false;

    /** 离线地图是否加载完成 */
    public static boolean offline_map_is_loadfinish = false;

    /** 是否支持OEM录音引擎设置 */
    public static boolean supportOEM = false;

    /** 调试：启动时音量置为一半 */
    public static boolean debugHalfVolume = false;

    /** 切换音频通道时是否跟随切换AudioManager模式 */
    public static boolean followToggleAudioManagerMode = false;

    /** 隐藏发送文件入口 */
    public static boolean hiddenSendFile = false;

    /** 主页调试按钮 */
    public static boolean mainDebugButton = false;
}
