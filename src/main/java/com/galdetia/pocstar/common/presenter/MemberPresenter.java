/*
 * Drives the member screen: which pages it shows, the state of its call button, and starting or
 * ending calls for the members checked on its pages. call filters the checked members and checks
 * my audio and any invite or call already going on, then hands over to callSingle or callMany.
 * When callSingle sends an invite, it raises the shared VoiceCallWrapper.inviting flag, which
 * blocks further calls. Here a failed invite, cancelInvite and destroy lower it again. Call and
 * group events recompute the pages and the call button, and a member's bell sends a call-back
 * reminder that is posted sticky for the member pages.
 */
package com.galdetia.pocstar.common.presenter;

import android.util.Log;

import com.galdetia.pocstar.base.utils.EventBusUtil;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.bean.entity.NewCallInviteEntity;
import com.galdetia.pocstar.common.bean.event.CallInviteRemindNewEvent;
import com.galdetia.pocstar.common.bean.event.CancelCallInviteEvent;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.bean.event.MemberInviteRemindEvent;
import com.galdetia.pocstar.common.bean.event.forward.CallEvent;
import com.galdetia.pocstar.common.bean.event.forward.GroupEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.manager.CallManager;
import com.galdetia.pocstar.common.biz.wrapper.AccountPermissionWrapper;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.ServiceAvailableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallRecordWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.contract.MemberContract;
import com.ixlanex.slclient.SlEvent;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Member screen logic: which pages to show (temporary call group or member lists), the checked
 * members of the pages, and calling them: a single member by invite (full duplex, or half duplex
 * when single calls need an invite) or directly, several members as a temporary group.
 */
public class MemberPresenter extends MemberContract.Presenter {

    private static final String TAG = "LOG_TAG_MEMBER";

    /**
     * Both fields stay 1 until the view sets them.
     */
    private int uiChooseType = 1;
    private int fragmentType = 1;

    public MemberPresenter(MemberContract.View view) {
        super(view);
    }

    @Override
    public boolean isShowingTempGroup() {
        return GroupWrapper.instance().isCurrentTempGroup(true);
    }

    @Override
    public void setUiChooseType(int uiChooseType) {
        this.uiChooseType = uiChooseType;
    }

    @Override
    public void setFragmentType(int fragmentType) {
        this.fragmentType = fragmentType;
        LogManger.print(Log.DEBUG, TAG, "uiChooseType=" + uiChooseType + " fragmentType=" + fragmentType);
    }

    @Override
    public void loadDataBySdk() {
        if (mRootView == null) return;
        // The view chooses its pages from whether the current group is temporary, and then the
        // call button is updated to match.
        mRootView.setFgTypeData(isShowingTempGroup());
        refreshCallBtn();
    }

    /**
     * In a temporary (call) group the screen offers hang-up when I created it or it is a single
     * call, otherwise only leaving it.
     */
    private void refreshCallBtn() {
        if (mRootView == null) return;
        Types.Group group = GroupWrapper.instance().getCurrentGroup(true);
        // single and creator are false outside a temporary group; the short-circuit also means
        // group.creator is never read from a null group.
        boolean inCall = group != null && GroupWrapper.instance().isTempGroup(group);
        boolean single = inCall && GroupWrapper.instance().isSingleGroup(group, true);
        boolean creator = inCall && group.creator == AccountWrapper.instance().getMyselfUid();
        mRootView.refreshCallBtn(inCall, single, creator);
    }

    @Override
    public void exitCall() {
        LogManger.print(Log.INFO, TAG, "leave temporary group");
        GroupWrapper.instance().leaveGroup();
    }

    @Override
    public void call(List<Types.Member> members) {
        if (mRootView == null) return;
        List<Types.Member> callees = new ArrayList<>();
        long me = AccountWrapper.instance().getMyselfUid();
        if (members != null) {
            for (Types.Member m : members) {
                if (m != null && m.user != null && m.user.uid != me) {
                    callees.add(m);
                }
            }
        }
        if (callees.isEmpty()) {
            mRootView.showToastById(R.string.member_list_warning);
            return;
        }
        Types.User myself = AccountWrapper.instance().getMyself();
        // My own audio must be enabled; an unknown self passes this check.
        if (myself != null && !myself.audio_enabled) {
            mRootView.showToastById(R.string.close_no_create);
            return;
        }
        // A pending invite or a connected call blocks the new call without a toast.
        if (VoiceCallWrapper.instance().inviting || CallManager.getInstance().getCallState() == CallManager.CallState.CONNECTED) {
            LogManger.print(Log.INFO, TAG, "an invite or call is going on, no new call");
            return;
        }
        // One callee makes a single call; two or more make a temporary group.
        if (callees.size() == 1) {
            callSingle(callees.get(0).user);
        } else {
            callMany(callees);
        }
    }

    private void callSingle(Types.User user) {
        // Permission is checked before the callee's audio, so when both checks fail the permission
        // toast is the one shown.
        if (!AccountPermissionWrapper.instance().isMemberCreateSingleEnable()) {
            mRootView.showToastById(R.string.single_call_failure_as_no_permission);
            return;
        }
        if (!user.audio_enabled) {
            mRootView.showToastById(R.string.audio_enable);
            return;
        }
        boolean fullDuplex = RWWrapper.isFullDuplex();
        LogManger.print(Log.INFO, TAG, "call " + user.uid + " fullDuplex=" + fullDuplex);
        // Half duplex with the no-invite mode skips the invite and its dialog; full duplex always
        // goes through the invite.
        if (!fullDuplex && ServiceAvailableWrapper.instance().isSingleCallModeNoInvite()) {
            // Half duplex without invite: a temporary single group, joined at once.
            VoiceCallWrapper.instance().singleCall(user.uid);
            mRootView.clearRecyclerChecked();
            return;
        }
        // The flag is raised before the invite goes out, so call() rejects a second call
        // meanwhile; it is lowered again when whisperCall returns false.
        VoiceCallWrapper.instance().inviting = true;
        if (VoiceCallWrapper.instance().whisperCall(user.uid)) {
            VoiceCallWrapper.instance().chatMemberName = user.name;
            mRootView.showCallDialog();
        } else {
            VoiceCallWrapper.instance().inviting = false;
            mRootView.showToastById(R.string.out_of_line);
        }
    }

    private void callMany(List<Types.Member> callees) {
        if (!AccountPermissionWrapper.instance().isMemberCreateTempEnable()) {
            mRootView.showToastById(R.string.CALL_FAILED_NO_PERMISSION);
            return;
        }
        // The uids keep the order of the callees; call() has already made sure that every callee
        // has a user.
        long[] uids = new long[callees.size()];
        for (int i = 0; i < uids.length; i++) {
            uids[i] = callees.get(i).user.uid;
        }
        LogManger.print(Log.INFO, TAG, "call " + uids.length + " members");
        VoiceCallWrapper.instance().callMany(uids);
        mRootView.clearRecyclerChecked();
    }

    /**
     * Hangs up the current call; true when the call group is gone.
     */
    @Override
    public boolean hangUp() {
        boolean result = VoiceCallWrapper.instance().hangUp();
        LogManger.print(Log.INFO, TAG, "hang up result=" + result);
        return result;
    }

    @Override
    public void cancelInvite() {
        LogManger.print(Log.INFO, TAG, "cancel call invite");
        // Withdraws my pending invite (a hang-up could end a temporary group I am in).
        NewCallInviteEntity invite = VoiceCallWrapper.instance().getCurrentInvite();
        // Only an outgoing invite is refused and an incoming one is left alone, but the inviting
        // flag is cleared in both cases.
        if (invite != null && !invite.isInComing()) {
            VoiceCallWrapper.instance().refuseCallInvite(invite);
        }
        VoiceCallWrapper.instance().inviting = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberCheckChangeEvent(MemberCheckChangeEvent event) {
        if (mRootView == null || event.members == null) return;
        // Type 1 updates the checked set and type 3 calls the members; other types are ignored.
        // Each branch hands the view a new list copied from the event.
        if (event.type == 1) {
            mRootView.refreshCheckMember(new ArrayList<>(event.members));
        } else if (event.type == 3) {
            mRootView.callMember(new ArrayList<>(event.members));
        }
    }

    /**
     * Bell of a member row: asks that member to call back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberInviteRemindEvent(MemberInviteRemindEvent event) {
        if (mRootView == null || event.member == null || event.member.user == null) return;
        boolean sent = VoiceCallRecordWrapper.instance().sendCallInviteRemind(event.member.user.uid);
        LogManger.print(Log.INFO, TAG, "call-back reminder to " + event.member.user.uid + " sent=" + sent);
        if (!sent) {
            mRootView.showToastById(R.string.out_of_line);
            return;
        }
        // The member pages redraw that member's bell from the new invite record.
        Types.Invite sentInvite = null;
        // There is no break, so when several reminders name this member the last one in the list
        // is posted.
        for (Types.Invite invite : VoiceCallRecordWrapper.instance().getCallInviteRemindList()) {
            if (invite.invitee == event.member.user.uid) {
                sentInvite = invite;
            }
        }
        if (sentInvite != null) {
            // Sticky, so MemberAllFgPresenter and MemberFgPresenter receive it when they register,
            // even if their page registers after the post.
            EventBusUtil.postSticky(new CallInviteRemindNewEvent(sentInvite));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallEvent(CallEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null || mRootView == null) return;
        switch (slEvent.id()) {
            // Accepted and connected close the invite dialog, clear the checks and reload, so the
            // call button reflects the temporary group.
            case SlEvent.CALL_ACCEPTED:
            case SlEvent.CALL_CONNECTED:
                mRootView.dismissCallDialog();
                mRootView.clearRecyclerChecked();
                loadDataBySdk();
                break;
            // A refusal only shows a toast and closes the dialog; the checked members stay
            // checked.
            case SlEvent.CALL_REFUSED:
                mRootView.showToastById(R.string.not_pick_up_message);
                mRootView.dismissCallDialog();
                break;
            case SlEvent.CALL_HANGUP:
                loadDataBySdk();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelCallInviteEvent(CancelCallInviteEvent event) {
        if (mRootView != null) {
            mRootView.dismissCallDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupEvent(GroupEvent event) {
        SlEvent slEvent = event.slEvent();
        if (slEvent == null) return;
        switch (slEvent.id()) {
            // Joining, leaving or removing groups can change the current group, so the pages and
            // the button are recomputed.
            case SlEvent.GROUP_JOINED:
            case SlEvent.GROUP_LEAVING:
            case SlEvent.GROUPS_REMOVED:
                loadDataBySdk();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityDestroy() {
        // Cleared on destroy, so an invite left over from this screen does not block a later
        // call().
        VoiceCallWrapper.instance().inviting = false;
        super.onActivityDestroy();
    }
}
