package com.galdetia.pocstar.common.bean.entity;

import com.ixlanex.slclient.Types;

import java.io.Serializable;

/**
 * A one-to-one call invite shown by the call screens.
 * {@link #direct} is {@link #DIRECT_INCOMING} when the other party invited this user and {@link #DIRECT_OUTGOING}
 * when this user invited; {@link #response} is {@link #RESPONSE_UNPROCESS} until the invite is answered;
 * {@link #received} is true when this device got the invite from the server (it is the invitee), false when this
 * device sent it; {@link #timestamp} is in seconds.
 */
public class NewCallInviteEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final String DIRECT_INCOMING = "incoming";
    public static final String DIRECT_OUTGOING = "outgoing";
    public static final String RESPONSE_UNPROCESS = "unprocess";

    public long inviter;
    public long invitee;
    public String inviterName;
    public String direct;
    public String response = RESPONSE_UNPROCESS;
    public long timestamp;
    public boolean isFullDuplexCall;
    public boolean received;

    public NewCallInviteEntity() {
    }

    public boolean isInComing() {
        return DIRECT_INCOMING.equals(direct);
    }

    public boolean isReceived() {
        return received;
    }

    public boolean isUnProcess() {
        return RESPONSE_UNPROCESS.equals(response);
    }

    /**
     * The invite as the SDK's invite record; null gives null.
     */
    public static Types.Invite toInvite(NewCallInviteEntity entity) {
        if (entity == null) {
            return null;
        }
        Types.Invite invite = new Types.Invite();
        invite.inviter = entity.inviter;
        invite.invitee = entity.invitee;
        invite.inviter_name = entity.inviterName;
        invite.direct = entity.direct;
        invite.response = entity.response;
        invite.timestamp = entity.timestamp;
        return invite;
    }

    @Override
    public String toString() {
        return "NewCallInviteEntity{inviter=" + inviter + ", invitee=" + invitee + ", inviterName='" + inviterName
                + "', direct='" + direct + "', response='" + response + "', timestamp=" + timestamp
                + ", isFullDuplexCall=" + isFullDuplexCall + ", received=" + received + '}';
    }
}
