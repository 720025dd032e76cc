/*
 * Maps DSP audio settings between the 1-based numbers used by the settings page and the alias
 * strings kept in the SDK dsp channel. Getters read the alias through RWWrapper and convert it
 * with indexOf. Setters convert the number back to an alias and write it, and ignore numbers out
 * of range. Implementing the SLCLIENT_JSON interface makes its channel and key constants usable
 * without qualification.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.SpConstants;

/**
 * DSP 音频配置（SDK dsp 通道）：音频系统、播放流、录音流。设置页用序号，SDK 里存别名
 */
public final class DspConfigWrapper implements SpConstants.SLCLIENT_JSON {

    public static final DspConfigWrapper INSTANCE = new DspConfigWrapper();

    /** 序号 1.. 对应的别名 */
    private static final String[] AUDIO_SYS = {"default", "sles", "oem"};
    /**
     * Array order defines the numbering: "music" is 2 here and "communication" is 3 in
     * RECORD_STREAM.
     */
    private static final String[] PLAY_STREAM = {"voice", "music"};
    private static final String[] RECORD_STREAM = {"mic", "voice", "communication", "recognition"};

    private DspConfigWrapper() {
    }

    public int getAudioSys() {
        return indexOf(AUDIO_SYS, RWWrapper.getConfigString(CHANNEL_DSP, KEY_AUDIO_SYS, "default", true, false));
    }

    public String getAudioSysStr() {
        return RWWrapper.getConfigString(CHANNEL_DSP, KEY_AUDIO_SYS, "default", true, false);
    }

    public void setAudioSys(int value, boolean persist) {
        set(KEY_AUDIO_SYS, AUDIO_SYS, value, persist);
    }

    public int getPlayStream() {
        // The play stream comes from a dedicated RWWrapper method instead of getConfigString.
        return indexOf(PLAY_STREAM, RWWrapper.getDspPlayStream());
    }

    public String getPlayStreamStr() {
        return RWWrapper.getDspPlayStream();
    }

    public void setPlayStream(int value, boolean persist) {
        set(KEY_PLAY_STREAM, PLAY_STREAM, value, persist);
    }

    public int getRecordStream() {
        return indexOf(RECORD_STREAM, RWWrapper.getConfigString(CHANNEL_DSP, KEY_RECORD_STREAM, "mic", true, false));
    }

    public String getRecordStreamStr() {
        return RWWrapper.getConfigString(CHANNEL_DSP, KEY_RECORD_STREAM, "mic", true, false);
    }

    public void setRecordStream(int value, boolean persist) {
        set(KEY_RECORD_STREAM, RECORD_STREAM, value, persist);
    }

    private static void set(String key, String[] aliases, int value, boolean persist) {
        // For PLAY_STREAM only 1 and 2 pass; 0 or 3 returns silently and nothing is written.
        if (value < 1 || value > aliases.length) {
            return;
        }
        RWWrapper.setConfigString(CHANNEL_DSP, key, aliases[value - 1], persist, true);
    }

    /** 别名的序号（从 1 开始），未知别名为 0 */
    private static int indexOf(String[] aliases, String alias) {
        for (int i = 0; i < aliases.length; i++) {
            // The match ignores case, so "SLES" gives 2; a null alias never matches and gives 0.
            if (aliases[i].equalsIgnoreCase(alias)) {
                return i + 1;
            }
        }
        return 0;
    }
}
