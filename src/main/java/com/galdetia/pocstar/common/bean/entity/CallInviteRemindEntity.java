package com.galdetia.pocstar.common.bean.entity;

import com.ixlanex.slclient.Types;

/**
 * A call-back reminder in the invite queue: the invite and the user who sent it (null when unknown).
 */
public class CallInviteRemindEntity {

    public Types.Invite invite;
    public Types.User user;

    public CallInviteRemindEntity(Types.Invite invite, Types.User user) {
        this.invite = invite;
        this.user = user;
    }

    @Override
    public String toString() {
        return "CallInviteRemindEntity{invite=" + invite + ", user=" + user + '}';
    }
}
