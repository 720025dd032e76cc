package com.galdetia.pocstar.common.bean.entity;

import java.io.Serializable;

/**
 * A received SOS as handed to the SOS screen: sender name, time (ms) and the id of the SOS message.
 */
public class SosDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sosSendName;
    private long sosStamp;
    private Long sosMsgId;

    public SosDetailBean() {
    }

    public SosDetailBean(String sosSendName, long sosStamp, long sosMsgId) {
        this.sosSendName = sosSendName;
        this.sosStamp = sosStamp;
        this.sosMsgId = sosMsgId;
    }

    public String getSosSendName() {
        return sosSendName;
    }

    public long getSosStamp() {
        return sosStamp;
    }

    /** Never null (0 when unknown). */
    public Long getSosMsgId() {
        return sosMsgId == null ? 0L : sosMsgId;
    }

    @Override
    public String toString() {
        return "SosDetailBean{sosSendName='" + sosSendName + "', sosStamp=" + sosStamp + ", sosMsgId=" + sosMsgId + '}';
    }
}
