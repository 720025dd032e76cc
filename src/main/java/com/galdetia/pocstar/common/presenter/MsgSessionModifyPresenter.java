/*
 * Validates a new session name, sends the rename through MediaWrapper and tells the view whether
 * it worked.
 */
package com.galdetia.pocstar.common.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.contract.MsgSessionModifyContract;

/**
 * Renames a session on the server.
 */
public class MsgSessionModifyPresenter extends MsgSessionModifyContract.Presenter {

    private static final int MAX_NAME_LENGTH = 40;

    public MsgSessionModifyPresenter(MsgSessionModifyContract.View view) {
        super(view);
    }

    @Override
    public void sessionNameModify(String sessionId, String name) {
        if (mRootView == null) return;
        // Surrounding spaces are stripped before the checks, so a name of only spaces counts as
        // empty and is rejected.
        String newName = name == null ? "" : name.trim();
        if (TextUtils.isEmpty(newName)) {
            mRootView.showToastById(R.string.name_change_fail);
            return;
        }
        // The limit counts chars after trimming; a 41-char name is refused with its own message.
        if (newName.length() > MAX_NAME_LENGTH) {
            mRootView.showToastById(R.string.more_than_40);
            return;
        }
        long id;
        try {
            // The id arrives as text; a non-numeric id fails the rename before any server call.
            id = Long.parseLong(sessionId);
        } catch (NumberFormatException e) {
            mRootView.showToastById(R.string.name_change_fail);
            return;
        }
        // Runs on the caller's thread and reports success as a boolean.
        boolean ok = MediaWrapper.instance().sessionRename(id, newName);
        LogManger.print(Log.INFO, "LOG_TAG_MEDIA_MSG", "rename session " + id + " ok=" + ok);
        if (ok) {
            mRootView.refreshResult();
        } else {
            mRootView.showToastById(R.string.name_change_fail);
        }
    }
}
