package com.galdetia.pocstar.common.biz.wrapper;

import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.AppConfig;
import com.galdetia.pocstar.common.SpConstants;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.ixlanex.slclient.ISLPocClient;

/**
 * 读写配置：
 * 1. SDK 配置通道（log/poc/rtp/dsp），通过 SDK 客户端读写；
 * 2. 本地设置（SPStaticUtils），键见 {@link SpConstants}。
 */
public class RWWrapper implements SpConstants.SLCLIENT_JSON {

    /**
     * Every SDK config read failure and write in this class is logged under this one tag, so
     * filtering on it shows all config traffic.
     */
    private static final String TAG = "LOG_TAG_CONFIG";

    /**
     * Each SDK call goes through SLPocWrapper.client(), which binds the SDK and registers its
     * callback on first use (or when the running client changes) and returns null only while there
     * is no application context.
     */
    private static ISLPocClient client() {
        return SLPocWrapper.instance().client();
    }

    // ---------------------------------------------------------------- SDK 配置通道

    /**
     * 读 SDK 配置；SDK 未运行或调用失败时返回默认值
     *
     * @param fromSdk 为 false 时读失败只记调试日志
     * @param notify  保留，读取不产生事件
     */
    public static boolean getConfigBool(String channel, String key, boolean def, boolean fromSdk, boolean notify) {
        // With no client the remote call is skipped and def is returned unchanged, so a caller
        // cannot tell "not running" from "stored value equals the default".
        ISLPocClient c = client();
        if (c != null) {
            try {
                // The default is also handed to the SDK, which uses it when the key is unset; a
                // RemoteException falls through to return def below.
                return c.getConfigBool(channel, key, def);
            } catch (RemoteException e) {
                logReadFailed(channel, key, fromSdk, e);
            }
        }
        return def;
    }

    /**
     * Same contract as getConfigBool: a missing client or a RemoteException yields def, and
     * fromSdk only picks the log level of the failure.
     */
    public static long getConfigNumber(String channel, String key, long def, boolean fromSdk, boolean notify) {
        ISLPocClient c = client();
        if (c != null) {
            try {
                return c.getConfigNumber(channel, key, def);
            } catch (RemoteException e) {
                logReadFailed(channel, key, fromSdk, e);
            }
        }
        return def;
    }

    /**
     * Same contract as getConfigBool; whatever def the caller passes is returned as is when the
     * SDK cannot answer.
     */
    public static String getConfigString(String channel, String key, String def, boolean fromSdk, boolean notify) {
        ISLPocClient c = client();
        if (c != null) {
            try {
                return c.getConfigString(channel, key, def);
            } catch (RemoteException e) {
                logReadFailed(channel, key, fromSdk, e);
            }
        }
        return def;
    }

    /**
     * 写 SDK 配置
     *
     * @param persist 是否持久保存（重启后仍有效）
     * @param notify  是否记录到日志
     */
    public static void setConfigBoolean(String channel, String key, boolean value, boolean persist, boolean notify) {
        ISLPocClient c = client();
        // Without a client the write is not queued or retried; the value is lost and only a WARN
        // line records it.
        if (c == null) {
            LogManger.print(Log.WARN, TAG, "setConfigBoolean sdk not running " + channel + "/" + key);
            return;
        }
        try {
            // persist is forwarded to the SDK, which decides whether the value outlives a restart;
            // this class keeps no local copy.
            c.setConfigBool(channel, key, value, persist);
            // notify gates only the INFO success line; the WARN and ERROR lines are written
            // whatever notify is.
            if (notify) LogManger.print(Log.INFO, TAG, "setConfigBoolean " + channel + "/" + key + "=" + value);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "setConfigBoolean " + channel + "/" + key + " " + e.getMessage());
        }
    }

    public static void setConfigNumber(String channel, String key, long value, boolean persist, boolean notify) {
        ISLPocClient c = client();
        // Mirrors setConfigBoolean: no client means a WARN line and no write.
        if (c == null) {
            LogManger.print(Log.WARN, TAG, "setConfigNumber sdk not running " + channel + "/" + key);
            return;
        }
        try {
            c.setConfigNumber(channel, key, value, persist);
            if (notify) LogManger.print(Log.INFO, TAG, "setConfigNumber " + channel + "/" + key + "=" + value);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "setConfigNumber " + channel + "/" + key + " " + e.getMessage());
        }
    }

    public static void setConfigString(String channel, String key, String value, boolean persist, boolean notify) {
        ISLPocClient c = client();
        // Mirrors setConfigBoolean; when notify is set the whole value is written into the log
        // line.
        if (c == null) {
            LogManger.print(Log.WARN, TAG, "setConfigString sdk not running " + channel + "/" + key);
            return;
        }
        try {
            c.setConfigString(channel, key, value, persist);
            if (notify) LogManger.print(Log.INFO, TAG, "setConfigString " + channel + "/" + key + "=" + value);
        } catch (RemoteException e) {
            LogManger.print(Log.ERROR, TAG, "setConfigString " + channel + "/" + key + " " + e.getMessage());
        }
    }

    private static void logReadFailed(String channel, String key, boolean fromSdk, RemoteException e) {
        // fromSdk true logs the failure at ERROR, false at DEBUG; the read itself still returns
        // the default either way.
        LogManger.print(fromSdk ? Log.ERROR : Log.DEBUG, TAG, "read config " + channel + "/" + key + " failed: " + e.getMessage());
    }

    // ---------------------------------------------------------------- 呼叫相关（SDK poc 通道）

    /** 勿扰模式 */
    public static boolean getUnDisturbedMode() {
        // Defaults to false, so with the SDK unreachable do-not-disturb reads as off and the
        // failure is logged at ERROR.
        return getConfigBool(CHANNEL_POC, KEY_DND_ENABLED, false, true, false);
    }

    public static void setUnDisturbedMode(boolean on, boolean notify) {
        // Always written with persist true; notify only controls the INFO log line.
        setConfigBoolean(CHANNEL_POC, KEY_DND_ENABLED, on, true, notify);
    }

    /** 自动应答 */
    public static boolean getAutoAccept() {
        return getConfigBool(CHANNEL_POC, KEY_AUTOANSWER_ENABLED, false, true, false);
    }

    public static void setAutoAccept(boolean on, boolean notify) {
        setConfigBoolean(CHANNEL_POC, KEY_AUTOANSWER_ENABLED, on, true, notify);
    }

    /** 播放流别名（music/voice/ring/system/notification），AudioChannelManager 映射到 AudioManager.STREAM_* */
    public static String getDspPlayStream() {
        // "music" is returned both when the key is unset and when the SDK cannot be reached.
        return getConfigString(CHANNEL_DSP, KEY_PLAY_STREAM, "music", true, false);
    }

    public static String getDSPOEMRecordEngine() {
        return getConfigString(CHANNEL_DSP, KEY_OEM_RECORD_ENGINE, "normal", true, false);
    }

    public static String getDSPOEMBufferType() {
        return getConfigString(CHANNEL_DSP, KEY_OEM_BUFFER_TYPE, "stable", true, false);
    }

    /** 单呼是否全双工（本次呼叫的模式） */
    public static boolean isFullDuplex() {
        // Unlike the calls above, this flag lives only in local storage and never reaches the SDK.
        return SPStaticUtils.getBoolean(SpConstants.FULL_DUPLEX, false);
    }

    public static void setFullDuplex(boolean fullDuplex) {
        SPStaticUtils.put(SpConstants.FULL_DUPLEX, fullDuplex);
    }

    public static boolean getPttCall() {
        return SPStaticUtils.getBoolean(SpConstants.PTT_CALL, false);
    }

    public static void setPttCall(boolean check) {
        SPStaticUtils.put(SpConstants.PTT_CALL, check);
    }

    /**
     * Defaults to true, so the dispatcher stays enabled until the local key is written as false.
     */
    public static boolean callDispatcherEnabled() {
        return SPStaticUtils.getBoolean(SpConstants.CALL_DISPATCHER_ENABLED, true);
    }

    // ---------------------------------------------------------------- 产品配置

    /** 执法记录仪版本 */
    public static boolean getIsRecorderVersion() {
        // Not stored anywhere: this delegates to AppConfig at each call.
        return AppConfig.isRecorderVersion();
    }

    public static boolean isPtt360OldVersion() {
        return AppConfig.isPtt360OldVersion();
    }

    /** 是否允许切换蓝牙/听筒/扬声器 */
    public static boolean switchCommunicationDeviceEnable() {
        // The product switches below read local storage only, and a missing key takes the default
        // written in each call.
        return SPStaticUtils.getBoolean(SpConstants.SWITCH_COMMUNICATION_DEVICE, true);
    }

    public static boolean isDspAllowSetting() {
        return SPStaticUtils.getBoolean(SpConstants.DSP_ALLOW_SETTING, true);
    }

    public static boolean isLocationAllowSetting() {
        return SPStaticUtils.getBoolean(SpConstants.LOCATION_ALLOW_SETTING, true);
    }

    public static boolean isSupportAccessibility() {
        return SPStaticUtils.getBoolean(SpConstants.SUPPORT_ACCESSIBILITY, false);
    }

    public static boolean isSupportMenuLoop() {
        return SPStaticUtils.getBoolean(SpConstants.SUPPORT_MENU_LOOP, false);
    }

    public static boolean isMainMenuJumpSession() {
        return SPStaticUtils.getBoolean(SpConstants.MAIN_MENU_JUMP_SESSION, false);
    }

    public static boolean isMemberPageDefault() {
        return SPStaticUtils.getBoolean(SpConstants.MEMBER_PAGE_DEFAULT, false);
    }

    public static boolean getFontEnlargeVisible() {
        return SPStaticUtils.getBoolean(SpConstants.FONT_ENLARGE_VISIBLE, true);
    }

    public static boolean getSwitchStoragePathVisible() {
        return SPStaticUtils.getBoolean(SpConstants.SWITCH_STORAGE_PATH_VISIBLE, true);
    }

    // ---------------------------------------------------------------- 多卡槽登录

    public static boolean isSupportMultiSlot() {
        return SPStaticUtils.getBoolean(SpConstants.SUPPORT_MULTI_SLOT, false);
    }

    /** 多卡槽登录时的“登录”按键 */
    public static int getMultiSlotLoginKey() {
        // Stored as an Android key code; when unset, login is the D-pad centre key and slot
        // switching the D-pad down key.
        return SPStaticUtils.getInt(SpConstants.MULTI_SLOT_LOGIN_KEY, KeyEvent.KEYCODE_DPAD_CENTER);
    }

    /** 多卡槽登录时的“切换卡槽”按键 */
    public static int getMultiSlotSelectKey() {
        return SPStaticUtils.getInt(SpConstants.MULTI_SLOT_SELECT_KEY, KeyEvent.KEYCODE_DPAD_DOWN);
    }

    public static void setLocalSerialId(int slot) {
        // Local storage only; a missing key reads back as 0 through getLocalSerialId.
        SPStaticUtils.put(SpConstants.LOCAL_SERIAL_ID, slot);
    }

    public static int getLocalSerialId() {
        return SPStaticUtils.getInt(SpConstants.LOCAL_SERIAL_ID, 0);
    }

    public static void setLocalSimId(int slot) {
        SPStaticUtils.put(SpConstants.LOCAL_SIM_ID, slot);
    }

    public static int getLocalSimId() {
        return SPStaticUtils.getInt(SpConstants.LOCAL_SIM_ID, 0);
    }

    // ---------------------------------------------------------------- 组

    public static boolean getLeaderGroupEnable() {
        return SPStaticUtils.getBoolean(SpConstants.LEADER_GROUP_ENABLE, false);
    }

    /** 为 true 时“leader_groups/not_leader_groups”含义翻转：未设置的组默认是导管组 */
    public static boolean getDefaultIsLeader() {
        return SPStaticUtils.getBoolean(SpConstants.DEFAULT_IS_LEADER, false);
    }

    /** 登录入组偏好（SDK poc 通道，SDK 登录时按它处理）：true 直接进入默认组，false 不进组，到组列表选组 */
    public static boolean autoJoinDefaultGroup() {
        // The key comes from SpConstants rather than the SLCLIENT_JSON constants, but it is read
        // from the SDK poc channel; true is returned when the key is unset or the SDK is
        // unreachable.
        return getConfigBool(CHANNEL_POC, SpConstants.AUTO_JOIN_DEFAULT_GROUP, true, true, false);
    }

    public static void setAutoJoinDefaultGroup(boolean autoJoinDefault) {
        // Persisted in the SDK and always logged at INFO, since notify is passed as true.
        setConfigBoolean(CHANNEL_POC, SpConstants.AUTO_JOIN_DEFAULT_GROUP, autoJoinDefault, true, true);
    }

    // ---------------------------------------------------------------- SOS / TTS / 定位

    public static boolean getEnabledSos() {
        // SOS and TTS both default to enabled when the local key is missing.
        return SPStaticUtils.getBoolean(SpConstants.ENABLED_SOS, true);
    }

    public static void setEnabledSos(boolean enabled) {
        SPStaticUtils.put(SpConstants.ENABLED_SOS, enabled);
    }

    public static boolean getEnabledTts() {
        return SPStaticUtils.getBoolean(SpConstants.ENABLED_TTS, true);
    }

    public static void setEnabledTts(boolean enabled) {
        SPStaticUtils.put(SpConstants.ENABLED_TTS, enabled);
    }

    /** 定位类型：1 百度，2 谷歌，3 GPS，4 百度（海外） */
    public static int getLocationType() {
        // 3 (GPS) is used until a type is stored.
        return SPStaticUtils.getInt(SpConstants.LOCATION_TYPE, 3);
    }

    public static void setLocationType(int type) {
        SPStaticUtils.put(SpConstants.LOCATION_TYPE, type);
    }

    public static String getLocationTypeStr() {
        // Any value outside 1, 2 and 4 (for example 0 or 5) is reported as "GPS", the same as 3.
        switch (getLocationType()) {
            case 1:
                return "Baidu";
            case 2:
                return "Google";
            case 4:
                return "Baidu(Abroad)";
            case 3:
            default:
                return "GPS";
        }
    }

    /** 地图定位坐标类型：百度定位 bd09ll，GPS wgs84，谷歌 gcj02 */
    public static String locateCoor() {
        // An empty string counts as unset, so storing "" makes the value follow the location type
        // again.
        String coor = SPStaticUtils.getString(SpConstants.LOCATE_COOR, "");
        if (!coor.isEmpty()) {
            return coor;
        }
        // Type 1 gives bd09ll and 2 gives gcj02; 3, 4 and every other value give wgs84.
        switch (getLocationType()) {
            case 1:
                return "bd09ll";
            case 2:
                return "gcj02";
            default:
                return "wgs84";
        }
    }

    /** 地图类型：baidu | google | tianditu */
    private static String mapType() {
        // The default "baidu" means mapTypeIsBaidu() is true until another type is stored.
        return SPStaticUtils.getString(SpConstants.MAP_TYPE, "baidu");
    }

    public static boolean mapTypeIsBaidu() {
        // Case-insensitive, so "Baidu" matches; a value that is neither baidu nor tianditu makes
        // both checks false.
        return "baidu".equalsIgnoreCase(mapType());
    }

    public static boolean mapTypeIsTianditu() {
        return "tianditu".equalsIgnoreCase(mapType());
    }

    public static boolean offlineMapIsEnable() {
        return SPStaticUtils.getBoolean(SpConstants.OFFLINE_MAP_ENABLE, false);
    }

    // ---------------------------------------------------------------- 音量

    /**
     * 部分机型（X 系列）调节音量时上报的流类型和本地流不同，这里返回与 streamType 对应的上报流；
     * 未配置时就是 streamType 本身
     */
    public static long getXinStreamChange(int streamType) {
        // The key carries the stream number: for streamType 3 the key is XIN_STREAM_CHANGE + "_3"
        // and the default is 3, so an unmapped stream comes back as itself, widened to long.
        return SPStaticUtils.getLong(SpConstants.XIN_STREAM_CHANGE + "_" + streamType, streamType);
    }

    // ---------------------------------------------------------------- 日志

    public static long getAppLogUploadDurationMinute() {
        // A local value wins once the key exists, even if it equals the default; only when it is
        // absent is the SDK log channel consulted.
        if (SPStaticUtils.contains(SpConstants.APP_LOG_UPLOAD_MINUTE)) {
            return SPStaticUtils.getLong(SpConstants.APP_LOG_UPLOAD_MINUTE, UploadLogWrapper.DEFAULT_UPLOAD_PERIOD_MINUTE);
        }
        // fromSdk is false here, so a failed remote read is logged only at DEBUG before the
        // default period is returned.
        return getConfigNumber(CHANNEL_LOG, "upload_minute", UploadLogWrapper.DEFAULT_UPLOAD_PERIOD_MINUTE, false, false);
    }

    public static void setAppLogUploadDurationMinute(long minute) {
        // Writing locally makes this value shadow the SDK's upload_minute from then on, as the
        // getter checks the local key first.
        SPStaticUtils.put(SpConstants.APP_LOG_UPLOAD_MINUTE, minute);
    }

    // ---------------------------------------------------------------- 视频 / 摄像头

    public static boolean getVideoAgcEnable() {
        return SPStaticUtils.getBoolean(SpConstants.VIDEO_AGC_ENABLE, false);
    }

    public static void setVideoAgcEnable(boolean enable) {
        SPStaticUtils.put(SpConstants.VIDEO_AGC_ENABLE, enable);
    }

    /**
     * @param onlyEnabled 为 true 时 AGC 关闭返回 0
     */
    public static long getVideoAgcLevel(boolean onlyEnabled) {
        // With onlyEnabled true and AGC off the level is forced to 0, whatever level is stored.
        if (onlyEnabled && !getVideoAgcEnable()) {
            return 0;
        }
        // With onlyEnabled false the stored level (8000 when unset) is returned even while AGC is
        // off.
        return SPStaticUtils.getLong(SpConstants.VIDEO_AGC_LEVEL, 8000L);
    }

    public static void setVideoAgcLevel(long value) {
        SPStaticUtils.put(SpConstants.VIDEO_AGC_LEVEL, value);
    }

    public static boolean getVideoSensorFlip() {
        return SPStaticUtils.getBoolean(SpConstants.VIDEO_SENSOR_FLIP, false);
    }

    /**
     * The rotation offsets and camera rotations default to 0 when not stored; the reverse flags
     * below default to false.
     */
    public static int getFrontOffsetRotate() {
        return SPStaticUtils.getInt(SpConstants.FRONT_OFFSET_ROTATE, 0);
    }

    public static int getBackOffsetRotate() {
        return SPStaticUtils.getInt(SpConstants.BACK_OFFSET_ROTATE, 0);
    }

    public static int getFrontMediaCameraRotate() {
        return SPStaticUtils.getInt(SpConstants.FRONT_MEDIA_CAMERA_ROTATE, 0);
    }

    public static int getBackMediaCameraRotate() {
        return SPStaticUtils.getInt(SpConstants.BACK_MEDIA_CAMERA_ROTATE, 0);
    }

    public static boolean getFrontMediaCameraReverseWidthHeight() {
        return SPStaticUtils.getBoolean(SpConstants.FRONT_MEDIA_CAMERA_REVERSE, false);
    }

    public static boolean getBackMediaCameraReverseWidthHeight() {
        return SPStaticUtils.getBoolean(SpConstants.BACK_MEDIA_CAMERA_REVERSE, false);
    }

    // ---------------------------------------------------------------- 记录仪

    public static boolean getIsGotoCapturePage() {
        return SPStaticUtils.getBoolean(SpConstants.GOTO_CAPTURE_PAGE, false);
    }

    public static boolean getRecorderRingTips() {
        return SPStaticUtils.getBoolean(SpConstants.RECORDER_RING_TIPS, true);
    }

    public static void setRecorderRingTips(boolean on) {
        SPStaticUtils.put(SpConstants.RECORDER_RING_TIPS, on);
    }

    public static boolean getRecorderVibratorTips() {
        return SPStaticUtils.getBoolean(SpConstants.RECORDER_VIBRATOR_TIPS, true);
    }

    public static void setRecorderVibratorTips(boolean on) {
        SPStaticUtils.put(SpConstants.RECORDER_VIBRATOR_TIPS, on);
    }

    /** 夜视模式：0 手动，1 锁定设备，4 自动红外 */
    public static long getRecorderNightMode() {
        // Stored as a long; any value is accepted, and the listed modes are not checked here.
        return SPStaticUtils.getLong(SpConstants.RECORDER_NIGHT_MODE, 0L);
    }

    public static void setRecorderNightMode(long mode) {
        SPStaticUtils.put(SpConstants.RECORDER_NIGHT_MODE, mode);
    }

    /** 拍照像素数 */
    public static long getRecorderPhotoSize() {
        // Defaults to 8,000,000 pixels when unset.
        return SPStaticUtils.getLong(SpConstants.RECORDER_PHOTO_SIZE, 8000000L);
    }

    public static void setRecorderPhotoSize(long pixels) {
        SPStaticUtils.put(SpConstants.RECORDER_PHOTO_SIZE, pixels);
    }

    /** 录像分辨率 high | middle | low */
    public static String getRecorderVideoSize() {
        return SPStaticUtils.getString(SpConstants.RECORDER_VIDEO_SIZE, "high");
    }

    public static void setRecorderVideoSize(String size) {
        SPStaticUtils.put(SpConstants.RECORDER_VIDEO_SIZE, size);
    }

    /** 录像码率 high | middle | low */
    public static String getRecorderVideoBps() {
        return SPStaticUtils.getString(SpConstants.RECORDER_VIDEO_BPS, "high");
    }

    public static void setRecorderVideoBps(String bps) {
        SPStaticUtils.put(SpConstants.RECORDER_VIDEO_BPS, bps);
    }

    /** 循环录像 */
    public static boolean getRecorderVideoRepeat() {
        return SPStaticUtils.getBoolean(SpConstants.RECORDER_VIDEO_REPEAT, true);
    }

    public static void setRecorderVideoRepeat(boolean repeat) {
        SPStaticUtils.put(SpConstants.RECORDER_VIDEO_REPEAT, repeat);
    }

    /** 录像分段时长（毫秒） */
    public static long getRecorderFileLength() {
        // 5 * 60 * 1000L gives 300,000 ms, five minutes per segment when unset.
        return SPStaticUtils.getLong(SpConstants.RECORDER_FILE_LENGTH, 5 * 60 * 1000L);
    }

    public static void setRecorderFileLength(long ms) {
        SPStaticUtils.put(SpConstants.RECORDER_FILE_LENGTH, ms);
    }

    // ---------------------------------------------------------------- 摔倒检测参数

    public static boolean getManDownLog() {
        return SPStaticUtils.getBoolean(SpConstants.MAN_DOWN_LOG, false);
    }

    public static void setManDownLog(boolean enable) {
        SPStaticUtils.put(SpConstants.MAN_DOWN_LOG, enable);
    }

    /** 冲击阈值（m/s²） */
    public static long getManDownHighThreshold() {
        // The man-down thresholds and times are plain local values with defaults 35, 3, 300 ms and
        // 5000 ms; nothing here checks that the low threshold stays below the high one.
        return SPStaticUtils.getLong(SpConstants.MAN_DOWN_HIGH_THRESHOLD, 35L);
    }

    public static void setManDownHighThreshold(long value) {
        SPStaticUtils.put(SpConstants.MAN_DOWN_HIGH_THRESHOLD, value);
    }

    /** 失重阈值（m/s²） */
    public static long getManDownLowThreshold() {
        return SPStaticUtils.getLong(SpConstants.MAN_DOWN_LOW_THRESHOLD, 3L);
    }

    public static void setManDownLowThreshold(long value) {
        SPStaticUtils.put(SpConstants.MAN_DOWN_LOW_THRESHOLD, value);
    }

    /** 失重到冲击的最大间隔（毫秒） */
    public static long getManDownDifferentTime() {
        return SPStaticUtils.getLong(SpConstants.MAN_DOWN_DIFFERENT_TIME, 300L);
    }

    public static void setManDownDifferentTime(long ms) {
        SPStaticUtils.put(SpConstants.MAN_DOWN_DIFFERENT_TIME, ms);
    }

    /** 冲击后需要静止的时长（毫秒） */
    public static long getManDownWaitTime() {
        return SPStaticUtils.getLong(SpConstants.MAN_DOWN_WAIT_TIME, 5000L);
    }

    public static void setManDownWaitTime(long ms) {
        SPStaticUtils.put(SpConstants.MAN_DOWN_WAIT_TIME, ms);
    }

    // ---------------------------------------------------------------- 设备信息（升级请求）

    public static String getDeviceName() {
        // Returns Build.MODEL, while getDeviceModel below returns Build.DEVICE.
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.DEVICE;
    }

    public static String getDeviceProvider() {
        // Built from Build.VERSION.RELEASE with the prefix "Android ".
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
