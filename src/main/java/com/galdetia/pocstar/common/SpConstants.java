/*
 * Holds the key strings for the SPStaticUtils settings store, grouped by the code that reads them,
 * and the channel and key names of the SDK's JSON configuration. All keys share one store, so
 * every value must stay distinct. A changed value leaves settings saved under the old string
 * unread. Most values are lower snake case, but CUSTOM_PTT_KEYCODE, VIBRATOR_TOGGLE,
 * MSG_ALARM_TONE_TOGGLE and MAN_DOWN are upper case; the stored string is the value, not the
 * constant's name.
 */
package com.galdetia.pocstar.common;

/**
 * 本地设置（SPStaticUtils）使用的键
 */
public class SpConstants {

    // ---------------------------------------------------------------- 产品/界面配置（AppConfig）
    /** 界面类型：large | middle | small | small_xin | small_hybrid | xin_dis | none，默认 large */
    public static final String SCREEN_TYPE = "screen_type";
    /** 执法记录仪版本 */
    public static final String RECORDER_VERSION = "recorder_version";
    /** PTT360 旧版本 */
    public static final String PTT360_OLD_VERSION = "ptt360_old_version";
    /** 服务台模式：1 = 只显示广播 */
    public static final String SERVICE_DESK = "service_desk";
    /** 是否允许切换平台 */
    public static final String PLATFORM_ENABLE = "platform_enable";
    /** 平台列表（json 数组：[{name, host}]） */
    public static final String PLATFORM_LIST = "platform_list";
    /** 当前平台名称 */
    public static final String PLATFORM_CURRENT = "platform_current";
    /** 主页显示音量调节 */
    public static final String MAIN_VOLUME_CONTROL_VISIBLE = "main_volume_control_visible";

    // ---------------------------------------------------------------- RWWrapper 本地设置
    public static final String FULL_DUPLEX = "full_duplex";
    /**
     * From FULL_DUPLEX down to SUPPORT_ACCESSIBILITY, each value is the constant's name in lower
     * case.
     */
    public static final String DEFAULT_IS_LEADER = "default_is_leader";
    public static final String LEADER_GROUP_ENABLE = "leader_group_enable";
    public static final String AUTO_JOIN_DEFAULT_GROUP = "auto_join_default_group";
    public static final String ENABLED_SOS = "enabled_sos";
    public static final String ENABLED_TTS = "enabled_tts";
    public static final String PTT_CALL = "ptt_call";
    public static final String LOCATION_TYPE = "location_type";
    public static final String LOCAL_SERIAL_ID = "local_serial_id";
    public static final String LOCAL_SIM_ID = "local_sim_id";
    public static final String SUPPORT_MULTI_SLOT = "support_multi_slot";
    public static final String MULTI_SLOT_LOGIN_KEY = "multi_slot_login_key";
    public static final String MULTI_SLOT_SELECT_KEY = "multi_slot_select_key";
    public static final String SUPPORT_MENU_LOOP = "support_menu_loop";
    public static final String SUPPORT_ACCESSIBILITY = "support_accessibility";
    /** PTT 设置页：自定义 PTT 键（0 = 无）、震动提醒、消息提示音 */
    public static final String CUSTOM_PTT_KEYCODE = "CUSTOM_PTT_KEYCODE";
    /**
     * Like CUSTOM_PTT_KEYCODE above, these two values are upper case. PocBaseActivity reads
     * CUSTOM_PTT_KEYCODE as an int and treats 0 or less as no custom key.
     */
    public static final String VIBRATOR_TOGGLE = "VIBRATOR_TOGGLE";
    public static final String MSG_ALARM_TONE_TOGGLE = "MSG_ALARM_TONE_TOGGLE";
    public static final String DSP_ALLOW_SETTING = "dsp_allow_setting";
    public static final String LOCATION_ALLOW_SETTING = "location_allow_setting";
    public static final String SWITCH_COMMUNICATION_DEVICE = "switch_communication_device";
    public static final String CALL_DISPATCHER_ENABLED = "call_dispatcher_enabled";
    public static final String MAIN_MENU_JUMP_SESSION = "main_menu_jump_session";
    public static final String MEMBER_PAGE_DEFAULT = "member_page_default";
    public static final String FONT_ENLARGE_VISIBLE = "font_enlarge_visible";
    public static final String SWITCH_STORAGE_PATH_VISIBLE = "switch_storage_path_visible";
    public static final String MAP_TYPE = "map_type";
    public static final String LOCATE_COOR = "locate_coor";
    public static final String OFFLINE_MAP_ENABLE = "offline_map_enable";
    public static final String XIN_STREAM_CHANGE = "xin_stream_change";
    public static final String APP_LOG_UPLOAD_MINUTE = "app_log_upload_minute";
    public static final String VIDEO_AGC_ENABLE = "video_agc_enable";
    public static final String VIDEO_AGC_LEVEL = "video_agc_level";
    public static final String VIDEO_SENSOR_FLIP = "video_sensor_flip";
    public static final String FRONT_OFFSET_ROTATE = "front_offset_rotate";
    public static final String BACK_OFFSET_ROTATE = "back_offset_rotate";
    public static final String FRONT_MEDIA_CAMERA_ROTATE = "front_media_camera_rotate";
    public static final String BACK_MEDIA_CAMERA_ROTATE = "back_media_camera_rotate";
    /**
     * The stored key is front_media_camera_reverse_width_height, longer than the constant name;
     * the same holds for BACK_MEDIA_CAMERA_REVERSE below.
     */
    public static final String FRONT_MEDIA_CAMERA_REVERSE = "front_media_camera_reverse_width_height";
    public static final String BACK_MEDIA_CAMERA_REVERSE = "back_media_camera_reverse_width_height";
    public static final String GOTO_CAPTURE_PAGE = "goto_capture_page";
    public static final String RECORDER_RING_TIPS = "recorder_ring_tips";
    public static final String RECORDER_VIBRATOR_TIPS = "recorder_vibrator_tips";
    public static final String RECORDER_NIGHT_MODE = "recorder_night_mode";
    public static final String RECORDER_PHOTO_SIZE = "recorder_photo_size";
    public static final String RECORDER_VIDEO_SIZE = "recorder_video_size";
    public static final String RECORDER_VIDEO_BPS = "recorder_video_bps";
    public static final String RECORDER_VIDEO_REPEAT = "recorder_video_repeat";
    public static final String RECORDER_FILE_LENGTH = "recorder_file_length";
    public static final String MAN_DOWN_LOG = "man_down_log";
    /**
     * These man_down_* keys are separate from MAN_DOWN below, whose value is the upper-case
     * "MAN_DOWN", so the user switch and these values never overwrite each other.
     */
    public static final String MAN_DOWN_HIGH_THRESHOLD = "man_down_high_threshold";
    public static final String MAN_DOWN_LOW_THRESHOLD = "man_down_low_threshold";
    public static final String MAN_DOWN_DIFFERENT_TIME = "man_down_different_time";
    public static final String MAN_DOWN_WAIT_TIME = "man_down_wait_time";
    /** 用户的摔倒检测开关（小屏设置页），默认开 */
    public static final String MAN_DOWN = "MAN_DOWN";

    // ---------------------------------------------------------------- CloudControlWrapper 本地覆盖
    public static final String CLOUD_SEND_LIGHT = "cloud_send_light_enable";
    /**
     * The values in this group carry an _enable suffix that CLOUD_SEND_LIGHT, CLOUD_RECEIVER_LIGHT
     * and CLOUD_SOS_GET_OTHER leave out of their names; for example, CLOUD_SEND_LIGHT is stored as
     * cloud_send_light_enable.
     */
    public static final String CLOUD_RECEIVER_LIGHT = "cloud_receiver_light_enable";
    public static final String CLOUD_SOS_GET_OTHER = "cloud_sos_get_other_enable";
    public static final String CLOUD_TIME_REMINDER_ENABLE = "cloud_time_reminder_enable";
    public static final String CLOUD_TIME_REMINDER_DURATION = "cloud_time_reminder_duration";

    // ---------------------------------------------------------------- 其他
    public static final String TTS_VOLUME = "tts_volume";
    public static final String LED_THEME = "led_theme";
    public static final String LED_VALUE = "led_value";

    /**
     * SDK json 配置（通道 log/poc/rtp/dsp）的通道名和键
     */
    public interface SLCLIENT_JSON {
        /**
         * Interface fields are implicitly public static final. Channel names are top-level objects
         * of the JSON text. One is passed as the parent of StringUtil.getStringValue or as a path
         * element of getBooleanValue, so getStringValue(json, key, CHANNEL_RTP) reads the key
         * inside the "rtp" object.
         */
        String CHANNEL_LOG = "log";
        String CHANNEL_POC = "poc";
        String CHANNEL_RTP = "rtp";
        String CHANNEL_DSP = "dsp";

        /**
         * These names are looked up inside a channel object. When the object or key is absent, or
         * the JSON cannot be read, StringUtil.getBooleanValue gives false and getStringValue gives
         * "", so a missing entry reads as off or empty.
         */
        String KEY_LOG_ENABLED = "enabled";
        String KEY_APP_LOG_ENABLE = "app_log_enable";
        String KEY_DND_ENABLED = "dnd_enabled";
        String KEY_WHISPER_INVITE_ENABLED = "whisper_invite_enabled";
        String KEY_AUTOANSWER_ENABLED = "autoanswer_enabled";
        String KEY_PTT_TONE_ENABLED = "ptt_tone_enabled";
        String KEY_WATERMARK_MS = "watermark_ms";
        String KEY_WATERMARK_PKG = "watermark_pkg";
        String KEY_PLAY_STREAM = "play_stream";
        String KEY_RECORD_STREAM = "record_stream";
        String KEY_AUDIO_SYS = "audio_sys";
        String KEY_OEM_RECORD_ENGINE = "oem_record_engine";
        String KEY_OEM_BUFFER_TYPE = "oem_buffer_type";
    }
}
