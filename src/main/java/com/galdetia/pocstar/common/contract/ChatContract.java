/*
 * MVP contract for the chat screen. The presenter is told which mode, group or session to use. It
 * then sends text, voice, a file by name, path and size, a location, or a batch of chosen files.
 * It can add or remove session members by session id. The view is called back to refresh or clear
 * unread marks, refresh service availability or go to the main activity.
 */
package com.galdetia.pocstar.common.contract;

import com.galdetia.pocstar.base.mvp.BasePresenter;
import com.galdetia.pocstar.base.mvp.IView;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.FileEntity;
import com.galdetia.pocstar.db.model.SessionEntity;
import com.ixlanex.slclient.Types;

import java.util.List;

/**
 * Chat screen contract: the presenter sends messages of the chosen mode and keeps the unread marks current.
 */
public interface ChatContract {
    interface View extends IView {
        void gotoMainActivity();

        void refreshUnread();

        void clearUnread();

        void refreshServiceAvailable();
    }

    /**
     * The view is handed to BasePresenter through the constructor.
     */
    abstract class Presenter extends BasePresenter<View> {

        public Presenter(View view) {
            super(view);
        }

        public abstract void setMsgMode(MsgModeEnum msgMode);

        public abstract void setMsgGroup(Types.Group group);

        public abstract void setMsgSession(SessionEntity session);

        public abstract void msgSendTxt(String txt);

        public abstract void msgSendVoice(Types.MediaFile mediaFile);

        public abstract void msgSendFile(String name, String path, long size);

        public abstract void msgSendLoc(double lat, double lng, String addr);

        /**
         * Sends several picked files in one call, unlike msgSendFile, which takes one file's
         * details.
         */
        public abstract void msgSendChooseFile(List<FileEntity> files);

        public abstract void sessionMemberDel(String sessionId, List<Types.Member> members);

        public abstract void sessionMemberAdd(String sessionId, List<Types.Member> members);
    }
}
