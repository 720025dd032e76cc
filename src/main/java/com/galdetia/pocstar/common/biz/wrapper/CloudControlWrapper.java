/*
 * Reads server-pushed settings from the SDK's poc channel through RWWrapper, with a fixed default
 * for each setting when the server gives none. A few settings can be overridden locally: the SOS
 * alarm for others' SOS, the time reminder switch and interval, and the send and receive
 * screen-light reminders. Their setters write to SPStaticUtils, and once a local key exists its
 * value wins over the server value; this class never removes those keys. All other getters read
 * the server value only.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.SpConstants;

/**
 * 云控配置：服务器下发的值（SDK poc 通道，键见下方常量），其中几项可在本地设置里覆盖（小屏设置页）
 */
public class CloudControlWrapper {

    /**
     * All server keys in this class are read from this one channel.
     */
    private static final String CHANNEL = SpConstants.SLCLIENT_JSON.CHANNEL_POC;

    static final String KEY_GO_LAUNCH = "cloud_go_launch_enable";
    static final String KEY_SOS_GET_OTHER = "cloud_sos_get_other_enable";
    static final String KEY_SOS_OPERATE = "cloud_sos_operate_enable";
    static final String KEY_SEND_LIGHT = "cloud_send_light_enable";
    static final String KEY_RECEIVER_LIGHT = "cloud_receiver_light_enable";
    static final String KEY_PUSH_STREAM_CAMERA = "cloud_push_stream_camera_id";
    static final String KEY_TIME_REMINDER_ENABLE = "cloud_time_reminder_enable";
    static final String KEY_TIME_REMINDER_DURATION = "cloud_time_reminder_duration";
    static final String KEY_SWITCH_GROUP_TYPE = "cloud_switch_group_type";
    static final String KEY_WATCH_SYSTEM_VOLUME = "cloud_watch_system_volume";
    static final String KEY_VOLUME_TTS = "cloud_volume_tts_enable";
    static final String KEY_WELCOME_TTS = "cloud_welcome_tts";
    static final String KEY_LED_THEME_LOOP = "cloud_led_theme_loop";
    static final String KEY_LED_STANDBY_LOOP = "cloud_led_standby_loop";

    private static boolean cloudBool(String key, boolean def) {
        return RWWrapper.getConfigBool(CHANNEL, key, def, false, false);
    }

    private static long cloudNumber(String key, long def) {
        return RWWrapper.getConfigNumber(CHANNEL, key, def, false, false);
    }

    /** 本地设置优先，否则用服务器值 */
    private static boolean localOrCloud(String spKey, String cloudKey, boolean def) {
        // Presence is checked rather than the value, so a stored false is honoured even when the
        // server says true (server true, local false, result false).
        if (SPStaticUtils.contains(spKey)) {
            return SPStaticUtils.getBoolean(spKey, def);
        }
        return cloudBool(cloudKey, def);
    }

    /**
     * 待机灯效
     *
     * @param onlyStandby true 只取待机灯效，false 取默认主题灯效
     */
    public static long getLedThemeLoop(boolean onlyStandby) {
        // The standby loop defaults to 1 and the theme loop defaults to 0 when the server has no
        // value.
        if (onlyStandby) {
            return cloudNumber(KEY_LED_STANDBY_LOOP, 1);
        }
        return cloudNumber(KEY_LED_THEME_LOOP, 0);
    }

    /** false 时小屏主页返回键发广播而不是回到桌面 */
    public static boolean getGoLaunchEnable() {
        return cloudBool(KEY_GO_LAUNCH, true);
    }

    /** 收到他人 SOS 是否打开报警提示 */
    public static boolean getSosGetOtherEnable() {
        return localOrCloud(SpConstants.CLOUD_SOS_GET_OTHER, KEY_SOS_GET_OTHER, true);
    }

    public static void setSosGetOtherEnable(boolean enable) {
        SPStaticUtils.put(SpConstants.CLOUD_SOS_GET_OTHER, enable);
    }

    /** 是否允许终端自行设置 SOS 开关 */
    public static boolean getSosOperateEnable() {
        return cloudBool(KEY_SOS_OPERATE, true);
    }

    /**
     * 视频推流使用的摄像头
     *
     * @param front 未配置时是否用前置摄像头
     */
    public static int getPushStreamCameraId(boolean front) {
        // With no server value the id is 1 when front is true and 0 otherwise; the long is cast to
        // int, keeping only its low 32 bits.
        return (int) cloudNumber(KEY_PUSH_STREAM_CAMERA, front ? 1 : 0);
    }

    /** 提醒间隔（分钟） */
    public static int getTimeReminderDuration() {
        // The interval needs its own presence check because it is an int; both branches default to
        // 5 minutes.
        if (SPStaticUtils.contains(SpConstants.CLOUD_TIME_REMINDER_DURATION)) {
            return SPStaticUtils.getInt(SpConstants.CLOUD_TIME_REMINDER_DURATION, 5);
        }
        return (int) cloudNumber(KEY_TIME_REMINDER_DURATION, 5);
    }

    /**
     * Any int is stored without a range check, and getTimeReminderDuration returns it as stored,
     * including 0 or negative values.
     */
    public static void setTimeReminderDuration(int minutes) {
        SPStaticUtils.put(SpConstants.CLOUD_TIME_REMINDER_DURATION, minutes);
    }

    public static boolean getTimeReminderEnable() {
        return localOrCloud(SpConstants.CLOUD_TIME_REMINDER_ENABLE, KEY_TIME_REMINDER_ENABLE, false);
    }

    public static void setTimeReminderEnable(boolean enable) {
        SPStaticUtils.put(SpConstants.CLOUD_TIME_REMINDER_ENABLE, enable);
    }

    /** 亮屏提醒（发送） */
    public static boolean getSendLightEnable() {
        return localOrCloud(SpConstants.CLOUD_SEND_LIGHT, KEY_SEND_LIGHT, true);
    }

    public static void setSendLightEnable(boolean enable) {
        SPStaticUtils.put(SpConstants.CLOUD_SEND_LIGHT, enable);
    }

    /** 亮屏提醒（接收） */
    public static boolean getReceiverLightEnable() {
        return localOrCloud(SpConstants.CLOUD_RECEIVER_LIGHT, KEY_RECEIVER_LIGHT, true);
    }

    public static void setReceiverLightEnable(boolean enable) {
        SPStaticUtils.put(SpConstants.CLOUD_RECEIVER_LIGHT, enable);
    }

    /** 切组方式：1 光标停留切组，2 确认键切组 */
    public static int getSwitchGroupType() {
        // Defaults to 2, confirm-key switching, when the server sends nothing.
        return (int) cloudNumber(KEY_SWITCH_GROUP_TYPE, 2);
    }

    /** 是否监听系统音量变化 */
    public static boolean getIsWatchSystemVolume() {
        return cloudBool(KEY_WATCH_SYSTEM_VOLUME, true);
    }

    /** 音量变化时是否播报 */
    public static boolean getVolumeTtsEnable() {
        return cloudBool(KEY_VOLUME_TTS, false);
    }

    /** 登录页欢迎语 */
    public static String getWelcomeTts() {
        // Returns an empty string when the server has no welcome text.
        return RWWrapper.getConfigString(CHANNEL, KEY_WELCOME_TTS, "", false, false);
    }
}
