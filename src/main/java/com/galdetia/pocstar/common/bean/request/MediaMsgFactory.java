package com.galdetia.pocstar.common.bean.request;

import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.db.enumerate.MsgDirectionEnum;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgStatusEnum;
import com.galdetia.pocstar.db.enumerate.MsgVoiceStateEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.ixlanex.slclient.Types;

import java.util.UUID;

/**
 * Turns messages into the form they are sent in.
 */
public class MediaMsgFactory {

    private MediaMsgFactory() {
    }

    /**
     * Makes {@code msg} a new outgoing message of the group chat of {@code group}, sent by this user now, with the
     * same content (text, file, location) as before. It gets a new msgId and no row id, and is marked SENDING and read.
     */
    public static MsgEntity parseMsg2ForwardGroupMsg(MsgEntity msg, Types.Group group) {
        msg.id = null;
        msg.msgId = UUID.randomUUID().toString().replace("-", "");
        msg.msgMode = MsgModeEnum.GROUP;
        msg.sessionId = String.valueOf(group.gid);
        msg.sessionName = group.name;
        msg.msgDirect = MsgDirectionEnum.OUT;
        msg.msgStatus = MsgStatusEnum.SENDING;
        msg.msgVoiceState = MsgVoiceStateEnum.STOP;
        msg.msgUnreadState = false;
        msg.msgUnreadStateShow = false;
        msg.fromId = AccountWrapper.instance().getMyselfUidString();
        msg.fromName = AccountWrapper.instance().getMyselfName();
        msg.timestamp = System.currentTimeMillis();
        return msg;
    }
}
