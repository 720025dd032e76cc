package com.galdetia.pocstar.db.model;

import com.galdetia.pocstar.db.enumerate.MsgDirectionEnum;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgStatusEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.enumerate.MsgVoiceStateEnum;

import java.io.Serializable;

/**
 * One chat message, as kept by the message store ({@code DbManager}) and shown by the chat screens.
 * <p>
 * {@link #sessionId} names the conversation within {@link #msgMode}: the group id for GROUP, the session id for
 * SESSION, the peer/dispatcher id for DISPATCHER, BROAD and MISCALL (as text). {@link #fromId} is the sender's uid
 * as text. {@link #timestamp} is in milliseconds. For AUDIO/PTT_AUDIO {@link #msgContent} holds the duration in
 * milliseconds; for a session FILE message it holds the file name. {@link #filename} is the attachment's path or name,
 * {@link #fileId} its id on the media server.
 */
public class MsgEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Row id in the message store; null until stored. */
    public Long id;
    public String msgId;
    public MsgModeEnum msgMode = MsgModeEnum.GROUP;
    public MsgTypeEnum msgType = MsgTypeEnum.UNDEF;
    public MsgDirectionEnum msgDirect = MsgDirectionEnum.IN;
    public MsgStatusEnum msgStatus = MsgStatusEnum.SUCCESS;
    /** Playback state of a voice message (not stored). */
    public MsgVoiceStateEnum msgVoiceState = MsgVoiceStateEnum.STOP;
    public String sessionId;
    public String sessionName;
    public String fromId;
    public String fromName;
    public String msgContent;
    public String filename;
    public String fileId;
    public long fileSize;
    public long timestamp;
    /** True while the message has not been read. */
    public boolean msgUnreadState;
    /** UI flag: this row carries the "new messages" tip (not stored). */
    public boolean msgUnreadStateShow;
    /** UI flag: a long text is shown in full (not stored, not serialized). */
    private transient boolean expanded;

    public MsgEntity() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFilename() {
        return filename;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Two messages are equal when they have the same non-empty msgId (a stored copy equals the one on screen);
     * a message without msgId is equal only to itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MsgEntity)) return false;
        MsgEntity other = (MsgEntity) o;
        return msgId != null && !msgId.isEmpty() && msgId.equals(other.msgId);
    }

    @Override
    public int hashCode() {
        return msgId != null && !msgId.isEmpty() ? msgId.hashCode() : System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "MsgEntity{id=" + id + ", msgId='" + msgId + "', msgMode=" + msgMode + ", msgType=" + msgType
                + ", msgDirect=" + msgDirect + ", msgStatus=" + msgStatus + ", sessionId='" + sessionId
                + "', sessionName='" + sessionName + "', fromId='" + fromId + "', fromName='" + fromName
                + "', msgContent='" + msgContent + "', filename='" + filename + "', fileId='" + fileId
                + "', fileSize=" + fileSize + ", timestamp=" + timestamp + ", msgUnreadState=" + msgUnreadState + '}';
    }
}
