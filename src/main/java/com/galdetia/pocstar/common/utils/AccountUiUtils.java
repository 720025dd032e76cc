package com.galdetia.pocstar.common.utils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SOSWrapper;

/**
 * Which optional rows the small account settings list shows.
 * <ul>
 * <li>Watch group rows follow the group-listening feature ({@link GroupWrapper#isGroupListenerEnable()}).</li>
 * <li>SOS rows follow the SOS service ({@link SOSWrapper#sosServiceEnable}).</li>
 * <li>The others are device settings (SPStaticUtils, all default true):
 * {@value #KEY_SHOW_CACHE_SET}, {@value #KEY_SHOW_SCREEN_LIGHT}, {@value #KEY_SHOW_TIME_REMINDER},
 * {@value #KEY_SHOW_SET_DISTURB}, {@value #KEY_SHOW_AUTO_ANSWER}.</li>
 * <li>The watch-group switch itself is stored under {@value #KEY_WATCH_GROUP_SWITCH} (default false).</li>
 * </ul>
 */
public class AccountUiUtils {

    public static final String KEY_SHOW_CACHE_SET = "ui_show_cache_set";
    public static final String KEY_SHOW_SCREEN_LIGHT = "ui_show_screen_light";
    public static final String KEY_SHOW_TIME_REMINDER = "ui_show_time_reminder";
    public static final String KEY_SHOW_SET_DISTURB = "ui_show_set_disturb";
    public static final String KEY_SHOW_AUTO_ANSWER = "ui_show_auto_answer";
    public static final String KEY_WATCH_GROUP_SWITCH = "watch_group_switch";

    private AccountUiUtils() {
    }

    public static boolean showWatchGroupEnable() {
        return GroupWrapper.instance().isGroupListenerEnable();
    }

    public static boolean showSosRelevantEnable() {
        return SOSWrapper.instance().sosServiceEnable;
    }

    public static boolean showCacheSetEnable() {
        return SPStaticUtils.getBoolean(KEY_SHOW_CACHE_SET, true);
    }

    public static boolean showScreenLightEnable() {
        return SPStaticUtils.getBoolean(KEY_SHOW_SCREEN_LIGHT, true);
    }

    public static boolean showTimeReminderEnable() {
        return SPStaticUtils.getBoolean(KEY_SHOW_TIME_REMINDER, true);
    }

    public static boolean showSetDisturbEnable() {
        return SPStaticUtils.getBoolean(KEY_SHOW_SET_DISTURB, true);
    }

    public static boolean showAutoAnswerEnable() {
        return SPStaticUtils.getBoolean(KEY_SHOW_AUTO_ANSWER, true);
    }

    /**
     * Whether the user turned group monitoring on.
     */
    public static boolean getWatchGroupSwitch() {
        return SPStaticUtils.getBoolean(KEY_WATCH_GROUP_SWITCH, false);
    }

    public static void setWatchGroupSwitch(boolean on) {
        SPStaticUtils.put(KEY_WATCH_GROUP_SWITCH, on);
    }
}
