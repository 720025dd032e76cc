/*
 * Shows the group list and turns a press or a lingering cursor focus on a row into a group join, a
 * jump to the member list, or a call to every member of the group. In cursor mode, a focus waits 1
 * s on a background HandlerThread and then returns to the main thread as mainThreadJoinGroup,
 * which calls doJoinGroup. doJoinGroup picks the action from online state, the current group and
 * leader-group rules. A join sets willJoinGroup, which blocks further joins until a group event
 * from the presenter or a 60 s timeout clears it. That timeout runs on a second HandlerThread that
 * startCheckJoinGroup creates and onDestroy quits.
 */
package com.galdetia.pocstar.small.ui.activity;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.galdetia.pocstar.common.base.StdAdapterBaseActivity;
import com.galdetia.pocstar.common.bean.event.ServiceAvailableChangedEvent;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.AccountWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CloudControlWrapper;
import com.galdetia.pocstar.common.biz.wrapper.CoreUiWrapper;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.MemberWrapper;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VariableWrapper;
import com.galdetia.pocstar.common.biz.wrapper.VoiceCallWrapper;
import com.galdetia.pocstar.common.utils.DeviceUtils;
import com.galdetia.pocstar.common.utils.RecyclerUtil;
import com.galdetia.pocstar.common.utils.SmallToastUtil;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.databinding.SmallActivityGroupListBinding;
import com.galdetia.pocstar.small.ui.adapter.GroupListAdapter;
import com.galdetia.pocstar.small.ui.contract.SmallGroupListContract;
import com.galdetia.pocstar.small.ui.presenter.SmallGroupListPresenter;
import com.ixlanex.slclient.Types;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListActivity extends StdAdapterBaseActivity<SmallGroupListPresenter, SmallActivityGroupListBinding> implements SmallGroupListContract.View {
    /**
     * Built in initView with no initial data; rows arrive later through refreshRecyclerData. Its
     * gids set and current gid feed the leader-group decisions in doJoinGroup.
     */
    private GroupListAdapter groupAdapter;
    /**
     * Delay handler on its own looper thread, used only for the 1 s cursor-focus wait; null when
     * the switch type is not 1 and after onDestroy.
     */
    private Handler groupHandler;
    //1代表光标切换，2代表OK单击键切换
    private int switchGroupType = 2;
    /**
     * Group whose join is in flight; non-null means another join request is dropped. Cleared by
     * the success or error event, by a failed join call, by the 60 s timeout, or by pressing the
     * current group.
     */
    private Types.Group willJoinGroup = null;
    /**
     * Created on the first join and reused after that, so each new join replaces the previous
     * timeout instead of adding one.
     */
    private Handler joinGroupHandler = null;
    //光标切换时，延时加入的群组
    private Types.Group cursorWaitJoinGroup = null;

    @Override
    public SmallActivityGroupListBinding initViewBinding(LayoutInflater layoutInflater) {
        return SmallActivityGroupListBinding.inflate(layoutInflater);
    }

    @Override
    public SmallGroupListPresenter createPresenter() {
        return new SmallGroupListPresenter(this);
    }

    @Override
    public void initView() {
        // 1 selects joining by cursor focus and 2 by OK press. Any other value attaches neither
        // listener, so groups cannot be joined from this list. groupHandler exists only in mode 1;
        // elsewhere removeHandler does nothing.
        switchGroupType = CloudControlWrapper.getSwitchGroupType();
        // Listeners must be attached after this adapter exists, which the switch-type branch below
        // relies on.
        groupAdapter = new GroupListAdapter(this, null);
        viewBinding.groupList.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.groupList.addItemDecoration(RecyclerUtil.getColorLine(R.color.pocstar_small_common_divider_list_item));
        viewBinding.groupList.setAdapter(groupAdapter);
        // The only difference between the two calls is the second flag, which is true only where
        // DeviceUtils.isIP310 returns true.
        if (DeviceUtils.isIP310()) {
            setRecyclerInfo(true, true, true, viewBinding.groupList, groupAdapter);
        } else {
            setRecyclerInfo(true, false, true, viewBinding.groupList, groupAdapter);
        }
        if (switchGroupType == 1) {
            //光标切换组的初始化
            HandlerThread handlerThread = new HandlerThread("GroupList");
            handlerThread.start();
            groupHandler = new Handler(handlerThread.getLooper());
            groupAdapter.setOnItemFocusListener(this::cursorJoinGroup);
        } else if (switchGroupType == 2) {
            //ok单击键切换组
            groupAdapter.setOnItemClickListener((p, c) -> doJoinGroup(c, true));
        }
        // The header's return action closes this screen.
        viewBinding.groupStates.setReturnClickEvent((v) -> onReturnFinishActivity());
    }

    @Override
    public void initData() {
        if (mPresenter != null) {
            // The first load passes true; the refresh triggered by a group event later passes
            // false.
            mPresenter.loadDataBySdk(true);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * isOkClick is true from the click listener and false from the delayed cursor path. Every
     * request first cancels any cursor join still waiting on groupHandler, so the request
     * happening now wins.
     */
    private void doJoinGroup(Types.Group data, boolean isOkClick) {
        if (data == null) {
            return;
        }
        //防止连续多次进组的处理
        removeHandler();
        // The focused row is the group the adapter marks as current, so no join is needed. Both
        // shown callers meet the inner condition, one by isOkClick and the other by switch type 1,
        // so they open the member list.
        if (groupAdapter.getCurrentGid() == data.gid) {
            if (isOkClick || switchGroupType == 1) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "按键或者光标进组" + data.gid);
                gotoMemberListActivity();
            }
            willJoinGroup = null;
        } else {
            // A join is still pending, so this request only logs in the else branch below and
            // changes nothing.
            if (willJoinGroup == null) {
                Types.User user = AccountWrapper.instance().getMyself();
                //检查用户是否在线，没有则退出
                boolean isOnLine = user != null && user.online && AccountWrapper.instance().isLogined(false);
                boolean audioEnable = isOnLine && user.audio_enabled;
                //当前所在的组,如果不在组里面，则组为null
                Types.Group currentGroup =  GroupWrapper.instance().getCurrentGroup(true);
                //是否不在组
                boolean notInGroup = (currentGroup == null);
                //不在组否且当前在组的类型是临时组
                boolean isInTempGroup = !notInGroup && currentGroup.type == 2;
                //不在组否且当前在组的类型是非领导组
                boolean isInNonLeaderGroup;
                // The gids set has opposite meanings: when the default-is-leader setting is true,
                // a listed gid is a non-leader group; when it is false, an unlisted gid is. A
                // group that is not temporary and not non-leader is handled as a leader group.
                if (RWWrapper.getDefaultIsLeader()) {
                    isInNonLeaderGroup = !notInGroup && groupAdapter != null && groupAdapter.gids.contains(String.valueOf(currentGroup.gid));
                } else {
                    isInNonLeaderGroup = !notInGroup && groupAdapter != null && !groupAdapter.gids.contains(String.valueOf(currentGroup.gid));
                }
                //在组且要进的组与当前所在组为同一个组
                boolean isInCurrentGroup = !notInGroup && data.gid == currentGroup.gid;
                boolean isTempGroup = data.type == 2;
                //要进的组是否为非领导组
                boolean isNonLeaderGroup;
                if (RWWrapper.getDefaultIsLeader()){
                    isNonLeaderGroup = groupAdapter != null && groupAdapter.gids.contains(String.valueOf(data.gid));
                }else{
                    isNonLeaderGroup = groupAdapter != null && !groupAdapter.gids.contains(String.valueOf(data.gid));
                }
                if (isOnLine) {
                    // With leader-group logic off, every online request is a plain join, and the
                    // classification above goes unused.
                    if (!RWWrapper.getLeaderGroupEnable()) {
                        //如果未开启领导组逻辑,则直接加入群组
                        joinGroup(data, audioEnable);
                        return;
                    }
                    //当前不在组、焦点组是临时组，则加入该临时组；如果焦点组是非领导组，则加入该非领导组；否则单呼领导组中所有成员。
                    if (notInGroup) {
                        if (isTempGroup) {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前不在组,焦点群组是临时组,按ok进入该临时组");
                            joinGroup(data, audioEnable);
                        } else if (isNonLeaderGroup) {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前不在组,焦点群组是非领导组,按ok进入非领导组");
                            joinGroup(data, audioEnable);
                        } else {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前不在组,焦点群组是领导组,按ok单呼领导组所有成员");
                            callAllMembers(data.gid);
                        }
                        return;
                    }
                    //当前在临时组：如果焦点临时组是当前所在临时组，则进入成员列表；如果焦点组是其它临时组，则加入该临时组；如果焦点组是非领导组，加入非领导组；其它情况提示呼叫失败。
                    if (isInTempGroup) {
                        if (isInCurrentGroup) {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在临时组,焦点群组是同一个临时群组,按ok进入成员列表");
                            gotoMemberListActivity();
                        } else if (isTempGroup) {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在临时组,焦点群组是另一个临时群组,按ok进入另一个临时组");
                            joinGroup(data, audioEnable);
                        } else if (isNonLeaderGroup) {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在临时组,焦点群组是非领导组,按ok进入非领导组");
                            joinGroup(data, audioEnable);
                        } else {
                            SmallToastUtil.showToast(R.string.tip_call_fail_inmygroup);
                        }
                        return;
                    }
                    //当前在非领导组：如果焦点组是临时组，则加入临时组；如果焦点组是当前所在组，则进入成员列表；如果焦点组是其他非领导组，则加入该组；否则单呼领导组所有成员。
                    if (isInNonLeaderGroup) {
                        if (isTempGroup) {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在非领导组,焦点群组为临时组,按ok进入该临时群组");
                            joinGroup(data, audioEnable);
                        } else if (isInCurrentGroup) {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在非领导组,焦点群组为当前所在非领导组,按ok进入成员列表");
                            gotoMemberListActivity();
                        } else if (isNonLeaderGroup) {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在非领导组,焦点群组为其他非领导组,按ok进入其他非领导组");
                            joinGroup(data, audioEnable);
                        } else {
                            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在非领导组,焦点群组为领导组,按ok单呼领导组所有成员");
                            callAllMembers(data.gid);
                        }
                        return;
                    }
                    //当前在领导组：如果焦点组是临时组，则加入临时组；如果焦点组是非领导组，加入非领导组；否则单呼领导组所有成员。
                    if (isTempGroup) {
                        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在领导组,焦点群组为临时组,按ok进入该临时群组");
                        joinGroup(data, audioEnable);
                    } else if (isNonLeaderGroup) {
                        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在领导组,焦点群组为非领导组,按ok进入该非领导组");
                        joinGroup(data, audioEnable);
                    } else {
                        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "当前在领导组,焦点群组为领导组,按ok单呼领导组所有成员");
                        callAllMembers(data.gid);
                    }
                } else {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "用户为null或者不在线，进组失败，组id：" + data.gid);
                }
            } else {
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "正在进组：" + willJoinGroup.gid + "; 取消进入组：" + data.gid);
            }
        }
    }

    /**
     * willJoinGroup is set before the SDK call so that the in-flight guard is already in place. It
     * is reset at once if the call returns false, so a failed request never leaves a spinner or a
     * stale guard.
     */
    private void joinGroup(Types.Group data, boolean audioEnable) {
        if (audioEnable) {
            willJoinGroup = data;
            boolean isGroupSuccess = GroupWrapper.instance().joinGroup(data.gid);
            if (isGroupSuccess) {
                showProgressDialog();
                // Starts the 60 s fallback that releases the guard if no success or error event
                // arrives.
                startCheckJoinGroup();
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "开始进组：" + data.gid);
            } else {
                willJoinGroup = null;
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "进组失败：" + data.gid);
            }
        } else {
            // Without audio the join is refused with a toast, and willJoinGroup stays untouched.
            SmallToastUtil.showToast(R.string.close_no_group);
        }
    }

    /**
     * Copies each member's uid in list order into one array for a single callMany. Example: three
     * members give a uid array of length 3; an empty list shows a toast instead.
     */
    private void callAllMembers(long gid) {
        List<Types.Member> members = MemberWrapper.instance().getMemberList(gid, false);
        if (members.size() > 0) {
            long[] uidList = new long[members.size()];
            for (int i = 0; i < members.size(); i++) {
                uidList[i] = members.get(i).user.uid;
            }
            VoiceCallWrapper.instance().callMany(uidList);
        } else {
            SmallToastUtil.showToast(R.string.no_group_members);
        }
    }

    @Override
    public void gotoMemberListActivity() {
        // Group events can still arrive while another screen is on top; this check keeps them from
        // stacking a member list over it.
        if (ActivityUtils.getTopActivity() != this) {
            return;
        }
        MemberListActivity.startFromGroup();
    }

    @Override
    public void showProgressDialog() {
        super.showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
    }

    @Override
    public void handleGroupChangedEvent(int system, long itemId) {
        // Only four system codes are handled, and any other code is ignored. Error and success
        // both release the join guard, cancel the timeout and close the dialog before updating the
        // adapter.
        switch (system) {
            case 35:
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "开始离开群组" + itemId);
                break;
            case 61:
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "进入群组错误" + itemId);
                willJoinGroup = null;
                cancelCheckJoinGroup(false);
                dismissProgressDialog();
                if (groupAdapter != null) {
                    groupAdapter.joinGroupErrorHandle();
                }
                break;
            case 37:
                // Re-queries the list through the presenter; the resulting rows return via
                // refreshRecyclerData.
                if (mPresenter != null) {
                    mPresenter.loadDataBySdk(false);
                } else {
                    LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "群组列表刷新");
                }
                break;
            case 34:
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "成功进入群组" + itemId);
                willJoinGroup = null;
                cancelCheckJoinGroup(false);
                dismissProgressDialog();
                if (groupAdapter != null) {
                    // Lets the adapter mark the joined group as current before the member list
                    // opens, so a later press on that row takes the current-gid path in
                    // doJoinGroup.
                    groupAdapter.joinGroupHandle(itemId);
                }
                gotoMemberListActivity();
                break;
        }
    }

    /**
     * Delivered on the main thread by EventBus; the list is reloaded with the same flag as the
     * first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ServiceAvailableChangedEvent serviceAvailableChangedEvent) {
        LogManger.print(Log.INFO, "LOG_TAG_GROUP", "ServiceAvailableChangedEvent event to loadDateBySdk");
        if (mPresenter != null) {
            mPresenter.loadDataBySdk(true);
        }
    }

    private void removeHandler() {
        if (groupHandler != null) {
            // A null token removes every pending runnable on this handler, which is only the
            // cursor-focus delay.
            groupHandler.removeCallbacksAndMessages(null);
        }
    }

    private boolean canCursorJoinGroup() {
        // A delayed join is allowed only while this screen is on top and the adapter is not in the
        // middle of a refresh.
        return ActivityUtils.getTopActivity() == this && groupAdapter != null && !groupAdapter.isRefreshing();
    }

    /**
     * Only focus gains count. Refocusing the group that is already waiting does not restart its
     * timer, while focusing a different group cancels the earlier wait. Example: focus A at 0 s
     * and then B at 0.5 s; A's runnable is removed and B is joined at about 1.5 s.
     */
    private void cursorJoinGroup(boolean focus, Types.Group data) {
        if (!focus) {
            return;
        }
        if (willJoinGroup != null) {
            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "正在进群组");
            return;
        }
        if (data == null || groupHandler == null) {
            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "延时进群组无效");
            return;
        }
        if (cursorWaitJoinGroup != null) {
            if (cursorWaitJoinGroup.equals(data)) {
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "等待进群组");
                return;
            } else {
                cursorWaitJoinGroup = null;
                removeHandler();
            }
        }
        if (canCursorJoinGroup()) {
            cursorWaitJoinGroup = data;
            // The wait runs on groupHandler's thread, but the runnable hops back to the main
            // handler so that the state and UI work happen on the main thread.
            groupHandler.postDelayed(() -> ThreadUtils.getMainHandler().post(() -> mainThreadJoinGroup(data)), 1000);
        } else {
            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "延时进群组忽略");
        }
    }

    private void mainThreadJoinGroup(Types.Group groupId) {
        // Runs on the main thread after the 1 s delay. It acts only if cursorWaitJoinGroup
        // still equals the group it was posted for, so a runnable whose focus was replaced or
        // cleared does nothing. The join itself is posted to run later on the main thread.
        if (cursorWaitJoinGroup != null && groupHandler != null && groupId != null && ObjectUtils.equals(cursorWaitJoinGroup, groupId)) {
            // Cleared before the join so that a later focus on the same group can schedule a fresh
            // wait.
            cursorWaitJoinGroup = null;
            // Checked a second time because the screen may have lost the top position or begun
            // refreshing during the 1 s wait.
            if (canCursorJoinGroup()) {
                ThreadUtils.getMainHandler().post(() -> {
                    doJoinGroup(groupId, false);
                });
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "延时进群组......");
            } else {
                LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "页面不可见，不需要进群组...");
            }
        } else {
            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "延时进群组失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done on every resume, and paired with resetNormalStatus in onDestroy.
        CoreUiWrapper.enterGroupIterator();
        VariableWrapper.setTtsFocusMemberClose(false);
    }

    @Override
    protected void onDestroy() {
        // Clearing the waiting group first makes any delayed join already posted to the main thread
        // exit without joining.
        cursorWaitJoinGroup = null;
        if (groupAdapter != null) {
            groupAdapter.onDestroy();
        }
        // Passing true also quits the timeout looper and drops the handler, so no 60 s check can
        // fire after destruction.
        cancelCheckJoinGroup(true);
        CoreUiWrapper.resetNormalStatus();
        removeHandler();
        if (groupHandler != null) {
            // Quitting the looper ends the cursor HandlerThread; without this the thread would
            // outlive the activity.
            groupHandler.getLooper().quit();
        }
        groupHandler = null;
        willJoinGroup = null;
        super.onDestroy();
    }

    @Override
    public void refreshRecyclerData(List<Types.Group> list) {
        if (groupAdapter != null) {
            // The adapter takes the new rows; the log then reads list.size(), so the presenter is
            // expected to pass a non-null list.
            groupAdapter.groupListUpdateHandle(list);
        }
        LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "群组列表刷新：" + list.size());
    }


    private void startCheckJoinGroup() {
        // The thread is started only once; later calls clear the earlier timeout so only the
        // newest join is timed.
        if (joinGroupHandler == null) {
            HandlerThread handlerThread = new HandlerThread("JoinGroupThread");
            handlerThread.start();
            joinGroupHandler = new Handler(handlerThread.getLooper());
        } else {
            joinGroupHandler.removeCallbacksAndMessages(null);
        }
        // Captures the group joined now. The check after 60 s compares by reference, so a timeout
        // left over from an earlier join cannot clear a newer one.
        final Types.Group group = willJoinGroup;
        joinGroupHandler.postDelayed(() -> ThreadUtils.getMainHandler().post(() -> {
            if (willJoinGroup == group) {
                checkJoinGroupProgress();
            }
        }), 60 * 1000);
    }

    private void cancelCheckJoinGroup(boolean isDestroy) {
        if (joinGroupHandler != null) {
            joinGroupHandler.removeCallbacksAndMessages(null);
        }
        // A normal cancel keeps the thread for reuse; only destruction quits it and nulls the
        // handler, so a later startCheckJoinGroup would build a new one.
        if (isDestroy) {
            if (joinGroupHandler != null) {
                joinGroupHandler.getLooper().quit();
            }
            joinGroupHandler = null;
        }
    }

    /**
     * Runs only from the timed runnable and only for the same pending group; clearing
     * willJoinGroup lets the user start another join.
     */
    private void checkJoinGroupProgress() {
        if (willJoinGroup != null) {
            willJoinGroup = null;
            // The dialog is dismissed via the main handler.
            ThreadUtils.getMainHandler().post(this::dismissProgressDialog);
            LogManger.print(Log.VERBOSE, "LOG_TAG_GROUP", "进组超时60s：");
        }
    }
}
