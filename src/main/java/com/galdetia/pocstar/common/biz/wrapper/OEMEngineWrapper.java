/*
 * Writes the OEM record engine and buffer type strings into the dsp channel config; implementing
 * the constants interface lets CHANNEL_DSP and the key names be used unqualified.
 */
package com.galdetia.pocstar.common.biz.wrapper;

import com.galdetia.pocstar.common.SpConstants;

/**
 * OEM 录音引擎设置（SDK dsp 通道），读取见 RWWrapper.getDSPOEMRecordEngine()/getDSPOEMBufferType()
 */
public final class OEMEngineWrapper implements SpConstants.SLCLIENT_JSON {

    /**
     * Created eagerly when the class loads, so no locking is needed.
     */
    public static final OEMEngineWrapper INSTANCE = new OEMEngineWrapper();

    private OEMEngineWrapper() {
    }

    /** normal | delay | queue_delay */
    public void setOEMRecordEngine(String engine) {
        RWWrapper.setConfigString(CHANNEL_DSP, KEY_OEM_RECORD_ENGINE, engine, true, true);
    }

    /** stable | auto */
    public void setOEMBufferType(String type) {
        RWWrapper.setConfigString(CHANNEL_DSP, KEY_OEM_BUFFER_TYPE, type, true, true);
    }
}
