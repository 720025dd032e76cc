/*
 * Wipes all local messages through a lazily built singleton. clearAllMsg stops voice-message
 * playback and resets its play cache before deleting the database rows, and sets the lock-screen
 * unread counter to zero. It then posts events: a clear-all for chat lists, an unread clear for
 * every message mode, a sticky unread count of zero for each mode and a sticky empty missed-call
 * list.
 */
package com.galdetia.pocstar.common.biz.manager;

import android.util.Log;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.bean.event.ChatMsgClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgMiscallEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadClearEvent;
import com.galdetia.pocstar.common.bean.event.MsgUnreadEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.LockScreenNotificationWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.db.DbManager;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;

import java.util.ArrayList;

/**
 * 本地消息管理
 */
public class MsgManager {

    private static volatile MsgManager instance;

    public static MsgManager getInstance() {
        if (instance == null) {
            synchronized (MsgManager.class) {
                if (instance == null) {
                    instance = new MsgManager();
                }
            }
        }
        return instance;
    }

    private MsgManager() {
    }

    /** 删除本地所有消息，通知各列表清空、未读数归零 */
    public void clearAllMsg() {
        // Playback is stopped before the delete, so no voice message keeps playing after its row
        // is gone.
        MediaWrapper.instance().stopVoiceMsg();
        MediaWrapper.instance().resetPlayCacheEntity();
        int n = DbManager.instance().deleteAllMsgs();
        LockScreenNotificationWrapper.instance().unReadMsgCount = 0;
        LogManger.print(Log.INFO, "LOG_TAG_MEDIA_MSG", "clearAllMsg deleted=" + n);
        EventBusUtil.post(ChatMsgClearEvent.all());
        EventBusUtil.post(new MsgUnreadClearEvent(MsgModeEnum.values()));
        for (MsgModeEnum mode : MsgModeEnum.values()) {
            EventBusUtil.postSticky(new MsgUnreadEvent(mode, 0));
        }
        // An empty list stands for no missed calls.
        EventBusUtil.postSticky(new MsgMiscallEvent(new ArrayList<>()));
    }
}
