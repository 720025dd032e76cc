/*
 * Builds the call-back reminder list from the SDK's invite reminders and lets the user return a
 * call from it. loadInviteRemindQueue keeps only unanswered incoming invites addressed to the
 * logged-in user, pairs each with its sender's user record and hands the list to the view.
 * singleCall takes one entry, checks that the sender is online, starts a single call and closes
 * the screen if the call request succeeds. Both methods do nothing once the view is detached.
 */
package com.galdetia.pocstar.common.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.CallInviteRemindEntity;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallRecordWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.InviteQueueContract;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of call-back reminders I received and have not handled; tapping one calls its sender.
 */
public class InviteQueuePresenter extends InviteQueueContract.Presenter {

    public InviteQueuePresenter(InviteQueueContract.View view) {
        super(view);
    }

    @Override
    public void loadInviteRemindQueue() {
        if (mRootView == null) return;
        List<CallInviteRemindEntity> queue = new ArrayList<>();
        long me = AccountWrapper.instance().getMyselfUid();
        List<Types.Invite> invites = VoiceCallRecordWrapper.instance().getCallInviteRemindList();
        if (invites != null) {
            for (Types.Invite invite : invites) {
                // Null entries and invites addressed to another uid are skipped. The logged-in uid
                // is read once, before the loop.
                if (invite == null || invite.invitee != me) continue;
                // An invite is kept only when direct is "incoming" and response is still
                // "unprocess". A null field never equals these strings, so such invites drop out.
                if (!TextUtils.equals("incoming", invite.direct) || !TextUtils.equals("unprocess", invite.response)) continue;
                // The user looked up here may be null; singleCall then looks it up again.
                queue.add(new CallInviteRemindEntity(invite, AccountWrapper.instance().getUser(invite.inviter)));
            }
        }
        LogManger.print(Log.DEBUG, "LOG_TAG_CALL_INVITE_REMIND", "queue size " + queue.size());
        mRootView.refreshQueue(queue);
    }

    /**
     * Calls the sender of the reminder back with a single call (a temporary single group, joined at
     * once; an invite would wait for an answer this screen cannot show) and closes the queue.
     */
    @Override
    public void singleCall(CallInviteRemindEntity remind) {
        if (mRootView == null || remind == null || remind.invite == null) return;
        Types.User user = remind.user != null ? remind.user : AccountWrapper.instance().getUser(remind.invite.inviter);
        // An unknown or offline sender gets the same toast as a failed call, and no call is
        // attempted.
        if (user == null || !user.online) {
            mRootView.showToastById(R.string.out_of_line);
            return;
        }
        LogManger.print(Log.INFO, "LOG_TAG_CALL_INVITE_REMIND", "call back " + user.uid);
        if (VoiceCallWrapper.instance().singleCall(user.uid)) {
            // The name is stored only after the call request succeeded, so a failed attempt leaves
            // the previous name in place.
            VoiceCallWrapper.instance().chatMemberName = user.name;
            mRootView.exitActivity();
        } else {
            mRootView.showToastById(R.string.out_of_line);
        }
    }
}
